/*
 * Registers the mod's two trim items and eight recipe serializers through two deferred registers.
 * The static fields and the static block queue every entry when the class initialises. The
 * constructor then hooks both registers to the mod event bus, so the example and the test host
 * construct the class before anything else.
 */
package net.eltario.customglint;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.eltario.customglint.module.item.GlintTrimItem;
import net.eltario.customglint.module.item.GlowTrimItem;
import net.eltario.customglint.module.recipe.GlintTrimDyeRecipe;
import net.eltario.customglint.module.recipe.GlintTrimMergeRecipe;
import net.eltario.customglint.module.recipe.GlintTrimScaleRecipe;
import net.eltario.customglint.module.recipe.GlintTrimSmithingRecipe;
import net.eltario.customglint.module.recipe.GlintTrimSpeedRecipe;
import net.eltario.customglint.module.recipe.GlowTrimDyeRecipe;
import net.eltario.customglint.module.recipe.GlowTrimMergeRecipe;
import net.eltario.customglint.module.recipe.GlowTrimSmithingRecipe;

/**
 * The mod's entry point: registers the two trims and the eight recipe serializers.
 */
@Mod(CustomGlintMod.MOD_ID)
public class CustomGlintMod {
    public static final String MOD_ID = "customglint";

    /**
     * Both registers use MOD_ID, so every entry's id is customglint:<name>, for example
     * customglint:glint_trim, the id the test looks up.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MOD_ID);

    /**
     * Each supplier builds its item with its own fresh Item.Properties. Callers reach the item
     * through get() on these handles.
     */
    public static final RegistryObject<Item> GLINT_TRIM = ITEMS.register("glint_trim", () -> new GlintTrimItem(new Item.Properties()));
    public static final RegistryObject<Item> GLOW_TRIM = ITEMS.register("glow_trim", () -> new GlowTrimItem(new Item.Properties()));

    static {
        // Each supplier hands back the recipe class's shared SERIALIZER constant, so the registry
        // holds the very instance the recipes report; the test checks this with assertSame.
        RECIPE_SERIALIZERS.register("glint_trim_dye", () -> GlintTrimDyeRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glint_trim_merge", () -> GlintTrimMergeRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glint_trim_scale", () -> GlintTrimScaleRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glint_trim_speed", () -> GlintTrimSpeedRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glint_trim_smithing", () -> GlintTrimSmithingRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glow_trim_dye", () -> GlowTrimDyeRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glow_trim_merge", () -> GlowTrimMergeRecipe.SERIALIZER);
        RECIPE_SERIALIZERS.register("glow_trim_smithing", () -> GlowTrimSmithingRecipe.SERIALIZER);
    }

    public CustomGlintMod() {
        // Needs a current loading context, which is why the mod is constructed only where a host
        // provides one.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
