package com.mg37.texturemixer;

import com.mg37.texturemixer.config.TextureMixerConfig;
import com.mg37.texturemixer.conflict.GuiSplitBuilder;
import com.mg37.texturemixer.pack.GeneratedPack;
import com.mg37.texturemixer.util.Ids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.minecraft.class_1275;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * Chest textures chosen by the chest's custom name.
 */
public final class NamedChests {
    private static final String FOLDER = "entity/chest/";
    /** Each rule name's pattern, compiled once: texture() runs on every chest render. */
    private static final Map<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

    private NamedChests() {
    }

    /** The name of a pack's copy of a chest texture in the generated pack. */
    public static String copyName(String pack, String stem) {
        return stem + "_" + GuiSplitBuilder.packTag(pack);
    }

    /**
     * The copy of the chest texture for the first name rule whose name matches the custom name of
     * the chest at pos, when the generated pack holds it; otherwise null.
     */
    public static @Nullable class_2960 texture(class_2960 texture, class_2338 pos, class_2680 state) {
        class_638 level = class_310.method_1551().field_1687;
        class_2561 name = level != null && level.method_8321(pos) instanceof class_1275 named ? named.method_5797() : null;
        String path = texture.method_12832();
        if (name == null || !path.startsWith(FOLDER)) {
            return null;
        }
        String object = texture.method_12836() + ":chest";
        for (TextureMixerConfig.NameRule rule : TextureMixer.config.nameRules) {
            if (object.equals(rule.object) && matches(rule.name, name.method_10851())) {
                String copy = FOLDER + copyName(rule.pack, path.substring(FOLDER.length()));
                return GeneratedPack.holds("assets/" + texture.method_12836() + "/textures/" + copy + ".png")
                    ? Ids.tryBuild(texture.method_12836(), copy) : null;
            }
        }
        return null;
    }

    /**
     * Matches like the rules' ipattern: case-insensitive, surrounding spaces ignored, and a space,
     * "*" or "?" in the rule's name matches any one character.
     */
    private static boolean matches(String ruleName, String customName) {
        return PATTERNS.computeIfAbsent(ruleName, NamedChests::pattern).matcher(customName).matches();
    }

    private static Pattern pattern(String ruleName) {
        StringBuilder regex = new StringBuilder();
        for (char c : ruleName.strip().toCharArray()) {
            regex.append(c == ' ' || c == '*' || c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }
}
