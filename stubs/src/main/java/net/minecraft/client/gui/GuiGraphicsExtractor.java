package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's renderer. */
public final class GuiGraphicsExtractor {
	/**
	 * Prints the call here instead of drawing.
	 */
	public void fill(int x0, int y0, int x1, int y1, int color) {
		System.out.printf("fill %d %d %d %d %08x%n", x0, y0, x1, y1, color);
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		System.out.printf("text %d %d %08x %s%n", x, y, color, text.getString());
	}
}
