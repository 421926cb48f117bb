/*
 * Registers six spirit spawn eggs, a creative tab that holds them, and the mod's entity types,
 * sounds and attributes. It then reacts to game events so that spirits of villagers, pigs, sheep,
 * cows, chickens and iron golems appear and behave apart from ordinary mobs. When one of those
 * mobs dies on the server, a spirit of the same kind takes its place with the same position and
 * rotation. Using a spirit egg on an adult of the matching kind spawns a baby spirit, while
 * spirits refuse interaction whenever shouldBeVisible says they are hidden. The damage and
 * targeting handlers share isSpirit to keep non-player mobs away from spirits, and the nested
 * client class binds each spirit type to its renderer and model layer.
 */
package net.teltelio.returnafterdeath;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.teltelio.returnafterdeath.client.model.GhostChickenModel;
import net.teltelio.returnafterdeath.client.model.GhostCowModel;
import net.teltelio.returnafterdeath.client.model.GhostIronGolemModel;
import net.teltelio.returnafterdeath.client.model.GhostPigModel;
import net.teltelio.returnafterdeath.client.model.GhostSheepModel;
import net.teltelio.returnafterdeath.client.model.GhostVillagerModel;
import net.teltelio.returnafterdeath.client.renderer.GhostChickenRenderer;
import net.teltelio.returnafterdeath.client.renderer.GhostCowRenderer;
import net.teltelio.returnafterdeath.client.renderer.GhostIronGolemRenderer;
import net.teltelio.returnafterdeath.client.renderer.GhostPigRenderer;
import net.teltelio.returnafterdeath.client.renderer.GhostSheepRenderer;
import net.teltelio.returnafterdeath.client.renderer.GhostVillagerRenderer;
import net.teltelio.returnafterdeath.entity.GhostChicken;
import net.teltelio.returnafterdeath.entity.GhostCow;
import net.teltelio.returnafterdeath.entity.GhostIronGolem;
import net.teltelio.returnafterdeath.entity.GhostPig;
import net.teltelio.returnafterdeath.entity.GhostSheep;
import net.teltelio.returnafterdeath.entity.GhostVillager;
import net.teltelio.returnafterdeath.entity.ModEntities;
import net.teltelio.returnafterdeath.item.GhostChickenSpawnEgg;
import net.teltelio.returnafterdeath.item.GhostCowSpawnEgg;
import net.teltelio.returnafterdeath.item.GhostIronGolemSpawnEgg;
import net.teltelio.returnafterdeath.item.GhostPigSpawnEgg;
import net.teltelio.returnafterdeath.item.GhostSheepSpawnEgg;
import net.teltelio.returnafterdeath.item.GhostVillagerSpawnEgg;
import net.teltelio.returnafterdeath.sound.ModSounds;

import org.slf4j.Logger;

/**
 * The loader builds this class once and passes in the mod event bus; the static registers and
 * holders below are tied to that bus in the constructor.
 */
@Mod(VillageSpiritsMod.MODID)
public class VillageSpiritsMod {
    /**
     * This id is the namespace for every item, tab and entity id here, for the tab title key and
     * for the client subscriber, so changing it changes all those ids.
     */
    public static final String MODID = "village_spirits";
    /**
     * The client subscriber also uses this logger.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers only record suppliers. Each object is built when its registry event
     * fires, which needs the register(modEventBus) calls in the constructor, so calling get() on a
     * holder any earlier fails.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /**
     * Custom creative tabs go through their own register because tabs are a registry of their own.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * The egg holders are typed as plain Item, so code that needs the egg class itself tests the
     * held stack's item with instanceof, as onEntityInteract does.
     */
    public static final DeferredHolder<Item, Item> SPIRIT_VILLAGER_SPAWN_EGG = ITEMS.register(
            "spirit_villager_spawn_egg", () -> new GhostVillagerSpawnEgg(new Item.Properties())
    );

    public static final DeferredHolder<Item, Item> SPIRIT_PIG_SPAWN_EGG = ITEMS.register(
            "spirit_pig_spawn_egg", () -> new GhostPigSpawnEgg(new Item.Properties())
    );

    public static final DeferredHolder<Item, Item> SPIRIT_SHEEP_SPAWN_EGG = ITEMS.register(
            "spirit_sheep_spawn_egg", () -> new GhostSheepSpawnEgg(new Item.Properties())
    );

