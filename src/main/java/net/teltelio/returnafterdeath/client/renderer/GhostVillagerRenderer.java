/*
 * Draws the villager spirit with the vanilla mob renderer, using GhostVillagerModel and one fixed
 * texture.
 */
package net.teltelio.returnafterdeath.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.teltelio.returnafterdeath.Returnafterdeath;
import net.teltelio.returnafterdeath.client.model.GhostVillagerModel;
import net.teltelio.returnafterdeath.entity.GhostVillager;

public class GhostVillagerRenderer extends MobRenderer<GhostVillager, GhostVillagerModel<GhostVillager>> {
    /**
     * The texture sits under the mod namespace at textures/entity/spirit_villager.png, and it is
     * shared by every villager spirit whatever its data.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(Returnafterdeath.MODID, "textures/entity/spirit_villager.png");

    public GhostVillagerRenderer(EntityRendererProvider.Context context) {
        // No shadow, as the spirit's own getShadowRadius says
        super(context, new GhostVillagerModel<>(context.m_174023_(GhostVillagerModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The entity, including its villager data, is not read, so every villager spirit gets TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(GhostVillager entity) {
        return TEXTURE;
    }
}
