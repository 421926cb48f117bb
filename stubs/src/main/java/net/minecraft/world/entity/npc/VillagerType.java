// Stand-in for Minecraft 1.20.1 (not the game): some villager biome types.
package net.minecraft.world.entity.npc;

public record VillagerType(String name) {
    public static final VillagerType PLAINS = new VillagerType("plains");
    public static final VillagerType DESERT = new VillagerType("desert");
}
