// Stand-in for Minecraft's wither.
package net.minecraft;

public class class_1528 extends class_1308 {
}
