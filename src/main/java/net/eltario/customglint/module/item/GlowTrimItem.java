/*
 * Glow trim colour helpers built on the glint trim's. The colours live under the same colors key,
 * and every change is copied into CustomGlint's glowColors so the two arrays stay equal. Merging
 * cuts the result to MAX_COLORS.
 */
package net.eltario.customglint.module.item;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.eltario.customglint.common.CustomGlint;

/**
 * The glow trim. It keeps its colours under the same "colors" key as the glint trim, and mirrors
 * each change of them through CustomGlint.setGlowColors.
 */
public class GlowTrimItem extends Item {
    /** A glow trim holds at most this many colours. */
    public static final int MAX_COLORS = 8;

    public GlowTrimItem(Properties properties) {
        super(properties);
    }

    public static int[] getColors(ItemStack stack) {
        return GlintTrimItem.getColors(stack);
    }

    public static void addColor(ItemStack stack, int color) {
        GlintTrimItem.addColor(stack, color);
        // Reads the colours back after appending so glowColors matches colors. No MAX_COLORS check
        // happens here.
        CustomGlint.setGlowColors(stack, getColors(stack));
    }

    /**
     * A new stack of count 1 with a's colours then b's, cut to the first MAX_COLORS. a and b are left
     * as they are.
     */
    public static ItemStack mergeColors(ItemStack a, ItemStack b) {
        ItemStack result = GlintTrimItem.mergeColors(a, b);
        int[] merged = getColors(result);
        // For example, a five-colour trim merged with a four-colour one gives nine colours, cut to
        // the first eight. The ninth is left out of both keys.
        int[] colors = Arrays.copyOf(merged, Math.min(merged.length, MAX_COLORS));
        result.m_41784_().m_128385_("colors", colors);
        CustomGlint.setGlowColors(result, colors);
        return result;
    }
}
