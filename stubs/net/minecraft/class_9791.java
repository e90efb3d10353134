// Stand-in for Minecraft's either-holder of a registry value.
package net.minecraft;

public record class_9791<T>(class_6880<T> holder) {
}
