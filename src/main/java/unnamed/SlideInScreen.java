/*
 * Slides the splash in from the right by moving the clip's left edge leftward, with the step
 * growing each frame. It shows the same orientation notice as ExpandingScreen when the splash
 * width and view width differ by more than 25. The start time is taken on the first animation
 * frame.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideInScreen extends GameView {

	private final Image image;
	private final int viewWidth;
	private final int viewHeight;
	private int clipX;
	private int frameIndex;
	private int[] stepSizes = {7,10,13,16,20,25};
	private boolean started;
	private long startTime;

	public SlideInScreen(int t, AssetLoader loader, int w, int h, BitmapFont fnt) {
		super(t, w, h, fnt, loader);
		this.image = loader.splash;
		this.viewWidth = w;
		this.viewHeight = h;
		// The clip starts at the right edge, so the first frame shows nothing.
		this.clipX = w;
	}

	public final void paint(Graphics g) {
		// A 25-pixel tolerance separates a small size difference from a rotated screen.
		if(Math.abs(assets.splash.getWidth() - viewWidth) > 25) {
			g.setColor(0x000000);
			g.fillRect(0, 0, viewWidth, viewHeight);
			int cx = viewWidth / 2;
			g.setColor(0xFFFFFF);
			Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			int cy = (viewHeight / 2) - 4 * sysFont.getHeight();
			g.setFont(sysFont);
			if(assets.splash.getWidth() < assets.splash.getHeight()) {
				g.drawString("Landscape view is not", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}else {
				g.drawString("Portrait view is not", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}
			cy += sysFont.getHeight() + 1;
			g.drawString("supported. Please switch", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			cy += sysFont.getHeight() + 1;
			if(assets.splash.getWidth() < assets.splash.getHeight()) {
				g.drawString("back to Portrait view", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}else {
				g.drawString("back to Landscape view", cx, cy, Graphics.HCENTER | Graphics.BASELINE);
			}
		}else {
			if(!started) {
				startTime = System.currentTimeMillis();
				started = true;
			}
			// Once 3 seconds have passed and the edge has moved past 0, it only resets the clip
			// and draws nothing over the frame.
			if(System.currentTimeMillis() - startTime > 3000 && clipX < 0) {
				g.setClip(0, 0, viewWidth, viewHeight);
			}else {
				g.setClip(clipX, 0, viewWidth, viewHeight);
				g.drawImage(image, 0, 0, Graphics.TOP|Graphics.LEFT);
				if(clipX >= 0) {
					// The edge moves only while it is at or beyond 0, by a step that grows each
					// frame: with width 240, it goes 240, 233, 223, 210.
					clipX -= stepSizes[frameIndex];
				}
				if(frameIndex < stepSizes.length - 1) {
					frameIndex++;
				}
			}
		}
	}
}
