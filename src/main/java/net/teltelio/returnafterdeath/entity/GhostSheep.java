/*
 * Defines a sheep subclass whose behaviour turns on one repeated check: the value from m_46468_
 * taken modulo 24000 falls in the 13000 to 23000 window, or isRaining or isThundering holds. On
 * the server, m_8119_ evaluates that check on every call, swaps an effect and two flags on or off,
 * keeps a second effect applied, and clears targets involving this sheep. Several overrides repeat
 * the same check and refuse or defer to the superclass when it fails. A texture string lives in
 * synced data and is saved under "Texture". Using Items.f_42437_ inside the window swaps this
 * entity for a plain Sheep.
 */
package net.teltelio.returnafterdeath.entity;

import java.util.List;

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
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.teltelio.returnafterdeath.sound.ModSounds;

public class GhostSheep extends Sheep {
    /**
     * Synced string registered in m_8097_ and written to and read from the "Texture" key, so its
     * value survives a save and load.
     */
    private static final EntityDataAccessor<String> DATA_TEXTURE = SynchedEntityData.m_135353_(GhostSheep.class,
            EntityDataSerializers.f_135030_);

    public GhostSheep(EntityType<? extends Sheep> entityType, Level level) {
        super(entityType, level);
        this.m_21153_(this.m_21233_());
    }

    public GhostSheep(Level level) {
        // Uses the type held by ModEntities.SPIRIT_SHEEP, resolved through get() each time this
        // constructor runs.
        this(ModEntities.SPIRIT_SHEEP.get(), level);
    }

    /**
     * Static, with the same name as the Sheep method it calls, so it hides that method rather than
     * overriding it. It starts from the Sheep builder and adds Attributes.f_22276_ at 4.0.
     */
    public static AttributeSupplier.Builder m_29873_() {
        return Sheep.m_29873_()
                .m_22268_(Attributes.f_22276_, 4.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The load path only overwrites this value when the key exists, so a compound saved
        // without "Texture" keeps "spirit_sheep".
        this.f_19804_.m_135372_(DATA_TEXTURE, "spirit_sheep");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128359_("Texture", this.f_19804_.m_135370_(DATA_TEXTURE));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Guarded, so a compound without the key leaves the current synced value in place.
        if (compound.m_128441_("Texture")) {
            this.f_19804_.m_135381_(DATA_TEXTURE, compound.m_128461_("Texture"));
        }
    }

    @Override
    protected void m_8099_() {
        // Must come after super.m_8099_(), because the filter only removes goals already present
        // in f_21345_.
        super.m_8099_();
        // Remove TemptGoal to prevent following food items
        this.f_21345_.m_262460_(goal -> goal instanceof TemptGoal);
    }

    public boolean m_35506_() {
        return false;
    }

    @Override
    public boolean m_6898_(ItemStack pStack) {
        // Nothing counts as food for a Ghost Sheep
        return false;
    }

    /**
     * Ghost Sheep always count as sheared
     */
    public boolean m_29875_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below is skipped when f_46443_ is set. The ServerLevel check further down
        // sits inside this guard.
        if (!this.m_9236_().f_46443_) {
            // Check for day time
            long time = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            // Either weather flag alone makes the sheep visible, whatever the time value.
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            // Invisibility and invisibility ignoring modifiers for day time
            if (shouldBeVisible) {
                this.m_21195_(MobEffects.f_19609_);
                this.m_21557_(false);
                this.m_20331_(false);
            } else {
                // Re-applied on every call outside the window with Integer.MAX_VALUE duration. The
                // visible branch removes the same effect, so it lasts only while the check fails.
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
                this.m_21557_(true);
                this.m_20331_(true);
            }

            // Keep the permanent hidden effect applied
            if (!this.m_21023_(MobEffects.f_19591_)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
            }

            // Don't target anyone except players
            if (this.m_5448_() != null && !(this.m_5448_() instanceof Player)) {
                this.m_6710_(null);
            }

            // Prevent other mobs from targeting Ghost Sheep
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // The box is grown by 32 on each side, so every call scans all LivingEntity
                // instances in that space, and the cost grows with how many are nearby.
                AABB detectionRange = this.m_20191_().m_82400_(32.0);
                List<LivingEntity> nearbyEntities = serverLevel.m_45976_(LivingEntity.class, detectionRange);

                for (LivingEntity entity : nearbyEntities) {
                    // Players are skipped. Only other Mob instances lose a target, and only when
                    // that target is this sheep; their other targets stay.
                    if (entity != this && !(entity instanceof Player) && entity instanceof Mob mob) {
                        if (mob.m_5448_() == this) {
                            mob.m_6710_(null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean m_20147_() {
        // Always true outside night (13000-23000 ticks), rain or thunder
        if (!this.m_9236_().f_46443_) {
            long time = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                return true;
            }
        }
        return super.m_20147_();
    }

    public boolean m_20067_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        // Day time check
        if (!this.m_9236_().f_46443_) {
            long time = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            // Outside the window the server answers false without consulting super.m_6094_().
            if (!shouldBeVisible) {
                return false;
            }
        }
        return super.m_6094_();
    }

    @Override
    public boolean m_6087_() {
        // Day time check
        if (!this.m_9236_().f_46443_) {
            long time = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            // Same gate as m_6094_: on the server, outside the window, the answer is false.
            if (!shouldBeVisible) {
                return false;
            }
        }
        return super.m_6087_();
    }

    /**
     * The empty body means nothing played through m_5496_ is heard. The custom sounds in this
     * class call serverLevel.m_6263_ directly, which this override does not touch.
     */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Ghost Sheep make no sounds except for custom sounds
        // This overrides all default sound playing
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        // Ghost Sheep are spirits, they make no footstep sounds
        // This overrides the default step sound
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // Day time check for damage
        if (!this.m_9236_().f_46443_) {
            long time = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            // Damage is rejected before super runs, so no hurt sound or particles follow either.
            if (!shouldBeVisible) {
                return false;
            }
        }

        // The sound and particles below happen only when super reports the damage as taken.
        boolean result = super.m_6469_(source, damage);

        // Custom hurt sound
        if (result && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Randomly choose between spirit_hurt and spirit_hurt2
            SoundEvent hurtSound = this.f_19796_.m_188499_() ? ModSounds.SPIRIT_HURT.get() : ModSounds.SPIRIT_HURT2.get();

            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    hurtSound,
                    SoundSource.NEUTRAL, 1.0F, 1.0F);

            // Spawn particles when hurt
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0, this.m_20189_(),
                    10, this.m_20205_() * 0.5, this.m_20206_() * 0.5, this.m_20205_() * 0.5, 0.1);
        }

        return result;
    }

    @Override
    public boolean m_6097_() {
        // Day time check
        if (!this.m_9236_().f_46443_) {
            long time = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                // Same gate again: on the server, outside the window, this returns false without
                // calling super.m_6097_().
                return false;
            }
        }
        return super.m_6097_();
    }

