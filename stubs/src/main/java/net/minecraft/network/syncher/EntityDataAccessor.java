// Stand-in for Minecraft 1.20.1 (not the game): the id of one synced entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int getId, EntityDataSerializer<T> serializer) {
}
