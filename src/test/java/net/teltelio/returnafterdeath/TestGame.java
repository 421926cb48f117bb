package net.teltelio.returnafterdeath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * The mod loaded once per JVM through the stand-in's start, as the registers require (the build
 * runs each test class in a JVM of its own), in a temporary game folder.
 */
public final class TestGame {
    public static final long DAY = 6000L;
    public static final long NIGHT = 18000L;
    private static Path gameDir;
    private static StandInLoader server;
    private static StandInLoader client;

    private TestGame() {
    }

    public static Path gameDir() {
        try {
            if (gameDir == null) {
                gameDir = Files.createTempDirectory("village_spirits");
                Path dir = gameDir;
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }));
            }
            return gameDir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static StandInLoader server() {
        try {
            if (server == null) {
                server = StandInLoader.startServer(gameDir());
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static StandInLoader client(String username) {
        try {
            if (client == null) {
                client = StandInLoader.startClient(gameDir(), username);
            }
            return client;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The messages logged while run ran: slf4j-simple writes to the System.err of the moment. */
    public static List<String> log(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            System.setErr(err);
            err.print(out.toString(StandardCharsets.UTF_8));
        }
        return out.toString(StandardCharsets.UTF_8).lines().map(line -> line.substring(line.indexOf(" - ") + 3)).toList();
    }

    /** The server's level at the given day time, clear weather. */
    public static ServerLevel level(long dayTime) {
        ServerLevel level = server().getLevel();
        level.m_8615_(dayTime);
        level.m_8606_(0, 0, false, false);
        return level;
    }

    /** An entity added to the level at a place of its own. */
    public static <T extends Entity> T spawn(ServerLevel level, T entity, double x) {
        entity.m_7678_(x, 64.0, 0.0, 90.0F, 10.0F);
        level.m_7967_(entity);
        return entity;
    }

    /** A survival player holding count of item in the main hand. */
    public static Player player(ServerLevel level, Item item, int count) {
        Player player = new Player(level, "Tester");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        return player;
    }
}
