package com.mg37.texturemixer.conflict;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mg37.texturemixer.NamedChests;
import com.mg37.texturemixer.TextureMixer;
import com.mg37.texturemixer.compat.Json;
import com.mg37.texturemixer.compat.Packs;
import com.mg37.texturemixer.compat.Resources;
import com.mg37.texturemixer.config.TextureMixerConfig;
import com.mg37.texturemixer.pack.GeneratedPack;
import com.mg37.texturemixer.util.Ids;
import com.mg37.texturemixer.variant.VariantPaths;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.IntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_4844;
import net.minecraft.class_7367;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Writes the chosen name rules and entity looks into the generated pack:
 * random entity textures, CEM models, item model selects and chest textures.
 * Existing rules files are kept and their numbers shifted up behind the
 * generated rules.
 */
public final class NameRules {
    // First variant number of generated name rules.
    private static final int FIRST_NUMBER = 800;
    // First variant number of generated entity looks.
    private static final int ENTITY_FIRST_NUMBER = 900;
    private static final String VANILLA = "vanilla";

    /**
     * Turning off HTML escaping keeps characters such as '=' or '<' in names literal in the
     * written JSON.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /** Any {@code token.<number>} property key at the start of a line. */
    private static final Pattern RULE_INDEX = Pattern.compile("(?m)^(\\s*[A-Za-z_]+)\\.(\\d+)(?=[.=:\\s])");

    /** A CEM model file: {@code <name>.jem} under an emf or optifine cem folder. */
    private static final Pattern MAIN_MODEL = Pattern.compile("((?:emf|optifine)/cem/(?:.*/)?)([a-z_]*[a-z_])\\.jem");

    private NameRules() {
    }

    /**
     * Writes the name rules of every object that exists in the scan and is not
     * locked. Rules whose pack is not available are skipped.
     */
    public static void write(ConflictScanner.ConflictScanResult scan, List<TextureMixerConfig.NameRule> rules,
            Map<String, class_3262> packs, class_3300 resources, Map<String, byte[]> files) {
        // Rules are grouped by object in the order they first appear.
        Map<String, List<TextureMixerConfig.NameRule>> byObject = new LinkedHashMap<>();
        for (TextureMixerConfig.NameRule rule : rules) {
            byObject.computeIfAbsent(rule.object, key -> new ArrayList<>()).add(rule);
        }
        for (Map.Entry<String, List<TextureMixerConfig.NameRule>> entry : byObject.entrySet()) {
            ConflictScanner.ConflictObject object = scan.get(entry.getKey());
            // Objects missing from the scan and locked objects get no name rules.
            if (object == null || object.isLocked(scan)) {
                continue;
            }
            // Rules whose pack is not available are dropped before anything is written.
            List<TextureMixerConfig.NameRule> objectRules = entry.getValue().stream()
                .filter(rule -> packs.containsKey(rule.pack)).toList();
            if (objectRules.isEmpty()) {
                continue;
            }
            try {
                for (class_2960 base : baseTextures(object, scan)) {
                    writeTextureRules(base, objectRules, packs, resources, files);
                }
                writeModelRules(object, objectRules, packs, resources, files);
                writeItemRules(object, objectRules, packs, resources, files);
                writeChestTextures(object, objectRules, packs, files);
            } catch (IOException | RuntimeException exception) {
                TextureMixer.LOGGER.warn("Could not write the name rules of {}", entry.getKey(), exception);
            }
        }
    }

