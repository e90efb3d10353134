// Stand-in for Minecraft's flying path navigation.
package net.minecraft;

public class class_1407 extends class_1408 {
}
