/*
 * Maps main menu ids to canvas actions. Ids 0 to 2 set the static canvas state and show the
 * matching screen, and id 3 exits through the midlet.
 */
package unnamed;

// forwards main menu choices to the canvas
final class MenuCommandHandler implements MenuActionListener {
	
	private final CricketCanvas canvas;
	
	MenuCommandHandler(CricketCanvas c) {
		this.canvas = c;
	}
	
	public final void onSelect(int id) {
		// Any other id falls through the switch and does nothing.
		switch (id) {
			case 0: {
				CricketCanvas.state = 4;
				CricketCanvas.showScreen(canvas, 4);
				break;
			}
			case 1: {
				CricketCanvas.state = 13;
				CricketCanvas.showScreen(canvas, 13);
				break;
			}
			case 2: {
				CricketCanvas.state = 11;
				// Screen 11 also receives the canvas's match object.
				CricketCanvas.showScreen(canvas, 
				                                    11, 
				                                    CricketCanvas.matchOf(canvas));
				break;
			}
			case 3: {
				CricketCanvas.midletOf(canvas).exitGame();
				break;
			}
		}
	}
}
