/*
 * Sets up the client side of the zoom: on startup it loads the shared config, registers a zoom key
 * (Z by default) in its own controls category, and adds a client command "matszoom" that opens the
 * settings screen. The static fields hold the state that the screen and the config class read.
 */
package se.garvitro.matszoom.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public final class MatsZoomClient implements ClientModInitializer {
	/**
	 * Preset magnifications used by the screen's buttons and by ZoomConfig.stepZoom, whose scans
	 * rely on them staying in ascending order.
	 */
	public static final int[] ZOOM_LEVELS = {1, 5, 10, 20, 30, 50, 100};

	public static ZoomConfig CONFIG;
	public static KeyMapping ZOOM_KEY;

	@Override
	public void onInitializeClient() {
		CONFIG = ZoomConfig.load();

		KeyMapping.Category category = KeyMapping.Category.register(
				Identifier.fromNamespaceAndPath("matszoom", "controls")
		);

		ZOOM_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.matszoom.zoom",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_Z,
				category
		));

		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
				dispatcher.register(ClientCommands.literal("matszoom")
						.executes(context -> {
							openMenu();
							return 1;
						}))
		);
	}

	public static boolean isZooming() {
		Minecraft minecraft = Minecraft.getInstance();
		// True only while the key is held in a loaded world with no screen open; the null check
		// covers calls made before onInitializeClient has run.
		return ZOOM_KEY != null
				&& ZOOM_KEY.isDown()
				&& minecraft.player != null
				&& minecraft.level != null
				&& minecraft.gui.screen() == null;
	}

	public static void openMenu() {
		Minecraft minecraft = Minecraft.getInstance();
		// Queued with execute so the screen change runs on the client thread; the screen open at
		// that moment becomes the parent to return to.
		minecraft.execute(() -> minecraft.setScreenAndShow(new MatsZoomScreen(minecraft.gui.screen(), Component.literal("Mat's Zoom"))));
	}
}
