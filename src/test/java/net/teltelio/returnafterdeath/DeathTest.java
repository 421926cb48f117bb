/*
 * Kills each vanilla kind and each spirit with a 1000-point generic hit and looks at what the
 * level gained. kill reports the entities added during the hit. The tests compare the new spirit's
 * type, place, health, age and villager data with the dead mob's, and check that a dying spirit
 * leaves no spirit behind.
 */
package net.teltelio.returnafterdeath;

import static net.teltelio.returnafterdeath.EventRulesTest.KINDS;
import static net.teltelio.returnafterdeath.EventRulesTest.added;
import static net.teltelio.returnafterdeath.EventRulesTest.place;
import static net.teltelio.returnafterdeath.EventRulesTest.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.teltelio.returnafterdeath.EventRulesTest.Kind;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Job 7: a dying villager, pig, sheep, cow, chicken or iron golem comes back as its spirit. */
class DeathTest {
    private static List<Entity> kill(Mob mob) {
        // A source with no entity and 1000 damage, more than any kind in KINDS has as health, so
        // one call kills.
        List<Entity> made = added((ServerLevel) mob.m_9236_(), () -> mob.m_6469_(new DamageSource("generic", null), 1000.0F));
        // Without this check, a mob that survived would yield an empty list and a misleading size
        // failure.
        assertTrue(mob.isRemoved());
        return made;
    }

    @Test
    void eachKindLeavesItsSpiritInItsPlaceWithItsAgeAtFullHealth() {
        ServerLevel level = TestGame.level(TestGame.DAY);
        for (Kind kind : KINDS) {
            // The kind paired with the golem spirit has no age and runs once with 0; every other
            // kind runs as an adult at 6000 and as a baby at -12000.
            for (int age : kind.vanilla() == EntityType.f_20460_ ? new int[] {0} : new int[] {6000, -12000}) {
                Mob mob = spawn(level, kind.vanilla(), 3.5);
                if (mob instanceof AgeableMob ageable) {
                    ageable.m_146762_(age);
                }
                List<Entity> made = kill(mob);
                assertEquals(1, made.size(), kind.vanilla().toString());
                Mob spirit = (Mob) made.get(0);
                assertSame(kind.spirit().get(), spirit.getType());
                assertEquals(place(mob), place(spirit));
                // Every spirit made by a death must have 4.0 health, whatever the dead mob had.
                assertEquals(4.0F, spirit.getHealth());
                assertEquals(age, spirit instanceof AgeableMob ageable ? ageable.m_146764_() : 0);
                // Age -12000 must give a baby spirit, and 6000 or 0 an adult.
                assertEquals(age < 0, spirit.m_6162_());
            }
        }
    }

    @Test
    void aDyingSpiritLeavesNoSpirit() {
        ServerLevel level = TestGame.level(TestGame.NIGHT);
        for (Kind kind : KINDS) {
            List<Entity> made = kill(spawn(level, kind.spirit().get(), 1));
            // Entities of other types may be added; only one of a spirit type fails the check.
            assertTrue(made.stream().noneMatch(e -> KINDS.stream().anyMatch(k -> k.spirit().get() == e.getType())), kind.spirit().getId().toString());
        }
    }

    // The spirit's own setter takes only data whose profession matches its own (NONE at first).
    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void aVillagersDataIsOfferedToTheSpiritsOwnSetter(boolean farmer) {
        ServerLevel level = TestGame.level(TestGame.DAY);
        VillagerData data = new VillagerData(VillagerType.DESERT, farmer ? VillagerProfession.FARMER : VillagerProfession.NONE, 3);
        Villager villager = (Villager) spawn(level, EntityType.f_20492_, 1);
        villager.m_34375_(data);
        Villager spirit = (Villager) kill(villager).get(0);
        // The NONE row is accepted, so the spirit reads back DESERT, NONE, 3; the FARMER row is
        // refused, and the spirit keeps PLAINS, NONE, 1.
        assertEquals(farmer ? new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1) : data, spirit.m_7141_());
    }
}
