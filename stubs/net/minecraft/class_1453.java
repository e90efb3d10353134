// Stand-in for Minecraft's parrot.
package net.minecraft;

public class class_1453 extends class_1308 {
    public enum class_7989 {
    }
}
