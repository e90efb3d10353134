// Stand-in for Minecraft's light engine.
package net.minecraft;

public class class_3568 {
    public class_3568(class_2802 chunks, boolean blockLight, boolean skyLight) {
    }
}
