// Stand-in for Minecraft's fuel values: the host burns nothing.
package net.minecraft;

public final class class_9895 {
    /** Builds the fuel values of a set of registries. */
    public static final class class_9896 {
        public class_9896(class_7225.class_7874 registries, class_7699 enabledFeatures) {
        }

        public class_9895 method_61756() {
            return new class_9895();
        }
    }
}
