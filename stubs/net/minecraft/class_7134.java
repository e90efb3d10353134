// Stand-in for Minecraft's built-in dimension type keys.
package net.minecraft;

public final class class_7134 {
    public static final class_5321<class_2874> field_37666 = new class_5321<>(class_7924.field_41241.method_29177(), class_2960.method_60655("minecraft", "overworld"));
}
