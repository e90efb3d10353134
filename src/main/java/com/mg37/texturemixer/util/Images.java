package com.mg37.texturemixer.util;

import java.util.function.Supplier;

import net.minecraft.class_1011;
import net.minecraft.class_1043;

/**
 * Thin wrappers around the image and texture calls used by the mod.
 */
public final class Images {
    private Images() {}

    public static int argb(class_1011 image, int x, int y) {
        return image.method_61940(x, y);
    }

    public static void setArgb(class_1011 image, int x, int y, int argb) {
        image.method_61941(x, y, argb);
    }

    /**
     * Transforms an ABGR int to ARGB
     * */
    static int abgrToArgb(int color) {
        // Bits 24-31 and 8-15 stay in place, while bits 0-7 and bits 16-23 swap. For example,
        // 0x11223344 becomes 0x11443322.
        return (color & ~0x00FF00FF) | ((color & 0xFF) << 16) | ((color >>> 16) & 0xFF);
    }

    public static class_1043 texture(Supplier<String> name, class_1011 image) {
        return new class_1043(name, image);
    }
}
