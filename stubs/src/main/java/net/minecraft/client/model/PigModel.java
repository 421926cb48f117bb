// Stand-in for Minecraft 1.20.1 (not the game): the vanilla Pig model's parts and texture size.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends QuadrupedModel<T> {
    public PigModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition m_170800_(CubeDeformation deformation) {
        return LayerDefinition.m_171565_(createBodyMesh(), 64, 32);
    }
}
