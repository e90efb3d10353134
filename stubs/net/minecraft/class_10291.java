// Stand-in for Minecraft's selectable recipe.
package net.minecraft;

public final class class_10291 {
    /** The recipes of one input; the host has none. */
    public static final class class_10293<T> {
        public static <T> class_10293<T> method_64710() {
            return new class_10293<>();
        }
    }
}
