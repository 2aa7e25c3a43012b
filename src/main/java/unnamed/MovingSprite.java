package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite that glides toward a target, covering one twentieth of the remaining distance per step so
 * it slows down as it nears.
 */
public final class MovingSprite extends Sprite
{
	public boolean moving;
	private int tx = 0; // target position
	private int ty = 0;
	private int stepDivisor = 20; // fraction of the remaining distance moved per step

	public MovingSprite(Sprite sourceSprite, int x, int y)
	{
		super(sourceSprite);
		moving = true;
		tx = x;
		ty = y;
	}

	//
	// This moves towards the specified path point step by step.
	//

	public final void moveTowards(int tx, int ty, int sx, int sy)
	{
		if (moving)
		{

			int distStart, newDist;
			int dx, dy;

			// Stop once the sprite is farther from the target than from the
			// start point.
			int xd = getX() - sx;
			int yd = getY() - sy;

			// Integer square roots of squared offsets; large offsets could overflow the int
			// products.
			distStart = (int) Math.sqrt(xd * xd + yd * yd);

			xd = getX() - tx;
			yd = getY() - ty;
			newDist = (int) Math.sqrt(xd * xd + yd * yd);

			// Keeps moving while nearer the target than the start. Integer division stops motion
			// once each remaining offset is under 20 pixels, e.g. 39/20 = 1 but 19/20 = 0, so the
			// sprite can settle without ever reaching the target.
			if (newDist <= distStart)
			{

				dx = tx - getX();
				dy = ty - getY();

				int x = dx / stepDivisor;
				int y = dy / stepDivisor;

				setPosition(getX() + x, getY() + y);
			}
			else
			{
				moving = false;
			}
		}
	}

	public void setPositionSafe(int x, int y)
	{
		setPosition(x, y);
	}

}
