// Stand-in for Minecraft 1.20.1 (not the game): the vanilla sheep and its wool.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    /**
     * The sheared flag is a plain field in this stub, while Minecraft keeps it as a bit in the
     * sheep's synced entity data.
     */
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_29873_() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 8.0).m_22268_(Attributes.MOVEMENT_SPEED, 0.23);
    }

    public boolean m_29875_() {
        return sheared;
    }

    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }
}
