// Stand-in for Minecraft's Options: the jump key and the key mappings mods registered.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyJump));
}
