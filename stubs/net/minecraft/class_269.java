// Stand-in for Minecraft's scoreboard.
package net.minecraft;

public class class_269 {
}
