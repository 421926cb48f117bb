/*
 * Checks per-spirit data behaviour over the kinds that VisibilityTickTest.spirits supplies: how
 * four entity flags and silence depend on DAY or NIGHT time, how the "Texture" string is written
 * into a tag and read back from one, and, for every kind except the villager, that only calm goal
 * classes remain, that wheat is rejected by m_6898_, and that m_29875_ holds for the sheep. Most
 * tests build spirits in the shared server level that TestGame.level sets to NIGHT with clear
 * weather; the flag test uses a level from VisibilityTickTest.fresh.
 */
package net.teltelio.returnafterdeath.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.teltelio.returnafterdeath.TestGame;
import org.junit.jupiter.api.Named;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class SpiritDataTest {
    static Stream<Arguments> textures() {
        // Pairs each kind with its expected default texture, e.g. the kind named "villager"
        // expects "spirit_villager".
        return VisibilityTickTest.spirits().map(kind -> arguments(kind, "spirit_" + kind.getName()));
    }

    static Stream<Named<Function<Level, Mob>>> animalsAndGolem() {
        // Every kind except the villager, which keeps goals beyond the calm set.
        return VisibilityTickTest.spirits().filter(kind -> !kind.getName().equals("villager"));
    }

    private static String texture(Mob spirit) {
        // Fills an empty tag through m_20240_ and reads its "Texture" string, so the default and
        // any loaded texture are observed exactly as written.
        return spirit.m_20240_(new CompoundTag()).m_128461_("Texture");
    }

    private static List<Boolean> invulnerablePushablePickableAttackable(Mob spirit) {
        // The order of the four flags is fixed, because the tests compare the result against
        // literal lists.
        return List.of(spirit.m_20147_(), spirit.m_6094_(), spirit.m_6087_(), spirit.m_6097_());
    }

    @ParameterizedTest
    @MethodSource(VisibilityTickTest.SPIRITS)
    void hiddenSpiritCannotBeTouchedAndEverySpiritIsSilent(Function<Level, Mob> kind) {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.DAY);
        Mob spirit = TestGame.spawn(level, kind.apply(level), 0.0);
        assertEquals(List.of(true, false, false, false), invulnerablePushablePickableAttackable(spirit));
        // No tick runs between the two checks, so the test requires the flags to follow the
        // level's current time on every call.
        level.m_8615_(TestGame.NIGHT);
        assertEquals(List.of(false, true, true, true), invulnerablePushablePickableAttackable(spirit));

        // The sound count is taken before stepping and before playing a sound directly; an
        // unchanged count proves both stay silent.
        int sounds = level.getSounds().size();
        spirit.step();
        spirit.m_5496_(SoundEvents.f_11871_, 1.0F, 1.0F);
        assertTrue(spirit.m_20067_());
        assertEquals(sounds, level.getSounds().size());
    }

    @ParameterizedTest
    @MethodSource("textures")
    void saveWritesTheTextureAndLoadReadsItBack(Function<Level, Mob> kind, String texture) {
        Level level = TestGame.level(TestGame.NIGHT);
        // A freshly constructed spirit already writes its default texture, before any tag is
        // loaded.
        assertEquals(texture, texture(kind.apply(level)));
        CompoundTag saved = new CompoundTag();
        saved.m_128359_("Texture", "spirit_custom");
        Mob spirit = kind.apply(level);
        // m_20258_ reads a tag holding only "Texture", and that value must replace the default.
        spirit.m_20258_(saved);
        assertEquals("spirit_custom", texture(spirit));
    }

    @ParameterizedTest
    @MethodSource("textures")
    void saveWithoutTextureKeepsTheDefault(Function<Level, Mob> kind, String texture) {
        Mob spirit = kind.apply(TestGame.level(TestGame.NIGHT));
        // An empty tag leaves the default in place instead of clearing it.
        spirit.m_20258_(new CompoundTag());
        assertEquals(texture, texture(spirit));
    }

    @ParameterizedTest
    @MethodSource("animalsAndGolem")
    void animalAndGolemSpiritsKeepOnlyCalmGoalsRefuseFoodAndTheSheepIsSheared(Function<Level, Mob> kind) {
        Mob spirit = kind.apply(TestGame.level(TestGame.NIGHT));
        // The check uses getClass, so only these exact classes count; a subclass of any of them
        // fails.
        Set<Class<?>> calm = Set.of(FloatGoal.class, PanicGoal.class, RandomStrollGoal.class, LookAtPlayerGoal.class,
                RandomLookAroundGoal.class);
        List<WrappedGoal> goals = spirit.f_21345_.getAvailableGoals();
        // A non-empty list keeps the per-goal check below from passing vacuously.
        assertFalse(goals.isEmpty());
        goals.forEach(goal -> assertTrue(calm.contains(goal.getGoal().getClass()), goal.toString()));
        // The guards apply the wheat check only to Animal kinds (the iron golem skips it) and the
        // m_29875_ check only to the sheep.
        if (spirit instanceof Animal animal) {
            assertFalse(animal.m_6898_(new ItemStack(Items.WHEAT)));
        }
        if (spirit instanceof Sheep sheep) {
            assertTrue(sheep.m_29875_());
        }
    }
}
