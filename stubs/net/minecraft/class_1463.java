// Stand-in for Minecraft's rabbit, for its variant enum.
package net.minecraft;

public class class_1463 {
    public enum class_7990 {
    }
}
