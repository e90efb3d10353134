// Stand-in for Minecraft's path navigation.
package net.minecraft;

public class class_1408 {
}
