// Stand-in for Minecraft 1.20.1 (not the game): the signed-in user; no sign-in service is asked.
package net.minecraft.client;

public record User(String m_92546_) {
}
