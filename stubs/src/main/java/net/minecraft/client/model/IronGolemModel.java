// Stand-in for Minecraft 1.20.1 (not the game): the vanilla IronGolem model's parts and texture size.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class IronGolemModel<T extends Entity> extends EntityModel<T> {
    private static final List<String> PARTS = List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg");

    public IronGolemModel(ModelPart root) {
        super(root, PARTS);
    }

    public static LayerDefinition m_170698_() {
        return LayerDefinition.m_171565_(mesh(PARTS), 128, 128);
    }
}
