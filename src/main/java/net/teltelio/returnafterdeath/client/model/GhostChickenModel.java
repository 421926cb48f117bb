/*
 * Gives the chicken spirit its own model layer id while reusing ChickenModel's parts and behaviour
 * as they are.
 */
package net.teltelio.returnafterdeath.client.model;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.entity.GhostChicken;

/**
 * The chicken spirit wears the vanilla chicken model; only its layer and texture are its own.
 */
public class GhostChickenModel<T extends GhostChicken> extends ChickenModel<T> {
    /**
     * The id is the mod namespace plus spirit_chicken with layer main; the renderer fetches the
     * spirit's ModelPart under this id.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Returnafterdeath.MODID, "spirit_chicken"), "main");

    public GhostChickenModel(ModelPart root) {
        super(root);
    }

    /**
     * Returns exactly what ChickenModel.m_170491_ builds, so the spirit's shape follows the
     * vanilla one.
     */
    public static LayerDefinition createBodyLayer() {
        return ChickenModel.m_170491_();
    }
}
