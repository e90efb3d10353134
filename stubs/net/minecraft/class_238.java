// Stand-in for Minecraft's bounding box.
package net.minecraft;

public class class_238 {
}
