// Stand-in for Minecraft's resource key: the id of a registry and the id of an entry in it.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
}
