/*
 * Gives the sheep spirit its own model layer id while keeping SheepModel's parts and behaviour
 * unchanged.
 */
package net.teltelio.returnafterdeath.client.model;

import net.minecraft.client.model.SheepModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.entity.GhostSheep;

/**
 * The sheep spirit wears the vanilla sheep model; only its layer and texture are its own.
 */
public class GhostSheepModel<T extends GhostSheep> extends SheepModel<T> {
    /**
     * The mod namespace plus spirit_sheep, layer main; GhostSheepRenderer looks up the ModelPart
     * by this id.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Returnafterdeath.MODID, "spirit_sheep"), "main");

    public GhostSheepModel(ModelPart root) {
        super(root);
    }

    /**
     * Returns SheepModel.m_170904_'s definition unchanged, so the spirit keeps the vanilla sheep
     * shape.
     */
    public static LayerDefinition createBodyLayer() {
        return SheepModel.m_170904_();
    }
}
