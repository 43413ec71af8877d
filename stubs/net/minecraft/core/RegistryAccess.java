// Stand-in for Minecraft 1.20.1 (the host cannot be had here): only what the mod, the example and the tests call.
package net.minecraft.core;

/**
 * Empty here, unlike Minecraft's RegistryAccess, which gives access to registries.
 */
public interface RegistryAccess {
}
