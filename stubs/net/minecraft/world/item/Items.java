// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
// Each item is registered as minecraft:<id>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these few items are defined here, and they go straight into the Forge item map; the host
 * defines far more items and registers them in its built-in registry.
 */
public class Items {
    public static final Item f_42535_ = dye("white_dye", DyeColor.WHITE);
    public static final Item f_42536_ = dye("orange_dye", DyeColor.ORANGE);
    public static final Item f_42537_ = dye("magenta_dye", DyeColor.MAGENTA);
    public static final Item f_42538_ = dye("light_blue_dye", DyeColor.LIGHT_BLUE);
    public static final Item f_42539_ = dye("yellow_dye", DyeColor.YELLOW);
    public static final Item f_42540_ = dye("lime_dye", DyeColor.LIME);
    public static final Item f_42489_ = dye("pink_dye", DyeColor.PINK);
    public static final Item f_42490_ = dye("gray_dye", DyeColor.GRAY);
    public static final Item f_42491_ = dye("light_gray_dye", DyeColor.LIGHT_GRAY);
    public static final Item f_42492_ = dye("cyan_dye", DyeColor.CYAN);
    public static final Item f_42493_ = dye("purple_dye", DyeColor.PURPLE);
    public static final Item f_42494_ = dye("blue_dye", DyeColor.BLUE);
    public static final Item f_42495_ = dye("brown_dye", DyeColor.BROWN);
    public static final Item f_42496_ = dye("green_dye", DyeColor.GREEN);
    public static final Item f_42497_ = dye("red_dye", DyeColor.RED);
    public static final Item f_42498_ = dye("black_dye", DyeColor.BLACK);
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item f_42388_ = register("diamond_sword", new Item(new Item.Properties()));
    public static final Item f_42473_ = register("diamond_chestplate", new Item(new Item.Properties()));
    public static final Item f_42411_ = register("bow", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42741_ = register("elytra", new Item(new Item.Properties()));

    private static Item dye(String id, DyeColor color) {
        return register(id, new DyeItem(color, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
