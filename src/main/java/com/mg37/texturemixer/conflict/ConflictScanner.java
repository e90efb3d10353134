package com.mg37.texturemixer.conflict;

import com.mg37.texturemixer.compat.Packs;
import com.mg37.texturemixer.util.Ids;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the game objects that the packs change: one object per id, with each pack's files of it.
 */
public final class ConflictScanner {
    private static final String VANILLA = "vanilla";
    /** Item files, then block files: the object is the path between the folder and the extension. */
    private static final String[][] ITEM_AND_BLOCK_FILES = {{"items/", ".json"}, {"models/item/", ".json"},
        {"textures/item/", ".png"}, {"blockstates/", ".json"}, {"models/block/", ".json"}, {"textures/block/", ".png"}};
    /** Entity folders: the object is the first segment below them. */
    private static final String[] ENTITY_FOLDERS = {"textures/entity/", "optifine/random/entity/", "optifine/mob/",
        "etf/random/entity/"};
    /** A CEM model or rules file: the object is its file name. */
    private static final Pattern CEM_FILE = Pattern.compile("(?:optifine|emf)/cem/(?:.*/)?([^/]+)\\.(?:jem|properties)");

    private ConflictScanner() {
    }

    /** Scans the packs in their order; the locked keys are kept with the result. */
    public static ConflictScanResult scan(Map<String, class_3262> packs, Set<String> locked) {
        ConflictScanResult result = new ConflictScanResult(locked);
        packs.forEach((id, pack) -> {
            for (String namespace : Packs.namespaces(pack)) {
                Packs.list(pack, namespace, (file, stream) -> {
                    if (id.equals(VANILLA)) {
                        result.builtInFiles.add(file);
                    }
                    FileObject object = object(file.method_12832());
                    if (object != null) {
                        result.objects.computeIfAbsent(file.method_12836() + ":" + object.name(),
                                key -> new ConflictObject(file.method_12836(), object.name(), object.kind()))
                            .files.computeIfAbsent(id, key -> new ArrayList<>()).add(file);
                    }
                });
            }
        });
        return result;
    }

    /** The name of the object that a file belongs to, and the kind of that file. */
    private record FileObject(String name, Category kind) {
    }

    /** The object that a file belongs to, or null. */
    private static @Nullable FileObject object(String path) {
        for (int i = 0; i < ITEM_AND_BLOCK_FILES.length; i++) {
            String folder = ITEM_AND_BLOCK_FILES[i][0];
            String extension = ITEM_AND_BLOCK_FILES[i][1];
            if (path.startsWith(folder) && path.endsWith(extension) && path.length() > folder.length() + extension.length()) {
                return new FileObject(path.substring(folder.length(), path.length() - extension.length()),
                    i < 3 ? Category.ITEMS : Category.BLOCKS);
            }
        }
        String name = null;
        for (String folder : ENTITY_FOLDERS) {
            if (path.startsWith(folder)) {
                name = path.substring(folder.length()).split("/")[0];
            }
        }
        Matcher cem = CEM_FILE.matcher(path);
        if (cem.matches()) {
            name = cem.group(1);
        }
        // The extension and the trailing variant number are dropped: "zombie2.png" is zombie.
        name = name == null ? null : name.replaceFirst("\\.[^.]*$", "").replaceFirst("\\d+$", "");
        return name == null || name.isEmpty() ? null : new FileObject(name, Category.ENTITIES);
    }

    /** The objects of one scan, the built-in files and the locked keys. */
    public static final class ConflictScanResult {
        private final Map<String, ConflictObject> objects = new LinkedHashMap<>();
        private final Set<class_2960> builtInFiles = new LinkedHashSet<>();
        private final Set<String> locked;

        private ConflictScanResult(Set<String> locked) {
            this.locked = Set.copyOf(locked);
        }

        /** The object of the key "namespace:name", or null. */
        public @Nullable ConflictObject get(String key) {
            return objects.get(key);
        }

        /** Every file of the vanilla pack. */
        public Set<class_2960> builtInFiles() {
            return builtInFiles;
        }
    }

    /** One game object and the files that each pack holds for it. */
    public static final class ConflictObject {
        private final String namespace;
        private final String name;
        private final Category category;
        private final Map<String, List<class_2960>> files = new LinkedHashMap<>();

        private ConflictObject(String namespace, String name, Category fileKind) {
            this.namespace = namespace;
            this.name = name;
            class_2960 id = Ids.tryBuild(namespace, name);
            this.category = id != null && class_7923.field_41175.method_10250(id) ? Category.BLOCKS
                : id != null && class_7923.field_41178.method_10250(id) ? Category.ITEMS : fileKind;
        }

        public String key() {
            return namespace + ":" + name;
        }

        public String namespace() {
            return namespace;
        }

        public String name() {
            return name;
        }

        public Category category() {
            return category;
        }

        /** The packs that hold files of the object, in pack order. */
        public List<String> sources() {
            return List.copyOf(files.keySet());
        }

        /** The pack's files of the object; empty when it holds none. */
        public List<class_2960> files(String pack) {
            return files.getOrDefault(pack, List.of());
        }

        public boolean isLocked(ConflictScanResult scan) {
            return scan.locked.contains(key());
        }
    }
}
