// Stand-in for Minecraft's flying animal.
package net.minecraft;

public interface class_1432 {
}
