/*
 * Draws a player panel: a title, an animated sprite, the player name and three skill bars, on the
 * dialogue image. paint recomputes the panel's size and position on each call and keeps them in
 * fields. setSelected mirrors the selection in the sprite frame. title and font are static, so the
 * card constructed last sets them for every card.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerCard  {

	private Sprite sprite = null;
	private String playerName;
	private static String title;
	private String[] categories = {"BATTING", "BOWLING", "FIELDING"};
	/**
	 * One row per team index from MatchSetup.indexOfTeam, with columns in categories order. A
	 * level of 0 to 10 scales the bar from empty to full.
	 */
	private int[][] skillLevels = {{9, 8, 8}, {7, 7, 8}, {9, 6, 8}, {7, 6, 6}, {6, 8, 7}, {7, 8, 9}, {6, 6, 7}, {6, 7, 4}};
	private static BitmapFont font;
	private volatile boolean selected = false;
	private AssetLoader assets;
	private int panelX, panelY, panelWidth, panelHeight;
	private int panelSize;
	
	public PlayerCard(Sprite sprite, String playerName, String title, BitmapFont font, AssetLoader assets) {
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		panelSize = 0;
		PlayerCard.font = font;
		this.sprite = sprite;
		this.playerName = playerName;
		PlayerCard.title = title;
		this.assets = assets;
	}
	
	public final void setSelected(boolean selected) {
		this.selected = selected;
		
		if(sprite != null) {
			// Frame 1 marks a selected card and frame 0 an unselected one.
			sprite.setFrame(this.selected ? 1 : 0);
		}
	}
	
	public final boolean isSelected() { return selected; }
	
	public final String getName() { return playerName; }
	
	public final void setPosition(int x, int y) {
		if(sprite != null)
			sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}
	
	public final void paint(Graphics g, int w, int h) {
		
		// The panel side is the smaller screen side, capped at 250; the panel is that side less 40
		// wide and less 100 tall, centred on screen.
		if(w <= h) {
			panelSize = w;
		}else {
			panelSize = h;
		}
		if(panelSize > 250) {
			panelSize = 250;
		}
		
		g.setColor(0xFFFFFF);
		
		g.setColor(0x000000);
		
		int panelW = panelSize - 40;
		int panelH = panelSize - 100;
		int panelX = (w / 2) - (panelW / 2);
		int panelY = (h / 2) - (panelH / 2);
		
		this.panelX = panelX;
		this.panelY = panelY;
		panelWidth = panelW;
		panelHeight = panelH;
		
		g.drawImage(assets.dialogue, panelX, panelY, Graphics.TOP|Graphics.LEFT);
		
		if(sprite != null) {
			// Keeps the sprite's x and places it one line plus 20 pixels below the panel top,
			// under the title.
			sprite.setPosition(sprite.getX(), panelY + 10 + font.lineHeight + 10);
			sprite.nextFrame();
			sprite.paint(g);
		}
	
		font.drawText(title, panelX + (panelW / 2), panelY + 10, g, Graphics.TOP|Graphics.HCENTER);
		
		// The sprite must be non-null here, because its height sets the name's y.
		font.drawText(playerName, panelX + (panelW / 2), panelY + 10 + sprite.getHeight() + font.lineHeight + 20, g, Graphics.TOP|Graphics.HCENTER);
		
		g.setColor(0x000000);
		
		for(int i=0; i<categories.length; i++) {
			// Row i sits lineHeight * (i + 2) below the panel's middle.
			font.drawText(categories[i], panelX + 10, panelY + (panelHeight / 2) + font.lineHeight * (i + 2), g, Graphics.TOP|Graphics.LEFT);
			g.setColor(0xFFFFFF);
			// White outline one pixel larger than the bar on each side, starting at the screen's
			// horizontal centre.
			g.drawRoundRect((w / 2) - 1, (panelY + (panelHeight / 2) + font.lineHeight * (i + 2)) - 1, (assets.dialogue.getWidth() / 2) - 10 + 1, font.lineHeight - 2, 10, 10);
			g.setColor(0xB80707);
			// Bar width scales with level: with a 200-wide dialogue and level 8, 90 * 80 / 100 =
			// 72. indexOfTeam must return a valid row, or the lookup throws.
			g.fillRoundRect((w / 2), (panelY + (panelHeight / 2) + font.lineHeight * (i + 2)), ((assets.dialogue.getWidth() / 2) - 10)  * (skillLevels[MatchSetup.indexOfTeam(playerName)][i] * 10) / 100, font.lineHeight - 3, 10, 10);
			
		}
		
	}
}
