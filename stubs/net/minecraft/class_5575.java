// Stand-in for Minecraft's entity type test.
package net.minecraft;

public interface class_5575<B, T extends B> {
}
