package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.jupiter.api.Test;

/**
 * Job 12: the home side bowls. 5 fixes the line at the lit spot, 5 again the swing; the computer's
 * shot comes from its shot table and the outcome from PitchLayout's; runs and wickets are booked.
 */
class BowlingTest {

	// the swing marker's frame sequence for each of the six spots
	private static final String[] MARKER_FRAMES = {"pointFrames", "raiseFrames", "sweepFramesB", "raiseFrames",
			"holdFrames", "raiseFrames"};

	@Test
	void deliveriesAndTheComputersShots() throws Exception {
		MatchBot bot = new MatchBot(Harness.boot());
		bot.start(0, false);
		bot.takeOverTimer();
		CricketGame game = bot.game;
		assertEquals("England", bot.match.getBattingSide());
		int[][] outcomes = (int[][]) MatchBot.get(PitchLayout.class, "outcomeTable");
		int winner = MatchSetup.indexOfTeam(bot.match.getTossWinner());
		// Toss winners 1, 2, 4 and 5 use shotTableA, whose rows hold five shots. The others use
		// shotTableB, with four.
		boolean tableA = winner == 1 || winner == 2 || winner == 4 || winner == 5;
		int[][] shots = (int[][]) MatchBot.get(game, tableA ? "shotTableA" : "shotTableB");
		int[] spotX = (int[]) MatchBot.get(game, "fieldPosX");
		int[] spotY = (int[]) MatchBot.get(game, "fieldPosY");
		Random random = new Random();

		// Stops at the end of the first innings, at ten wickets, or at 18 balls, which is the
		// three overs of button 0.
		while (bot.innings() == bot.match.getFirstInnings() && bot.innings().getWickets() < 10
				&& bot.ballsBowled() < 18) {
			bot.stepUntil(9);
			// Between 0 and 79 idle frames, so the lit spot differs from run to run.
			for (int frame = random.nextInt(80); frame > 0; frame--) {
				game.handleKey(0);
			}
			int litX = MatchBot.getInt(game, "targetX"), litY = MatchBot.getInt(game, "targetY");
			bot.canvas.keyPressed(Canvas.KEY_NUM5);
			// The first 5 fixes the line and moves on to state 29 for the swing.
			assertEquals(29, bot.gameState());
			int spot = MatchBot.getInt(game, "shotIndex");
			assertEquals(litX, spotX[spot]);
			assertEquals(litY, spotY[spot]);

			for (int frame = random.nextInt(20); frame > 0; frame--) {
				game.handleKey(0);
			}
			// the stance goes by the swing marker's frame on screen: 3 gives 2, the others 1
			int[] marker = (int[]) MatchBot.get(game, MARKER_FRAMES[spot]);
			int shown = marker[((Sprite) MatchBot.get(game, "fielderSprite")).getFrame()];
			bot.canvas.keyPressed(Canvas.KEY_NUM5);
			assertEquals(5, bot.gameState());
			assertEquals(shown == 3 ? 2 : 1, MatchBot.getInt(game, "stance"));
			int shot = MatchBot.getInt(game, "selectedShot");
			int[] row = shots[MatchBot.getInt(game, "shotRow")];
			boolean fromRow = false;
			for (int column = 0; column < (tableA ? 5 : 4); column++) {
				fromRow |= row[column] == shot;
			}
			assertTrue(fromRow);
			int outcome = outcomes[spot][shot];
			assertEquals(outcome, MatchBot.getInt(game, "ballOutcome"));

			int end = bot.playAndCheckBall();
			// Outcome -1 ends bowled in state 27. Other negative outcomes pass none of the states
			// that playBall tracks, so it returns -1.
			if (outcome == -1) {
				assertEquals(27, end);
			} else if (outcome < 0) {
				assertEquals(-1, end);
			}
		}
		// After the last ball the game waits in state 22 with pendingEnd set.
		bot.stepUntil(22);
		assertTrue(((Boolean) MatchBot.get(game, "pendingEnd")).booleanValue());
	}
}
