// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
// A crafting-grid recipe whose logic is code, not JSON. It takes any Container, so that the mod's
// m_5818_ and m_5874_ taking a Container override; the mod casts it to a CraftingContainer.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

/**
 * The host's class implements CraftingRecipe over a CraftingContainer; this stub has no such
 * interface.
 */
public abstract class CustomRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
