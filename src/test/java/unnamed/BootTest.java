package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

class BootTest {

	@Test
	void bootsToTheMainMenuAndTakesAKey() throws Exception {
		CricketCanvas canvas = Harness.boot();
		assertTrue(AssetLoader.assetsReady);
		assertEquals(2, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof OptionsMenu);

		Harness.action(canvas, Canvas.DOWN);
		Harness.action(canvas, Canvas.FIRE);
		assertEquals(4, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof TeamSelectMenu);
	}
}
