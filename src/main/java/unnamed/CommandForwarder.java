package unnamed;

// forwards navigation callbacks to the canvas
final class CommandForwarder implements NavigationListener {
	
	/**
	 * Held for the forwarder's lifetime. Both callbacks pass it to static helpers on the canvas
	 * rather than calling it directly.
	 */
	private final CricketCanvas midlet;
	
	CommandForwarder(CricketCanvas midlet) {
		this.midlet = midlet;
	}
	
	public final void onLeftZone() {
		CricketCanvas.pressBack(midlet);
	}
	
	public final void onRightZone() {
		CricketCanvas.pressSelect(midlet);
	}
}
