// Stand-in for Minecraft's recipe property set.
package net.minecraft;

public final class class_10290 {
    public static final class_10290 field_54655 = new class_10290();
}
