/*
 * Builds the zoom settings menu: a row of preset buttons, a continuous zoom slider, two on/off
 * toggles, a mouse-speed slider, a button to the key binding screen and Done. Every control writes
 * straight into the shared MatsZoomClient.CONFIG, whose setters and save persist each change. The
 * screen then refreshes its labels so checkmarks, slider text and the sensitivity slider's enabled
 * state follow the config. Closing returns to the screen that was open when the menu was created.
 */
package se.garvitro.matszoom.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;

public final class MatsZoomScreen extends Screen {
	private static final int CONTROL_WIDTH = 300;

	private final Screen parent;
	private final Button[] levelButtons = new Button[MatsZoomClient.ZOOM_LEVELS.length];
	private Button scrollButton;
	private Button sensitivityToggle;
	private Button keyButton;
	private ZoomSlider zoomSlider;
	private SensitivitySlider sensitivitySlider;

	public MatsZoomScreen(Screen parent, Component title) {
		super(title);
		this.parent = parent;
	}

	@Override
	protected void init() {
		int centerX = this.width / 2;
		// The top row sits 82px above the middle but never above y 38, leaving room for the title
		// and caption; later rows follow in 28px steps.
		int firstRowY = Math.max(38, this.height / 2 - 82);

		int buttonWidth = 40;
		int gap = 3;
		// With 7 presets this is 7*40 + 6*3 = 298px, so the row starts 149px left of center.
		int presetsWidth = MatsZoomClient.ZOOM_LEVELS.length * buttonWidth + (MatsZoomClient.ZOOM_LEVELS.length - 1) * gap;
		int startX = centerX - presetsWidth / 2;

		for (int index = 0; index < MatsZoomClient.ZOOM_LEVELS.length; index++) {
			// Copied into a final local so each button's lambda captures its own preset.
			final int level = MatsZoomClient.ZOOM_LEVELS[index];
			this.levelButtons[index] = Button.builder(levelText(level), button -> {
				MatsZoomClient.CONFIG.setZoomLevel(level);
				// setFromConfig assigns the slider value directly and does not call applyValue, so
				// the knob moves without setting the zoom a second time.
				this.zoomSlider.setFromConfig();
				this.refreshLabels();
			}).bounds(startX + index * (buttonWidth + gap), firstRowY, buttonWidth, 20).build();
			this.addRenderableWidget(this.levelButtons[index]);
		}

		this.zoomSlider = this.addRenderableWidget(new ZoomSlider(centerX - CONTROL_WIDTH / 2, firstRowY + 28, CONTROL_WIDTH, 20));

		this.scrollButton = Button.builder(scrollText(), button -> {
			MatsZoomClient.CONFIG.scrollZoom = !MatsZoomClient.CONFIG.scrollZoom;
			MatsZoomClient.CONFIG.save();
			this.refreshLabels();
		}).bounds(centerX - CONTROL_WIDTH / 2, firstRowY + 56, CONTROL_WIDTH, 20).build();
		this.addRenderableWidget(this.scrollButton);

		this.sensitivityToggle = Button.builder(sensitivityToggleText(), button -> {
			MatsZoomClient.CONFIG.reduceMouseSensitivity = !MatsZoomClient.CONFIG.reduceMouseSensitivity;
			MatsZoomClient.CONFIG.save();
			this.refreshLabels();
		}).bounds(centerX - CONTROL_WIDTH / 2, firstRowY + 84, CONTROL_WIDTH, 20).build();
		this.addRenderableWidget(this.sensitivityToggle);

		this.sensitivitySlider = this.addRenderableWidget(new SensitivitySlider(
				centerX - CONTROL_WIDTH / 2,
				firstRowY + 112,
				CONTROL_WIDTH,
				20
		));

		// Opens the vanilla key binding screen with this menu as its parent.
		this.keyButton = Button.builder(keyText(), button -> this.minecraft.setScreenAndShow(new KeyBindsScreen(this, this.minecraft.options)))
				.bounds(centerX - CONTROL_WIDTH / 2, firstRowY + 140, CONTROL_WIDTH, 20)
				.build();
		this.addRenderableWidget(this.keyButton);

		this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
				.bounds(centerX - CONTROL_WIDTH / 4, firstRowY + 174, CONTROL_WIDTH / 2, 20)
				.build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Dims the whole screen first so the widgets drawn by super appear on top.
		graphics.fill(0, 0, this.width, this.height, 0xC0101010);

		super.extractRenderState(graphics, mouseX, mouseY, partialTick);

		graphics.text(this.font, this.title, (this.width - this.font.width(this.title)) / 2, 14, 0xFFFFFFFF, true);

		Component presetLabel = Component.literal("Quick zoom levels");
		// The caption uses its own formula: 20px above the preset row on tall screens, shrinking
		// to 14px (24 vs 38) when both minimums apply.
		int firstRowY = Math.max(24, this.height / 2 - 102);
		graphics.text(this.font, presetLabel, (this.width - this.font.width(presetLabel)) / 2, firstRowY, 0xFFB8B8B8, true);
	}

	@Override
	public void onClose() {
		// Returns to the screen passed in as parent rather than just closing.
		Minecraft.getInstance().setScreenAndShow(this.parent);
	}

