package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the game: an input event a line from standard input, then a 400 x 300 frame. */
public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Gui gui = new Gui();
	public final Options options = new Options();
	public Object player;
	public Object level;
	private final Camera camera = new Camera();
	private final MouseHandler mouseHandler = new MouseHandler();
	private final List<Runnable> tasks = new ArrayList<>();
	private final CommandDispatcher commands = new CommandDispatcher();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void execute(Runnable task) {
		this.tasks.add(task);
	}

	public void setScreenAndShow(Screen screen) {
		this.gui.setScreen(screen);
		if (screen != null) {
			// Always 400 x 300 here; the game lays screens out at the scaled window size.
			screen.init(400, 300);
		}
	}

	public void run() {
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			String[] event = line.split(" +");
			switch (event[0]) {
				case "join" -> {
					this.player = new Object();
					this.level = new Object();
					ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(this.commands, this.level));
				}
				case "press", "release" -> this.options.keyMappings.forEach(key -> key.setDown(event[1].toUpperCase().charAt(0), event[0].equals("press")));
				case "move" -> this.mouseHandler.onMove(Double.parseDouble(event[1]), Double.parseDouble(event[2]));
				case "scroll" -> this.mouseHandler.onScroll(0L, Double.parseDouble(event[1]), Double.parseDouble(event[2]));
				case "" -> {
				}
				case "click" -> {
					if (this.gui.screen() != null) {
						this.gui.screen().mouseClicked(Double.parseDouble(event[1]), Double.parseDouble(event[2]));
					}
				}
				default -> {
					try {
						this.commands.execute(line.substring(1));
					} catch (IllegalArgumentException unknown) {
						System.out.println("unknown command: " + line.substring(1));
					}
				}
			}
			this.frame();
		}
	}

	private void frame() {
		while (!this.tasks.isEmpty()) {
			this.tasks.remove(0).run();
		}
		if (this.level != null) {
			// Camera gives a fixed 70 here, whereas the game's field of view follows settings and
			// effects.
			System.out.println("fov " + this.camera.calculateFov());
		}
		if (this.gui.screen() != null) {
			this.gui.screen().extractRenderState(new GuiGraphicsExtractor(), 0, 0, 1.0F);
		}
	}
}
