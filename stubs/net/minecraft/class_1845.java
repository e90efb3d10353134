// Stand-in for Minecraft's potion brewing.
package net.minecraft;

public final class class_1845 {
    public static final class_1845 field_51402 = new class_1845();
}
