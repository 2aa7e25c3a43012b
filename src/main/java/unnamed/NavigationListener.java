package unnamed;

/**
 * Receives taps in the bottom corners: the left one acts as the left soft key, the right one as
 * the right soft key.
 */
public interface NavigationListener {
	/**
	 * Stands in for a left soft key press.
	 */
	void onLeftZone();

	/**
	 * Stands in for a right soft key press.
	 */
	void onRightZone();
}
