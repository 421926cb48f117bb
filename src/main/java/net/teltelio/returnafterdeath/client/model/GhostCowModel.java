/*
 * Gives the cow spirit its own model layer id while keeping CowModel's parts and behaviour
 * unchanged.
 */
package net.teltelio.returnafterdeath.client.model;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.entity.GhostCow;

/**
 * The cow spirit wears the vanilla cow model; only its layer and texture are its own.
 */
public class GhostCowModel<T extends GhostCow> extends CowModel<T> {
    /**
     * The mod namespace plus spirit_cow, layer main; GhostCowRenderer looks up its ModelPart by
     * this id.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Returnafterdeath.MODID, "spirit_cow"), "main");

    public GhostCowModel(ModelPart root) {
        super(root);
    }

    /**
     * Hands back CowModel.m_170516_'s definition untouched, so the spirit cow has the vanilla
     * shape.
     */
    public static LayerDefinition createBodyLayer() {
        return CowModel.m_170516_();
    }
}
