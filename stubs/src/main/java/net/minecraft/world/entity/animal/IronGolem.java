// Stand-in for Minecraft 1.20.1 (not the game): the vanilla iron golem, ageless.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The iron golem, with the game's attributes.
 */
public class IronGolem extends Mob {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_28883_() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 100.0).m_22268_(Attributes.MOVEMENT_SPEED, 0.25)
                .m_22268_(Attributes.KNOCKBACK_RESISTANCE, 1.0).m_22268_(Attributes.ATTACK_DAMAGE, 15.0);
    }

    /**
     * Only wandering and looking goals; the game's golem also attacks, chases targets and stays
     * near its village.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }
}
