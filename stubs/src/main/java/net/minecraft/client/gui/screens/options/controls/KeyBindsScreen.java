package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's key binds screen: lists the mappings; Done goes back. */
public class KeyBindsScreen extends Screen {
	private final Screen lastScreen;
	private final Options options;

	public KeyBindsScreen(Screen lastScreen, Options options) {
		super(Component.literal("Key Binds"));
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void init() {
		this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
				.bounds(this.width / 2 - 100, this.height - 27, 200, 20)
				.build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		int y = 30;
		for (KeyMapping mapping : this.options.keyMappings) {
			// Prints each mapping's untranslated name and key, with no rebinding buttons, unlike
			// the game's list.
			graphics.text(this.font, Component.literal(mapping.getName() + ": ").append(mapping.getTranslatedKeyMessage()), 50, y, 0xFFFFFFFF, true);
			y += 12;
		}
	}

	@Override
	public void onClose() {
		this.minecraft.setScreenAndShow(this.lastScreen);
	}
}
