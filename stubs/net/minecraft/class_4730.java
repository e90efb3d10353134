// Stand-in for Minecraft's material: an atlas and a texture in it.
package net.minecraft;

public record class_4730(class_2960 method_24144, class_2960 method_24147) {
}
