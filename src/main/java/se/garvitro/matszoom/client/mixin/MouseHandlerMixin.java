/*
 * While zooming, scrolling the wheel vertically changes the zoom level instead of reaching the
 * game, and, if enabled, the mouse movement gathered so far is scaled down before the player is
 * turned.
 */
package se.garvitro.matszoom.client.mixin;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.garvitro.matszoom.client.MatsZoomClient;

@Mixin(MouseHandler.class)
public final class MouseHandlerMixin {
	@Shadow
	private double accumulatedDX;

	@Shadow
	private double accumulatedDY;

	@Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
	private void matszoom$scrollZoom(long window, double horizontalOffset, double verticalOffset, CallbackInfo info) {
		if (MatsZoomClient.isZooming() && MatsZoomClient.CONFIG.scrollZoom && verticalOffset != 0.0D) {
			MatsZoomClient.CONFIG.stepZoom(verticalOffset);
			// Cancelling at the head stops the original onScroll body from running, so the wheel
			// only changes zoom.
			info.cancel();
		}
	}

	@Inject(method = "turnPlayer", at = @At("HEAD"))
	private void matszoom$reduceMouseSensitivity(CallbackInfo info) {
		if (MatsZoomClient.isZooming() && MatsZoomClient.CONFIG.reduceMouseSensitivity) {
			double scale = MatsZoomClient.CONFIG.mouseSpeedScale();
			// Scaling the accumulated deltas before turnPlayer uses them slows turning; a scale of
			// 0.25 turns 8 units of motion into 2.
			this.accumulatedDX *= scale;
			this.accumulatedDY *= scale;
		}
	}
}
