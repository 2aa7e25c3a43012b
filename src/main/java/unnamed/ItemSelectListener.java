/*
 * When an item is chosen, it sets state 14 and reads the chosen item's name from the current
 * ItemSelector. It stores that name as the home team on the match, then shows screen 14 with that
 * match. The current screen must be an ItemSelector, or the cast throws.
 */
package unnamed;

final class ItemSelectListener implements MenuActionListener {

	private final CricketCanvas game;

	ItemSelectListener(CricketCanvas g) {
		this.game = g;
	}

	public final void onSelect(int idx) {
		CricketCanvas.state = 14;
		ItemSelector selector = (ItemSelector) CricketCanvas.screenOf(game);
		String teamName = selector.getItem(idx).getName();
		CricketCanvas.matchOf(game).setHomeTeam(teamName);
		CricketCanvas.showScreen(game, 14, CricketCanvas.matchOf(game));
	}
}
