// Stand-in for Minecraft's villager.
package net.minecraft;

public class class_1646 extends class_1296 implements class_3851 {
    private class_3850 data;

    /**
     * Takes only data, unlike Minecraft's villager, whose constructor takes an entity type and a
     * level.
     */
    class_1646(class_3850 data) {
        this.data = data;
    }

    @Override
    public class_3850 method_7231() {
        return data;
    }

    @Override
    public void method_7195(class_3850 data) {
        this.data = data;
    }
}
