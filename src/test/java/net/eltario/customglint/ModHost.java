/*
 * Shared set-up for the tests. RECIPES is filled once, when the class first initialises, by
 * constructing the mod and loading its recipe files, and every test subclass uses that one
 * manager. crafting and smithing return the matching recipe, if any, while craft and smith also
 * assemble it. glintTrim, glowTrim and times build the input stacks.
 */
package net.eltario.customglint;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.eltario.customglint.module.item.GlintTrimItem;
import net.eltario.customglint.module.item.GlowTrimItem;

/** Joins the mod as the host does: constructs it once, loads its recipe files, finds the recipe for a grid. */
abstract class ModHost {
    static final ResourceLocation WAVE = new ResourceLocation("customglint", "textures/glint/wave.png");
    /**
     * Initialised after WAVE, in declaration order. A load failure is rethrown unchecked, so class
     * initialisation fails and every test on ModHost errors.
     */
    static final RecipeManager RECIPES = start();

    private static RecipeManager start() {
        new CustomGlintMod();
        RecipeManager recipes = new RecipeManager();
        try {
            recipes.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return recipes;
    }

    static Optional<CustomRecipe> crafting(ItemStack... slots) {
        return RECIPES.m_44015_(RecipeType.f_44107_, fill(new TransientCraftingContainer(3, 3), slots), null);
    }

    static ItemStack craft(ItemStack... slots) {
        Container grid = fill(new TransientCraftingContainer(3, 3), slots);
        // orElseThrow throws NoSuchElementException for a grid no recipe takes. Tests that expect
        // no match use crafting instead.
        return RECIPES.m_44015_(RecipeType.f_44107_, grid, null).orElseThrow().m_5874_(grid, null);
    }

    static Optional<SmithingRecipe> smithing(ItemStack template, ItemStack base, ItemStack addition) {
        // Slots 0, 1 and 2 take template, base and addition, in that order.
        return RECIPES.m_44015_(RecipeType.f_44113_, fill(new SimpleContainer(3), template, base, addition), null);
    }

    static ItemStack smith(ItemStack template, ItemStack base, ItemStack addition) {
        Container table = fill(new SimpleContainer(3), template, base, addition);
        return RECIPES.m_44015_(RecipeType.f_44113_, table, null).orElseThrow().m_5874_(table, null);
    }

    private static <C extends Container> C fill(C container, ItemStack... slots) {
        // Stacks go in from slot 0; slots past the given stacks stay as the new container made
        // them.
        for (int i = 0; i < slots.length; i++) container.m_6836_(i, slots[i]);
        return container;
    }

    static ItemStack glintTrim(ResourceLocation pattern, int... colors) {
        ItemStack trim = new ItemStack(CustomGlintMod.GLINT_TRIM.get());
        // A null pattern leaves the key unset, the case RulesTest uses for a trim without a
        // pattern.
        if (pattern != null) GlintTrimItem.setPattern(trim, pattern);
        for (int color : colors) GlintTrimItem.addColor(trim, color);
        return trim;
    }

    static ItemStack glowTrim(int... colors) {
        ItemStack trim = new ItemStack(CustomGlintMod.GLOW_TRIM.get());
        // Goes through GlowTrimItem.addColor so glowColors is written too. There is no cap here,
        // so tests can build trims with eight or more colours.
        for (int color : colors) GlowTrimItem.addColor(trim, color);
        return trim;
    }

    static ItemStack[] times(int count, ItemStack first, ItemStack each) {
        ItemStack[] slots = new ItemStack[count + 1];
        slots[0] = first;
        // Only the first stack is passed in as is. Each later slot gets its own m_41777_ result of
        // each, so times(3, trim, x) gives four stacks.
        for (int i = 1; i <= count; i++) slots[i] = each.m_41777_();
        return slots;
    }
}
