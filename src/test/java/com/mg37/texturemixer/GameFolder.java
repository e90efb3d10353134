/*
 * Builds the game folder the tests run against and reads results back out of it. start writes the
 * vanilla assets, packs A and B under resourcepacks, an options file with the pack order and, when
 * given, the config file. It then runs the client's main on that folder and returns the folder of
 * the pack listed last. files turns any folder into a sorted map from relative path to text, so a
 * whole output tree can be checked with one assertEquals.
 */
package com.mg37.texturemixer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** The game folder of the name rule runs: vanilla, packs A and B, our pack on top, and a config. */
public final class GameFolder {
    public static final String UUID = "0f3b6a5e-8d2c-4b7e-9a1f-2c3d4e5f6a7b";
    /**
     * The rules cover several cases. Zombie look 2 is in A, which holds zombie2.png and
     * zombie2_e.png. There are chest rules for A and for B, though start gives B no chest texture,
     * and a sword rule for A. One rule names file/Missing, a pack start never writes, and the
     * creeper has a rule while also being listed under locked. The UUID fills the %s of
     * entityLooks.
     */
    public static final String CONFIG = """
        {"nameRules": [
          {"object": "minecraft:zombie", "pack": "file/A", "name": "Mr Bob", "look": 2},
          {"object": "minecraft:chest", "pack": "file/A", "name": "Loot", "look": 1},
          {"object": "minecraft:chest", "pack": "file/B", "name": "Plain", "look": 1},
          {"object": "minecraft:diamond_sword", "pack": "file/A", "name": "Excalibur", "look": 1},
          {"object": "minecraft:zombie", "pack": "file/Missing", "name": "X", "look": 1},
          {"object": "minecraft:creeper", "pack": "file/A", "name": "Y", "look": 1}],
         "entityLooks": [{"object": "minecraft:zombie", "entity": "%s", "pack": "file/A", "look": 1}],
         "locked": ["minecraft:creeper"]}""".formatted(UUID);
    /**
     * Names zombie_head.jpm, which start writes next to it in A's cem folder.
     */
    public static final String JEM = "{\"models\":[{\"part\":\"head\",\"model\":\"zombie_head.jpm\"}]}";

    private GameFolder() {
    }

    /** Lays out the folder with the config text (none when null) and starts the stand-in client on it. */
    public static Path start(Path game, String config) throws Exception {
        String v = "vanilla/assets/minecraft/", a = "resourcepacks/A/assets/minecraft/";
        write(game, v + "textures/entity/zombie/zombie.png", "vz");
        write(game, v + "textures/entity/creeper/creeper.png", "vc");
        write(game, v + "textures/entity/chest/normal.png", "vchest");
        write(game, v + "items/diamond_sword.json", "{\"model\":{\"type\":\"minecraft:model\",\"model\":\"minecraft:item/diamond_sword\"}}");
        write(game, a + "textures/entity/zombie/zombie.png", "az");
        write(game, a + "textures/entity/creeper/creeper.png", "ac");
        write(game, a + "optifine/random/entity/zombie/zombie2.png", "az2");
        write(game, a + "optifine/random/entity/zombie/zombie2_e.png", "az2e");
        write(game, a + "optifine/cem/zombie.jem", JEM);
        write(game, a + "optifine/cem/zombie_head.jpm", "{}");
        write(game, a + "textures/entity/chest/normal.png", "achest");
        write(game, a + "items/diamond_sword.json", "{\"model\":{\"type\":\"minecraft:model\",\"model\":\"minecraft:item/diamond_sword\"}}");
        write(game, a + "models/item/diamond_sword.json", "{\"parent\":\"minecraft:item/handheld\",\"textures\":{\"layer0\":\"minecraft:item/diamond_sword\"}}");
        write(game, a + "textures/item/diamond_sword.png", "asword");
        write(game, "resourcepacks/B/assets/minecraft/optifine/random/entity/zombie/zombie.properties", "textures.1=2-3\nbiomes.1=desert\n");
        // Lists vanilla, A, B and the generated pack in that order; start returns the folder of
        // that last pack.
        write(game, "options.txt", "resourcePacks:[\"vanilla\",\"file/A\",\"file/B\",\"file/texturemixer_generated\"]\n");
        if (config != null) {
            write(game, "config/texturemixer.json", config);
        }
        Main.main(new String[] {"--gameDir", game.toString()});
        return game.resolve("resourcepacks/texturemixer_generated");
    }

    public static void write(Path root, String path, String text) throws IOException {
        // Parent folders are created first so nested paths can be written; a file that already
        // exists is overwritten.
        Files.createDirectories(root.resolve(path).getParent());
        Files.writeString(root.resolve(path), text);
    }

    /** Every file of a folder with its text, by relative path. */
    public static Map<String, String> files(Path folder) throws IOException {
        // A TreeMap keeps the keys sorted, so maps holding the same files print alike.
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> paths = Files.walk(folder)) {
            // Only regular files are kept, so an empty folder leaves no entry, and backslashes
            // become slashes so keys read the same on Windows.
            for (Path path : paths.filter(Files::isRegularFile).toList()) {
                files.put(folder.relativize(path).toString().replace('\\', '/'), Files.readString(path));
            }
        }
        return files;
    }
}
