// Stand-in for Minecraft's entity: type, level, position, rotation, flags and components; it implements the accessor mixin as Mixin would.
package net.minecraft;

import com.mg37.texturemixer.mixin.EntityAccessor;

import java.util.HashMap;
import java.util.Map;

public class class_1297 implements class_10599, EntityAccessor {
    class_1299<?> type;
    class_1937 level;
    final Map<class_9331<?>, Object> components = new HashMap<>();
    public float field_5982;
    public float field_6004;
    private double x, y, z, xo, yo, zo;
    private float yRot, xRot;
    private boolean onGround, field_5957;

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return level;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Only stores the coordinates in this stub; Minecraft's entity also moves its bounding box
     * with them.
     */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5799() {
        return field_5957;
    }

    @Override
    public void texturemixer$setWasTouchingWater(boolean value) {
        field_5957 = value;
    }

    public void method_36456(float yRot) {
        this.yRot = yRot;
    }

    public void method_36457(float xRot) {
        this.xRot = xRot;
    }

    /** The old position and rotation take the current ones. */
    public void method_23327() {
        xo = x;
        yo = y;
        zo = z;
        field_5982 = yRot;
        field_6004 = xRot;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_66653(class_9331<T> type, T value) {
        components.put(type, value);
    }
}
