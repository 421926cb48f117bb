// Stand-in for Minecraft 1.20.1 (not the game): the spawn categories in use.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE,
    MISC
}
