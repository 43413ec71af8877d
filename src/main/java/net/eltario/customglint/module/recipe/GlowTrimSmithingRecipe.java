/*
 * Smithing recipe that copies a glow trim's colors onto another item. Slot 0 must hold a
 * GlowTrimItem with at least one color. Slot 1 takes any non-empty item that is neither a
 * GlowTrimItem nor a GlintTrimItem, and slot 2 takes the Items.f_42525_ addition. m_5818_ checks
 * the three slots with the per-slot predicates, and m_5874_ builds the result from slots 0 and 1.
 * The recipe holds nothing but its id, so the nested Serializer builds it from the id alone.
 */
package net.eltario.customglint.module.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.eltario.customglint.CustomGlintMod;
import net.eltario.customglint.common.CustomGlint;
import net.eltario.customglint.module.item.GlintTrimItem;
import net.eltario.customglint.module.item.GlowTrimItem;

public class GlowTrimSmithingRecipe implements SmithingRecipe {
    public static final Serializer SERIALIZER = new Serializer();
    private final ResourceLocation id;

    public GlowTrimSmithingRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    /**
     * Template slot test: a trim with an empty color list fails here, so uncolored trims never
     * start this recipe.
     */
    @Override
    public boolean m_266166_(ItemStack stack) {
        return stack.m_41720_() instanceof GlowTrimItem && GlowTrimItem.getColors(stack).length > 0;
    }

    /**
     * Base slot test: excluding both trim item types keeps a trim from serving as the base.
     */
    @Override
    public boolean m_266343_(ItemStack stack) {
        return !stack.m_41619_()
                && !(stack.m_41720_() instanceof GlowTrimItem)
                && !(stack.m_41720_() instanceof GlintTrimItem);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return stack.m_150930_(Items.f_42525_);
    }

    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        // Slot order is fixed (0 template, 1 base, 2 addition), and each predicate sees only its
        // own slot.
        return this.m_266166_(pContainer.m_8020_(0))
                && this.m_266343_(pContainer.m_8020_(1))
                && this.m_266253_(pContainer.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container pContainer, RegistryAccess pRegistryAccess) {
        ItemStack template = pContainer.m_8020_(0);
        ItemStack base = pContainer.m_8020_(1);
        int[] colors = GlowTrimItem.getColors(template);
        // Repeats the color check from the template test, returning f_41583_ if called without a
        // colored trim.
        if (colors.length == 0) return ItemStack.f_41583_;
        // The output starts from the base via m_41777_ and m_41764_(1), then takes the template's
        // full color array and the glowing flag. For example, a template with colors {a, b} yields
        // the base item with glow colors {a, b}.
        ItemStack result = base.m_41777_();
        result.m_41764_(1);
        CustomGlint.setGlowColors(result, colors);
        CustomGlint.setGlowing(result, true);
        return result;
    }

    /**
     * Display ingredients in slot order: a one-color example trim, a choice of five Items fields
     * as example bases, and the f_42525_ addition.
     */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        ItemStack trimExample = new ItemStack(CustomGlintMod.GLOW_TRIM.get());
        GlowTrimItem.addColor(trimExample, 0xFFFF0000);
        list.add(Ingredient.m_43927_(trimExample));
        list.add(Ingredient.m_43929_(
                Items.f_42388_,
                Items.f_42473_,
                Items.f_42411_,
                Items.f_42517_,
                Items.f_42741_
        ));
        list.add(Ingredient.m_43929_(Items.f_42525_));
        return list;
    }

    /**
     * The remainder list has one entry per container slot, each f_41583_.
     */
    @Override
    public NonNullList<ItemStack> m_7457_(Container pContainer) {
        return NonNullList.m_122780_(pContainer.m_6643_(), ItemStack.f_41583_);
    }

    /**
     * Sample output is an Items.f_42388_ stack with glow colors {0xFFFF0000}, the same color as
     * the example trim.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(Items.f_42388_);
        CustomGlint.setGlowColors(result, new int[] { 0xFFFF0000 });
        return result;
    }

    /**
     * Returns true for any dimensions.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44113_;
    }

    /**
     * Both the JSON and the network reads return a recipe built from the id alone, and the write
     * sends nothing; this is consistent because the recipe carries only its id.
     */
    public static class Serializer implements RecipeSerializer<GlowTrimSmithingRecipe> {
        @Override
        public GlowTrimSmithingRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            return new GlowTrimSmithingRecipe(pRecipeId);
        }

        @Override
        public GlowTrimSmithingRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            return new GlowTrimSmithingRecipe(pRecipeId);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, GlowTrimSmithingRecipe pRecipe) {
        }
    }
}
