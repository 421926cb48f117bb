// Stand-in for Minecraft 1.20.1 (not the game): a status effect.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public record MobEffect(ResourceLocation id) {
}
