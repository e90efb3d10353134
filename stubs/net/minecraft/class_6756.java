// Stand-in for Minecraft's level tick access.
package net.minecraft;

public interface class_6756<T> {
}
