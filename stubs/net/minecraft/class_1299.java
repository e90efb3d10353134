// Stand-in for Minecraft's entity type: creates entities of its kind in a level.
package net.minecraft;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715);
    private final @Nullable Function<class_1937, T> factory;
    private final class_1311 category;

    public class_1299(@Nullable Function<class_1937, T> factory, class_1311 category) {
        this.factory = factory;
        this.category = category;
    }

    /** Null for a type that the client does not create on its own, such as the player. */
    public @Nullable T method_5883(class_1937 level, class_3730 reason) {
        if (factory == null) {
            return null;
        }
        T entity = factory.apply(level);
        entity.type = this;
        entity.level = level;
        return entity;
    }

    public class_1311 method_5891() {
        return category;
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_7923.field_41177.method_29113(type).map(class_5321::method_29177).orElse(null);
    }
}
