package net.teltelio.returnafterdeath.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.teltelio.returnafterdeath.entity.ModEntities;

/**
 * Spawn egg of the sheep spirit; the spirit handlers also use it on sheeps and their spirits.
 */
public class GhostSheepSpawnEgg extends ForgeSpawnEggItem {
    public GhostSheepSpawnEgg(Item.Properties properties) {
        super(ModEntities.SPIRIT_SHEEP, 0xF0F0F5, 0xA9B4C2, properties);
    }
}
