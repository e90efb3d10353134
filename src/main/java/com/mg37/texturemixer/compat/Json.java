package com.mg37.texturemixer.compat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Thin wrappers around the Gson calls used by the mod.
 */
public final class Json {
    private Json() {}

    public static JsonObject copy(JsonObject object) {
        return object.deepCopy();
    }

    public static JsonElement parse(byte[] bytes) {
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }
}
