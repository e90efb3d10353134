// Stand-in for Minecraft's data components: the entity variant components of the preview's options.
package net.minecraft;

/**
 * Each type here is an empty marker, while the game's component types carry codecs for saving and
 * syncing.
 */
public final class class_9334 {
    public static final class_9331<class_6880<EntityVariant>> field_56135 = new class_9331<>();
    public static final class_9331<class_6880<EntityVariant>> field_56508 = new class_9331<>();
    public static final class_9331<class_9791<EntityVariant>> field_56595 = new class_9331<>();
    public static final class_9331<class_6880<EntityVariant>> field_56136 = new class_9331<>();
    public static final class_9331<class_6880<EntityVariant>> field_56141 = new class_9331<>();
    public static final class_9331<class_6880<EntityVariant>> field_56146 = new class_9331<>();
    public static final class_9331<class_4019.class_4039> field_56148 = new class_9331<>();
    public static final class_9331<class_1453.class_7989> field_56150 = new class_9331<>();
    public static final class_9331<class_1438.class_4053> field_56133 = new class_9331<>();
    public static final class_9331<class_1463.class_7990> field_56134 = new class_9331<>();
    public static final class_9331<class_5149> field_56137 = new class_9331<>();
    public static final class_9331<class_1501.class_7993> field_56139 = new class_9331<>();
    public static final class_9331<class_5762.class_5767> field_56140 = new class_9331<>();
    public static final class_9331<class_1474.class_1475> field_56151 = new class_9331<>();
}
