/*
 * Draws the pig spirit with the vanilla mob renderer, using GhostPigModel and one fixed texture.
 */
package net.teltelio.returnafterdeath.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.client.model.GhostPigModel;
import net.teltelio.returnafterdeath.entity.GhostPig;

public class GhostPigRenderer extends MobRenderer<GhostPig, GhostPigModel<GhostPig>> {
    /**
     * The texture sits under the mod namespace at textures/entity/spirit_pig.png, and every pig
     * spirit shares this one file.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(Returnafterdeath.MODID, "textures/entity/spirit_pig.png");

    public GhostPigRenderer(EntityRendererProvider.Context context) {
        // No shadow, as the spirit's own getShadowRadius says
        super(context, new GhostPigModel<>(context.m_174023_(GhostPigModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The entity is not read, so babies and adults get the same TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(GhostPig entity) {
        return TEXTURE;
    }
}
