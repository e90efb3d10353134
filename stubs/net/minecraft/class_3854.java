// Stand-in for Minecraft's villager type.
package net.minecraft;

public class class_3854 {
}
