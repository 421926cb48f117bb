/*
 * Starts the server once while capturing the log, then checks the common setup and config log
 * lines, the creative tabs' order and contents, the spirit types' health, the example block and
 * food item, the correction and rewriting of the config file, and that an entity type without
 * registered attributes fails to instantiate. TestGame.server keeps one server per JVM, so the
 * calls made inside tests return the instance from the @BeforeAll start instead of starting
 * another. The config test reloads configs, which resets Config's static fields for whatever test
 * runs after it.
 */
package net.teltelio.returnafterdeath;

import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.teltelio.returnafterdeath.entity.GhostPig;
import net.teltelio.returnafterdeath.entity.ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartServerTest {
    private static List<String> log;

    @BeforeAll
    static void start() {
        // log takes a Runnable, so the loader that server returns is discarded; only the output
        // printed while it starts is kept.
        log = TestGame.log(TestGame::server);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation(Returnafterdeath.MODID, path);
    }

    private static List<String> items(CreativeModeTab tab) {
        // The expected lists hold bare paths such as "example_block", so these checks rely on
        // toString of what m_41720_ returns giving the path without its namespace.
        return tab.getDisplayItems().stream().map(stack -> stack.m_41720_().toString()).toList();
    }

    private static CreativeModeTab tab(ResourceKey<CreativeModeTab> key) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key.location());
    }

    @Test
    void commonSetupLogsTheConfigValues() {
        assertEquals(1, frequency(log, "HELLO FROM COMMON SETUP"));
        // The test requires exactly two occurrences of this line, where the setup and server lines
        // each appear once.
        assertEquals(2, frequency(log, "DIRT BLOCK >> minecraft:dirt"));
        assertEquals(1, frequency(log, "The magic number is... 42"));
        // Exactly one "ITEM >> " line, so the default config holds one item, iron_ingot.
        assertEquals(List.of("ITEM >> iron_ingot"), log.stream().filter(line -> line.startsWith("ITEM >> ")).toList());
    }

    @Test
    void serverStartingIsLogged() {
        assertEquals(1, frequency(log, "HELLO from server starting"));
    }

    @Test
    void ghostsTabFollowsSpawnEggsWithTheEggsAndExampleBlockIsInBuildingBlocksOnly() {
        List<CreativeModeTab> tabs = TestGame.server().getTabs();
        CreativeModeTab ghosts = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("ghosts_tab"));
        // The ghosts tab must sit directly after the f_256731_ tab. If that tab were missing,
        // indexOf would give -1, and the check would then demand index 0.
        assertEquals(tabs.indexOf(tab(CreativeModeTabs.f_256731_)) + 1, tabs.indexOf(ghosts));
        assertEquals(ForgeRegistries.ITEMS.getValue(id("spirit_villager_spawn_egg")), ghosts.getIconItem().m_41720_());
        // On the server the title string is the raw translation key; the client test expects that
        // same key to translate to something else.
        assertEquals("itemGroup.village_spirits.spirits", ghosts.getDisplayName().getString());
        // List equality makes the order of the six eggs part of the check.
        assertEquals(List.of("spirit_villager_spawn_egg", "spirit_pig_spawn_egg", "spirit_sheep_spawn_egg", "spirit_cow_spawn_egg",
                "spirit_chicken_spawn_egg", "spirit_iron_golem_spawn_egg"), items(ghosts));
        for (CreativeModeTab tab : tabs) {
            // example_block must appear once in the f_256788_ tab and zero times in every other
            // tab, the ghosts tab included; the tab's name labels a failure.
            assertEquals(tab == tab(CreativeModeTabs.f_256788_) ? 1 : 0, frequency(items(tab), "example_block"), tab.getDisplayName().getString());
        }
    }

    @Test
    void eachSpiritTypeHasItsAttributesAndStartsAtFullHealth() {
        assertEquals(6, ModEntities.ENTITY_TYPES.getEntries().size());
        for (var type : ModEntities.ENTITY_TYPES.getEntries()) {
            // The cast demands that each type yields a LivingEntity for the server level.
            LivingEntity spirit = (LivingEntity) type.get().m_20615_(TestGame.server().getLevel());
            // Both values are 4.0F: the m_21233_ value and the current health, so each spirit
            // starts full.
            assertEquals(4.0F, spirit.m_21233_(), type.getId().toString());
            assertEquals(4.0F, spirit.getHealth(), type.getId().toString());
        }
    }

    @Test
    void exampleBlockHasItsItemAndExampleItemIsFood() {
        Block block = ForgeRegistries.BLOCKS.getValue(id("example_block"));
        assertNotNull(block);
        // The pattern match fails when the item is missing or is not a BlockItem, and identity
        // (==) requires the very block registered under the same id.
        assertTrue(ForgeRegistries.ITEMS.getValue(id("example_block")) instanceof BlockItem item && item.getBlock() == block);
        // FoodProperties is compared with equals against a freshly built instance.
        assertEquals(new FoodProperties(1, 2.0F, true), ForgeRegistries.ITEMS.getValue(id("example_item")).getFoodProperties());
    }

    @Test
    void badConfigValuesAreCorrectedAndAMissingFileIsWrittenWithDefaults() throws IOException {
        StandInLoader server = TestGame.server();
        Path file = TestGame.gameDir().resolve("config/village_spirits-common.toml");
        // Overwrites the common config with one valid change (logDirtBlock false), one value that
        // must be corrected back to 42, and an item id that does not resolve.
        Files.writeString(file, "logDirtBlock = false\nmagicNumber = -1\nitems = [\"village_spirits:no_such_item\"]\n");
        server.loadConfigs();
        assertFalse(Config.logDirtBlock);
        assertEquals(42, Config.magicNumber);
        assertEquals(Set.of(Items.IRON_INGOT), Config.items);
        String written = Files.readString(file);
        // After the reload the file itself is rewritten: the valid false survives, and the
        // corrected values replace the bad ones.
        assertTrue(written.contains("logDirtBlock = false") && written.contains("magicNumber = 42")
                && written.contains("items = [\"minecraft:iron_ingot\"]"), written);
        // Deleting the file and reloading must recreate it with defaults, shown by logDirtBlock
        // turning back to true.
        Files.delete(file);
        server.loadConfigs();
        assertTrue(Config.logDirtBlock);
        assertTrue(Files.readString(file).contains("logDirtBlock = true"));
    }

    @Test
    void anEntityTypeWithoutAttributesCannotBeCreated() {
        // Built with the builder alone, so no attributes exist for this type, and creating it must
        // throw IllegalStateException.
        EntityType<GhostPig> bare = EntityType.Builder.m_20704_(GhostPig::new, MobCategory.CREATURE).m_20712_("bare_spirit_pig");
        assertThrows(IllegalStateException.class, () -> bare.m_20615_(TestGame.server().getLevel()));
    }
}
