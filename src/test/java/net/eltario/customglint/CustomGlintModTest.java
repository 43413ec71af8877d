/*
 * Drives the mod end to end through the recipe manager ModHost loads once. Each test builds trim
 * stacks with the helpers, places them in a grid or a smithing table, and checks the tags of the
 * assembled result. Results are read back through GlintTrimItem, GlowTrimItem and CustomGlint, and
 * several tests also check that the input stacks keep their colours. allRecipes joins both recipe
 * lists so that the registration and display tests see all eight recipes.
 */
package net.eltario.customglint;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraftforge.registries.ForgeRegistries;
import net.eltario.customglint.common.CustomGlint;
import net.eltario.customglint.module.item.GlintTrimItem;
import net.eltario.customglint.module.item.GlowTrimItem;
import net.eltario.customglint.module.recipe.*;
import org.junit.jupiter.api.Test;

/** What the mod does, each through the recipes it loads as the host would. */
class CustomGlintModTest extends ModHost {
    static final int RED = 0xFFFF0000;
    /**
     * BLUE is the DYE_COLORS entry at DyeColor.BLUE's ordinal, the colour the dye tests expect
     * from the item f_42494_.
     */
    static final int BLUE = GlintTrimItem.DYE_COLORS[DyeColor.BLUE.ordinal()];
    static final ItemStack SWORD = new ItemStack(Items.f_42388_);
    static final ItemStack GLOWSTONE = new ItemStack(Items.f_42525_);

    static List<Recipe<Container>> allRecipes() {
        // Copied into a new list, so adding the second type's recipes does not change the list the
        // manager returned.
        List<Recipe<Container>> all = new ArrayList<>(RECIPES.m_44013_(RecipeType.f_44107_));
        all.addAll(RECIPES.m_44013_(RecipeType.f_44113_));
        return all;
    }

