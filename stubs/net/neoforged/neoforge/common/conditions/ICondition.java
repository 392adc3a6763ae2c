// Stand-in for NeoForge's ICondition: a load condition on a data file, written into the file as JSON.
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonObject;

public interface ICondition {
    /** {"type": "<condition id>", ...fields}. */
    JsonObject toJson();
}
