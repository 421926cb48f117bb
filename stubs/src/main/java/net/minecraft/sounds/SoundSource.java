// Stand-in for Minecraft 1.20.1 (not the game): the sound categories in use.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL,
    PLAYERS
}
