// Stand-in for Minecraft's ender dragon part.
package net.minecraft;

public class class_1508 {
}
