package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Job 14: the innings end at the overs limit or ten wickets, the target is the first innings' runs
 * + 1, the sides swap with their sprites recoloured, the result line follows the totals, and 5
 * starts a new game from which a second match is played.
 */
class MatchResultTest {

	/**
	 * Plays two matches back to back on one canvas, so the reset after the first must leave a
	 * second match fully playable.
	 */
	@Test
	void twoMatchesToTheirResults() throws Exception {
		CricketCanvas canvas = Harness.boot();
		MatchBot bot = new MatchBot(canvas);
		MatchSetup match = bot.match;

		// ten overs without a shot: Australia is all out long before the limit
		bot.start(2, true);
		bot.takeOverTimer();
		bot.battingStrategy = MatchBot.NO_SHOT;
		playMatch(bot, 60);

		canvas.showNotify();
		bot.start(0, false);
		bot.takeOverTimer();
		// A limit of 18 balls is three six-ball overs.
		playMatch(bot, 18);
	}

	/**
	 * The limit is the innings length in balls. The first innings stops at the limit or at ten
	 * wickets, whichever comes first. The second innings runs until the game sets pendingWin.
	 */
	private static void playMatch(MatchBot bot, int limit) throws Exception {
		MatchSetup match = bot.match;
		String first = match.getBattingSide(), second = match.getBowlingSide();
		PlayerData firstInnings = match.getFirstInnings();
		while (bot.ballsBowled() < limit && firstInnings.getWickets() < 10) {
			bot.playBall();
		}
		// the innings is over at once: the card shows before any further ball
		assertEquals(22, bot.stepToEither(22, 1));
		// The target is the first innings' runs plus one: 45 runs gives a target of 46.
		assertEquals(firstInnings.getRuns() + 1, match.target);

		// the change-over: the sides swap and the new batting side walks in in its own colours
		bot.stepUntil(24);
		assertEquals(second, match.getBattingSide());
		assertEquals(first, match.getBowlingSide());
		int[] pixels = Harness.paint(bot.canvas);
		assertTrue(Harness.contains(pixels, TossTest.TEAM_COLOUR[MatchSetup.indexOfTeam(second)]));
		assertFalse(Harness.contains(pixels, TossTest.TEAM_COLOUR[MatchSetup.indexOfTeam(first)]));

		PlayerData secondInnings = match.getSecondInnings();
		while (!((Boolean) MatchBot.get(bot.game, "pendingWin")).booleanValue()) {
			bot.playBall();
		}
		int runs = firstInnings.getRuns(), chased = secondInnings.getRuns();
		// Balls faced from overs and balls: 2 overs and 3 balls give 15.
		int balls = secondInnings.getOvers() * 6 + secondInnings.getBalls();
		// The chase can end only by using up the balls, by losing ten wickets, or by reaching the
		// target.
		assertTrue(balls == limit || secondInnings.getWickets() == 10 || chased >= match.target);
		if (runs > chased) {
			assertEquals(first + " Won By " + (runs - chased) + " Run", match.result);
		} else if (chased > runs) {
			// The winning margin is the wickets in hand: 3 down gives "Won By 7 Wicket".
			assertEquals(second + " Won By " + (10 - secondInnings.getWickets()) + " Wicket", match.result);
		} else {
			assertEquals(" Match Ties !", match.result);
		}

		bot.stepUntil(22);
		// The first 5 turns the card to the bowling view. The second ends the game and returns to
		// the options menu.
		bot.canvas.keyPressed(Canvas.KEY_NUM5);
		bot.canvas.keyPressed(Canvas.KEY_NUM5);
		assertEquals(2, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(bot.canvas) instanceof OptionsMenu);
		// A new game starts at stage 1 with no target, innings, sides or result left over.
		assertEquals(1, match.getStage());
		assertEquals(0, match.target);
		assertNull(match.currentInnings);
		assertNull(match.getBattingSide());
		assertNull(match.result);
	}
}
