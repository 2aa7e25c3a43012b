/*
 * Relays the two navigation-zone callbacks to the canvas, with the left zone acting as back and
 * the right as select.
 */
package unnamed;

// forwards navigation callbacks to the canvas
final class CommandForwarder implements NavigationListener {
	
	private final CricketCanvas canvas;
	
	CommandForwarder(CricketCanvas canvas) {
		this.canvas = canvas;
	}
	
	public final void onLeftZone() {
		CricketCanvas.pressBack(canvas);
	}
	
	public final void onRightZone() {
		CricketCanvas.pressSelect(canvas);
	}
}
