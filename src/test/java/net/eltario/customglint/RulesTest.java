/*
 * Checks the limits the recipes keep: grids and tables that must find no recipe at all, and the
 * eight-colour cap on glow trims. Each case builds stacks through ModHost and asserts that the
 * lookup is empty, with a message naming the case.
 */
package net.eltario.customglint;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.eltario.customglint.common.CustomGlint;
import net.eltario.customglint.module.item.GlowTrimItem;
import org.junit.jupiter.api.Test;

/** The rules and refusals that the jobs rest on. */
class RulesTest extends ModHost {
    static final ItemStack DYE = new ItemStack(Items.f_42497_);
    static final ItemStack SWORD = new ItemStack(Items.f_42388_);
    static final ItemStack GLOWSTONE = new ItemStack(Items.f_42525_);

    @Test
    void gridsThatNoRecipeTakes() {
        // The colour value 1 only makes the trims non-empty. Every other case differs from a
        // matching grid in one thing: the missing pattern, an extra dye, a stray item, no second
        // input, or a trim without colours.
        assertTrue(crafting(glintTrim(null, 1), DYE).isEmpty(), "trim without a pattern");
        assertTrue(crafting(glintTrim(WAVE, 1), DYE, DYE).isEmpty(), "second dye");
        assertTrue(crafting(glintTrim(WAVE, 1), DYE, new ItemStack(Items.f_42517_)).isEmpty(), "stray item");
        assertTrue(crafting(glintTrim(WAVE, 1)).isEmpty(), "lone trim, no scale or speed items");
        assertTrue(crafting(glintTrim(WAVE, 1), glintTrim(WAVE)).isEmpty(), "trim without colours");
        assertTrue(crafting(glowTrim(1), glowTrim()).isEmpty(), "glow trim without colours");
        assertTrue(crafting(glowTrim(1), DYE, DYE).isEmpty(), "second dye on a glow trim");
    }

    @Test
    void glowTrimsHoldAtMostEightColours() {
        // A glow trim already at eight colours takes no dye, yet merging five colours with four
        // still matches, and the result is cut to the first eight in both keys.
        assertTrue(crafting(glowTrim(1, 2, 3, 4, 5, 6, 7, 8), DYE).isEmpty());
        ItemStack merged = craft(glowTrim(1, 2, 3, 4, 5), glowTrim(6, 7, 8, 9));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8}, GlowTrimItem.getColors(merged));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8}, merged.m_41737_(CustomGlint.TAG).m_128465_("glowColors"));
    }

    @Test
    void smithingRefusesTrimBasesAndWrongAdditions() {
        // A trim is refused as the base in either direction, and each trim is refused with the
        // other trim's kind of addition: f_42451_ for the glint trim, DYE for the glow trim.
        assertTrue(smithing(glintTrim(WAVE, 1), glowTrim(1), GLOWSTONE).isEmpty());
        assertTrue(smithing(glowTrim(1), glintTrim(WAVE, 1), GLOWSTONE).isEmpty());
        assertTrue(smithing(glintTrim(WAVE, 1), SWORD, new ItemStack(Items.f_42451_)).isEmpty());
        assertTrue(smithing(glowTrim(1), SWORD, DYE).isEmpty());
    }
}
