// Stand-in for Minecraft's water-bound path navigation.
package net.minecraft;

public class class_1412 extends class_1408 {
}
