package net.teltelio.returnafterdeath.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.teltelio.returnafterdeath.sound.ModSounds;

/**
 * Spirit Pig - A peaceful ghost that doesn't eat food and is only visible and
 * damageable at night or during rain/thunder.
 */
public class GhostPig extends Pig {

    /**
     * Synced string that starts as "spirit_pig" and is saved under the
     * "Texture" key.
     */
    private static final EntityDataAccessor<String> DATA_TEXTURE = SynchedEntityData.m_135353_(GhostPig.class, EntityDataSerializers.f_135030_);

    public GhostPig(EntityType<? extends Pig> entityType, Level level) {
        super(entityType, level);
        // Start at full health
        this.m_21153_(this.m_21233_());
    }

    public GhostPig(Level level) {
        this(ModEntities.SPIRIT_PIG.get(), level);
    }

    /**
     * Builds on the parent's attributes and overrides only max health, set to 4.0.
     */
    public static AttributeSupplier.Builder m_29503_() {
        return Pig.m_29503_()
                .m_22268_(Attributes.f_22276_, 4.0D); // Very low max health
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TEXTURE, "spirit_pig");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128359_("Texture", this.f_19804_.m_135370_(DATA_TEXTURE));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The value is overwritten only when the key is present, so a save without "Texture" keeps
        // the registered default.
        if (compound.m_128441_("Texture")) {
            this.f_19804_.m_135381_(DATA_TEXTURE, compound.m_128461_("Texture"));
        }
    }

    /**
     * Super is not called here, so none of the parent's goals from this method are registered.
     * Panic (1) outranks stroll (5) and the look goals (6, 7); float (0) outranks all of them.
     */
    @Override
    protected void m_8099_() {
        // IMPORTANT: Only peaceful behaviors, no temptation or attack goals
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Allow panic goal when attacked
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // IMPORTANT: No target selectors - won't actively seek anything
    }

    public boolean m_35506_() {
        return false;
    }

    // IMPORTANT: Pig will not accept or consume food
    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // The time of day is folded into one 24000-tick day. The pig is visible from 13000 up
            // to but not including 23000, or during rain or thunder. For example, 37500 folds to
            // 13500, which is visible, and 24500 folds to 500, which is invisible unless it is
            // raining.
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();

            // Visible at night or during rain/thunder, invisible otherwise
            if (isVisible) {
                // Server-side: Remove invisibility effect, re-enable AI and allow damage (authoritative)
                this.m_21195_(MobEffects.f_19609_);
                // This runs every server tick, so the state follows a window edge or weather
                // change on the next tick.
                this.m_21557_(false);
                this.m_20331_(false);
            } else {
                // Server-side: Apply invisibility effect, disable AI and make invulnerable (authoritative)
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
                this.m_21557_(true);
                this.m_20331_(true);
            }

            // Maintain the permanent status effect (applied server-side, synced to client)
            if (!this.m_21023_(MobEffects.f_19591_)) {
                // The effect is added only when it is missing, so its duration is not restarted
                // each tick.
                this.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
            }

            // Only players may stay targeted by this pig
            if (this.m_5448_() != null && !(this.m_5448_() instanceof Player)) {
                // Any non-player target is cleared every tick. A player target is kept.
                this.m_6710_(null);
            }

            // Also reset target for nearby non-player mobs targeting this pig (server-authoritative)
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // This scans a box grown by 32 blocks on each side, every tick. Mobs outside the
                // box keep targeting this pig.
                for (LivingEntity entity : serverLevel.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(32.0D))) {
                    if (entity != this && !(entity instanceof Player) && entity instanceof Mob mob
                            && mob.m_5448_() == this) {
                        mob.m_6710_(null);
                    }
                }
            }
        }
    }

    // IMPORTANT: Invulnerable while invisible (server-side check)
    @Override
    public boolean m_20147_() {
        // Visibility is recomputed here rather than read from the flag set in the tick, so the
        // rule holds on the exact tick the window closes. The client returns the parent answer.
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
            if (!isVisible) {
                return true;
            }
        }
        return super.m_20147_();
    }

    // Always silent
    public boolean m_20067_() {
        return true;
    }

    // Can't be pushed while invisible
    @Override
    public boolean m_6094_() {
        // Same visibility rule as the tick. The client falls back to the parent.
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
            if (!isVisible) {
                return false;
            }
        }
        return super.m_6094_();
    }

    // Can't be picked while invisible
    @Override
    public boolean m_6087_() {
        // Same visibility rule. An invisible pig returns false on the server.
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
            if (!isVisible) {
                return false;
            }
        }
        return super.m_6087_();
    }

    // Disable sounds played by the entity itself
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Do nothing
    }

    // Disable walking sounds
    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        // Do nothing
    }

    // Make entity immune to damage when invisible (server-authoritative)
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Hits on an invisible pig are dropped before the parent sees them, so none of the
        // parent's damage handling runs, including whatever would start the panic goal.
        if (!this.m_9236_().f_46443_) {
            // Server-side check
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();

            if (!isVisible) {
                // Return false without processing damage (server is authoritative)
                return false;
            }
        }
        // If visible, process damage normally
        boolean result = super.m_6469_(source, amount);
        // Trigger hurt sound and particles if damage was successful
        if (result && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Effects follow only damage the parent accepted, on a server level. A coin flip picks
            // one of two hurt sounds.
            SoundEvent hurtSound = this.f_19796_.m_188499_() ?
                    ModSounds.SPIRIT_HURT.get() :
                    ModSounds.SPIRIT_HURT2.get();
            serverLevel.m_6263_(
                    null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    hurtSound,
                    SoundSource.NEUTRAL,
                    1.0F,
                    1.0F
            );
            // 10 particles at mid-height, spread over half the width and height, with speed 0.1.
            serverLevel.m_8767_(
                    ParticleTypes.f_123746_,
                    this.m_20185_(),
                    this.m_20186_() + this.m_20206_() / 2.0D,
                    this.m_20189_(),
                    10,
                    this.m_20205_() * 0.5D,
                    this.m_20206_() * 0.5D,
                    this.m_20205_() * 0.5D,
                    0.1D
            );
        }
        return result;
    }

    // Can't be attacked while invisible
    @Override
    public boolean m_6097_() {
        // Same visibility rule. The client falls back to the parent.
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
            if (!isVisible) {
                return false;
            }
        }
        return super.m_6097_();
    }

    // Drop 7 XP split over 3 to 5 orbs
    @Override
    protected void m_21226_() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The total is always 7. With 3 orbs it is 3,2,2; with 4 it is 2,2,2,1; with 5 it is
            // 2,2,1,1,1.
            int xpAmount = 7;
            int orbCount = 3 + this.f_19796_.m_188503_(3);
            int xpPerOrb = xpAmount / orbCount;
            int remainingXp = xpAmount % orbCount;
            for (int i = 0; i < orbCount; i++) {
                int xp = xpPerOrb + (i < remainingXp ? 1 : 0);
                // Since 7 is at least 5, no orb is ever empty here. This check matters only if the
                // total shrinks.
                if (xp > 0) {
                    // A value in [0,1) puts each orb within a quarter block of the centre.
                    double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                    ExperienceOrb orb = new ExperienceOrb(serverLevel, this.m_20185_() + offsetX, this.m_20186_() + 0.5D,
                            this.m_20189_() + offsetZ, xp);
                    serverLevel.m_7967_(orb);
                }
            }
        }
    }

    // No shadow
    public float getShadowRadius() {
        return 0.0F;
    }

    public boolean isPreventingPlayerRest(Player player) {
        return false;
    }

    // Custom death sound
    @Override
    public void m_6667_(DamageSource source) {
        // The death sound plays before the parent death handling. The client plays nothing here.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Play SPIRIT_DEATH sound
            serverLevel.m_6263_(
                    null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    ModSounds.SPIRIT_DEATH.get(),
                    SoundSource.NEUTRAL,
                    1.0F,
                    1.0F
            );
        }
        super.m_6667_(source);
    }

    // IMPORTANT: Handle right-click with an Enchanted Golden Apple to cure into a normal pig
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The parent interaction is never called. Any other item returns PASS, so no feeding or
        // other parent reaction happens.
        ItemStack itemStack = player.m_21120_(hand);

        // Check if it's an Enchanted Golden Apple
        if (itemStack.m_150930_(Items.f_42437_)) {
            // Check visibility server-side
            if (!this.m_9236_().f_46443_) {
                // On the server an invisible pig ignores the apple. The client skips this check
                // and answers CONSUME.
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                        this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
                if (!isVisible) {
                    return InteractionResult.PASS;
                }
            }

            // Server-side: convert to vanilla pig
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Preserve pig age and baby state
                int age = this.m_146764_();
                // Age and baby state are read before the new pig exists, while this pig is still
                // live.
                boolean isBaby = this.m_6162_();

                // Create normal pig
                Pig pig = new Pig(
                        EntityType.f_20510_,
                        serverLevel
                );

                // Copy position and rotation
                pig.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());

                // Preserve age and baby state
                // The flag is set only when true, before the age is copied. An adult spirit leaves
                // the new pig's default state unchanged.
                if (isBaby) {
                    pig.m_6863_(true);
                }
                pig.m_146762_(age);

                // Add pig to world
                serverLevel.m_7967_(pig);

                // Remove spirit pig
                this.m_142687_(Entity.RemovalReason.DISCARDED);

                // Consume apple
                if (!player.m_150110_().f_35937_) {
                    // The stack shrinks only when the checked ability flag is off. The new pig is
                    // already spawned and this one discarded.
                    itemStack.m_41774_(1);
                }

                // Play random SPIRIT_CURED sound
                SoundEvent curedSound = this.f_19796_.m_188499_() ?
                        ModSounds.SPIRIT_CURED.get() :
                        ModSounds.SPIRIT_CURED2.get();
                // Sound and particles use this entity's position after the discard. The new pig
                // stands on the same spot.
                serverLevel.m_6263_(
                        null,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        curedSound,
                        SoundSource.NEUTRAL,
                        1.0F,
                        1.0F
                );
                // This cure burst is twice the hurt burst: 20 particles at speed 0.2.
                serverLevel.m_8767_(
                        ParticleTypes.f_123746_,
                        this.m_20185_(),
                        this.m_20186_() + this.m_20206_() / 2.0D,
                        this.m_20189_(),
                        20,
                        this.m_20205_() * 0.5D,
                        this.m_20206_() * 0.5D,
                        this.m_20205_() * 0.5D,
                        0.2D
                );

                return InteractionResult.SUCCESS;
            }

            // Only the client reaches this line.
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }
}
