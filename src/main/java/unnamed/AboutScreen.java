/*
 * Shows a credits screen: a dialogue image centered over the base frame, with bitmap-font lines
 * clipped to that box and scrolled upward. textY holds the scroll position. The constructor and
 * onResize set it from the dialogue box top, and paint reads it and lowers it by two pixels per
 * call once a second has passed since construction. When the splash image width differs from the
 * screen width by more than 25 pixels, paint draws only a black orientation warning and skips the
 * credits.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// final class representing the about screen
public final class AboutScreen extends GameView {
	/**
	 * Set once in the constructor and not reset by onResize, so the one-second scroll delay counts
	 * from screen creation only.
	 */
	private long startTime;
	// resource path prefix
	private String imagePath;

	private int textY; // credits scroll position

	public AboutScreen(int state, AssetLoader assets, int width, int height, BitmapFont font) {
		super(state, width, height, font, assets);

		// system fonts are looked up but not kept
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		this.textY = 0; // Set textY to 0 in the constructor

		this.imagePath = "/";
		this.assets = assets;
		this.font = font;

		loadImage("splash.png");
		// Initialize animation
		textY = this.height / 2 - (this.assets.dialogue.getHeight() / 2);// top of the dialogue box
		// The delay check in paint measures from this moment.
		this.startTime = System.currentTimeMillis();
	}

	public final void onResize(int width, int height) {
		super.setSize(width, height);

		this.width = width;
		this.height = height;

		// Places text 15 pixels lower than the constructor does. For example, height 320 and
		// dialogue height 200 give 160 - 100 + 15 = 75, against 60 at construction.
		textY = this.height / 2 - (this.assets.dialogue.getHeight() / 2) + 15; // just below the dialogue top
	}

	public final void paint(Graphics g) {

		int thresholdWidth = this.assets.splash.getWidth();
		// Compares the splash width with the screen width. A splash 240 wide on a screen 320 wide
		// differs by 80, which is over 25, so the warning shows. A screen 250 wide differs by 10,
		// so the credits draw.
		if (Math.abs(thresholdWidth - width) > 25) {
			// Clear screen and show only message
			g.setColor(0x000000);
			g.fillRect(0, 0, width, height);

			int midX = width / 2;
			int midY = height / 2;

			g.setColor(0xFFFFFF); // white text
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			int lineHeight = font.getHeight();
			// Starts four line heights above the middle so the three warning lines sit above
			// center.
			int startY = midY - (lineHeight * 4);

			g.setFont(font);

			// A splash taller than it is wide means the art is portrait, so the text reports
			// landscape as unsupported. The second branch below keeps the same test so the two
			// lines agree.
			if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
				g.drawString("Landscape view is not", midX, startY, Graphics.HCENTER | Graphics.BASELINE); // Line 1
			} else {
				g.drawString("Portrait view is not", midX, startY, Graphics.HCENTER | Graphics.BASELINE); // Line 1
			}
			// Each warning line moves down by the font height plus one pixel of spacing.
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

		// The base frame is painted first so the dialogue and the text land on top of it.
		super.paintFrame(g);
		g.drawImage(this.assets.dialogue, this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.VCENTER);

		int textX = width / 2;

		// The first baseline sits 20 pixels below the scroll position.
		int lineY = textY + 20; // first line below the scroll position

		// Clips to the dialogue rectangle, so lines scrolled above or below the box are cut off
		// instead of drawn over the frame.
		g.setClip(this.width / 2 - this.assets.dialogue.getWidth() / 2,
				this.height / 2 - this.assets.dialogue.getHeight() / 2, this.assets.dialogue.getWidth(),
				this.assets.dialogue.getHeight());

		font.drawText("Pro Cricket 2014", textX, lineY, g,
				Graphics.HCENTER | Graphics.BASELINE);
		// The += inside the argument moves lineY down one line height before each draw, so the
		// calls must stay in this order.
		font.drawText("V 1.0", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("by: Sample Games", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("visit us: www.samplegames.example", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("mail us: info@samplegames.example", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);

		// The extra advance leaves one blank line before each section heading.
		lineY += font.lineHeight;
		font.drawText("Game Credits", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("-------------------", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText(":Pragrammers:", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Ravi Kumar", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Amit Verma", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Vijay Rao", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);

		lineY += font.lineHeight;
		font.drawText(":Designers:", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Neha Singh", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Priya Das", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Anita Roy", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);

		lineY += font.lineHeight;
		font.drawText(":Development Director:", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Rajesh Iyer", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);

		lineY += font.lineHeight;
		font.drawText("(c) Copyright:", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);
		font.drawText("Sample Games", textX, lineY += font.lineHeight, g,
				Graphics.HCENTER | Graphics.BASELINE);

		// Scrolling stops once textY is above height / 2 minus 21 line heights. With height 320
		// and lineHeight 10, the limit is 160 - 210 = -50.
		if (textY < this.height / 2 - (font.lineHeight * 21)) {
			return; // Stop scrolling
		}

		// Delay for 1 second (1000 ms)
		long currentTime = System.currentTimeMillis();
		// Nothing moves during the first second. After that textY drops by 2 on every paint, so
		// the scroll speed follows the repaint rate.
		if (currentTime - startTime >= 1000) {
			textY = textY - 2;
		}

	}

	/**
	 * Returns null on an IOException, so callers must handle a missing image.
	 */
	protected final Image loadImage(String filename) {
		try {
			return Image.createImage(this.imagePath + filename);
		} catch (IOException e) {
			return null;
		}
	}

}
