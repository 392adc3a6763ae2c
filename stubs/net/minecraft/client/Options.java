// Stand-in for Minecraft's Options: the jump key and the key mappings mods registered.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyJump));
}
