package com.mg37.texturemixer.preview;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Players are not created by their entity type, so the preview builds its own.
 */
public final class PlayerPreview {
    private static final GameProfile PROFILE =
        new GameProfile(UUID.nameUUIDFromBytes("texturemixer:preview".getBytes()), "Preview");

    private PlayerPreview() {
    }

    public static boolean isPlayer(class_1299<?> type) {
        return type == class_1299.field_6097;
    }

    /** A player with a fixed profile in the given level. */
    public static class_1297 createEntity(class_1937 level) {
        return new class_1657(level, PROFILE);
    }
}
