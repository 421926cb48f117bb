// Stand-in for Minecraft 1.20.1 (not the game): each living type's attributes; vanilla ones from their own classes, the rest added at load.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.f_20492_, Villager.m_35503_().m_22265_(),
            EntityType.f_20510_, Pig.m_29503_().m_22265_(),
            EntityType.f_20520_, Sheep.m_29873_().m_22265_(),
            EntityType.f_20557_, Cow.m_28307_().m_22265_(),
            EntityType.f_20555_, Chicken.m_28263_().m_22265_(),
            EntityType.f_20460_, IronGolem.m_28883_().m_22265_(),
            EntityType.PLAYER, Player.createAttributes().m_22265_()));

    /** A living entity cannot be made without attributes, as in the game. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes for entity type " + type);
        }
        return supplier;
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
