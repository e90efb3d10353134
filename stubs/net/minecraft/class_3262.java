// Stand-in for Minecraft's pack resources: a pack is a folder on disk with an assets/ tree.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public class class_3262 {
    private final String id;
    private final Path assets;

    public class_3262(String id, Path root) {
        this.id = id;
        this.assets = root.resolve("assets");
    }

    public String method_14409() {
        return id;
    }

    /**
     * The pack type is ignored: every lookup and listing here reads the assets folder, whereas
     * Minecraft chooses the assets or data folder by type.
     */
    public @Nullable class_7367<InputStream> method_14405(class_3264 type, class_2960 file) {
        Path path = assets.resolve(file.method_12836()).resolve(file.method_12832());
        return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null;
    }

    public Set<String> method_14406(class_3264 type) {
        Set<String> namespaces = new TreeSet<>();
        try (Stream<Path> folders = Files.isDirectory(assets) ? Files.list(assets) : Stream.empty()) {
            folders.filter(Files::isDirectory).forEach(folder -> namespaces.add(folder.getFileName().toString()));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return namespaces;
    }

    /** Every file of the namespace below the path, in name order. */
    public void method_14408(class_3264 type, String namespace, String path, class_7664 output) {
        Path root = assets.resolve(namespace);
        Path folder = root.resolve(path);
        try (Stream<Path> files = Files.isDirectory(folder) ? Files.walk(folder) : Stream.empty()) {
            files.filter(Files::isRegularFile).sorted().forEach(file -> {
                class_2960 id = class_2960.method_43902(namespace, root.relativize(file).toString().replace('\\', '/'));
                if (id != null) {
                    output.accept(id, () -> Files.newInputStream(file));
                }
            });
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** Receives each listed file. */
    public interface class_7664 extends BiConsumer<class_2960, class_7367<InputStream>> {
    }
}
