/*
 * Drives the menus with key presses from team choice through opponent choice to overs choice.
 * After each step it checks the selector, the painted card and the MatchSetup values. England is
 * picked as home side. The opponent list then holds seven distinct teams without England and India
 * is picked from it. Three overs choices follow, each confirmed and then backed out of.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** Jobs 6, 7 and 8: your team, the opponent and the overs. */
class TeamSelectTest {

	@Test
	void pickTeamsAndOvers() throws Exception {
		CricketCanvas canvas = Harness.boot();
		MatchSetup match = CricketCanvas.matchOf(canvas);
		Harness.press(canvas, Canvas.DOWN, Canvas.FIRE);
		ItemSelector teams = (ItemSelector) CricketCanvas.screenOf(canvas);
		assertEquals(8, teams.itemCount());

		// the card: flag, name, and three skill bars as long as the team's levels (9, 8, 8)
		int[] card = Harness.paint(canvas);
		assertEquals(Harness.colourOf("/country.png") & 0xFFFFFF, card[137 * 240 + 120] & 0xFFFFFF);
		assertEquals(Harness.colourOf("/fontWhite.png") & 0xFFFFFF, card[166 * 240 + 120] & 0xFFFFFF);
		for (int bar = 0; bar < 3; bar++) {
			assertEquals(0xB80707, card[(188 + 12 * bar) * 240 + 125] & 0xFFFFFF);
		}
		// Column 195 lies between level 8 and level 9, so the first bar reaches it and the second
		// stops short.
		assertEquals(0xB80707, card[188 * 240 + 195] & 0xFFFFFF);
		assertTrue((card[200 * 240 + 195] & 0xFFFFFF) != 0xB80707);

		Harness.press(canvas, Canvas.UP);
		assertEquals("WestIndies", teams.getItem(teams.getSelectedIndex()).getName());
		Harness.press(canvas, Canvas.DOWN, Canvas.DOWN);
		assertEquals("England", teams.getItem(teams.getSelectedIndex()).getName());
		Harness.press(canvas, Canvas.FIRE);
		assertEquals("England", match.getHomeTeam());
		assertEquals(14, CricketCanvas.state);

		ItemSelector opponents = (ItemSelector) CricketCanvas.screenOf(canvas);
		assertEquals(7, opponents.itemCount());
		Set names = new HashSet();
		for (int i = 0; i < 7; i++) {
			names.add(opponents.getItem(opponents.getSelectedIndex()).getName());
			Harness.press(canvas, Canvas.DOWN);
		}
		assertEquals(7, names.size());
		assertFalse(names.contains("England"));
		// Seven DOWN presses over seven items wrap the selection back to index 0, so the next DOWN
		// and FIRE picks index 1.
		assertEquals(0, opponents.getSelectedIndex());
		Harness.press(canvas, Canvas.DOWN, Canvas.FIRE);
		assertEquals("India", match.getAwayTeam());
		assertEquals(20, CricketCanvas.state);

		// The back soft key (-7) returns to state 20 without resetting, so each round's moves
		// start from the overs the previous round left.
		int[] expected = {5, 10, 3};
		int[] moves = {Canvas.RIGHT, Canvas.LEFT, Canvas.RIGHT};
		int[] presses = {2, 1, 1};
		for (int i = 0; i < expected.length; i++) {
			for (int p = 0; p < presses[i]; p++) {
				Harness.press(canvas, moves[i]);
			}
			Harness.press(canvas, Canvas.FIRE);
			assertEquals(5, CricketCanvas.state);
			assertEquals(expected[i], match.getOvers());
			canvas.keyPressed(-7);
			assertEquals(20, CricketCanvas.state);
		}
	}
}
