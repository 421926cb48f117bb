// Stand-in for Minecraft 1.20.1 (not the game): a villager's type, profession and level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType getType, VillagerProfession m_35571_, int getLevel) {
}
