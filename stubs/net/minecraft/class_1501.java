// Stand-in for Minecraft's llama, for its variant enum.
package net.minecraft;

public class class_1501 {
    public enum class_7993 {
    }
}
