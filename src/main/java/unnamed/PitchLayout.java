/*
 * Turns ball indices into screen points and looks up a result for a pair of consecutive balls.
 * getTargetX and getTargetY scale a percentage pair from layoutTable by the size given at
 * construction and store the index as lastBall. getOutcome stores the value it finds as
 * lastOutcome, so the two getters report the most recent lookups.
 */
package unnamed;

public final class PitchLayout
{
	public int overs = 20;
	private int pixelsPerUnit = 10;

	private int lastOutcome;
	private int lastBall;
	private int width,height;
	// rows are indexed by the previous ball, columns by the current ball
	private static int[][] outcomeTable =
	{
		{-2, -2, -2, -2, 0, 6, -2, 4, 3},
		{4, -2, -2, 4, -2, -2, -2, -2, -2},
		{-2, -1, -1, -2, 0, 6, -2, 4, 4},
		{2, -2, -2, 4, -2, 3, 4, -2, -2},
		{-2, -1, -1, -2, 0, 3, -2, 6, 4},
		{3, -2, -2, 4, -2, 3, 4, -2, -2},
		{-2, -1, -1, -2, 0, 6, 2, 4, -2},
		{2, -2, -2, 3, -2, -2, -2, -2, 2},
		{-2, -2, -2, 4, -2, 3, 3, -2, -2},
		{3, -2, -2, 4, 0, -2, -2, 3, 3},
	};
	public int[] defaultOutcomes = {-1,-2,-1,-2,-1,-2,-1,-2,-2,-2};
	// positions in percent of width and height
	private static int[][] layoutTable = {
		{0, 22},
		{56, 0},
		{88, 0},
		{0, 47},
		{46, 30},
		{100, 18},
		{0, 75},
		{44, 100},
		{100, 78}
	};

	public PitchLayout(int width, int height)
	{
		this.width = width; this.height = height;
	}

	public final int getTargetX(int index)
	{
		lastBall = index;
		// Example: index 4 on a 240 px width gives 46*240/100 = 110; integer division drops the
		// .4.
		return layoutTable[index][0] * width / 100;
	}
	public final int getTargetY(int index)
	{
		lastBall = index;
		return layoutTable[index][1] * height / 100;
	}

	/**
	 * Integer division truncates toward zero: 45 px gives 4, and -45 gives -4.
	 */
	public final int unitsBetween(int from, int to)
	{
		int lengthPx = (to - from);
		return lengthPx / pixelsPerUnit;
	}
	
	public final int getLastOutcome(){
		return lastOutcome;
	}
	public final int getLastBall(){
		return lastBall;
	}
	
	public final int unitsBetweenRaw(int from, int to)
	{
		int lengthPx = (to - from);
		return lengthPx / pixelsPerUnit;
	}

	/**
	 * Example: prevBall 2 and currentBall 5 give outcomeTable[2][5] = 6. Any pair outside the 10
	 * by 9 table returns -2 and leaves lastOutcome as it was.
	 */
	public final int getOutcome (int currentBall, int prevBall )
	{
		for (int i = 0; i < outcomeTable.length; i++)
		{
			for (int j = 0; j < outcomeTable[i].length; j++)
			{
				if (i == prevBall && j == currentBall)
				{
					lastOutcome=outcomeTable[i][j];
					return lastOutcome;
				}
			}
		}

		return -2;
	}
}
