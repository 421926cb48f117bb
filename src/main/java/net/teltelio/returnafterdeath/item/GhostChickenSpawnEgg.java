package net.teltelio.returnafterdeath.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.teltelio.returnafterdeath.entity.ModEntities;

/**
 * Spawn egg of the chicken spirit; the spirit handlers also use it on chickens and their spirits.
 */
public class GhostChickenSpawnEgg extends ForgeSpawnEggItem {
    public GhostChickenSpawnEgg(Item.Properties properties) {
        super(ModEntities.SPIRIT_CHICKEN, 0xF5F7FA, 0xC0CCD8, properties);
    }
}
