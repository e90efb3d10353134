// Stand-in for Minecraft's level: registries, dimension type, block states and block entities; what the host does not run does nothing.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));
    private final class_5455 registries;
    private final class_6880<class_2874> dimensionType;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    protected class_1937(class_638.class_5271 data, class_5321<class_1937> dimension, class_5455 registries,
            class_6880<class_2874> dimensionType, boolean client, boolean debug, long seed, int maxChainedNeighborUpdates) {
        this.registries = registries;
        this.dimensionType = dimensionType;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public int method_31607() {
        return dimensionType.comp_349().minY();
    }

    /**
     * Positions never set give field_10124's default state, whereas Minecraft's level reads the
     * state from its loaded chunks.
     */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Always stores the state and returns true, ignoring flags and sending no block or neighbour
     * updates, whereas Minecraft's level returns false outside the build height or when the state
     * is unchanged.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(new class_2338(pos.x, pos.y, pos.z), state);
        return true;
    }

    public @Nullable class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.level = this;
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public class_2791 method_8497(int x, int z) {
        return method_8398().method_12121(x, z, class_2806.field_12803, true);
    }

    public @Nullable class_10599 method_66347(UUID uuid) {
        return method_31592().method_31808(uuid);
    }

    /**
     * Every position reports field_15906's fluid state, unlike Minecraft, which takes it from the
     * block state there.
     */
    public class_3610 method_8316(class_2338 pos) {
        return class_3612.field_15906.method_15785();
    }

    public int method_8314(class_1944 layer, class_2338 pos) {
        return 0;
    }

    /**
     * Returns null here, unlike Minecraft, so method_8497 has no chunk source to ask.
     */
    public class_2802 method_8398() {
        return null;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public void method_8465(@Nullable class_1297 entity, double x, double y, double z, class_6880<class_3414> sound, class_3419 source, float volume, float pitch, long seed) {
    }

    public void method_8449(@Nullable class_1297 entity, class_1297 source, class_6880<class_3414> sound, class_3419 soundSource, float volume, float pitch, long seed) {
    }

    public void method_8454(@Nullable class_1297 entity, @Nullable class_1282 damageSource, @Nullable class_5362 calculator, double x, double y, double z, float radius, boolean fire, class_7867 interaction, class_2394 smallParticle, class_2394 largeParticle, class_6880<class_3414> sound) {
    }

    public String method_31419() {
        return "";
    }

    public @Nullable class_1297 method_8469(int id) {
        return null;
    }

    public Collection<class_1508> method_65097() {
        return List.of();
    }

    public class_8921 method_54719() {
        return null;
    }

    public @Nullable class_22 method_17891(class_9209 mapId) {
        return null;
    }

    public void method_8517(int breakerId, class_2338 pos, int progress) {
    }

    public class_269 method_8428() {
        return null;
    }

    public class_10286 method_8433() {
        return null;
    }

    protected class_5577<class_1297> method_31592() {
        return null;
    }

    public class_1845 method_59547() {
        return null;
    }

    public class_9895 method_61269() {
        return null;
    }

    public class_7699 method_45162() {
        return null;
    }

    public void method_32888(class_6880<class_5712> event, class_243 position, class_5712.class_7397 context) {
    }

    public class_6756<class_2248> method_8397() {
        return null;
    }

    public class_6756<class_3611> method_8405() {
        return null;
    }

    public int method_8615() {
        return 0;
    }

    public float method_24852(class_2350 direction, boolean shade) {
        return 1.0F;
    }

    public int method_23752(class_2338 pos, class_6539 resolver) {
        return 0;
    }

    public class_6880<class_1959> method_22387(int x, int y, int z) {
        return null;
    }

    public class_2784 method_8621() {
        return null;
    }

    public void method_8444(@Nullable class_1297 entity, int type, class_2338 pos, int data) {
    }

    public List<? extends class_1657> method_18456() {
        return List.of();
    }

    public class_2791 method_8392(int x, int z) {
        return null;
    }

    public @Nullable class_10599 method_66348(UUID uuid) {
        return null;
    }

    /** How an explosion treats blocks. */
    public enum class_7867 {
    }
}
