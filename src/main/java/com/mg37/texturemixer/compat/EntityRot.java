package com.mg37.texturemixer.compat;

import net.minecraft.class_1297;

/**
 * Thin wrappers around the entity rotation calls used by the mod.
 */
public final class EntityRot {
    private EntityRot() {}

    public static void setYRot(class_1297 entity, float yRot) {
        entity.method_36456(yRot);
    }

    public static void setXRot(class_1297 entity, float xRot) {
        entity.method_36457(xRot);
    }

    public static void setOldPosAndRot(class_1297 entity) {
        entity.method_23327();
    }
}
