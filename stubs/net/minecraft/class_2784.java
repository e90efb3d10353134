// Stand-in for Minecraft's world border.
package net.minecraft;

public class class_2784 {
}
