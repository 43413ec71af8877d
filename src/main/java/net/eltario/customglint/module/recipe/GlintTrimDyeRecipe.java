/*
 * Recolors a GlintTrimItem stack that has a pattern using one DyeItem in a crafting grid. matches
 * accepts a grid holding exactly those two stacks and nothing else. assemble derives the result
 * from the trim through m_41777_ and m_41764_(1), stores a single color taken from
 * GlintTrimItem.DYE_COLORS and rewrites the glint with it. The m_5874_ and m_5818_ overrides cast
 * the generic Container to CraftingContainer and forward to assemble and matches. m_8043_ and
 * m_7527_ build fixed sample stacks and ingredients rather than reading any grid.
 */
package net.eltario.customglint.module.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.eltario.customglint.CustomGlintMod;
import net.eltario.customglint.common.CustomGlint;
import net.eltario.customglint.module.item.GlintTrimItem;

/**
 * Shapeless crafting recipe: GlintTrim + Dye -> GlintTrim recolored with the dye's color.
 */
public class GlintTrimDyeRecipe extends CustomRecipe {
    /**
     * The serializer carries no recipe data; it builds each instance from only its id and
     * category, through the constructor reference.
     */
    public static final SimpleCraftingRecipeSerializer<GlintTrimDyeRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(GlintTrimDyeRecipe::new);

    public GlintTrimDyeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Walks every slot and skips those where m_41619_ is true. It returns false on the first stack
     * that is neither a patterned trim nor a dye, and on a second trim or a second dye. A
     * GlintTrimItem with no pattern is not a DyeItem either, so it reaches the last branch and
     * fails the match.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        ItemStack trim = ItemStack.f_41583_;
        ItemStack dye = ItemStack.f_41583_;
        int filled = 0;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            filled++;
            if (s.m_41720_() instanceof GlintTrimItem && GlintTrimItem.getPattern(s) != null) {
                if (!trim.m_41619_()) return false;
                trim = s;
            } else if (s.m_41720_() instanceof DyeItem) {
                if (!dye.m_41619_()) return false; // only ONE dye
                dye = s;
            } else {
                return false;
            }
        }
        // Any third stack has already returned false inside the loop, so a passing grid ends with
        // filled at 2, one trim and one dye.
        return filled == 2 && !trim.m_41619_() && !dye.m_41619_();
    }

    /**
     * Unlike matches, this loop checks neither the pattern nor duplicates. For a grid that matched
     * there is exactly one of each, so the last trim and dye seen are the ones matches approved.
     */
    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        ItemStack trim = ItemStack.f_41583_;
        DyeItem dye = null;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (s.m_41720_() instanceof GlintTrimItem) trim = s;
            else if (s.m_41720_() instanceof DyeItem d) dye = d;
        }
        if (trim.m_41619_() || dye == null) return ItemStack.f_41583_;

        // The values written below go onto the stack returned by m_41777_, with its count set to 1
        // by m_41764_.
        ItemStack result = trim.m_41777_();
        result.m_41764_(1);

        // The dye's color replaces the trim's colors.
        int[] colors = new int[]{GlintTrimItem.DYE_COLORS[dye.m_41089_().ordinal()]};
        result.m_41784_().m_128365_("colors", new IntArrayTag(colors));

        // Re-write the glint with the new color and default layer settings
        ResourceLocation pattern = GlintTrimItem.getPattern(result);
        if (pattern != null) {
            // The arguments follow the order of the single-layer call in the smithing recipe:
            // speed 1.0, interpolate true, scale 1.0, simultaneous false. The glint is therefore
            // written with these fixed values rather than any the trim carried before.
            CustomGlint.write(result, pattern, colors, 1.0f, true, 1.0f, false);
        }
        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(result, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(result, 0xFFFF0000);
        return result;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        ItemStack trimExample = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(trimExample, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(trimExample, 0xFFFF0000);
        list.add(Ingredient.m_43927_(trimExample));
        list.add(Ingredient.m_43929_(Items.f_42535_, Items.f_42536_, Items.f_42537_, Items.f_42538_,
                Items.f_42539_, Items.f_42540_, Items.f_42489_, Items.f_42490_, Items.f_42491_,
                Items.f_42492_, Items.f_42493_, Items.f_42494_, Items.f_42495_, Items.f_42496_,
                Items.f_42497_, Items.f_42498_));
        return list;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // The grid must have at least two slots, one for the trim and one for the dye. A 1x1 grid
        // gives 1 and is refused; a 2x1 grid gives 2 and is accepted.
        return pWidth * pHeight >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast throws ClassCastException if the container passed in is not a
        // CraftingContainer.
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
