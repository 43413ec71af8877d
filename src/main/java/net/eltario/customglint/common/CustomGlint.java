/*
 * Reads and writes the mod's glint and glow data on an item stack, all inside one compound under
 * TAG. write turns Layer records into a list of compounds under layers, and read turns them back,
 * so the two must agree on the six keys and their types. setGlowColors and setGlowing write
 * sibling keys in the same compound. glinted is the shortcut for a new stack with one default
 * layer.
 */
package net.eltario.customglint.common;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * The glint and glow data that the mod keeps under {@link #TAG} on any ItemStack's tag: the glint
 * layers, the glow colours and the glowing flag.
 */
public final class CustomGlint {
    public static final String TAG = "CustomGlint";

    private CustomGlint() {
    }

    /** One glint layer: its pattern texture, colour list and animation settings. */
    public record Layer(ResourceLocation pattern, int[] colors, float speed, boolean interpolate, float scale,
                        boolean simultaneous) {
    }

    /**
     * read returns the array it built, so changing it alters nothing on the stack until write is
     * called again; GlintTrimItem.setSpeed works this way.
     */
    public record Data(Layer[] layers) {
    }

    public static void write(ItemStack stack, ResourceLocation pattern, int[] colors, float speed,
                             boolean interpolate, float scale, boolean simultaneous) {
        // Writing a single layer replaces the whole layer list, not only its first entry.
        write(stack, new Layer[]{new Layer(pattern, colors, speed, interpolate, scale, simultaneous)});
    }

    /**
     * Only the layers key of the compound is written, with layers in array order. An empty array
     * writes an empty list, which read then returns as Data with no layers rather than null.
     */
    public static void write(ItemStack stack, Layer[] layers) {
        ListTag list = new ListTag();
        for (Layer layer : layers) {
            CompoundTag tag = new CompoundTag();
            // Stored as its string form and parsed back with m_135820_ in read.
            tag.m_128359_("pattern", layer.pattern().toString());
            tag.m_128385_("colors", layer.colors());
            tag.m_128350_("speed", layer.speed());
            tag.m_128379_("interpolate", layer.interpolate());
            tag.m_128350_("scale", layer.scale());
            tag.m_128379_("simultaneous", layer.simultaneous());
            list.add(tag);
        }
        stack.m_41698_(TAG).m_128365_("layers", list);
    }

    /**
     * Returns null when the stack carries no glint layers.
     */
    public static Data read(ItemStack stack) {
        // Gives null when the compound is absent or has no layers key, for example after only
        // setGlowing or setGlowColors.
        CompoundTag glint = stack.m_41737_(TAG);
        if (glint == null || !glint.m_128441_("layers")) return null;
        // Type 10 asks for a list of compounds, the only kind write produces.
        ListTag list = glint.m_128437_("layers", 10);
        Layer[] layers = new Layer[list.size()];
        for (int i = 0; i < layers.length; i++) {
            CompoundTag tag = list.m_128728_(i);
            // A layer missing a key reads the getter's default: an empty colour array, 0 for speed
            // and scale, false for both flags.
            layers[i] = new Layer(ResourceLocation.m_135820_(tag.m_128461_("pattern")), tag.m_128465_("colors"),
                    tag.m_128457_("speed"), tag.m_128471_("interpolate"), tag.m_128457_("scale"),
                    tag.m_128471_("simultaneous"));
        }
        return new Data(layers);
    }

    public static void setGlowColors(ItemStack stack, int[] colors) {
        // Replaces the whole glowColors array rather than appending.
        stack.m_41698_(TAG).m_128385_("glowColors", colors);
    }

    public static void setGlowing(ItemStack stack, boolean glowing) {
        stack.m_41698_(TAG).m_128379_("glowing", glowing);
    }

    /**
     * A new stack of the item with one layer at the default settings: speed 1.0, interpolate,
     * scale 1.0, not simultaneous.
     */
    public static ItemStack glinted(ItemLike item, ResourceLocation pattern, int[] colors) {
        ItemStack stack = new ItemStack(item);
        write(stack, pattern, colors, 1.0f, true, 1.0f, false);
        return stack;
    }
}
