/*
 * Checks what one level tick does to a ghost mob, the spirit, for each of the six kinds from
 * spirits(), depending on the level's time and weather. Each test empties the shared level with
 * fresh, spawns the spirit through TestGame, and sets the clock, the weather or the targets. It
 * then ticks and asserts on effects, AI, the m_20147_ flag and targets. By day the tick gives
 * f_19609_, stops AI and clears the targets of the spirit and of nearby hunters; night, or rain or
 * thunder alone, undoes that. A separate test checks that a tick wipes four of a villager spirit's
 * brain memories.
 */
package net.teltelio.returnafterdeath.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.teltelio.returnafterdeath.TestGame;
import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class VisibilityTickTest {
    static final String SPIRITS = "net.teltelio.returnafterdeath.entity.VisibilityTickTest#spirits";

    /**
     * Named wraps each constructor so parameterised runs show the kind; each run builds its own
     * mob in the given level.
     */
    static Stream<Named<Function<Level, Mob>>> spirits() {
        return Stream.of(Named.of("villager", GhostVillager::new), Named.of("pig", GhostPig::new),
                Named.of("sheep", GhostSheep::new), Named.of("cow", GhostCow::new),
                Named.of("chicken", GhostChicken::new), Named.of("iron_golem", GhostIronGolem::new));
    }

    /** The server's level at this day time, clear weather, emptied of what earlier tests left. */
    static ServerLevel fresh(long dayTime) {
        ServerLevel level = TestGame.level(dayTime);
        level.getEntities().forEach(level::removeEntity);
        return level;
    }

    /** A mob already aiming at a target; it sets it directly, as the mod stops a non-player taking a spirit. */
    static class Hunter extends Pig {
        /**
         * Both overrides go through this field, so a cleared target reads back as null.
         */
        private LivingEntity held;

        Hunter(Level level, LivingEntity target) {
            super(EntityType.f_20510_, level);
            held = target;
        }

        @Override
        public LivingEntity m_5448_() {
            return held;
        }

        @Override
        public void m_6710_(LivingEntity target) {
            held = target;
        }
    }

    @ParameterizedTest
    @MethodSource("spirits")
    void tickHidesTheSpiritByDayShowsItByNightAndDropsMobTargets(Function<Level, Mob> kind) {
        ServerLevel level = fresh(TestGame.DAY);
        Mob spirit = TestGame.spawn(level, kind.apply(level), 0.0);
        // Placed at 32.0 and 34.0, and the day tick clears only the nearer hunter's target, so the
        // range the tick acts over ends between these two placements.
        Hunter near = TestGame.spawn(level, new Hunter(level, spirit), 32.0);
        Hunter far = TestGame.spawn(level, new Hunter(level, spirit), 34.0);
        // A target pig never spawned in the level; the day tick must still drop it.
        spirit.m_6710_(new Pig(EntityType.f_20510_, level));
        level.tick();
        assertTrue(spirit.m_21023_(MobEffects.f_19609_));
        assertTrue(spirit.isNoAi());
        assertNull(spirit.m_5448_());
        assertNull(near.m_5448_());
        assertSame(spirit, far.m_5448_());
        // Only the clock moves here; no tick has run, so the next assert still sees the m_20147_
        // flag left by the day tick.
        level.m_8615_(TestGame.NIGHT);
        assertTrue(spirit.m_20147_(), "the hidden tick set the invulnerable flag");

        Player player = TestGame.player(level, Items.AIR, 0);
        // A player target, which the night tick keeps, unlike the pig the day tick dropped.
        spirit.m_6710_(player);
        level.tick();
        assertFalse(spirit.m_21023_(MobEffects.f_19609_));
        assertFalse(spirit.isNoAi());
        assertFalse(spirit.m_20147_());
        assertTrue(spirit.m_21023_(MobEffects.f_19591_));
        assertSame(player, spirit.m_5448_());
    }

    @Test
    void villagerSpiritTickErasesItsHostileMemories() {
        ServerLevel level = fresh(TestGame.NIGHT);
        GhostVillager spirit = TestGame.spawn(level, new GhostVillager(level), 0.0);
        Pig pig = new Pig(EntityType.f_20510_, level);
        Brain<?> brain = spirit.getBrain();
        // Four memories set on the brain, each of which m_21874_ must report absent after one
        // night tick.
        brain.setMemory(MemoryModuleType.f_26381_, new DamageSource("mob", pig));
        brain.setMemory(MemoryModuleType.f_26382_, pig);
        brain.setMemory(MemoryModuleType.f_26383_, pig);
        brain.setMemory(MemoryModuleType.f_26334_, UUID.randomUUID());
        level.tick();
        for (MemoryModuleType<?> memory : List.of(MemoryModuleType.f_26381_, MemoryModuleType.f_26382_,
                MemoryModuleType.f_26383_, MemoryModuleType.f_26334_)) {
            assertFalse(spirit.getBrain().m_21874_(memory), memory.toString());
        }
    }

    @ParameterizedTest
    @MethodSource("spirits")
    void rainOrThunderAloneShowsTheSpiritForTheTick(Function<Level, Mob> kind) {
        ServerLevel level = fresh(TestGame.DAY);
        Mob spirit = TestGame.spawn(level, kind.apply(level), 0.0);
        for (boolean rain : new boolean[] {true, false}) {
            // Clear weather first, so each pass starts from a day tick that puts f_19609_ on.
            level.m_8606_(0, 0, false, false);
            level.tick();
            assertTrue(spirit.m_21023_(MobEffects.f_19609_));
            // rain true gives rain without thunder, false gives thunder without rain; the two are
            // never set together.
            level.m_8606_(0, 0, rain, !rain);
            level.tick();
            String weather = rain ? "rain" : "thunder";
            assertFalse(spirit.m_21023_(MobEffects.f_19609_), weather);
            assertFalse(spirit.isNoAi(), weather);
            assertFalse(spirit.m_20147_(), weather);
        }
    }
}
