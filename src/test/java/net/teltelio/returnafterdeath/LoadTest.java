/*
 * Starts the test server, then checks the mod instance and the ids the mod added to each registry.
 */
package net.teltelio.returnafterdeath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Keeps only keys in the mod's namespace and joins their paths with single spaces in the order
     * getKeys yields, so the expected strings below also fix that order.
     */
    private static String modIds(ForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.getNamespace().equals(Returnafterdeath.MODID))
                .map(ResourceLocation::getPath).collect(Collectors.joining(" "));
    }

    @Test
    void loadingBuildsTheModAndFillsEachRegister() {
        assertTrue(TestGame.server().getMod() instanceof Returnafterdeath);
        assertEquals("example_block", modIds(ForgeRegistries.BLOCKS));
        assertEquals("example_block example_item spirit_villager_spawn_egg spirit_pig_spawn_egg spirit_sheep_spawn_egg"
                + " spirit_cow_spawn_egg spirit_chicken_spawn_egg spirit_iron_golem_spawn_egg", modIds(ForgeRegistries.ITEMS));
        assertEquals("spirit_villager spirit_pig spirit_sheep spirit_cow spirit_chicken spirit_iron_golem", modIds(ForgeRegistries.ENTITY_TYPES));
        // Split back into a list, so a failure shows which sound id differs.
        assertEquals(List.of("spirit_villager_death", "spirit_death", "spirit_hurt", "spirit_hurt2", "spirit_cured", "spirit_cured2"),
                List.of(modIds(ForgeRegistries.SOUND_EVENTS).split(" ")));
        assertEquals("ghosts_tab", modIds(BuiltInRegistries.CREATIVE_MODE_TAB));
        // The block stored under example_block must be the very object that the EXAMPLE_BLOCK
        // handle returns.
        assertEquals(Returnafterdeath.EXAMPLE_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(Returnafterdeath.MODID, "example_block")));
    }
}
