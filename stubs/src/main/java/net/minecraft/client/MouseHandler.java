package net.minecraft.client;

/** Stand-in for the game's mouse: turns the player, scrolls the hotbar. */
public final class MouseHandler {
	private double accumulatedDX;
	private double accumulatedDY;
	private int selectedSlot;

	void onMove(double dx, double dy) {
		this.accumulatedDX += dx;
		this.accumulatedDY += dy;
		this.turnPlayer();
	}

	void onScroll(long window, double horizontalOffset, double verticalOffset) {
		double offset = verticalOffset != 0.0D ? verticalOffset : horizontalOffset;
		this.selectedSlot = Math.floorMod(this.selectedSlot - (int) Math.signum(offset), 9);
		System.out.println("hotbar " + this.selectedSlot);
	}

	private void turnPlayer() {
		// Deltas pass through unscaled here; the game applies mouse sensitivity.
		System.out.println("turn " + this.accumulatedDX + " " + this.accumulatedDY);
		this.accumulatedDX = 0.0D;
		this.accumulatedDY = 0.0D;
	}
}
