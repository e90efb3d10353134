// Stand-in for Minecraft's fox.
package net.minecraft;

public class class_4019 extends class_1296 {
    public enum class_4039 {
        RED, SNOW
    }
}
