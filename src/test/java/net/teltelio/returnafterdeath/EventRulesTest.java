/*
 * Holds the six kinds shared with the death and egg tests, helpers that spawn mobs, diff a level's
 * entities and read an entity's place, and a bus listener recording which right-clicks got
 * through. The tests check that clicks on spirits are cancelled outside the visibility window,
 * that only player or sourceless damage lowers a spirit's health, and that non-player mobs cannot
 * target a spirit while clearing a target still works.
 */
package net.teltelio.returnafterdeath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.RegistryObject;
import net.teltelio.returnafterdeath.entity.ModEntities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Jobs 9-11, and the kinds and helpers the death and egg tests share. */
class EventRulesTest {
    /**
     * Pairs a vanilla type with its spirit's type and egg; the spirit and egg are registry
     * handles, read through get only after the mod has loaded.
     */
    record Kind(EntityType<? extends Mob> vanilla, RegistryObject<? extends EntityType<? extends Mob>> spirit, RegistryObject<Item> egg) {
    }

    /**
     * Order matters: SpiritEggTest treats index 5 as the golem and the first five as the kinds
     * with babies.
     */
    static final List<Kind> KINDS = List.of(
            new Kind(EntityType.f_20492_, ModEntities.SPIRIT_VILLAGER, Returnafterdeath.SPIRIT_VILLAGER_SPAWN_EGG),
            new Kind(EntityType.f_20510_, ModEntities.SPIRIT_PIG, Returnafterdeath.SPIRIT_PIG_SPAWN_EGG),
            new Kind(EntityType.f_20520_, ModEntities.SPIRIT_SHEEP, Returnafterdeath.SPIRIT_SHEEP_SPAWN_EGG),
            new Kind(EntityType.f_20557_, ModEntities.SPIRIT_COW, Returnafterdeath.SPIRIT_COW_SPAWN_EGG),
            new Kind(EntityType.f_20555_, ModEntities.SPIRIT_CHICKEN, Returnafterdeath.SPIRIT_CHICKEN_SPAWN_EGG),
            new Kind(EntityType.f_20460_, ModEntities.SPIRIT_IRON_GOLEM, Returnafterdeath.SPIRIT_IRON_GOLEM_SPAWN_EGG));

    /** Targets whose right-click came through the mod's handler uncancelled (heard after it). */
    static final Set<Entity> GONE_ON = new HashSet<>();
    /**
     * Keeps the listener from being added more than once, since every test calls level.
     */
    private static boolean listening;

    /** The level with the mod loaded, and a listener after the mod's own. */
    static ServerLevel level(long dayTime) {
        ServerLevel level = TestGame.level(dayTime);
        // TestGame.level has already loaded the mod, so this listener comes after the mod's
        // handler. addListener with only a consumer does not receive cancelled events, so a
        // cancelled click never lands in GONE_ON.
        if (!listening) {
            listening = true;
            MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.EntityInteract event) -> GONE_ON.add(event.getTarget()));
        }
        return level;
    }

    static Mob spawn(ServerLevel level, EntityType<? extends Mob> type, double x) {
        return TestGame.spawn(level, type.m_20615_(level), x);
    }

    /** The entities the action adds to the level. */
    static List<Entity> added(ServerLevel level, Runnable action) {
        // The result is every entity present after the action and absent before it; a mob that the
        // action removes is never reported.
        List<Entity> before = level.getEntities();
        action.run();
        List<Entity> after = new ArrayList<>(level.getEntities());
        after.removeAll(before);
        return after;
    }

    static List<Object> place(Entity entity) {
        // The x, y and z values plus those of m_146908_ and m_146909_, in a list, so one
        // assertEquals compares all five.
        return List.of(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
    }

    // Job 9 and the visibility window: 13000..22999 of each day, or rain, or thunder.
    @ParameterizedTest
    @CsvSource({"6000,false,false,false", "12999,false,false,false", "13000,false,false,true", "22999,false,false,true",
            "23000,false,false,false", "36999,false,false,false", "37000,false,false,true", "46999,false,false,true",
            "47000,false,false,false", "6000,true,false,true", "6000,false,true,true"})
    void rightClicksOnHiddenSpiritsAreCancelledAndGoOnWhenVisible(long dayTime, boolean rain, boolean thunder, boolean visible) {
        // dayTime counts within each 24000-tick day: 37000 is 13000 into the second day, so
        // spirits are visible, while 47000 is 23000 in, so they are hidden; the rows at 6000 with
        // rain or thunder show that weather alone is enough.
        ServerLevel level = level(dayTime);
        level.m_8606_(0, 0, rain, thunder);
        Player player = new Player(level, "Tester");
        for (Kind kind : KINDS) {
            Mob spirit = spawn(level, kind.spirit().get(), 1);
            player.m_36157_(spirit, InteractionHand.MAIN_HAND);
            // A visible spirit's click passes the mod and reaches the listener; a hidden one is
            // cancelled first.
            assertEquals(visible, GONE_ON.contains(spirit), kind.spirit().getId() + " at " + dayTime);
        }
    }

    // Job 10: a living non-player's attack is cancelled; a player's or a sourceless one goes on.
    @ParameterizedTest
    @CsvSource({"mob,4.0", "none,3.0", "player,3.0"})
    void onlyPlayersAndSourcelessDamageHurtSpirits(String source, float health) {
        ServerLevel level = level(TestGame.NIGHT);
        Player player = new Player(level, "Tester");
        // The golem is never added to the level; it only serves as the attacking entity of the mob
        // source.
        Mob golem = EntityType.f_20460_.m_20615_(level);
        for (Kind kind : KINDS) {
            Mob spirit = spawn(level, kind.spirit().get(), 1);
            switch (source) {
                case "player" -> player.attack(spirit);
                case "mob" -> spirit.m_6469_(new DamageSource("mob", golem), 1.0F);
                default -> spirit.m_6469_(new DamageSource("generic", null), 1.0F);
            }
            // A spawned spirit has 4.0 health, so 4.0 means the hit was cancelled and 3.0 means
            // its one point landed.
            assertEquals(health, spirit.getHealth(), kind.spirit().getId().toString());
        }
    }

    // Job 11: a non-player mob cannot take a spirit as its target; other targets are its own.
    @Test
    void nonPlayerMobsCannotTargetSpirits() {
        ServerLevel level = level(TestGame.NIGHT);
        Mob golem = spawn(level, EntityType.f_20460_, 0);
        for (Kind kind : KINDS) {
            golem.m_6710_(spawn(level, kind.spirit().get(), 1));
            assertNull(golem.m_5448_(), kind.spirit().getId().toString());
        }
        Mob pig = spawn(level, EntityType.f_20510_, 2);
        golem.m_6710_(pig);
        // The pig is accepted, so the refusals above come from the targets being spirits, not from
        // the golem.
        assertSame(pig, golem.m_5448_());
    }

    // A null new target is never cancelled; the spirits' own tick relies on it to drop targets.
    @Test
    void clearingATargetAlwaysGoesThrough() {
        ServerLevel level = level(TestGame.NIGHT);
        for (Kind kind : KINDS) {
            Mob hunter = spawn(level, kind.spirit().get(), 0);
            Mob pig = spawn(level, EntityType.f_20510_, 1);
            // Setting a pig first gives the null call a target to clear, even though the hunter is
            // itself a non-player spirit.
            hunter.m_6710_(pig);
            hunter.m_6710_(null);
            assertNull(hunter.m_5448_(), kind.spirit().getId().toString());
        }
    }
}
