package com.mg37.texturemixer.variant;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Paths of entity textures and their numbered variants.
 */
public final class VariantPaths {
    private static final String ENTITY_FOLDER = "textures/entity/";

    private VariantPaths() {}

    /** The path below "textures/entity/" without ".png", or null for any other texture. */
    public static @Nullable String relativePath(class_2960 texture) {
        String path = texture.method_12832();
        if (!path.startsWith(ENTITY_FOLDER) || !path.endsWith(".png")) {
            return null;
        }
        return path.substring(ENTITY_FOLDER.length(), path.length() - ".png".length());
    }

    /** The texture with the variant number before ".png": "zombie.png" with 2 gives "zombie2.png". */
    public static String withVariantSuffix(String texture, int number) {
        return texture.substring(0, texture.length() - ".png".length()) + number + ".png";
    }
}
