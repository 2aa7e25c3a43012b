/*
 * Holds match state. Ball, wicket, over and run counters sit behind getters and setters. Public
 * team, toss, innings and match-type fields start at -1 for "not yet chosen", and batting and
 * bowling slot indexes sit alongside them. Two player-name tables are indexed by team row and
 * batting slot. The constructor creates only the items Vector, which getItems hands out.
 */
package unnamed;

import java.util.Vector;

public class  PlayerData {
	
	/**
	 * All counters start at zero, and the setters store any value without range checks.
	 */
	private int balls = 0;
	private int wickets = 0,overs = 0,runs = 0;

	/**
	 * -1 marks no team chosen. The name tables have eight rows, so usable team values run from 0
	 * to 7.
	 */
	public int battingTeam = -1;
	public int bowlingTeam = -1;
	public int tossWinner = -1;
	public int tossChoice = -1;

	/**
	 * Also -1 until set, like the team and toss fields.
	 */
	public int currentInnings = -1;
	public int matchType = -1;

	/**
	 * Batting order slots of the two batters at the crease and of the one on strike, and the slot of
	 * the current bowler. lastBatter and lastBowler are the last slots seated, -1 before the first.
	 */
	public int strikerIndex, firstBatter, secondBatter, currentBowler;
	public int lastBatter = -1, lastBowler = -1;

	/**
	 * Holds eleven entries, matching the eleven slots in each team row, with values from 0 to 3.
	 */
	public int[] bowlerTypes = {0, 1, 0, 1, 2, 3, 2, 3, 0, 1, 2};

	/**
	 * Empty after construction. getItems returns this same Vector, so changes callers make to it
	 * are visible here.
	 */
	public Vector items;

	/**
	 * Eight rows of eleven names, read as playerNames[team][slot].
	 */
	public String[][] playerNames = new String[][]{{" A Phinche","A Vogse","G Baile","M Clarki","P Huges","S Marse","M Vade","J Polkner","S Vatson","G Maxvel","C McKey"},
	{"E Morghun","J Rute","J Totte","K Peetersun","M Karberry","J Batler","L Right","R Vopara","B Bankin","C Geordan","S Phin"},
	{"A Sahane","C Pugara","Rohit Varma","S Bhawan","Sukesh Raina","Wirat Kehli","A Ravudu","D Kartikey","P Rasal","R Jadega","Shami Mohd"},
	{"D Phynn","D Brown","Kame W","M Juptill","Ross Taylor","B MacMullum","KV Veyk","D Wetori","Chris Martin","N Vagmer","T Methula"},
	{"Asad Rafiq","Mazhar Ali","F Istaqbal","K Manboor","Nisbah-Al-Haq","S Nasood","Y Kahan","A Aknal","M Hakeez","A Rehnam","K Badil"},
	{"A Phetersan","D Alghari","G Snith","H Amala","JP Puminy","AB Killiers","T Tolecile","Faf du Plessis","J Kallish","V Filandra","Pale Steny"},
	{"L Thiriman","M Jawardena","T Delshin","D Chankimal","K Cangakrara","K Pherera","A Pherera","J Nendhis","T Pherera","A Nathews","L Nalinga"},
	{"D Pravo","L Simoons","M Sanueles","J Charly","Chris Jayle","C Parnwell","D Swamy","D Bhravo","K Phollard","S Padree","S Jabriel"}};

	/**
	 * Has the same shape and order as playerNames, so one team and slot index reads both. A few
	 * entries hold longer name forms.
	 */
	public String[][] fullPlayerNames = new String[][]{{" A Phinche","A Vogse","G Baile","M Clarki","P Huges","S Marse","M Vade","J Polkner","S Vatson","G Maxvel","C McKey"},
	{"E Morghun","J Rute","J Totte","K Peetersun","M Karberry","J Batler","L Right","R Vopara","B Bankin","C Geordan","S Phin"},
	{"A Sahane","C Pugara","Rohit Varma","Shikhar Bhawan","Sukesh Raina","Wirat Kehli","A Ravudu","D Kartikey","P Rasal","R Jadega","Shami Mohd"},
	{"D Phynn","D Brown","Kame W","M Juptill","Ross Taylor","B MacMullum","KV Veyk","D Wetori","Chris Martin","N Vagmer","T Methula"},
	{"Asad Rafiq","Mazhar Ali","F Istaqbal","K Manboor","Nisbah-Al-Haq","S Nasood","Y Kahan","A Aknal","M Hakeez","A Rehnam","Kehsan Badil"},
	{"A Phetersan","D Alghari","G Snith","H Amala","JP Puminy","AB Killiers","T Tolecile","Faf du Plessis","J Kallish","V Filandra","Pale Steny"},
	{"L Thiriman","M Jawardena","T Delshin","D Chankimal","K Cangakrara","K Pherera","A Pherera","J Nendhis","T Pherera","A Nathews","L Nalinga"},
	{"D Pravo","L Simoons","M Sanueles","J Charly","Chris Jayle","C Parnwell","D Swamy","D Bhravo","K Phollard","S Padree","S Jabriel"}};

	static {
		String[] teamNames = new String[]{
			"Australia", "England", "India", "NewZealand", "Pakistan", "SouthAfrica", "SriLanka", "WestIndies"
		};
	}

	public PlayerData() {
		String[] teamNames2 = new String[]{
			"tAustralia", "tEngland", "tIndia", "tNewZealand", "tPakistan", "tSouthafrica", "tSriLanka", "tWestIndies"
		};
		String[] countryFlagNames = new String[]{
			"selectionAustralia", "selectionEngland", "selectionIndia", "selectionNewZealand", "selectionPakistan", "selectionSouthafrica", "selectionSriLanka", "selectionWestIndies"
		};
		String[] countryShortNames = new String[]{
			"Aus", "Eng", "Ind", " NZ", "Pak", " SA", " SL", " WI"
		};
		String[] playerListNames = new String[]{
			"m_pAustraliaPlayers", "m_pEnglandPlayers", "m_pIndiaPlayers", "m_pNewZealandPlayers", "m_pPakistanPlayers", "m_pSouthAfricaPlayers", "m_pSriLankaPlayers", "m_pWestIndiesPlayers"
		};
		String[] matchSettings = new String[]{
			"5", "7", "10"
		};
		String[] matchSetting = new String[]{
			"Batting", "Bowlling"
		};
		items = new Vector();
	}

	public final void setBalls(int balls) {
		this.balls = balls;
	}

	public final int getBalls() {
		return this.balls;
	}

	public final void setWickets(int wickets) {
		this.wickets = wickets;
	}

	public final int getWickets() {
		return this.wickets;
	}

	public final void setOvers(int overs) {
		this.overs = overs;
	}

	public final int getOvers() {
		return this.overs;
	}

	public final void setRuns(int runs) {
		this.runs = runs;
	}

	public final int getRuns() {
		return this.runs;
	}

	/**
	 * Static factory that returns a fresh PlayerScore on each call, taking nothing from any
	 * PlayerData instance.
	 */
	public static PlayerScore createPlayerScore() {
		return new PlayerScore();
	}
	
	public final Vector getItems() {
		return this.items;
	}
}
