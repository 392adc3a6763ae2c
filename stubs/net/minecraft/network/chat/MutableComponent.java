// Stand-in for Minecraft's MutableComponent: a translation key (or literal text), its arguments and a colour.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean literal;
    @Nullable
    private ChatFormatting color;

    MutableComponent(String text, Object[] args, boolean literal) {
        this.text = text;
        this.args = args;
        this.literal = literal;
    }

    /**
     * Keeps only the last formatting given, as the colour, even one such as bold that is no
     * colour, where Minecraft's style merges each formatting in.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        this.color = formatting;
        return this;
    }

    @Nullable
    public ChatFormatting getColor() {
        return color;
    }

    public String getKey() {
        return text;
    }

    @Override
    public String getString() {
        if (literal) {
            return text;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        return String.format(Language.getInstance().getOrDefault(text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
