// Stand-in for Minecraft's particle options.
package net.minecraft;

public interface class_2394 {
}
