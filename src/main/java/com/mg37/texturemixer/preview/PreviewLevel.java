/*
 * Supplies one shared, lazily built preview world whose methods answer from fixed values instead
 * of stored state. prepare() builds a registry access on the background executor from
 * class_156.method_18349() and publishes it through the volatile registries field. get() polls
 * that field and builds the single instance once it is set. Either failure sets failed, after
 * which get() keeps returning null without retrying. Block states, light, biome and shading come
 * from constants or the y sign. Sounds, events and block updates are dropped, and the nested
 * PreviewChunkSource, EmptyRecipes and NoEntities supply a lone chunk, no recipes and no entities.
 */
package com.mg37.texturemixer.preview;

import com.mg37.texturemixer.TextureMixer;
import com.mojang.serialization.Lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_10286;
import net.minecraft.class_10290;
import net.minecraft.class_10291;
import net.minecraft.class_10599;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1508;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1845;
import net.minecraft.class_1922;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_22;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_2784;
import net.minecraft.class_2791;
import net.minecraft.class_2802;
import net.minecraft.class_2806;
import net.minecraft.class_2812;
import net.minecraft.class_2874;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3568;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3975;
import net.minecraft.class_5321;
import net.minecraft.class_5362;
import net.minecraft.class_5455;
import net.minecraft.class_5575;
import net.minecraft.class_5577;
import net.minecraft.class_5712;
import net.minecraft.class_638;
import net.minecraft.class_6539;
import net.minecraft.class_6754;
import net.minecraft.class_6756;
import net.minecraft.class_6880;
import net.minecraft.class_7134;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7701;
import net.minecraft.class_7887;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_7927;
import net.minecraft.class_8921;
import net.minecraft.class_9209;
import net.minecraft.class_9248;
import net.minecraft.class_9895;

import org.jetbrains.annotations.Nullable;

/**
 * A minimal, client-only world used as the level of the menu preview.
 */
public final class PreviewLevel extends class_1937 {
    /**
     * Written by the background task and read by get(); volatile so the finished access becomes
     * visible to the thread calling get().
     */
    @Nullable
    private static volatile class_5455.class_6890 registries;
    /**
     * Stays non-null after the task completes, so prepare() never submits a second build once it
     * has been set.
     */
    @Nullable
    private static CompletableFuture<Void> loading;
    /**
     * Stays null until get() finds the registries ready and the constructor succeeds.
     */
    @Nullable
    private static PreviewLevel instance;
    /**
     * Set by either failed step and never cleared, so it stops all further build and construction
     * attempts.
     */
    private static volatile boolean failed;

    private final PreviewChunkSource chunkSource;
    private final class_8921 tickRateManager = new class_8921();
    private final class_269 scoreboard = new class_269();
    private final class_2784 worldBorder = new class_2784();
    /**
     * The one biome holder used for every coordinate, for tint colours and for the shared chunk.
     */
    private final class_6880<class_1959> biome;
    private final class_9895 fuelValues;

    private PreviewLevel(class_5455.class_6890 registries, class_6880<class_2874> dimensionType,
            class_6880<class_1959> biome) {
        super(new class_638.class_5271(class_1267.field_5802, false, true), class_1937.field_25179,
                registries, dimensionType, true, false, 0L, 0);
        this.biome = biome;
        // biome is assigned first, and the chunk source gets the same holder for its single chunk.
        this.chunkSource = new PreviewChunkSource(this, biome);
        // Built from the same feature set, class_7701.field_40183, that method_45162 reports.
        this.fuelValues = new class_9895.class_9896(registries, class_7701.field_40183).method_61756();
    }

    /** Starts building the registries on the background executor. Safe to call repeatedly. */
    public static void prepare() {
        // Returns early if a build finished, is running, or already failed.
        if (registries != null || loading != null || failed) {
            return;
        }
        loading = CompletableFuture.runAsync(() -> {
            try {
                registries = buildRegistries();
            } catch (RuntimeException | LinkageError e) {
                TextureMixer.LOGGER.warn("Could not build vanilla registries for menu previews", e);
                failed = true;
            }
        }, class_156.method_18349());
    }

    /**
     * Also true before prepare() has ever run, since nothing has been built yet. It becomes false
     * once registries exist or either step fails.
     */
    public static boolean isLoading() {
        return !failed && instance == null && registries == null;
    }

