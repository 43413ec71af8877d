/*
 * Sets the animation speed of one patterned GlintTrimItem from the number of slots matching
 * m_150930_(Items.f_42451_) in a crafting grid. matches requires the single trim plus one to eight
 * such slots. assemble builds the result from the trim via m_41777_ and passes the count to
 * GlintTrimItem.setSpeed. The Container overrides cast to CraftingContainer and forward to those
 * methods, and m_8043_ and m_7527_ give fixed display samples.
 */
package net.eltario.customglint.module.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.eltario.customglint.CustomGlintMod;
import net.eltario.customglint.module.item.GlintTrimItem;

/**
 * Shapeless crafting recipe: GlintTrim + 1-8 speed items.
 * Each item adds +1.0 to animation speed. Total speed = item count (max 8).
 */
public class GlintTrimSpeedRecipe extends CustomRecipe {
    /**
     * The serializer builds instances from only the id and category.
     */
    public static final SimpleCraftingRecipeSerializer<GlintTrimSpeedRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(GlintTrimSpeedRecipe::new);

    public GlintTrimSpeedRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * A second patterned trim, or any stack that is neither a trim nor the speed item, ends the
     * match. The count rises once per slot, not per item in a stack.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        ItemStack trim = ItemStack.f_41583_;
        int count = 0;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (s.m_41720_() instanceof GlintTrimItem && GlintTrimItem.getPattern(s) != null) {
                if (!trim.m_41619_()) return false;
                trim = s;
            } else if (s.m_150930_(Items.f_42451_)) {
                count++;
            } else {
                return false;
            }
        }
        return !trim.m_41619_() && count >= 1 && count <= 8; // max 8 items = speed 8.0
    }

    /**
     * Recounts the same way matches does, so the speed set here equals the count that matches
     * accepted.
     */
    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        ItemStack trim = ItemStack.f_41583_;
        int count = 0;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (s.m_41720_() instanceof GlintTrimItem) trim = s;
            else if (s.m_150930_(Items.f_42451_)) count++;
        }
        if (trim.m_41619_()) return ItemStack.f_41583_;
        // The speed goes onto the stack returned by m_41777_ of the trim, with its count set to 1.
        ItemStack result = trim.m_41777_();
        result.m_41764_(1);
        // The int count becomes the speed value: three speed slots give 3 and eight give 8, the
        // upper bound matches allows.
        GlintTrimItem.setSpeed(result, count);
        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(result, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(result, 0xFFFF0000);
        GlintTrimItem.setSpeed(result, 4); // 4 items = speed 4.0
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
        list.add(Ingredient.m_43929_(Items.f_42451_));
        return list;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Two slots is the minimum for the trim plus one speed item.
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
