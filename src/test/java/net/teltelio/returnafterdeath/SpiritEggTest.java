/*
 * Uses spirit eggs on vanilla mobs, on spirits and on a block, and checks what each use adds, how
 * many eggs remain and whether the click went on. holding gives a player a stack of 5 eggs.
 * assertClickDid runs one click and reads its outcome through EventRulesTest's entity diff and the
 * GONE_ON listener. The tests walk KINDS, and the golem is handled on its own.
 */
package net.teltelio.returnafterdeath;

import static net.teltelio.returnafterdeath.EventRulesTest.GONE_ON;
import static net.teltelio.returnafterdeath.EventRulesTest.KINDS;
import static net.teltelio.returnafterdeath.EventRulesTest.added;
import static net.teltelio.returnafterdeath.EventRulesTest.level;
import static net.teltelio.returnafterdeath.EventRulesTest.place;
import static net.teltelio.returnafterdeath.EventRulesTest.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.teltelio.returnafterdeath.EventRulesTest.Kind;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Jobs 8 and 21: the spirit eggs on mobs and on blocks. */
class SpiritEggTest {
    /**
     * Relies on KINDS listing the iron golem last.
     */
    private static final Kind GOLEM = KINDS.get(5);

    private static Player holding(ServerLevel level, InteractionHand hand, Item egg, boolean creative) {
        Player player = new Player(level, "Tester");
        // Starting at 5 lets counts of 4 and then 3 show exactly one egg used per click.
        player.setItemInHand(hand, new ItemStack(egg, 5));
        player.m_150110_().f_35937_ = creative;
        return player;
    }

    private static void assertClickDid(Mob target, Player player, InteractionHand hand, int eggsLeft, Kind madeKind, boolean baby) {
        List<Entity> made = added((ServerLevel) target.m_9236_(), () -> player.m_36157_(target, hand));
        assertEquals(madeKind == null ? 0 : 1, made.size(), target.getType().toString());
        // A new spirit means the mod cancelled the click, so the target must be missing from
        // GONE_ON; no spirit means the click went on and the listener saw it.
        assertEquals(madeKind == null, GONE_ON.contains(target));
        assertEquals(eggsLeft, player.m_21120_(hand).getCount());
        if (madeKind != null) {
            Mob spirit = (Mob) made.get(0);
            assertSame(madeKind.spirit().get(), spirit.getType());
            assertEquals(place(target), place(spirit));
            // Full health here, unlike the 4.0 that a death leaves.
            assertEquals(spirit.m_21233_(), spirit.getHealth());
            assertEquals(baby, spirit.m_6162_());
            // A baby spirit reads -24000; adults and the ageless golem read 0.
            assertEquals(baby ? -24000 : 0, spirit instanceof AgeableMob ageable ? ageable.m_146764_() : 0);
        }
    }

    // Job 8: on an adult of its kind, or an adult spirit, the egg makes a baby spirit there; from the hand used.
    @ParameterizedTest
    @CsvSource({"MAIN_HAND,false", "MAIN_HAND,true", "OFF_HAND,false"})
    void eggOnAnAdultMakesABabySpiritThere(InteractionHand hand, boolean creative) {
        ServerLevel level = level(TestGame.DAY);
        // The golem kind, index 5, is left to its own test below.
        for (Kind kind : KINDS.subList(0, 5)) {
            Player player = holding(level, hand, kind.egg().get(), creative);
            // The same player clicks a vanilla adult and then a spirit adult, so a survival stack
            // goes from 5 to 4 to 3 and a creative one stays at 5.
            assertClickDid(spawn(level, kind.vanilla(), 1), player, hand, creative ? 5 : 4, kind, true);
            assertClickDid(spawn(level, kind.spirit().get(), 2), player, hand, creative ? 5 : 3, kind, true);
        }
    }

    // On a baby, vanilla or spirit, nothing happens and the click goes on, even on a hidden spirit.
    @Test
    void eggOnABabyDoesNothingAndTheClickGoesOn() {
        ServerLevel level = level(TestGame.DAY);
        for (Kind kind : KINDS.subList(0, 5)) {
            Player player = holding(level, InteractionHand.MAIN_HAND, kind.egg().get(), false);
            for (Mob baby : List.of(spawn(level, kind.vanilla(), 1), spawn(level, kind.spirit().get(), 2))) {
                // With the flag set by m_6863_(true), the click makes nothing and all 5 eggs
                // remain.
                baby.m_6863_(true);
                assertClickDid(baby, player, InteractionHand.MAIN_HAND, 5, null, false);
            }
        }
    }

    // Any golem, even one that says it is a baby, gives a full-size spirit; on a spirit golem the egg does nothing.
    @Test
    void golemEggSkipsTheBabyCheckAndDoesNothingOnASpiritGolem() {
        ServerLevel level = level(TestGame.DAY);
        Player player = holding(level, InteractionHand.MAIN_HAND, GOLEM.egg().get(), false);
        // The anonymous subclass answers true from m_6162_, the check assertClickDid reads as
        // baby, yet the golem egg still makes an adult spirit.
        IronGolem babyFlagged = TestGame.spawn(level, new IronGolem(EntityType.f_20460_, level) {
            @Override
            public boolean m_6162_() {
                return true;
            }
        }, 1);
        assertClickDid(babyFlagged, player, InteractionHand.MAIN_HAND, 4, GOLEM, false);
        // The stack stays at 4 from the click above: on a spirit golem nothing is made and the
        // click goes on.
        assertClickDid(spawn(level, GOLEM.spirit().get(), 2), player, InteractionHand.MAIN_HAND, 4, null, false);
    }

    // Job 21: through the egg's own entity type, one egg used unless creative.
    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void eggOnABlockSpawnsItsSpiritThere(boolean creative) {
        ServerLevel level = level(TestGame.DAY);
        // Unlike the mob clicks, all six kinds, the golem included, go through this block path.
        for (Kind kind : KINDS) {
            Player player = holding(level, InteractionHand.MAIN_HAND, kind.egg().get(), creative);
            UseOnContext use = new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(7, 64, -3));
            List<Entity> made = added(level, () -> kind.egg().get().m_6225_(use));
            assertEquals(1, made.size());
            assertSame(kind.spirit().get(), made.get(0).getType());
            // x and z land half a block in and y one block up from the clicked block: 7 + 0.5, 64
            // + 1 and -3 + 0.5 give 7.5, 65.0 and -2.5.
            assertEquals(List.of(7.5, 65.0, -2.5), place(made.get(0)).subList(0, 3));
            assertEquals(creative ? 5 : 4, player.m_21120_(InteractionHand.MAIN_HAND).getCount());
        }
    }
}
