// Stand-in for Minecraft's mooshroom, for its variant enum.
package net.minecraft;

public class class_1438 {
    public enum class_4053 {
    }
}
