package net.teltelio.returnafterdeath.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.teltelio.returnafterdeath.entity.ModEntities;

/**
 * Spawn egg of the pig spirit; the spirit handlers also use it on pigs and their spirits.
 */
public class GhostPigSpawnEgg extends ForgeSpawnEggItem {
    public GhostPigSpawnEgg(Item.Properties properties) {
        super(ModEntities.SPIRIT_PIG, 0xE6E0EA, 0xB39DBD, properties);
    }
}
