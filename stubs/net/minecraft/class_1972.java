// Stand-in for Minecraft's biome keys.
package net.minecraft;

public final class class_1972 {
    public static final class_5321<class_1959> field_9451 = new class_5321<>(class_7924.field_41236.method_29177(), class_2960.method_60655("minecraft", "plains"));
}
