package unnamed;

/**
 * Shared overlay handler. Unless the overlay is mode 1, the notice of the away side's own choice,
 * selection 0 makes the home team bat and selection 1 the away team.
 */
final class MenuActionHandler implements MenuActionListener {
	private final CricketCanvas canvas;

	MenuActionHandler( CricketCanvas canvas)
	{
		this.canvas= canvas;
	}

	public final void onSelect(int selection)
	{
		if(OptionsMenu.soundOn){
			canvas.sound.stopAll();
			canvas.sound.playTrack(canvas.sound.clicksound);
		}
		
		MatchSetup match = CricketCanvas.matchOf(canvas);
		switch (selection) {
		case 0:
			if (CricketCanvas.screenOf(canvas).overlay.mode!=1) {
				match.setBattingTeam(match.getHomeTeam());
				match.setBowlingTeam(match.getAwayTeam());
				match.setBattingSide(match.getHomeTeam());
				match.setBowlingSide(match.getAwayTeam());
			}
			break;
		case 1:
			if (CricketCanvas.screenOf(canvas).overlay.mode!=1) {
				match.setBattingTeam(match.getAwayTeam());
				match.setBowlingTeam(match.getHomeTeam());
				match.setBattingSide(match.getAwayTeam());
				match.setBowlingSide(match.getHomeTeam());
			}
			break;
			
		default:
		}
		// Asset loading runs on its own thread, with state 7 set just before it starts.
		Thread t = new Thread(canvas.assets);
		canvas.state = 7;
		t.start();
	}
	
}
