/*
 * Timer tick that does work only in state 10, where it passes the canvas's current key states to
 * the current screen. In state 7 it returns at once.
 */
package unnamed;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

	private final CricketCanvas game;

	GameTimerTask(CricketCanvas g) {
		game = g;
	}

	public final void run() {
		if(CricketCanvas.state == 7) return;
		switch(CricketCanvas.state) {
			case 10:
				((CricketGame)CricketCanvas.screenOf(game)).handleKey(game.readKeyStates());
				break;
		}
		return;
	}
}
