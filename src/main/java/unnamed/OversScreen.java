/*
 * Screen that offers three overs choices as image buttons in a row at mid-height, on top of what
 * ItemListView draws. If the splash image's width differs from the screen width by more than 25
 * pixels, paintFrame fills the screen black and prints a message asking the user to rotate back.
 * The splash image's shape decides whether that message names portrait or landscape. Otherwise the
 * list is painted with a "Select Overs" caption.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OversScreen extends ItemListView {

	private final Image background;

	public OversScreen(int t,AssetLoader assets, int width, int height,
			MenuActionListener listener, BitmapFont font) {
		super(t,3, width, height, listener, font,assets);
		showHomeButton = true;
		this.assets = assets;
		// Only the width of this image is used, to center the initial layout in onResize.
		background = this.assets.splash; 
		setItem(0, new Button(createSprite(this.assets.over3Icon,2),true));
		setItem(1, new Button(createSprite(this.assets.over5Icon,2), true));
		setItem(2, new Button(createSprite(this.assets.over10Icon,2), true));
		// Called here so the buttons are placed before the first paint.
		onResize(width, height);
	}

	@Override
	public void onResize(int w, int h) {
		super.setSize(w, h);
		this.width = w;
		this.height = h;
		final int fgImageWidth = background.getWidth();

		final int dx = (w - fgImageWidth) / 2;

		final int fgWidth = Math.min(w, fgImageWidth);
		final int fgHeight = Math.min(h, h);
		int curX = dx + fgWidth / 2;
		int curY = 0 + fgHeight / 5;

		// This loop stacks the buttons downward 5 pixels apart, but the three calls below move
		// every button again, so the row layout is the one that stays.
		for (int i = 0; i < itemCount(); i++) {
			Button item = getItem(i);
			item.setPosition(curX, curY);
			curY += item.getHeight() + 5;
		}

		Button button;

		button = getItem(0);
		// Button positions are centers; for a width of 240 and buttons 60 wide, the centers are
		// 52, 120 and 188, which leaves 8-pixel gaps.
		button.setPosition(this.width / 2 - button.getWidth() - 8, this.height / 2);

		button = getItem(1);
		button.setPosition(this.width / 2, this.height / 2);

		button = getItem(2);
		button.setPosition(this.width / 2 + button.getWidth() + 8, this.height / 2);
	}
	
	@Override
	protected void paintFrame(Graphics graphics) {
		
		// A splash taller than it is wide means the layout fits portrait, so the message says
		// landscape is not supported.
		if(Math.abs(assets.splash.getWidth() - width) > 25){
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0,width ,height);
			int x = width/2;
			graphics.setColor(0xFFFFFF);
			Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
			int y = height/2 - (4*font.getHeight());
			graphics.setFont(font);
			if(assets.splash.getWidth() < assets.splash.getHeight()){
				graphics.drawString("Landscape view is not",x , y, Graphics.HCENTER|Graphics.BASELINE );
			}else{
				graphics.drawString("Portrait view is not",x , y, Graphics.HCENTER|Graphics.BASELINE );
			}
			
			
			y +=(font.getHeight() + 1);
			graphics.drawString("supported. Please switch",x , y , Graphics.HCENTER|Graphics.BASELINE);
			
			y += (font.getHeight() + 1);
			if(assets.splash.getWidth() < assets.splash.getHeight()){
				graphics.drawString("back to Portrait view",x , y , Graphics.HCENTER|Graphics.BASELINE);
			}else{
				graphics.drawString("back to Landscape view",x , y , Graphics.HCENTER|Graphics.BASELINE);
			}
			return;
		}
		super.paintFrame(graphics);
		// The caption's y depends on the height of the dialogue image.
		font.drawText("Select Overs", width / 2, height / 2-assets.dialogue.getHeight()/2+10,graphics, Graphics.HCENTER | Graphics.TOP);
	}

}
