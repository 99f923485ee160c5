package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's font: 6 px a character. */
public final class Font {
	public int width(Component text) {
		return 6 * text.getString().length();
	}
}
