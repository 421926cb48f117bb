/*
 * A cow variant that exists fully only at night or in bad weather. On the server it is present
 * when the time of day modulo 24000 is from 13000 up to 23000, exclusive, or when m_46471_ or
 * m_46470_ is true. While it is absent it wears effect f_19609_, refuses damage and gives absent
 * answers to several queries. Every server-side override repeats that check inline instead of
 * sharing it, and client-side calls fall through to Cow. Ticks also clear non-player targets on
 * both sides, Items.f_42437_ swaps a present entity for an ordinary Cow, and death yields orbs
 * totalling 7 experience.
 */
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
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.teltelio.returnafterdeath.sound.ModSounds;

public class GhostCow extends Cow {

    /**
     * String entry synched for GhostCow.class, defaulted to "spirit_cow" in m_8097_ and persisted
     * under "Texture"; no behavior in this class reads it.
     */
    private static final EntityDataAccessor<String> DATA_TEXTURE =
            SynchedEntityData.m_135353_(GhostCow.class, EntityDataSerializers.f_135030_);

    public GhostCow(EntityType<? extends Cow> entityType, Level level) {
        super(entityType, level);
        // Called after super so that m_21233_ is read from a fully constructed entity; its value
        // goes to m_21153_.
        this.m_21153_(this.m_21233_());
    }

    public GhostCow(Level level) {
        // Resolves SPIRIT_COW through get() on each call, so that registry entry has to exist
        // before this constructor is used.
        this(ModEntities.SPIRIT_COW.get(), level);
    }

    /**
     * Hides Cow's static of the same name instead of overriding it; it extends Cow's builder with
     * Attributes.f_22276_ set to 4.0.
     */
    public static AttributeSupplier.Builder m_28307_() {
        return Cow.m_28307_()
                .m_22268_(Attributes.f_22276_, 4.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Added after the parent's entries; "spirit_cow" stays the value until a loaded "Texture"
        // replaces it.
        this.f_19804_.m_135372_(DATA_TEXTURE, "spirit_cow");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Saves the current synched value so m_7378_ can restore it on load.
        compound.m_128359_("Texture", this.f_19804_.m_135370_(DATA_TEXTURE));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Without a "Texture" key the "spirit_cow" default is left untouched.
        if (compound.m_128441_("Texture")) {
            this.f_19804_.m_135381_(DATA_TEXTURE, compound.m_128461_("Texture"));
        }
    }

    @Override
    protected void m_8099_() {
        // super is not called, so only these five goals are registered here; the panic goal uses
        // 1.25 speed, and lower numbers take precedence.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    public boolean m_35506_() {
        return false;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // No stack passes this check.
        return false;
    }

    @Override
    public void m_8119_() {
        // The Cow tick runs first; the visibility and targeting work below is done only when
        // f_46443_ is false.
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // For example, a time of 60000 gives 60000 % 24000 = 12000, which is still before
            // night, while 12999 more ticks later gives 24999 % 24000 = 999.
            long timeOfDay = this.m_9236_().m_46468_() % 24000;
            boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            // Any single condition makes it present; the same expression is recomputed in each
            // override below.
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (shouldBeVisible) {
                // Present: clears f_19609_ and sets m_21557_ and m_20331_ back to false.
                this.m_21195_(MobEffects.f_19609_);
                this.m_21557_(false);
                this.m_20331_(false);
            } else {
                // Absent: f_19609_ is reapplied on every tick with Integer.MAX_VALUE duration,
                // amplifier 0 and no visible display, followed by true for m_21557_ and m_20331_.
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
                this.m_21557_(true);
                this.m_20331_(true);
            }

            // Only applied when missing, so an existing f_19591_ instance keeps running instead of
            // being replaced each tick.
            if (!this.m_21023_(MobEffects.f_19591_)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
            }

            // Non-player targets are cleared every tick; player targets survive.
            if (this.m_5448_() != null && !(this.m_5448_() instanceof Player)) {
                this.m_6710_(null);
            }

            // Make nearby non-player mobs drop this spirit as their target
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Grows the bounding box by 32 in every direction before the search.
                AABB searchBox = this.m_20191_().m_82400_(32.0D);
                for (LivingEntity entity : serverLevel.m_45976_(LivingEntity.class, searchBox)) {
                    // Only Mob instances other than players and this entity are examined, and only
                    // those currently targeting this cow are reset.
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
        // While absent on the server this answers true regardless of the parent.
        if (!this.m_9236_().f_46443_) {
            long timeOfDay = this.m_9236_().m_46468_() % 24000;
            boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                return true;
            }
        }
        return super.m_20147_();
    }

    @Override
    public boolean m_20067_() {
        // Fixed true in every state.
        return true;
    }

    @Override
    public boolean m_6094_() {
        // Answers false while absent on the server; otherwise Cow's result is used.
        if (!this.m_9236_().f_46443_) {
            long timeOfDay = this.m_9236_().m_46468_() % 24000;
            boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                return false;
            }
        }
        return super.m_6094_();
    }

