// Stand-in for Minecraft's entity getter of a level.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;

public interface class_5577<T> {
    T method_31804(int id);

    T method_31808(UUID uuid);

    Iterable<T> method_31803();

    <U extends T> void method_31806(class_5575<T, U> test, class_7927<U> consumer);

    void method_31807(class_238 area, Consumer<T> consumer);

    <U extends T> void method_31805(class_5575<T, U> test, class_238 area, class_7927<U> consumer);
}
