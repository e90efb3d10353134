// Stand-in for Minecraft's chunk source.
package net.minecraft;

import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.Nullable;

public abstract class class_2802 {
    public abstract @Nullable class_2791 method_12121(int x, int z, class_2806 status, boolean load);

    public abstract void method_12127(BooleanSupplier hasTimeLeft, boolean tickChunks);

    public abstract String method_12122();

    public abstract int method_14151();

    public abstract class_3568 method_12130();

    public abstract class_1922 method_16399();
}
