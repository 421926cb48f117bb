// Stand-in for Minecraft 1.20.1 (not the game): what every registry has, its own key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();
}
