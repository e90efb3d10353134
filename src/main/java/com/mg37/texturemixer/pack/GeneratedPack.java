package com.mg37.texturemixer.pack;

import com.mg37.texturemixer.TextureMixer;
import com.mg37.texturemixer.compat.Packs;
import com.mg37.texturemixer.config.TextureMixerConfig;
import com.mg37.texturemixer.conflict.ConflictScanner;
import com.mg37.texturemixer.conflict.NameRules;
import com.mg37.texturemixer.util.Ids;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3300;

/**
 * The pack that the mod writes, {@code resourcepacks/texturemixer_generated}: rebuilt from every
 * other pack on each resource reload. The user puts it on top.
 */
public final class GeneratedPack implements SimpleSynchronousResourceReloadListener {
    public static final String FOLDER = "texturemixer_generated";
    /** The pack paths of the files written by the last rebuild. */
    private static Set<String> written = Set.of();
    private static final String PACK_MCMETA =
        "{\"pack\":{\"pack_format\":55,\"description\":\"Texture Mixer: name rules and entity looks\"}}\n";

    @Override
    public class_2960 getFabricId() {
        return Ids.of("texturemixer", "generated_pack");
    }

    @Override
    public void method_14491(class_3300 resources) {
        // Our own pack is left out, so a rebuild never reads its earlier output.
        Map<String, class_3262> packs = new LinkedHashMap<>();
        resources.method_29213().filter(pack -> !isOurs(Packs.id(pack))).forEach(pack -> packs.put(Packs.id(pack), pack));
        TextureMixerConfig config = TextureMixer.config;
        ConflictScanner.ConflictScanResult scan = ConflictScanner.scan(packs, config.locked);
        Map<String, byte[]> files = new LinkedHashMap<>();
        NameRules.write(scan, config.nameRules, packs, resources, files);
        NameRules.writeEntityModels(scan, config.entityLooks, packs, resources, files);
        written = Set.of();
        try {
            write(files);
            written = Set.copyOf(files.keySet());
            TextureMixer.LOGGER.info("Wrote {} files to {}", files.size(), folder());
        } catch (IOException exception) {
            TextureMixer.LOGGER.error("Could not write {}", folder(), exception);
        }
    }

    /** Empties the folder, then writes pack.mcmeta and the files. */
    private static void write(Map<String, byte[]> files) throws IOException {
        Path folder = folder();
        if (Files.exists(folder)) {
            try (Stream<Path> old = Files.walk(folder)) {
                List<Path> paths = old.sorted(Comparator.reverseOrder()).toList();
                for (Path path : paths) {
                    Files.delete(path);
                }
            }
        }
        Files.createDirectories(folder);
        Files.writeString(folder.resolve("pack.mcmeta"), PACK_MCMETA);
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Path path = folder.resolve(file.getKey());
            Files.createDirectories(path.getParent());
            Files.write(path, file.getValue());
        }
    }

    public static Path folder() {
        return FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve(FOLDER);
    }

    /** Whether a pack id is this pack's. */
    public static boolean isOurs(String packId) {
        return ("file/" + FOLDER).equals(packId);
    }

    /** Whether the last rebuild wrote a file, by its path in the pack; asked on each chest render, so no disk is read. */
    public static boolean holds(String packPath) {
        return written.contains(packPath);
    }
}
