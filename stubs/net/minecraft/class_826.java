// Stand-in for Minecraft's chest renderer, the target of the chest mixin.
package net.minecraft;

public class class_826 {
}
