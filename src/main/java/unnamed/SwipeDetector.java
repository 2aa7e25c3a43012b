/*
 * Sorts touches into corner taps and drags. A touch in the 50-pixel bottom-left or bottom-right
 * corner zone calls the matching listener method. Otherwise it measures the distance from the
 * anchor set by setAnchor against a threshold of one tenth of the smaller screen side.
 */
package unnamed;

public final class SwipeDetector {

	private final NavigationListener listener;
	private final int dragThreshold;
	private int anchorX = 0;
	private int anchorY = 0;
	private int bottomZone;
	private int leftZone;
	private int rightZone;

	public SwipeDetector(int w, int h, NavigationListener l) {
		this.listener = l;
		// 10% of the smaller side: 240x320 gives 24 pixels.
		this.dragThreshold = Math.min(w, h) * 10 / 100;
		updateZones(w, h);
	}

	/**
	 * Zones depend on size, so call this again after a resize; the threshold stays fixed from
	 * construction.
	 */
	public final void updateZones(int w, int h) {
		bottomZone = h - 50;
		leftZone = 50;
		rightZone = w - 50;
	}

	public final void setAnchor(int x, int y) {
		this.anchorX = x;
		this.anchorY = y;
	}

	public final void handleTouch(int x, int y) {
		boolean zoneMatched = false;

		// A corner must pass both tests, x beyond the side band and y below h - 50, and corner
		// hits skip the drag check.
		if (x < leftZone && y > bottomZone) {
			listener.onLeftZone();
			zoneMatched = true;
		} else if (x > rightZone && y > bottomZone) {
			listener.onRightZone();
			zoneMatched = true;
		}
		if (zoneMatched) return;

		int dx = x - anchorX;
		int dy = y - anchorY;
		// Uses the larger of the two axis distances, so a move of 20 across and 30 down counts as
		// 30.
		int delta = Math.max(Math.abs(dx), Math.abs(dy));
		if (delta < dragThreshold) return;

	}
}
