package net.minecraft.client;

/** Stand-in for the game's camera. */
public final class Camera {
	float calculateFov() {
		return 70.0F;
	}
}