    @Override
    public boolean m_6087_() {
        // Same rule as m_6094_: absent on the server gives false.
        if (!this.m_9236_().f_46443_) {
            long timeOfDay = this.m_9236_().m_46468_() % 24000;
            boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                return false;
            }
        }
        return super.m_6087_();
    }

    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Refuses the hit before super while absent, so health, sound and particles are all
        // untouched.
        if (!this.m_9236_().f_46443_) {
            long timeOfDay = this.m_9236_().m_46468_() % 24000;
            boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                return false;
            }
        }

        boolean result = super.m_6469_(source, amount);
        // Sound and particles are added only after super accepted the damage, and only on a
        // ServerLevel.
        if (result && this.m_9236_() instanceof ServerLevel serverLevel) {
            // m_188499_ on f_19796_ decides between the two hurt sounds.
            SoundEvent hurtSound = this.f_19796_.m_188499_() ?
                    ModSounds.SPIRIT_HURT.get() :
                    ModSounds.SPIRIT_HURT2.get();
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    hurtSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
            // 10 particles of f_123746_ at half the entity's height, spread by half its width and
            // height, at speed 0.1.
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() / 2,
                    this.m_20189_(), 10,
                    this.m_20205_() * 0.5, this.m_20206_() * 0.5, this.m_20205_() * 0.5,
                    0.1);
        }
        return result;
    }

    @Override
    public boolean m_6097_() {
        // Absent on the server returns false without consulting super.
        if (!this.m_9236_().f_46443_) {
            long timeOfDay = this.m_9236_().m_46468_() % 24000;
            boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;

            if (!shouldBeVisible) {
                return false;
            }
        }
        return super.m_6097_();
    }

    @Override
    protected void m_21226_() {
        // super is skipped; experience comes only from the orbs below and only on a ServerLevel.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            int xpAmount = 7;

            // orbCount is 3 plus the m_188503_(3) draw.
            int orbCount = 3 + this.f_19796_.m_188503_(3);
            int xpPerOrb = xpAmount / orbCount;
            // Every orb gets the quotient and the first remainder orbs get one extra, so 4 orbs
            // give 7 / 4 = 1 remainder 3, that is 2, 2, 2, 1.
            int remainder = xpAmount % orbCount;

            for (int i = 0; i < orbCount; i++) {
                int xp = xpPerOrb + (i < remainder ? 1 : 0);
                // Skips a zero share, which needs orbCount above 7.
                if (xp > 0) {
                    // With a draw of 0.7 the offset is (0.7 - 0.5) * 0.5 = 0.1.
                    double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                    ExperienceOrb orb = new ExperienceOrb(serverLevel, this.m_20185_() + offsetX, this.m_20186_() + 0.5, this.m_20189_() + offsetZ, xp);
                    serverLevel.m_7967_(orb);
                }
            }
        }
    }

    public float getShadowRadius() {
        return 0.0F;
    }

    public boolean isPreventingPlayerRest(Player player) {
        return false;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Plays SPIRIT_DEATH at the cow's position before the parent runs; client levels get no
        // extra sound.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.SPIRIT_DEATH.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
        super.m_6667_(source);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // Other items reach the final PASS without calling super, so Cow's own interaction
        // handling never runs.
        if (itemStack.m_150930_(Items.f_42437_)) {
            if (!this.m_9236_().f_46443_) {
                long timeOfDay = this.m_9236_().m_46468_() % 24000;
                boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
                boolean isRaining = this.m_9236_().m_46471_();
                boolean isThundering = this.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;

                // An absent cow on the server ignores the item.
                if (!shouldBeVisible) {
                    return InteractionResult.PASS;
                }
            }

            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Captured before this entity is discarded so the new cow can copy its age and
                // baby state.
                int age = this.m_146764_();
                boolean isBaby = this.m_6162_();

                // An ordinary Cow of type f_20557_ placed at this entity's position with its
                // m_146908_ and m_146909_ rotation.
                Cow vanillaCow = new Cow(EntityType.f_20557_, serverLevel);
                vanillaCow.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());

                if (isBaby) {
                    vanillaCow.m_6863_(true);
                }
                // Applied after the baby flag, so the copied age is the last age value this code
                // sets.
                vanillaCow.m_146762_(age);

                // The new cow is added first, then this one is discarded; the effects below still
                // use this entity's coordinates.
                serverLevel.m_7967_(vanillaCow);
                this.m_142687_(Entity.RemovalReason.DISCARDED);

                // Players with the f_35937_ ability flag keep their item.
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }

                // The cured sound is picked the same way as the hurt sound, and the particle burst
                // after it is larger: 20 particles at speed 0.2.
                SoundEvent curedSound = this.f_19796_.m_188499_() ?
                        ModSounds.SPIRIT_CURED.get() :
                        ModSounds.SPIRIT_CURED2.get();
                serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        curedSound, SoundSource.NEUTRAL, 1.0F, 1.0F);

                serverLevel.m_8767_(ParticleTypes.f_123746_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() / 2,
                        this.m_20189_(), 20,
                        this.m_20205_() * 0.5, this.m_20206_() * 0.5, this.m_20205_() * 0.5,
                        0.2);

                return InteractionResult.SUCCESS;
            }

            // Client side: the item counts as used, but the server does the swap.
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

}
