package unnamed;

// tables of (x, y) offset pairs
public final class RatingTables extends PlayerData {
	/**
	 * Each table is a list of two-int rows read as (x, y) pairs. The tables differ in length, so
	 * index each one only within its own row count. This one has 34 rows.
	 */
	public int[][] ballRunsTable = {
		{2, -11},
        {2, -7},
        {4, -6},
        {7, -6},
        {6, -2},
        {0, 0},
        {0, 0},
        {-2, -10},
        {0, -7},
        {1, -2},
        {0, -11},
        {1, -5},
        {1, -5},
        {0, -11},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1},
        {0, -1}
	};
	
	/**
	 * 18 rows. Rows 0 and 1 are identical, so those two indices give the same offset.
	 */
	public int[][] paceBowlingTable = {
		{-3, -9},
        {-3, -9},
        {7, -9},
        {11, -5},
        {7, -2},
        {0, 0},
        {0, 0},
        {0, -9},
        {-3, -12},
        {-2, -12},
        {-3, -11},
        {-4, -13},
        {-4, -9},
        {-3, -7},
        {0, -1},
        {0, -2},
        {0, -2},
        {0, -2}
	};
	
	/**
	 * 24 rows. The twelve rows after index 11 all repeat {0, -5}.
	 */
	public int[][] spinBowlingTable = {
		{-2, -15},
        {2, -13},
        {6, -11},
        {0, 0},
        {0, 0},
        {0, -7},
        {0, -12},
        {0, -12},
        {0, -12},
        {1, -7},
        {1, -8},
        {2, -10},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5},
        {0, -5}
	};
	
	/**
	 * 20 rows. The six rows from index 14 onward all repeat {1, -4}.
	 */
	public int[][] batsmanStrikeTable = {
		{-2, -14},
        {0, -12},
        {5, -6},
        {3, -4},
        {0, 0},
        {0, 0},
        {-1, -7},
        {0, -13},
        {1, -8},
        {2, -9},
        {3, -7},
        {7, -9},
        {6, -7},
        {4, -5},
        {1, -4},
        {1, -4},
        {1, -4},
        {1, -4},
        {1, -4},
        {1, -4}
	};
	
	/**
	 * 22 rows. Only this table has a non-zero x paired with a zero y, in the row before the {0, 0}
	 * pair.
	 */
	public int[][] fieldingTable = {
		{5, -15},
        {10, -10},
        {11, -2},
        {4, 0},
        {0, 0},
        {0, 0},
        {-1, -6},
        {-1, -10},
        {-1, -10},
        {-1, -10},
        {-1, -10},
        {-1, -16},
        {-1, -11},
        {-1, -10},
        {-2, -16},
        {0, -8},
        {0, -8},
        {0, -8},
        {0, -8},
        {0, -8},
        {0, -5},
        {0, -5}
	};
	
	/**
	 * 21 rows, ending in five {0, -10} rows and then two {0, -5} rows.
	 */
	public int[][] wicketTable = {
		{3, -12},
        {8, -10},
        {11, -5},
        {7, -1},
        {0, 0},
        {0, 0},
        {0, -2},
        {-2, -16},
        {-2, -13},
        {-2, -10},
        {-4, -12},
        {-6, -12},
        {-5, -8},
        {-5, -8},
        {0, -10},
        {0, -10},
        {0, -10},
        {0, -10},
        {0, -10},
        {0, -5},
        {0, -5}
	};
	
	/**
	 * 23 rows. Here the {0, 0} pair sits at indices 3 and 4, earlier than in most tables.
	 */
	public int[][] runsTable = {
		{-5, -8},
        {2, -6},
        {2, -4},
        {0, 0},
        {0, 0},
        {1, -6},
        {-1, -8},
        {0, -7},
        {-1, -10},
        {0, -12},
        {1, -10},
        {0, -9},
        {2, -8},
        {2, -8},
        {2, -6},
        {2, -6},
        {2, -5},
        {0, -7},
        {0, -7},
        {0, -7},
        {0, -7},
        {0, -5},
        {0, -5}
	};
	
	/**
	 * 27 rows, the longest table. Its {0, 0} pair sits at indices 7 and 8.
	 */
	public int[][] extrasTable = {
		{-3, -15},
        {2, -5},
        {2, -12},
        {4, -9},
        {7, -7},
        {6, -5},
        {9, -4},
        {0, 0},
        {0, 0},
        {-2, -9},
        {-1, -7},
        {0, -8},
        {-1, -9},
        {-1, -7},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -2},
        {0, -4},
        {0, -4}
	};
	
	/**
	 * 18 rows, the same count as paceBowlingTable.
	 */
	public int[][] outcomeTable = {
		{-1, -14},
        {-2, -10},
        {-1, -11},
        {1, -10},
        {3, -6},
        {5, -7},
        {0, 0},
        {0, 0},
        {-2, -9},
        {-2, -11},
        {0, -12},
        {3, -10},
        {4, -5},
        {4, -8},
        {0, -6},
        {0, -6},
        {0, -6},
        {0, -6}
	};
	
	/**
	 * 22 rows. Its first row is the only one where x and y are equal and non-zero.
	 */
	public int[][] overTable = {
		{-7, -7},
        {2, -12},
        {4, -7},
        {0, 0},
        {0, 0},
        {0, -6},
        {0, -5},
        {1, -10},
        {0, -11},
        {1, -10},
        {0, -7},
        {2, -7},
        {3, -10},
        {3, -6},
        {3, -5},
        {3, -6},
        {2, -6},
        {2, -3},
        {1, -4},
        {1, -4},
        {0, -5},
        {0, -5}
	};
}
