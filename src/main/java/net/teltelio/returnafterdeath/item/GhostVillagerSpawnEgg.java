package net.teltelio.returnafterdeath.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.teltelio.returnafterdeath.entity.ModEntities;

/**
 * Spawn egg of the villager spirit; the spirit handlers also use it on villagers and their spirits.
 */
public class GhostVillagerSpawnEgg extends ForgeSpawnEggItem {
    public GhostVillagerSpawnEgg(Item.Properties properties) {
        super(ModEntities.SPIRIT_VILLAGER, 0xC9D6DF, 0x6F8FAF, properties);
    }
}
