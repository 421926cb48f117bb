// Stand-in for Minecraft 1.20.1 (not the game): a kind of damage and the entity behind it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String getMsgId, Entity m_7639_) {
}
