// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
// load() stands in for the host's data reload: it reads data/<namespace>/recipes/**.json of every pack
// (a classpath root with a pack.mcmeta) through the registered serializer that the file's "type" names.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /**
     * Entries are added to the existing map and never cleared, whereas the host rebuilds its
     * recipe maps on each reload.
     */
    public void load() throws IOException {
        for (URL pack : Collections.list(RecipeManager.class.getClassLoader().getResources("pack.mcmeta"))) {
            Path data = Path.of(URI.create(pack.toString())).resolveSibling("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("recipes")) continue;
                    String name = relative.subpath(2, relative.getNameCount()).toString();
                    ResourceLocation id = new ResourceLocation(relative.getName(0).toString(), name.substring(0, name.length() - 5));
                    // A malformed file or unknown type aborts the whole load here; the host logs
                    // the error and skips only that recipe.
                    recipes.put(id, fromJson(id, JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
                }
            }
        }
    }

    private static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
        if (serializer == null) throw new JsonParseException("Invalid or unsupported recipe type '" + type + "' in " + id);
        return serializer.m_6729_(id, json);
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return recipes.values().stream().filter(r -> r.m_6671_() == type).map(r -> (T) r).toList();
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44013_(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
