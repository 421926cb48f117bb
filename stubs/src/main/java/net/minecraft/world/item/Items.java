// Stand-in for Minecraft 1.20.1 (not the game): the vanilla items in use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air");
    public static final Item WHEAT = register("wheat");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item f_42049_ = register("soul_sand");
    public static final Item f_42050_ = register("soul_soil");
    public static final Item f_42437_ = register("enchanted_golden_apple");

    private static Item register(String id) {
        // All of these are plain items here, without food or a block, unlike Minecraft's golden
        // apple and soul blocks.
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
