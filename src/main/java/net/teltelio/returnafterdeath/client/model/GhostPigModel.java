/*
 * Gives the pig spirit its own model layer id while keeping PigModel's parts and behaviour
 * unchanged.
 */
package net.teltelio.returnafterdeath.client.model;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.entity.GhostPig;

/**
 * The pig spirit wears the vanilla pig model; only its layer and texture are its own.
 */
public class GhostPigModel<T extends GhostPig> extends PigModel<T> {
    /**
     * The mod namespace plus spirit_pig, layer main; GhostPigRenderer fetches the ModelPart for
     * this id from its context.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Returnafterdeath.MODID, "spirit_pig"), "main");

    public GhostPigModel(ModelPart root) {
        super(root);
    }

    /**
     * Builds through PigModel.m_170800_ with CubeDeformation.f_171458_, the same call with no
     * extra deformation of its own, so the shape stays the vanilla pig's.
     */
    public static LayerDefinition createBodyLayer() {
        return PigModel.m_170800_(CubeDeformation.f_171458_);
    }
}
