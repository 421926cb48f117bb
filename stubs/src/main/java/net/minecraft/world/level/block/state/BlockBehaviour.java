// Stand-in for Minecraft 1.20.1 (not the game): what a block is made with.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        /**
         * One colour for every state here, unlike Minecraft's per-state colour function.
         */
        private MapColor mapColor = MapColor.NONE;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public MapColor getMapColor() {
            return mapColor;
        }
    }
}
