// The example: plays the host for the mod. It constructs the mod as the loader does, loads the mod's
// recipe files and crafts the table read from standard input. Not part of the mod's jar.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.eltario.customglint.CustomGlintMod;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class CustomGlintHost {
    public static void main(String[] args) throws IOException {
        // Constructed first, as the loader would, so the mod's static registers fill and its
        // constructor runs before the recipes load and before stack looks up item ids. The
        // instance itself is not kept.
        new CustomGlintMod();
        RecipeManager recipes = new RecipeManager();
        // An IOException from loading is not caught and ends main, which declares it.
        recipes.load();
        // All of standard input is read before the table is chosen. The first line names the table
        // and each later line fills one slot in order; extra lines are ignored.
        List<String> lines = new BufferedReader(new InputStreamReader(System.in)).lines().toList();
        // With no input at all, table is blank and falls to the default branch.
        String table = lines.isEmpty() ? "" : lines.get(0).trim();
        // Names are matched exactly after trimming, so case matters and "Crafting" is rejected.
        switch (table) {
            case "crafting" -> {
                // A 3 by 3 grid: the second input line fills slot 0 and the tenth fills slot 8.
                TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
                fill(grid, lines);
                print(recipes.m_44015_(RecipeType.f_44107_, grid, null), grid);
            }
            case "smithing" -> {
                // Three slots, filled in the same order as ModHost.smith: template, base,
                // addition.
                SimpleContainer smithing = new SimpleContainer(3);
                fill(smithing, lines);
                print(recipes.m_44015_(RecipeType.f_44113_, smithing, null), smithing);
            }
            case "recipes" -> {
                // Only lists the recipes of both types; any slot lines are ignored here.
                list(recipes, RecipeType.f_44107_);
                list(recipes, RecipeType.f_44113_);
            }
            default -> {
                // The message goes to standard error and the run ends with status 2.
                System.err.println("The first line must be crafting, smithing or recipes, not '" + table + "'");
                System.exit(2);
            }
        }
    }

    /** What a recipe viewer shows of each recipe of the type: its sample result and ingredient choices. */
    private static <T extends Recipe<Container>> void list(RecipeManager recipes, RecipeType<T> type) {
        // For each recipe, prints its id, then the result m_8043_ gives with null, then one line
        // per ingredient with every stack that ingredient offers.
        for (T recipe : recipes.m_44013_(type)) {
            System.out.println(recipe.m_6423_() + " (" + type + ")");
            System.out.println("  result: " + recipe.m_8043_(null));
            recipe.m_7527_().forEach(i -> System.out.println("  ingredient: " + Arrays.toString(i.m_43908_())));
        }
    }

    private static void fill(Container container, List<String> lines) {
        // Stops at whichever runs out first, the container's slots or the input lines after the
        // first. For example, three input lines set only slots 0 and 1 and leave the rest as the
        // container made them.
        for (int slot = 0; slot < container.m_6643_() && slot + 1 < lines.size(); slot++) {
            container.m_6836_(slot, stack(lines.get(slot + 1).trim()));
        }
    }

    private static void print(Optional<? extends Recipe<Container>> recipe, Container container) {
        // Assembles against the same container the lookup matched. An empty Optional prints the
        // fallback text instead.
        System.out.println(recipe.map(r -> r.m_6423_() + " -> " + r.m_5874_(container, null)).orElse("no recipe matches"));
    }

    /** An item id, optionally followed by the stack's tag as JSON; "-" or nothing is an empty slot. */
    private static ItemStack stack(String line) {
        // A blank line or a dash gives the shared empty stack constant before any parsing.
        if (line.isEmpty() || line.equals("-")) return ItemStack.f_41583_;
        // Splits at the first space only. For example, minecraft:stick {"a":1} gives the id
        // minecraft:stick, and the rest must be one JSON object, or getAsJsonObject throws.
        int space = line.indexOf(' ');
        String id = space < 0 ? line : line.substring(0, space);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // A null from the registry stops the run with the unknown id in the message.
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        ItemStack stack = new ItemStack(item);
        // The parsed JSON is written into the compound m_41784_ returns for the new stack.
        if (space >= 0) fill(stack.m_41784_(), JsonParser.parseString(line.substring(space + 1)).getAsJsonObject());
        return stack;
    }

    /** Objects become compounds, arrays of objects lists, other arrays int arrays, numbers floats. */
    private static CompoundTag fill(CompoundTag tag, JsonObject json) {
        // Recurses for nested objects. A key already present in tag is overwritten.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                tag.m_128365_(key, fill(new CompoundTag(), value.getAsJsonObject()));
            } else if (value.isJsonArray()) {
                JsonArray array = value.getAsJsonArray();
                // The first element decides the kind. [{...}, 3] starts a compound list and then
                // fails on 3; [1, "a"] fails on "a" when read as an int; an empty array becomes an
                // empty int array.
                if (!array.isEmpty() && array.get(0).isJsonObject()) {
                    ListTag list = new ListTag();
                    array.forEach(e -> list.add(fill(new CompoundTag(), e.getAsJsonObject())));
                    tag.m_128365_(key, list);
                } else {
                    int[] ints = new int[array.size()];
                    for (int i = 0; i < ints.length; i++) ints[i] = array.get(i).getAsInt();
                    tag.m_128385_(key, ints);
                }
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                tag.m_128379_(key, value.getAsBoolean());
            } else if (value.getAsJsonPrimitive().isNumber()) {
                // Every number is stored as a float, integers included. 3 becomes 3.0f, and
                // 16777217 reads back as 16777216.
                tag.m_128350_(key, value.getAsFloat());
            } else {
                // What remains is a string primitive, stored as a string.
                tag.m_128359_(key, value.getAsString());
            }
        }
        return tag;
    }
}
