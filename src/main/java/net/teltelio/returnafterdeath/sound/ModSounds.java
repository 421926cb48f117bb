/*
 * Declares the mod's custom sound events through a Forge deferred register under the
 * village_spirits namespace. Each RegistryObject holds a supplier that builds its SoundEvent only
 * once SOUND_EVENTS is attached to the mod event bus and registration runs, so calling get()
 * before then fails.
 */
package net.teltelio.returnafterdeath.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * The namespace given here must equal the one in each ResourceLocation below, so the registry
     * name and the event's own id agree.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS
            = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "village_spirits");

    /**
     * The registered name and the ResourceLocation path are the same string, so sound definitions
     * keyed by that id resolve to this event.
     */
    public static final RegistryObject<SoundEvent> SPIRIT_VILLAGER_DEATH
            = SOUND_EVENTS.register("spirit_villager_death",
            () -> SoundEvent.m_262824_(new ResourceLocation("village_spirits", "spirit_villager_death")));
    public static final RegistryObject<SoundEvent> SPIRIT_DEATH
            = SOUND_EVENTS.register("spirit_death",
            () -> SoundEvent.m_262824_(new ResourceLocation("village_spirits", "spirit_death")));
    public static final RegistryObject<SoundEvent> SPIRIT_HURT
            = SOUND_EVENTS.register("spirit_hurt",
            () -> SoundEvent.m_262824_(new ResourceLocation("village_spirits", "spirit_hurt")));
    /**
     * Each numbered variant is a separate event with its own id.
     */
    public static final RegistryObject<SoundEvent> SPIRIT_HURT2
            = SOUND_EVENTS.register("spirit_hurt2",
            () -> SoundEvent.m_262824_(new ResourceLocation("village_spirits", "spirit_hurt2")));
    public static final RegistryObject<SoundEvent> SPIRIT_CURED
            = SOUND_EVENTS.register("spirit_cured",
            () -> SoundEvent.m_262824_(new ResourceLocation("village_spirits", "spirit_cured")));
    public static final RegistryObject<SoundEvent> SPIRIT_CURED2
            = SOUND_EVENTS.register("spirit_cured2",
            () -> SoundEvent.m_262824_(new ResourceLocation("village_spirits", "spirit_cured2")));

}
