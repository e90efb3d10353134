// Stand-in for Minecraft's entity spawn reason.
package net.minecraft;

public enum class_3730 {
    field_52444
}
