// Stand-in for Minecraft 1.20.1 (not the game): what a use or right-click did.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
