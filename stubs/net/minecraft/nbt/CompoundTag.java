// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
// Values are kept typed: tags, String, Float and Boolean.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128385_(String key, int[] value) {
        values.put(key, new IntArrayTag(value));
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /**
     * Only a stored Float is read; Minecraft's CompoundTag converts any numeric tag to a float.
     */
    public float m_128457_(String key) {
        return values.get(key) instanceof Float value ? value : 0.0f;
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public int[] m_128465_(String key) {
        return values.get(key) instanceof IntArrayTag value ? value.data : new int[0];
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** The element type is not checked: the lists kept here hold compounds (type 10). */
    public ListTag m_128437_(String key, int type) {
        // Minecraft instead gives a new empty list when the stored list is non-empty and of
        // another element type.
        return values.get(key) instanceof ListTag value ? value : new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.entrySet().stream()
                .map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? '"' + s + '"'
                        : e.getValue() instanceof Float f ? f + "f" : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
