/*
 * Draws the chicken spirit with the vanilla mob renderer, using GhostChickenModel and one fixed
 * texture.
 */
package net.teltelio.returnafterdeath.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.client.model.GhostChickenModel;
import net.teltelio.returnafterdeath.entity.GhostChicken;

public class GhostChickenRenderer extends MobRenderer<GhostChicken, GhostChickenModel<GhostChicken>> {
    /**
     * The texture sits under the mod namespace at textures/entity/spirit_chicken.png, and every
     * chicken spirit shares this one file.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(Returnafterdeath.MODID, "textures/entity/spirit_chicken.png");

    public GhostChickenRenderer(EntityRendererProvider.Context context) {
        // No shadow, as the spirit's own getShadowRadius says
        super(context, new GhostChickenModel<>(context.m_174023_(GhostChickenModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The entity is ignored, so babies and adults alike get TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(GhostChicken entity) {
        return TEXTURE;
    }
}
