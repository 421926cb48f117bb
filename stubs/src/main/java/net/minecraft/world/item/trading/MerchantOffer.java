// Stand-in for Minecraft 1.20.1 (not the game): a trade offer; it may reward experience.
package net.minecraft.world.item.trading;

public class MerchantOffer {
    private final boolean rewardExp;

    public MerchantOffer(boolean rewardExp) {
        this.rewardExp = rewardExp;
    }

    public boolean m_45383_() {
        return rewardExp;
    }
}
