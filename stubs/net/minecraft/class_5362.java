// Stand-in for Minecraft's explosion damage calculator.
package net.minecraft;

public class class_5362 {
}
