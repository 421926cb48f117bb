// Stand-in for Minecraft 1.20.1 (not the game): the vanilla Cow model's parts and texture size.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class CowModel<T extends Entity> extends QuadrupedModel<T> {
    public CowModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition m_170516_() {
        return LayerDefinition.m_171565_(createBodyMesh(), 64, 32);
    }
}
