/*
 * Renders one frame each time the timer fires, choosing between the splash, a loading message and
 * the current screen. For the first two seconds after the canvas start time, or while
 * AssetLoader.assetsReady is false, it draws the splash and makes one loadNextStage call per run.
 * After that, state 7 shows "Loading.." and any other state paints the canvas's current screen.
 * The canvas's loading flag is true while the splash or loading text shows and false once a screen
 * is painted.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

final class RefreshTask extends TimerTask {
	private final CricketCanvas owner;

	RefreshTask(final CricketCanvas canvas) {
		this.owner = canvas;
	}

	public final void run() {
		final Graphics g = CricketCanvas.graphicsOf(this.owner);
		if (System.currentTimeMillis()
				- CricketCanvas.startTimeOf(this.owner) > 2000L
				&& (this.owner.assets == null || AssetLoader.assetsReady)) {
			if (CricketCanvas.state == 7) {
				this.owner.loading = true;

				g.setColor(0);
				g.fillRect(0, 0, this.owner.width, this.owner.height);
				CricketCanvas.rendererOf(this.owner).drawText("Loading..",
						this.owner.width / 2, this.owner.height / 2, g, Graphics.HCENTER | Graphics.VCENTER);
				this.owner.flushGraphics();
			} else {
				// Screens are swapped under the same lock, so a paint never sees a half-done switch.
				synchronized (this.owner) {
					if (CricketCanvas.screenOf(this.owner) != null) {
						this.owner.loading = false;
						final Graphics canvasGraphics = CricketCanvas
								.screenGraphicsOf(this.owner);
						CricketCanvas.screenOf(this.owner).paint(canvasGraphics);
					}
				}
				this.owner.flushGraphics();
			}
		} else {
			// drawing splash
			this.owner.loading = true;
			g.setColor(0);
			g.fillRect(0, 0, this.owner.width, this.owner.height);
			this.owner.assets.loadNextStage();
			// Same orientation test as the screens: a gap of over 25 pixels between splash and
			// canvas width shows the warning instead of the splash.
			if (Math.abs(this.owner.assets.splash.getWidth()
					- this.owner.width) > 25) {
				final int centerX = this.owner.width / 2;
				g.setColor(0xFFFFFF);
				final BitmapFont font = CricketCanvas.rendererOf(this.owner);
				final int lineHeight = font.lineHeight;
				int totalHeight = 4 * lineHeight;
				// Line spacing uses the bitmap font's line height, although the text is drawn with
				// the Graphics font.
				int currentY = this.owner.height / 2 - totalHeight;
				if (this.owner.assets.splash.getWidth() < this.owner.assets.splash
						.getHeight()) {
					g
							.drawString("Landscape view is not", centerX,
									currentY, Graphics.HCENTER | Graphics.BASELINE);
				} else {
					g.drawString("Portrait view is not", centerX, currentY,
							Graphics.HCENTER | Graphics.BASELINE);
				}
				currentY += lineHeight + 1;
				g.drawString("supported. Please switch", centerX, currentY, Graphics.HCENTER
						| Graphics.BASELINE);
				currentY += lineHeight + 1;
				if (this.owner.assets.splash.getWidth() < this.owner.assets.splash
						.getHeight()) {
					g
							.drawString("back to Portrait view", centerX,
									currentY, Graphics.HCENTER | Graphics.BASELINE);
				} else {
					g.drawString("back to Landscape view", centerX, currentY,
							Graphics.HCENTER | Graphics.BASELINE);
				}
				this.owner.flushGraphics();
				return;
			}
			g.drawImage(this.owner.assets.splash, this.owner.width / 2,
					this.owner.height / 2, Graphics.HCENTER | Graphics.VCENTER);
			// With a centre anchor, the logo's centre lands half its width right of the screen
			// centre and one logo height above it; e.g. a 240×320 screen and a 60×40 logo give
			// (150, 120).
			g
					.drawImage(this.owner.assets.logo, this.owner.width / 2
							+ this.owner.assets.logo.getWidth() / 2,
							this.owner.height / 2
									- this.owner.assets.logo.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
			this.owner.flushGraphics();
		}
	}
}
