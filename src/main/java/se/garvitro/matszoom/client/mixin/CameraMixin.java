/*
 * Divides the camera's computed field of view by the configured zoom level while zooming, so a
 * larger level gives a narrower view.
 */
package se.garvitro.matszoom.client.mixin;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.garvitro.matszoom.client.MatsZoomClient;

@Mixin(Camera.class)
public final class CameraMixin {
	@Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
	private void matszoom$applyZoom(CallbackInfoReturnable<Float> returnable) {
		if (MatsZoomClient.isZooming()) {
			// Runs after the normal calculation, so a field of view of 70 with zoom level 4
			// becomes 17.5.
			returnable.setReturnValue((float)(returnable.getReturnValue() / MatsZoomClient.CONFIG.zoomLevel));
		}
	}
}
