// Stand-in for Minecraft 1.20.1 (not the game): the goal's kind and settings, without its AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

public class TemptGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private final Item item;

    public TemptGoal(Mob mob, double speedModifier, Item item) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.item = item;
    }
}
