package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for the game's key mapping. */
public class KeyMapping {
	private final String name;
	private final int keyCode;
	private boolean down;

	/**
	 * The type and category are dropped here; the game's mapping keeps both.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.name = name;
		this.keyCode = keyCode;
	}

	public boolean isDown() {
		return this.down;
	}

	void setDown(int keyCode, boolean down) {
		if (keyCode == this.keyCode) {
			this.down = down;
		}
	}

	public String getName() {
		return this.name;
	}

	public Component getTranslatedKeyMessage() {
		// Letter and digit key codes are their upper-case characters.
		return Component.literal(String.valueOf((char) this.keyCode));
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
