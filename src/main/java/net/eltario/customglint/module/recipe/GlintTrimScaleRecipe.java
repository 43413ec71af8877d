/*
 * Sets the glint scale of one patterned GlintTrimItem from the number of slots matching
 * m_150930_(Items.f_42518_) in a crafting grid. matches requires the single trim plus one to eight
 * of those slots. assemble builds the result from the trim via m_41777_ and stores count * 0.5
 * through GlintTrimItem.setScale. The Container overrides cast to CraftingContainer and forward to
 * those methods, and m_8043_ and m_7527_ return fixed display samples.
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
 * Shapeless crafting recipe: GlintTrim + 1-8 scaling items.
 * Each item adds 0.5 to the scale. Total scale = item count * 0.5, max 4.0.
 */
public class GlintTrimScaleRecipe extends CustomRecipe {
    /**
     * The serializer builds instances from only the id and category.
     */
    public static final SimpleCraftingRecipeSerializer<GlintTrimScaleRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(GlintTrimScaleRecipe::new);

    public GlintTrimScaleRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Every slot not skipped must be a patterned trim or match m_150930_(Items.f_42518_). count
     * rises once per slot, and stack sizes are never read, so a slot holding several items adds
     * only 1.
     */
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        ItemStack trim = ItemStack.f_41583_;
        int count = 0;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (s.m_41720_() instanceof GlintTrimItem && GlintTrimItem.getPattern(s) != null) {
                if (!trim.m_41619_()) return false; // multiple trims
                trim = s;
            } else if (s.m_150930_(Items.f_42518_)) {
                count++;
            } else {
                return false; // anything else not allowed
            }
        }
        // Must have exactly 1 trim AND at least 1 scaling item
        return !trim.m_41619_() && count >= 1 && count <= 8; // max 8 items = 4.0 scale
    }

    /**
     * This method recounts instead of reusing the work done in matches, so both loops must accept
     * the same stacks for the count to match what was validated.
     */
    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        ItemStack trim = ItemStack.f_41583_;
        int count = 0;
        for (int i = 0; i < pInv.m_6643_(); i++) {
            ItemStack s = pInv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (s.m_41720_() instanceof GlintTrimItem) trim = s;
            else if (s.m_150930_(Items.f_42518_)) count++;
        }
        if (trim.m_41619_()) return ItemStack.f_41583_;
        ItemStack result = trim.m_41777_();
        result.m_41764_(1);
        // Three scaling slots give 1.5 and eight give 4.0. Multiples of 0.5 are exact in float, so
        // no rounding creeps in.
        GlintTrimItem.setScale(result, count * 0.5f);
        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        ItemStack result = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        GlintTrimItem.setPattern(result, new ResourceLocation("customglint", "textures/glint/wave.png"));
        GlintTrimItem.addColor(result, 0xFFFF0000);
        GlintTrimItem.setScale(result, 2.0f); // 4 items -> 2x scale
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
        list.add(Ingredient.m_43929_(Items.f_42518_));
        return list;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Two slots is the minimum for the trim plus one scaling item.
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
