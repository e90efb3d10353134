// Stand-in for Minecraft's registration info.
package net.minecraft;

public final class class_9248 {
    public static final class_9248 field_49136 = new class_9248();
}
