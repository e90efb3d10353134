// Stand-in for Minecraft's player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    /**
     * Ignores the profile, unlike Minecraft's player, which keeps it.
     */
    public class_1657(class_1937 level, GameProfile profile) {
        type = class_1299.field_6097;
        this.level = level;
    }
}
