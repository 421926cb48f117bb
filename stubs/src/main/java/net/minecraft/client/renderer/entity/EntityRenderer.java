// Stand-in for Minecraft 1.20.1 (not the game): a renderer names an entity's texture; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public abstract ResourceLocation m_5478_(T entity);
}
