/*
 * Holds the zoom settings and persists them as pretty-printed JSON in matszoom.json in the
 * loader's config folder. validate clamps and rounds the values on load and before every write,
 * and each setter saves at once, so the file follows every change.
 */
package se.garvitro.matszoom.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ZoomConfig {
	public static final double MIN_ZOOM = 1.0;
	public static final double MAX_ZOOM = 100.0;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("matszoom.json");

	public double zoomLevel = 1.0;
	public boolean scrollZoom = true;
	public boolean reduceMouseSensitivity = true;
	public int mouseSpeedReduction = 75;

	public static ZoomConfig load() {
		if (Files.isRegularFile(PATH)) {
			try {
				// Gson keeps field initializers for keys missing from the file, and an empty file
				// parses to null; a parsed config is validated and written back normalized.
				ZoomConfig config = GSON.fromJson(Files.readString(PATH, StandardCharsets.UTF_8), ZoomConfig.class);
				if (config != null) {
					config.validate();
					config.save();
					return config;
				}
			} catch (IOException | RuntimeException ignored) {
				// Default below.
			}
		}

		// Reached when the file is missing, empty, unreadable or malformed; the defaults then
		// overwrite it.
		ZoomConfig config = new ZoomConfig();
		config.save();
		return config;
	}

	public void save() {
		this.validate();

		// Write failures are swallowed, so settings still apply for the session but may not
		// persist.
		try {
			Files.createDirectories(PATH.getParent());
			Files.writeString(PATH, GSON.toJson(this), StandardCharsets.UTF_8);
		} catch (IOException ignored) {
			// Saving is best effort.
		}
	}

	public void setZoomLevel(double level) {
		// Clamped to 1..100, then rounded to a tenth, e.g. 37.46 becomes 37.5 and 150 becomes
		// 100.0.
		this.zoomLevel = Math.round(clamp(level, MIN_ZOOM, MAX_ZOOM) * 10.0) / 10.0;
		this.save();
	}

	public void setMouseSpeedReduction(int reduction) {
		this.mouseSpeedReduction = Math.max(0, Math.min(95, reduction));
		this.save();
	}

	public double mouseSpeedScale() {
		// Multiplier for mouse speed, e.g. a reduction of 75 gives 0.25; the 0.05 floor matches
		// the 95 cap.
		return this.reduceMouseSensitivity ? Math.max(0.05, 1.0 - this.mouseSpeedReduction / 100.0) : 1.0;
	}

	/**
	 * Steps to the next preset, with a 0.01 tolerance so a value on a preset counts as that
	 * preset: from 7.5, up gives 10 and down gives 5, while from 10.0 up gives 20. Past the last
	 * preset it goes to the limit, and a zero delta changes nothing.
	 */
	public void stepZoom(double scrollDelta) {
		if (scrollDelta > 0.0) {
			for (int level : MatsZoomClient.ZOOM_LEVELS) {
				if (level > this.zoomLevel + 0.01) {
					this.setZoomLevel(level);
					return;
				}
			}
			this.setZoomLevel(MAX_ZOOM);
		} else if (scrollDelta < 0.0) {
			for (int index = MatsZoomClient.ZOOM_LEVELS.length - 1; index >= 0; index--) {
				int level = MatsZoomClient.ZOOM_LEVELS[index];
				if (level < this.zoomLevel - 0.01) {
					this.setZoomLevel(level);
					return;
				}
			}
			this.setZoomLevel(MIN_ZOOM);
		}
	}

	private void validate() {
		this.zoomLevel = Math.round(clamp(this.zoomLevel, MIN_ZOOM, MAX_ZOOM) * 10.0) / 10.0;
		this.mouseSpeedReduction = Math.max(0, Math.min(95, this.mouseSpeedReduction));
	}

	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
}
