// Stand-in for Forge 47 (not Forge): an event bus; EventBus hands the work on to net.neoforged:bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The event type is read from the listener itself. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** An object's @SubscribeEvent methods, or a class's static ones. */
    void register(Object target);

    /** True when a listener cancelled the event. */
    boolean post(Event event);
}
