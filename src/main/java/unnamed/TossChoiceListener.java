/*
 * Handles a toss menu selection: records the chosen index, shows screen 17, then tosses the coin
 * and refreshes the canvas.
 */
package unnamed;

final class TossChoiceListener implements MenuActionListener {
	private final CricketCanvas owner;

	TossChoiceListener(CricketCanvas owner) {
		this.owner = owner;
	}

	public final void onSelect(int id) {
		if (OptionsMenu.soundOn) {
			owner.sound.stopAll();
			owner.sound.playTrack(1);
		}
		CricketCanvas.state = 17;
		// An id other than 0 or 1 sets no index and shows no screen, yet the toss still runs.
		switch (id) {
		case 0:
			CricketCanvas.matchOf(owner).setTossWinnerIndex(0);
			CricketCanvas.showScreen(owner, 17,
					CricketCanvas.matchOf(owner));
			break;
		case 1:
			CricketCanvas.matchOf(owner).setTossWinnerIndex(1);
			CricketCanvas.showScreen(owner, 17,
					CricketCanvas.matchOf(owner));
			break;
		default:
			break;
		}
		CricketCanvas.matchOf(owner).tossCoin();
		owner.onUpdate();
	}
}
