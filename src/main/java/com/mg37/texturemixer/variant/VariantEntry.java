package com.mg37.texturemixer.variant;

import com.mg37.texturemixer.util.Ids;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * One entity texture that can be previewed.
 */
public record VariantEntry(class_2960 texture) {
    public String key() {
        return texture.toString();
    }

    public @Nullable String relativePath() {
        return VariantPaths.relativePath(texture);
    }

    /**
     * The entity type the texture belongs to: the file name, then each folder from the deepest up,
     * first that is a registered entity type. Null when none is.
     */
    public @Nullable class_1299<?> entityType() {
        String relative = relativePath();
        if (relative == null) {
            return null;
        }
        String[] parts = relative.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            class_2960 id = Ids.tryBuild(texture.method_12836(), parts[i]);
            if (id != null && class_7923.field_41177.method_10250(id)) {
                return class_7923.field_41177.method_10223(id).orElseThrow().comp_349();
            }
        }
        return null;
    }
}
