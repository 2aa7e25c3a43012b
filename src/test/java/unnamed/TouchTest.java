package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 16 in the menus: taps on menu buttons, team arrows and cards, overs and coin buttons and the
 * toss dialog's buttons act as the keys do, and the bottom corners act as the soft keys.
 */
class TouchTest {

	@Test
	void tapsDriveTheMenusAndToss() throws Exception {
		final CricketCanvas canvas = Harness.boot();
		final MatchSetup match = CricketCanvas.matchOf(canvas);

		// The bottom-left corner acts as the left soft key, flipping the sound on the main menu.
		Harness.tap(canvas, 10, 310);
		assertTrue(OptionsMenu.soundOn);
		Harness.tap(canvas, 10, 310);
		assertFalse(OptionsMenu.soundOn);

		// (175, 80) is the main menu button that opens the team list.
		Harness.tap(canvas, 175, 80);
		assertEquals(4, CricketCanvas.state);
		ItemSelector teams = (ItemSelector) CricketCanvas.screenOf(canvas);
		// (225, 160) is the right arrow and (15, 160) the left one. Two lefts from index 1 wrap to
		// 7.
		Harness.tap(canvas, 225, 160);
		assertEquals(1, teams.getSelectedIndex());
		Harness.tap(canvas, 15, 160);
		Harness.tap(canvas, 15, 160);
		assertEquals(7, teams.getSelectedIndex());
		Harness.tap(canvas, 225, 160);
		// A tap on the card at the centre picks the team shown.
		Harness.tap(canvas, 120, 160);
		assertEquals(14, CricketCanvas.state);
		assertEquals("Australia", match.getHomeTeam());
		// The bottom-right corner acts as the right soft key.
		Harness.tap(canvas, 230, 310);
		assertEquals(4, CricketCanvas.state);
		// The first centre tap picks Australia again, the second picks England as the opponent.
		Harness.tap(canvas, 120, 160);
		Harness.tap(canvas, 120, 160);
		assertEquals(20, CricketCanvas.state);
		assertEquals("England", match.getAwayTeam());
		Harness.tap(canvas, 120, 160);
		assertEquals(5, CricketCanvas.state);
		assertEquals(5, match.getOvers());
		// At the toss screen the bottom-left corner goes home.
		Harness.tap(canvas, 10, 310);
		assertEquals(2, CricketCanvas.state);

		Harness.tap(canvas, 175, 80);
		Harness.tap(canvas, 120, 160);
		Harness.tap(canvas, 120, 160);
		// (185, 160) is the overs screen's right arrow, giving 10 overs.
		Harness.tap(canvas, 185, 160);
		assertEquals(10, match.getOvers());
		// (70, 180) is a coin button, and tapping it starts the toss.
		Harness.tap(canvas, 70, 180);
		assertEquals(17, CricketCanvas.state);
		final GameView umpire = CricketCanvas.screenOf(canvas);
		Harness.waitFor(() -> umpire.overlay.active, 20000);
		Thread.sleep(300);
		String batting;
		if (umpire.overlay.mode == 2) {
			// the bowl button, right of the dialog's centre at its bottom edge
			Harness.tap(canvas, 150, 215);
			batting = "England";
		} else {
			// The notice has a single button at the dialog's centre.
			Harness.tap(canvas, 120, 215);
			batting = match.getTossChoice().equals("Batting") ? "England" : "Australia";
		}
		Harness.waitFor(() -> CricketCanvas.screenOf(canvas) instanceof CricketGame, 20000);
		assertEquals(batting, match.getBattingTeam());
	}
}
