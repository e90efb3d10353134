// Stand-in for Minecraft's ghast.
package net.minecraft;

public class class_1571 extends class_1308 {
}
