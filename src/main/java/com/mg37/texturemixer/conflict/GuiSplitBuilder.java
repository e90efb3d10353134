package com.mg37.texturemixer.conflict;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mg37.texturemixer.compat.Json;
import com.mg37.texturemixer.compat.Packs;
import com.mg37.texturemixer.compat.Resources;
import com.mg37.texturemixer.pack.GeneratedPack;
import com.mg37.texturemixer.util.Ids;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.Nullable;

/**
 * Builds item definitions that show one pack's item model, with that pack's models and textures
 * copied where they don't collide with other packs.
 */
public final class GuiSplitBuilder {
    private GuiSplitBuilder() {
    }

    /** The pack id lower-cased, with each character outside [a-z0-9_] made "_". */
    public static String packTag(String pack) {
        return pack.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }

    /** The item definition of the top-most pack that is not ours, or null. */
    public static @Nullable JsonObject currentItemDefinition(class_3300 resources, class_2960 itemsFile) throws IOException {
        class_3298 top = null;
        for (class_3298 resource : Resources.stack(resources, itemsFile)) {
            if (!GeneratedPack.isOurs(Packs.sourceId(resource))) {
                top = resource;
            }
        }
        if (top == null) {
            return null;
        }
        try (InputStream stream = top.method_14482()) {
            return Json.parse(stream.readAllBytes()).getAsJsonObject();
        }
    }

    /**
     * The model element of the pack's item definition, or a plain model reference when the pack
     * holds only the item's model; null when it holds neither. Each model that the pack holds is
     * copied into files under the prefix and referenced there.
     */
    public static @Nullable JsonElement relocatedItemModel(class_3262 pack, class_3300 resources, String prefix,
            class_2960 itemsFile, Map<String, byte[]> files) {
        byte[] definition = NameRules.read(pack, itemsFile);
        JsonElement model;
        if (definition != null) {
            model = Json.parse(definition).getAsJsonObject().get("model");
        } else {
            String path = itemsFile.method_12832();
            class_2960 itemModel = Ids.of(itemsFile.method_12836(),
                "item/" + path.substring("items/".length(), path.length() - ".json".length()));
            if (NameRules.read(pack, modelFile(itemModel)) == null) {
                return null;
            }
            JsonObject reference = new JsonObject();
            reference.addProperty("type", "minecraft:model");
            reference.addProperty("model", itemModel.toString());
            model = reference;
        }
        if (model == null) {
            return null;
        }
        relocateReferences(model, pack, prefix, files);
        return model;
    }

    /** Points every "model" reference in the item model tree at its copy, where the pack holds the model. */
    private static void relocateReferences(JsonElement element, class_3262 pack, String prefix, Map<String, byte[]> files) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(child -> relocateReferences(child, pack, prefix, files));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                String moved = entry.getKey().equals("model") && entry.getValue().isJsonPrimitive()
                    ? relocateModel(pack, entry.getValue().getAsString(), prefix, files) : null;
                if (moved != null) {
                    entry.setValue(new JsonPrimitive(moved));
                } else {
                    relocateReferences(entry.getValue(), pack, prefix, files);
                }
            }
        }
    }

    /**
     * Copies a model that the pack holds under the prefix, with the textures and the parent that the
     * pack holds relocated the same way. Returns the copy's reference, or null when the pack does not
     * hold the model.
     */
    private static @Nullable String relocateModel(class_3262 pack, String reference, String prefix, Map<String, byte[]> files) {
        class_2960 id = Ids.tryParse(reference);
        byte[] bytes = id == null ? null : NameRules.read(pack, modelFile(id));
        if (bytes == null) {
            return null;
        }
        class_2960 moved = Ids.of(id.method_12836(), withPrefix(id.method_12832(), prefix));
        String path = DependencyResolver.packPath(modelFile(moved));
        // The path is taken before the parent is followed, so a parent loop ends here.
        if (files.putIfAbsent(path, bytes) == null) {
            JsonObject model = Json.parse(bytes).getAsJsonObject();
            String parent = model.has("parent") ? relocateModel(pack, model.get("parent").getAsString(), prefix, files) : null;
            if (parent != null) {
                model.addProperty("parent", parent);
            }
            if (model.get("textures") instanceof JsonObject textures) {
                for (Map.Entry<String, JsonElement> texture : textures.entrySet()) {
                    String copy = texture.getValue().isJsonPrimitive()
                        ? relocateTexture(pack, texture.getValue().getAsString(), prefix, files) : null;
                    if (copy != null) {
                        texture.setValue(new JsonPrimitive(copy));
                    }
                }
            }
            files.put(path, model.toString().getBytes(StandardCharsets.UTF_8));
        }
        return moved.toString();
    }

    /** Copies a texture that the pack holds under the prefix; null when it does not hold it. */
    private static @Nullable String relocateTexture(class_3262 pack, String reference, String prefix, Map<String, byte[]> files) {
        class_2960 id = reference.startsWith("#") ? null : Ids.tryParse(reference);
        byte[] bytes = id == null ? null : NameRules.read(pack, Ids.of(id.method_12836(), "textures/" + id.method_12832() + ".png"));
        if (bytes == null) {
            return null;
        }
        class_2960 moved = Ids.of(id.method_12836(), withPrefix(id.method_12832(), prefix));
        files.put(DependencyResolver.packPath(Ids.of(moved.method_12836(), "textures/" + moved.method_12832() + ".png")), bytes);
        return moved.toString();
    }

    private static class_2960 modelFile(class_2960 model) {
        return Ids.of(model.method_12836(), "models/" + model.method_12832() + ".json");
    }

    /** The prefix goes after the first path segment, so "item/x" stays in its atlas folder as "item/<prefix>/x". */
    private static String withPrefix(String path, String prefix) {
        int slash = path.indexOf('/') + 1;
        return path.substring(0, slash) + prefix + "/" + path.substring(slash);
    }
}
