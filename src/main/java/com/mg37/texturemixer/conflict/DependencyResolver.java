package com.mg37.texturemixer.conflict;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mg37.texturemixer.compat.Json;
import com.mg37.texturemixer.util.Ids;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3262;

/**
 * The files that a pack's files depend on.
 */
public final class DependencyResolver {
    private DependencyResolver() {
    }

    /** Where a resource lies in a pack: {@code assets/<namespace>/<path>}. */
    public static String packPath(class_2960 id) {
        return "assets/" + id.method_12836() + "/" + id.method_12832();
    }

    /**
     * The .jpm parts that the given .jem models reference and the pack holds, by pack path. The
     * models themselves are left to the caller. A part is named relative to its model's folder, or
     * by a full id.
     */
    public static Map<String, byte[]> modelsWithParts(class_3262 pack, List<class_2960> models) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (class_2960 model : models) {
            byte[] bytes = NameRules.read(pack, model);
            if (bytes == null || !(Json.parse(bytes) instanceof JsonObject jem) || !jem.has("models")) {
                continue;
            }
            String folder = model.method_12832().substring(0, model.method_12832().lastIndexOf('/') + 1);
            for (JsonElement entry : jem.getAsJsonArray("models")) {
                JsonElement reference = entry.isJsonObject() ? entry.getAsJsonObject().get("model") : null;
                if (reference == null || !reference.getAsString().endsWith(".jpm")) {
                    continue;
                }
                String name = reference.getAsString();
                class_2960 part = name.contains(":") ? Ids.tryParse(name) : Ids.tryBuild(model.method_12836(), folder + name);
                byte[] partBytes = part == null ? null : NameRules.read(pack, part);
                if (partBytes != null) {
                    parts.put(packPath(part), partBytes);
                }
            }
        }
        return parts;
    }
}
