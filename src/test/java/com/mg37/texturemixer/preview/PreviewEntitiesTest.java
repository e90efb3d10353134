/*
 * Tests PreviewEntities, which hands out an entity showing a variant texture entry. While the
 * client has no level, it builds that entity in the PreviewLevel loading in the background; once a
 * level is set, it builds fresh entities there. Cached entities, broken types and the loading
 * world are static and outlive each test, so the first assertion of the first test relies on no
 * preview world having been built earlier in the run. The test also calls the dispatcher mixin
 * handlers by reflection to check that PreviewRenderers.draw overrides them only while its body
 * runs.
 */
package com.mg37.texturemixer.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mg37.texturemixer.mixin.EntityRenderDispatcherMixin;
import com.mg37.texturemixer.variant.VariantEntry;
import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3851;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class PreviewEntitiesTest {
    /**
     * "wolf/ashen" becomes minecraft:textures/entity/wolf/ashen.png, the form that
     * VariantPaths.relativePath accepts.
     */
    private static VariantEntry entry(String path) {
        return new VariantEntry(new class_2960("minecraft", "textures/entity/" + path + ".png"));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class_2960 texture(class_1297 entity) {
        // Goes through the renderer the client picks and a render state built from the entity, so
        // it checks the texture a draw would use rather than the entry's.
        class_922 renderer = (class_922) class_310.method_1551().method_1561().method_3953(entity);
        return renderer.method_3885((class_10042) renderer.method_62425(entity, 1f));
    }

    /** Asks until the preview world is built. */
    private static class_1297 previewOf(VariantEntry entry) throws InterruptedException {
        // At most 500 rounds 10 ms apart, about five seconds; if the world is still loading after
        // that, the final get decides the result.
        for (int i = 0; i < 500 && PreviewEntities.isWaitingForLevel(); i++) {
            PreviewEntities.get(entry);
            Thread.sleep(10);
        }
        return PreviewEntities.get(entry);
    }

    @Test
    void previewEntitiesShowTheirEntryFirstInThePreviewWorldThenInTheClientLevel() throws Exception {
        VariantEntry wolf = entry("wolf/ashen");
        assertTrue(PreviewEntities.isWaitingForLevel());
        class_1297 preview = previewOf(wolf);
        assertFalse(PreviewEntities.isWaitingForLevel());
        assertInstanceOf(PreviewLevel.class, preview.method_37908());
        assertEquals(wolf.texture(), texture(preview));
        assertTrue(PreviewEntities.isMainTexture(wolf));
        class_3851 villager = (class_3851) PreviewEntities.get(entry("villager/profession/farmer"));
        // The profession comes from the path "profession/farmer" and resolves to minecraft:farmer.
        assertEquals("minecraft:farmer", ((class_6880.class_6883<?>) villager.method_7231().profession()).method_40237().method_29177().toString());
        assertTrue(PreviewEntities.canBeBaby(wolf));
        assertTrue(((class_1309) PreviewEntities.get(wolf, true)).method_6109());
        assertFalse(PreviewEntities.canBeBaby(entry("player/wide/steve")));
        class_1297 squid = PreviewEntities.get(entry("squid/squid"));
        // Ground and water flags depend on the kind: the squid is in water and off the ground, the
        // bat is off the ground, and the zombie stands on it.
        assertTrue(squid.method_5799() && !squid.method_24828());
        assertFalse(PreviewEntities.get(entry("bat/bat")).method_24828());
        assertTrue(PreviewEntities.get(entry("zombie/zombie")).method_24828());

        // A client level replaces the preview world and its cached entities.
        class_310 client = class_310.method_1551();
        class_638 level = new class_638();
        // A single stone block at y 60 under the player, who stands at (0.5, 64, 0.5).
        level.method_8652(new class_2338(0, 60, 0), class_2246.field_10340.method_9564(), 3);
        client.field_1687 = level;
        client.field_1724 = new class_746(level, new GameProfile(UUID.randomUUID(), "Player"));
        client.field_1724.method_5814(0.5, 64, 0.5);
        // Setting a level drops the cached preview-world wolf, so a new entity comes back.
        class_1297 inLevel = PreviewEntities.get(wolf);
        assertNotSame(preview, inLevel);
        assertSame(level, inLevel.method_37908());
        PreviewEntities.placeNearPlayer(inLevel);
        // The wolf is set on the block above the stone, y 61, with the player's x of 0.5; an
        // entity still in the preview world ends up at the origin instead.
        assertEquals(new class_2338(0, 61, 0), inLevel.method_24515());
        assertEquals(0.5, inLevel.method_23317());
        PreviewEntities.placeNearPlayer(preview);
        assertEquals(new class_2338(0, 0, 0), preview.method_24515());
    }

    @Test
    void variantsMatchByRegistryEntryOrEnumValueAndOthersKeepTheDefault() throws Exception {
        VariantEntry snowFox = entry("fox/snow");
        assertEquals(snowFox.texture(), texture(previewOf(snowFox)));
        assertTrue(PreviewEntities.isMainTexture(snowFox));
        VariantEntry unknown = entry("wolf/golden");
        // A wolf texture that no variant matches still gets a wolf, shown with the pale texture,
        // and isMainTexture reports false.
        assertEquals(entry("wolf/pale").texture(), texture(PreviewEntities.get(unknown)));
        assertFalse(PreviewEntities.isMainTexture(unknown));
    }

    @Test
    void brokenTypesAreLoggedOnceAndNeverCreatedAgain() throws Exception {
        VariantEntry dragon = entry("enderdragon/ender_dragon");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured to count the failure messages, and it is restored in finally
        // so later output still appears.
        System.setErr(new PrintStream(log, true));
        try {
            assertNull(previewOf(dragon));
            assertNull(PreviewEntities.get(dragon, true));
            assertFalse(PreviewEntities.isMainTexture(dragon));
        } finally {
            System.setErr(err);
        }
        // Across the three calls the message must appear exactly once; the -1 limit keeps trailing
        // empty parts, so a message at the very end still counts.
        assertEquals(1, log.toString().split("3D preview failed for minecraft:ender_dragon", -1).length - 1);
        VariantEntry fox = entry("fox/red");
        // A type marked broken by hand stays broken after clear, so get gives null.
        PreviewEntities.markBroken(fox.entityType(), new IllegalStateException("test"));
        PreviewEntities.clear();
        assertNull(PreviewEntities.get(fox));
        assertFalse(PreviewEntities.isMainTexture(fox));
    }

    @Test
    void thePreviewRendererOverridesBothLookupsDuringADraw() throws Exception {
        class_1297 zombie = entry("zombie/zombie").entityType().method_5883(new class_638(), null);
        class_10017 state = new class_10017();
        state.field_58171 = zombie.method_5864();
        class_897<?, ?> preview = new class_922<>();
        // Inside draw both lookups return the preview renderer. Afterwards neither callback is
        // cancelled, and a body that throws still leaves no active renderer.
        PreviewRenderers.draw(zombie.method_5864(), preview, () -> {
            assertSame(preview, lookup("texturemixer$previewRendererForEntity", zombie).getReturnValue());
            assertSame(preview, lookup("texturemixer$previewRendererForState", state).getReturnValue());
        });
        assertFalse(lookup("texturemixer$previewRendererForEntity", zombie).isCancelled());
        assertFalse(lookup("texturemixer$previewRendererForState", state).isCancelled());
        assertThrows(IllegalStateException.class, () -> PreviewRenderers.draw(zombie.method_5864(), preview, () -> {
            throw new IllegalStateException("draw failed");
        }));
        assertNull(PreviewRenderers.active(zombie.method_5864()));
    }

    /** One of the dispatcher mixin's handlers, called as Mixin's callback would. */
    private static CallbackInfoReturnable<class_897<?, ?>> lookup(String handler, Object argument) {
        // Made cancellable, as a handler that sets a return value needs.
        CallbackInfoReturnable<class_897<?, ?>> callback = new CallbackInfoReturnable<>(handler, true);
        try {
            // The handler's first parameter type follows the argument: an entity or a render
            // state.
            Method method = EntityRenderDispatcherMixin.class.getDeclaredMethod(handler,
                argument instanceof class_1297 ? class_1297.class : class_10017.class, CallbackInfoReturnable.class);
            method.setAccessible(true);
            method.invoke(new EntityRenderDispatcherMixin() {
            }, argument, callback);
        } catch (ReflectiveOperationException exception) {
            throw new AssertionError(exception);
        }
        return callback;
    }
}
