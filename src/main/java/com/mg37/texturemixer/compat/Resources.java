package com.mg37.texturemixer.compat;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Thin wrappers around the resource manager calls used by the mod.
 */
public final class Resources {
    private Resources() {}

    /** Every pack's resource of the id, bottom pack first. */
    public static List<class_3298> stack(class_3300 resources, class_2960 id) {
        return resources.method_14489(id);
    }
}
