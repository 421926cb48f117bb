// Stand-in for Minecraft 1.20.1 (not the game): the memories the villager spirit erases.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Names four memory types, without the codecs or registry the game gives them.
 */
public final class MemoryModuleType<U> {
    public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>("angry_at");
    public static final MemoryModuleType<DamageSource> f_26381_ = new MemoryModuleType<>("hurt_by");
    public static final MemoryModuleType<LivingEntity> f_26382_ = new MemoryModuleType<>("hurt_by_entity");
    public static final MemoryModuleType<LivingEntity> f_26383_ = new MemoryModuleType<>("avoid_target");
    private final String name;

    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
