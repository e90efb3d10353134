// Stand-in for Minecraft's holder lookups.
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225 {
    /** The entries of one registry. */
    interface class_7226<T> {
        class_5321<? extends class_2378<T>> method_46765();

        Stream<class_6880.class_6883<T>> method_42017();
    }

    /** Registries by key. */
    interface class_7874 {
        <T> Optional<class_7226<T>> method_46759(class_5321<class_2378<T>> key);

        Stream<class_7226<?>> method_62678();
    }
}
