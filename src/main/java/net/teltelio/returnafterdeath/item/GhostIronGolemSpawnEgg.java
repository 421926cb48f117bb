package net.teltelio.returnafterdeath.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.teltelio.returnafterdeath.entity.ModEntities;

/**
 * Spawn egg of the iron_golem spirit; the spirit handlers also use it on iron_golems and their spirits.
 */
public class GhostIronGolemSpawnEgg extends ForgeSpawnEggItem {
    public GhostIronGolemSpawnEgg(Item.Properties properties) {
        super(ModEntities.SPIRIT_IRON_GOLEM, 0xCFD8DC, 0x90A4AE, properties);
    }
}
