// Stand-in for Minecraft's block state.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    /** An entity can stand on a solid block. */
    public boolean method_26168(class_1922 level, class_2338 pos, class_1297 entity) {
        return block.solid;
    }
}
