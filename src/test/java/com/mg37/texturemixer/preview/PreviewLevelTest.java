/*
 * Tests the PreviewLevel world, which is built off the calling thread from the vanilla registries.
 * prepare starts the build, and get gives null until the build is done and the same world after
 * that. isLoading turns false once the world exists. Each test polls get up to 500 times, 10 ms
 * apart, so neither depends on the other having run.
 */
package com.mg37.texturemixer.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2806;
import net.minecraft.class_3612;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class PreviewLevelTest {
    @Test
    void thePreviewWorldIsBuiltOffThreadFromTheVanillaRegistries() throws Exception {
        assertTrue(PreviewLevel.isLoading());
        PreviewLevel.prepare();
        // Calling prepare twice must still end with one world that get keeps returning.
        PreviewLevel.prepare();
        PreviewLevel level = PreviewLevel.get();
        for (int i = 0; i < 500 && level == null; i++) {
            Thread.sleep(10);
            level = PreviewLevel.get();
        }
        assertNotNull(level);
        assertFalse(PreviewLevel.isLoading());
        assertSame(level, PreviewLevel.get());
        assertTrue(level.method_30349().method_46759(class_7924.field_49772).isPresent());
        assertEquals(63, level.method_8615());
        // A chunk request for (5, -9) gets the very chunk held at (0, 0).
        assertSame(level.method_8398().method_12121(5, -9, class_2806.field_12803, true), level.method_8392(0, 0));
        assertSame(level, level.method_8398().method_16399());
        PreviewLevel world = level;
        // The resolver returns x*1000 + z only for the origin's biome, so 2998 at (3, 70, -2),
        // that is 3*1000 - 2, shows it is called with that column's x and z and finds the same
        // biome there.
        assertEquals(2998, level.method_23752(new class_2338(3, 70, -2),
            (biome, x, z) -> biome == world.method_22387(0, 0, 0).comp_349() ? (int) (x * 1000 + z) : -1));
    }

    @Test
    void blocksLightAndShadeFollowTheirRules() throws Exception {
        PreviewLevel.prepare();
        PreviewLevel level = null;
        for (int i = 0; i < 500 && level == null; i++) {
            Thread.sleep(10);
            level = PreviewLevel.get();
        }
        // Stone fills every block below y 0 and air starts at y 0. The fluid at y -5 is empty even
        // though the block is stone, and the tested light kind reads 15 even at y -40.
        assertSame(class_2246.field_10340.method_9564(), level.method_8320(new class_2338(0, -1, 0)));
        assertSame(class_2246.field_10124.method_9564(), level.method_8320(new class_2338(0, 0, 0)));
        assertSame(class_3612.field_15906.method_15785(), level.method_8316(new class_2338(0, -5, 0)));
        assertEquals(15, level.method_8314(class_1944.field_9282, new class_2338(0, -40, 0)));
        Map<class_2350, Float> shade = new EnumMap<>(class_2350.class);
        for (class_2350 direction : class_2350.values()) {
            shade.put(direction, level.method_24852(direction, true));
            assertEquals(1.0F, level.method_24852(direction, false));
        }
        // Unshaded faces are all 1.0; shaded ones give one face 0.5, one 1.0, two 0.8 and two 0.6.
        assertEquals(Map.of(class_2350.field_11033, 0.5F, class_2350.field_11036, 1.0F, class_2350.field_11043, 0.8F,
            class_2350.field_11035, 0.8F, class_2350.field_11039, 0.6F, class_2350.field_11034, 0.6F), shade);
    }
}
