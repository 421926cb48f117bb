/*
 * Gives the iron golem spirit its own model layer id while keeping IronGolemModel's parts and
 * behaviour unchanged.
 */
package net.teltelio.returnafterdeath.client.model;

import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.entity.GhostIronGolem;

/**
 * The iron_golem spirit wears the vanilla iron_golem model; only its layer and texture are its own.
 */
public class GhostIronGolemModel<T extends GhostIronGolem> extends IronGolemModel<T> {
    /**
     * The mod namespace plus spirit_iron_golem, layer main; GhostIronGolemRenderer asks its
     * context for the ModelPart under this id.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Returnafterdeath.MODID, "spirit_iron_golem"), "main");

    public GhostIronGolemModel(ModelPart root) {
        super(root);
    }

    /**
     * Passes on IronGolemModel.m_170698_'s definition as it is, so the spirit shares the vanilla
     * shape.
     */
    public static LayerDefinition createBodyLayer() {
        return IronGolemModel.m_170698_();
    }
}
