// Stand-in for Minecraft's KeyMapping: a named key that counts its presses and knows whether it is held.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** A press of the physical key: every mapping bound to it counts one click. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.keyCode == keyCode) {
                mapping.clickCount++;
            }
        }
    }

    /** The physical key held or let go. */
    public static void set(int keyCode, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.keyCode == keyCode) {
                mapping.isDown = down;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return isDown;
    }

    public String getName() {
        return name;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getCategory() {
        return category;
    }
}
