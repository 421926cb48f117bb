// Stand-in for Minecraft 1.20.1 (not the game): chat text, here only translation keys.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    /** The untranslated key; the client's language file gives the text. */
    String getString();
}
