// Stand-in for Minecraft's registry access: the registries of a world, by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
    @SuppressWarnings("unchecked")
    default <T> class_2378<T> method_30530(class_5321<class_2378<T>> key) {
        return (class_2378<T>) method_46759(key).orElseThrow(() -> new IllegalStateException("Missing registry " + key.method_29177()));
    }

    /** Registry access that is built. */
    interface class_6890 extends class_5455 {
    }

    /** Registry access over a list of registries. */
    final class class_6891 implements class_6890 {
        private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

        public class_6891(List<? extends class_2378<?>> registries) {
            // A later registry with the same key replaces the earlier one here, while Minecraft's
            // collector throws on a duplicate key.
            registries.forEach(registry -> this.registries.put(registry.method_46765(), registry));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<class_2378<T>> key) {
            return Optional.ofNullable((class_7225.class_7226<T>) registries.get(key));
        }

        @Override
        public Stream<class_7225.class_7226<?>> method_62678() {
            return registries.values().stream().map(registry -> registry);
        }

        public class_6890 method_40316() {
            return this;
        }
    }
}
