// Stand-in for Minecraft 1.20.1 (not the game): a player who right-clicks, attacks and gains experience.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final String name;
    private int totalExperience;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.ATTACK_DAMAGE, 1.0);
    }

    public String getName() {
        return name;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public void m_6756_(int amount) {
        totalExperience += amount;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    /** Forge's interact event comes first; cancelled, the target's own interaction is skipped. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity))) {
            return InteractionResult.PASS;
        }
        return entity.m_6096_(this, hand);
    }

    /** A melee hit, with this player as the source; a target that is not attackable is skipped. */
    public void attack(Entity target) {
        if (target.m_6097_()) {
            target.m_6469_(new DamageSource("player", this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }
}
