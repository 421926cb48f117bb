// Stand-in for Minecraft 1.20.1 (not the game): an entity with a level, a place, synced data and the hooks the spirits override.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Keeps an entity's level, position, rotation, invulnerability and removal reason, runs the
 * synced-data hook from its constructor and leaves saving to subclasses.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean invulnerable;
    private RemovalReason removalReason;
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.create();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData();
        this.m_8097_();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public final double m_20185_() {
        return x;
    }

    public final double m_20186_() {
        return y;
    }

    public final double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public final float m_20205_() {
        return type.getWidth();
    }

    public final float m_20206_() {
        return type.getHeight();
    }

    /**
     * Built each call from the type's fixed size, so a baby gets the adult box; the game halves a
     * baby's size.
     */
    public final AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /**
     * Always false here, where the game reads the silent flag from synced data.
     */
    public boolean m_20067_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6097_() {
        return true;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** Plays through the level unless the entity is silent. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_()) {
            level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
        }
    }

    /**
     * Ignores the block and always plays a stone step; the game uses the block's own step sound.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(SoundEvents.STONE_STEP, 0.15F, 1.0F);
    }

    /** Takes a step onto the block below, with its step sound. */
    public void step() {
        m_7355_(new BlockPos((int) Math.floor(x), (int) Math.floor(y) - 1, (int) Math.floor(z)), null);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_8119_() {
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    protected abstract void m_8097_();

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    public CompoundTag m_20240_(CompoundTag tag) {
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7378_(tag);
    }

    public void m_142687_(RemovalReason reason) {
        this.removalReason = reason;
        level.removeEntity(this);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
