// Stand-in for a Minecraft variant enum of the preview's options.
package net.minecraft;

public enum class_5149 {
}
