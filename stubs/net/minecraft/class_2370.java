// Stand-in for Minecraft's mapped registry, the registry that entries are registered into.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public class class_2370<T> extends class_2378<T> {
    public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
        super(key);
    }
}
