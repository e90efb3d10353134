// Stand-in for Minecraft's feature flag set.
package net.minecraft;

public class class_7699 {
}
