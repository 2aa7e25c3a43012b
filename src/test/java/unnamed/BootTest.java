package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** Job 1: the splash and logo show while the assets load, then the main menu. */
class BootTest {

	@Test
	void showsSplashWhileLoadingThenTheMainMenu() throws Exception {
		// The screen is 240 by 320, so pixel (x, y) is at index y * 240 + x.
		final CricketCanvas canvas = Harness.start(240);
		final int splash = Harness.colourOf("/splash.png");
		final int logo = Harness.colourOf("/logo.png");
		// the logo is centred half its width right of the middle and its height above it
		Harness.waitFor(() -> {
			int[] shown = Harness.shown(canvas);
			// Index 300 * 240 + 5 is x 5, y 300, and index 120 * 240 + 180 is x 180, y 120.
			return canvas.loading && (shown[300 * 240 + 5] & 0xFFFFFF) == (splash & 0xFFFFFF)
					&& (shown[120 * 240 + 180] & 0xFFFFFF) == (logo & 0xFFFFFF);
		}, 5000);

		Harness.waitFor(() -> AssetLoader.assetsReady && !canvas.loading, 20000);
		assertEquals(2, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof OptionsMenu);
		int[] menu = Harness.paint(canvas);
		assertTrue(Harness.contains(menu, Harness.colourOf("/Button.png")));
		assertTrue(Harness.contains(menu, Harness.colourOf("/title.png")));

		// DOWN then FIRE on the main menu opens state 4.
		Harness.press(canvas, Canvas.DOWN, Canvas.FIRE);
		assertEquals(4, CricketCanvas.state);
	}
}
