// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CustomRecipe> f_44107_ = named("crafting");
    RecipeType<SmithingRecipe> f_44113_ = named("smithing");

    /**
     * Not registered anywhere, unlike the host's types.
     */
    private static <T extends Recipe<?>> RecipeType<T> named(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
