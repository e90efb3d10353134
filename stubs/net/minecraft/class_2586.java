// Stand-in for Minecraft's block entity: a position, a state and the level it is in.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private final class_2680 state;
    class_1937 level;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }

    public boolean method_11002() {
        return level != null;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return state;
    }
}
