// Stand-in for Minecraft's entity render dispatcher: one renderer per entity type, and the camera.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    public class_4184 field_4686;
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();

    public class_897<?, ?> method_3953(class_1297 entity) {
        return renderer(entity.method_5864());
    }

    public class_897<?, ?> method_68832(class_10017 state) {
        return renderer(state.field_58171);
    }

    private class_897<?, ?> renderer(class_1299<?> type) {
        return renderers.computeIfAbsent(type, key -> new class_922<>());
    }

    /**
     * Keeps only the camera; the game also stores level and crosshair entity.
     */
    public void method_3941(class_1937 level, class_4184 camera, class_1297 crosshairPickEntity) {
        field_4686 = camera;
    }
}
