package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots the real MIDlet in MicroEmulator's headless mode and drives its canvas as a player would.
 */
final class Harness {

	interface Condition {
		boolean holds();
	}

	static CricketCanvas boot() throws Exception {
		return boot(240);
	}

	static CricketCanvas boot(int width) throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "" + width, "320",
				"com.ei.cricket.MainMidlet"});
		final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		waitFor(new Condition() {
			public boolean holds() {
				return Display.getDisplay(midlet).getCurrent() != null;
			}
		}, 10000);
		final CricketCanvas canvas = (CricketCanvas) Display.getDisplay(midlet).getCurrent();
		waitFor(new Condition() {
			public boolean holds() {
				return AssetLoader.assetsReady && !canvas.loading && CricketCanvas.state == 2;
			}
		}, 20000);
		return canvas;
	}

	static void waitFor(Condition condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}

	/** Presses the key that the device maps to a game action such as Canvas.FIRE. */
	static void action(CricketCanvas canvas, int gameAction) {
		canvas.keyPressed(canvas.getKeyCode(gameAction));
	}

	static void tap(CricketCanvas canvas, int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/** Paints the current screen off-screen and returns its pixels, row by row. */
	static int[] paint(CricketCanvas canvas) {
		Image image = Image.createImage(canvas.width, canvas.height);
		CricketCanvas.screenOf(canvas).paint(image.getGraphics());
		int[] rgb = new int[canvas.width * canvas.height];
		image.getRGB(rgb, 0, canvas.width, 0, 0, canvas.width, canvas.height);
		return rgb;
	}

	/** The flat colour of a placeholder image. */
	static int colourOf(String resource) throws Exception {
		int[] rgb = new int[1];
		Image.createImage(resource).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0];
	}
}
