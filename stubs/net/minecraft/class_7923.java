// Stand-in for Minecraft's built-in registries, each holding a handful of vanilla entries.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

/**
 * Zombies, creepers and squids below are all built as the same plain mob class, while in the game
 * each of these types creates its own entity class.
 */
public final class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_7924.key("root"), Lifecycle.stable());
    public static final class_2378<class_2248> field_41175 = registry("block");
    public static final class_2378<class_1792> field_41178 = registry("item");
    public static final class_2378<class_1299<?>> field_41177 = registry("entity_type");
    public static final class_2378<class_3852> field_41195 = registry("villager_profession");
    public static final class_2378<class_3854> field_41194 = registry("villager_type");

    static {
        register(field_41175, "air", class_2246.field_10124);
        register(field_41175, "stone", class_2246.field_10340);
        register(field_41175, "chest", class_2246.field_10034);
        for (String item : new String[] {"stone", "chest", "diamond_sword", "stick"}) {
            register(field_41178, item, new class_1792());
        }
        for (String profession : new String[] {"none", "farmer", "librarian"}) {
            register(field_41195, profession, new class_3852());
        }
        register(field_41194, "plains", new class_3854());
        register(field_41194, "desert", new class_3854());
        register(field_41177, "player", class_1299.field_6097);
        register(field_41177, "zombie", new class_1299<>(level -> new class_1308(), class_1311.field_6302));
        register(field_41177, "creeper", new class_1299<>(level -> new class_1308(), class_1311.field_6302));
        register(field_41177, "wolf", new class_1299<>(level -> {
            class_1296 wolf = new class_1296();
            wolf.method_66653(class_9334.field_56146, level.method_30349().method_30530(class_7924.field_49772).method_42017().findFirst().orElseThrow());
            return wolf;
        }, class_1311.field_6294));
        register(field_41177, "fox", new class_1299<>(level -> {
            class_4019 fox = new class_4019();
            fox.method_66653(class_9334.field_56148, class_4019.class_4039.values()[0]);
            return fox;
        }, class_1311.field_6294));
        register(field_41177, "villager", new class_1299<>(level -> new class_1646(new class_3850(
            field_41194.method_10223(class_2960.method_60655("minecraft", "plains")).orElseThrow(),
            field_41195.method_10223(class_2960.method_60655("minecraft", "none")).orElseThrow(), 1)), class_1311.field_17715));
        register(field_41177, "bat", new class_1299<>(level -> new class_1420(), class_1311.field_6303));
        register(field_41177, "squid", new class_1299<>(level -> new class_1308(), class_1311.field_6300));
        // In the game this type builds an ender dragon even with no dragon fight; this stub always
        // throws instead.
        register(field_41177, "ender_dragon", new class_1299<class_1510>(level -> {
            throw new IllegalStateException("The stand-in host has no dragon fight to build an ender dragon in");
        }, class_1311.field_6302));
        field_41167.forEach(class_2378::method_40276);
        field_41167.method_40276();
    }

    private static <T> class_2378<T> registry(String name) {
        class_2378<T> registry = new class_2370<>(class_7924.key(name), Lifecycle.stable());
        register(field_41167, name, registry);
        return registry;
    }

    private static <T> void register(class_2378<T> registry, String name, T value) {
        registry.method_10272(new class_5321<>(registry.method_46765().method_29177(), class_2960.method_60655("minecraft", name)), value, class_9248.field_49136);
    }
}
