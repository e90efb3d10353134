package com.mg37.texturemixer.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1297.class)
public interface EntityAccessor {
	/** Sets whether the entity was touching water on its last tick. */
	@Accessor("field_5957")
	void texturemixer$setWasTouchingWater(boolean value);
}
