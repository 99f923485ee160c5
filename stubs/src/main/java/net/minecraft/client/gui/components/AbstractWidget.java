package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's widget: takes clicks while active. */
public abstract class AbstractWidget {
	public boolean active = true;
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean mouseClicked(double mouseX, double mouseY) {
		// Only active is checked here; the game also requires the widget to be visible and the
		// mouse button to match.
		boolean over = this.active && mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
		if (over) {
			this.onClick(mouseX);
		}
		return over;
	}

	protected abstract void onClick(double mouseX);

	public void extractRenderState() {
		// Prints instead of drawing.
		System.out.println("widget " + this.x + " " + this.y + " " + this.width + " " + this.height + " " + (this.active ? "" : "inactive ") + this.message.getString());
	}
}
