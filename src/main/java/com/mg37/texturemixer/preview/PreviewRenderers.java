package com.mg37.texturemixer.preview;

import net.minecraft.class_1299;
import net.minecraft.class_897;

import org.jetbrains.annotations.Nullable;

/**
 * The renderer that replaces an entity type's own while a menu preview draws it.
 */
public final class PreviewRenderers {
    @Nullable
    private static class_1299<?> activeType;
    @Nullable
    private static class_897<?, ?> activeRenderer;

    private PreviewRenderers() {
    }

    /** The preview renderer of the type while a preview draw runs, else null. */
    @Nullable
    public static class_897<?, ?> active(class_1299<?> type) {
        return type == activeType ? activeRenderer : null;
    }

    /** Runs the draw with the renderer set for the type, and clears it after, also when the draw throws. */
    public static void draw(class_1299<?> type, class_897<?, ?> renderer, Runnable draw) {
        activeType = type;
        activeRenderer = renderer;
        try {
            draw.run();
        } finally {
            activeType = null;
            activeRenderer = null;
        }
    }
}
