/*
 * Runs a wipe out from, or in toward, the screen centre. start sets the step size and the starting
 * clip. paint advances the animation one frame per call and clears animating when it ends.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CenterWipeScreen extends GameView {

	private int clipWidth;
	private int clipX;
	private int stepSize;
	private int mode;
	private boolean animating;

	public final void start(int targetState) {
		// With width 240: 240 / 24 = 10, then 240 / 10 = 24. width must be at least 10, or width /
		// 10 is zero and the division throws.
		stepSize = width / (width / 10);
		stepSize = width / stepSize;
		animating = true;
		// mode is set to 1 whatever targetState is, so the clip opens as zero width at the centre.
		mode = 1;
		switch (mode) {
			case 1:
				clipWidth = 0;
				clipX = width / 2;
				break;
			case 0:
				clipWidth = width;
				clipX = 0;
				break;
		}
	}

	public CenterWipeScreen(int w, int h, AssetLoader res) {
		this.assets = res;
		this.width = w;
		this.height = h;
		start(1);
	}

	public final void paint(Graphics g) {
		if (animating) {
			switch (mode) {
				case 1:
					g.drawImage(assets.highLight, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
					g.setClip(0, 0, width, height);
					// animating is cleared once clipX is 10 or below.
					if (clipX <= 10) {
						animating = false;
					}
					break;
				case 0:
					// The clip narrows by two steps and moves right by one, so it stays centred:
					// with width 240 and step 24, clipX goes 0 to 24 and clipWidth goes 240 to
					// 192.
					clipWidth -= stepSize * 2;
					clipX += stepSize;
					g.setClip(clipX, 0, clipWidth, height);
					g.setClip(0, 0, width, height);
					if (clipX >= width / 2) {
						animating = false;
					}
					break;
			}
		}
	}
}
