// Stand-in for Minecraft's UUID helpers.
package net.minecraft;

import java.util.UUID;

public final class class_4844 {
    /** The UUID as four ints, most significant first. */
    public static int[] method_26275(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
    }
}
