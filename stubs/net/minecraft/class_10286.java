// Stand-in for Minecraft's recipe access.
package net.minecraft;

public interface class_10286 {
    class_10290 method_64678(class_5321<class_10290> key);

    class_10291.class_10293<class_3975> method_64677();
}
