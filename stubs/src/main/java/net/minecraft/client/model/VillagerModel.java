// Stand-in for Minecraft 1.20.1 (not the game): the vanilla villager model's parts.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends EntityModel<T> {
    private static final List<String> PARTS = List.of("head", "body", "arms", "right_leg", "left_leg");

    public VillagerModel(ModelPart root) {
        super(root, PARTS);
    }

    /**
     * Only part names; the game's mesh also holds cubes.
     */
    public static MeshDefinition m_171052_() {
        return mesh(PARTS);
    }
}