    @Test
    void modRegistersItemsSerializersAndLoadsEightRecipes() {
        assertInstanceOf(GlintTrimItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("customglint:glint_trim")));
        assertInstanceOf(GlowTrimItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("customglint:glow_trim")));
        Map<String, RecipeSerializer<?>> serializers = Map.of(
                "glint_trim_dye", GlintTrimDyeRecipe.SERIALIZER, "glint_trim_merge", GlintTrimMergeRecipe.SERIALIZER,
                "glint_trim_scale", GlintTrimScaleRecipe.SERIALIZER, "glint_trim_speed", GlintTrimSpeedRecipe.SERIALIZER,
                "glint_trim_smithing", GlintTrimSmithingRecipe.SERIALIZER, "glow_trim_dye", GlowTrimDyeRecipe.SERIALIZER,
                "glow_trim_merge", GlowTrimMergeRecipe.SERIALIZER, "glow_trim_smithing", GlowTrimSmithingRecipe.SERIALIZER);
        serializers.forEach((id, serializer) ->
                assertSame(serializer, ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("customglint", id))));
        List<Recipe<Container>> all = allRecipes();
        // Counting distinct classes checks that all eight recipe classes appear among the loaded
        // recipes.
        assertEquals(8, all.stream().map(Object::getClass).distinct().count());
        // The string m_135815_ gives for each recipe id keys the serializers map, so it must be
        // one of the eight names, and that name's serializer must be the one the recipe reports.
        // Any other string looks up null and fails.
        all.forEach(recipe -> assertSame(serializers.get(recipe.m_6423_().m_135815_()), recipe.m_7707_()));
    }

    @Test
    void dyeReplacesGlintTrimColours() {
        ItemStack trim = glintTrim(WAVE, RED);
        // Trim in slot 0, one f_42494_ in slot 1. The result holds only BLUE, both in the trim's
        // own colors and in its first glint layer, while the input trim still holds RED.
        ItemStack result = craft(trim, new ItemStack(Items.f_42494_));
        assertArrayEquals(new int[]{BLUE}, GlintTrimItem.getColors(result));
        assertArrayEquals(new int[]{BLUE}, CustomGlint.read(result).layers()[0].colors());
        assertArrayEquals(new int[]{RED}, GlintTrimItem.getColors(trim));
    }

    @Test
    void glintTrimsMergeInSlotOrderKeepingFirstPattern() {
        ItemStack first = glintTrim(WAVE, RED);
        // Slot order decides the result: the WAVE trim in slot 0 gives the pattern, and its RED
        // comes before BLUE.
        ItemStack result = craft(first, glintTrim(new ResourceLocation("customglint:textures/glint/sparkle.png"), BLUE));
        assertEquals(WAVE, GlintTrimItem.getPattern(result));
        assertArrayEquals(new int[]{RED, BLUE}, GlintTrimItem.getColors(result));
        assertArrayEquals(new int[]{RED}, GlintTrimItem.getColors(first));
    }

    @Test
    void slimeBallsSetScale() {
        // Three copies of f_42518_ after the trim must give scale 1.5. The trim starts without a
        // scale, which getScale reads as 1.0.
        assertEquals(1.5f, GlintTrimItem.getScale(craft(times(3, glintTrim(WAVE, RED), new ItemStack(Items.f_42518_)))));
    }

    @Test
    void redstoneSetsSpeedThatSmithingCarries() {
        // Three copies of f_42451_ must give speed 3.0, and smithing that trim with SWORD and
        // GLOWSTONE must keep 3.0 in the sword's first layer.
        ItemStack fast = craft(times(3, glintTrim(WAVE, RED), new ItemStack(Items.f_42451_)));
        assertEquals(3.0f, CustomGlint.read(smith(fast, SWORD, GLOWSTONE)).layers()[0].speed());
    }

    @Test
    void glintSmithingMovesTheTrimsGlint() {
        ItemStack trim = glintTrim(WAVE, RED, BLUE);
        // The trim has no glint layers yet, so the sword's expected layer matches the trim's own
        // pattern, colours and this 2.0 scale.
        GlintTrimItem.setScale(trim, 2.0f);
        ItemStack sword = smith(trim, SWORD, GLOWSTONE);
        assertSame(Items.f_42388_, sword.m_41720_());
        CustomGlint.Layer layer = CustomGlint.read(sword).layers()[0];
        assertEquals(WAVE, layer.pattern());
        assertArrayEquals(new int[]{RED, BLUE}, layer.colors());
        assertEquals(2.0f, layer.scale());
        assertFalse(GlintTrimItem.isGlowing(sword));

        CustomGlint.Layer second = new CustomGlint.Layer(WAVE, new int[]{BLUE}, 2.0f, false, 0.5f, true);
        // Once the trim carries two explicit layers and the glowing flag, smithing must copy both
        // layers, including the second's 0.5 scale, and the flag.
        CustomGlint.write(trim, new CustomGlint.Layer[]{layer, second});
        CustomGlint.setGlowing(trim, true);
        ItemStack layered = smith(trim, SWORD, GLOWSTONE);
        assertEquals(2, CustomGlint.read(layered).layers().length);
        assertEquals(0.5f, CustomGlint.read(layered).layers()[1].scale());
        assertTrue(GlintTrimItem.isGlowing(layered));
    }

    @Test
    void dyeAppendsGlowColour() {
        // On a glow trim the dye appends rather than replaces: [RED] becomes [RED, BLUE], in both
        // colors and glowColors.
        ItemStack result = craft(glowTrim(RED), new ItemStack(Items.f_42494_));
        assertArrayEquals(new int[]{RED, BLUE}, GlowTrimItem.getColors(result));
        assertArrayEquals(new int[]{RED, BLUE}, result.m_41737_(CustomGlint.TAG).m_128465_("glowColors"));
    }

    @Test
    void glowTrimsMerge() {
        ItemStack first = glowTrim(RED);
        // Merging [RED] with [BLUE] gives [RED, BLUE], and the first input keeps [RED].
        assertArrayEquals(new int[]{RED, BLUE}, GlowTrimItem.getColors(craft(first, glowTrim(BLUE))));
        assertArrayEquals(new int[]{RED}, GlowTrimItem.getColors(first));
    }

    @Test
    void glowSmithingMakesItemGlow() {
        // The sword keeps its item and gains the glowing flag and the trim's glowColors.
        ItemStack sword = smith(glowTrim(RED, BLUE), SWORD, GLOWSTONE);
        assertSame(Items.f_42388_, sword.m_41720_());
        assertTrue(GlintTrimItem.isGlowing(sword));
        assertArrayEquals(new int[]{RED, BLUE}, sword.m_41737_(CustomGlint.TAG).m_128465_("glowColors"));
    }

    @Test
    void everyRecipeShowsSampleAndIngredients() {
        // Each recipe must have a non-empty result from m_8043_ and a non-empty ingredient list,
        // and each ingredient must offer at least one stack. The recipe id is the failure message.
        for (Recipe<Container> recipe : allRecipes()) {
            assertFalse(recipe.m_8043_(null).m_41619_(), recipe.m_6423_().toString());
            assertFalse(recipe.m_7527_().isEmpty(), recipe.m_6423_().toString());
            for (Ingredient ingredient : recipe.m_7527_()) assertNotEquals(0, ingredient.m_43908_().length);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void smithingSerializersSyncNothingAndKeepTheId() {
        // After m_6178_, the buffer must hold 0 readable bytes. m_8005_ on that empty buffer must
        // then give a recipe with the same id and class.
        for (SmithingRecipe recipe : RECIPES.m_44013_(RecipeType.f_44113_)) {
            RecipeSerializer<SmithingRecipe> serializer = (RecipeSerializer<SmithingRecipe>) recipe.m_7707_();
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            serializer.m_6178_(buffer, recipe);
            assertEquals(0, buffer.readableBytes());
            SmithingRecipe synced = serializer.m_8005_(recipe.m_6423_(), buffer);
            assertEquals(recipe.m_6423_(), synced.m_6423_());
            assertSame(recipe.getClass(), synced.getClass());
        }
    }
}
