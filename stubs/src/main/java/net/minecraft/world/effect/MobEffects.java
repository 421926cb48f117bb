// Stand-in for Minecraft 1.20.1 (not the game): the status effects the spirits use.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19609_ = new MobEffect(new ResourceLocation("invisibility"));
    public static final MobEffect f_19591_ = new MobEffect(new ResourceLocation("slow_falling"));
}
