/*
 * Animated toss scene drawn on each paint call: a tiled ground with a strip of one animated tile,
 * an umpire sprite, a coin sprite, and a MessageDialog overlay drawn on top. While the toss runs
 * and the overlay's mode is not 0, the umpire switches to frame 1 after nine paints. The coin then
 * moves up 10 pixels per paint until apexY and falls back down. Once landed it shows frame 0 or 6
 * from MatchSetup.getTossResult, and after 2000 ms it calls canvas.showToss and ends the toss. The
 * same orientation warning used on other screens replaces the scene when the splash width is off
 * by more than 25 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class UmpireScreen extends GameView {

	private Sprite coin;
	private int[][] tileData;
	private TiledLayer ground;
	private int animatedTile;
	private boolean tileToggle;
	private int frameCounter = 10;
	private int groundHeight;
	private LayerManager layers;
	private MatchSetup match;
	private boolean tossing = true;
	private long time;
	private Sprite umpire;
	private int apexY;
	private boolean rising=true;
	private CricketCanvas canvas;
	private int tossFrames=0;

	public UmpireScreen(int t,AssetLoader assets, int width, int height,MatchSetup match,
			BitmapFont font,CricketCanvas canvas) {

		super(t,width,height,font,assets);
		this.assets = assets;
		this.canvas=canvas;
		this.match = match;
		// The toss image holds 7 columns and 2 rows of frames.
		coin = new Sprite(this.assets.tossAnim, this.assets.tossAnim
				.getWidth() / 7, this.assets.tossAnim.getHeight() / 2);
		umpire = new Sprite(this.assets.umpire, this.assets.umpire.getWidth()/2, this.assets.umpire.getHeight());
		
		umpire.setPosition(this.width / 2 - umpire.getWidth()/2,this.height-this.assets.umpire.getHeight() );
		apexY=umpire.getHeight();
		// apexY sits 200 pixels above the umpire's top edge; the coin starts 10 pixels above that
		// edge, so it rises 19 steps of 10 before rising stops.
		apexY=height-apexY-200;
		coin.setPosition(this.width / 2, this.height - this.assets.umpire.getHeight()-10);
		coin.setFrame(3);
		
		tileData=GroundMap.cells;
		// tileData.length is used for both columns and rows, so no row may be longer than the
		// number of rows; cells are 32 by 32 pixels.
		ground = new TiledLayer(tileData.length,tileData.length,this.assets.tileMap,32,32);
		for (int j = 0; j < tileData.length; j ++) {
		
			for (int k = 0; k < tileData[j].length; k ++) {
				
				ground.setCell(k, j, tileData[j][k]);
			
			}
			
		}
		// fillCells covers columns 0–18 of rows 19 and 20 with the animated tile, so the map needs
		// at least 21 rows.
		animatedTile = ground.createAnimatedTile(32);
		ground.fillCells(0, 19, 19, 2, animatedTile);
		layers = new LayerManager();
		layers.append(ground);
		// Shifting left by 5 multiplies by the 32-pixel cell size; columns serve as the height
		// because the layer is square, and this aligns the ground's bottom with the screen's
		// bottom.
		groundHeight = ground.getColumns() << 5;
		
		ground.setPosition(0, this.height - groundHeight);
		overlay = new MessageDialog(0,assets,width,height,null,font,match);
		overlay.setText("Umpire is ready to toss.");
		
		time=0;
	}

	@Override
	public final void onResize(int w, int h) {
		super.setSize(w,h);
	}
	
	@Override
	public final void paint(Graphics graphics) {
		if((Math.abs(assets.splash.getWidth() - width) > 25)){
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, width, height);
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

		
		
		graphics.setColor(0xCDF2F8);
		graphics.fillRect(0, 0, width, height);
		layers.paint(graphics, 0, 0);
		
		umpire.paint(graphics);
		// Swap the animated tile every fourth frame
		if (frameCounter % 4 == 0) {
			if (tileToggle) {
				// The animated tile switches between static tiles 31 and 41 on every fourth paint.
				ground.setAnimatedTile (animatedTile,31);
			} else {
				ground.setAnimatedTile (animatedTile,41);
			}
			tileToggle = !tileToggle;
		}
		frameCounter++;
		
		
		int coinY=coin.getY();

		// Toss: the coin rises, falls back, shows the result and then hands over
		if ( tossing == true  && overlay.mode!=0) {
			// tossFrames counts paints during the toss, so paints 0 to 8 keep the umpire on frame
			// 0.
			if (tossFrames<=8) {
				umpire.setFrame(0);
			} else {
				umpire.setFrame(1);
			}
			tossFrames++;
			// The coin is drawn and animated only while the umpire is on frame 1.
			if (umpire.getFrame()==1) {
				coin.paint(graphics);
				coin.nextFrame();
				if (rising) {
					coinY -= 10;
				} else {
					// While above the landing line, the coin drops 10 pixels and the timer
					// restarts, so the 2000 ms wait counts from the last falling step.
					if(coinY<height-assets.umpire.getHeight()-coin.getHeight()){
						coinY+=10;
					time = System.currentTimeMillis();
						umpire.setFrame(0);					
					}else{
						if (MatchSetup.getTossResult() == 0) {
							coin.setFrame(0);
						} else {
							coin.setFrame(6);
						}
						if (System.currentTimeMillis() - time >= 2000) {
							canvas.showToss();
							// Once tossing is false the coin is no longer painted or moved.
							tossing=false;
						}
					}
				}
			}
		}
		// The coin is always repositioned from coinY, so its vertical position changes only by the
		// 10-pixel steps above.
		coin.setPosition(width / 2 - coin.getHeight()/2, coinY);
		
		// Checked after the move, so the coin's lowest y is the first value at or above apexY.
		if (coinY <= apexY) {
			rising = false;
		}
		// The overlay is painted last so it covers the scene.
		if(overlay != null){
			overlay.paint(graphics);
		}
	}

}
