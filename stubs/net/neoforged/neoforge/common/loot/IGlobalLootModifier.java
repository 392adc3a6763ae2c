// Stand-in for NeoForge's IGlobalLootModifier: a modifier run on every loot roll; here it only writes its JSON.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonObject;

public interface IGlobalLootModifier {
    /** {"type": "<modifier id>", "conditions": [...], ...fields}. */
    JsonObject toJson();
}
