package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's screen: its widgets. */
public abstract class Screen {
	protected final Minecraft minecraft = Minecraft.getInstance();
	protected final Font font = new Font();
	protected final Component title;
	protected int width;
	protected int height;
	private final List<AbstractWidget> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	/** Lays the screen out anew each time it is shown. */
	public final void init(int width, int height) {
		this.width = width;
		this.height = height;
		this.widgets.clear();
		this.init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		this.widgets.forEach(AbstractWidget::extractRenderState);
	}

	/**
	 * Stops at the first widget that takes the click, as the game does, but sets no focus or
	 * dragging.
	 */
	public void mouseClicked(double mouseX, double mouseY) {
		for (AbstractWidget widget : this.widgets) {
			if (widget.mouseClicked(mouseX, mouseY)) {
				return;
			}
		}
	}

	public void onClose() {
		this.minecraft.setScreenAndShow(null);
	}
}
