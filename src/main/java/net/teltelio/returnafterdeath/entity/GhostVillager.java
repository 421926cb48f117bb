/*
 * A Villager subclass whose state follows world time and weather. The ghost counts as visible at
 * night (day-cycle ticks 13000 to 22999), in rain or in thunder, and as hidden otherwise. The
 * server-side tick applies or lifts the hidden state, and m_20147_, m_6094_, m_6087_, m_6469_,
 * m_6097_ and m_6071_ each recompute the same test on their own, so they agree within a tick. On
 * the client those checks are skipped and the methods defer to Villager. A synced texture string
 * is persisted under "Texture". Two items trade for XP, another turns the ghost back into a plain
 * Villager, and death plays a delayed sound.
 */
package net.teltelio.returnafterdeath.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.teltelio.returnafterdeath.sound.ModSounds;

public class GhostVillager extends Villager {
    
    /**
     * Synced string, defaulted to "spirit_villager" in m_8097_, written under "Texture" on save
     * and read back only when that key exists, so saves without it keep the default.
     */
    private static final EntityDataAccessor<String> DATA_TEXTURE = SynchedEntityData.m_135353_(GhostVillager.class, EntityDataSerializers.f_135030_);
    
    public GhostVillager(EntityType<? extends Villager> entityType, Level level) {
        super(entityType, level);
        this.m_21153_(this.m_21233_());
    }
    
    /**
     * Uses the registered SPIRIT_VILLAGER type, so it can run only after ModEntities.ENTITY_TYPES
     * has registered, since RegistryObject.get() needs a resolved entry.
     */
    public GhostVillager(Level level) {
        this(ModEntities.SPIRIT_VILLAGER.get(), level);
    }
    
