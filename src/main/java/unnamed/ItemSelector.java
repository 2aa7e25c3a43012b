/*
 * Base screen for paging one at a time through a fixed array of PlayerCard items, with a left and
 * a right arrow sprite at the screen edges. One card carries the selected mark. Taps on the arrows
 * move that mark back or forward, with wrapAround deciding whether the ends join, and a short tap
 * elsewhere reports the selected index to the MenuActionListener. Subclasses must fill every slot
 * with setItem and call onResize before pointer input, because painting walks all slots and the
 * tap bounds are only set in onResize.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ItemSelector extends GameView {
	private final PlayerCard[] items;
	private Sprite nextArrow;
	private Sprite prevArrow;
	private Image arrowImage;
	private final MenuActionListener listener;
	/**
	 * Press position, kept until the release to tell a tap from a drag.
	 */
	private int lastX;
	private int lastY;
	private int rightBound;
	private int topBound;
	private int bottomBound;
	private Image background;
	/**
	 * When true, moving past either end jumps to the other end.
	 */
	protected boolean wrapAround;

	/**
	 * Each arrow sheet is split into two frames, each half the image width: frame 0 is normal and
	 * frame 1 pressed. The left arrow sits at x 0 and the right one flush with the right edge,
	 * both vertically centred.
	 */
	protected ItemSelector(final int state, final int capacity, final int width, final int height, final MenuActionListener listener, final BitmapFont font, final AssetLoader assets) {
		super(state, width, height, font, assets);
		this.lastX = 0;
		this.lastY = 0;
		this.background = null;
		this.arrowImage = null;
		this.wrapAround = false;
		this.items = new PlayerCard[capacity];
		super.width = width;
		super.height = height;
		final int min = Math.min(width, height);
		this.listener = listener;
		this.background = assets.leftKey;
		this.arrowImage = assets.rightKey;
		this.prevArrow = new Sprite(this.background, this.background.getWidth() / 2, this.background.getHeight() / 1);
		this.nextArrow = new Sprite(this.arrowImage, this.arrowImage.getWidth() / 2, this.arrowImage.getHeight() / 1);
		this.prevArrow.setPosition(0, height / 2 - this.prevArrow.getHeight() / 2);
		this.nextArrow.setPosition(width - this.nextArrow.getWidth(), super.height / 2 - this.nextArrow.getHeight() / 2);
	}

	public void onResize(final int newWidth, final int newHeight) {
		super.setSize(newWidth, newHeight);
		super.width = newWidth;
		super.height = newHeight;
		this.bottomBound = newHeight - 50;
		this.topBound = 50;
		this.rightBound = newWidth - 50;
		this.prevArrow.setPosition(0, newHeight / 2 - this.prevArrow.getHeight() / 2);
		this.nextArrow.setPosition(newWidth - this.nextArrow.getWidth(), super.height / 2 - this.nextArrow.getHeight() / 2);
	}

	protected final int itemCount() {
		return this.items.length;
	}

	/**
	 * Setting index 0 also marks it selected, which gives the list its initial selection; other
	 * slots keep the state they were given.
	 */
	protected final void setItem(final int index, final PlayerCard card) {
		this.items[index] = card;
		if (index == 0) {
			this.items[index].setSelected(true);
		}
	}

	/**
	 * eventType 0 is a press and 2 a release; other values are ignored. A press only records the
	 * point and shows an arrow's pressed frame, and the action happens on release.
	 */
	public final void onPointer(final int eventType, final int x, final int y) {
		if (eventType == 0) {
			this.lastX = x;
			this.lastY = y;

			if (x >= this.prevArrow.getX() && x <= this.prevArrow.getX() + this.prevArrow.getWidth()) {
				if (y >= this.prevArrow.getY() && y <= this.prevArrow.getY() + this.prevArrow.getHeight()) {
					this.prevArrow.setFrame(1);
				}
			}
			else if (x >= this.nextArrow.getX() && x <= this.nextArrow.getX() + this.nextArrow.getWidth() && y >= this.nextArrow.getY() && y <= this.nextArrow.getY() + this.nextArrow.getHeight()) {
				this.nextArrow.setFrame(1);
			}
		}
		else if (eventType == 2) {
			this.prevArrow.setFrame(0);
			this.nextArrow.setFrame(0);
			// releases in the bottom-left and bottom-right corners are ignored
			boolean inCorner;
			// topBound (50) also serves as the left margin here; e.g. on a 240×320 screen a
			// release at (30, 300) is ignored.
			if (x < this.topBound && y > this.bottomBound) {
				inCorner = true;
			}
			else {
				inCorner = (x > this.rightBound && y > this.bottomBound);
			}
			if (!inCorner) {
				if (x >= this.prevArrow.getX() && x <= this.prevArrow.getX() + this.prevArrow.getWidth()) {
					if (y >= this.prevArrow.getY() && y <= this.prevArrow.getY() + this.prevArrow.getHeight()) {
						this.moveUp();
					}
				}
				else if (x >= this.nextArrow.getX() && x <= this.nextArrow.getX() + this.nextArrow.getWidth()) {
					if (y >= this.nextArrow.getY() && y <= this.nextArrow.getY() + this.nextArrow.getHeight()) {
						this.moveDown();
					}
				}
				else {
					// Neither arrow was hit, so a release within 10 pixels of the press on both
					// axes counts as a tap. E.g. press (100,100) and release (108,95) activate,
					// while a release at (120,100) is treated as a drag and ignored.
					final int dx = x - this.lastX;
					final int dy = y - this.lastY;
					if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
						this.activate();
					}
				}
			}
		}
	}

	public final PlayerCard getItem(final int index) {
		return this.items[index];
	}

	public final void paint(final Graphics g) {
		this.paintFrame(g);
	}

	/**
	 * Draws only the selected card, sized to the screen, and the arrows with it, so only the frame
	 * shows when no card is selected.
	 */
	public void paintFrame(final Graphics g) {
		super.paintFrame(g);
		for (int i = 0; i < this.items.length; ++i) {
			if (this.items[i].isSelected()) {
				this.items[i].paint(g, super.width, super.height);
				this.prevArrow.paint(g);
				this.nextArrow.paint(g);
			}
		}
	}

	/**
	 * Sets the mark on index and clears it everywhere else, so at most one card is selected.
	 */
	private void selectItem(final int index) {
		for (int i = 0; i < this.items.length; ++i) {
			this.items[i].setSelected(i == index);
		}
	}

	/**
	 * Returns the first selected index, or −1 when none is marked.
	 */
	public final int getSelectedIndex() {
		for (int i = 0; i < this.items.length; ++i) {
			if (this.items[i].isSelected()) {
				return i;
			}
		}
		return -1;
	}

	public final void moveDown() {
		if (this.wrapAround) {
			// E.g. with 7 items and index 6 selected, the selection wraps to (6+1)%7 = 0.
			this.selectItem((this.getSelectedIndex() + 1) % this.items.length);
		}
		else if (this.getSelectedIndex() + 1 < this.items.length) {
			this.selectItem(this.getSelectedIndex() + 1);
		}
	}

	public final void moveUp() {
		if (this.wrapAround) {
			// Adding the length before the modulo keeps the result non-negative: index 0 of 7
			// gives (0−1+7)%7 = 6. An index of −1 is clamped to 0 first, so it also gives 6.
			this.selectItem((Math.max(this.getSelectedIndex(), 0) - 1 + this.items.length) % this.items.length);
		}
		else if (this.getSelectedIndex() > 0) {
			this.selectItem(this.getSelectedIndex() - 1);
		}
	}

	/**
	 * Reports the selection to the listener only when a card is marked.
	 */
	public final void activate() {
		final int index = this.getSelectedIndex();
		if (index >= 0 && index < this.items.length) {
			this.listener.onSelect(index);
		}
	}

	/**
	 * Cuts the image into four equal-width frames; the second argument is not read.
	 */
	protected static Sprite createSprite(final Image image, final int unused) {
		return new Sprite(image, image.getWidth() / 4, image.getHeight() / 1);
	}
}
