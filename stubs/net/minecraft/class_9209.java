// Stand-in for Minecraft's map id.
package net.minecraft;

public class class_9209 {
}