    /**
     * Starts from Villager's attribute set and overrides the f_22276_ value. It hides Villager's
     * static method of the same name rather than overriding it.
     */
    public static AttributeSupplier.Builder m_35503_() {
        return Villager.m_35503_()
                .m_22268_(Attributes.f_22276_, 4.0); // 2 hearts (4 HP)
    }
    
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TEXTURE, "spirit_villager");
    }
    
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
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
        super.m_8099_();
    }
    
    @Override
    public VillagerData m_7141_() {
        return super.m_7141_();
    }
    
    @Override
    public void m_34375_(VillagerData data) {
        // Data whose m_35571_() differs from the current value is dropped silently, so only the
        // other parts of VillagerData can change. The cure path calls m_34375_ on a plain
        // Villager, which is not subject to this check.
        VillagerData currentData = this.m_7141_();
        if (currentData.m_35571_() != data.m_35571_()) {
            return;
        }
        super.m_34375_(data);
    }
    
    public boolean m_35506_() {
        return false;
    }
    
    public boolean isFood(ItemStack stack) {
        return false;
    }
    
    protected void m_8058_(MerchantOffer offer) {
        // super is not called, so this replaces the inherited handling entirely; the orb appears
        // half a block above the entity's position.
        if (offer.m_45383_()) {
            // Bound is exclusive, so this gives 3 to 6 XP.
            int xpAmount = 3 + this.f_19796_.m_188503_(4);
            this.m_9236_().m_7967_(new ExperienceOrb(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), xpAmount));
        }
    }
    
    @Override
    public void m_35483_(ServerLevel level) {
        // These three memories are cleared again every server tick and after damage, so clearing
        // them here only covers the moment of this call.
        super.m_35483_(level);
        
        // Clear AI memories to prevent sleeping, strolling, and trading
        if (this.f_20939_ != null) {
            this.f_20939_.m_21936_(MemoryModuleType.f_26381_);
            this.f_20939_.m_21936_(MemoryModuleType.f_26382_);
            this.f_20939_.m_21936_(MemoryModuleType.f_26383_);
        }
    }
    
    @Override
    public void m_8119_() {
        // super runs first so the memory clearing below removes whatever the inherited brain logic
        // just set. The f_26334_ removal on the next line runs on both client and server.
        super.m_8119_();
        if (this.f_20939_ != null && this.f_20939_.m_21874_(MemoryModuleType.f_26334_)) {
            this.f_20939_.m_21936_(MemoryModuleType.f_26334_);
        }
        
        if (!this.m_9236_().f_46443_) {
            // Example: a time of 37000 gives 37000 % 24000 = 13000, which counts as night, while
            // 30000 gives 6000, which is hidden unless it is raining or thundering.
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = dayTime >= 13000L && dayTime < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;
            // Shown at night or in bad weather; otherwise hidden, without AI and invulnerable
            if (shouldBeVisible) {
                this.m_21195_(MobEffects.f_19609_);
                this.m_21557_(false);
                this.m_20331_(false);
            } else {
                // Reapplied on every hidden tick with maximum duration and both flags false. The
                // else branch sets m_21557_ and m_20331_ to true, and the visible branch sets them
                // back to false.
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
                this.m_21557_(true);
                this.m_20331_(true);
            }
            // Added only when absent, so unlike the effect above it is not replaced each tick; it
            // is never removed here.
            if (!this.m_21023_(MobEffects.f_19591_)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
            }
            
            // Clear targets if we don't have a player target
            if (this.m_5448_() != null && !(this.m_5448_() instanceof Player)) {
                // Only non-player targets are dropped; a player target is kept.
                this.m_6710_(null);
            }
            
            // Clear any entities that might be targeting us to prevent mob attacks
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Scans every LivingEntity within 32 blocks each server tick, whether visible or
                // hidden, and makes any Mob aimed at this entity drop its target; cost grows with
                // the number of nearby entities.
                for (LivingEntity entity : serverLevel.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(32.0))) {
                    if (entity != this && !(entity instanceof Player)) {
                        if (entity instanceof Mob mob) {
                            if (mob.m_5448_() == this) {
                                mob.m_6710_(null);
                            }
                        }
                    }
                }
            }
            
            // Continuously clear AI memories to prevent sleeping, strolling, and trading
            if (this.f_20939_ != null) {
                // Same memory set as m_35483_, plus f_26334_; the presence checks on the last two
                // give the same result as unconditional removal.
                this.f_20939_.m_21936_(MemoryModuleType.f_26381_);
                this.f_20939_.m_21936_(MemoryModuleType.f_26382_);
                if (this.f_20939_.m_21874_(MemoryModuleType.f_26383_)) {
                    this.f_20939_.m_21936_(MemoryModuleType.f_26383_);
                }
                if (this.f_20939_.m_21874_(MemoryModuleType.f_26334_)) {
                    this.f_20939_.m_21936_(MemoryModuleType.f_26334_);
                }
            }
        }
    }
    
    @Override
    public boolean m_20147_() {
        // Invulnerable while hidden (clear daytime)
        if (!m_9236_().f_46443_) {
            // On the client this test is skipped, so the client always gets Villager's answer and
            // may disagree with the server during hidden periods.
            long dayTime = m_9236_().m_46468_() % 24000L;
            boolean isNight = dayTime >= 13000L && dayTime < 23000L;
            boolean isRaining = m_9236_().m_46471_();
            boolean isThundering = m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;
            if (!shouldBeVisible) {
                return true;
            }
        }
        return super.m_20147_();
    }
    
    public boolean m_20067_() {
        // Always silent
        return true;
    }
    
    @Override
    public boolean m_6094_() {
        // Not pushable while hidden (clear daytime)
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = dayTime >= 13000L && dayTime < 23000L;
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
        // Not pickable while hidden (clear daytime)
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = dayTime >= 13000L && dayTime < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            
            boolean shouldBeVisible = isNight || isRaining || isThundering;
            if (!shouldBeVisible) {
                return false;
            }
        }
        return super.m_6087_();
    }
    
    // Disable all sounds from the ghost
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Silence all sounds to prevent discovery by hostile mobs
    }
    
    protected void m_7355_(BlockPos pos, BlockState block) {
        // Silence footsteps to prevent discovery
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only allow taking damage during visible conditions
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = dayTime >= 13000L && dayTime < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;
            if (!shouldBeVisible) {
                return false; // Invulnerable when invisible
            }
        }
        // The hurt sound and particles run only when super reports the hit landed. The memory
        // clearing below runs on any visible server-side call, even when super returned false.
        boolean result = super.m_6469_(source, amount);
        // Add feedback when ghost takes damage
        if (result && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Play hurt sound (randomly selects one of the two hurt sounds)
            SoundEvent hurtSound = this.f_19796_.m_188499_() 
                ? ModSounds.SPIRIT_HURT.get()
                : ModSounds.SPIRIT_HURT2.get();
            serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                hurtSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
            
            // Spawn particle effects at entity location
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_(),
                10, // particle count
                this.m_20205_() * 0.5D, this.m_20206_() * 0.5D, this.m_20205_() * 0.5D, // spread
                0.1D); // speed
        }
        // Clear AI memories to prevent sleeping, strolling, and trading if attacked
        if (!this.m_9236_().f_46443_ && this.f_20939_ != null) {
            this.f_20939_.m_21936_(MemoryModuleType.f_26381_);
            this.f_20939_.m_21936_(MemoryModuleType.f_26382_);
            this.f_20939_.m_21936_(MemoryModuleType.f_26383_);
        }
        return result;
    }
    
    @Override
    public boolean m_6097_() {
        // Prevent mobs from targeting us
        if (!this.m_9236_().f_46443_) {
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            boolean isNight = dayTime >= 13000L && dayTime < 23000L;
            boolean isRaining = this.m_9236_().m_46471_();
            boolean isThundering = this.m_9236_().m_46470_();
            boolean shouldBeVisible = isNight || isRaining || isThundering;
            if (!shouldBeVisible) {
                return false; // Can't be targeted when invisible
            }
        }
        return super.m_6097_();
    }
    
    protected void m_21226_() {
        // Spawn fewer XP orbs (3-5 orbs)
        // Guaranteed drop: 7 XP
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        // Always drop 7 XP total
        int xpAmount = 7;
        // Split into 3-5 orbs
        int orbCount = 3 + this.f_19796_.m_188503_(3); // 3-5 orbs
        
        // Integer division spreads the 7 XP and hands the remainder to the first orbs. Three orbs
        // give 3,2,2, four give 2,2,2,1 and five give 2,2,1,1,1, so with 3 to 5 orbs each orb gets
        // at least 1.
        int xpPerOrb = xpAmount / orbCount;
        int remainingXp = xpAmount % orbCount;
        
        // Create orbs with slight spread from center
        for (int i = 0; i < orbCount; i++) {
            int xp = xpPerOrb + (i < remainingXp ? 1 : 0);
            if (xp > 0) {
                // Each offset falls in [-0.25, 0.25) around the entity's x and z.
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                ExperienceOrb orb = new ExperienceOrb(
                    serverLevel, this.m_20185_() + offsetX, this.m_20186_() + 0.5, this.m_20189_() + offsetZ, xp
                );
                serverLevel.m_7967_(orb);
            }
        }
    }
    
    public float getShadowRadius() {
        // Ghosts cast no shadow
        return 0.0F;
    }
    
    public boolean isPreventingPlayerRest(Player player) {
        // Ghosts never prevent sleep
        return false;
    }
    
    @Override
    public void m_6667_(DamageSource source) {
        // Add delay between hurt sound and death sound
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Schedule death sound to play after a short delay (15 ticks = 0.75 seconds)
            serverLevel.m_7654_().m_6937_(new TickTask(
                serverLevel.m_7654_().m_129921_() + 15,
                () -> {
                    serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.SPIRIT_DEATH.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
            ));
        }
        // Call super to handle the actual death
        super.m_6667_(source);
    }
    
    /**
     * super is never called, so items other than the three checked below return PASS and no
     * inherited villager interaction takes place.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        
        // Feeding one of these items gives the player a little XP
        if (itemStack.m_150930_(Items.f_42049_) || itemStack.m_150930_(Items.f_42050_)) {
            // Only allow interaction when visible
            if (!this.m_9236_().f_46443_) {
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = this.m_9236_().m_46471_();
                boolean isThundering = this.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    return InteractionResult.PASS;
                }
            }
            
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // A value from 1 to 3 is added straight to the player through m_6756_, so no orb
                // is spawned.
                int xpAmount = 1 + this.f_19796_.m_188503_(3); // 1-3 XP
                
                // Give XP directly to player
                player.m_6756_(xpAmount);
                
                // Play acceptance sound
                serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11871_, this.m_5720_(), 0.5F, 1.0F);
                
                // Consume item
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                
                // Spawn particle effects (acceptance indicator)
                serverLevel.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_(),
                    8, // particle count
                    this.m_20205_() * 0.4D, this.m_20206_() * 0.4D, this.m_20205_() * 0.4D, // spread
                    0.1D); // speed
                
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        
        // This item cures the ghost back into a normal villager
        if (itemStack.m_150930_(Items.f_42437_)) {
            // Only allow interaction when visible
            if (!this.m_9236_().f_46443_) {
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = this.m_9236_().m_46471_();
                boolean isThundering = this.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    return InteractionResult.PASS;
                }
            }
            
            // The profession data, age and baby flag are read before the ghost is removed, and the
            // new Villager's m_34375_ takes the data without the m_35571_ check that this class
            // applies.
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                // Preserve villager data before removing ghost
                VillagerData villagerData = this.m_7141_();
                int age = this.m_146764_();
                boolean isBaby = this.m_6162_();
                
                // Create normal villager with same position, rotation, and profession
                Villager villager = new Villager(EntityType.f_20492_, serverLevel);
                // Position and both rotation angles are copied so the replacement stands where the
                // ghost stood.
                villager.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                villager.m_34375_(villagerData);
                // The baby state is applied only when true, and before the age, so the age from
                // m_146762_ stands.
                if (isBaby) {
                    villager.m_6863_(true);
                }
                villager.m_146762_(age);
                
                // Add villager and remove ghost
                serverLevel.m_7967_(villager);
                this.m_142687_(Entity.RemovalReason.DISCARDED);
                
                // Consume item
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                
                // Play cure sound (randomly selects one of the two cured sounds)
                SoundEvent cureSound = this.f_19796_.m_188499_() 
                    ? ModSounds.SPIRIT_CURED.get()
                    : ModSounds.SPIRIT_CURED2.get();
                serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    cureSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
                
                // Spawn particle effects (cure indicator)
                serverLevel.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0D, this.m_20189_(),
                    20, // particle count
                    this.m_20205_() * 0.5D, this.m_20206_() * 0.5D, this.m_20205_() * 0.5D, // spread
                    0.2D); // speed
                
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        
        return InteractionResult.PASS;
    }
}
