/*
 * Checks that the mod's registry handles throw on get before the mod loads and return values once
 * TestGame.server has run.
 */
package net.teltelio.returnafterdeath;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import net.minecraftforge.registries.RegistryObject;
import net.teltelio.returnafterdeath.entity.ModEntities;
import net.teltelio.returnafterdeath.sound.ModSounds;
import org.junit.jupiter.api.Test;

class RegistryObjectTest {
    @Test
    void getFailsBeforeItsRegisterRanAndWorksAfterTheLoad() {
        List<RegistryObject<?>> objects = List.of(Returnafterdeath.EXAMPLE_BLOCK, Returnafterdeath.EXAMPLE_ITEM,
                ModEntities.SPIRIT_VILLAGER, ModSounds.SPIRIT_DEATH, Returnafterdeath.GHOSTS_TAB);
        // This holds only if nothing in this run has loaded the mod yet; the message names the
        // failing handle's id.
        objects.forEach(object -> assertThrows(NullPointerException.class, object::get, object.getId().toString()));
        TestGame.server();
        objects.forEach(object -> assertNotNull(object.get()));
    }
}
