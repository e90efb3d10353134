// Stand-in for what a level finds by UUID.
package net.minecraft;

public interface class_10599 {
}
