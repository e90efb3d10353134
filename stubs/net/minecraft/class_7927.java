// Stand-in for Minecraft's iteration consumer that may stop early.
package net.minecraft;

public interface class_7927<T> {
}
