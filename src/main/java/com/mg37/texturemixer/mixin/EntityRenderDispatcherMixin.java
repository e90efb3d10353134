/*
 * Lets PreviewRenderers override which renderer class_898 hands out, for both of its lookups: by
 * render state and by entity. Each lookup asks PreviewRenderers.active with the entity type. A
 * non-null answer is returned in place of the normal result, and a null one leaves the normal
 * lookup untouched.
 */
package com.mg37.texturemixer.mixin;

import com.mg37.texturemixer.preview.PreviewRenderers;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
	/**
	 * Injected at HEAD, so the override is checked before any of the dispatcher's own lookup code
	 * runs.
	 */
	@Inject(method = "method_68832(Lnet/minecraft/class_10017;)Lnet/minecraft/class_897;", at = @At("HEAD"), cancellable = true)
	private void texturemixer$previewRendererForState(class_10017 renderState, CallbackInfoReturnable<class_897<?, ?>> cir) {
		// The render state carries the entity type in field_58171, so no entity is needed here.
		class_897<?, ?> renderer = PreviewRenderers.active(renderState.field_58171);
		if (renderer != null) {
			// Setting a return value on a cancellable injection cancels the rest of method_68832
			// and returns this renderer.
			cir.setReturnValue(renderer);
		}
	}

	@Inject(method = "method_3953(Lnet/minecraft/class_1297;)Lnet/minecraft/class_897;", at = @At("HEAD"), cancellable = true)
	private void texturemixer$previewRendererForEntity(class_1297 entity, CallbackInfoReturnable<class_897<?, ?>> cir) {
		// Keyed by the same entity type as the state-based lookup, so both paths pick the same
		// preview renderer.
		class_897<?, ?> renderer = PreviewRenderers.active(entity.method_5864());
		if (renderer != null) {
			cir.setReturnValue(renderer);
		}
	}
}
