// Stand-in for the game's client start under Fabric: loads the mod, builds the client resources of a game folder, runs the reload listeners once.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    /** Arguments: --gameDir <folder>; without them the current folder. */
    public static void main(String[] args) throws Exception {
        // Only --gameDir given as the first argument is read; the game's launcher accepts its
        // options in any order, along with many more.
        Path game = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "").toAbsolutePath();
        FabricLoader.getInstance().setGameDir(game);
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only client entrypoints run, and without the loader: main entrypoints declared by
            // the mod are skipped, unlike under Fabric.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        // vanilla first, then the packs of options.txt bottom to top; a missing folder is skipped.
        List<class_3262> packs = new ArrayList<>(List.of(new class_3262("vanilla", game.resolve("vanilla"))));
        Path options = game.resolve("options.txt");
        for (String line : Files.exists(options) ? Files.readAllLines(options) : List.<String>of()) {
            if (line.startsWith("resourcePacks:")) {
                for (JsonElement element : JsonParser.parseString(line.substring("resourcePacks:".length())).getAsJsonArray()) {
                    String id = element.getAsString();
                    Path folder = game.resolve("resourcepacks").resolve(id.substring(id.indexOf('/') + 1));
                    if (id.startsWith("file/") && Files.isDirectory(folder)) {
                        packs.add(new class_3262(id, folder));
                    }
                }
            }
        }
        LOGGER.info("Reloading resources: {}", packs.stream().map(class_3262::method_14409).toList());
        ResourceManagerHelper.get(class_3264.field_14188).reload(new class_3300(packs));
    }
}
