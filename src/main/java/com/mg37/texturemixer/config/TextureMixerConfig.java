package com.mg37.texturemixer.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mg37.texturemixer.TextureMixer;
import com.mg37.texturemixer.conflict.NameRules;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The user's choices, read from {@code <config dir>/texturemixer.json}.
 */
public final class TextureMixerConfig {
    private static final Gson GSON = new Gson();

    public List<NameRule> nameRules = new ArrayList<>();
    public List<NameRules.EntityModelRule> entityLooks = new ArrayList<>();
    /** Keys of the objects whose rules are not written. */
    public Set<String> locked = new TreeSet<>();

    /** One look of an object's pack, shown for entities with the given name. */
    public static final class NameRule {
        public String object;
        public String pack;
        public String name;
        public int look;
    }

    /** A missing, unreadable or malformed file gives an empty config. */
    public static TextureMixerConfig load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("texturemixer.json");
        if (!Files.exists(file)) {
            return new TextureMixerConfig();
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            TextureMixerConfig config = GSON.fromJson(reader, TextureMixerConfig.class);
            if (config == null) {
                return new TextureMixerConfig();
            }
            // A rule without one of its fields is malformed too.
            if (config.nameRules == null || config.entityLooks == null || config.locked == null
                || config.nameRules.stream().anyMatch(rule -> rule == null || rule.object == null || rule.pack == null || rule.name == null)
                || config.entityLooks.stream().anyMatch(look -> look == null || look.object() == null || look.entity() == null || look.pack() == null)) {
                throw new JsonParseException("a rule or list is missing a field");
            }
            return config;
        } catch (IOException | JsonParseException exception) {
            TextureMixer.LOGGER.warn("Could not read {}, starting without rules: {}", file, exception.getMessage());
            return new TextureMixerConfig();
        }
    }
}
