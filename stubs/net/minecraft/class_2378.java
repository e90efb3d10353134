// Stand-in for Minecraft's registry: entries by id in registration order, closed to new entries once frozen.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public abstract class class_2378<T> implements class_7225.class_7226<T>, Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private boolean frozen;

    class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_46765() {
        return key;
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_42017() {
        return entries.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return method_42017().map(class_6880.class_6883::comp_349).iterator();
    }

    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }

    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public class_6880.class_6883<T> method_46747(class_5321<T> entry) {
        return method_10223(entry.method_29177()).orElseThrow(() -> new IllegalStateException("Missing " + entry.method_29177() + " in " + key.method_29177()));
    }

    public Optional<class_5321<T>> method_29113(T value) {
        return method_42017().filter(entry -> entry.comp_349() == value).map(class_6880.class_6883::method_40237).findFirst();
    }

    public class_6880.class_6883<T> method_10272(class_5321<T> entry, T value, class_9248 info) {
        // Unlike Minecraft's registry, which also rejects a value already registered under another
        // id, this throws only when the registry is frozen or the id is taken. One value can
        // therefore sit under two ids, and method_29113 then gives the first.
        if (frozen || entries.containsKey(entry.method_29177())) {
            throw new IllegalStateException("Cannot register " + entry.method_29177() + " in " + key.method_29177());
        }
        class_6880.class_6883<T> reference = new class_6880.class_6883<>(entry, value);
        entries.put(entry.method_29177(), reference);
        return reference;
    }

    public class_2378<T> method_40276() {
        frozen = true;
        return this;
    }
}
