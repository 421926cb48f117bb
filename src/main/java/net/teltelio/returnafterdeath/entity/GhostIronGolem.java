/*
 * Defines an iron golem variant whose behaviour depends on a visibility window that each check
 * recomputes from the level's day time and two weather flags: day time modulo 24000 in [13000,
 * 23000), or either flag set. On every m_8119_ call, the server side applies or lifts a
 * never-ending invisibility effect, toggles AI and invulnerability, keeps a second endless effect
 * present, and clears non-player targets both on this golem and on mobs aiming at it. The damage,
 * push, pick, attack and interaction overrides each repeat the same window test, so all copies
 * must change together. Right-clicking with an enchanted golden apple while visible replaces this
 * entity with a plain iron golem. Death scatters 7 XP.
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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.teltelio.returnafterdeath.sound.ModSounds;

/**
 * Spirit Iron Golem - A peaceful ghost that won't attack mobs and is only visible and
 * damageable at night or during rain/thunder.
 */
public class GhostIronGolem extends IronGolem {

    /**
     * Synced string that starts as "spirit_iron_golem" and is written to saves
     * under the "Texture" key.
     */
    private static final EntityDataAccessor<String> DATA_TEXTURE = SynchedEntityData.m_135353_(GhostIronGolem.class, EntityDataSerializers.f_135030_);

    public GhostIronGolem(EntityType<? extends IronGolem> entityType, Level level) {
        super(entityType, level);
        // Start at full health
        this.m_21153_(this.m_21233_());
    }

    public GhostIronGolem(Level level) {
        // Delegates to the two-argument constructor with the type registered in ModEntities, so
        // both paths end with the health reset above.
        this(ModEntities.SPIRIT_IRON_GOLEM.get(), level);
    }

