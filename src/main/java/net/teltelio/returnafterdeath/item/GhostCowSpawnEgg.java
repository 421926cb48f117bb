package net.teltelio.returnafterdeath.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.teltelio.returnafterdeath.entity.ModEntities;

/**
 * Spawn egg of the cow spirit; the spirit handlers also use it on cows and their spirits.
 */
public class GhostCowSpawnEgg extends ForgeSpawnEggItem {
    public GhostCowSpawnEgg(Item.Properties properties) {
        super(ModEntities.SPIRIT_COW, 0xD8DCE3, 0x8A94A6, properties);
    }
}
