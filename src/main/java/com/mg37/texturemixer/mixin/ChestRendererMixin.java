/*
 * Substitutes the material that class_826.method_3569 gets from class_4722.method_24062 with one
 * whose texture comes from NamedChests, but only when NamedChests supplies a texture. Otherwise
 * the looked-up material passes through unchanged.
 */
package com.mg37.texturemixer.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mg37.texturemixer.NamedChests;

import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4730;
import net.minecraft.class_826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_826.class)
public class ChestRendererMixin {
	/**
	 * The lookup's result arrives as material, followed by method_3569's own arguments; whatever
	 * this returns is what method_3569 uses in place of that result.
	 */
	@ModifyExpressionValue(method = "method_3569(Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;IILnet/minecraft/class_243;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4722;method_24062(Lnet/minecraft/class_2586;Lnet/minecraft/class_2745;Z)Lnet/minecraft/class_4730;"))
	private class_4730 texturemixer$namedChest(class_4730 material, class_2586 entity, float tickProgress, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_243 cameraPos) {
		// NamedChests is asked only when entity.method_11002() is true. Otherwise texture stays
		// null and the original material is kept.
		class_2960 texture = entity.method_11002() ? NamedChests.texture(material.method_24147(), entity.method_11016(), entity.method_11010()) : null;
		// The atlas id from method_24144 is reused, so only the texture id differs from the
		// original material.
		return texture == null ? material : new class_4730(material.method_24144(), texture);
	}
}
