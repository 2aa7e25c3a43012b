/*
 * Wraps a Sprite with a playback mode, the type, that advance() uses to step frames: 0 holds
 * still, 1 plays forward once, 2 loops, 3 goes forward then back, and 4 plays backward to frame 0.
 * currentFrame holds the logical position. For types 1 and 2 an optional frameSequence maps that
 * position to a sprite frame. isFinished reports completion only for types 1 and 4, and paint
 * draws the sprite only while visible is true.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class Animation {
	private int type = 0;
	private int[] frameSequence;
	private int frameCount = 0;
	private int width = 0;
	private int height = 0;
	private int currentFrame = 0;
	public boolean visible = false;
	private int data = 0;
	private boolean finished = false;
	private Sprite sprite = null;
	/**
	 * Set while type 3 walks back down, so the forward branch stays skipped until frame 0 is
	 * reached again.
	 */
	private boolean reversing;

	public Animation(String name, Image image, int type, int x, int y, int frameCount, int w, int h, boolean visible) {
		this.type = type;
		width = w;
		height = h;
		this.frameCount = frameCount;
		this.visible = visible;
		finished = false;
		currentFrame = 0;
		// The image is sliced into frames of w by h pixels, so getWidth and getHeight return the
		// size of one frame.
		sprite = new Sprite(image, w, h);
		if (name == "out_man") {
			sprite.setTransform(Sprite.TRANS_MIRROR);
		}
	}

	public final void setFrameSequence(int[] sequence) {
		frameSequence = sequence;
		// frameCount becomes the sequence length, so advance counts positions in the sequence, not
		// image frames; for example, {0,2,4} gives a frameCount of 3.
		frameCount = frameSequence.length;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getFrameIndex() {
		return sprite.getFrame();
	}

	public final boolean isFinished() {
		// For types other than 1 and 4 this resets the flag and returns false.
		switch (type) {
		case 1:
			if (currentFrame == frameCount - 1) {
				finished = true;
			}
			break;
		case 4:
			if (currentFrame == 0) {
				finished = true;
			}
			break;

		default:
			finished = false;
			break;
		}
		return finished;
	}

	public final void setData(int d) {
		data = d;
	}

	public final int getData() {
		return data;
	}

	public final int getX() {
		return sprite.getX();
	}

	public final int getY() {
		return sprite.getY();
	}

	public final void setPosition(int x, int y) {
		sprite.setPosition(x, y);
	}

	public final void setFrameIndex(int index) {
		// Out-of-range indexes are ignored; the index goes to the sprite directly, without passing
		// through frameSequence.
		if (index >= 0 && index < frameCount) {
			currentFrame = index;
			sprite.setFrame(currentFrame);
			if (index < frameCount - 1) {
				finished = false;
			}
		}
	}

	public final int getFrameCount() {
		return frameCount;
	}

	public final void advance() {
		switch (type) {
		case 0:
			return;

		case 1:
			// play once, then stay on the last frame
			if (currentFrame + 1 < frameCount) {
				currentFrame++;
				if (frameSequence != null) {
					sprite.setFrame(frameSequence[currentFrame]);
				} else
					sprite.setFrame(currentFrame);
			} else if (currentFrame == frameCount - 1) {
				finished = true;
			}
			break;

		case 2:
			// loop from the first frame again
			if (currentFrame + 1 < frameCount) {
				currentFrame++;
				if (frameSequence != null) {
					sprite.setFrame(frameSequence[currentFrame]);
				} else
					sprite.setFrame(currentFrame);
			} else {
				currentFrame = 0;
				sprite.setFrame(frameSequence != null ? frameSequence[0] : currentFrame);
			}
			break;

		case 3:
			// play forward, then backward
			if (currentFrame + 1 < frameCount && !reversing) {
				currentFrame++;
				sprite.setFrame(currentFrame);
			} else if (currentFrame > 0) {
				reversing = true;
				currentFrame--;
				sprite.setFrame(currentFrame);
			} else {
				reversing = false;
				currentFrame = 0;
				sprite.setFrame(currentFrame);
			}
			break;

		case 4:
			// play backward down to the first frame
			if (currentFrame - 1 >= 0) {
				currentFrame--;
				sprite.setFrame(currentFrame);
			} else if (currentFrame == 0) {
				finished = true;
			}
			break;
		}
	}

	public final boolean paint(Graphics g) {
		if (visible) {
			// Painting errors are printed and swallowed, and the method returns true in every
			// case.
			try {
				sprite.paint(g);
			} catch (Exception e) {
				System.out.println("Exception in Redraw() of CAnimation class " + e.toString());
			}
		}
		return true;
	}
}