    /** @return the preview world, or {@code null} while the registries are still building or {@code null} if creation failed. */
    @Nullable
    public static PreviewLevel get() {
        // failed is only set when no instance was created, so this returns null for good after a
        // failure.
        if (instance != null || failed) {
            return instance;
        }
        // Reads the volatile field once, so the null check and the construction below use the same
        // value.
        class_5455.class_6890 access = PreviewLevel.registries;
        if (access == null) {
            // Starts the build if get() is called before prepare(), so callers can just keep
            // polling get().
            prepare();
            return null;
        }
        try {
            // method_46747 resolves a fixed key in the looked-up registry. A missing entry throws,
            // which the catch below turns into failed.
            class_6880<class_2874> dimensionType = access.method_30530(class_7924.field_41241)
                    .method_46747(class_7134.field_37666);
            class_6880<class_1959> biome = access.method_30530(class_7924.field_41236)
                    .method_46747(class_1972.field_9451);
            instance = new PreviewLevel(access, dimensionType, biome);
        } catch (RuntimeException | LinkageError e) {
            TextureMixer.LOGGER.warn("Could not create the menu preview world, falling back to model-only previews", e);
            failed = true;
        }
        return instance;
    }

    /**
     * Starts from every registry in class_7923.field_41167, then adds copies of the registries
     * from class_7887.method_46817() whose keys are not already there, so no key appears twice.
     */
    private static class_5455.class_6890 buildRegistries() {
        class_7225.class_7874 lookup = class_7887.method_46817();
        List<class_2378<?>> all = new ArrayList<>();
        class_7923.field_41167.forEach(all::add);
        lookup.method_62678().forEach(registry -> {
            if (!class_7923.field_41167.method_10250(registry.method_46765().method_29177())) {
                all.add(copy(registry));
            }
        });
        return new class_5455.class_6891(all).method_40316();
    }

    /**
     * Copies every holder into a fresh class_2370, skipping a value already present: if holders A
     * and B wrap the same object, only A's key is registered. The result is returned through
     * method_40276.
     */
    private static <T> class_2378<T> copy(class_7225.class_7226<T> source) {
        class_2370<T> registry = new class_2370<>(source.method_46765(), Lifecycle.stable());
        source.method_42017().forEach(holder -> {
            if (registry.method_29113(holder.comp_349()).isEmpty()) {
                registry.method_10272(holder.method_40237(), holder.comp_349(), class_9248.field_49136);
            }
        });
        return registry.method_40276();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Depends only on y and never consults the chunk: y = -1 gives field_10340's default state
        // and y = 0 gives field_10124's.
        return pos.method_10264() < 0 ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        // Every position has field_15906's fluid state.
        return class_3612.field_15906.method_15785();
    }

    @Override
    public int method_8314(class_1944 layer, class_2338 pos) {
        // Full value 15 for every layer and position.
        return 15;
    }

    @Override
    public class_2802 method_8398() {
        return chunkSource;
    }

    /**
     * Block updates are discarded. method_8320 ignores them because it reads only the y
     * coordinate.
     */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    @Override
    public void method_8465(@Nullable class_1297 entity, double x, double y, double z, class_6880<class_3414> sound, class_3419 source, float volume, float pitch, long seed) {
    }

    @Override
    public void method_8449(@Nullable class_1297 entity, class_1297 source, class_6880<class_3414> sound, class_3419 soundSource, float volume, float pitch, long seed) {
    }

    @Override
    public void method_8454(@Nullable class_1297 entity, @Nullable class_1282 damageSource, @Nullable class_5362 calculator, double x, double y, double z, float radius, boolean fire, class_1937.class_7867 interaction, class_2394 smallParticle, class_2394 largeParticle, class_6880<class_3414> sound) {
    }

    @Override
    public String method_31419() {
        return "Texture Mixer preview";
    }

    /**
     * No entity exists for any id, which matches NoEntities below.
     */
    @Nullable
    @Override
    public class_1297 method_8469(int id) {
        return null;
    }

    @Override
    public Collection<class_1508> method_65097() {
        return List.of();
    }

    @Override
    public class_8921 method_54719() {
        return tickRateManager;
    }

    @Nullable
    @Override
    public class_22 method_17891(class_9209 mapId) {
        return null;
    }

    @Override
    public void method_8517(int breakerId, class_2338 pos, int progress) {
    }

    @Override
    public class_269 method_8428() {
        return scoreboard;
    }

    @Override
    public class_10286 method_8433() {
        return EmptyRecipes.INSTANCE;
    }

    @Override
    protected class_5577<class_1297> method_31592() {
        return NoEntities.INSTANCE;
    }

    @Override
    public class_1845 method_59547() {
        return class_1845.field_51402;
    }

    @Override
    public class_9895 method_61269() {
        return fuelValues;
    }

    @Override
    public class_7699 method_45162() {
        return class_7701.field_40183;
    }

    @Override
    public void method_32888(class_6880<class_5712> event, class_243 position, class_5712.class_7397 context) {
    }