    /**
     * Copies the chosen looks of one base texture as random textures and
     * writes the texture properties for them. An existing rules file (already
     * generated in this pass, or else the current one from the resources) is
     * shifted up and appended.
     */
    private static void writeTextureRules(class_2960 base, List<TextureMixerConfig.NameRule> rules,
            Map<String, class_3262> packs, class_3300 resources, Map<String, byte[]> files) throws IOException {
        // A base texture without a relative path gets no rules.
        String relative = VariantPaths.relativePath(base);
        if (relative == null) {
            return;
        }
        StringBuilder ours = new StringBuilder();
        int count = 0;
        for (TextureMixerConfig.NameRule rule : rules) {
            byte[] texture = lookTexture(packs.get(rule.pack), base, relative, rule.look);
            if (texture == null) {
                continue;
            }
            int number = FIRST_NUMBER + count;
            String variant = variantPath(base, relative, number);
            // The variant file is overwritten if it already exists.
            files.put(variant, texture);
            // The emissive texture follows its look, like the base texture does.
            class_2960 emissiveSource = lookFile(packs.get(rule.pack), base, relative, rule.look, "_e");
            byte[] emissive = emissiveSource == null ? null : read(packs.get(rule.pack), emissiveSource);
            if (emissive != null) {
                // The emissive copy sits next to the variant with the "_e" suffix before ".png".
                files.put(variant.replace(".png", "_e.png"), emissive);
            }
            count++;
            // The rule index is raised before it is written, so indexes start at 1 while variant
            // numbers start at FIRST_NUMBER. The first look gives "textures.1=800" and the second
            // gives "textures.2=801". A look with no texture uses neither a number nor an index.
            ours.append("textures.").append(count).append('=').append(number).append('\n');
            // The name is written as a case-insensitive pattern.
            ours.append("names.").append(count).append('=').append(namePattern(rule.name)).append('\n');
        }
        // When no look produced a texture, neither a file nor a header is written.
        if (count == 0) {
            return;
        }
        String target = null;
        String existing = null;
        // A rules file already generated in this pass, under any of the three roots, is reused so
        // earlier generated entries stay. Only when none exists is the resources' current file
        // read, and the new file then goes under optifine/random/entity.
        for (String root : new String[] {"etf/random/entity/", "optifine/random/entity/", "optifine/mob/"}) {
            String path = "assets/" + base.method_12836() + "/" + root + relative + ".properties";
            if (files.containsKey(path)) {
                target = path;
                existing = new String(files.get(path), StandardCharsets.UTF_8);
                break;
            }
        }
        if (target == null) {
            target = "assets/" + base.method_12836() + "/optifine/random/entity/" + relative + ".properties";
            existing = currentRules(resources, base.method_12836(), relative);
        }
        String text = "# Generated by Texture Mixer: name rules\n" + ours
            + (existing == null ? "" : shiftRules(existing, count));
        files.put(target, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of the chosen look of a base texture, or null. */
    private static byte @Nullable [] lookTexture(@Nullable class_3262 pack, class_2960 base, String relative, int look) {
        class_2960 file = lookFile(pack, base, relative, look, "");
        return file == null ? null : read(pack, file);
    }

    /**
     * The id of a look's file among the random texture folders or the pack's
     * own textures, with an optional suffix before ".png" (empty for the
     * texture itself, {@code _e} for its emissive partner).
     */
    private static @Nullable class_2960 lookFile(@Nullable class_3262 pack, class_2960 base, String relative, int look,
                                                 String suffix) {
        if (pack == null) {
            return null;
        }
        // Only looks above 1 have numbered variant files. When no root holds the variant, the
        // pack's own base texture is used instead.
        if (look > 1) {
            String variant = VariantPaths.withVariantSuffix(base.toString(), look);
            // The namespace and the "textures/entity/" prefix are cut off, so the variant can be
            // looked up under the random texture roots.
            String variantRelative = variant.substring(variant.indexOf(':') + 1 + "textures/entity/".length())
                .replace(".png", suffix + ".png");
            for (String root : new String[] {"etf/random/entity/", "optifine/random/entity/", "optifine/mob/",
                "textures/entity/"}) {
                class_2960 candidate = Ids.tryBuild(base.method_12836(), root + variantRelative);
                if (candidate != null && read(pack, candidate) != null) {
                    return candidate;
                }
            }
        }
        class_2960 own = Ids.tryBuild(base.method_12836(), "textures/entity/" + relative + suffix + ".png");
        return own != null && read(pack, own) != null ? own : null;
    }

    /**
     * Current content of a random entity rules file: among all non-generated
     * packs and all rule folders, the one latest in resource pack order wins.
     */
    private static @Nullable String currentRules(class_3300 resources, String namespace, String relative) {
        Map<String, Integer> order = new LinkedHashMap<>();
        // The position of each pack in this list is its priority, and later packs rank higher.
        resources.method_29213().forEach(pack -> order.put(Packs.id(pack), order.size()));
        class_3298 best = null;
        int bestIndex = -1;
        for (String root : new String[] {"etf/random/entity/", "optifine/random/entity/", "optifine/mob/"}) {
            class_2960 id = Ids.tryBuild(namespace, root + relative + ".properties");
            if (id == null) {
                continue;
            }
            for (class_3298 resource : Resources.stack(resources, id)) {
                int index = order.getOrDefault(Packs.sourceId(resource), -1);
                // An unknown pack gets index -1, which never beats the starting -1, so such a
                // resource is never chosen. Our own generated pack is skipped so a rebuild does
                // not stack its earlier output.
                if (!GeneratedPack.isOurs(Packs.sourceId(resource)) && index > bestIndex) {
                    best = resource;
                    bestIndex = index;
                }
            }
        }
        if (best == null) {
            return null;
        }
        try (InputStream stream = best.method_14482()) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            return null;
        }
    }

    /** Name rules of an object as model rules with a name condition. */
    private static void writeModelRules(ConflictScanner.ConflictObject object, List<TextureMixerConfig.NameRule> rules,
                                        Map<String, class_3262> packs, class_3300 resources, Map<String, byte[]> files) {
        List<ModelRule> modelRules = new ArrayList<>();
        for (TextureMixerConfig.NameRule rule : rules) {
            // Each entry is conditioned on the rule's name, using the same pattern as the texture
            // rules.
            modelRules.add(new ModelRule(rule.pack, rule.look, count -> "names." + count + "=" + namePattern(rule.name)));
        }
        writeModelRules(object, modelRules, FIRST_NUMBER, "name rules", packs, resources, files);
    }

    /** One chosen model rule with the condition for one entry of its block. */
    private record ModelRule(String pack, int look, IntFunction<String> condition) {
    }

    /**
     * Writes CEM model rules for every main model of the object in the rule's
     * pack: the chosen look's own model file is used when the pack has it,
     * otherwise the main model. Existing rules files are shifted up and
     * appended.
     */
    private static void writeModelRules(ConflictScanner.ConflictObject object, List<ModelRule> rules,
                                        int firstNumber, String title, Map<String, class_3262> packs,
                                        class_3300 resources, Map<String, byte[]> files) {
        Map<String, StringBuilder> ours = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (ModelRule rule : rules) {
            class_3262 pack = packs.get(rule.pack());
            if (pack == null) {
                continue;
            }
            for (class_2960 file : object.files(rule.pack())) {
                Matcher matcher = MAIN_MODEL.matcher(file.method_12832());
                // The name group allows no digits, so numbered look files such as a model with a
                // trailing 3 are never taken as main models. Baby models are skipped as well.
                if (!matcher.matches() || matcher.group(2).endsWith("_baby")) {
                    continue;
                }
                class_2960 chosen = rule.look() > 1
                    ? Ids.tryBuild(file.method_12836(), matcher.group(1) + matcher.group(2) + rule.look() + ".jem") : null;
                // The look's own model is used only when the rule's pack lists it for this object.
                // Otherwise the main model is copied.
                class_2960 source = chosen != null && object.files(rule.pack()).contains(chosen) ? chosen : file;
                byte[] model = read(pack, source);
                if (model == null) {
                    continue;
                }
                String key = file.method_12836() + "|" + matcher.group(1) + matcher.group(2);
                // Counts are kept per model file, so each model gets its own run of numbers. For
                // two rules on one model the entries are "models.1=800" and "models.2=801", or 900
                // and 901 for entity looks.
                int count = counts.merge(key, 1, Integer::sum);
                int number = firstNumber + count - 1;
                // The model's parts are copied as well.
                DependencyResolver.modelsWithParts(pack, List.of(source)).forEach(files::putIfAbsent);
                files.put("assets/" + file.method_12836() + "/" + matcher.group(1) + matcher.group(2)
                    + number + ".jem", model);
                ours.computeIfAbsent(key, k -> new StringBuilder()).append("models.").append(count)
                    .append('=').append(number).append('\n')
                    .append(rule.condition().apply(count)).append('\n');
            }
        }
        for (Map.Entry<String, StringBuilder> entry : ours.entrySet()) {
            String namespace = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            String stem = entry.getKey().substring(entry.getKey().indexOf('|') + 1);
            String path = "assets/" + namespace + "/" + stem + ".properties";
            // A rules file already written in this pass wins over the resources.
            String existing = files.containsKey(path)
                ? new String(files.get(path), StandardCharsets.UTF_8)
                : readNormal(resources, Ids.tryBuild(namespace, stem + ".properties"));
            String text = "# Generated by Texture Mixer: " + title + "\n" + entry.getValue()
                + (existing == null ? "" : shiftRules(existing, counts.get(entry.getKey())));
            files.put(path, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A chosen look for one entity of an object, matched by its UUID. */
    public record EntityModelRule(String object, UUID entity, String pack, int look) {
    }

    /**
     * Writes CEM model rules for the chosen entity looks, each conditioned on
     * the entity's UUID.
     */
    public static void writeEntityModels(ConflictScanner.ConflictScanResult scan, List<EntityModelRule> rules,
                                         Map<String, class_3262> packs, class_3300 resources,
                                         Map<String, byte[]> files) {
        Map<String, List<ModelRule>> byObject = new LinkedHashMap<>();
        for (EntityModelRule rule : rules) {
            int[] id = class_4844.method_26275(rule.entity());
            // The UUID is written as its four ints in NBT int-array form and matched raw against
            // the entity's UUID tag.
            String uuid = "raw:[I;" + id[0] + "," + id[1] + "," + id[2] + "," + id[3] + "]";
            byObject.computeIfAbsent(rule.object(), key -> new ArrayList<>())
                .add(new ModelRule(rule.pack(), rule.look(), count -> "nbt." + count + ".UUID=" + uuid));
        }
        byObject.forEach((key, objectRules) -> {
            ConflictScanner.ConflictObject object = scan.get(key);
            if (object == null || object.isLocked(scan)) {
                return;
            }
            try {
                writeModelRules(object, objectRules, ENTITY_FIRST_NUMBER, "entity looks", packs, resources, files);
            } catch (RuntimeException exception) {
                TextureMixer.LOGGER.warn("Could not write the entity models of {}", key, exception);
            }
        });
    }

    /**
     * Copies the chest textures of each rule's pack under the chest copy name
     * for that pack.
     */
    private static void writeChestTextures(ConflictScanner.ConflictObject object,
                                           List<TextureMixerConfig.NameRule> rules, Map<String, class_3262> packs,
                                           Map<String, byte[]> files) {
        if (object.category() != Category.BLOCKS) {
            return;
        }
        String folder = "textures/entity/chest/";
        for (TextureMixerConfig.NameRule rule : rules) {
            class_3262 pack = packs.get(rule.pack);
            if (pack == null) {
                continue;
            }
            for (class_2960 file : object.files(rule.pack)) {
                String path = file.method_12832();
                // Only chest PNGs in the minecraft namespace are copied. The stem keeps any
                // subfolder below the chest folder.
                if (!file.method_12836().equals("minecraft") || !path.startsWith(folder) || !path.endsWith(".png")) {
                    continue;
                }
                byte[] bytes = read(pack, file);
                if (bytes == null) {
                    continue;
                }
                String stem = path.substring(folder.length(), path.length() - ".png".length());
                files.put("assets/minecraft/" + folder + NamedChests.copyName(rule.pack, stem) + ".png", bytes);
            }
        }
    }

    /**
     * Wraps the item definition's model in a select on the custom name
     * component, with one case per rule spelling and the previous model as
     * fallback.
     */
    private static void writeItemRules(ConflictScanner.ConflictObject object, List<TextureMixerConfig.NameRule> rules,
                                       Map<String, class_3262> packs, class_3300 resources,
                                       Map<String, byte[]> files) throws IOException {
        // Only items and blocks whose name has no slash can be item ids.
        if ((object.category() != Category.ITEMS && object.category() != Category.BLOCKS)
            || object.name().contains("/")) {
            return;
        }
        class_2960 item = Ids.tryBuild(object.namespace(), object.name());
        // Nothing is written unless the id is registered in that registry.
        if (item == null || !class_7923.field_41178.method_10250(item)) {
            return;
        }
        class_2960 itemsFile = Ids.of(item.method_12836(), "items/" + item.method_12832() + ".json");
        String packPath = DependencyResolver.packPath(itemsFile);
        JsonObject component;
        // An item definition already written in this pass is wrapped again, so earlier selects end
        // up inside the fallback.
        if (files.containsKey(packPath)) {
            component = GSON.fromJson(new String(files.get(packPath), StandardCharsets.UTF_8), JsonObject.class);
        } else {
            component = GuiSplitBuilder.currentItemDefinition(resources, itemsFile);
        }
        // A definition without a model cannot be wrapped.
        if (component == null || !component.has("model")) {
            return;
        }
        JsonArray cases = new JsonArray();
        for (TextureMixerConfig.NameRule rule : rules) {
            class_3262 pack = packs.get(rule.pack);
            // The rule's item model is relocated under a folder tagged by its pack, so models from
            // different packs do not collide.
            JsonElement model = pack == null ? null
                : GuiSplitBuilder.relocatedItemModel(pack, resources, "tm_name/" + GuiSplitBuilder.packTag(rule.pack),
                    itemsFile, files);
            if (model == null) {
                continue;
            }
            // The select match is exact, so each spelling gets its own case.
            for (String spelling : spellings(rule.name)) {
                JsonObject when = new JsonObject();
                when.addProperty("when", spelling);
                when.add("model", model);
                cases.add(when);
            }
        }
        if (cases.isEmpty()) {
            return;
        }
        JsonObject select = new JsonObject();
        select.addProperty("type", "minecraft:select");
        select.addProperty("property", "minecraft:component");
        select.addProperty("component", "minecraft:custom_name");
        select.add("cases", cases);
        // The previous model becomes the fallback, so names that match no case render as before.
        select.add("fallback", component.get("model"));
        // The copy keeps the other top-level fields of the definition and replaces only the model.
        JsonObject result = Json.copy(component);
        result.add("model", select);
        files.put(packPath, GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    /** The name as typed plus its lower, upper, capitalized and Turkish case spellings. */
    private static Set<String> spellings(String name) {
        Set<String> all = new LinkedHashSet<>();
        all.add(name);
        all.add(name.toLowerCase(Locale.ROOT));
        all.add(name.toUpperCase(Locale.ROOT));
        all.add(name.isEmpty() ? name
            : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1).toLowerCase(Locale.ROOT));
        // The Turkish spellings cover the dotted and dotless i. "Iris" adds "ırıs" in lower case,
        // and lower-case "iris" adds "İRİS" in upper case. The set drops repeated spellings.
        all.add(name.toLowerCase(Locale.forLanguageTag("tr")));
        all.add(name.toUpperCase(Locale.forLanguageTag("tr")));
        return all;
    }

    /**
     * Translates a plain name into a case-insensitive properties name pattern:
     * spaces and asterisks match any one character ("?").
     */
    static String namePattern(String name) {
        // Surrounding whitespace is stripped first, so "Mr Bob" becomes "ipattern:Mr?Bob".
        return "ipattern:" + name.strip().replace(' ', '?').replace('*', '?');
    }

    /**
     * Shifts every numbered property key in the file up by {@code by}, so the
     * generated rules in front keep their own numbers. The result ends with a
     * newline.
     */
    static String shiftRules(String rules, int by) {
        // Each numbered key at the start of a line gets the offset added, and values are left
        // alone. With by = 2, "textures.1=5" becomes "textures.3=5", so the generated entries 1
        // and 2 in front keep their numbers. Only the key is rebuilt, so the rest of the line
        // stays as it was.
        Matcher matcher = RULE_INDEX.matcher(rules);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(out,
                Matcher.quoteReplacement(matcher.group(1) + "." + (Integer.parseInt(matcher.group(2)) + by)));
        }
        matcher.appendTail(out);
        // Generated text always ends in a newline, so the appended file starts on a new line. The
        // shifted file is made to end in one as well.
        return out.toString().endsWith("\n") ? out.toString() : out + "\n";
    }

    /** The generated variant path under the random entity tree. */
    private static String variantPath(class_2960 base, String relative, int number) {
        String variant = VariantPaths.withVariantSuffix(base.toString(), number);
        String variantRelative = variant.substring(variant.indexOf(':') + 1 + "textures/entity/".length());
        return "assets/" + base.method_12836() + "/optifine/random/entity/" + variantRelative;
    }

    /**
     * The built-in entity textures of the object, without emissive, blink and
     * enchant layers.
     */
    private static List<class_2960> baseTextures(ConflictScanner.ConflictObject object,
                                                 ConflictScanner.ConflictScanResult scan) {
        Set<class_2960> found = new LinkedHashSet<>();
        for (String source : object.sources()) {
            for (class_2960 file : object.files(source)) {
                String path = file.method_12832();
                String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
                // Only built-in entity textures count, and the set removes a file listed by
                // several sources.
                if (path.startsWith("textures/entity/") && path.endsWith(".png") && scan.builtInFiles().contains(file))
                    if (!name.endsWith("_e") && !name.endsWith("_blink") && !name.endsWith("_blink2")
                        && !name.endsWith("_enchant")) {
                    found.add(file);
                }
            }
        }
        return List.copyOf(found);
    }

    /** Last readable resource of a normal (non-generated) pack, or null. */
    private static @Nullable String readNormal(class_3300 resources, @Nullable class_2960 id) {
        if (id == null) {
            return null;
        }
        String best = null;
        // The last readable resource in stack order wins, and unreadable ones are skipped.
        for (class_3298 resource : Resources.stack(resources, id)) {
            if (GeneratedPack.isOurs(Packs.sourceId(resource))) {
                continue;
            }
            try (InputStream stream = resource.method_14482()) {
                best = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // Last good resource wins.
            }
        }
        return best;
    }

    /**
     * Returns null for a missing pack, a missing file or a read failure.
     */
    static byte @Nullable [] read(@Nullable class_3262 pack, class_2960 file) {
        if (pack == null) {
            return null;
        }
        try {
            class_7367<InputStream> supplier = Packs.resource(pack, file);
            if (supplier == null) {
                return null;
            }
            try (InputStream stream = supplier.get()) {
                return stream.readAllBytes();
            }
        } catch (IOException exception) {
            return null;
        }
    }
}
