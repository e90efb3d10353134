/*
 * Every pack call here asks for the same resource type that TextureMixer registers the generated
 * pack's reload listener under.
 */
package com.mg37.texturemixer.compat;

import java.io.InputStream;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_7367;

import org.jetbrains.annotations.Nullable;

/**
 * Thin wrappers around the pack calls used by the mod.
 */
public final class Packs {
    private Packs() {}

    /**
     * GeneratedPack keys its pack map by this id and checks it with isOurs to leave out its own
     * pack.
     */
    public static String id(class_3262 pack) {
        return pack.method_14409();
    }

    public static String sourceId(class_3298 resource) {
        return resource.method_14480();
    }

    public static @Nullable class_7367<InputStream> resource(class_3262 pack, class_2960 file) {
        return pack.method_14405(class_3264.field_14188, file);
    }

    public static Set<String> namespaces(class_3262 pack) {
        return pack.method_14406(class_3264.field_14188);
    }

    /**
     * ConflictScanner.scan calls this once for each namespace that namespaces() reports, and gets
     * each file as an id and a stream.
     */
    public static void list(class_3262 pack, String namespace, class_3262.class_7664 output) {
        pack.method_14408(class_3264.field_14188, namespace, "", output);
    }
}
