package unnamed;

/**
 * The ground drawn behind the toss and the run-up: a square map of tile indices into
 * tile-map.png (32x32 tiles). Rows 19 and 20 are turned into the animated tile by its users.
 */
final class GroundMap {
	/**
	 * Shared and mutable. Every cell starts as tile 1, and a change made by one user is seen by
	 * all.
	 */
	static final int[][] cells = new int[21][21];

	static {
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				cells[row][col] = 1;
			}
		}
	}
}
