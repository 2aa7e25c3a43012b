package unnamed;

/**
 * Receives the index chosen on a menu, a card list or a dialog's buttons.
 */
public interface MenuActionListener {
	/**
	 * What index refers to depends on the caller: an entry, a card or a button.
	 */
	void onSelect(int index);
}
