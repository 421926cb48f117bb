// Stand-in for Minecraft 1.20.1 (not the game): a translatable text.
package net.minecraft.network.chat;

public record MutableComponent(String getString) implements Component {
}
