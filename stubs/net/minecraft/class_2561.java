// Stand-in for Minecraft's text component.
package net.minecraft;

public interface class_2561 {
    String method_10851();

    static class_2561 method_43470(String text) {
        return () -> text;
    }
}
