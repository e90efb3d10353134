// Stand-in for Minecraft's tick access that drops every tick.
package net.minecraft;

public final class class_6754 {
    public static <T> class_6756<T> method_39362() {
        return new class_6756<>() {
        };
    }
}
