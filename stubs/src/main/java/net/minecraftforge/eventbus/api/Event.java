// Stand-in for Forge 47 (not Forge): the base of Forge's events, dispatched by net.neoforged:bus.
package net.minecraftforge.eventbus.api;

/** Abstract, as net.neoforged:bus wants every class above a listened event to be. */
public abstract class Event extends net.neoforged.bus.api.Event {
}
