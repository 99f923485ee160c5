package net.minecraft.network.chat;

/** Stand-in for the game's text component. */
public final class Component {
	private String text;

	private Component(String text) {
		this.text = text;
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public static Component empty() {
		return literal("");
	}

	public Component append(Component other) {
		this.text += other.text;
		return this;
	}

	public String getString() {
		return this.text;
	}
}
