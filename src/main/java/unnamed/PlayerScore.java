package unnamed;

/**
 * Mutable score row shared by batting and bowling views: the batting view reads name, bowler,
 * balls, runs, fours and sixes; the bowling view reads status, wicketText, overs and wickets.
 */
public final class PlayerScore {
	private String playerName;
	private String bowlerName;
	private String status;
	private String wicketText;
	
	
	
	private int runs;
	private int ballsFaced;
	private int fours;
	private int sixes;
	
	private int overs;
	private int wickets;
	
	
	
	
	
	
	
	public PlayerScore() {
		super();

	}
	
	
	/**
	 * @return the overs
	 */
	public final int getOvers() {
		return overs;
	}



	/**
	 * @param overs the overs to set
	 */
	public final void setOvers(int overs) {
		this.overs = overs;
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
	 * @return the wicketText
	 */
	public final String getWicketText() {
		return wicketText;
	}
	/**
	 * @param wicketText the wicketText to set
	 */
	public final void setWicketText(String wicketText) {
		this.wicketText = wicketText;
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
