// Stand-in for Minecraft's resource id: a namespace and a path, validated as the game does.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_2960(String method_12836, String method_12832) {
    public class_2960 {
        if (!valid(method_12836, method_12832)) {
            throw new IllegalArgumentException("Invalid id: " + method_12836 + ":" + method_12832);
        }
    }

    private static boolean valid(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*");
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static @Nullable class_2960 method_43902(String namespace, String path) {
        return valid(namespace, path) ? new class_2960(namespace, path) : null;
    }

    /** Parses "namespace:path"; without a colon the namespace is minecraft. */
    public static @Nullable class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? method_43902("minecraft", id) : method_43902(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
