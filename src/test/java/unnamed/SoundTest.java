/*
 * Boots the game to its main menu and uses reflection to take the first Player from SoundPlayer's
 * private players array. It then presses the left soft key (-6) twice. After each press it checks
 * the static sound flag, the sound icon's colour at one pixel in the bottom-left corner, and
 * whether that player is started.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.jupiter.api.Test;

/** Job 3: the left soft key on the main menu turns the sound on and off. */
class SoundTest {

	@Test
	void leftSoftKeyFlipsSoundIconAndMenuMusic() throws Exception {
		CricketCanvas canvas = Harness.boot();
		Field players = SoundPlayer.class.getDeclaredField("players");
		players.setAccessible(true);
		Player menuMusic = ((Player[]) players.get(canvas.sound))[0];
		int iconOn = Harness.colourOf("/soundE.png");
		int iconOff = Harness.colourOf("/soundD.png");
		assertFalse(OptionsMenu.soundOn);
		// Pixels are indexed y * 240 + x for the 240-wide screen, and alpha is masked off before
		// comparing.
		assertEquals(iconOff & 0xFFFFFF, Harness.paint(canvas)[310 * 240 + 10] & 0xFFFFFF);

		canvas.keyPressed(-6);
		assertTrue(OptionsMenu.soundOn);
		assertEquals(iconOn & 0xFFFFFF, Harness.paint(canvas)[310 * 240 + 10] & 0xFFFFFF);
		assertEquals(Player.STARTED, menuMusic.getState());

		canvas.keyPressed(-6);
		assertFalse(OptionsMenu.soundOn);
		assertEquals(iconOff & 0xFFFFFF, Harness.paint(canvas)[310 * 240 + 10] & 0xFFFFFF);
		assertTrue(menuMusic.getState() != Player.STARTED);
		// State 2 is unchanged, so the soft key toggles sound without leaving the menu.
		assertEquals(2, CricketCanvas.state);
	}
}
