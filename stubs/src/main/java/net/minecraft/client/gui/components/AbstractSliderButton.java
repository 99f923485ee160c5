package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's slider: a click sets its value. */
public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	protected void onClick(double mouseX) {
		this.value = Math.max(0.0D, Math.min(1.0D, (mouseX - this.x) / this.width));
		// Runs even when the value is unchanged, unlike the game's slider.
		this.applyValue();
		this.updateMessage();
	}
}
