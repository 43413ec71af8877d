/*
 * Static helpers for the glint trim's own tag keys pattern, colors and scale, plus building glint
 * layers from them when a speed is set. Colours only grow: addColor appends one at the end, and
 * mergeColors joins two trims into a fresh copy, leaving both inputs unchanged. isGlowing reads
 * CustomGlint's compound rather than the trim's own keys, so it answers for any stack.
 */
package net.eltario.customglint.module.item;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.eltario.customglint.common.CustomGlint;

/**
 * The glint trim. Its own tag holds the pattern, the "colors" list and the scale that the recipes
 * build up; the speed is kept in the trim's own glint layers.
 */
public class GlintTrimItem extends Item {
    /** One opaque ARGB colour per DyeColor ordinal. */
    public static final int[] DYE_COLORS = {
            0xFFFFFFFF, 0xFFFF8000, 0xFFFF00FF, 0xFF80C0FF, 0xFFFFFF00, 0xFF80FF00, 0xFFFF80C0, 0xFF808080,
            0xFFC0C0C0, 0xFF00FFFF, 0xFF8000FF, 0xFF0000FF, 0xFF804000, 0xFF008000, 0xFFFF0000, 0xFF000000
    };

    public GlintTrimItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns null when the trim has no pattern.
     */
    public static ResourceLocation getPattern(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || !tag.m_128441_("pattern") ? null : ResourceLocation.m_135820_(tag.m_128461_("pattern"));
    }

    public static void setPattern(ItemStack stack, ResourceLocation pattern) {
        stack.m_41784_().m_128359_("pattern", pattern.toString());
    }

    public static int[] getColors(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A tag without a colors key still gives an empty array, through the getter's default.
        return tag == null ? new int[0] : tag.m_128465_("colors");
    }

    public static void addColor(ItemStack stack, int color) {
        // Copies into an array one longer and writes that back. For example, [RED] plus BLUE gives
        // [RED, BLUE].
        int[] current = getColors(stack);
        int[] colors = Arrays.copyOf(current, current.length + 1);
        colors[current.length] = color;
        stack.m_41784_().m_128385_("colors", colors);
    }

    /**
     * A new stack of count 1 copied from a, holding a's colours then b's. a and b are left as they are.
     */
    public static ItemStack mergeColors(ItemStack a, ItemStack b) {
        // The copy keeps the rest of a's tag, such as its pattern; only the count and the colours
        // change.
        ItemStack result = a.m_41777_();
        result.m_41764_(1);
        int[] first = getColors(a);
        int[] second = getColors(b);
        // For example, a with [RED] and b with [BLUE, RED] give [RED, BLUE, RED]. Duplicates are
        // kept and no limit applies here, unlike GlowTrimItem.
        int[] colors = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, colors, first.length, second.length);
        result.m_41784_().m_128385_("colors", colors);
        return result;
    }

    /**
     * 1.0 when no scale has been set.
     */
    public static float getScale(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Checks for the key first, since the getter alone would give 0 for a missing scale.
        return tag != null && tag.m_128441_("scale") ? tag.m_128457_("scale") : 1.0f;
    }

    public static void setScale(ItemStack stack, float scale) {
        stack.m_41784_().m_128350_("scale", scale);
    }

    /**
     * Sets the speed of every glint layer of the trim. A trim without layers gets one from its own
     * pattern, colours and scale.
     */
    public static void setSpeed(ItemStack stack, float speed) {
        CustomGlint.Data data = CustomGlint.read(stack);
        // The first call builds a layer from the trim's current pattern, colours and scale, with
        // interpolate true and simultaneous false. Later calls change only the speed, so colours
        // or scale set afterwards do not reach that layer.
        if (data == null) {
            CustomGlint.write(stack, getPattern(stack), getColors(stack), speed, true, getScale(stack), false);
            return;
        }
        CustomGlint.Layer[] layers = data.layers();
        // Records cannot be changed, so each layer is rebuilt with every other field carried over.
        // A trim with two layers ends with both at the new speed.
        for (int i = 0; i < layers.length; i++) {
            CustomGlint.Layer layer = layers[i];
            layers[i] = new CustomGlint.Layer(layer.pattern(), layer.colors(), speed, layer.interpolate(),
                    layer.scale(), layer.simultaneous());
        }
        CustomGlint.write(stack, layers);
    }

    /**
     * The glowing flag that CustomGlint.setGlowing writes.
     */
    public static boolean isGlowing(ItemStack stack) {
        // False when the stack has no CustomGlint compound or no glowing key.
        CompoundTag glint = stack.m_41737_(CustomGlint.TAG);
        return glint != null && glint.m_128471_("glowing");
    }
}
