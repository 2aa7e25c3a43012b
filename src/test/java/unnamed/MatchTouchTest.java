package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 16 in a match: taps at the prompts act as 5, taps in play pick keys 1-9 by screen region, and
 * a tap in the bottom-right corner pauses instead of reaching the game.
 */
class MatchTouchTest {

	@Test
	void tapsInAMatch() throws Exception {
		CricketCanvas canvas = Harness.boot();
		MatchBot bot = new MatchBot(canvas);
		bot.start(0, true);
		bot.takeOverTimer();
		bot.battingStrategy = MatchBot.NO_SHOT;

		// the top-left sixth is key 1, the right middle key 6, the bottom-middle third key 8
		int[][] taps = {{30, 40, 0}, {200, 160, 5}, {120, 300, 7}};
		for (int i = 0; i < taps.length; i++) {
			bot.stepUntil(2);
			// At the prompt, a tap anywhere acts as 5 and moves the game to state 5.
			Harness.tap(canvas, 120, 160);
			assertEquals(5, bot.gameState());
			bot.stepUntil(6);
			if (i == 0) {
				// The bottom-right corner pauses, and no shot is picked while paused. The second
				// tap there resumes.
				Harness.tap(canvas, 230, 310);
				assertTrue(CricketGame.finished);
				assertEquals(-1, MatchBot.getInt(bot.game, "selectedShot"));
				Harness.tap(canvas, 230, 310);
				assertFalse(CricketGame.finished);
			}
			Harness.tap(canvas, taps[i][0], taps[i][1]);
			assertEquals(taps[i][2], MatchBot.getInt(bot.game, "selectedShot"));
		}

		bot.stepUntil(22);
		// On the scorecard a tap acts as 5, turning the card to the bowling view.
		Harness.tap(canvas, 120, 160);
		assertEquals(2, ((ScoreCardRenderer) MatchBot.get(bot.game, "scorecard")).view);
	}
}
