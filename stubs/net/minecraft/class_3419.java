// Stand-in for Minecraft's sound source.
package net.minecraft;

public class class_3419 {
}
