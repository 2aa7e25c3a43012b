/*
 * Boots to the main menu, opens help with two DOWN presses and FIRE (state 13) and about with
 * three (state 11), checks that each scrolls, and checks that the right soft key, code -7, returns
 * to the main menu in state 2.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: help and about scroll their text, and the right soft key goes back. */
class HelpAboutTest {

	@Test
	void helpAndAboutScrollAndGoBack() throws Exception {
		CricketCanvas canvas = Harness.boot();
		int white = Harness.colourOf("/fontWhite.png");

		Harness.press(canvas, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		assertEquals(13, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof HelpScreen);
		assertScrolls(canvas, white);
		canvas.keyPressed(-7);
		assertEquals(2, CricketCanvas.state);

		Harness.press(canvas, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		assertEquals(11, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof AboutScreen);
		assertScrolls(canvas, white);
		canvas.keyPressed(-7);
		assertEquals(2, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof OptionsMenu);
	}

	/**
	 * White font pixels must be on screen, and two off-screen paints 500 ms apart must differ, so
	 * a screen whose text stays still fails.
	 */
	private static void assertScrolls(CricketCanvas canvas, int white) throws Exception {
		Thread.sleep(1200);
		int[] before = Harness.paint(canvas);
		assertTrue(Harness.contains(before, white));
		Thread.sleep(500);
		assertFalse(Arrays.equals(before, Harness.paint(canvas)));
	}
}