    @Override
    public class_6756<class_2248> method_8397() {
        return class_6754.method_39362();
    }

    @Override
    public class_6756<class_3611> method_8405() {
        return class_6754.method_39362();
    }

    /**
     * Fixed value 63 whatever the chunk holds.
     */
    @Override
    public int method_8615() {
        return 63;
    }

    @Override
    public float method_24852(class_2350 direction, boolean shade) {
        // Without shading every face is 1.0. With shading, field_11033 gives 0.5 and field_11039
        // gives 0.6, for example.
        if (!shade) {
            return 1.0F;
        }
        // The switch has no default, so the compiler requires these cases to cover every constant
        // of class_2350.
        return switch (direction) {
            case field_11033 -> 0.5F;
            case field_11036 -> 1.0F;
            case field_11043, field_11035 -> 0.8F;
            case field_11039, field_11034 -> 0.6F;
        };
    }

    @Override
    public int method_23752(class_2338 pos, class_6539 resolver) {
        // Colours come from the single biome at x and z. y is ignored, so every height shares one
        // tint.
        return resolver.getColor(biome.comp_349(), pos.method_10263(), pos.method_10260());
    }

    /**
     * The same holder for all coordinates.
     */
    @Override
    public class_6880<class_1959> method_22387(int x, int y, int z) {
        return biome;
    }

    @Override
    public class_2784 method_8621() {
        return worldBorder;
    }

    @Override
    public void method_8444(@Nullable class_1297 entity, int type, class_2338 pos, int data) {
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return List.of();
    }

    /**
     * Forwards to the superclass's method_8497 with the same coordinates.
     */
    @Override
    public class_2791 method_8392(int x, int z) {
        return super.method_8497(x, z);
    }

    @Nullable
    @Override
    public class_10599 method_66348(UUID uuid) {
        // Forwards to the superclass's method_66347.
        return super.method_66347(uuid);
    }

    /**
     * Serves the same single empty chunk for every position.
     */
    private static final class PreviewChunkSource extends class_2802 {
        private final PreviewLevel level;
        /**
         * Created at class_1923(0, 0) but returned for every requested x and z.
         */
        private final class_2812 chunk;
        private final class_3568 lightEngine;

        PreviewChunkSource(PreviewLevel level, class_6880<class_1959> biome) {
            this.level = level;
            this.chunk = new class_2812(level, new class_1923(0, 0), biome);
            // Built over this source, so any chunk it asks for is the same shared chunk.
            this.lightEngine = new class_3568(this, false, false);
        }

        @Nullable
        @Override
        public class_2791 method_12121(int x, int z, class_2806 status, boolean load) {
            // Ignores the coordinates, the status and the load flag, and never returns null
            // despite the annotation.
            return chunk;
        }

        @Override
        public void method_12127(BooleanSupplier hasTimeLeft, boolean tickChunks) {
        }

        @Override
        public String method_12122() {
            return "Texture Mixer preview";
        }

        @Override
        public int method_14151() {
            // Reports zero, matching the lack of any per-position chunk storage.
            return 0;
        }

        @Override
        public class_3568 method_12130() {
            return lightEngine;
        }

        @Override
        public class_1922 method_16399() {
            return level;
        }
    }

    /**
     * Shared stateless instance: every key maps to class_10290.field_54655, and the second method
     * returns whatever class_10291.class_10293.method_64710() yields.
     */
    private static final class EmptyRecipes implements class_10286 {
        static final EmptyRecipes INSTANCE = new EmptyRecipes();

        @Override
        public class_10290 method_64678(class_5321<class_10290> key) {
            return class_10290.field_54655;
        }

        @Override
        public class_10291.class_10293<class_3975> method_64677() {
            return class_10291.class_10293.method_64710();
        }
    }

    /**
     * Shared stateless instance: id and UUID lookups return null, iteration is empty, and the
     * callback methods never invoke their consumers, so nothing is ever found.
     */
    private static final class NoEntities implements class_5577<class_1297> {
        static final NoEntities INSTANCE = new NoEntities();

        @Nullable
        @Override
        public class_1297 method_31804(int id) {
            return null;
        }

        @Nullable
        @Override
        public class_1297 method_31808(UUID uuid) {
            return null;
        }

        @Override
        public Iterable<class_1297> method_31803() {
            return List.of();
        }

        @Override
        public <U extends class_1297> void method_31806(class_5575<class_1297, U> test, class_7927<U> consumer) {
        }

        @Override
        public void method_31807(class_238 area, Consumer<class_1297> consumer) {
        }

        @Override
        public <U extends class_1297> void method_31805(class_5575<class_1297, U> test, class_238 area, class_7927<U> consumer) {
        }
    }
}
