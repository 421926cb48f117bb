/*
 * Checks that values written into the common config file reach the lines that server setup logs.
 */
package net.teltelio.returnafterdeath;

import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ConfigChangeTest {
    @Test
    void aChangedConfigFileChangesWhatCommonSetupLogs() throws IOException {
        // Creates the config directory first, because Files.writeString fails when the parent
        // directory is missing.
        Path file = Files.createDirectories(TestGame.gameDir().resolve("config")).resolve("village_spirits-common.toml");
        // magicNumberIntroduction is left out, so its default text plus 7 produces the expected
        // line below.
        Files.writeString(file, "logDirtBlock = false\nmagicNumber = 7\nitems = [\"minecraft:wheat\", \"minecraft:iron_ingot\"]\n");
        List<String> log = TestGame.log(TestGame::server);
        assertEquals(1, frequency(log, "DIRT BLOCK >> minecraft:dirt"));
        assertEquals(1, frequency(log, "The magic number is... 7"));
        assertEquals(Set.of("ITEM >> wheat", "ITEM >> iron_ingot"), log.stream().filter(line -> line.startsWith("ITEM >> ")).collect(Collectors.toSet()));
        // The set check alone would pass if a line were repeated; the count of 2 rules that out.
        assertEquals(2, log.stream().filter(line -> line.startsWith("ITEM >> ")).count());
    }
}
