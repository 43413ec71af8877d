/*
 * Crafting recipe that combines two or more colored glow trims into one trim. matches requires
 * every non-empty slot to be a GlowTrimItem with a non-empty color list, and needs at least two of
 * them. assemble folds the stacks in slot order through GlowTrimItem.mergeColors. The generic
 * Container methods at the end cast to CraftingContainer and forward to matches and assemble.
 */
package net.eltario.customglint.module.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.eltario.customglint.CustomGlintMod;
import net.eltario.customglint.module.item.GlowTrimItem;

public class GlowTrimMergeRecipe extends CustomRecipe {
    public static final SimpleCraftingRecipeSerializer<GlowTrimMergeRecipe> SERIALIZER =
            new SimpleCraftingRecipeSerializer<>(GlowTrimMergeRecipe::new);

    public GlowTrimMergeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer pInv, Level pLevel) {
        int trimCount = 0;
        for (int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack stack = pInv.m_8020_(i);
            if (stack.m_41619_()) continue;
            // Any non-trim item, or a trim with no colors, rejects the whole grid, so a blank trim
            // can never be part of a merge.
            if (!(stack.m_41720_() instanceof GlowTrimItem)) return false;
            if (GlowTrimItem.getColors(stack).length == 0) return false;
            trimCount++;
        }
        // A single trim is not a merge: a grid with one colored trim gives trimCount 1 and fails.
        return trimCount >= 2;
    }

    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        // This is a left fold in slot order: the first non-empty stack starts the result and each
        // later one is merged into it. For example, trims A, B, C give mergeColors(mergeColors(A,
        // B), C). If no slot is filled, the f_41583_ start value is returned unchanged.
        ItemStack result = ItemStack.f_41583_;
        for (int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack stack = pInv.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (result.m_41619_()) {
                result = stack;
            } else {
                result = GlowTrimItem.mergeColors(result, stack);
            }
        }
        return result;
    }

    /**
     * Sample output is a GLOW_TRIM given the colors 0xFFFF0000 and 0xFF00AAFF in that order,
     * matching the two example ingredients below.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(CustomGlintMod.GLOW_TRIM.get());
        GlowTrimItem.addColor(result, 0xFFFF0000);
        GlowTrimItem.addColor(result, 0xFF00AAFF);
        return result;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    /**
     * There are two single-color example trims, one for each color in the sample output, so the
     * displayed inputs and output agree.
     */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        ItemStack trim1 = new ItemStack(CustomGlintMod.GLOW_TRIM.get());
        GlowTrimItem.addColor(trim1, 0xFFFF0000);
        ItemStack trim2 = new ItemStack(CustomGlintMod.GLOW_TRIM.get());
        GlowTrimItem.addColor(trim2, 0xFF00AAFF);
        list.add(Ingredient.m_43927_(trim1));
        list.add(Ingredient.m_43927_(trim2));
        return list;
    }

    /**
     * Only the slot count matters: 2x1 or larger passes, 1x1 fails.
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
        // The cast fails with ClassCastException for containers that are not a CraftingContainer.
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
