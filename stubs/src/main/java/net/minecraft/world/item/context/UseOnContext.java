// Stand-in for Minecraft 1.20.1 (not the game): a player using the item in a hand on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Level m_43725_, Player m_43723_, InteractionHand hand, BlockPos m_8083_) {
    public ItemStack m_43722_() {
        return m_43723_.m_21120_(hand);
    }
}
