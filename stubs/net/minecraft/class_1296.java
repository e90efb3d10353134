// Stand-in for Minecraft's ageable mob, which has a baby form.
package net.minecraft;

public class class_1296 extends class_1308 {
    private boolean baby;

    @Override
    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    @Override
    public boolean method_6109() {
        return baby;
    }
}
