// Stand-in for Minecraft 1.20.1 (not the game): the vanilla villager, its data and its brain.
package net.minecraft.world.entity.npc;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private static final EntityDataAccessor<VillagerData> DATA_VILLAGER_DATA = SynchedEntityData.m_135353_(Villager.class, EntityDataSerializers.VILLAGER_DATA);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_35503_() {
        return Mob.createMobAttributes().m_22268_(Attributes.MOVEMENT_SPEED, 0.5).m_22268_(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_VILLAGER_DATA, new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1));
    }

    public VillagerData m_7141_() {
        return this.f_19804_.m_135370_(DATA_VILLAGER_DATA);
    }

    public void m_34375_(VillagerData data) {
        this.f_19804_.m_135381_(DATA_VILLAGER_DATA, data);
    }

    /** A new brain, without the old one's memories. */
    public void m_35483_(ServerLevel level) {
        // This stub only swaps in an empty brain, unlike Minecraft, whose refresh stops the old
        // brain's running behaviours, copies its memories across and registers the villager's
        // goals again.
        this.f_20939_ = new Brain<>();
    }

    @Override
    protected void ageBoundaryReached() {
        super.ageBoundaryReached();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            m_35483_(serverLevel);
        }
    }

    /** The plain villager's trade reward is left out of the stand-in. */
    @Override
    protected void m_8058_(MerchantOffer offer) {
    }
}
