// Stand-in for Minecraft 1.20.1 (not the game): a level's entities, time and weather, and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Level {
    private static final Logger LOGGER = LoggerFactory.getLogger(Level.class);
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46468_() {
        return dayTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    /**
     * This stub always adds the entity and returns true, while Minecraft can refuse an entity, for
     * example one with a duplicate UUID, and then returns false.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.m_20191_().intersects(area)).toList();
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // This stub records and logs the sound rather than sending it to nearby players as
        // Minecraft does.
        sounds.add(new PlayedSound(sound, x, y, z));
        LOGGER.info("Sound {} at {}, {}, {}", sound.getLocation(), x, y, z);
    }

    public List<PlayedSound> getSounds() {
        return List.copyOf(sounds);
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z) {
    }
}
