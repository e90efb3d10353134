// Stand-in for Minecraft's camera.
package net.minecraft;

public class class_4184 {
    private class_243 position;

    protected void method_19322(class_243 position) {
        this.position = position;
    }
}
