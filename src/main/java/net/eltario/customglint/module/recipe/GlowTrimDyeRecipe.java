/*
 * Crafting recipe that adds one dye's color to the end of a glow trim's color list. matches
 * accepts a grid holding exactly one GlowTrimItem stack and one DyeItem stack and nothing else,
 * and only while the trim has fewer than GlowTrimItem.MAX_COLORS colors. assemble then rescans the
 * grid and builds the result from the trim. The extended list is written both into the "colors"
 * tag and through CustomGlint.setGlowColors. The generic Container entry points at the end cast to
 * CraftingContainer and delegate to these two methods.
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
import net.eltario.customglint.module.item.GlowTrimItem;

public class GlowTrimDyeRecipe extends CustomRecipe {
    public static final SimpleCraftingRecipeSerializer<GlowTrimDyeRecipe> SERIALIZER =
            new SimpleCraftingRecipeSerializer<>(GlowTrimDyeRecipe::new);

    public GlowTrimDyeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer pInv, Level pLevel) {
        // Both start as ItemStack.f_41583_ and are replaced by the first matching slot; the later
        // m_41619_ checks on them tell whether a slot filled them.
        ItemStack trim = ItemStack.f_41583_;
        ItemStack dye = ItemStack.f_41583_;
        int filled = 0;
        for (int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack stack = pInv.m_8020_(i);
            if (stack.m_41619_()) continue;
            filled++;
            if (stack.m_41720_() instanceof GlowTrimItem) {
                // A second trim rejects the grid at once, so two trims plus a dye never match.
                if (!trim.m_41619_()) return false;
                trim = stack;
            } else if (stack.m_41720_() instanceof DyeItem) {
                if (!dye.m_41619_()) return false;
                dye = stack;
            } else {
                // Any stack that is neither a trim nor a dye rejects the whole grid.
                return false;
            }
        }
        // Every counted stack is a trim or a dye, and duplicates already returned false, so filled
        // == 2 means exactly one of each. A trim already holding MAX_COLORS colors no longer
        // matches.
        return filled == 2 && !trim.m_41619_() && !dye.m_41619_() && GlowTrimItem.getColors(trim).length < GlowTrimItem.MAX_COLORS;
    }

    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        ItemStack trim = ItemStack.f_41583_;
        // There are no duplicate checks here: assemble relies on matches having passed. If several
        // stacks of one kind were present, the last slot scanned would win.
        DyeItem dye = null;
        for (int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack stack = pInv.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (stack.m_41720_() instanceof GlowTrimItem) {
                trim = stack;
            } else if (stack.m_41720_() instanceof DyeItem d) {
                dye = d;
            }
        }
        // Returns f_41583_ when no trim or no dye was found, instead of building a result.
        if (trim.m_41619_() || dye == null) return ItemStack.f_41583_;
        // The result is derived from the trim via m_41777_ with m_41764_(1) applied before any
        // colors change, so it never touches the grid's stack count.
        ItemStack result = trim.m_41777_();
        result.m_41764_(1);
        int[] current = GlowTrimItem.getColors(result);
        int[] next = new int[current.length + 1];
        System.arraycopy(current, 0, next, 0, current.length);
        // The new color is looked up in GlintTrimItem.DYE_COLORS by the ordinal of the dye's
        // m_41089_() and placed last. For example, a trim with colors {a, b} becomes {a, b,
        // DYE_COLORS[ordinal]}, length 3.
        next[current.length] = GlintTrimItem.DYE_COLORS[dye.m_41089_().ordinal()];
        // The same array is stored twice: under the "colors" key of the m_41784_ tag and again
        // through CustomGlint.setGlowColors, so both hold identical values.
        result.m_41784_().m_128365_("colors", new IntArrayTag(next));
        CustomGlint.setGlowColors(result, next);
        return result;
    }

    /**
     * Sample output is a fresh GLOW_TRIM with the single color 0xFFFF0000 added.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(CustomGlintMod.GLOW_TRIM.get());
        GlowTrimItem.addColor(result, 0xFFFF0000);
        return result;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    /**
     * There are two display ingredients: a plain GLOW_TRIM stack and a choice among sixteen Items
     * fields.
     */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(Ingredient.m_43927_(new ItemStack(CustomGlintMod.GLOW_TRIM.get())));
        list.add(Ingredient.m_43929_(Items.f_42535_, Items.f_42536_, Items.f_42537_, Items.f_42538_,
                Items.f_42539_, Items.f_42540_, Items.f_42489_, Items.f_42490_,
                Items.f_42491_, Items.f_42492_, Items.f_42493_, Items.f_42494_,
                Items.f_42495_, Items.f_42496_, Items.f_42497_, Items.f_42498_));
        return list;
    }

    /**
     * Only the slot count matters. For example, 2x1 gives 2 and passes, while 1x1 gives 1 and
     * fails.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return pWidth * pHeight >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    // Route the generic container entry points to the crafting-specific versions
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast throws ClassCastException if the container is not a CraftingContainer.
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
