// Stand-in for Minecraft 1.20.1 (not the game): an entity's synced values, ids counted per class.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID_BY_CLASS = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    /** Ids follow the last one given to the class or its nearest superclass that has any. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> owner = clazz; owner != null; owner = owner.getSuperclass()) {
            if (LAST_ID_BY_CLASS.containsKey(owner)) {
                id = LAST_ID_BY_CLASS.get(owner) + 1;
                break;
            }
        }
        // Unlike the game, ids above 254 are not refused.
        LAST_ID_BY_CLASS.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Unknown data id " + key.getId());
        }
        return (T) values.get(key.getId());
    }

    /**
     * The game also flags the change for sending and tells the entity; this only stores it.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.getId(), value);
    }
}
