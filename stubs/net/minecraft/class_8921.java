// Stand-in for Minecraft's tick rate manager.
package net.minecraft;

public class class_8921 {
}
