// Stand-in for Minecraft's mob.
package net.minecraft;

public class class_1308 extends class_1309 {
    private final class_1408 navigation = new class_1408();
    private boolean noAi;

    public void method_5977(boolean noAi) {
        this.noAi = noAi;
    }

    /** A mob without a baby form ignores it. */
    public void method_7217(boolean baby) {
    }

    public class_1408 method_5942() {
        return navigation;
    }
}
