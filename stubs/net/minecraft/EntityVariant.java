// Stand-in for the values of the entity variant registries: each names the texture it gives.
package net.minecraft;

public record EntityVariant(class_2960 texture) {
}
