// Stand-in for Minecraft 1.20.1 (not the game): health from the type's attributes, effects, a brain, hands; hurt and die post Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * Adds health clamped to the attribute maximum, effects, hands and a brain, with Forge's attack
 * and death events.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    protected Brain<?> f_20939_ = new Brain<>();
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public final float m_21233_() {
        return (float) attributes.getValue(Attributes.f_22276_);
    }

    public float getHealth() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public boolean m_6162_() {
        return false;
    }

    public Brain<?> getBrain() {
        return f_20939_;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public final boolean m_7292_(MobEffectInstance effect) {
        // Replaces any effect of the same kind and returns true; the game merges old and new and
        // can refuse one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    @Override
    public boolean m_6094_() {
        return !isRemoved();
    }

    @Override
    public boolean m_6087_() {
        return !isRemoved();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.tick()) {
                effects.remove(effect.getEffect());
            }
        }
    }

    /** Forge's attack event comes first; no damage while invulnerable, on the client or once dead. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (m_20147_() || m_9236_().f_46443_ || dead) {
            return false;
        }
        // The whole amount lands at once, with no armor, absorption or short hurt cooldown as in
        // the game.
        m_21153_(health - amount);
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || isRemoved() || dead) {
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            m_21226_();
        }
        // Removes the entity at once, where the game leaves it dying for some ticks first.
        m_142687_(RemovalReason.KILLED);
    }

    /** Vanilla mobs killed without a player drop no experience. */
    protected void m_21226_() {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
    }
}
