package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Jobs 9 and 10: the toss, the home side's bat-or-bowl choice or the away side's notice, then the
 * sprites recoloured to the sides' palettes as the match starts. The coin is random, so tosses are
 * repeated until the home side has won one and the away side has won one and chosen to bowl.
 */
class TossTest {

	// the first entry of each team's palette, which replaces the placeholders' flat colour
	static final int[] TEAM_COLOUR = {0xC6B029, 0x0B1129};
	/**
	 * The placeholders' flat colour, which must be gone once the sprites are recoloured.
	 */
	private static final int SOURCE_COLOUR = 0x100A50;

	@Test
	void tossChoiceAndTeamColours() throws Exception {
		final CricketCanvas canvas = Harness.boot();
		final MatchSetup match = CricketCanvas.matchOf(canvas);
		boolean homeWon = false;
		boolean awayBowled = false;
		// The coin is random, so up to 24 tosses are tried. The loop stops once both cases have
		// been seen.
		for (int toss = 0; toss < 24 && !(homeWon && awayBowled); toss++) {
			// Picks Australia at home, England away and confirms the overs, reaching the coin
			// screen, state 5.
			Harness.press(canvas, Canvas.DOWN, Canvas.FIRE, Canvas.FIRE, Canvas.FIRE, Canvas.RIGHT, Canvas.FIRE);
			assertEquals(5, CricketCanvas.state);
			Harness.press(canvas, Canvas.RIGHT, Canvas.FIRE);
			assertEquals(17, CricketCanvas.state);
			final GameView umpire = CricketCanvas.screenOf(canvas);
			assertTrue(umpire instanceof UmpireScreen);
			// Mode 0 until the coin lands. Mode 2 is the home winner's choice and mode 1 the away
			// side's notice.
			assertEquals(0, umpire.overlay.mode);

			Harness.waitFor(() -> umpire.overlay.active, 20000);
			if (umpire.overlay.mode == 2) {
				homeWon = true;
				assertEquals("Australia", match.getTossWinner());
				// RIGHT then LEFT must bring the focus back to the left button.
				Harness.press(canvas, Canvas.RIGHT, Canvas.LEFT);
				assertFalse(umpire.overlay.rightFocused);
				// The right button is bowl, so England, the away side, bats.
				Harness.press(canvas, Canvas.RIGHT, Canvas.FIRE);
				assertEquals("England", match.getBattingTeam());
				assertEquals("Australia", match.getBowlingTeam());
			} else {
				assertEquals(1, umpire.overlay.mode);
				assertEquals("England", match.getTossWinner());
				// The away winner's choice is read back from the match, not picked here.
				String batting = match.getTossChoice().equals("Batting") ? "England" : "Australia";
				awayBowled |= batting.equals("Australia");
				// the notice has one button: a move before OK changes nothing
				Harness.press(canvas, Canvas.RIGHT, Canvas.FIRE);
				assertEquals(batting, match.getBattingTeam());
			}

			Harness.waitFor(() -> CricketCanvas.screenOf(canvas) instanceof CricketGame && !canvas.loading, 20000);
			assertEquals(10, CricketCanvas.state);
			int batting = MatchSetup.indexOfTeam(match.getBattingSide());
			assertEquals(match.getBattingTeam(), match.getBattingSide());
			// Allows up to 5 seconds for the batting side's palette colour to appear.
			Harness.waitFor(() -> Harness.contains(Harness.paint(canvas), TEAM_COLOUR[batting]), 5000);
			assertFalse(Harness.contains(Harness.paint(canvas), SOURCE_COLOUR));

			// The left soft key leaves for the main menu so the next toss starts there.
			canvas.keyPressed(-6);
			assertEquals(2, CricketCanvas.state);
		}
		assertTrue(homeWon && awayBowled);
	}
}
