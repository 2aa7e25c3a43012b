/*
 * Reveals the logo left to right by widening a clip from the left edge, and the growth speeds up
 * over time. When the splash image's width differs from the view width by more than 25 pixels, it
 * draws a notice asking for the other orientation instead. The tolerance lets slightly different
 * screen sizes still play the animation. A start time is taken on the first real frame.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExpandingScreen extends GameView {

	private Image image;
	private int viewWidth;
	private int viewHeight;
	private int revealWidth = 0;
	private int frameIndex;
	private int[] stepSizes = {7,10,13,16,20,25};
	private boolean started;
	private long startTime;
	private int frameCounter;

	public ExpandingScreen(int type, AssetLoader loader, int w, int h, BitmapFont f) {
		super(type, w, h, f, loader);
		this.image = loader.logo;
		this.viewWidth = w;
		this.viewHeight = h;
	}

	public final void paint(Graphics g) {
		if(Math.abs(assets.splash.getWidth() - viewWidth) > 25) {
			g.setColor(0x000000);
			g.fillRect(0, 0, viewWidth, viewHeight);
			int cx = viewWidth / 2;
			g.setColor(0xFFFFFF);
			Font sysF = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			// The notice starts four small system-font lines above the vertical centre, and each
			// further line moves down one font height plus one pixel.
			int cy = (viewHeight / 2) - 4 * sysF.getHeight();
			g.setFont(sysF);
			// A splash that is taller than wide is portrait art, so the notice refuses landscape.
			if(assets.splash.getWidth() < assets.splash.getHeight()) {
				g.drawString("Landscape view is not", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}else {
				g.drawString("Portrait view is not", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}
			cy += sysF.getHeight() + 1;
			g.drawString("supported. Please switch", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			cy += sysF.getHeight() + 1;
			if(assets.splash.getWidth() < assets.splash.getHeight()) {
				g.drawString("back to Portrait view", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}else {
				g.drawString("back to Landscape view", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}
		}else {
			g.setColor(0x000000);
			g.fillRect(0, 0, width, height);
			// Counts only frames that take the animation branch, not frames that show the notice;
			// this count paces the speed-ups.
			frameCounter++;
			if(!started) {
				startTime = System.currentTimeMillis();
				started = true;
			}
			// Once 3 seconds have passed and the reveal is wider than the view, each frame draws
			// only the black fill.
			if(System.currentTimeMillis() - startTime > 3000 && revealWidth > viewWidth) {
			}else {
				g.setClip(0, 0, revealWidth, viewHeight);
				g.drawImage(image, 0, 0, Graphics.TOP|Graphics.LEFT);
				// Frames 1 to 5 each add 7; frame 6 also adds 7 and then moves to 10, so the step
				// rises every sixth frame until it stays at 25.
				revealWidth += stepSizes[frameIndex];
				if(frameCounter % 6 == 0) {
					if(frameIndex < stepSizes.length - 1) {
						frameIndex++;
					}
				}
			}
		}
	}
}
