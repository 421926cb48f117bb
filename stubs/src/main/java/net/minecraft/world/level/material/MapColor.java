// Stand-in for Minecraft 1.20.1 (not the game): a block's colour on maps.
package net.minecraft.world.level.material;

public record MapColor(int id, int col) {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283947_ = new MapColor(11, 7368816);
}
