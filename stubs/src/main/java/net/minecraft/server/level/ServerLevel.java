// Stand-in for Minecraft 1.20.1 (not the game): the server's level; it ticks its entities and sends particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerLevel extends Level {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerLevel.class);
    private final MinecraftServer server;
    private final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public void m_8615_(long time) {
        this.dayTime = time;
    }

    /**
     * Clear and weather durations are ignored here; the game stores them.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    /**
     * Returns the count here; the game returns how many players received the packet.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(type, count, x, y, z));
        LOGGER.info("{} particles {} at {}, {}, {}", count, type, x, y, z);
        return count;
    }

    public List<SentParticles> getParticles() {
        return List.copyOf(particles);
    }

    /** One game tick: the server's due tasks, the clock, then each entity still in the level. */
    public void tick() {
        server.tick();
        dayTime++;
        for (Entity entity : getEntities()) {
            if (!entity.isRemoved()) {
                entity.m_8119_();
            }
        }
    }

    public record SentParticles(ParticleOptions type, int count, double x, double y, double z) {
    }
}
