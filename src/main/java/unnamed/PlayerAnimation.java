package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// final class for animation effects
public final class PlayerAnimation {
	private AssetLoader assets; // reference to asset holder
	private int width, height; // screen dimensions
	private Vector frames; // current animation frames
	private int frameIndex; // current frame index
	private boolean active = false; // animation running flag
	private int tick = 0; // frame control counter
	public boolean finished; // animation completed
	private Sprite badgeSprite, labelSprite; // animation sprites
	public boolean paused; // pause flag
	private int[] frameSequence = {0, 1, 2, 3, 4, 5}; // sprite frames
	private int sequenceIndex = 0; // current frame sequence position

	public PlayerAnimation(AssetLoader assets, int w, int h) {
		this.assets = assets;
		this.width = w;
		this.height = h;

		// Both sprites cut their sheets into 60x60 frames and are centred on the screen.
		this.badgeSprite = new Sprite(this.assets.navigButtons, 60, 60);
		this.labelSprite = new Sprite(this.assets.animText, 60, 60);

		this.badgeSprite.setFrameSequence(this.frameSequence);
		this.badgeSprite.setPosition(this.width / 2 - this.badgeSprite.getWidth() / 2, this.height / 2 - this.badgeSprite.getHeight() / 2);
		this.labelSprite.setPosition(this.width / 2 - this.labelSprite.getWidth() / 2, this.height / 2 - this.labelSprite.getHeight() / 2);
	}

	/**
	 * Only -1, 4, 6 and 10 set a frame list. Cases 0 to 3 leave the previous frames in place, and
	 * 7 to 9 clear the list.
	 */
	public final void selectFrameSet(int type) {
		switch(type) {
			case -1: {
				this.frames = this.assets.bowledImages;
				this.labelSprite.setFrame(2);
				break;
			}
			case 0: {
				break;
			}
			case 1: {
				break;
			}
			case 2: {
				break;
			}
			case 3: {
				break;
			}
			case 4: {
				this.frames = this.assets.fourImages;
				this.labelSprite.setFrame(0);
				break;
			}
			case 6: {
				this.frames = this.assets.sixImages;
				this.labelSprite.setFrame(1);
				break;
			}
			case 7: {
				this.frames = null;
				this.labelSprite.setFrame(3);
				break;
			}
			case 8: {
				this.frames = null;
				this.labelSprite.setFrame(4);
				break;
			}
			case 9: {
				this.frames = null;
				this.labelSprite.setFrame(5);
				break;
			}
			case 10: {
				this.frames = this.assets.duckImages;
				break;
			}
		}
	}

	// Reset animation state
	public final void resetState() {
		this.finished = false;
		this.active = false;
		this.tick = 0;
		this.sequenceIndex = 0;
		this.paused = false;
	}

	// Advance animation
	public final void update() {

		// After the frame list ends, the badge sprite steps once every third tick through the
		// six-entry sequence. After the last step everything resets.
		if (this.finished && (tick % 3 == 0)) {
			if (sequenceIndex < frameSequence.length) {
				this.badgeSprite.nextFrame();
				sequenceIndex++;
				tick = 0;
			} else {
				this.resetState();
			}

		} else if (!this.finished) {
			// Update animation frames
			if (this.frameIndex < this.frames.size() && (tick % 3) == 0) {
				this.frameIndex++;
				tick = 0;
			}
			// Mark finished once all frames have been shown
			if (this.frameIndex == this.frames.size()) {
				this.finished = true;
				tick = 0;
			}
		}
		// Counted on every call, including ticks where no frame changes.
		tick++;
	}

	// Reset frame position
	public final void resetFrameIndex(int index) {
		this.frameIndex = 0;
	}

	// Start animation
	public final void activate(boolean run) {
		this.active = true;
	}

	// Check animation status
	public final boolean isActive() {
		return this.active;
	}

	// Render current frame
	public final void paintAnimation(Graphics g) {
		if (this.finished) {
			if (!this.paused) {
				this.badgeSprite.paint(g);
				this.labelSprite.paint(g);
			}
		} else if (this.active) {
			// Draw current animation frame
			g.drawImage((Image) this.frames.elementAt(this.frameIndex), 
						this.width / 2, 
						this.height * 60/100, 
						Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
