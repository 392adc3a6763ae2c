// Stand-in for Minecraft's LootItemFunction: changes a dropped stack; written out by its registered type name.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
    LootItemFunctionType<? extends LootItemFunction> getType();

    ItemStack apply(ItemStack stack, LootContext context);

    /** {"function": "<type id>"}; the stand-in codecs carry no fields, so the name is all there is. */
    default JsonObject toJson() {
        LootItemFunctionType<? extends LootItemFunction> type = getType();
        ResourceLocation name = BuiltInRegistries.LOOT_FUNCTION_TYPE.getKey(type);
        if (name == null) {
            throw new IllegalStateException("Loot function type is not registered: " + this);
        }
        JsonObject json = new JsonObject();
        json.addProperty("function", name.toString());
        return json;
    }

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
