// Stand-in for Minecraft 1.20.1 (not the game): fills the vanilla registries before mods load.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    public static void bootStrap() {
        // Only runs these classes' static setup; the game's also wraps standard output.
        for (Class<?> holder : new Class<?>[] { ForgeRegistries.class, BuiltInRegistries.class, Blocks.class, Items.class, EntityType.class, SoundEvents.class, CreativeModeTabs.class }) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