    public static final DeferredHolder<Item, Item> SPIRIT_COW_SPAWN_EGG = ITEMS.register(
            "spirit_cow_spawn_egg", () -> new GhostCowSpawnEgg(new Item.Properties())
    );

    public static final DeferredHolder<Item, Item> SPIRIT_CHICKEN_SPAWN_EGG = ITEMS.register(
            "spirit_chicken_spawn_egg", () -> new GhostChickenSpawnEgg(new Item.Properties())
    );

    public static final DeferredHolder<Item, Item> SPIRIT_IRON_GOLEM_SPAWN_EGG = ITEMS.register(
            "spirit_iron_golem_spawn_egg", () -> new GhostIronGolemSpawnEgg(new Item.Properties())
    );

    /**
     * The tab is ordered after the vanilla spawn-egg tab. Its icon is a supplier, so the villager
     * spirit egg is only looked up once items exist, not while this field initialises. The title
     * key resolves to "itemGroup.village_spirits.spirits".
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GHOSTS_TAB = CREATIVE_MODE_TABS.register(
            "ghosts_tab", () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .icon(() -> SPIRIT_VILLAGER_SPAWN_EGG.get().getDefaultInstance())
                    .title(Component.translatable("itemGroup." + MODID + ".spirits"))
                    .displayItems((parameters, output) -> {
                        // The eggs appear in the tab in the same order as these accept calls.
                        output.accept(SPIRIT_VILLAGER_SPAWN_EGG.get());
                        output.accept(SPIRIT_PIG_SPAWN_EGG.get());
                        output.accept(SPIRIT_SHEEP_SPAWN_EGG.get());
                        output.accept(SPIRIT_COW_SPAWN_EGG.get());
                        output.accept(SPIRIT_CHICKEN_SPAWN_EGG.get());
                        output.accept(SPIRIT_IRON_GOLEM_SPAWN_EGG.get());
                    })
                    .build()
    );

    /**
     * Lifecycle and attribute listeners go on the mod bus, and the four deferred registers are
     * attached to that same bus so their entries get created.
     */
    public VillageSpiritsMod(IEventBus modEventBus) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onEntityAttributeCreation);

        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        // Registering this instance on the game bus activates the @SubscribeEvent instance methods
        // for death, interaction, damage and targeting; the static ClientModEvents class is found
        // separately through its own annotation.
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Runs once during common setup and only writes a log line.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Village Spirits common setup");
    }

    /**
     * Gives each of the six spirit types its attribute map. A custom living entity type with no
     * attributes registered here fails when it is created, so any new spirit type needs its own
     * line.
     */
    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.SPIRIT_VILLAGER.get(), GhostVillager.createAttributes().build());
        event.put(ModEntities.SPIRIT_PIG.get(), GhostPig.createAttributes().build());
        event.put(ModEntities.SPIRIT_SHEEP.get(), GhostSheep.createAttributes().build());
        event.put(ModEntities.SPIRIT_COW.get(), GhostCow.createAttributes().build());
        event.put(ModEntities.SPIRIT_CHICKEN.get(), GhostChicken.createAttributes().build());
        event.put(ModEntities.SPIRIT_IRON_GOLEM.get(), GhostIronGolem.createAttributes().build());
    }

    // A dying (non-spirit) mob leaves a spirit of the same kind at its position.
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Each of the six blocks below handles one kind. The instanceof exclusion keeps a dying
        // spirit of that kind from leaving yet another spirit, and only a server level spawns
        // anything, so the client does nothing here.
        if (event.getEntity() instanceof Villager villager && !(villager instanceof GhostVillager)) {
            if (villager.level() instanceof ServerLevel serverLevel) {
                // Age and baby state are read from the dying mob before the spirit is built, and
                // are applied to the spirit afterwards.
                int villagerAge = villager.getAge();
                boolean isBaby = villager.isBaby();

                GhostVillager ghostVillager = new GhostVillager(serverLevel);
                ghostVillager.moveTo(villager.getX(), villager.getY(), villager.getZ(), villager.getYRot(), villager.getXRot());
                // Copies the villager's type, profession and level, so the spirit of a dead
                // librarian looks like that librarian.
                ghostVillager.setVillagerData(villager.getVillagerData());

                // The spirit joins the world first; its baby flag, age and health are set
                // afterwards on the live entity.
                serverLevel.addFreshEntity(ghostVillager);

                if (isBaby) {
                    ghostVillager.setBaby(true);
                }
                // The dead mob's exact age is written over whatever setBaby left. A baby that died
                // at age -6000 still has 6000 ticks left to grow, and an adult keeps any positive
                // breeding cooldown it had.
                ghostVillager.setAge(villagerAge);

                // The spirit starts at full health no matter how much damage killed the mob.
                ghostVillager.setHealth(ghostVillager.getMaxHealth());
            }
        }

        // Works like the villager block, but without villager data.
        if (event.getEntity() instanceof Pig pig && !(pig instanceof GhostPig)) {
            if (pig.level() instanceof ServerLevel serverLevel) {
                int pigAge = pig.getAge();
                boolean isBaby = pig.isBaby();

                GhostPig ghostPig = new GhostPig(serverLevel);
                ghostPig.moveTo(pig.getX(), pig.getY(), pig.getZ(), pig.getYRot(), pig.getXRot());

                serverLevel.addFreshEntity(ghostPig);

                if (isBaby) {
                    ghostPig.setBaby(true);
                }
                ghostPig.setAge(pigAge);

                ghostPig.setHealth(ghostPig.getMaxHealth());
            }
        }

        // Only position, rotation, age and baby state carry over, so the dying sheep's colour and
        // sheared state are not copied.
        if (event.getEntity() instanceof Sheep sheep && !(sheep instanceof GhostSheep)) {
            if (sheep.level() instanceof ServerLevel serverLevel) {
                int sheepAge = sheep.getAge();
                boolean isBaby = sheep.isBaby();

                GhostSheep ghostSheep = new GhostSheep(serverLevel);
                ghostSheep.moveTo(sheep.getX(), sheep.getY(), sheep.getZ(), sheep.getYRot(), sheep.getXRot());

                serverLevel.addFreshEntity(ghostSheep);

                if (isBaby) {
                    ghostSheep.setBaby(true);
                }
                ghostSheep.setAge(sheepAge);

                ghostSheep.setHealth(ghostSheep.getMaxHealth());
            }
        }

        // Works like the pig block.
        if (event.getEntity() instanceof Cow cow && !(cow instanceof GhostCow)) {
            if (cow.level() instanceof ServerLevel serverLevel) {
                int cowAge = cow.getAge();
                boolean isBaby = cow.isBaby();

                GhostCow ghostCow = new GhostCow(serverLevel);
                ghostCow.moveTo(cow.getX(), cow.getY(), cow.getZ(), cow.getYRot(), cow.getXRot());

                serverLevel.addFreshEntity(ghostCow);

                if (isBaby) {
                    ghostCow.setBaby(true);
                }
                ghostCow.setAge(cowAge);

                ghostCow.setHealth(ghostCow.getMaxHealth());
            }
        }

        // Works like the pig block.
        if (event.getEntity() instanceof Chicken chicken && !(chicken instanceof GhostChicken)) {
            if (chicken.level() instanceof ServerLevel serverLevel) {
                int chickenAge = chicken.getAge();
                boolean isBaby = chicken.isBaby();

                GhostChicken ghostChicken = new GhostChicken(serverLevel);
                ghostChicken.moveTo(chicken.getX(), chicken.getY(), chicken.getZ(), chicken.getYRot(), chicken.getXRot());

                serverLevel.addFreshEntity(ghostChicken);

                if (isBaby) {
                    ghostChicken.setBaby(true);
                }
                ghostChicken.setAge(chickenAge);

                ghostChicken.setHealth(ghostChicken.getMaxHealth());
            }
        }

        // Iron golems have no age or baby state, so only position and rotation carry over before
        // health is filled.
        if (event.getEntity() instanceof IronGolem ironGolem && !(ironGolem instanceof GhostIronGolem)) {
            if (ironGolem.level() instanceof ServerLevel serverLevel) {
                GhostIronGolem ghostIronGolem = new GhostIronGolem(serverLevel);
                ghostIronGolem.moveTo(ironGolem.getX(), ironGolem.getY(), ironGolem.getZ(), ironGolem.getYRot(), ironGolem.getXRot());

                serverLevel.addFreshEntity(ghostIronGolem);
                ghostIronGolem.setHealth(ghostIronGolem.getMaxHealth());
            }
        }
    }

    // Using a spirit spawn egg on an adult of the matching kind spawns a baby spirit;
    // interacting with a spirit outside its visible time is blocked.
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Each kind has two branches. The first matches an ordinary mob when the hand holds that
        // kind's spirit egg. The else-if matches the spirit itself: with the egg it spawns a baby
        // spirit, and with anything else it blocks the interaction while spirits are hidden. A
        // baby target, or the client side, falls through without cancelling.
        if (event.getTarget() instanceof Villager villager &&
                !(villager instanceof GhostVillager) &&
                event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostVillagerSpawnEgg) {
            if (!villager.isBaby() && !villager.level().isClientSide) {
                if (villager.level() instanceof ServerLevel serverLevel) {
                    // Cancelling keeps the normal interaction, such as opening the trade screen,
                    // from running after the spirit spawns.
                    event.setCanceled(true);

                    GhostVillager ghostVillager = new GhostVillager(serverLevel);
                    ghostVillager.moveTo(villager.getX(), villager.getY(), villager.getZ(), villager.getYRot(), villager.getXRot());
                    ghostVillager.setVillagerData(villager.getVillagerData());
                    ghostVillager.setBaby(true);
                    // A negative age marks a baby that counts up toward zero, so -24000 ticks
                    // means one full in-game day before it grows up.
                    ghostVillager.setAge(-24000);

                    // Unlike onLivingDeath, here baby state and age are set before the entity is
                    // added.
                    serverLevel.addFreshEntity(ghostVillager);
                    ghostVillager.setHealth(ghostVillager.getMaxHealth());

                    // Players with instabuild, as in creative mode, keep the egg; everyone else
                    // loses one from the stack in the hand used.
                    if (!event.getEntity().getAbilities().instabuild) {
                        event.getEntity().getItemInHand(event.getHand()).shrink(1);
                    }
                }
            }
        } else if (event.getTarget() instanceof GhostVillager ghostVillager) {
            // An adult spirit with the matching egg yields a baby spirit with the same villager
            // data; the parent itself is left unchanged.
            if (event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostVillagerSpawnEgg) {
                if (!ghostVillager.isBaby() && !ghostVillager.level().isClientSide) {
                    if (ghostVillager.level() instanceof ServerLevel serverLevel) {
                        event.setCanceled(true);

                        GhostVillager newGhostVillager = new GhostVillager(serverLevel);
                        newGhostVillager.moveTo(ghostVillager.getX(), ghostVillager.getY(), ghostVillager.getZ(),
                                ghostVillager.getYRot(), ghostVillager.getXRot());
                        newGhostVillager.setVillagerData(ghostVillager.getVillagerData());
                        newGhostVillager.setBaby(true);
                        newGhostVillager.setAge(-24000);

                        serverLevel.addFreshEntity(newGhostVillager);
                        newGhostVillager.setHealth(newGhostVillager.getMaxHealth());

                        if (!event.getEntity().getAbilities().instabuild) {
                            event.getEntity().getItemInHand(event.getHand()).shrink(1);
                        }
                    }
                }
            } else if (!ghostVillager.level().isClientSide && !shouldBeVisible(ghostVillager.level())) {
                // This point is reached only on the server, with no villager spirit egg in hand,
                // when it is daytime and the weather is clear; cancelling makes the spirit ignore
                // the player.
                event.setCanceled(true);
            }
        }

        // This follows the same pattern as the villager branches, without villager data.
        if (event.getTarget() instanceof Pig pig &&
                !(pig instanceof GhostPig) &&
                event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostPigSpawnEgg) {
            if (!pig.isBaby() && !pig.level().isClientSide) {
                if (pig.level() instanceof ServerLevel serverLevel) {
                    event.setCanceled(true);

                    GhostPig ghostPig = new GhostPig(serverLevel);
                    ghostPig.moveTo(pig.getX(), pig.getY(), pig.getZ(), pig.getYRot(), pig.getXRot());
                    ghostPig.setBaby(true);
                    ghostPig.setAge(-24000);

                    serverLevel.addFreshEntity(ghostPig);
                    ghostPig.setHealth(ghostPig.getMaxHealth());

                    if (!event.getEntity().getAbilities().instabuild) {
                        event.getEntity().getItemInHand(event.getHand()).shrink(1);
                    }
                }
            }
        } else if (event.getTarget() instanceof GhostPig ghostPig) {
            // A matching egg on an adult spirit pig spawns a baby spirit pig at its position.
            if (event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostPigSpawnEgg) {
                if (!ghostPig.isBaby() && !ghostPig.level().isClientSide) {
                    if (ghostPig.level() instanceof ServerLevel serverLevel) {
                        event.setCanceled(true);

                        GhostPig newGhostPig = new GhostPig(serverLevel);
                        newGhostPig.moveTo(ghostPig.getX(), ghostPig.getY(), ghostPig.getZ(), ghostPig.getYRot(), ghostPig.getXRot());
                        newGhostPig.setBaby(true);
                        newGhostPig.setAge(-24000);

                        serverLevel.addFreshEntity(newGhostPig);
                        newGhostPig.setHealth(newGhostPig.getMaxHealth());

                        if (!event.getEntity().getAbilities().instabuild) {
                            event.getEntity().getItemInHand(event.getHand()).shrink(1);
                        }
                    }
                }
            } else if (!ghostPig.level().isClientSide && !shouldBeVisible(ghostPig.level())) {
                // Outside night and bad weather, interaction with the spirit pig is refused on the
                // server.
                event.setCanceled(true);
            }
        }

        // This follows the same pattern as the pig branches.
        if (event.getTarget() instanceof Sheep sheep &&
                !(sheep instanceof GhostSheep) &&
                event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostSheepSpawnEgg) {
            if (!sheep.isBaby() && !sheep.level().isClientSide) {
                if (sheep.level() instanceof ServerLevel serverLevel) {
                    event.setCanceled(true);

                    GhostSheep ghostSheep = new GhostSheep(serverLevel);
                    ghostSheep.moveTo(sheep.getX(), sheep.getY(), sheep.getZ(), sheep.getYRot(), sheep.getXRot());
                    ghostSheep.setBaby(true);
                    ghostSheep.setAge(-24000);

                    serverLevel.addFreshEntity(ghostSheep);
                    ghostSheep.setHealth(ghostSheep.getMaxHealth());

                    if (!event.getEntity().getAbilities().instabuild) {
                        event.getEntity().getItemInHand(event.getHand()).shrink(1);
                    }
                }
            }
        } else if (event.getTarget() instanceof GhostSheep ghostSheep) {
            if (event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostSheepSpawnEgg) {
                if (!ghostSheep.isBaby() && !ghostSheep.level().isClientSide) {
                    if (ghostSheep.level() instanceof ServerLevel serverLevel) {
                        event.setCanceled(true);

                        GhostSheep newGhostSheep = new GhostSheep(serverLevel);
                        newGhostSheep.moveTo(ghostSheep.getX(), ghostSheep.getY(), ghostSheep.getZ(),
                                ghostSheep.getYRot(), ghostSheep.getXRot());
                        newGhostSheep.setBaby(true);
                        newGhostSheep.setAge(-24000);

                        serverLevel.addFreshEntity(newGhostSheep);
                        newGhostSheep.setHealth(newGhostSheep.getMaxHealth());

                        if (!event.getEntity().getAbilities().instabuild) {
                            event.getEntity().getItemInHand(event.getHand()).shrink(1);
                        }
                    }
                }
            } else if (!ghostSheep.level().isClientSide && !shouldBeVisible(ghostSheep.level())) {
                // Hidden spirit sheep refuse interaction, shears included, because the whole
                // interaction is cancelled.
                event.setCanceled(true);
            }
        }

        // This follows the same pattern as the pig branches.
        if (event.getTarget() instanceof Cow cow &&
                !(cow instanceof GhostCow) &&
                event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostCowSpawnEgg) {
            if (!cow.isBaby() && !cow.level().isClientSide) {
                if (cow.level() instanceof ServerLevel serverLevel) {
                    event.setCanceled(true);

                    GhostCow ghostCow = new GhostCow(serverLevel);
                    ghostCow.moveTo(cow.getX(), cow.getY(), cow.getZ(), cow.getYRot(), cow.getXRot());
                    ghostCow.setBaby(true);
                    ghostCow.setAge(-24000);

                    serverLevel.addFreshEntity(ghostCow);
                    ghostCow.setHealth(ghostCow.getMaxHealth());

                    if (!event.getEntity().getAbilities().instabuild) {
                        event.getEntity().getItemInHand(event.getHand()).shrink(1);
                    }
                }
            }
        } else if (event.getTarget() instanceof GhostCow ghostCow) {
            if (event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostCowSpawnEgg) {
                if (!ghostCow.isBaby() && !ghostCow.level().isClientSide) {
                    if (ghostCow.level() instanceof ServerLevel serverLevel) {
                        event.setCanceled(true);

                        GhostCow newGhostCow = new GhostCow(serverLevel);
                        newGhostCow.moveTo(ghostCow.getX(), ghostCow.getY(), ghostCow.getZ(), ghostCow.getYRot(), ghostCow.getXRot());
                        newGhostCow.setBaby(true);
                        newGhostCow.setAge(-24000);

                        serverLevel.addFreshEntity(newGhostCow);
                        newGhostCow.setHealth(newGhostCow.getMaxHealth());

                        if (!event.getEntity().getAbilities().instabuild) {
                            event.getEntity().getItemInHand(event.getHand()).shrink(1);
                        }
                    }
                }
            } else if (!ghostCow.level().isClientSide && !shouldBeVisible(ghostCow.level())) {
                event.setCanceled(true);
            }
        }

        // This follows the same pattern as the pig branches.
        if (event.getTarget() instanceof Chicken chicken &&
                !(chicken instanceof GhostChicken) &&
                event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostChickenSpawnEgg) {
            if (!chicken.isBaby() && !chicken.level().isClientSide) {
                if (chicken.level() instanceof ServerLevel serverLevel) {
                    event.setCanceled(true);

                    GhostChicken ghostChicken = new GhostChicken(serverLevel);
                    ghostChicken.moveTo(chicken.getX(), chicken.getY(), chicken.getZ(), chicken.getYRot(), chicken.getXRot());
                    ghostChicken.setBaby(true);
                    ghostChicken.setAge(-24000);

                    serverLevel.addFreshEntity(ghostChicken);
                    ghostChicken.setHealth(ghostChicken.getMaxHealth());

                    if (!event.getEntity().getAbilities().instabuild) {
                        event.getEntity().getItemInHand(event.getHand()).shrink(1);
                    }
                }
            }
        } else if (event.getTarget() instanceof GhostChicken ghostChicken) {
            if (event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostChickenSpawnEgg) {
                if (!ghostChicken.isBaby() && !ghostChicken.level().isClientSide) {
                    if (ghostChicken.level() instanceof ServerLevel serverLevel) {
                        event.setCanceled(true);

                        GhostChicken newGhostChicken = new GhostChicken(serverLevel);
                        newGhostChicken.moveTo(ghostChicken.getX(), ghostChicken.getY(), ghostChicken.getZ(),
                                ghostChicken.getYRot(), ghostChicken.getXRot());
                        newGhostChicken.setBaby(true);
                        newGhostChicken.setAge(-24000);

                        serverLevel.addFreshEntity(newGhostChicken);
                        newGhostChicken.setHealth(newGhostChicken.getMaxHealth());

                        if (!event.getEntity().getAbilities().instabuild) {
                            event.getEntity().getItemInHand(event.getHand()).shrink(1);
                        }
                    }
                }
            } else if (!ghostChicken.level().isClientSide && !shouldBeVisible(ghostChicken.level())) {
                event.setCanceled(true);
            }
        }

        // The golem branch has no baby check, because golems have no age; any ordinary golem on
        // the server side spawns a full-grown spirit golem.
        if (event.getTarget() instanceof IronGolem ironGolem &&
                !(ironGolem instanceof GhostIronGolem) &&
                event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostIronGolemSpawnEgg) {
            if (!ironGolem.level().isClientSide) {
                if (ironGolem.level() instanceof ServerLevel serverLevel) {
                    event.setCanceled(true);

                    GhostIronGolem ghostIronGolem = new GhostIronGolem(serverLevel);
                    ghostIronGolem.moveTo(ironGolem.getX(), ironGolem.getY(), ironGolem.getZ(), ironGolem.getYRot(), ironGolem.getXRot());

                    // No baby flag or age is set, so the new spirit golem is an exact-size copy
                    // placed where the golem stands.
                    serverLevel.addFreshEntity(ghostIronGolem);
                    ghostIronGolem.setHealth(ghostIronGolem.getMaxHealth());

                    if (!event.getEntity().getAbilities().instabuild) {
                        event.getEntity().getItemInHand(event.getHand()).shrink(1);
                    }
                }
            }
        } else if (event.getTarget() instanceof GhostIronGolem ghostIronGolem) {
            // When a spirit golem is targeted with the golem spirit egg, this returns without
            // cancelling and before the visibility check: nothing spawns, and the interaction goes
            // ahead at any time of day.
            if (event.getEntity().getItemInHand(event.getHand()).getItem() instanceof GhostIronGolemSpawnEgg) {
                return;
            }
            if (!ghostIronGolem.level().isClientSide && !shouldBeVisible(ghostIronGolem.level())) {
                event.setCanceled(true);
            }
        }
    }

    // Spirits can only be hurt by players.
    @SubscribeEvent
    public void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        // Only the entity credited with the damage is checked. A skeleton's arrow is blocked
        // because its source entity is the skeleton, while fall, fire or drowning damage has no
        // source entity and goes through, as does anything a player causes.
        if (isSpirit(event.getEntity())) {
            if (event.getSource().getEntity() instanceof LivingEntity attacker && !(attacker instanceof Player)) {
                event.setCanceled(true);
            }
        }
    }

    // Only players may target spirits.
    @SubscribeEvent
    public void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // A null new target means a mob is dropping its target. isSpirit(null) is false, so
        // clearing a target is never cancelled.
        if (isSpirit(event.getNewAboutToBeSetTarget()) && !(event.getEntity() instanceof Player)) {
            event.setCanceled(true);
        }
    }

    /**
     * The damage and targeting handlers both use this test, so any new spirit type must be added
     * here, or ordinary mobs can hurt and target it.
     */
    private static boolean isSpirit(Entity entity) {
        return entity instanceof GhostVillager
                || entity instanceof GhostPig
                || entity instanceof GhostSheep
                || entity instanceof GhostCow
                || entity instanceof GhostChicken
                || entity instanceof GhostIronGolem;
    }

    // Spirits are visible at night or during rain and thunderstorms.
    private static boolean shouldBeVisible(Level level) {
        // getDayTime keeps counting across days, so the remainder gives the time within the
        // current day. For example, 37000 becomes 13000, the first night tick, while 23000 already
        // counts as morning.
        long dayTime = level.getDayTime() % 24000;
        boolean isNight = dayTime >= 13000 && dayTime < 23000;
        // Rain and thunder are checked for the whole level, not at the spirit's position, so
        // spirits in a desert or snowy biome are also visible while it rains elsewhere.
        return isNight || level.isRaining() || level.isThundering();
    }


    /**
     * This class is subscribed on the mod bus only on the physical client, so the renderer and
     * model classes are never loaded on a dedicated server.
     */
    @EventBusSubscriber(modid = VillageSpiritsMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Runs once during client setup and only writes a log line.
            LOGGER.info("Village Spirits client setup");
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each spirit type gets a renderer factory. The client calls the factory later, when
            // it builds its entity renderers.
            event.registerEntityRenderer(ModEntities.SPIRIT_VILLAGER.get(), GhostVillagerRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_PIG.get(), GhostPigRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_SHEEP.get(), GhostSheepRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_COW.get(), GhostCowRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_CHICKEN.get(), GhostChickenRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_IRON_GOLEM.get(), GhostIronGolemRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each model's body layer is registered under its own LAYER_LOCATION, so a renderer
            // can bake the model from that location.
            event.registerLayerDefinition(GhostVillagerModel.LAYER_LOCATION, GhostVillagerModel::createBodyLayer);
            event.registerLayerDefinition(GhostPigModel.LAYER_LOCATION, GhostPigModel::createBodyLayer);
            event.registerLayerDefinition(GhostSheepModel.LAYER_LOCATION, GhostSheepModel::createBodyLayer);
            event.registerLayerDefinition(GhostCowModel.LAYER_LOCATION, GhostCowModel::createBodyLayer);
            event.registerLayerDefinition(GhostChickenModel.LAYER_LOCATION, GhostChickenModel::createBodyLayer);
            event.registerLayerDefinition(GhostIronGolemModel.LAYER_LOCATION, GhostIronGolemModel::createBodyLayer);
        }
    }
}
