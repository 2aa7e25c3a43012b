package unnamed;

/**
 * Mutable score row shared by batting and bowling views: the batting view reads name, status,
 * balls, runs, fours and sixes; the bowling view reads bowlerName, oversText, runsConceded and
 * wickets.
 */
public final class PlayerScore {
	private String playerName;
	private String status;
	private String bowlerName;
	private String oversText;
	
	
	
	private int runs;
	private int ballsFaced;
	private int fours;
	private int sixes;
	
	private int runsConceded;
	private int wickets;
	
	
	
	
	
	
	
	public PlayerScore() {
		super();

	}
	
	
	/**
	 * @return the runsConceded
	 */
	public final int getRunsConceded() {
		return runsConceded;
	}



	/**
	 * @param runsConceded the runsConceded to set
	 */
	public final void setRunsConceded(int runsConceded) {
		this.runsConceded = runsConceded;
	}



	/**
	 * @return the wickets
	 */
	public final int getWickets() {
		return wickets;
	}



	/**
	 * @param wickets the wickets to set
	 */
	public final void setWickets(int wickets) {
		this.wickets = wickets;
	}



	/**
	 * @return the oversText
	 */
	public final String getOversText() {
		return oversText;
	}
	/**
	 * @param oversText the oversText to set
	 */
	public final void setOversText(String oversText) {
		this.oversText = oversText;
	}
	/**
	 * @return the bowlerName
	 */
	public final String getBowlerName() {
		return bowlerName;
	}
	
	
	
	/**
	 * @param bowlerName the bowlerName to set
	 */
	public final void setBowlerName(String bowlerName) {
		this.bowlerName = bowlerName;
	}
	/**
	 * @return the playerName
	 */
	public final String getPlayerName() {
		return playerName;
	}
	/**
	 * @param playerName the playerName to set
	 */
	public final void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	/**
	 * @return the status
	 */
	public final String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public final void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the runs
	 */
	public final int getRuns() {
		return runs;
	}
	/**
	 * @param runs the runs to set
	 */
	public final void setRuns(int runs) {
		this.runs = runs;
	}
	/**
	 * @return the ballsFaced
	 */
	public final int getBallsFaced() {
		return ballsFaced;
	}
	/**
	 * @param ballsFaced the ballsFaced to set
	 */
	public final void setBallsFaced(int ballsFaced) {
		this.ballsFaced = ballsFaced;
	}
	/**
	 * @return the fours
	 */
	public final int getFours() {
		return fours;
	}
	/**
	 * @param fours the fours to set
	 */
	public final void setFours(int fours) {
		this.fours = fours;
	}
	/**
	 * @return the sixes
	 */
	public final int getSixes() {
		return sixes;
	}
	/**
	 * @param sixes the sixes to set
	 */
	public final void setSixes(int sixes) {
		this.sixes = sixes;
	}

}
