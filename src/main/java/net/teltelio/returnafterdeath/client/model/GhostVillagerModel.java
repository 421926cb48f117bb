/*
 * Gives the villager spirit its own model layer id while keeping VillagerModel's parts and
 * behaviour unchanged.
 */
package net.teltelio.returnafterdeath.client.model;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.entity.GhostVillager;

/**
 * The villager spirit wears the vanilla villager model; only its layer and texture are its own.
 */
public class GhostVillagerModel<T extends GhostVillager> extends VillagerModel<T> {
    /**
     * The mod namespace plus spirit_villager, layer main; GhostVillagerRenderer asks its context
     * for the ModelPart under this id.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Returnafterdeath.MODID, "spirit_villager"), "main");

    public GhostVillagerModel(ModelPart root) {
        super(root);
    }

    /**
     * Unlike the other spirit models, this one passes VillagerModel.m_171052_'s result and the 64,
     * 64 arguments to LayerDefinition.m_171565_ instead of taking a ready definition.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(VillagerModel.m_171052_(), 64, 64);
    }
}
