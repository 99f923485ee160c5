/*
 * Runs the mod end to end: play starts Launch in a new JVM inside a fresh temporary folder, writes
 * script lines to its standard input, and returns everything it printed followed by the saved
 * settings file. assertShows then looks for fragments of that trace (fov, turn, hotbar, widget and
 * text lines). Because the file text comes last, a fragment ending in "{" pins the final frame,
 * and settings fragments check what was saved by the end of the run.
 */
package se.garvitro.matszoom.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the stand-in loader and game, as the start script runs them, in a fresh game folder. */
final class MatsZoomClientTest {
	/**
	 * This text is compared whole, so the key order and the two-space indent matter.
	 */
	private static final String DEFAULTS = "{\n  \"zoomLevel\": 1.0,\n  \"scrollZoom\": true,\n  \"reduceMouseSensitivity\": true,\n  \"mouseSpeedReduction\": 75\n}";

	@TempDir
	Path game;

	/** Runs the game with the settings file holding config, if any, fed the input; gives its output, then the file. */
	private String play(String config, String input) throws Exception {
		Path file = this.game.resolve("config/matszoom.json");
		if (config != null) {
			Files.createDirectories(file.getParent());
			Files.writeString(file, config);
		}
		// UTF-8 keeps the tick mark intact when the output is decoded below.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launch")
				.directory(this.game.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		process.getOutputStream().write(input.getBytes(UTF_8));
		// Closing the input ends the game's read loop; without it the read below never returns.
		process.getOutputStream().close();
		// Files.readString throws if the game never wrote the file, so every test also requires
		// that one exists after the run.
		return new String(process.getInputStream().readAllBytes(), UTF_8) + Files.readString(file);
	}

	private static void assertShows(String played, String... parts) {
		for (String part : parts) {
			assertTrue(played.contains(part), part);
		}
	}

	@Test
	void loadWritesDefaultsAndRegistersKeyAndCommand() throws Exception {
		assertShows(this.play(null, "join\n/matszoom"), "widget 50 208 300 20 Change zoom key (Z)\n", DEFAULTS);
	}

	@Test
	void zoomKeyDividesFovOnlyWithNoScreen() throws Exception {
		// Level 4 gives 70 / 4 = 17.5 while Z is held, but with the settings screen open the held
		// key leaves the fov at 70.0.
		assertShows(this.play("{\"zoomLevel\": 4}", "join\npress Z\nrelease Z\n/matszoom\npress Z"), "fov 70.0\nfov 17.5\nfov 70.0\nfov 70.0\nfill", "levels\nfov 70.0\nfill");
	}

	@Test
	void scrollWhileZoomingStepsPresetsStopsAtEndsAndSaves() throws Exception {
		// From 12.3x, one step up gives 20x (70 / 20 = 3.5), then each step down goes to 10x, 5x
		// and 1x, and stays at 1x; horizontal scroll, and scroll without Z, move the hotbar
		// instead.
		String played = this.play("{\"zoomLevel\": 12.3}", "join\npress Z\nscroll 0 1\nscroll 0 -1\nscroll 0 -1\nscroll 0 -1\nscroll 0 -1\nscroll 1 0\nrelease Z\nscroll 0 1");
		assertShows(played, "fov 3.5\nfov 7.0\nfov 14.0\nfov 70.0\nfov 70.0\nhotbar 8\nfov 70.0\nfov 70.0\nhotbar 7\nfov 70.0\n", "\"zoomLevel\": 1.0");
		// From 50x, one step up gives 100x (fov 0.7), and the next step stays there.
		assertShows(this.play("{\"zoomLevel\": 50}", "join\npress Z\nscroll 0 1\nscroll 0 1"), "fov 1.4\nfov 0.7\nfov 0.7\n{");
	}

	@Test
	void zoomingScalesMouseMovement() throws Exception {
		// The default 75% reduction keeps a quarter of the movement: 40 and 20 become 10 and 5
		// while Z is held, even at 1x.
		assertShows(this.play(null, "join\npress Z\nmove 40 20\nrelease Z\nmove 40 20"), "turn 10.0 5.0\nfov 70.0\nfov 70.0\nturn 40.0 20.0\n");
	}

	@Test
	void commandOpensSettingsScreenAndUnknownIsRefused() throws Exception {
		// Mat's Zoom is 10 characters at 6 px each, so its x is (400 - 60) / 2 = 170.
		assertShows(this.play(null, "join\n/matszoom\n/nothing"), "fov 70.0\nfill 0 0 400 300 c0101010\nwidget 51 68 40 20 ✓ 1x\n",
				"text 170 14 ffffffff Mat's Zoom\ntext 149 48 ffb8b8b8 Quick zoom levels\nunknown command: nothing\n");
	}

	@Test
	void presetButtonMovesTickAndSlider() throws Exception {
		// This point lies inside the 10x button, which spans x 137 to 177 and y 68 to 88.
		assertShows(this.play(null, "join\n/matszoom\nclick 157 78"), "20 1x\nwidget 94 68 40 20 5x\nwidget 137 68 40 20 ✓ 10x\n", "Custom zoom: 10x\n", "\"zoomLevel\": 10.0");
	}

	@Test
	void customSliderSetsLevelInTenths() throws Exception {
		String played = this.play(null, "join\n/matszoom\nclick 200 106");
		assertShows(played, "Custom zoom: 50.5x\n", "\"zoomLevel\": 50.5");
		// 50.5 matches no preset button, so the last frame drawn shows no tick.
		assertFalse(played.substring(played.lastIndexOf("fov")).contains("✓"));
	}

	@Test
	void scrollToggleHandsScrollToHotbar() throws Exception {
		// The click at y 252 is Done; with scroll zoom OFF, the scroll goes to the hotbar, where 0
		// - 1 wraps to slot 8.
		assertShows(this.play(null, "join\n/matszoom\nclick 200 134\nclick 200 252\npress Z\nscroll 0 1"), "Scroll wheel zoom: OFF\n", "hotbar 8\nfov 70.0\n", "\"scrollZoom\": false");
	}

	@Test
	void reduceToggleDisablesSliderAndScaling() throws Exception {
		String played = this.play(null, "join\n/matszoom\nclick 200 162\nclick 200 190\nclick 200 252\npress Z\nmove 40 20");
		assertShows(played, "OFF\nwidget 50 180 300 20 inactive Mouse speed reduction: 75%\n", "turn 40.0 20.0\n", "\"reduceMouseSensitivity\": false");
		// The click at y 190 comes after the slider went inactive, so 48% never appears.
		assertFalse(played.contains("48%"));
	}

	@Test
	void reductionSliderSetsWholePercent() throws Exception {
		// A 48% reduction leaves 100 × 0.52 = 52 of the movement.
		assertShows(this.play(null, "join\n/matszoom\nclick 200 190\nclick 200 252\npress Z\nmove 100 0"), "Mouse speed reduction: 48%\n", "turn 52.0 0.0\n", "\"mouseSpeedReduction\": 48");
	}

	@Test
	void changeKeyOpensKeyBindsAndDoneReturns() throws Exception {
		// Done on the key binds screen sits at y 300 - 27 = 273 and returns to the settings
		// screen, which is drawn again after the fov line.
		assertShows(this.play(null, "join\n/matszoom\nclick 200 218\nclick 200 280"), "text 50 30 ffffffff key.matszoom.zoom: Z\nfov 70.0\nfill");
	}

	@Test
	void doneClosesToNoScreenAndZoomWorksAgain() throws Exception {
		// Z pressed while the screen is open zooms as soon as Done closes it.
		assertShows(this.play("{\"zoomLevel\": 4}", "join\n/matszoom\npress Z\nclick 200 252"), "Quick zoom levels\nfov 17.5\n{");
	}

	@Test
	void loadClampsAndRepairsTheSettingsFile() throws Exception {
		// Out-of-range values are clamped to 100 and 95 on load and written back.
		assertShows(this.play("{\"zoomLevel\": 150, \"mouseSpeedReduction\": 120}", ""), "\"zoomLevel\": 100.0", "\"mouseSpeedReduction\": 95");
		assertShows(this.play("{\"zoomLevel\": 12.34}", ""), "\"zoomLevel\": 12.3,");
		// With no input nothing is printed, so the result is the file alone.
		assertEquals(DEFAULTS, this.play("not json", ""));
		assertEquals(DEFAULTS, this.play("", ""));
	}
}
