// Stand-in for Minecraft 1.20.1 (not the game): the serializers entities use.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.npc.VillagerData;

public class EntityDataSerializers {
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<VillagerData> VILLAGER_DATA = new EntityDataSerializer<>() { };
}
