/*
 * Starts a match with the home side batting, steps to state 2 and then gives the frames back to
 * the game's own timer. The pixel at (235, 290) shows the pause icon while the game runs and the
 * head icon while it is paused. While paused, 5 leaves the state at 2; after resuming, 5 moves it
 * to 5. Hiding and reshowing keep the match paused until the right soft key resumes it. The left
 * soft key then goes to the menu and leaves the game frozen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Job 15 in a match: the right soft key pauses and resumes, hiding the MIDlet pauses, and the left
 * soft key leaves for the main menu. These run on the game's own timer.
 */
class PauseTest {

	@Test
	void pauseHideAndLeave() throws Exception {
		final CricketCanvas canvas = Harness.boot();
		final MatchBot bot = new MatchBot(canvas);
		bot.start(0, true);
		bot.takeOverTimer();
		bot.stepUntil(2);
		canvas.showNotify();
		int pauseIcon = Harness.colourOf("/pause.png") & 0xFFFFFF;
		int playIcon = Harness.colourOf("/head.png") & 0xFFFFFF;
		assertEquals(pauseIcon, Harness.paint(canvas)[290 * 240 + 235] & 0xFFFFFF);

		canvas.keyPressed(-7);
		assertTrue(CricketGame.finished);
		assertEquals(playIcon, Harness.paint(canvas)[290 * 240 + 235] & 0xFFFFFF);
		canvas.keyPressed(Canvas.KEY_NUM5);
		assertEquals(2, bot.gameState());

		canvas.keyPressed(-7);
		assertEquals(pauseIcon, Harness.paint(canvas)[290 * 240 + 235] & 0xFFFFFF);
		canvas.keyPressed(Canvas.KEY_NUM5);
		assertEquals(5, bot.gameState());
		Harness.waitFor(() -> bot.gameState() != 5, 3000);

		canvas.hideNotify();
		assertTrue(CricketGame.finished);
		assertFrozen(bot);
		canvas.showNotify();
		assertTrue(CricketGame.finished);
		assertFrozen(bot);
		canvas.keyPressed(-7);
		final int state = bot.gameState();
		Harness.waitFor(() -> bot.gameState() != state, 5000);

		canvas.keyPressed(-6);
		assertEquals(2, CricketCanvas.state);
		assertTrue(CricketCanvas.screenOf(canvas) instanceof OptionsMenu);
		assertFrozen(bot);
	}

	/**
	 * Reads the state and the tick counter, sleeps 400 ms and requires both unchanged, so any
	 * running timer fails this check.
	 */
	private static void assertFrozen(MatchBot bot) throws Exception {
		int state = bot.gameState(), tick = MatchBot.getInt(bot.game, "tick");
		Thread.sleep(400);
		assertEquals(state, bot.gameState());
		assertEquals(tick, MatchBot.getInt(bot.game, "tick"));
	}
}
