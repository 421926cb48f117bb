// Stand-in for Minecraft 1.20.1 (not the game): the name of a model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation getModel, String getLayer) {
    @Override
    public String toString() {
        return getModel + "#" + getLayer;
    }
}
