/*
 * Base for every screen. It holds the size, assets, font and overlay, and supplies empty
 * navigation, pointer and resize hooks for subclasses to override. paintFrame draws the shared
 * backdrop that subclasses build on.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView {

	public int width;
	public int screenWidth;
	public int height;
	public AssetLoader assets;
	private int type;
	public MessageDialog overlay;
	protected BitmapFont font;
	protected boolean showHomeButton = false;
	protected SoundPlayer sound;

	public GameView() {}

	public GameView(int t, int w, int h, BitmapFont f, AssetLoader res) {
		this.type = t;
		this.width = w;
		this.height = h;
		this.font = f;
		this.assets = res;
	}

	public final int getType() { return type; }

	/**
	 * Names are resolved from the resource root by prefixing "/"; an IOException gives null, so
	 * callers must handle a missing image.
	 */
	protected Image loadImage(String name) {
		try {
			return Image.createImage("/" + name);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * setSize does not call this hook; callers that need a relayout must call both.
	 */
	public void onResize(int w, int h) {}

	public final void setSize(int w, int h) {
		this.width = w;
		this.height = h;
	}

	/**
	 * Draw order matters: black fill first, then the centred splash, then the title at the top
	 * edge, so each layer covers the one before.
	 */
	protected void paintFrame(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		g.drawImage(assets.splash, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(assets.title, width / 2, 0, Graphics.TOP|Graphics.HCENTER);
		// The back button is left out in state 2; the home button appears only when showHomeButton
		// is set.
		if(CricketCanvas.state != 2) {
			// Anchored at the bottom-right corner using the full width and height as the point.
			g.drawImage(assets.backButton, width, height, Graphics.BOTTOM|Graphics.RIGHT);
		}
		if(showHomeButton) {
			g.drawImage(assets.homeButton, 0, height, Graphics.BOTTOM|Graphics.LEFT);
		}
	}

	public void paint(Graphics g) {}

	public void moveNext() {}

	public void movePrevious() {}

	public void moveDown() {}

	public void moveUp() {}

	public void activate() {}

	public void onPointer(int action, int x, int y) {}
}
