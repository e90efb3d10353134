// Stand-in for Minecraft's stonecutter recipe.
package net.minecraft;

public class class_3975 {
}
