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

	/**
	 * Polled by waitFor, and written as a lambda.
	 */
	interface Condition {
		boolean holds();
	}

	static CricketCanvas boot() throws Exception {
		return boot(240);
	}

	static CricketCanvas boot(int width) throws Exception {
		final CricketCanvas canvas = start(width);
		waitFor(() -> AssetLoader.assetsReady && !canvas.loading && CricketCanvas.state == 2, 20000);
		return canvas;
	}

	/** Starts the MIDlet and returns its canvas as soon as it is shown. */
	static CricketCanvas start(int width) throws Exception {
		// The system class loader makes static fields such as CricketCanvas.state the same ones
		// the MIDlet uses. The device is width by 320 px.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "" + width, "320",
				"com.ei.cricket.MainMidlet"});
		final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		waitFor(() -> Display.getDisplay(midlet).getCurrent() != null, 10000);
		return (CricketCanvas) Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * Polls every 20 ms and fails an assertion once millis have passed. A condition that already
	 * holds returns without sleeping.
	 */
	static void waitFor(Condition condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}

	/** Presses, one after the other, the keys that the device maps to game actions such as FIRE. */
	static void press(CricketCanvas canvas, int... gameActions) {
		for (int i = 0; i < gameActions.length; i++) {
			// getKeyCode turns each game action into the device's own key code, so the tests need
			// no device-specific codes.
			canvas.keyPressed(canvas.getKeyCode(gameActions[i]));
		}
	}

	static void tap(CricketCanvas canvas, int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/** Paints the current screen off-screen and returns its pixels, row by row. */
	static int[] paint(CricketCanvas canvas) {
		// Draws only the current screen, not whatever else the canvas itself paints.
		Image image = Image.createImage(canvas.width, canvas.height);
		CricketCanvas.screenOf(canvas).paint(image.getGraphics());
		return pixels(canvas, image);
	}

	/** The pixels the canvas last flushed to the display. */
	static int[] shown(CricketCanvas canvas) {
		Image image = Image.createImage(canvas.width, canvas.height);
		canvas.paint(image.getGraphics());
		return pixels(canvas, image);
	}

	private static int[] pixels(CricketCanvas canvas, Image image) {
		// Row-major with width pixels per row: pixel (x, y) is at y * width + x.
		int[] rgb = new int[canvas.width * canvas.height];
		image.getRGB(rgb, 0, canvas.width, 0, 0, canvas.width, canvas.height);
		return rgb;
	}

	static boolean contains(int[] pixels, int colour) {
		for (int i = 0; i < pixels.length; i++) {
			// Alpha is masked off, so only RGB is compared.
			if ((pixels[i] & 0xFFFFFF) == (colour & 0xFFFFFF)) {
				return true;
			}
		}
		return false;
	}

	/** The flat colour of a placeholder image. */
	static int colourOf(String resource) throws Exception {
		int[] rgb = new int[1];
		// Only the top-left pixel is read, so the image must be a single flat colour.
		Image.createImage(resource).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0];
	}
}
