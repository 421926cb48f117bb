// Stand-in for Minecraft 1.20.1 (not the game): a mob's goal; goals here only record what they are for.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
