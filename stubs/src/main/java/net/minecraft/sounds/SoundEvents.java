// Stand-in for Minecraft 1.20.1 (not the game): the vanilla sound events the mod and the stand-in play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
    public static final SoundEvent STONE_STEP = register("block.stone.step");

    private static SoundEvent register(String id) {
        SoundEvent event = SoundEvent.m_262824_(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(event.getLocation(), event);
        return event;
    }
}
