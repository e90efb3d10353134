// Stand-in for Minecraft's game event.
package net.minecraft;

public class class_5712 {
    /** Who or what caused a game event. */
    public static final class class_7397 {
    }
}
