// Stand-in for Minecraft's native image: ARGB pixels.
package net.minecraft;

public class class_1011 {
    private final int width;
    private final int[] pixels;

    public class_1011(int width, int height, boolean clear) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    /**
     * Unchecked here; Minecraft's image throws outside its bounds.
     */
    public int method_61940(int x, int y) {
        return pixels[y * width + x];
    }

    public void method_61941(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }
}
