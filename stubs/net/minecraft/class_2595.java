// Stand-in for Minecraft's chest block entity, which can carry a custom name.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2595 extends class_2586 implements class_1275 {
    private @Nullable class_2561 customName;

    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    public void method_17488(@Nullable class_2561 customName) {
        this.customName = customName;
    }

    @Override
    public @Nullable class_2561 method_5797() {
        return customName;
    }
}
