package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

/** Job 2: the four main menu buttons; play opens team select and exit ends the MIDlet. */
class MainMenuTest {

	@Test
	void buttonsPlayAndExit() throws Exception {
		CricketCanvas canvas = Harness.boot();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();

		Harness.press(canvas, Canvas.DOWN, Canvas.FIRE);
		assertEquals(4, CricketCanvas.state);
		// -7 goes back from team select to the menu, state 2.
		canvas.keyPressed(-7);
		assertEquals(2, CricketCanvas.state);

		// DOWN steps to help, UP steps back to play and UP again wraps round to exit
		Harness.press(canvas, Canvas.DOWN, Canvas.DOWN, Canvas.UP, Canvas.FIRE);
		assertEquals(4, CricketCanvas.state);
		canvas.keyPressed(-7);
		Harness.press(canvas, Canvas.UP);
		assertNotNull(MIDletBridge.getMIDletContext(midlet));
		Harness.press(canvas, Canvas.FIRE);
		// The context is gone once FIRE on exit has ended the MIDlet.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
