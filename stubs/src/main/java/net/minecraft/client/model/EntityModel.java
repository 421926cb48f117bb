// Stand-in for Minecraft 1.20.1 (not the game): a model on a baked root that must hold the model's parts; nothing is drawn.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    protected EntityModel(ModelPart root, List<String> parts) {
        parts.forEach(root::getChild);
    }

    protected static MeshDefinition mesh(List<String> parts) {
        return new MeshDefinition(parts);
    }
}
