// Stand-in for Minecraft's Component: text shown to a player, translated through the loaded language.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args, false);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, new Object[0], true);
    }
}
