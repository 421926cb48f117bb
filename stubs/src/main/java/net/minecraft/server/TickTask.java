// Stand-in for Minecraft 1.20.1 (not the game): work the server runs at a given tick.
package net.minecraft.server;

public record TickTask(int getTick, Runnable runnable) implements Runnable {
    @Override
    public void run() {
        runnable.run();
    }
}
