/*
 * Checks that the chest renderer mixin swaps the material for a chest whose name matches a rule.
 * Each test writes the game folder with the shared config, sets a client level, builds chests in
 * it and calls the mixin's private handler by reflection. It then compares the material the
 * handler returns.
 */
package com.mg37.texturemixer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mg37.texturemixer.mixin.ChestRendererMixin;

import java.lang.reflect.Method;
import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4730;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NamedChestsTest {
    private static final class_2960 ATLAS = new class_2960("minecraft", "textures/atlas/chest.png");
    private static final class_4730 MATERIAL = new class_4730(ATLAS, new class_2960("minecraft", "entity/chest/normal"));

    @TempDir
    Path game;

    /** The mixin's handler, called as Mixin's callback would. */
    private static class_4730 render(class_2586 chest) throws Exception {
        // The handler is found by its exact parameter list, so any change to its signature fails
        // here with NoSuchMethodException.
        Method handler = ChestRendererMixin.class.getDeclaredMethod("texturemixer$namedChest", class_4730.class, class_2586.class,
            float.class, class_4587.class, class_4597.class, int.class, int.class, class_243.class);
        handler.setAccessible(true);
        // Only the material and the chest carry values here; every other argument is null or zero.
        return (class_4730) handler.invoke(new ChestRendererMixin(), MATERIAL, chest, 0f, null, null, 0, 0, null);
    }

    /**
     * Each chest gets its own x so their positions differ; a null name leaves the chest unnamed,
     * and a null level leaves it outside any level.
     */
    private static class_2595 chest(class_638 level, int x, String name) {
        class_2595 chest = new class_2595(new class_2338(x, 64, 0), class_2246.field_10034.method_9564());
        chest.method_17488(name == null ? null : class_2561.method_43470(name));
        if (level != null) {
            level.method_8438(chest);
        }
        return chest;
    }

    @Test
    void aNamedChestRendersWithTheRulesCopy() throws Exception {
        GameFolder.start(game, GameFolder.CONFIG);
        class_638 level = new class_638();
        class_310.method_1551().field_1687 = level;
        // "lOOT" still matches the rule "Loot", and the result is the same atlas with "_file_a"
        // added to the texture name, from the rule's pack file/A.
        assertEquals(new class_4730(ATLAS, new class_2960("minecraft", "entity/chest/normal_file_a")), render(chest(level, 0, "lOOT")));
        // No matching name, no name, no level, and a rule whose pack has no copy.
        assertSame(MATERIAL, render(chest(level, 1, "Other")));
        assertSame(MATERIAL, render(chest(level, 2, null)));
        assertSame(MATERIAL, render(chest(null, 3, "Loot")));
        // "plain" matches B's rule, but B has no chest copy, so the very same material object
        // comes back.
        assertSame(MATERIAL, render(chest(level, 4, "plain")));
    }
}
