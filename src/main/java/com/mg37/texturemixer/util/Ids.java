package com.mg37.texturemixer.util;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Thin wrappers around the id calls used by the mod.
 */
public final class Ids {
    private Ids() {}

    public static class_2960 of(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    /** Null for an invalid id. */
    public static @Nullable class_2960 tryBuild(String namespace, String path) {
        return class_2960.method_43902(namespace, path);
    }

    /** "namespace:path", or a path in the minecraft namespace; null for an invalid id. */
    public static @Nullable class_2960 tryParse(String id) {
        return class_2960.method_12829(id);
    }
}
