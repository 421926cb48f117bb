// Stand-in for Minecraft 1.20.1 (not the game): a model mesh, here the names of its parts.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public record MeshDefinition(List<String> parts) {
}
