package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/*******************************************************************************************************
 * Button class : handles button drawing, button positioning, touch
 * interaction/detection
 ******************************************************************************************************/
public final class Button{
	protected Sprite sprite = null;
	private volatile boolean pressed = false;
	private final Font defaultFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	private final Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private int x = 0;
	private int y = 0;
	private int z = 0;

	public Button(Sprite sprite) {
		this.sprite = sprite;
	}

	/**
	 * touchDefault is not stored; this behaves like the one-argument constructor.
	 */
	public Button(Sprite sprite,boolean touchDefault) {
		this.sprite = sprite;
	}

	/**
	 * Set a Button's pressed property.
	 */
	public final void setPressed(boolean pressed) {
		this.pressed = pressed;
		if (sprite != null) {
			// The sprite needs at least two frames: 0 normal, 1 pressed.
			this.sprite.setFrame(this.pressed ? 1 : 0);
		}
	}

	/**
	 * Determine whether or not a Button has been pressed.
	 */
	public final boolean isPressed() {
		return pressed;
	}
	
	/**
	 * A hidden sprite reports zero size so layouts and hit tests skip it; without a sprite the
	 * size comes from the small bold font height plus 2.
	 */
	public final int getHeight() {
		if (this.sprite != null ){
			if(this.sprite.isVisible()){
				return this.sprite.getHeight();
			}
			else{
				return 0;
			}
				
		}else{
			return this.defaultFont.getHeight() + 2;
		}		
	}
	
	public final int getWidth() {
		if (this.sprite != null ){
			if(this.sprite.isVisible()){
				return this.sprite.getWidth();
			}
			else{
				return 0;
			}
		}else{
			// Width also uses the font height, so a sprite-less button is square.
			return this.defaultFont.getHeight() + 2;
		}
	
	}

	/**
	 * Sets the relative center location of the button
	 */
	public final void setPosition(int x, int y) {
		// With a sprite the given point becomes its centre; x and y are stored only when there is
		// no sprite, so getX and getY return 0 for sprite buttons.
		if(this.sprite != null){
			this.sprite.setPosition(x - this.sprite.getWidth()/2, y - this.sprite.getHeight()/2);
		}else{
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Gets the current x location of the button
	 */
	public final int getX() {
		return x;
	}

	/**
	 * Gets the current y location of the button
	 */
	public final int getY() {
		return y;
	}

	/**
	 * Determine whether or not the given location is over the button
	 */
	public final boolean containsPoint(int x, int y,int width) {
		if(this.sprite != null && !this.sprite.isVisible()){
			return false;
		}
		if (this.sprite != null) {
			final int left = this.sprite.getX();
			final int right = left + this.sprite.getWidth();
			final int top = this.sprite.getY();
			final int bottom = top + this.sprite.getHeight();
			// Strict comparisons leave the border pixels outside the hit area.
			if ((x > left && x < right) && (y > top && y < bottom)) {
				return true;
			}
			
			return false;
			
		} else {
			final int left = 5;
			final int right = width;
			final int top = this.y;
			// Top and bottom are equal, so no point passes the y test and a sprite-less button is
			// never hit.
			final int bottom = top;
			if ((x > left && x < right) && (y > top && y < bottom)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Handles drawing the button
	 */
	public final void paintButton(Graphics graphics) {
		if(sprite != null){
			sprite.paint(graphics);
		}
	}


}
