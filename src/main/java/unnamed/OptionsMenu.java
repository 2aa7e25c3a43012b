/*
 * Builds a four-button menu stacked near the right edge, starting a quarter of the way down, and
 * moves the last button to the bottom-right corner. It paints a sound on or off icon in the
 * bottom-left corner from the static soundOn flag. toggleSound flips that flag, and paintFrame
 * reads it on each frame. A splash-to-screen width mismatch above 25 pixels replaces the menu with
 * an orientation warning.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final  class OptionsMenu extends ItemListView {
	
	private final Image backBuffer;
	/**
	 * Static, so every OptionsMenu instance and toggleSound share one sound flag.
	 */
	public static boolean soundOn = false;
	
	public OptionsMenu(int state, AssetLoader assets, int width, int height, MenuActionListener listener, BitmapFont font) {
		// Declares four slots. All four must be filled before onResize, which calls getItem on
		// every slot.
		super(state, 4, width, height, listener, font, assets);
		
		this.assets = assets;
		
		this.backBuffer = this.assets.splash;
		
		setItem(0, new Button(super.createSprite(this.assets.buttonFrame2, 2), true));
		setItem(1, new Button(super.createSprite(this.assets.buttonFrame1, 2), true));
		setItem(2, new Button(super.createSprite(this.assets.buttonFrame0, 2), true));
		
		setItem(3, new Button(super.createSprite(this.assets.exitButton, 2), true));
		
		super.backdropHidden = true;
		
		// Runs last because it positions buttons that must already exist.
		onResize(width, height);
	}
	
	public final void onResize(int width, int height) {
		super.setSize(width, height);
		
		this.width = width;
		this.height = height;
		
		Math.min(width, this.backBuffer.getWidth());
		int sh = Math.min(height, height);
		
		// buttons start near the right edge, a quarter of the way down
		int x1 = (this.width - 65);
		// For example, a height of 320 starts the stack at y = 80.
		int y1 = (0 + (sh / 4));
		
		int lastIndex = 0;
		
		for (int i = 0; i < super.itemCount(); i++)  {
			// stack the buttons one below the other
			Button button = getItem(i);
			
			button.setPosition(x1, y1);
			// Each button starts where the previous one ends. With 40-pixel buttons, y goes 80,
			// 120, 160, 200.
			y1 += button.getHeight();
			
			// After the loop, lastIndex is itemCount - 1, which is 3 with four items.
			lastIndex = i;
		}
		
		// move the last button to the bottom-right corner
		Button submit = getItem(lastIndex);
		// Anchored 25 pixels from the right and bottom. On a 240 by 320 screen that is (215, 295).
		submit.setPosition(this.width - 25 , this.height - 25);
	}
	
	protected final void paintFrame(Graphics g) {

		int thresholdWidth = this.assets.splash.getWidth();
		if (Math.abs(thresholdWidth - width) > 25) {
			// Clear screen and show only message
			g.setColor(0x000000);
			g.fillRect(0, 0, width, height);

			int midX = width / 2;
			int midY = height / 2;

			g.setColor(0xFFFFFF); // white text
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			int lineHeight = font.getHeight();
			int startY = midY - (lineHeight * 4);

			g.setFont(font);

			if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
				g.drawString("Landscape view is not", midX, startY, Graphics.HCENTER | Graphics.BASELINE); // Line 1
			} else {
				g.drawString("Portrait view is not", midX, startY, Graphics.HCENTER | Graphics.BASELINE); // Line 1
			}
			startY += lineHeight + 1;
			g.drawString("supported. Please switch", midX, startY, Graphics.HCENTER | Graphics.BASELINE);
			startY += lineHeight + 1;

			if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
				g.drawString("back to Portrait view", midX, startY, Graphics.HCENTER | Graphics.BASELINE);
			} else {
				g.drawString("back to Landscape view", midX, startY, Graphics.HCENTER | Graphics.BASELINE);
			}
			return; // Stop rendering other elements
		}

		// The base frame is painted first so the sound icon stays on top.
		super.paintFrame(g);
		
		if(this.soundOn) {
  	        // The LEFT | BOTTOM anchor at y = height puts the icon's bottom edge on the screen
  	        // bottom.
  	        g.drawImage(this.assets.soundOn, 0, this.height, Graphics.LEFT | Graphics.BOTTOM);  // bottom-left corner
  	    } else {
  	        g.drawImage(this.assets.soundOff, 0, this.height, Graphics.LEFT | Graphics.BOTTOM);  // bottom-left corner
  	    }
	}

	/**
	 * Static, so one call changes the icon for every instance on its next paint.
	 */
	public static void toggleSound() {
		soundOn =!soundOn;
	}
}
