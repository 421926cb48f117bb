// Stand-in for Minecraft 1.20.1 (not the game): a trader; a finished trade rewards its experience.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public void m_6996_(MerchantOffer offer) {
        m_8058_(offer);
    }

    protected abstract void m_8058_(MerchantOffer offer);
}
