/*
 * A team selector with one card per team name, each built with a four-frame flag sprite from
 * countryFlags at the same index. Every card is placed at the screen center, and wrapAround is
 * switched on in the base selector. paintFrame clears to black before the base paints, or shows
 * only the orientation warning when the splash and screen widths differ by more than 25 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TeamSelectMenu extends ItemSelector {
	
	/**
	 * The array order sets the card indexes 0 to 7, and countryFlags is read with the same index,
	 * so both must keep one order.
	 */
	private static String[] teamNames = {"Australia", "England", "India",
				"NewZealand", "Pakistan", "SouthAfrica", "SriLanka", "WestIndies"};
	
	public TeamSelectMenu(int state, AssetLoader assets, int width, int height, MenuActionListener listener, BitmapFont font) {
		// initialize base class
		super(state, teamNames.length, width, height, listener, font, assets);
		this.assets = assets;
		
		// populate cards
		for (int i = 0; i < teamNames.length; i++) {
			// use base class helper to generate flag sprite
			setItem(i, new PlayerCard(super.createSprite(this.assets.countryFlags[i], 4), teamNames[i], "SELECT YOUR TEAM", font, this.assets));
		}
		
		// Called after every card is set, because the resize loop reads each item.
		onResize(width, height);
		super.wrapAround = true;
	}
	
	public final void onResize(int width, int height) {
		// Base sizing runs first, and then every card gets the same center point. A 240 by 320
		// screen puts all of them at (120, 160).
		super.onResize(width, height);
		
		this.width = width;
		this.height = height;
		
		int centerX = width / 2;
		int centerY = height / 2;
		
		// reposition all cards to center
		for (int i = 0; i < super.itemCount(); i++) {
			PlayerCard card = getItem(i);
			card.setPosition(centerX, centerY);
		}
	}
	
	public final void paintFrame(Graphics g) {
		int thresholdWidth = this.assets.splash.getWidth();
		// The same 25-pixel width test as the other screens decides between the warning and the
		// selector.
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
		// The black fill wipes the previous frame, so the base class paints onto a clean screen.
		g.setColor(0,0,0);
		g.fillRect(0,0,width,height);
		g.setColor(0xFFFFFF);
		super.paintFrame(g);
	}
}
