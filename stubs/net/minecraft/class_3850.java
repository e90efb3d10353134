// Stand-in for Minecraft's villager data: type, profession and level.
package net.minecraft;

public record class_3850(class_6880<class_3854> type, class_6880<class_3852> profession, int level) {
    public class_3850 method_16921(class_6880<class_3852> profession) {
        return new class_3850(type, profession, level);
    }

    public class_3850 method_16922(class_6880<class_3854> type) {
        return new class_3850(type, profession, level);
    }
}
