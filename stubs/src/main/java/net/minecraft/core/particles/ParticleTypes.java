// Stand-in for Minecraft 1.20.1 (not the game): the particle types the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(new ResourceLocation("soul"));
}
