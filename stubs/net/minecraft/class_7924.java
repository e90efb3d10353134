// Stand-in for Minecraft's registry keys.
package net.minecraft;

/**
 * Every variant registry here shares one value type, EntityVariant, while the game gives each
 * animal its own variant class.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2874>> field_41241 = key("dimension_type");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    // The entity variant registries that the menu preview tries.
    public static final class_5321<class_2378<EntityVariant>> field_55883 = key("pig_variant");
    public static final class_5321<class_2378<EntityVariant>> field_56510 = key("cow_variant");
    public static final class_5321<class_2378<EntityVariant>> field_56596 = key("chicken_variant");
    public static final class_5321<class_2378<EntityVariant>> field_41272 = key("frog_variant");
    public static final class_5321<class_2378<EntityVariant>> field_41259 = key("cat_variant");
    public static final class_5321<class_2378<EntityVariant>> field_49772 = key("wolf_variant");

    static <T> class_5321<class_2378<T>> key(String name) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", name));
    }
}
