/*
 * Draws the sheep spirit with the vanilla mob renderer, using GhostSheepModel and one fixed
 * texture.
 */
package net.teltelio.returnafterdeath.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.client.model.GhostSheepModel;
import net.teltelio.returnafterdeath.entity.GhostSheep;

public class GhostSheepRenderer extends MobRenderer<GhostSheep, GhostSheepModel<GhostSheep>> {
    /**
     * The texture sits under the mod namespace at textures/entity/spirit_sheep.png, and every
     * sheep spirit shares this one file.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(Returnafterdeath.MODID, "textures/entity/spirit_sheep.png");

    public GhostSheepRenderer(EntityRendererProvider.Context context) {
        // No shadow, as the spirit's own getShadowRadius says
        super(context, new GhostSheepModel<>(context.m_174023_(GhostSheepModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The entity is not read, so babies and adults get the same TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(GhostSheep entity) {
        return TEXTURE;
    }
}
