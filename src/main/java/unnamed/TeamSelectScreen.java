/*
 * Opponent-picking screen: an ItemSelector over the eight team names minus the home team, each
 * shown as a PlayerCard with its country flag. The constructor builds the seven options and pairs
 * each with the flag at its original position. It then lays the cards out through onResize and
 * turns on wrap-around. Painting shows an orientation warning when the screen width is more than
 * 25 pixels off the splash width, and otherwise a black background under the selected card.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TeamSelectScreen extends ItemSelector {
	private static String[] teamNames  = {
		"Australia", "England", "India", "NewZealand",
		"Pakistan", "SouthAfrica", "SriLanka", "WestIndies"
	};

	public TeamSelectScreen(final int state, final AssetLoader assets, final int unused, final int width, final int height, final MenuActionListener listener, final MatchSetup matchSetup, final BitmapFont font) {
		super(state, TeamSelectScreen.teamNames.length - 1, width, height, listener, font, assets);
		this.showHomeButton = true;
		this.assets = assets;

		// every team except the home team
		final String[] optionNames = new String[TeamSelectScreen.teamNames.length - 1];
		int homeIndex = 0;
		int newIndex = 0;
		for (int i = 0; i < TeamSelectScreen.teamNames.length; ++i) {
			// Reference comparison: the home team is skipped only if it is the same String
			// instance as an entry of this array.
			if (matchSetup.getHomeTeam() != TeamSelectScreen.teamNames[i]) {
				optionNames[newIndex++] = TeamSelectScreen.teamNames[i];
			}
			else {
				homeIndex = i;
			}
		}

		// Flags are indexed by the full team list, so options at or after the home team's slot use
		// the next flag. E.g. with India (2) as home, option 2 is NewZealand and takes flag 3.
		for (int i = 0; i < optionNames.length; ++i) {
			if (i < homeIndex) {
				this.setItem(i, new PlayerCard(createSprite(this.assets.countryFlags[i], 4), optionNames[i], "SELECT OPPONENT TEAM", font, this.assets));
			}
			else {
				this.setItem(i, new PlayerCard(createSprite(this.assets.countryFlags[i + 1], 4), optionNames[i], "SELECT OPPONENT TEAM", font, this.assets));
			}
		}
		// Must follow the setItem loop, since the overriding onResize positions every card; it
		// also sets the tap bounds in ItemSelector.
		this.onResize(width, height);
		this.wrapAround = true;
	}

	public final void onResize(final int newWidth, final int newHeight) {
		super.onResize(newWidth, newHeight);
		super.width = newWidth;
		super.height = newHeight;
		final int centerX = super.width / 2;
		final int centerY = super.height / 2;
		// Every card is centred on the screen; only the selected one is painted.
		for (int size = this.itemCount(), i = 0; i < size; ++i) {
			this.getItem(i).setPosition(centerX, centerY);
		}
	}

	public final void paintFrame(final Graphics g) {
		if (Math.abs(this.assets.splash.getWidth() - super.width) > 25) {
			g.setColor(0);
			g.fillRect(0, 0, super.width, super.height);
			final int centerX = super.width / 2;
			g.setColor(0xFFFFFF);
			final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			final int lineHeight = font.getHeight();
			int totalHeight = 4 * lineHeight;
			int currentY = super.height / 2 - totalHeight;
			g.setFont(font);
			if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
				g.drawString("Landscape view is not", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
			}
			else {
				g.drawString("Portrait view is not", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
			}
			currentY += lineHeight + 1;
			g.drawString("supported. Please switch", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
			currentY += lineHeight + 1;
			if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
				g.drawString("back to Portrait view", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
			}
			else {
				g.drawString("back to Landscape view", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
			}
		}
		else {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, super.width, super.height);
			g.setColor(0xFFFFFF);
			super.paintFrame(g);
		}
	}

	/**
	 * Loads "/" + resourceName, printing the stack trace and returning null if the resource cannot
	 * be read.
	 */
	protected final Image loadImage(final String resourceName) {
		Image image = null;
		try {
			image = Image.createImage(new StringBuffer().append("/").append(resourceName).toString());
		}
		catch (final IOException ex) {
			ex.printStackTrace();
		}
		return image;
	}
}
