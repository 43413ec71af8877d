/*
 * Combines the colors of two or more GlintTrimItem stacks in a crafting grid into one stack.
 * matches counts the trims and rejects any slot holding another item, a trim without a pattern or
 * a trim with no colors. assemble folds the stacks in slot order through
 * GlintTrimItem.mergeColors. The Container overrides cast to CraftingContainer and forward to
 * these two methods, and m_8043_ and m_7527_ return fixed two-color and two-trim samples.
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
import net.eltario.customglint.module.item.GlintTrimItem;

/**
 * Shapeless crafting recipe: merges the colors of 2+ GlintTrim items into one.
 */
public class GlintTrimMergeRecipe extends CustomRecipe {
    /**
     * Like the other crafting recipes here, the serializer builds instances from only the id and
     * category.
     */
    public static final SimpleCraftingRecipeSerializer<GlintTrimMergeRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(GlintTrimMergeRecipe::new);

    public GlintTrimMergeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * There is no upper limit on the count. Every slot not skipped by m_41619_ must be a trim with
     * a pattern and at least one color. A single valid trim leaves trimCount at 1 and is rejected.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        int trimCount = 0;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (!(s.m_41720_() instanceof GlintTrimItem)) return false;
            if (GlintTrimItem.getPattern(s) == null) return false;
            if (GlintTrimItem.getColors(s).length == 0) return false;
            trimCount++;
        }
        return trimCount >= 2;
    }

    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        // Starts from ItemStack.f_41583_, so the first slot not skipped seeds result and each
        // later slot is merged into the running result. For example, slots A, B and C yield
        // mergeColors(mergeColors(A, B), C). Which pattern and settings survive depends on
        // mergeColors.
        ItemStack result = ItemStack.f_41583_;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (result.m_41619_()) {
                // The first stack is assigned directly, without m_41777_. Since matches requires
                // two trims, it always goes through mergeColors before being returned.
                result = s;
            } else {
                result = GlintTrimItem.mergeColors(result, s);
            }
        }
        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(result, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(result, 0xFFFF0000);
        GlintTrimItem.addColor(result, 0xFF00AAFF);
        return result;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        ItemStack trim1 = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(trim1, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(trim1, 0xFFFF0000);
        ItemStack trim2 = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(trim2, new ResourceLocation("customglint", "textures/glint/sparkle.png"));
        GlintTrimItem.addColor(trim2, 0xFF00AAFF);
        list.add(Ingredient.m_43927_(trim1));
        list.add(Ingredient.m_43927_(trim2));
        return list;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Two slots is the smallest grid that can hold the two trims matches requires.
        return pWidth * pHeight >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
