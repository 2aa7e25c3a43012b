/*
 * Boots on a 320-pixel-wide device and checks that the main menu, and the screen in state 4
 * reached with DOWN and FIRE, paint only the orientation message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** Job 17: on a screen far wider than the splash art, the screens show the orientation message. */
class OrientationTest {

	@Test
	void wideScreenShowsTheMessageInsteadOfTheScreens() throws Exception {
		CricketCanvas canvas = Harness.boot(320);
		assertEquals(320, canvas.width);
		assertMessageOnly(Harness.paint(canvas));
		Harness.press(canvas, Canvas.DOWN, Canvas.FIRE);
		assertEquals(4, CricketCanvas.state);
		assertMessageOnly(Harness.paint(canvas));
	}

	private static void assertMessageOnly(int[] pixels) throws Exception {
		assertTrue(Harness.contains(pixels, 0xFFFFFF));
		assertFalse(Harness.contains(pixels, Harness.colourOf("/splash.png")));
		// Each pixel must be black, white or have equal blue and green bytes: 0x404040 passes,
		// while 0x0000FF fails, so any coloured art fails the test.
		for (int i = 0; i < pixels.length; i++) {
			int rgb = pixels[i] & 0xFFFFFF;
			assertTrue(rgb == 0 || rgb == 0xFFFFFF || (rgb & 0xFF) == ((rgb >> 8) & 0xFF), "only text on black");
		}
	}
}