	/**
	 * Rebuilds every label from the current config after a toggle or preset click; the sensitivity
	 * slider is disabled whenever the reduction toggle is off.
	 */
	private void refreshLabels() {
		for (int index = 0; index < this.levelButtons.length; index++) {
			this.levelButtons[index].setMessage(levelText(MatsZoomClient.ZOOM_LEVELS[index]));
		}

		this.scrollButton.setMessage(scrollText());
		this.sensitivityToggle.setMessage(sensitivityToggleText());
		this.keyButton.setMessage(keyText());
		this.sensitivitySlider.active = MatsZoomClient.CONFIG.reduceMouseSensitivity;
		this.zoomSlider.updateMessage();
		this.sensitivitySlider.updateMessage();
	}

	private static Component levelText(int level) {
		// Adds a checkmark to the preset that matches the current zoom within 0.01, e.g. zoom 20.0
		// shows "✓ 20x" while 20.5 marks no preset.
		return Component.literal((Math.abs(MatsZoomClient.CONFIG.zoomLevel - level) < 0.01 ? "✓ " : "") + level + "x");
	}

	private static Component scrollText() {
		return Component.literal("Scroll wheel zoom: " + (MatsZoomClient.CONFIG.scrollZoom ? "ON" : "OFF"));
	}

	private static Component sensitivityToggleText() {
		return Component.literal("Reduce mouse speed while zoomed: " + (MatsZoomClient.CONFIG.reduceMouseSensitivity ? "ON" : "OFF"));
	}

	private static Component keyText() {
		return Component.literal("Change zoom key (")
				.append(MatsZoomClient.ZOOM_KEY.getTranslatedKeyMessage())
				.append(Component.literal(")"));
	}

	private static String formatZoom(double zoomLevel) {
		// Whole values print without decimals and others with one, e.g. 50.0 gives "50x" and 37.5
		// gives "37.5x"; Locale.ROOT keeps the decimal separator a dot.
		if (Math.abs(zoomLevel - Math.rint(zoomLevel)) < 0.001) {
			return String.format(Locale.ROOT, "%.0fx", zoomLevel);
		}

		return String.format(Locale.ROOT, "%.1fx", zoomLevel);
	}

	private static double zoomToSliderValue(double zoomLevel) {
		// Maps zoom linearly onto the slider's 0..1 range: 1 gives 0, 100 gives 1, and 50 gives
		// 49/99 ≈ 0.495.
		return (zoomLevel - ZoomConfig.MIN_ZOOM) / (ZoomConfig.MAX_ZOOM - ZoomConfig.MIN_ZOOM);
	}

	private final class ZoomSlider extends AbstractSliderButton {
		private ZoomSlider(int x, int y, int width, int height) {
			super(x, y, width, height, Component.empty(), zoomToSliderValue(MatsZoomClient.CONFIG.zoomLevel));
			this.updateMessage();
		}

		@Override
		protected void updateMessage() {
			// Shows the stored config value rather than the raw slider position, so the label
			// reflects rounding to a tenth.
			this.setMessage(Component.literal("Custom zoom: " + formatZoom(MatsZoomClient.CONFIG.zoomLevel)));
		}

		@Override
		protected void applyValue() {
			// Inverse of zoomToSliderValue; setZoomLevel then rounds and saves, e.g. value 0.5
			// gives 1 + 0.5*99 = 50.5.
			MatsZoomClient.CONFIG.setZoomLevel(ZoomConfig.MIN_ZOOM + this.value * (ZoomConfig.MAX_ZOOM - ZoomConfig.MIN_ZOOM));
			this.updateMessage();
			// Only the preset checkmarks depend on zoom, so the other labels are left alone.
			refreshPresetLabels();
		}

		private void setFromConfig() {
			this.value = zoomToSliderValue(MatsZoomClient.CONFIG.zoomLevel);
			this.updateMessage();
		}
	}

	private final class SensitivitySlider extends AbstractSliderButton {
		private SensitivitySlider(int x, int y, int width, int height) {
			// The starting position is the reduction divided by its 95% maximum, so the default
			// 75% starts at about 0.79.
			super(x, y, width, height, Component.empty(), MatsZoomClient.CONFIG.mouseSpeedReduction / 95.0);
			this.active = MatsZoomClient.CONFIG.reduceMouseSensitivity;
			this.updateMessage();
		}

		@Override
		protected void updateMessage() {
			this.setMessage(Component.literal("Mouse speed reduction: " + MatsZoomClient.CONFIG.mouseSpeedReduction + "%"));
		}

		@Override
		protected void applyValue() {
			// For example, value 0.5 gives Math.round(47.5) = 48%; setMouseSpeedReduction clamps
			// the result to 0..95 and saves.
			MatsZoomClient.CONFIG.setMouseSpeedReduction((int) Math.round(this.value * 95.0));
			this.updateMessage();
		}
	}

	/**
	 * A subset of refreshLabels that updates only the preset labels, called on each zoom slider
	 * change.
	 */
	private void refreshPresetLabels() {
		for (int index = 0; index < this.levelButtons.length; index++) {
			this.levelButtons[index].setMessage(levelText(MatsZoomClient.ZOOM_LEVELS[index]));
		}
	}
}
