/*
 * A smithing recipe that puts the glint settings of a GlintTrimItem template onto the base stack.
 * m_5818_ tests slots 0, 1 and 2 with the template, base and addition predicates. m_5874_ reads
 * the pattern, colors, first-layer settings, scale and glowing flag from the template and writes
 * them through CustomGlint onto the stack from m_41777_ of the base. The nested Serializer reads
 * and writes no data, so instances differ only in their id. m_7527_ and m_8043_ supply fixed
 * sample ingredients and a sample result for display.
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

/**
 * Smithing recipe: GlintTrim (template) + any item (base) + addition item
 * -> base item with configured glint.
 */
public class GlintTrimSmithingRecipe implements SmithingRecipe {
    /**
     * A single shared instance, returned by m_7707_; it holds no state.
     */
    public static final Serializer SERIALIZER = new Serializer();
    /**
     * The recipe's only state; m_6423_ returns it unchanged.
     */
    private final ResourceLocation id;

    public GlintTrimSmithingRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        // Template: valid GlintTrim
        return stack.m_41720_() instanceof GlintTrimItem
            && GlintTrimItem.getPattern(stack) != null
            && GlintTrimItem.getColors(stack).length > 0;
    }

    /**
     * GlintTrimItem and GlowTrimItem stacks are refused as a base, so one trim cannot be applied
     * onto another trim.
     */
    @Override
    public boolean m_266343_(ItemStack stack) {
        // Base: anything except GlintTrim/GlowTrim
        return !stack.m_41619_()
            && !(stack.m_41720_() instanceof GlintTrimItem)
            && !(stack.m_41720_() instanceof GlowTrimItem);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        // Addition: one fixed item
        return stack.m_150930_(Items.f_42525_);
    }

    /**
     * Slot positions are fixed: 0 for the template, 1 for the base, 2 for the addition. A valid
     * stack placed in the wrong slot fails that slot's predicate.
     */
    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        return m_266166_(pContainer.m_8020_(0))
            && m_266343_(pContainer.m_8020_(1))
            && m_266253_(pContainer.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container pContainer, RegistryAccess pRegistryAccess) {
        ItemStack template = pContainer.m_8020_(0);
        ItemStack base = pContainer.m_8020_(1);

        // Read multi-layer config from the template, preserving everything
        ResourceLocation pattern = GlintTrimItem.getPattern(template);
        int[] colors = GlintTrimItem.getColors(template);
        // Repeats the pattern and color conditions of m_266166_, returning ItemStack.f_41583_ if
        // either fails.
        if (pattern == null || colors.length == 0) return ItemStack.f_41583_;

        // Read full config including per-layer settings
        CustomGlint.Data glint = CustomGlint.read(template);
        // All three settings come from the first layer. When glint is null or has no layers they
        // fall back to simultaneous false, speed 1.0 and interpolate true.
        boolean simultaneous = glint != null && glint.layers().length > 0 && glint.layers()[0].simultaneous();
        float speed = (glint != null && glint.layers().length > 0) ? glint.layers()[0].speed() : 1.0f;
        boolean interpolate = glint == null || glint.layers().length == 0 || glint.layers()[0].interpolate();

        // The base is never written directly; the settings go onto its m_41777_ result, with the
        // count set to 1.
        ItemStack result = base.m_41777_();
        result.m_41764_(1);
        // Write with ALL settings from the template preserved
        if (glint != null && glint.layers().length > 1) {
            // Multi-layer: write all layers directly
            CustomGlint.write(result, glint.layers());
        } else {
            // This single-layer path uses the template's pattern and colors, the first-layer
            // speed, interpolate and simultaneous values, and the scale from
            // GlintTrimItem.getScale. With more than one layer, the branch above writes every
            // layer as read, and this scale value goes unused.
            CustomGlint.write(result, pattern, colors, speed, interpolate, GlintTrimItem.getScale(template), simultaneous);
        }
        // Preserve glowing flag
        if (GlintTrimItem.isGlowing(template)) {
            // The flag is only ever set to true here. If the template is not glowing, the result
            // keeps whatever glowing state came with the base.
            CustomGlint.setGlowing(result, true);
        }
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        ItemStack trimExample = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(trimExample, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(trimExample, 0xFFFF0000);
        list.add(Ingredient.m_43927_(trimExample));
        // Base: any item (show a few examples)
        list.add(Ingredient.m_43929_(Items.f_42388_, Items.f_42473_, Items.f_42411_,
            Items.f_42517_, Items.f_42741_));
        list.add(Ingredient.m_43929_(Items.f_42525_));
        return list;
    }

    @Override
    public NonNullList<ItemStack> m_7457_(Container pContainer) {
        // Returns a list sized to the container, with every entry set to ItemStack.f_41583_,
        // whatever stacks the slots hold.
        return NonNullList.m_122780_(pContainer.m_6643_(), ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        return CustomGlint.glinted(Items.f_42388_,
            new ResourceLocation("customglint", "textures/glint/wave.png"),
            new int[]{0xFFFF0000});
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any width and height are accepted.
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

    public static class Serializer implements RecipeSerializer<GlintTrimSmithingRecipe> {
        @Override
        public GlintTrimSmithingRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // The JSON body is ignored; the recipe needs only its id.
            return new GlintTrimSmithingRecipe(pRecipeId);
        }

        @Override
        public GlintTrimSmithingRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Reads nothing from the buffer, just as m_6178_ writes nothing, so both sides of the
            // stream stay in step.
            return new GlintTrimSmithingRecipe(pRecipeId);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, GlintTrimSmithingRecipe pRecipe) {
            // Nothing to sync
        }
    }
}
