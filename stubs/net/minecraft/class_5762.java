// Stand-in for Minecraft's axolotl, for its variant enum.
package net.minecraft;

public class class_5762 {
    public enum class_5767 {
    }
}
