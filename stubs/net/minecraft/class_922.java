// Stand-in for Minecraft's living entity renderer: the texture follows the entity's type and its variant component or villager data.
package net.minecraft;

import java.util.Locale;

public class class_922<T extends class_1309, S extends class_10042> extends class_897<T, S> {
    @Override
    @SuppressWarnings("unchecked")
    public S method_62425(T entity, float partialTick) {
        class_10042 state = new class_10042();
        state.field_58171 = entity.method_5864();
        state.texture = texture(entity);
        return (S) state;
    }

    public class_2960 method_3885(S state) {
        return state.texture;
    }

    /**
     * In the game each renderer supplies its own texture rule; here one rule serves every type,
     * and a variant holder's texture wins over everything else.
     */
    private static class_2960 texture(class_1297 entity) {
        String name = class_1299.method_5890(entity.method_5864()).method_12832();
        String file = name;
        if (entity instanceof class_3851 villager) {
            String profession = ((class_6880.class_6883<?>) villager.method_7231().profession()).method_40237().method_29177().method_12832();
            file = profession.equals("none") ? name : "profession/" + profession;
        }
        for (Object value : entity.components.values()) {
            if (value instanceof class_9791<?> either) {
                value = either.holder();
            }
            if (value instanceof class_6880<?> holder && holder.comp_349() instanceof EntityVariant variant) {
                return variant.texture();
            }
            if (value instanceof Enum<?> constant) {
                file = constant.name().toLowerCase(Locale.ROOT);
            }
        }
        return class_2960.method_60655("minecraft", "textures/entity/" + name + "/" + file + ".png");
    }
}
