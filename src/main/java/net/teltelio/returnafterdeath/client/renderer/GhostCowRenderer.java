/*
 * Draws the cow spirit with the vanilla mob renderer, using GhostCowModel and one fixed texture.
 */
package net.teltelio.returnafterdeath.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.client.model.GhostCowModel;
import net.teltelio.returnafterdeath.entity.GhostCow;

public class GhostCowRenderer extends MobRenderer<GhostCow, GhostCowModel<GhostCow>> {
    /**
     * The texture sits under the mod namespace at textures/entity/spirit_cow.png, and every cow
     * spirit shares this one file.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(Returnafterdeath.MODID, "textures/entity/spirit_cow.png");

    public GhostCowRenderer(EntityRendererProvider.Context context) {
        // No shadow, as the spirit's own getShadowRadius says
        super(context, new GhostCowModel<>(context.m_174023_(GhostCowModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The entity is not read, so babies and adults get the same TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(GhostCow entity) {
        return TEXTURE;
    }
}
