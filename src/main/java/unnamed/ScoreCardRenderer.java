/*
 * Paints a full-screen scorecard from the shared MatchSetup on every paint call. The order is
 * background layers, then a heading line with a team code and a result or target, then a column
 * header strip, then one strip per entry in the current innings list, then a total line. Column
 * positions come from measuring the header labels with the bitmap font. Each row measures the same
 * labels, so values line up under their headings at any font size. The view field picks the
 * batting (1) or bowling (2) layout; any other value draws only the background, the yellow strip
 * and the total line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the current innings card. View 1 lists batting rows for the batting side; view 2 lists
 * bowling rows for the bowling side. Both end with a total line.
 */
public final class ScoreCardRenderer {
	private MatchSetup match;
	private BitmapFont font;
	private int width , height;
	private AssetLoader images;
	public int view = 1;
	public ScoreCardRenderer(MatchSetup match,BitmapFont font,int width , int height,AssetLoader images ){
		
		this.match = match;
		this.font = font;
		this.width = width;
		this.height = height;
		this.images = images;
	}


	public final void paint(Graphics g){
		// x moves right across the heading and columns; stripX stays at the left edge of the
		// centered strip.
		int x = this.width/2 - images.blueStrip.getWidth()/2;
		int stripX = this.width/2 - images.blueStrip.getWidth()/2; 
		g.setColor(0x000000);
		g.fillRect(0,0,width,height);
		//drawing bg image
		g.drawImage(images.title,this.width/2,this.height/2,Graphics.HCENTER|Graphics.VCENTER);
		
		// Tiles are centered on multiples of the strip height, so the first tile is half above the
		// top. Example: a 40 px strip on a 320 px screen draws tiles for i = 0 to 8.
		for(int i = 0 ; i*images.hudStrip.getHeight()<=height; i++){
			g.drawImage(images.hudStrip,this.width/2,i*images.hudStrip.getHeight() , Graphics.HCENTER|Graphics.VCENTER );
		}
		
		g.drawImage(images.topBar,this.width/2,0,Graphics.TOP|Graphics.HCENTER);
		
		int teamNameY = 0;
		teamNameY += images.topBar.getHeight();
		// Strips are drawn one pixel above the text baseline so the text sits inside them.
		g.drawImage(images.yellowStrip,x,teamNameY-1,Graphics.TOP|Graphics.LEFT);
		
		if(this.view==1){
		int teamIndex = MatchSetup.indexOfTeam(this.match.getBattingSide());
		String flagName = images.getCountryCode(teamIndex);
		font.drawText(flagName,x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		
		x += font.measureText(flagName)+10;
		
		// A result longer than one character takes the place of the target.
		if(this.match.result!=null && this.match.result.length()>1){
			font.drawText(this.match.result,x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		}
		else{
			// With no result yet, the target is shown only when it is non-zero.
			if(this.match.target!=0){
				flagName="Target - "+match.target;
				font.drawText(flagName,x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			}
		}
		
		teamNameY += font.lineHeight;
		g.drawImage(images.blueStrip,stripX,teamNameY-1,Graphics.TOP|Graphics.LEFT);
		
		font.drawText("Player Name",stripX,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		
		// Example: if "Player Name" measures 70 px, the Status column starts at stripX + 85.
		x = stripX + font.measureText("Player Name")+15;
		
		font.drawText("Status",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("Status")+15;
		
		font.drawText("B",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("B")+10;
	
		font.drawText("R",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("R")+10;
		
		font.drawText("4",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("4")+10;
		
		font.drawText("6",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		
		// Every item is cast to PlayerScore, so the innings list must hold only PlayerScore
		// objects.
		for (int i = 0; i < match.currentInnings.getItems().size(); i++)
		{
			teamNameY += font.lineHeight;
			x = this.width/2 - images.blueStrip.getWidth()/2;
			g.drawImage(images.redStrip,x,teamNameY-1,Graphics.TOP|Graphics.LEFT);
			PlayerScore ps=(PlayerScore) this.match.currentInnings.getItems().elementAt(i);
			// The empty-string concatenation turns a null name into the text "null"; only status
			// and overs get a "-" for null.
			font.drawText(""+ps.getPlayerName(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("Player Name")+15;
			if(ps.getStatus()==null){
				font.drawText("-",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			}
			else{
				font.drawText(""+ps.getStatus(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			}
			x += font.measureText("Status")+15;
			
			font.drawText(""+ps.getBallsFaced(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("B")+10;
		
			font.drawText(""+ps.getRuns(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("R")+10;
			
			font.drawText(""+ps.getFours(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("4")+10;
			
			font.drawText(""+ps.getSixes(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			
		}
	}else if(this.view==2){
		
		int teamIndex = MatchSetup.indexOfTeam(this.match.getBowlingSide());
		String flagName = images.getCountryCode(teamIndex);
		font.drawText(flagName,x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		
		x += font.measureText(flagName)+10;
		
		if(this.match.result!=null && this.match.result.length()>1){
			font.drawText(this.match.result,x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		}
		
		// Two line heights: the bowling card leaves blank the line where the batting card shows
		// the header strip after the target.
		teamNameY += 2*font.lineHeight;
		g.drawImage(images.blueStrip,stripX,teamNameY-1,Graphics.TOP|Graphics.LEFT);
		
		font.drawText("Bowler Name",stripX,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		
		x = stripX + font.measureText("Bowler Name")+15;
		
		font.drawText("Over",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("Over")+10;
		
		font.drawText("Run",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("Run")+10;
	
		font.drawText("WK",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("WK")+10;
		
		font.drawText("WD",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		
		for (int i = 0; i < match.currentInnings.getItems().size(); i++)
		{
			
			teamNameY += font.lineHeight;
			x = this.width/2 - images.blueStrip.getWidth()/2;
			g.drawImage(images.redStrip,x,teamNameY-1,Graphics.TOP|Graphics.LEFT);
			
			x= stripX;
			PlayerScore ps=(PlayerScore) this.match.currentInnings.getItems().elementAt(i);
			
			font.drawText(""+ps.getBowlerName(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("Bowler Name")+15;
			if(ps.getOversText()==null){
				font.drawText("-",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			}
			else{
				font.drawText(""+ps.getOversText(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			}
			x += font.measureText("Over")+10;
			
			font.drawText(""+ps.getRunsConceded(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("Run")+10;
		
			font.drawText(""+ps.getWickets(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("WK")+10;
			
			font.drawText(""+0,x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
			x += font.measureText("WD")+10;
		}
	}
		// The total shows runs/wickets, such as 87/3, and at mid-screen overs.balls, such as 4.3
		// for 4 overs and 3 balls.
		teamNameY += font.lineHeight;
		x = this.width/2 - images.blueStrip.getWidth()/2;
		g.drawImage(images.blueStrip,x,teamNameY-1,Graphics.TOP|Graphics.LEFT);
		
		font.drawText("Total",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("Total")+10;
	
		font.drawText(""+match.currentInnings.getRuns()+"/"+match.currentInnings.getWickets(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x = width/2;
		font.drawText("Over",x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
		x += font.measureText("Overr")+10;
	
		font.drawText(""+match.currentInnings.getOvers()+"."+match.currentInnings.getBalls(),x,teamNameY,g,Graphics.TOP|Graphics.LEFT);
	}
}
