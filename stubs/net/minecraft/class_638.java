// Stand-in for Minecraft's client level: an overworld with the vanilla registries.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        this(class_7887.method_46817());
    }

    private class_638(class_5455.class_6890 registries) {
        super(new class_5271(class_1267.field_5802, false, false), class_1937.field_25179, registries,
            registries.method_30530(class_7924.field_41241).method_46747(class_7134.field_37666), true, false, 0L, 512);
    }

    /** The client's level data. */
    public static class class_5271 {
        public class_5271(class_1267 difficulty, boolean hardcore, boolean flat) {
        }
    }
}
