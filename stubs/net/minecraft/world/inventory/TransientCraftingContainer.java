// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
// The crafting grid, width x height slots.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    /**
     * Takes no menu, unlike the host's constructor.
     */
    public TransientCraftingContainer(int width, int height) {
        super(width * height);
    }
}
