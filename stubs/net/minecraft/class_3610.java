// Stand-in for Minecraft's fluid state.
package net.minecraft;

public final class class_3610 {
}
