/*
 * Sets up the mod and drives the ghost behaviour of six kinds of mob: villager, pig, sheep, cow,
 * chicken and iron golem. The constructor attaches deferred registers to the mod event bus: block,
 * item and tab registers declared here, and entity and sound registers from elsewhere. It also
 * hooks the loading listeners and puts this instance on the Forge game bus. From then on, a death
 * of one of the six kinds leaves a ghost of that kind in its place, and a matching spawn egg used
 * on a grown mob makes a ghost: a baby for five kinds, a plain one for the golem. Outside the
 * night window and without rain or thunder, server-side interactions with ghosts are cancelled,
 * and living non-players can neither hit ghosts nor pick them as targets. A nested client-only
 * class binds renderers and model layers to the ghost types.
 */
package net.teltelio.returnafterdeath;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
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

// The value here should match an entry in the META-INF/mods.toml file
@Mod(Returnafterdeath.MODID)
public class Returnafterdeath
{

    public static final String MODID = "village_spirits";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries added with register() only reach the game's block registry once this register is
     * attached to the mod bus in the constructor; until then each RegistryObject from it is empty.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    /**
     * Holds the example items and the six spawn eggs; attached to the mod bus in the constructor,
     * like BLOCKS.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * Holds the single creative tab GHOSTS_TAB, keyed by Registries.f_279569_.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The supplier runs when the block registry is filled, not when this class loads, so the Block
     * object does not exist before registration.
     */
    public static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)));

    /**
     * Calls EXAMPLE_BLOCK.get() inside the supplier, which works because Forge fills blocks before
     * items; calling get() eagerly at class load would fail since the block is not registered yet.
     */
    public static final RegistryObject<Item> EXAMPLE_BLOCK_ITEM = ITEMS.register("example_block", () -> new BlockItem(EXAMPLE_BLOCK.get(), new Item.Properties()));

    /**
     * A plain Item whose properties carry a FoodProperties value built by the builder chain with
     * the arguments 1 and 2f.
     */
    public static final RegistryObject<Item> EXAMPLE_ITEM = ITEMS.register("example_item", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38760_(1).m_38758_(2f).m_38767_())));

    /**
     * The spawn egg item classes matter beyond registration: onEntityInteract picks its branch by
     * testing the held item with instanceof against these classes, so each egg only acts on its
     * own kind.
     */
    public static final RegistryObject<Item> SPIRIT_VILLAGER_SPAWN_EGG = ITEMS.register("spirit_villager_spawn_egg",
            () -> new GhostVillagerSpawnEgg(new Item.Properties()));

    public static final RegistryObject<Item> SPIRIT_PIG_SPAWN_EGG = ITEMS.register("spirit_pig_spawn_egg",
            () -> new GhostPigSpawnEgg(new Item.Properties()));

    public static final RegistryObject<Item> SPIRIT_SHEEP_SPAWN_EGG = ITEMS.register("spirit_sheep_spawn_egg",
            () -> new GhostSheepSpawnEgg(new Item.Properties()));

    public static final RegistryObject<Item> SPIRIT_COW_SPAWN_EGG = ITEMS.register("spirit_cow_spawn_egg",
            () -> new GhostCowSpawnEgg(new Item.Properties()));

    public static final RegistryObject<Item> SPIRIT_CHICKEN_SPAWN_EGG = ITEMS.register("spirit_chicken_spawn_egg",
            () -> new GhostChickenSpawnEgg(new Item.Properties()));

    public static final RegistryObject<Item> SPIRIT_IRON_GOLEM_SPAWN_EGG = ITEMS.register("spirit_iron_golem_spawn_egg",
            () -> new GhostIronGolemSpawnEgg(new Item.Properties()));

    /**
     * Built lazily when the tab register fires; the icon supplier and the display lambda call
     * get() only when the game asks for them, after the items above exist.
     */
    public static final RegistryObject<CreativeModeTab> GHOSTS_TAB = CREATIVE_MODE_TABS.register("ghosts_tab",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> SPIRIT_VILLAGER_SPAWN_EGG.get().m_7968_())
                    .m_257941_(Component.m_237115_("itemGroup.village_spirits.spirits"))
                    .m_257501_((parameters, output) -> {
                        // The six eggs are handed to output in this fixed order, one entry each;
                        // adding a new ghost kind means adding its egg here as well as in the item
                        // register.
                        output.m_246326_(SPIRIT_VILLAGER_SPAWN_EGG.get());
                        output.m_246326_(SPIRIT_PIG_SPAWN_EGG.get());
                        output.m_246326_(SPIRIT_SHEEP_SPAWN_EGG.get());
                        output.m_246326_(SPIRIT_COW_SPAWN_EGG.get());
                        output.m_246326_(SPIRIT_CHICKEN_SPAWN_EGG.get());
                        output.m_246326_(SPIRIT_IRON_GOLEM_SPAWN_EGG.get());
                    })
                    .m_257652_()
    );

    /**
     * Runs once when the mod loads; every register must be attached here, before the registry
     * events fire, or its entries are never created.
     */
    public Returnafterdeath()
    {
        // The mod bus carries loading and registry events, as opposed to the Forge game bus used
        // for in-game events further down.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // ModEntities and ModSounds are attached in the same step because
        // onEntityAttributeCreation and registerRenderers call ModEntities.SPIRIT_*.get(), which
        // needs the entity types already registered.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        // Registering the instance makes its non-static @SubscribeEvent methods receive game
        // events: server start, death, interaction, attack and target change; the static client
        // class is wired separately by its own annotation.
        MinecraftForge.EVENT_BUS.register(this);

        // addCreative and onEntityAttributeCreation listen on the mod bus because tab contents and
        // entity attributes are collected during loading, not during play.
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::onEntityAttributeCreation);

        // Registers Config.SPEC as the common config; commonSetup reads values from Config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Only logs: a startup line, the dirt block's registry key, and values read from Config; it
     * changes no state.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {

        LOGGER.info("HELLO FROM COMMON SETUP");
        LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        // Logs the dirt key again only when Config.logDirtBlock is true; the line above logs it
        // regardless.
        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        // Plain string concatenation, so the number is appended directly after the introduction
        // text with nothing between.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        // Guards against Config.items being null, which would otherwise make forEach throw; an
        // empty list simply logs nothing.
        if (Config.items != null) {
            Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
        }
    }

    /**
     * Living entity types must have an attribute set supplied through this event; each pair
     * matches a ghost type with the builder from the ghost class, and m_22265_ is called on each
     * builder before it is stored.
     */
    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // If a pairing here used the wrong ghost class, that type would get another mob's
        // attribute set, so keep each line's type and class matched.
        event.put(ModEntities.SPIRIT_VILLAGER.get(), GhostVillager.m_35503_().m_22265_());
        event.put(ModEntities.SPIRIT_PIG.get(), GhostPig.m_29503_().m_22265_());
        event.put(ModEntities.SPIRIT_SHEEP.get(), GhostSheep.m_29873_().m_22265_());
        event.put(ModEntities.SPIRIT_COW.get(), GhostCow.m_28307_().m_22265_());
        event.put(ModEntities.SPIRIT_CHICKEN.get(), GhostChicken.m_28263_().m_22265_());
        event.put(ModEntities.SPIRIT_IRON_GOLEM.get(), GhostIronGolem.m_28883_().m_22265_());
    }

    // Add the example block item to a vanilla creative tab
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // Only the tab whose key is CreativeModeTabs.f_256788_ receives the example block item;
        // the event fires once per tab and all other tabs pass through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256788_)
            event.accept(EXAMPLE_BLOCK_ITEM);
    }



    /**
     * Only logs; it receives the event because the constructor registered this instance on the
     * game bus.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Handles deaths of all six kinds in one handler. Each branch leaves a ghost
     * of the same kind where the entity died, and only on the server, because the ServerLevel
     * check fails for a client copy of the level.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Any return inside a branch leaves the whole method, so when a ghost dies the handler
        // stops at its own branch and no later branch is tried.
        if (event.getEntity() instanceof Villager villager) {
            // Don't spawn ghost from another ghost
            if (villager instanceof GhostVillager) {
                return; // Do nothing - ghosts don't spawn ghosts
            }
            // The instanceof pattern both filters out the client copy of the level and gives the
            // ServerLevel needed to construct and add the ghost.
            if (villager.m_9236_() instanceof ServerLevel villagerLevel) {
                // Get the age before spawning the ghost
                int villagerAge = villager.m_146764_();
                // Age and baby state are read from the dying villager before anything else
                // happens, so the values stored on the ghost are the ones the villager had at
                // death.
                boolean isBaby = villager.m_6162_();

                // The ghost is built in the same level and placed with the villager's three
                // coordinates plus the values of m_146908_ and m_146909_, so it appears exactly
                // where the villager fell.
                GhostVillager ghostVillager = new GhostVillager(villagerLevel);
                ghostVillager.m_7678_(villager.m_20185_(), villager.m_20186_(), villager.m_20189_(),
                        villager.m_146908_(), villager.m_146909_());

                // Copy the villager data of the original
                ghostVillager.m_34375_(villager.m_7141_());

                // Spawn the ghost first
                villagerLevel.m_7967_(ghostVillager);

                // If the original was a baby, ensure the ghost is also a baby
                if (isBaby) {
                    // The baby flag is only set when the original was a baby; a grown villager
                    // leaves the ghost at its default.
                    ghostVillager.m_6863_(true);
                }

                // Set the age to match the villager
                ghostVillager.m_146762_(villagerAge);

                // Runs after the age is written, once the ghost is in the level; the saved age was
                // applied just before, so a villager with age 500 yields a ghost with age 500.
                ghostVillager.m_21153_(ghostVillager.m_21233_()); // Heal to full
                // One log line per ghost spawned, which makes death handling easy to trace in the
                // server log.
                LOGGER.info("Ghost Villager spawned at death location");
            }
        }

        // Same sequence as the villager branch, without the villager data copy: capture age and
        // baby flag, place, spawn, then restore baby flag and age.
        if (event.getEntity() instanceof Pig pig) {
            // Don't spawn ghost from another ghost
            if (pig instanceof GhostPig) {
                return; // Do nothing - ghosts don't spawn ghosts
            }
            // Client-side deaths fail this test, so only the server spawns a ghost pig and the
            // client receives it through normal entity syncing.
            if (pig.m_9236_() instanceof ServerLevel pigLevel) {
                // Get the age before spawning the ghost
                int pigAge = pig.m_146764_();
                boolean isBaby = pig.m_6162_();

                GhostPig ghostPig = new GhostPig(pigLevel);
                ghostPig.m_7678_(pig.m_20185_(), pig.m_20186_(), pig.m_20189_(),
                        pig.m_146908_(), pig.m_146909_());

                // Spawn the ghost first
                pigLevel.m_7967_(ghostPig);

                // If the original was a baby, ensure the ghost is also a baby
                if (isBaby) {
                    // As with the villager, the baby flag goes on only for a baby pig, and the
                    // saved age is written right after.
                    ghostPig.m_6863_(true);
                }

                // Set the age to match the pig
                ghostPig.m_146762_(pigAge);

                ghostPig.m_21153_(ghostPig.m_21233_()); // Heal to full
                LOGGER.info("Ghost Pig spawned at death location");
            }
        }

        // Same sequence as the pig branch, applied to sheep; the ghost's age follows the sheep's
        // age at death.
        if (event.getEntity() instanceof Sheep sheep) {
            // Don't spawn ghost from another ghost
            if (sheep instanceof GhostSheep) {
                return; // Do nothing - ghosts don't spawn ghosts
            }
            if (sheep.m_9236_() instanceof ServerLevel sheepLevel) {
                // Get the age before spawning the ghost
                int sheepAge = sheep.m_146764_();
                boolean isBaby = sheep.m_6162_();

                GhostSheep ghostSheep = new GhostSheep(sheepLevel);
                ghostSheep.m_7678_(sheep.m_20185_(), sheep.m_20186_(), sheep.m_20189_(),
                        sheep.m_146908_(), sheep.m_146909_());

                // Spawn the ghost first
                sheepLevel.m_7967_(ghostSheep);

                // If the original was a baby, ensure the ghost is also a baby
                if (isBaby) {
                    // Baby flag first, then the saved age, matching the order used in the other
                    // death branches.
                    ghostSheep.m_6863_(true);
                }

                // Set the age to match the sheep
                ghostSheep.m_146762_(sheepAge);

                ghostSheep.m_21153_(ghostSheep.m_21233_()); // Heal to full
                LOGGER.info("Ghost Sheep spawned at death location");
            }
        }

        // Same sequence as the pig branch, applied to cows.
        if (event.getEntity() instanceof Cow cow) {
            // Don't spawn ghost from another ghost
            if (cow instanceof GhostCow) {
                return; // Do nothing - ghosts don't spawn ghosts
            }
            if (cow.m_9236_() instanceof ServerLevel cowLevel) {
                // Get the age before spawning the ghost
                int cowAge = cow.m_146764_();
                boolean isBaby = cow.m_6162_();

                GhostCow ghostCow = new GhostCow(cowLevel);
                ghostCow.m_7678_(cow.m_20185_(), cow.m_20186_(), cow.m_20189_(),
                        cow.m_146908_(), cow.m_146909_());

                // Spawn the ghost first
                cowLevel.m_7967_(ghostCow);

                // If the original was a baby, ensure the ghost is also a baby
                if (isBaby) {
                    // Baby flag first, then the saved age.
                    ghostCow.m_6863_(true);
                }

                // Set the age to match the cow
                ghostCow.m_146762_(cowAge);

                ghostCow.m_21153_(ghostCow.m_21233_()); // Heal to full
                LOGGER.info("Ghost Cow spawned at death location");
            }
        }

        // Same sequence as the pig branch, applied to chickens.
        if (event.getEntity() instanceof Chicken chicken) {
            // Don't spawn ghost from another ghost
            if (chicken instanceof GhostChicken) {
                return; // Do nothing - ghosts don't spawn ghosts
            }
            if (chicken.m_9236_() instanceof ServerLevel chickenLevel) {
                // Get the age before spawning the ghost
                int chickenAge = chicken.m_146764_();
                boolean isBaby = chicken.m_6162_();

                GhostChicken ghostChicken = new GhostChicken(chickenLevel);
                ghostChicken.m_7678_(chicken.m_20185_(), chicken.m_20186_(), chicken.m_20189_(),
                        chicken.m_146908_(), chicken.m_146909_());

                // Spawn the ghost first
                chickenLevel.m_7967_(ghostChicken);

                // If the original was a baby, ensure the ghost is also a baby
                if (isBaby) {
                    // Baby flag first, then the saved age.
                    ghostChicken.m_6863_(true);
                }

                // Set the age to match the chicken
                ghostChicken.m_146762_(chickenAge);

                ghostChicken.m_21153_(ghostChicken.m_21233_()); // Heal to full
                LOGGER.info("Ghost Chicken spawned at death location");
            }
        }

        // The golem branch reads no age or baby flag and copies no data; only position, spawning
        // and health are handled.
        if (event.getEntity() instanceof IronGolem ironGolem) {
            // Don't spawn ghost from another ghost
            if (ironGolem instanceof GhostIronGolem) {
                return; // Do nothing - ghosts don't spawn ghosts
            }
            if (ironGolem.m_9236_() instanceof ServerLevel ironGolemLevel) {
                // Constructed in the golem's level and placed with the golem's coordinates and the
                // two values from m_146908_ and m_146909_.
                GhostIronGolem ghostIronGolem = new GhostIronGolem(ironGolemLevel);
                ghostIronGolem.m_7678_(ironGolem.m_20185_(), ironGolem.m_20186_(), ironGolem.m_20189_(),
                        ironGolem.m_146908_(), ironGolem.m_146909_());

                // Spawn the ghost
                ironGolemLevel.m_7967_(ghostIronGolem);
                // Full health is set after the ghost has been added to the level, as in the other
                // branches.
                ghostIronGolem.m_21153_(ghostIronGolem.m_21233_()); // Heal to full
                LOGGER.info("Ghost Iron Golem spawned at death location");
            }
        }
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Blocks run top to bottom; an ordinary target with its own egg ends in a return, a ghost
        // target skips its ordinary block and is handled by the ghost block that follows, and any
        // other target falls through every test and is left alone.
        if (event.getTarget() instanceof Villager villager) {
            // Don't spawn ghost from another ghost
            if (villager instanceof GhostVillager) {
                // Handled by the ghost villager check below
            } else if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostVillagerSpawnEgg) {
                // A baby villager, or this call on the client side of the level, gets no ghost;
                // the event is then not cancelled and the click is handled as usual.
                if (!villager.m_6162_() && !villager.m_9236_().f_46443_) {
                    if (villager.m_9236_() instanceof ServerLevel villagerLevel) {
                        // Cancelled before the ghost is made, so the click does not also go on to
                        // its normal handling once the egg has been used here.
                        event.setCanceled(true);

                        GhostVillager ghostVillager = new GhostVillager(villagerLevel);
                        ghostVillager.m_7678_(villager.m_20185_(), villager.m_20186_(), villager.m_20189_(),
                                villager.m_146908_(), villager.m_146909_());

                        // Copy the villager data of the original
                        ghostVillager.m_34375_(villager.m_7141_());

                        // Set the age to baby
                        ghostVillager.m_6863_(true);
                        // Unlike the death path, the baby flag and the age value -24000 are set
                        // before the ghost is added to the level.
                        ghostVillager.m_146762_(-24000);

                        villagerLevel.m_7967_(ghostVillager);
                        ghostVillager.m_21153_(ghostVillager.m_21233_()); // Heal to full

                        // When the m_150110_ flag f_35937_ is set, the egg stays in hand;
                        // otherwise a stack of 3 eggs drops to 2, and a single egg is used up.
                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        // Stops the method so no later block sees this click.
                        return;
                    }
                }
            }
        }

        // Ghost villager: the egg makes a baby ghost, otherwise it only reacts while visible
        if (event.getTarget() instanceof GhostVillager ghostVillager) {
            // The egg is checked before visibility, so a ghost can be given a baby even when the
            // visibility rule would otherwise cancel the click.
            if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostVillagerSpawnEgg) {
                // A baby ghost, or the client side, gets no new ghost; control then reaches the
                // return below without cancelling.
                if (!ghostVillager.m_6162_() && !ghostVillager.m_9236_().f_46443_) {
                    if (ghostVillager.m_9236_() instanceof ServerLevel ghostVillagerLevel) {
                        event.setCanceled(true);

                        GhostVillager newGhostVillager = new GhostVillager(ghostVillagerLevel);
                        newGhostVillager.m_7678_(ghostVillager.m_20185_(), ghostVillager.m_20186_(), ghostVillager.m_20189_(),
                                ghostVillager.m_146908_(), ghostVillager.m_146909_());

                        // Copy the villager data of the original
                        newGhostVillager.m_34375_(ghostVillager.m_7141_());

                        // Set the age to baby
                        newGhostVillager.m_6863_(true);
                        // The new ghost copies the villager data of the ghost it was used on, then
                        // gets the baby flag and age -24000 before being added.
                        newGhostVillager.m_146762_(-24000);

                        ghostVillagerLevel.m_7967_(newGhostVillager);
                        newGhostVillager.m_21153_(newGhostVillager.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
                // Leaves without cancelling and skips the visibility test, so holding the egg
                // never triggers the daytime cancel.
                return;
            }
            // Visibility is judged only on the server side, where f_46443_ is false; the client
            // never cancels here.
            if (!ghostVillager.m_9236_().f_46443_) {
                // Ghosts are only visible at night, in rain or in thunder
                long dayTime = ghostVillager.m_9236_().m_46468_() % 24000L;
                // Example: m_46468_ returns 37000, the remainder is 13000 and counts as night; at
                // 47000 the remainder is 23000, which lies outside the half-open range and is not
                // night.
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = ghostVillager.m_9236_().m_46471_();
                boolean isThundering = ghostVillager.m_9236_().m_46470_();
                // Rain or thunder alone is enough; with a remainder of 6000 and clear weather the
                // ghost is not visible and the click is cancelled.
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    event.setCanceled(true);
                }
            }
        }

        // Pig interactions
        if (event.getTarget() instanceof Pig pig) {
            // Don't spawn ghost from another ghost
            if (pig instanceof GhostPig) {
                // Handled by the ghost pig check below
            } else if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostPigSpawnEgg) {
                // Same rule as the villager block: a grown pig on the server side with a pig egg
                // in hand yields a baby ghost pig; a baby pig is left alone.
                if (!pig.m_6162_() && !pig.m_9236_().f_46443_) {
                    if (pig.m_9236_() instanceof ServerLevel pigLevel) {
                        // Cancelled before spawning, as in the villager block.
                        event.setCanceled(true);

                        GhostPig ghostPig = new GhostPig(pigLevel);
                        ghostPig.m_7678_(pig.m_20185_(), pig.m_20186_(), pig.m_20189_(),
                                pig.m_146908_(), pig.m_146909_());

                        // Set the age to baby
                        ghostPig.m_6863_(true);
                        // No data copy for pigs; the ghost only gets the baby flag, the age
                        // -24000, the pig's position and full health.
                        ghostPig.m_146762_(-24000);

                        pigLevel.m_7967_(ghostPig);
                        ghostPig.m_21153_(ghostPig.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
            }
        }

        // Ghost pig: the egg makes a baby ghost, otherwise it only reacts while visible
        if (event.getTarget() instanceof GhostPig ghostPig) {
            // Ghost pig with its egg: a grown ghost on the server yields a baby, and otherwise the
            // method returns at the line below without cancelling.
            if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostPigSpawnEgg) {
                if (!ghostPig.m_6162_() && !ghostPig.m_9236_().f_46443_) {
                    if (ghostPig.m_9236_() instanceof ServerLevel ghostPigLevel) {
                        event.setCanceled(true);

                        GhostPig newGhostPig = new GhostPig(ghostPigLevel);
                        newGhostPig.m_7678_(ghostPig.m_20185_(), ghostPig.m_20186_(), ghostPig.m_20189_(),
                                ghostPig.m_146908_(), ghostPig.m_146909_());

                        // Set the age to baby
                        newGhostPig.m_6863_(true);
                        newGhostPig.m_146762_(-24000);

                        ghostPigLevel.m_7967_(newGhostPig);
                        newGhostPig.m_21153_(newGhostPig.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
                // Skips the visibility test, so the egg click is never cancelled by daytime.
                return;
            }
            // Same night window and weather test as for ghost villagers, on the server side only.
            if (!ghostPig.m_9236_().f_46443_) {
                // Ghosts are only visible at night, in rain or in thunder
                long dayTime = ghostPig.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = ghostPig.m_9236_().m_46471_();
                boolean isThundering = ghostPig.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    event.setCanceled(true);
                }
            }
        }

        // Sheep interactions
        if (event.getTarget() instanceof Sheep sheep) {
            // Don't spawn ghost from another ghost
            if (sheep instanceof GhostSheep) {
                // Handled by the ghost sheep check below
            } else if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostSheepSpawnEgg) {
                // Same egg rule for sheep: grown, server side, sheep egg in hand.
                if (!sheep.m_6162_() && !sheep.m_9236_().f_46443_) {
                    if (sheep.m_9236_() instanceof ServerLevel sheepLevel) {
                        event.setCanceled(true);

                        GhostSheep ghostSheep = new GhostSheep(sheepLevel);
                        ghostSheep.m_7678_(sheep.m_20185_(), sheep.m_20186_(), sheep.m_20189_(),
                                sheep.m_146908_(), sheep.m_146909_());

                        // Set the age to baby
                        ghostSheep.m_6863_(true);
                        // Baby flag and age -24000 set before the ghost is added to the level.
                        ghostSheep.m_146762_(-24000);

                        sheepLevel.m_7967_(ghostSheep);
                        ghostSheep.m_21153_(ghostSheep.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
            }
        }

        // Ghost sheep: the egg makes a baby ghost, otherwise it only reacts while visible
        if (event.getTarget() instanceof GhostSheep ghostSheep) {
            // Ghost sheep with its egg: a grown ghost on the server yields a baby; otherwise the
            // method returns without cancelling.
            if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostSheepSpawnEgg) {
                if (!ghostSheep.m_6162_() && !ghostSheep.m_9236_().f_46443_) {
                    if (ghostSheep.m_9236_() instanceof ServerLevel ghostSheepLevel) {
                        event.setCanceled(true);

                        GhostSheep newGhostSheep = new GhostSheep(ghostSheepLevel);
                        newGhostSheep.m_7678_(ghostSheep.m_20185_(), ghostSheep.m_20186_(), ghostSheep.m_20189_(),
                                ghostSheep.m_146908_(), ghostSheep.m_146909_());

                        // Set the age to baby
                        newGhostSheep.m_6863_(true);
                        newGhostSheep.m_146762_(-24000);

                        ghostSheepLevel.m_7967_(newGhostSheep);
                        newGhostSheep.m_21153_(newGhostSheep.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
                // Skips the visibility test while the egg is in hand.
                return;
            }
            // Same visibility rule as the other ghosts; a remainder from 13000 up to 22999, rain
            // or thunder keeps the interaction.
            if (!ghostSheep.m_9236_().f_46443_) {
                // Ghosts are only visible at night, in rain or in thunder
                long dayTime = ghostSheep.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = ghostSheep.m_9236_().m_46471_();
                boolean isThundering = ghostSheep.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    event.setCanceled(true);
                }
            }
        }

        // Cow interactions
        if (event.getTarget() instanceof Cow cow) {
            // Don't spawn ghost from another ghost
            if (cow instanceof GhostCow) {
                // Handled by the ghost cow check below
            } else if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostCowSpawnEgg) {
                // Same egg rule for cows: grown, server side, cow egg in hand.
                if (!cow.m_6162_() && !cow.m_9236_().f_46443_) {
                    if (cow.m_9236_() instanceof ServerLevel cowLevel) {
                        event.setCanceled(true);

                        GhostCow ghostCow = new GhostCow(cowLevel);
                        ghostCow.m_7678_(cow.m_20185_(), cow.m_20186_(), cow.m_20189_(),
                                cow.m_146908_(), cow.m_146909_());

                        // Set the age to baby
                        ghostCow.m_6863_(true);
                        // Baby flag and age -24000 set before the ghost is added to the level.
                        ghostCow.m_146762_(-24000);

                        cowLevel.m_7967_(ghostCow);
                        ghostCow.m_21153_(ghostCow.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
            }
        }

        // Ghost cow: the egg makes a baby ghost, otherwise it only reacts while visible
        if (event.getTarget() instanceof GhostCow ghostCow) {
            // Ghost cow with its egg: a grown ghost on the server yields a baby; otherwise the
            // method returns without cancelling.
            if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostCowSpawnEgg) {
                if (!ghostCow.m_6162_() && !ghostCow.m_9236_().f_46443_) {
                    if (ghostCow.m_9236_() instanceof ServerLevel ghostCowLevel) {
                        event.setCanceled(true);

                        GhostCow newGhostCow = new GhostCow(ghostCowLevel);
                        newGhostCow.m_7678_(ghostCow.m_20185_(), ghostCow.m_20186_(), ghostCow.m_20189_(),
                                ghostCow.m_146908_(), ghostCow.m_146909_());

                        // Set the age to baby
                        newGhostCow.m_6863_(true);
                        newGhostCow.m_146762_(-24000);

                        ghostCowLevel.m_7967_(newGhostCow);
                        newGhostCow.m_21153_(newGhostCow.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
                // Skips the visibility test while the egg is in hand.
                return;
            }
            // Same visibility rule as the other ghosts, checked on the server side only.
            if (!ghostCow.m_9236_().f_46443_) {
                // Ghosts are only visible at night, in rain or in thunder
                long dayTime = ghostCow.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = ghostCow.m_9236_().m_46471_();
                boolean isThundering = ghostCow.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    event.setCanceled(true);
                }
            }
        }

        // Chicken interactions
        if (event.getTarget() instanceof Chicken chicken) {
            // Don't spawn ghost from another ghost
            if (chicken instanceof GhostChicken) {
                // Handled by the ghost chicken check below
            } else if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostChickenSpawnEgg) {
                // Same egg rule for chickens: grown, server side, chicken egg in hand.
                if (!chicken.m_6162_() && !chicken.m_9236_().f_46443_) {
                    if (chicken.m_9236_() instanceof ServerLevel chickenLevel) {
                        event.setCanceled(true);

                        GhostChicken ghostChicken = new GhostChicken(chickenLevel);
                        ghostChicken.m_7678_(chicken.m_20185_(), chicken.m_20186_(), chicken.m_20189_(),
                                chicken.m_146908_(), chicken.m_146909_());

                        // Set the age to baby
                        ghostChicken.m_6863_(true);
                        // Baby flag and age -24000 set before the ghost is added to the level.
                        ghostChicken.m_146762_(-24000);

                        chickenLevel.m_7967_(ghostChicken);
                        ghostChicken.m_21153_(ghostChicken.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
            }
        }

        // Ghost chicken: the egg makes a baby ghost, otherwise it only reacts while visible
        if (event.getTarget() instanceof GhostChicken ghostChicken) {
            // Ghost chicken with its egg: a grown ghost on the server yields a baby; otherwise the
            // method returns without cancelling.
            if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostChickenSpawnEgg) {
                if (!ghostChicken.m_6162_() && !ghostChicken.m_9236_().f_46443_) {
                    if (ghostChicken.m_9236_() instanceof ServerLevel ghostChickenLevel) {
                        event.setCanceled(true);

                        GhostChicken newGhostChicken = new GhostChicken(ghostChickenLevel);
                        newGhostChicken.m_7678_(ghostChicken.m_20185_(), ghostChicken.m_20186_(), ghostChicken.m_20189_(),
                                ghostChicken.m_146908_(), ghostChicken.m_146909_());

                        // Set the age to baby
                        newGhostChicken.m_6863_(true);
                        newGhostChicken.m_146762_(-24000);

                        ghostChickenLevel.m_7967_(newGhostChicken);
                        newGhostChicken.m_21153_(newGhostChicken.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
                // Skips the visibility test while the egg is in hand.
                return;
            }
            // Same visibility rule as the other ghosts, checked on the server side only.
            if (!ghostChicken.m_9236_().f_46443_) {
                // Ghosts are only visible at night, in rain or in thunder
                long dayTime = ghostChicken.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = ghostChicken.m_9236_().m_46471_();
                boolean isThundering = ghostChicken.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    event.setCanceled(true);
                }
            }
        }

        // Iron Golem interactions
        if (event.getTarget() instanceof IronGolem ironGolem) {
            // Don't spawn ghost from another ghost
            if (ironGolem instanceof GhostIronGolem) {
                // Handled by the ghost iron golem check below
            } else if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostIronGolemSpawnEgg) {
                // There is no baby test for golems, so any golem clicked on the server side with
                // the golem egg yields a ghost golem, with no baby flag or age set.
                if (!ironGolem.m_9236_().f_46443_) {
                    if (ironGolem.m_9236_() instanceof ServerLevel ironGolemLevel) {
                        event.setCanceled(true);

                        GhostIronGolem ghostIronGolem = new GhostIronGolem(ironGolemLevel);
                        ghostIronGolem.m_7678_(ironGolem.m_20185_(), ironGolem.m_20186_(), ironGolem.m_20189_(),
                                ironGolem.m_146908_(), ironGolem.m_146909_());

                        // Added to the level, then healed, then the egg is taken unless the
                        // f_35937_ flag is set, the same order as the other egg paths.
                        ironGolemLevel.m_7967_(ghostIronGolem);
                        ghostIronGolem.m_21153_(ghostIronGolem.m_21233_()); // Heal to full

                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getEntity().m_21120_(event.getHand()).m_41774_(1); // Consume item if not in creative
                        }
                        return;
                    }
                }
            }
        }

        // Ghost iron golem: the egg does nothing, otherwise it only reacts while visible
        if (event.getTarget() instanceof GhostIronGolem ghostIronGolem) {
            // The golem egg on a ghost golem returns at once: no new ghost, no cancel, and no
            // visibility test.
            if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof GhostIronGolemSpawnEgg) {
                return;
            }
            // Same visibility rule as the other ghosts; by day in clear weather the click is
            // cancelled.
            if (!ghostIronGolem.m_9236_().f_46443_) {
                // Ghosts are only visible at night, in rain or in thunder
                long dayTime = ghostIronGolem.m_9236_().m_46468_() % 24000L;
                boolean isNight = dayTime >= 13000L && dayTime < 23000L;
                boolean isRaining = ghostIronGolem.m_9236_().m_46471_();
                boolean isThundering = ghostIronGolem.m_9236_().m_46470_();
                boolean shouldBeVisible = isNight || isRaining || isThundering;
                if (!shouldBeVisible) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        // An attack on a ghost is cancelled only when m_7639_ of the damage source is a
        // LivingEntity that is not a Player; if it gives null or a non-living entity, nothing is
        // cancelled and the damage goes ahead.
        if (event.getEntity() instanceof GhostVillager) {
            // Example: a zombie hitting a ghost pig is cancelled at this test, while a player's
            // hit passes through untouched.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof Player)) {
                    event.setCanceled(true);
                }
            }
        }

        // Same rule for ghost pigs.
        if (event.getEntity() instanceof GhostPig) {
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof Player)) {
                    event.setCanceled(true);
                }
            }
        }

        // Same rule for ghost sheep.
        if (event.getEntity() instanceof GhostSheep) {
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof Player)) {
                    event.setCanceled(true);
                }
            }
        }

        // Same rule for ghost cows.
        if (event.getEntity() instanceof GhostCow) {
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof Player)) {
                    event.setCanceled(true);
                }
            }
        }

        // Same rule for ghost chickens.
        if (event.getEntity() instanceof GhostChicken) {
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof Player)) {
                    event.setCanceled(true);
                }
            }
        }

        // Same rule for ghost iron golems.
        if (event.getEntity() instanceof GhostIronGolem) {
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof Player)) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // A non-player that tries to pick a ghost as its new target has the change cancelled; a
        // null new target matches none of these tests, so clearing a target is never blocked.
        if (event.getNewTarget() instanceof GhostVillager) {
            if (!(event.getEntity() instanceof Player)) {
                event.setCanceled(true);
            }
        }

        // Same rule for ghost pigs.
        if (event.getNewTarget() instanceof GhostPig) {
            if (!(event.getEntity() instanceof Player)) {
                event.setCanceled(true);
            }
        }

        // Same rule for ghost sheep.
        if (event.getNewTarget() instanceof GhostSheep) {
            if (!(event.getEntity() instanceof Player)) {
                event.setCanceled(true);
            }
        }

        // Same rule for ghost cows.
        if (event.getNewTarget() instanceof GhostCow) {
            if (!(event.getEntity() instanceof Player)) {
                event.setCanceled(true);
            }
        }

        // Same rule for ghost chickens.
        if (event.getNewTarget() instanceof GhostChicken) {
            if (!(event.getEntity() instanceof Player)) {
                event.setCanceled(true);
            }
        }

        // Same rule for ghost iron golems.
        if (event.getNewTarget() instanceof GhostIronGolem) {
            if (!(event.getEntity() instanceof Player)) {
                event.setCanceled(true);
            }
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {

            // Logs during client setup only.
            LOGGER.info("HELLO FROM CLIENT SETUP");

            // The value is read through Minecraft.m_91087_() followed by m_91094_() and
            // m_92546_(), so this line can only run on the client.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each ghost entity type gets its own renderer constructor; a ghost type left out here
            // would have no renderer bound on the client.
            event.registerEntityRenderer(ModEntities.SPIRIT_VILLAGER.get(), GhostVillagerRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_PIG.get(), GhostPigRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_SHEEP.get(), GhostSheepRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_COW.get(), GhostCowRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_CHICKEN.get(), GhostChickenRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT_IRON_GOLEM.get(), GhostIronGolemRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each model's LAYER_LOCATION is paired with its createBodyLayer factory, one pair per
            // ghost kind, so that layer is defined on the client.
            event.registerLayerDefinition(GhostVillagerModel.LAYER_LOCATION, GhostVillagerModel::createBodyLayer);
            event.registerLayerDefinition(GhostPigModel.LAYER_LOCATION, GhostPigModel::createBodyLayer);
            event.registerLayerDefinition(GhostSheepModel.LAYER_LOCATION, GhostSheepModel::createBodyLayer);
            event.registerLayerDefinition(GhostCowModel.LAYER_LOCATION, GhostCowModel::createBodyLayer);
            event.registerLayerDefinition(GhostChickenModel.LAYER_LOCATION, GhostChickenModel::createBodyLayer);
            event.registerLayerDefinition(GhostIronGolemModel.LAYER_LOCATION, GhostIronGolemModel::createBodyLayer);
        }
    }
}
