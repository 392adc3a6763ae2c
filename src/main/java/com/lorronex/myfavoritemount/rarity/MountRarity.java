/*
 * Gives each tier three encodings and a display name: a string Codec for saved data, an int
 * lookup, and a compact stream codec for the network. Ids have to stay 0 to 3 in declaration
 * order, because BY_ID is built as a continuous map over them.
 */
package com.lorronex.myfavoritemount.rarity;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

/**
 * Mount rarity tiers, each with a numeric id, a serialized name that also forms
 * the translation key, and the color the name is displayed in.
 */
public enum MountRarity implements StringRepresentable {
    COMMON(0, "common", ChatFormatting.WHITE),
    UNCOMMON(1, "uncommon", ChatFormatting.GREEN),
    RARE(2, "rare", ChatFormatting.BLUE),
    EPIC(3, "epic", ChatFormatting.LIGHT_PURPLE);

    /**
     * Encodes by getSerializedName, so saved data holds strings such as "rare". Renaming a
     * serialized name would stop older saves from decoding.
     */
    public static final Codec<MountRarity> CODEC = StringRepresentable.fromEnum(MountRarity::values);
    /**
     * An out-of-range id, for example 7 or -1, resolves to the tier at id 0 (COMMON) instead of
     * failing.
     */
    public static final IntFunction<MountRarity> BY_ID = ByIdMap.continuous(MountRarity::id, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    /**
     * Writes the id as a VarInt and decodes through BY_ID, so an unknown id received over the
     * network also becomes COMMON.
     */
    public static final StreamCodec<ByteBuf, MountRarity> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, MountRarity::id);

    private final int id;
    private final String serializedName;
    private final ChatFormatting color;

    MountRarity(int id, String serializedName, ChatFormatting color) {
        this.id = id;
        this.serializedName = serializedName;
        this.color = color;
    }

    public int id() {
        return id;
    }

    public ChatFormatting getColor() {
        return color;
    }

    public Component getDisplayName() {
        // For EPIC this builds the key rarity.myfavoritemount.epic, styled LIGHT_PURPLE.
        return Component.translatable("rarity.myfavoritemount." + serializedName).withStyle(color);
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }
}
