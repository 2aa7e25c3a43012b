package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Job 13: the score strip, with the target in the second innings, and the scorecard after every
 * over and at the innings end: the batting view, then on 5 the bowling view, then on 5 play goes on.
 */
class ScorecardTest {

	@Test
	void stripAndScorecardViews() throws Exception {
		MatchBot bot = new MatchBot(Harness.boot());
		bot.start(0, true);
		bot.takeOverTimer();
		bot.battingStrategy = MatchBot.NO_SHOT;
		CricketCanvas canvas = bot.canvas;
		int strip = Harness.colourOf("/scoreMiniBack.png");
		int red = Harness.colourOf("/red_strip.png");

		bot.stepUntil(1);
		int[] pixels = Harness.paint(canvas);
		// Pixel (5, 318) lies in the score strip at the bottom-left.
		assertEquals(strip & 0xFFFFFF, pixels[318 * 240 + 5] & 0xFFFFFF);
		// In the second innings the strip adds the target, so its text then reaches further right
		// than this.
		int firstInningsText = rightmostText(pixels);
		assertTrue(firstInningsText > 0);

		bot.stepUntil(22);
		// The first card comes after one over of six balls, or sooner if all ten wickets fall.
		assertTrue(bot.ballsBowled() == 6 || bot.innings().getWickets() == 10);
		// the batting view lists the eleven batters from the third text line, the bowling view one
		// line lower
		pixels = Harness.paint(canvas);
		assertTrue(rowHas(pixels, 54, red));
		assertTrue(!rowHas(pixels, 42, red));
		canvas.keyPressed(Canvas.KEY_NUM5);
		// The first 5 keeps state 22 and only switches the view. The second returns to play, state
		// 1.
		assertEquals(22, bot.gameState());
		pixels = Harness.paint(canvas);
		assertTrue(!rowHas(pixels, 54, red));
		assertTrue(rowHas(pixels, 66, red));
		canvas.keyPressed(Canvas.KEY_NUM5);
		assertEquals(1, bot.gameState());

		// every over's end shows the card, even on a wicket ball, and so does the innings end
		PlayerData innings = bot.innings();
		while (bot.ballsBowled() < 18 && innings.getWickets() < 10) {
			bot.playBall();
			// 18 balls is three overs.
			boolean inningsOver = bot.ballsBowled() == 18 || innings.getWickets() == 10;
			// A ball count of 0 right after a ball means an over has just ended.
			if (innings.getBalls() == 0 || inningsOver) {
				assertEquals(22, bot.stepToEither(22, 1));
				// pendingEnd is set only at the innings end, never at an ordinary over's end.
				assertEquals(inningsOver, ((Boolean) MatchBot.get(bot.game, "pendingEnd")).booleanValue());
			}
		}
		bot.stepUntil(24);
		assertEquals(2, bot.match.getStage());
		bot.stepUntil(1);
		assertTrue(rightmostText(Harness.paint(canvas)) > firstInningsText);
	}

	/**
	 * Scans one 240-pixel row for the colour, ignoring alpha.
	 */
	private static boolean rowHas(int[] pixels, int y, int colour) {
		for (int x = 0; x < 240; x++) {
			if ((pixels[y * 240 + x] & 0xFFFFFF) == (colour & 0xFFFFFF)) {
				return true;
			}
		}
		return false;
	}

	/** The rightmost column of white text in the score strip at the bottom. */
	private static int rightmostText(int[] pixels) {
		// Stays -1 when rows 303 to 314 hold no white pixel.
		int rightmost = -1;
		for (int y = 303; y < 315; y++) {
			for (int x = 0; x < 240; x++) {
				if ((pixels[y * 240 + x] & 0xFFFFFF) == 0xFFFFFF) {
					rightmost = Math.max(rightmost, x);
				}
			}
		}
		return rightmost;
	}
}
