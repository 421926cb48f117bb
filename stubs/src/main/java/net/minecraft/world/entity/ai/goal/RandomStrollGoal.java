// Stand-in for Minecraft 1.20.1 (not the game): the goal's kind and settings, without its AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;

    public RandomStrollGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }
}