    public static AttributeSupplier.Builder m_28883_() {
        // Starts from IronGolem's own attribute builder and changes only the Attributes.f_22276_
        // value; every other attribute keeps the parent's setting.
        return IronGolem.m_28883_()
                .m_22268_(Attributes.f_22276_, 4.0D); // Very low max health
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the synced default; m_7378_ overwrites it only when a save has a Texture key,
        // so a save without the key keeps this string.
        this.f_19804_.m_135372_(DATA_TEXTURE, "spirit_iron_golem");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Written after the parent's data, so each save stores the value that m_7378_ reads back.
        compound.m_128359_("Texture", this.f_19804_.m_135370_(DATA_TEXTURE));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("Texture")) {
            this.f_19804_.m_135381_(DATA_TEXTURE, compound.m_128461_("Texture"));
        }
    }

    @Override
    protected void m_8099_() {
        // IMPORTANT: Only peaceful behaviors, no attack goals
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // super.m_8099_() is not called, so none of IronGolem's own goal or target registrations
        // run and only these four goals exist; 0.6 is the speed passed to RandomStrollGoal.
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // IMPORTANT: No target selectors - won't actively seek anything
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // Worked example: a day time of 37500 gives 37500 % 24000 = 13500, inside [13000,
            // 23000), so the golem is visible; 23000 and 6000 fall outside and count as hidden
            // unless a weather flag is set.
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                    this.m_9236_().m_46471_() || this.m_9236_().m_46470_();

            // Visible at night or during rain/thunder, invisible otherwise
            if (isVisible) {
                // Server-side: Remove invisibility effect, re-enable AI and allow damage (authoritative)
                this.m_21195_(MobEffects.f_19609_);
                // These calls run on every pass, not only when the window flips, so the effect and
                // both flags are reasserted continuously.
                this.m_21557_(false);
                this.m_20331_(false);
            } else {
                // Server-side: Apply invisibility effect, disable AI and make invulnerable (authoritative)
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
                // The effect lasts Integer.MAX_VALUE with both boolean arguments false, and only
                // the visible branch above removes it.
                this.m_21557_(true);
                this.m_20331_(true);
            }

            // Maintain the permanent status effect (applied server-side, synced to client)
            if (!this.m_21023_(MobEffects.f_19591_)) {
                // Added only when missing, so an existing instance is not replaced on each pass.
                this.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
            }

            // Only players may stay targeted by this golem
            if (this.m_5448_() != null && !(this.m_5448_() instanceof Player)) {
                // Any non-player target is dropped on the next pass, whatever set it; a Player
                // target is kept.
                this.m_6710_(null);
            }

            // Also reset target for nearby non-player mobs targeting this golem (server-authoritative)
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Each pass scans living entities in this golem's box inflated by 32, and any
                // non-player Mob aiming at this golem has its target cleared; the cost grows with
                // the number of entities in that box.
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
        // On the server, being outside the window forces true; on the client, or when visible, the
        // parent's answer is returned.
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
        // Returns true unconditionally, with no window check.
        return true;
    }

    // Can't be pushed while invisible
    @Override
    public boolean m_6094_() {
        // Same window test as m_8119_; only the hidden server case changes the answer, to false.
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
        // Same pattern as m_6094_: false while hidden on the server, otherwise the parent decides.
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
        // The window is checked before super.m_6469_, so a hidden hit returns false with no health
        // change, sound or particles; on the client the parent is always consulted.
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
            // Sound and particles follow only a hit the parent accepted; m_188499_() chooses
            // between the two hurt sounds.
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
            // Centred at m_20186_() plus half of m_20206_(), with spreads of half the width and
            // height; the cure effect reuses this shape with 20 and 0.2 instead of 10 and 0.1.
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
        // Returns false while hidden on the server, so the hidden golem is excluded from whatever
        // consults this check.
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
        // Replaces the inherited body of m_21226_ entirely; on a client level nothing happens.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            int xpAmount = 7;
            int orbCount = 3 + this.f_19796_.m_188503_(3);
            int xpPerOrb = xpAmount / orbCount;
            int remainingXp = xpAmount % orbCount;
            for (int i = 0; i < orbCount; i++) {
                // The first remainingXp orbs get one extra point, so the total stays 7: 3 orbs
                // give 3,2,2; 4 give 2,2,2,1; 5 give 2,2,1,1,1. With at most 5 orbs, xpPerOrb is
                // at least 1, so every orb passes the check below.
                int xp = xpPerOrb + (i < remainingXp ? 1 : 0);
                if (xp > 0) {
                    // Each offset is (r - 0.5) * 0.5, so r = 0.9 shifts the orb by 0.2 on that
                    // axis; orbs spawn 0.5 above the entity's y.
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
        // The sound plays at the current position before super.m_6667_ runs; client calls go
        // straight to the parent.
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

    // IMPORTANT: Handle right-click with an Enchanted Golden Apple to cure into a normal iron golem
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The item is read from whichever hand triggered the call; any other item ends in PASS at
        // the bottom without calling the parent.
        ItemStack itemStack = player.m_21120_(hand);

        // Check if it's an Enchanted Golden Apple
        if (itemStack.m_150930_(Items.f_42437_)) {
            // Check visibility server-side
            if (!this.m_9236_().f_46443_) {
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isVisible = (dayTime >= 13000L && dayTime < 23000L) ||
                        this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
                if (!isVisible) {
                    // On the server, a hidden golem ignores the apple and the stack is left
                    // untouched; the client skips this test.
                    return InteractionResult.PASS;
                }
            }

            // Server-side: convert to vanilla iron golem
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Create normal iron golem
                IronGolem ironGolem = new IronGolem(
                        EntityType.f_20460_,
                        serverLevel
                );

                // Copy position and rotation
                ironGolem.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());

                // Add iron golem to world
                serverLevel.m_7967_(ironGolem);

                // Remove spirit iron golem
                this.m_142687_(Entity.RemovalReason.DISCARDED);

                // Consume apple
                if (!player.m_150110_().f_35937_) {
                    // Skipped when player.m_150110_().f_35937_ is true; otherwise exactly one item
                    // is removed from the held stack.
                    itemStack.m_41774_(1);
                }

                // Play random SPIRIT_CURED sound
                SoundEvent curedSound = this.f_19796_.m_188499_() ?
                        ModSounds.SPIRIT_CURED.get() :
                        ModSounds.SPIRIT_CURED2.get();
                // Only position and rotation carry over to the new golem; health, the Texture
                // value and other state are not copied. Sound and particles use the same
                // coordinates.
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

                // SUCCESS is returned only on the server path; a client-side call with the apple
                // returns CONSUME below without converting anything.
                return InteractionResult.SUCCESS;
            }

            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }
}
