/*
 * Declares the deferred entity-type register for the "village_spirits" namespace and six
 * RegistryObject entries on it. Each entry is a Ghost class built with MobCategory.CREATURE, its
 * own pair of m_20699_ floats, m_20702_(10) and an m_20712_ string equal to its registry name. The
 * builders are suppliers, so they run only when the register fires; until then get() on any of
 * these fields cannot resolve, which matters for GhostVillager's one-argument constructor.
 */
package net.teltelio.returnafterdeath.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "village_spirits");
    
    /**
     * The constructor reference GhostVillager::new matches the (EntityType, Level) constructor,
     * not the single-Level one.
     */
    public static final RegistryObject<EntityType<GhostVillager>> SPIRIT_VILLAGER = ENTITY_TYPES.register("spirit_villager",
        () -> EntityType.Builder.m_20704_(GhostVillager::new, MobCategory.CREATURE)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(10)
            .m_20712_("spirit_villager"));
    
    public static final RegistryObject<EntityType<GhostPig>> SPIRIT_PIG = ENTITY_TYPES.register("spirit_pig",
        () -> EntityType.Builder.m_20704_(GhostPig::new, MobCategory.CREATURE)
            .m_20699_(0.9f, 0.9f)
            .m_20702_(10)
            .m_20712_("spirit_pig"));
    
    public static final RegistryObject<EntityType<GhostSheep>> SPIRIT_SHEEP = ENTITY_TYPES.register("spirit_sheep",
        () -> EntityType.Builder.m_20704_(GhostSheep::new, MobCategory.CREATURE)
            .m_20699_(0.9f, 1.3f)
            .m_20702_(10)
            .m_20712_("spirit_sheep"));
    
    public static final RegistryObject<EntityType<GhostCow>> SPIRIT_COW = ENTITY_TYPES.register("spirit_cow",
        () -> EntityType.Builder.m_20704_(GhostCow::new, MobCategory.CREATURE)
            .m_20699_(0.9f, 1.4f)
            .m_20702_(10)
            .m_20712_("spirit_cow"));
    
    public static final RegistryObject<EntityType<GhostChicken>> SPIRIT_CHICKEN = ENTITY_TYPES.register("spirit_chicken",
        () -> EntityType.Builder.m_20704_(GhostChicken::new, MobCategory.CREATURE)
            .m_20699_(0.4f, 0.7f)
            .m_20702_(10)
            .m_20712_("spirit_chicken"));
    
    /**
     * The registry name passed to register() and the m_20712_ string must stay identical, as they
     * are for every entry here.
     */
    public static final RegistryObject<EntityType<GhostIronGolem>> SPIRIT_IRON_GOLEM = ENTITY_TYPES.register("spirit_iron_golem",
        () -> EntityType.Builder.m_20704_(GhostIronGolem::new, MobCategory.CREATURE)
            .m_20699_(1.4f, 2.7f)
            .m_20702_(10)
            .m_20712_("spirit_iron_golem"));
}
