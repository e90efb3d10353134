// Stand-in for Minecraft's nameable.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1275 {
    @Nullable class_2561 method_5797();
}
