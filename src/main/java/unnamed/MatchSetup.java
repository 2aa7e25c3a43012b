/*
 * Holds one match's settings and running state: the two team names, overs, the toss outcome, which
 * side bats and bowls, the innings records, stage, target and result. tossCoin reads the static
 * tossWinnerIndex set beforehand through setTossWinnerIndex and stores its draw in the static
 * tossResult, so both values are shared by every instance. Team names are compared by reference,
 * so callers must pass the same String instances the comparisons use, such as identical literals.
 */
package unnamed;

import java.util.Random;

final public class MatchSetup {
    public  boolean      homeBatting;
    
    /**
     * Shared by all instances; set by setTossWinnerIndex and compared with the coin draw.
     */
    private static  int  tossWinnerIndex;
    /**
     * Last coin draw (0 or 1), readable through getTossResult without an instance.
     */
    private static  int  tossResult;
    /**
     * Defaults to 3; reset does not change it.
     */
    private         int  overs        =  3;
    private  String  homeTeam     =  null,
                     awayTeam     =  null,
                     tossWinner   =  null,
                     battingTeam  ;
                     
    private  String  bowlingTeam  ;
                     
    private  String  tossChoice   =  null;
                     
    private  PlayerData     firstInnings    ;
    private  PlayerData     secondInnings   ;
                               
    /**
     * The innings now being played; reset clears it.
     */
    public  PlayerData     currentInnings  ;
    private int stage =1;
    public   String  result         ;
    public  int  target         =  0,
                 overLimit       = 10;
    private  String  winner          ;
    private         String  battingSide ;
    private         String  bowlingSide ;
                                    
    static {
        String[] teamNames = { "Australia", 
                               "England",      
                               "India",        
                               "NewZealand",   
                               "Pakistan",      
                               "SouthAfrica",   
                               "SriLanka",      
                               "WestIndies" };
    }
                                    
    /**
     * Clears per-match progress (innings, target, sides, result and winner), sets stage back to 1
     * and overLimit to 0. It keeps the team names, overs, toss winner, toss choice and batting and
     * bowling teams.
     */
    public final void reset() {
        this.firstInnings = null;
        this.secondInnings = null;
        this.currentInnings = null;
        this.stage = 1;
        this.target = 0;
        this.overLimit = 0;
        this.battingSide = null;
        this.bowlingSide = null;
        this.homeBatting = false;
        this.result = null;
        this.winner = null;
    }
    
    /**
     * Maps a team name to its position in the eight-team list, or returns −1. The comparison is by
     * reference, so a name matches only when it is the same String instance; equal literals
     * qualify because Java interns them.
     */
    public static int indexOfTeam(final String teamName) {
        if (teamName == "Australia") {
            return 0;
        }
        if (teamName == "England") {
            return 1;
        }
        if (teamName == "India") {
            return 2;
        }
        if (teamName == "NewZealand") {
            return 3;
        }
        if (teamName == "Pakistan") {
            return 4;
        }
        if (teamName == "SouthAfrica") {
            return 5;
        }
        if (teamName == "SriLanka") {
            return 6;
        }
        if (teamName == "WestIndies") {
            return 7;
        }
        return -1;
    }
    
    public final int tossCoin() {
        // Draws 0 or 1.
        final int winner = new Random().nextInt(2);
        tossResult = winner;
        if (winner == MatchSetup.tossWinnerIndex) { // the home team won the toss,
            this.tossWinner = this.homeTeam;               // else the away team won it and picks at random.
        }
        else {
            this.tossWinner = this.awayTeam;
            // A draw of 0 makes the away team bat; otherwise it bowls and the home team bats.
            if (new Random().nextInt(2) == 0) {
                this.tossChoice = "Batting";
                this.battingTeam = this.awayTeam;
                this.bowlingTeam = this.homeTeam;
                // battingSide is the side batting now and bowlingSide the side bowling.
                this.battingSide = this.awayTeam;
                this.bowlingSide = this.homeTeam;
            }
            else {
                this.tossChoice = "Balling";
                this.battingTeam = this.homeTeam;
                this.bowlingTeam = this.awayTeam;
                this.battingSide = this.homeTeam;
                this.bowlingSide = this.awayTeam;
            }
        }
        // Only the away-win branch sets the choice and sides; after a home win they keep their
        // earlier values until set through the setters.
        System.out.println(new StringBuffer().append("toss winning team ").append(this.tossWinner).toString());
        // Returns the raw draw, not the winning team's index.
        return winner;
    }

	public final String getHomeTeam() {
			return this.homeTeam;
		}

	public final void setHomeTeam(String teamName) {
			this.homeTeam = teamName;
		}	
	public final void updateHomeBatting() {
		// Reference comparison: true only when the batting side is the same String object as the home
		// team.
		if (this.homeTeam == this.battingSide) {
			this.homeBatting = true;
		}
		else
		{
			this.homeBatting = false;
		}
	}
	public final boolean isHomeBatting() {
		return this.homeBatting;
	}

	public final void setAwayTeam(String teamName) {
		this.awayTeam = teamName;
	}

	public final String getAwayTeam() {
		return this.awayTeam;
	}	

	/**
	 * Writes the static field, so the change applies to every MatchSetup.
	 */
	public final void setTossWinnerIndex(int indexOfTeam) {
		MatchSetup.tossWinnerIndex = indexOfTeam;
	}	
	public final void setOvers(int over) {
		this.overs = over;
	}
	public final int getOvers() {
		return this.overs;
	}

	public final void setBattingTeam(String teamName) {
		this.battingTeam = teamName;
	}

	public final String getBattingTeam() {
		return this.battingTeam;

	}
	public final void setBowlingTeam(String teamName) {
		this.bowlingTeam = teamName;
	}

	public final String getBowlingTeam() {
		return this.bowlingTeam;
	}	
	public static int getTossResult() {
		return tossResult;

	}
	
	public final String getTossWinner() {
			return this.tossWinner;
		}
	public final void setWinner(final String teamName) {
		this.winner = teamName;
	}	
	public final void setBattingSide(final String teamName) {
		this.battingSide = teamName;
	}	
	public final void setBowlingSide(final String teamName) {
		this.bowlingSide = teamName;
	}	
	public final String getTossChoice() {
		return this.tossChoice;
	}	
	public final void createFirstInnings() {
		this.firstInnings  = new PlayerData();
	}	
	public final void createSecondInnings() {
		this.secondInnings  = new PlayerData();
	}	
	public final PlayerData getFirstInnings() {
		return this.firstInnings;
	}	
	public final PlayerData getSecondInnings() {
		return this.secondInnings;
	}
	public final int getStage() {
		return this.stage;
	}	
	public final void setStage(int state) {
		this.stage=state;
	}	
	public final String getWinner() {
		return this.winner;
	}	
	public final String getBattingSide() {
		return this.battingSide;
	}	
	public final String getBowlingSide() {
		return this.bowlingSide;
	}	
	
}
