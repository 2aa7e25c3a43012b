/*
 * Toss selection screen: a two-item list of coin buttons, head and tail images, below the animated
 * home and away flags with their country codes. onResize() lays out flags and buttons from the
 * screen size, and paintFrame() draws the list through the superclass, then the flags and labels,
 * advancing each flag one frame per paint. When the screen width is more than 25 px off the splash
 * image's width, paintFrame() shows only a message asking for the other orientation.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TossScreen extends ItemListView {

	private MatchSetup match;	
	private final Sprite leftSprite;
	private final Sprite rightSprite;
	private final Image backdrop;

	public TossScreen(int id, AssetLoader assets, int w, int h, MenuActionListener parent, MatchSetup match,
			BitmapFont font) {
		super(id, 2, w, h, parent, font, assets);
		this.layoutDirty = true;		
		this.assets = assets;
		this.match = match;		
		Image lFlag = assets.getCountryFlag(MatchSetup.indexOfTeam(this.match.getHomeTeam()));
		Image rFlag = assets.getCountryFlag(MatchSetup.indexOfTeam(this.match.getAwayTeam()));
		leftSprite = createFrameSprite(lFlag, 4);
		rightSprite = createFrameSprite(rFlag, 4);
		backdrop = assets.splash;
		setItem(0, new Button(createSprite(assets.headCoin, 2)));
		setItem(1, new Button(createSprite(assets.tailCoin, 2)));
		onResize(w, h);
	}

	/**
	 * Treats the flag image as a strip of four frames side by side, which nextFrame() in
	 * paintFrame() cycles through.
	 */
	private static Sprite createFrameSprite(Image flag, int j) {
		return new Sprite(flag, flag.getWidth() / 4, flag.getHeight());
	}

	public final void onResize(int w, int h) {		
		super.setSize(w, h);
		if (leftSprite != null) {
			// The left flag's right edge sits one flag-width left of centre and the right flag
			// starts one width right of it, leaving two widths between them; both are raised two
			// heights, less 10 px, above the middle.
			leftSprite.setPosition(w / 2 - 2 * leftSprite.getWidth(), h / 2 - 2 * leftSprite.getHeight() + 10);			
		}
		if (rightSprite != null) {
			rightSprite.setPosition(w / 2 + rightSprite.getWidth(), h / 2 - 2
					* rightSprite.getHeight() + 10);
		}
		width = w;
		height = h;
        int dialogWidth = backdrop.getWidth();
        int dialogLeft = (w - dialogWidth) / 2;
        dialogWidth = Math.min(w, dialogWidth);
        Math.min(h, h);
        // Assumes the backdrop is centred: screen and backdrop both 240 px wide put the centre at
        // 120.
        int dialogCenterX = dialogLeft + dialogWidth / 2;
        int dialogCenterY = h / 2 + assets.dialogue.getHeight() / 2;
        Button button = getItem(0);        
        // both buttons share the first button's vertical position
        int buttonY = dialogCenterY - button.getHeight();
        // Button 0's right edge touches the centre and button 1 starts one button-width right of
        // it.
        button.setPosition(dialogCenterX - button.getWidth(),
            buttonY);
        button = getItem(1);        
        button.setPosition(dialogCenterX + button.getWidth(),
        		buttonY);
	}

	public final void paintFrame(Graphics g) {		
		// Splash taller than wide means portrait assets, so the message asks for portrait view;
		// otherwise it asks for landscape.
		if (Math. abs(assets.splash.getWidth()-width) > 25) {
			g.setColor(0);
			g.fillRect(0, 0, width,height);
			final int tx = width / 2;
			g.setColor(0xffffff);
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);			
			int ty = height/2-4*font.getHeight();
			g.setFont(font);
			if (assets.splash.getWidth() < assets.splash.getHeight())
				g.drawString("Landscape view is not", tx, ty, Graphics.HCENTER|Graphics.BASELINE);				
			else
				g.drawString("Portrait view is not", tx, ty, Graphics.HCENTER|Graphics.BASELINE);
			ty += (font.getHeight() + 1);
			g.drawString("supported. Please switch", tx, ty,
					Graphics.HCENTER | Graphics.BASELINE);
			ty += (font.getHeight() + 1);
			if (assets.splash.getWidth() < assets.splash.getHeight())
				g.drawString("back to Portrait view", tx, ty,
						Graphics.HCENTER | Graphics.BASELINE);
			else
				g.drawString("back to Landscape view", tx, ty,
							Graphics.HCENTER | Graphics.BASELINE);			
			return;
		}
		super.paintFrame(g);		
		// draw flags
		g.setColor(0xffffff);
		leftSprite.paint(g);
		leftSprite.nextFrame();
		String text = "TOSS SELECTION";
		// font here is the inherited bitmap font; the system Font local exists only inside the
		// message block above.
		font.drawText(text, width / 2, leftSprite.getY() - 12, g, Graphics.VCENTER
				| Graphics.HCENTER);
		// home team code
		text = AssetLoader.getCountryCode(MatchSetup.indexOfTeam(match.getHomeTeam()));
		font.drawText(text, leftSprite.getX() + leftSprite.getWidth() / 2,
				leftSprite.getHeight() + leftSprite.getY(), g, Graphics.VCENTER
				| Graphics.HCENTER);
		g.setColor(0x00ff00);
		text = "vs";
		font.drawText(text, width / 2, leftSprite.getHeight() / 2
				+ leftSprite.getY(), g, Graphics.VCENTER | Graphics.HCENTER);
		rightSprite.paint(g);
		rightSprite.nextFrame();
		g.setColor(0xffffff);
		text = AssetLoader.getCountryCode(MatchSetup.indexOfTeam(match.getAwayTeam()));
		font.drawText(text, rightSprite.getX() + rightSprite.getWidth() / 2,
				rightSprite.getY() + rightSprite.getHeight(), g, Graphics.VCENTER
				| Graphics.HCENTER);		
	}
}
