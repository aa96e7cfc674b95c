// Stand-in for Minecraft's Component: literal and translatable text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    static MutableComponent m_237119_() { return new MutableComponent("", false); }

    MutableComponent m_6881_();

    /** The text, with translatable parts shown by their keys. */
    String getString();
}