    @Override
    protected void m_21226_() {
        // super.m_21226_() is never called, so the drops come only from the loop below.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Example: with orbCount 4, baseExp is 1 and remainder is 3, so the orbs carry 2, 2, 2
            // and 1. The first remainder orbs get the extra point, so the values always sum to 7.
            int totalExperience = 7;
            int orbCount = 3 + this.f_19796_.m_188503_(3);
            int baseExp = totalExperience / orbCount;
            int remainder = totalExperience % orbCount;

            for (int i = 0; i < orbCount; ++i) {
                int expValue = baseExp + (i < remainder ? 1 : 0);
                // This can only fail when orbCount exceeds 7, which leaves baseExp at 0.
                if (expValue > 0) {
                    // Randomize experience orb spawn position within 0.25 blocks
                    double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                    ExperienceOrb experienceOrb = new ExperienceOrb(serverLevel, this.m_20185_() + offsetX, this.m_20186_() + 0.5,
                            this.m_20189_() + offsetZ, expValue);
                    serverLevel.m_7967_(experienceOrb);
                }
            }
        }
    }

    public float getShadowRadius() {
        return 0.0f;
    }

    public boolean isPreventingPlayerRest(Player player) {
        return false;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The sound plays before super.m_6667_ runs, at the position held at that moment. Because
        // m_5496_ is silenced, the sound goes through the level instead.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.SPIRIT_DEATH.get(),
                    SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
        super.m_6667_(source);
    }

    /**
     * Using the cure item in hand on a Ghost Sheep turns it back into a normal sheep
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (itemStack.m_150930_(Items.f_42437_)) {
            // Check for day time
            if (!this.m_9236_().f_46443_) {
                long time = this.m_9236_().m_46468_() % 24000L;
                boolean isNight = time >= 13000L && time < 23000L;
                boolean isRaining = this.m_9236_().m_46471_();
                boolean isThundering = this.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;

                // Outside the window the item is ignored with PASS and is not used up.
                if (!shouldBeVisible) {
                    return InteractionResult.PASS;
                }
            }

            // When f_46443_ is set this returns CONSUME without changing anything; the replacement
            // happens only on a ServerLevel.
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Age and the m_6162_ flag are read before this entity is removed, then copied
                // onto the new Sheep. The new Sheep also takes the position and both angles from
                // m_146908_ and m_146909_.
                int age = this.m_146764_();
                boolean isBaby = this.m_6162_();

                Sheep normalSheep = new Sheep(EntityType.f_20520_, serverLevel);
                normalSheep.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                if (isBaby) {
                    normalSheep.m_6863_(true);
                }
                normalSheep.m_146762_(age);
                serverLevel.m_7967_(normalSheep);

                // Discarded after the new sheep is added. Its coordinates are still read below for
                // the sound and particles.
                this.m_142687_(Entity.RemovalReason.DISCARDED);

                // The stack shrinks by one unless the f_35937_ flag of the player's abilities is
                // set.
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }

                // Randomly choose between spirit_cured and spirit_cured2
                SoundEvent curedSound = this.f_19796_.m_188499_() ? ModSounds.SPIRIT_CURED.get() : ModSounds.SPIRIT_CURED2.get();
                serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        curedSound,
                        SoundSource.NEUTRAL, 1.0F, 1.0F);

                serverLevel.m_8767_(ParticleTypes.f_123746_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0, this.m_20189_(),
                        20, this.m_20205_() * 0.5, this.m_20206_() * 0.5, this.m_20205_() * 0.5, 0.2);

                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.CONSUME;
            }
        }

        // Any other item ends here. super.m_6071_ is never called, so the superclass interaction
        // never runs for this sheep.
        return InteractionResult.PASS;
    }
}
