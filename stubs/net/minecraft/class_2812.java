// Stand-in for Minecraft's empty level chunk: a position in a level, one biome.
package net.minecraft;

public class class_2812 extends class_2791 {
    private final class_1937 level;
    private final class_1923 pos;
    private final class_6880<class_1959> biome;

    public class_2812(class_1937 level, class_1923 pos, class_6880<class_1959> biome) {
        this.level = level;
        this.pos = pos;
        this.biome = biome;
    }
}
