package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Job 11: the home side bats. Shots, runs, boundaries, run-outs and bowled wickets are booked to
 * the striker and the bowler, the strike and the bowler change by the rules.
 */
class BattingTest {

	@Test
	void everyKindOfBallIsBooked() throws Exception {
		MatchBot bot = new MatchBot(Harness.boot());
		bot.start(1, true);
		bot.takeOverTimer();
		assertTrue(bot.match.homeBatting);
		assertEquals("Australia", bot.match.getBattingSide());

		// walk-in, run-up, prompt, scroll, line, bowler, ball
		Vector states = new Vector();
		AnimationTable sprites = (AnimationTable) MatchBot.get(bot.game, "sprites");
		StringBuffer walkInFrames = new StringBuffer();
		// Records each state once per unbroken run of frames, until state 6 is reached.
		while (bot.gameState() != 6) {
			if (states.isEmpty() || !states.lastElement().equals(Integer.valueOf(bot.gameState()))) {
				states.addElement(Integer.valueOf(bot.gameState()));
			}
			if (bot.gameState() == 24) {
				walkInFrames.append(sprites.getAnimFrame(1));
			}
			if (bot.gameState() == 2) {
				// "Press 5/Fire to continue": FIRE goes on as 5 does
				Harness.press(bot.canvas, Canvas.FIRE);
				assertEquals(5, bot.gameState());
			}
			bot.step();
		}
		assertEquals("[24, 1, 2, 5, 9, 4]", states.toString());
		// the walk-in's looping sprite (frames 1-5, 0) starts its next loop on frame 1
		assertTrue(walkInFrames.toString().indexOf("01") > 0, walkInFrames.toString());

		// 12 four, 13 six, 7 a single run, 16 run out, 27 bowled
		boolean boundary = false, single = false, runOut = false, bowled = false;
		// Up to 30 balls. The strategy moves on once its outcome has been seen, and NO_SHOT is
		// left to get the batter bowled.
		for (int ball = 0; ball < 30 && !(boundary && single && runOut && bowled); ball++) {
			bot.battingStrategy = !boundary ? MatchBot.BOUNDARY : !single ? MatchBot.SINGLE
					: !runOut ? MatchBot.RUN_OUT : MatchBot.NO_SHOT;
			int runs = bot.innings().getRuns();
			int end = bot.playAndCheckBall();
			boundary |= end == 12 || end == 13;
			// A single counts only when the ball ended in state 7 and exactly one run was added.
			single |= end == 7 && bot.innings().getRuns() - runs == 1;
			runOut |= end == 16;
			bowled |= end == 27;
		}
		assertTrue(boundary && single && runOut && bowled);
	}
}
