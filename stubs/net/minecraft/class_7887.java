// Stand-in for Minecraft's vanilla data-driven registries: the overworld dimension type, the plains biome and the entity variants.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

import java.util.List;

public final class class_7887 {
    /**
     * Registers only the overworld dimension type, the plains biome and a few variants for six
     * entities, far fewer entries than Minecraft's vanilla registries.
     */
    public static class_5455.class_6890 method_46817() {
        class_2370<class_2874> dimensionTypes = new class_2370<>(class_7924.field_41241, Lifecycle.stable());
        dimensionTypes.method_10272(class_7134.field_37666, new class_2874(-64), class_9248.field_49136);
        class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236, Lifecycle.stable());
        biomes.method_10272(class_1972.field_9451, new class_1959(), class_9248.field_49136);
        return new class_5455.class_6891(List.of(dimensionTypes.method_40276(), biomes.method_40276(),
            variants(class_7924.field_55883, "pig", "temperate", "warm", "cold"),
            variants(class_7924.field_56510, "cow", "temperate", "warm", "cold"),
            variants(class_7924.field_56596, "chicken", "temperate", "warm", "cold"),
            variants(class_7924.field_41272, "frog", "temperate", "warm", "cold"),
            variants(class_7924.field_41259, "cat", "tabby", "black"),
            variants(class_7924.field_49772, "wolf", "pale", "ashen", "black"))).method_40316();
    }

    private static class_2378<EntityVariant> variants(class_5321<class_2378<EntityVariant>> key, String entity, String... names) {
        class_2370<EntityVariant> registry = new class_2370<>(key, Lifecycle.stable());
        for (String name : names) {
            registry.method_10272(new class_5321<>(key.method_29177(), class_2960.method_60655("minecraft", name)),
                new EntityVariant(class_2960.method_60655("minecraft", "textures/entity/" + entity + "/" + name + ".png")), class_9248.field_49136);
        }
        return registry.method_40276();
    }
}
