package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

/**
 * Job 15 in the menus: the right soft key steps back, the left one goes home, hiding the canvas
 * stops its repaint timer, and the right soft key on the main menu ends the MIDlet.
 */
class MenuBackTest {

	@Test
	void softKeysStepBackAndHome() throws Exception {
		final CricketCanvas canvas = Harness.boot();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		// From the main menu, DOWN and FIRE open the team list, and FIRE picks a team, reaching
		// the opponent screen.
		Harness.press(canvas, Canvas.DOWN, Canvas.FIRE, Canvas.FIRE);
		assertEquals(14, CricketCanvas.state);
		// -7 is the right soft key: it steps back one screen.
		canvas.keyPressed(-7);
		assertEquals(4, CricketCanvas.state);
		Harness.press(canvas, Canvas.FIRE, Canvas.FIRE);
		assertEquals(20, CricketCanvas.state);
		canvas.keyPressed(-7);
		assertEquals(4, CricketCanvas.state);

		// the left soft key goes home from the opponent, overs and toss screens
		for (int depth = 1; depth <= 3; depth++) {
			Harness.press(canvas, Canvas.FIRE);
			for (int step = 1; step < depth; step++) {
				Harness.press(canvas, Canvas.RIGHT, Canvas.FIRE);
			}
			assertEquals(new int[] {14, 20, 5}[depth - 1], CricketCanvas.state);
			canvas.keyPressed(-6);
			assertEquals(2, CricketCanvas.state);
			assertTrue(CricketCanvas.screenOf(canvas) instanceof OptionsMenu);
			// Re-enter the team list so the next round starts from state 4.
			Harness.press(canvas, Canvas.DOWN, Canvas.FIRE);
		}
		// Back to the main menu, where the last right soft key ends the MIDlet.
		canvas.keyPressed(-7);

		// every repaint clears the loading flag: none comes while hidden
		canvas.hideNotify();
		// The first wait lets a repaint already under way finish before the flag is set.
		Thread.sleep(200);
		canvas.loading = true;
		Thread.sleep(400);
		assertTrue(canvas.loading);
		canvas.showNotify();
		Harness.waitFor(() -> !canvas.loading, 2000);

		canvas.keyPressed(-7);
		// A MIDlet that has ended has no context left.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
