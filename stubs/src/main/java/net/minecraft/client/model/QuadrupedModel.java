// Stand-in for Minecraft 1.20.1 (not the game): a four-legged model.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public abstract class QuadrupedModel<T extends Entity> extends EntityModel<T> {
    private static final List<String> PARTS = List.of("head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg");

    protected QuadrupedModel(ModelPart root) {
        super(root, PARTS);
    }

    /**
     * Names parts only; the game's version also builds cube geometry.
     */
    protected static MeshDefinition createBodyMesh() {
        return mesh(PARTS);
    }
}
