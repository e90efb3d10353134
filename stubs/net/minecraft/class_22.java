// Stand-in for Minecraft's map data.
package net.minecraft;

public class class_22 {
}
