// Stand-in for Minecraft 1.20.1 (not the game): the vanilla chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Its food and lure are wheat here, where the game uses seeds.
 */
public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_28263_() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 4.0).m_22268_(Attributes.MOVEMENT_SPEED, 0.25);
    }
}
