/*
 * When an opponent is chosen, sets state to 20, reads the picked card's name from the canvas's
 * current ItemSelector, stores it as the away team and shows screen 20 with the match setup.
 */
package unnamed;

final class TeamSelectListener implements MenuActionListener {
    private final CricketCanvas canvas;

    TeamSelectListener(final CricketCanvas canvas) {
        this.canvas = canvas;
    }

    public final void onSelect(final int selectedIndex) {
        CricketCanvas.state = 20;
        final ItemSelector sel = (ItemSelector)CricketCanvas.screenOf(this.canvas);
        final PlayerCard card = sel.getItem(selectedIndex);
        final String teamName = card.getName();
        CricketCanvas.matchOf(this.canvas).setAwayTeam(teamName);
        CricketCanvas.showScreen(this.canvas, 20, CricketCanvas.matchOf(this.canvas));
    }
}
