package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the game's GUI */
public final class Gui {
	/**
	 * The game keeps the open screen on Minecraft, not on Gui.
	 */
	private Screen screen;

	public Screen screen() {
		return this.screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}
}
