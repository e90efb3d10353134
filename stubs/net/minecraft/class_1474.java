// Stand-in for Minecraft's tropical fish, for its variant enum.
package net.minecraft;

public class class_1474 {
    public enum class_1475 {
    }
}
