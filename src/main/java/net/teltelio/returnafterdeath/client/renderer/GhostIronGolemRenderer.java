/*
 * Draws the iron golem spirit with the vanilla mob renderer, using GhostIronGolemModel and one
 * fixed texture.
 */
package net.teltelio.returnafterdeath.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.client.model.GhostIronGolemModel;
import net.teltelio.returnafterdeath.entity.GhostIronGolem;

public class GhostIronGolemRenderer extends MobRenderer<GhostIronGolem, GhostIronGolemModel<GhostIronGolem>> {
    /**
     * The texture sits under the mod namespace at textures/entity/spirit_iron_golem.png, and every
     * golem spirit shares this one file.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(Returnafterdeath.MODID, "textures/entity/spirit_iron_golem.png");

    public GhostIronGolemRenderer(EntityRendererProvider.Context context) {
        // No shadow, as the spirit's own getShadowRadius says
        super(context, new GhostIronGolemModel<>(context.m_174023_(GhostIronGolemModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The entity is not consulted, so every golem spirit returns the same TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(GhostIronGolem entity) {
        return TEXTURE;
    }
}
