/*
 * Checks a spirit's life cycle: damage taken only when visible, death with a delayed sound and
 * seven XP split into orbs, curing back into the vanilla superclass with age and villager data
 * kept, item use in survival versus creative, XP from feeding the villager spirit, and XP orbs
 * from rewarding trades. Most tests take a level from VisibilityTickTest.fresh and spawn at x =
 * 5.0 through TestGame.spawn. They read the level's recorded sounds and particles by index,
 * starting from the sizes noted before the action. The cure helper runs the whole day-then-night
 * interaction and asserts on its effects.
 */
package net.teltelio.returnafterdeath.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.teltelio.returnafterdeath.TestGame;
import net.teltelio.returnafterdeath.sound.ModSounds;
import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

class SpiritLifeTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    static Stream<Named<Function<Level, Mob>>> ageable() {
        // The iron golem is excluded because the cure test casts every spirit to AgeableMob.
        return VisibilityTickTest.spirits().filter(kind -> !kind.getName().equals("iron_golem"));
    }

    static Stream<Item> soulBlocks() {
        // The two items that the feeding test hands to the villager spirit.
        return Stream.of(Items.f_42049_, Items.f_42050_);
    }

    private static Mob spawn(ServerLevel level, Function<Level, Mob> kind) {
        // x = 5.0 plus TestGame.spawn's fixed 64.0, 0.0, 90.0F and 10.0F are exactly the values
        // that cure expects the cured mob to take over.
        return TestGame.spawn(level, kind.apply(level), 5.0);
    }

    private static List<Integer> orbs(ServerLevel level) {
        // The value of every experience orb in the level; summing the list gives the XP dropped in
        // total.
        return level.getEntities().stream().filter(ExperienceOrb.class::isInstance).map(orb -> ((ExperienceOrb) orb).getValue()).toList();
    }

    private static long deathSounds(ServerLevel level) {
        // Counts the recorded SPIRIT_DEATH events, so tests compare a before-and-after difference
        // rather than an absolute total.
        return level.getSounds().stream().filter(sound -> sound.sound().equals(ModSounds.SPIRIT_DEATH.get())).count();
    }

    /** Hidden, the spirit's own interaction passes; visible, the click cures it into the one mob it returns. */
    private static Entity cure(Mob spirit, Player player) {
        // Requires a level whose entity list holds only this spirit, because the check before the
        // click compares against a list of exactly one.
        ServerLevel level = (ServerLevel) spirit.m_9236_();
        level.m_8615_(TestGame.DAY);
        assertEquals(InteractionResult.PASS, spirit.m_6096_(player, HAND));
        assertEquals(List.of(spirit), level.getEntities());
        level.m_8615_(TestGame.NIGHT);
        int sounds = level.getSounds().size();
        int particles = level.getParticles().size();
        // The click goes through the player at NIGHT. The spirit must be removed, and the single
        // remaining entity must stand at the spirit's position and rotation.
        assertEquals(InteractionResult.SUCCESS, player.m_36157_(spirit, HAND));
        assertTrue(spirit.isRemoved());
        assertEquals(1, level.getEntities().size());
        Entity cured = level.getEntities().get(0);
        assertEquals(List.of(5.0, 64.0, 0.0, 90.0F, 10.0F),
                List.of(cured.m_20185_(), cured.m_20186_(), cured.m_20189_(), cured.m_146908_(), cured.m_146909_()));
        // The first sound recorded after the click is one of the two cured sounds, and the first
        // new particle entry carries 20 particles.
        assertTrue(Set.of(ModSounds.SPIRIT_CURED.get(), ModSounds.SPIRIT_CURED2.get()).contains(level.getSounds().get(sounds).sound()));
        assertEquals(ParticleTypes.f_123746_, level.getParticles().get(particles).type());
        assertEquals(20, level.getParticles().get(particles).count());
        return cured;
    }

    @ParameterizedTest
    @MethodSource(VisibilityTickTest.SPIRITS)
    void visibleSpiritTakesDamageWithHurtSoundAndSoulsHiddenTakesNone(Function<Level, Mob> kind) {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
        Mob spirit = spawn(level, kind);
        Player player = TestGame.player(level, Items.AIR, 0);
        int sounds = level.getSounds().size();
        int particles = level.getParticles().size();
        // A bare-hand hit (AIR, count 0) takes health from 4.0 to 3.0, records one hurt sound, and
        // adds one particle entry of 10.
        player.attack(spirit);
        assertEquals(3.0F, spirit.getHealth());
        assertEquals(sounds + 1, level.getSounds().size());
        assertTrue(Set.of(ModSounds.SPIRIT_HURT.get(), ModSounds.SPIRIT_HURT2.get()).contains(level.getSounds().get(sounds).sound()));
        assertEquals(ParticleTypes.f_123746_, level.getParticles().get(particles).type());
        assertEquals(10, level.getParticles().get(particles).count());

        level.m_8615_(TestGame.DAY);
        // At DAY, m_6469_ reports false. Health stays 3.0, and the sound and particle lists grow
        // only by the earlier hit's single entry.
        assertFalse(spirit.m_6469_(new DamageSource("player", player), 1.0F));
        assertEquals(3.0F, spirit.getHealth());
        assertEquals(sounds + 1, level.getSounds().size());
        assertEquals(particles + 1, level.getParticles().size());
    }

    @ParameterizedTest
    @MethodSource(VisibilityTickTest.SPIRITS)
    void deadSpiritPlaysSpiritDeathAndDropsSevenXp(Function<Level, Mob> kind) {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
        Mob spirit = spawn(level, kind);
        Player player = TestGame.player(level, Items.AIR, 0);
        long before = deathSounds(level);
        // Four one-point hits empty the 4.0 health. The 15 ticks that follow cover the villager
        // spirit's delayed death sound, so each kind ends with exactly one new SPIRIT_DEATH.
        for (int hit = 0; hit < 4; hit++) {
            player.attack(spirit);
        }
        for (int tick = 0; tick < 15; tick++) {
            level.tick();
        }
        assertTrue(spirit.isRemoved());
        assertEquals(before + 1, deathSounds(level));
        assertEquals(7, orbs(level).stream().mapToInt(Integer::intValue).sum());
    }

    @Test
    void villagerSpiritDeathSoundComesOnItsFifteenthTick() {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
        GhostVillager spirit = TestGame.spawn(level, new GhostVillager(level), 5.0);
        long before = deathSounds(level);
        // Damage of 4.0 kills the villager spirit at once. Ticks 1 to 14 must stay silent, and the
        // 15th tick plays the sound.
        spirit.m_6469_(new DamageSource("generic", null), 4.0F);
        for (int tick = 1; tick < 15; tick++) {
            level.tick();
        }
        assertEquals(before, deathSounds(level));
        level.tick();
        assertEquals(before + 1, deathSounds(level));
    }

    @ParameterizedTest
    @MethodSource(VisibilityTickTest.SPIRITS)
    void sevenXpComeAsThreeToFiveOrbs(Function<Level, Mob> kind) {
        Set<Integer> orbCounts = new TreeSet<>();
        // Sixty deaths, each in its own fresh level: every death must drop 7 XP in total, and
        // across the runs the orb counts must come out as exactly 3, 4 and 5.
        for (int death = 0; death < 60; death++) {
            ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
            spawn(level, kind).m_6469_(new DamageSource("generic", null), 4.0F);
            assertEquals(7, orbs(level).stream().mapToInt(Integer::intValue).sum());
            orbCounts.add(orbs(level).size());
        }
        for (int tick = 0; tick < 15; tick++) {
            TestGame.level(TestGame.NIGHT).tick(); // plays the villager spirits' queued death sounds now
        }
        assertEquals(Set.of(3, 4, 5), orbCounts);
    }

    @ParameterizedTest
    @MethodSource("ageable")
    void cureTurnsTheSpiritBackIntoItsVanillaMobWithAgeAndData(Function<Level, Mob> kind) {
        VillagerData data = new VillagerData(VillagerType.DESERT, VillagerProfession.NONE, 3);
        // One adult age (6000) and one negative age (-12000). The cured mob must keep the same age
        // and report m_6162_ true only when the age is negative.
        for (int age : new int[] {6000, -12000}) {
            ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
            AgeableMob spirit = (AgeableMob) spawn(level, kind);
            spirit.m_146762_(age);
            if (spirit instanceof GhostVillager villager) {
                // Villager data (desert type, no profession, level 3) is set before the cure and
                // must come back unchanged.
                villager.m_34375_(data);
            }
            Entity cured = cure(spirit, TestGame.player(level, Items.f_42437_, 2));
            // The vanilla mob each spirit class extends
            assertEquals(spirit.getClass().getSuperclass(), cured.getClass());
            assertEquals(age, ((AgeableMob) cured).m_146764_());
            assertEquals(age < 0, ((AgeableMob) cured).m_6162_());
            if (cured instanceof Villager villager) {
                assertEquals(data, villager.m_7141_());
            }
        }
    }

    @Test
    void golemSpiritCureNeedsNoAge() {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
        GhostIronGolem spirit = TestGame.spawn(level, new GhostIronGolem(level), 5.0);
        // The golem has no age, so the test checks only that the cure returns exactly an
        // IronGolem.
        assertEquals(IronGolem.class, cure(spirit, TestGame.player(level, Items.f_42437_, 2)).getClass());
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void survivalUsesOneItemPerCureOrFeedingCreativeNone(boolean creative) {
        Player player = TestGame.player(TestGame.level(TestGame.NIGHT), Items.f_42437_, 7);
        // The flag that this test treats as creative mode.
        player.m_150110_().f_35937_ = creative;
        // Six cures from a stack of 7: survival must end with 1 item, creative keeps all 7, and
        // each cure also passes every assertion inside cure.
        VisibilityTickTest.spirits().forEach(kind -> cure(spawn(VisibilityTickTest.fresh(TestGame.NIGHT), kind.getPayload()), player));
        assertEquals(creative ? 7 : 1, player.m_21120_(HAND).getCount());

        ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
        player.setItemInHand(HAND, new ItemStack(Items.f_42049_, 2));
        // Feeding the villager spirit with 2 items leaves 1 in survival and 2 in creative.
        player.m_36157_(TestGame.spawn(level, new GhostVillager(level), 5.0), HAND);
        assertEquals(creative ? 2 : 1, player.m_21120_(HAND).getCount());
    }

    @ParameterizedTest
    @MethodSource("soulBlocks")
    void feedingTheVisibleVillagerSpiritSoulBlocksGivesXp(Item food) {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.DAY);
        GhostVillager spirit = TestGame.spawn(level, new GhostVillager(level), 5.0);
        Player player = TestGame.player(level, food, 64);
        // At DAY the interaction passes, and no XP is given.
        assertEquals(InteractionResult.PASS, spirit.m_6096_(player, HAND));
        assertEquals(0, player.getTotalExperience());

        level.m_8615_(TestGame.NIGHT);
        int sounds = level.getSounds().size();
        int particles = level.getParticles().size();
        assertEquals(InteractionResult.SUCCESS, player.m_36157_(spirit, HAND));
        assertEquals(sounds + 1, level.getSounds().size());
        assertEquals(8, level.getParticles().get(particles).count());
        // The first gain is the total after the first feeding, counted from 0 XP. Sixty more
        // feedings then record each difference, and the gains must be exactly 1, 2 and 3. The 61
        // items used fit in the stack of 64.
        Set<Integer> gains = new TreeSet<>(List.of(player.getTotalExperience()));
        for (int feeding = 0; feeding < 60; feeding++) {
            int xp = player.getTotalExperience();
            player.m_36157_(spirit, HAND);
            gains.add(player.getTotalExperience() - xp);
        }
        assertEquals(Set.of(1, 2, 3), gains);
    }

    @Test
    void tradeRewardingXpDropsAThreeToSixXpOrb() {
        ServerLevel level = VisibilityTickTest.fresh(TestGame.NIGHT);
        GhostVillager spirit = TestGame.spawn(level, new GhostVillager(level), 5.0);
        // A MerchantOffer(false) must drop no orb, while each MerchantOffer(true) drops exactly
        // one orb worth 3 to 6 XP; 60 trades are expected to show every one of those four values.
        spirit.m_6996_(new MerchantOffer(false));
        assertEquals(List.of(), orbs(level));
        for (int trade = 0; trade < 60; trade++) {
            spirit.m_6996_(new MerchantOffer(true));
        }
        assertEquals(60, orbs(level).size());
        assertEquals(Set.of(3, 4, 5, 6), new TreeSet<>(orbs(level)));
    }
}
