/*
 * Maps the overs menu choice 0, 1 or 2 to a 3, 5 or 10 over match, then opens the toss screen
 * (mode 5) with the match.
 */
package unnamed;

final class ThrowActionHandler implements MenuActionListener {
	private final CricketCanvas canvas;

	ThrowActionHandler( CricketCanvas canvas)
	{
		this.canvas= canvas;
	}

	public final void onSelect(int selection)
	{
		// Set for any selection, even one with no case below, which then keeps the old screen.
		canvas.state = 5;
		switch (selection) {
		case 0:
			CricketCanvas.matchOf(canvas).setOvers(3);
			CricketCanvas.showScreen(canvas,5,CricketCanvas.matchOf(canvas));
			break;
		case 1:
			CricketCanvas.matchOf(canvas).setOvers(5);
			CricketCanvas.showScreen(canvas,5,CricketCanvas.matchOf(canvas));
			break;
		case 2: 
			CricketCanvas.matchOf(canvas).setOvers(10);
			CricketCanvas.showScreen(canvas,5,CricketCanvas.matchOf(canvas));
			break;
		}
		
		
	}
	
}
