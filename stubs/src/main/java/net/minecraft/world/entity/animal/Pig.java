// Stand-in for Minecraft 1.20.1 (not the game): the vanilla pig.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_29503_() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.MOVEMENT_SPEED, 0.25);
    }
}
