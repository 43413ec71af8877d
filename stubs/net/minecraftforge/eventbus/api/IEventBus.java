// Stand-in for Forge 47 (the loader cannot be had here): only what the mod, the example and the tests call.
// No events are posted here: a DeferredRegister registers its entries as soon as it is handed the bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
