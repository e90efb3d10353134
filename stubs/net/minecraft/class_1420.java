// Stand-in for Minecraft's bat.
package net.minecraft;

public class class_1420 extends class_1308 {
}
