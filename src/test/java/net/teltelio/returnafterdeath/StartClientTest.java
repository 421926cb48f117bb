/*
 * Starts the client once while capturing the log, then checks what that start produced: the setup
 * lines naming the user, a renderer and texture file for each spirit entity type, translations for
 * the tab, the mod's items and its entity types, item models for spawn eggs, and an existing sound
 * file for each mod sound event. The @BeforeAll start stores both the captured log and the client
 * in static fields that the tests read. TestGame.client keeps one client per JVM, so any later
 * call returns this same instance.
 */
package net.teltelio.returnafterdeath;

import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.teltelio.returnafterdeath.client.renderer.GhostPigRenderer;
import net.teltelio.returnafterdeath.entity.ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartClientTest {
    private static final String MODID = Returnafterdeath.MODID;
    /**
     * Lines captured during the client start; TestGame.log cuts each line up to its first " - ",
     * so entries compare against bare messages.
     */
    private static List<String> log;
    /**
     * Assigned inside the logged lambda, so whatever the start prints lands in log.
     */
    private static StandInLoader client;

    @BeforeAll
    static void start() {
        log = TestGame.log(() -> client = TestGame.client("Alex"));
    }

    @Test
    void clientSetupLogsTheUserName() {
        // frequency counts whole equal entries, so a setup that ran twice, or a line with extra
        // text, fails here.
        assertEquals(1, frequency(log, "HELLO FROM CLIENT SETUP"));
        assertEquals(1, frequency(log, "MINECRAFT NAME >> Alex"));
    }

    @Test
    void eachSpiritTypeGetsARendererBakedFromItsLayerWithItsTexture() {
        // Six renderers, one per spirit type. The loop then expects each type's texture to be
        // <MODID>:textures/entity/<registry path>.png and to exist as a resource.
        assertEquals(6, client.getRenderers().size());
        for (var type : ModEntities.ENTITY_TYPES.getEntries()) {
            ResourceLocation texture = client.getTextures().get(type.get());
            assertEquals(new ResourceLocation(MODID, "textures/entity/" + type.getId().getPath() + ".png"), texture);
            // The texture's own string is the failure message, so a failing run names the missing
            // file.
            assertTrue(StandInLoader.resourceExists(texture), texture.toString());
        }
    }

    @Test
    void aRendererWhoseLayerWasNeverRegisteredFailsToBake() {
        // A Context built over an empty EntityModelSet holds no layers, so constructing the
        // renderer must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new GhostPigRenderer(new EntityRendererProvider.Context(new EntityModelSet(Map.of()))));
    }

    @Test
    void resourcesNameTheTabItemsAndEntitiesAndHoldModelsAndSounds() throws IOException {
        String tabTitle = Returnafterdeath.GHOSTS_TAB.get().getDisplayName().getString();
        // translate returns its input unchanged when there is no entry, so a different result
        // proves that the language file holds the tab title's key.
        assertNotEquals(tabTitle, client.translate(tabTitle));
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (id.getNamespace().equals(MODID)) {
                // Block items are looked up under "block." and all other items under "item.", e.g.
                // a BlockItem registered as example_block gives block.<MODID>.example_block.
                String key = (ForgeRegistries.ITEMS.getValue(id) instanceof BlockItem ? "block." : "item.") + MODID + "." + id.getPath();
                assertNotEquals(key, client.translate(key));
                // The implication only demands models/item/<path>.json for ids ending in
                // _spawn_egg; every other item passes this check.
                assertTrue(!id.getPath().endsWith("_spawn_egg") || StandInLoader.resourceExists(new ResourceLocation(MODID, "models/item/" + id.getPath() + ".json")), id.toString());
            }
        }
        for (var type : ModEntities.ENTITY_TYPES.getEntries()) {
            String key = "entity." + MODID + "." + type.getId().getPath();
            assertNotEquals(key, client.translate(key));
        }
        // No line beginning with "Missing " may appear while the client starts; the whole log
        // becomes the message.
        assertFalse(log.stream().anyMatch(line -> line.startsWith("Missing ")), log.toString());
        JsonObject sounds;
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/" + MODID + "/sounds.json"), StandardCharsets.UTF_8)) {
            sounds = new Gson().fromJson(reader, JsonObject.class);
        }
        int events = 0;
        for (SoundEvent event : ForgeRegistries.SOUND_EVENTS.getValues()) {
            if (event.getLocation().getNamespace().equals(MODID)) {
                events++;
                // Each mod event's path must be a top-level key of sounds.json. If the key is
                // absent, getAsJsonObject yields null and the chained call fails the test with an
                // exception.
                for (JsonElement sound : sounds.getAsJsonObject(event.getLocation().getPath()).getAsJsonArray("sounds")) {
                    // A name without a namespace falls back to minecraft; e.g. "a:b/c" is checked
                    // as a:sounds/b/c.ogg.
                    ResourceLocation file = new ResourceLocation(sound.getAsString());
                    assertTrue(StandInLoader.resourceExists(new ResourceLocation(file.getNamespace(), "sounds/" + file.getPath() + ".ogg")), file.toString());
                }
            }
        }
        // Exactly six sound events in the mod's namespace, each of them verified above.
        assertEquals(6, events);
    }
}
