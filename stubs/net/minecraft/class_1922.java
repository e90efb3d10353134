// Stand-in for Minecraft's block getter.
package net.minecraft;

public interface class_1922 {
}
