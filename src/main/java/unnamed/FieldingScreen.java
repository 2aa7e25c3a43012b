/*
 * Animates the fielding sequence after a delivery on a field larger than the screen: the
 * constructor stacks batter, runner, eleven fielders, ball and field in one LayerManager, reset()
 * seeds a play from pitch.getLastBall() and pitch.getLastOutcome(), and update() advances one
 * frame per call for paint() to draw. update() is a state machine over shared flags: the ball
 * eases toward a stop point or, for outcome 6, replays a fixed path; once it stops, the nearest
 * fielder walks to it; a fielder touch sends the ball back toward a point above the field centre.
 * Meanwhile batter and runner shuttle between ends while ballMoving or ballCaught allow it, with
 * bounces counting completed swaps. reset() must run before update(), since it fills the start
 * time and the first stepX and stepY; timedOut, ballCaught and bounces are public fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public final class FieldingScreen extends GameView {
	/**
	 * reset() makes this true whenever the batting side is not the home team; with bounces at 0 it
	 * lets batter and runner start a run.
	 */
	private boolean ballMoving = false;
	/**
	 * Set by reset(); update() raises timedOut once 10,000 ms have passed since it, without
	 * stopping the animation.
	 */
	private long startTime;
	private boolean ballInPlay;
	private int travelDistance;
	/**
	 * Divisor for stepTowardsX/Y and for reset()'s first steps, so each move covers a tenth of the
	 * remaining gap.
	 */
	private int stepSize = 10;
	private int ballStartX = 0;
	private int ballStartY = 0;
	private boolean readyToPitch = true;
	/**
	 * -1 until a fielder reaches the ball, then 1 if that fielder is nearer the point below the
	 * field centre, otherwise 0.
	 */
	private int targetSide = -1;
	private int pathIndex;
	private Sprite fieldSprite;
	private Sprite ballSprite;
	private LayerManager layers;
	private PitchLayout pitch;
	/**
	 * Time of the last fielder touch; the ball waits 500 ms after it before being returned.
	 */
	private long lastHitTime;
	private MatchSetup match;
	private int ballX;
	private int ballY;
	private int stepX;
	private int stepY;
	private int velocityX;
	private int velocityY;
	/**
	 * Chosen once per stop by the scan in update(); because that scan compares with <=, ties go to
	 * the later index.
	 */
	private int nearestFielder;
	
	private Vector fielders;
	private int frameCount = 0;
	private int viewX;
	private int viewY;
	/**
	 * Set by update() after 10 s, at the end of a fixed path, after a boundary run, or when a
	 * returned ball stops.
	 */
	public boolean timedOut;
	/**
	 * Set by reset() when the outcome is 6; update() then replays ballPaths instead of easing the
	 * ball, and isAnimating() reports true.
	 */
	private boolean batterOut;
	/**
	 * Set on a fielder touch; from then on update() returns early unless the chasing branch is due
	 * to move the ball.
	 */
	private boolean caught;
	private boolean chasing;
	/**
	 * Set once an outcome-4 ball is 180 px from the centre point; it blocks further bounces
	 * increments and makes the next frame set timedOut.
	 */
	private boolean runnerDone;
	private boolean pathReady;
	/**
	 * When true and bounces is at most 3, update() runs the batter and runner shuttle; update()
	 * clears it after each swap.
	 */
	public boolean ballCaught;
	private Sprite batterSprite;
	private Sprite runnerSprite;
	private int speedX; 
	private int speedY;
	private int diffX;
	private int diffY;
	/**
	 * Incremented on each completed swap unless batterOut or runnerDone; update() sets it to 4 for
	 * a boundary and 6 at the end of a fixed path, both above the shuttle limits of 0 and 3, so no
	 * further runs start.
	 */
	public int bounces;
	private MovingSprite currentFielder;
	// starting positions
	private int fielderStarts[][] = {{80,116},{41,187},{60,260},{130,320},{280,314},{346,251},
			{256,81}, {200,159}, {196,255}, {283,234}, {353,112}};
	/* ball trajectories */
	private int[][][] ballPaths = {{
	{201,181},{186,172},{177,168},{170,165},{160,160},{151,156},{139,153},{126,149},{113,146},{99,144},{85,143},{71,143},{61,142},{48,143},{37,144},{26,144},{26,144}	}, 
    { {201,181},{186,172},{177,168},{170,165},{160,160},{151,156},{139,153},{126,149},{113,146},{99,144},{85,143},{71,143},{61,142},{48,143},{37,144},{26,144},{26,144}	}, 
    { {201,181},{211,176},{215,173},{218,170},{231,161},{238,154},{246,147},{252,142},{260,135},{269,120},{274,110},{278,102},{281,94},{285,83},{289,72},{293,62},{293,62}	}, 
    {{201,181},{190,180},{183,180},{174,180},{164,179},{155,180},{146,180},{138,179},{128,180},{116,179},{128,180},{116,179},{103,180},{88,183},{73,187},{64,190},{50,198},{34,206},{17,214}	}, 
    {{201,181},{186,172},{177,168},{170,165},{160,160},{151,156},{139,153},{126,149},{113,146},{99,144},{85,143},{71,143},{61,142},{48,143},{37,144},{26,144},{26,144}}, 
    {{200,178},{210,174},{221,168},{231,165},{244,161},{256,158},{268,155},{279,153},{292,151},{302,150},{316,148},{328,148},{347,151},{361,152},{375,154},{389,156},{399,163}	}, 
    {{200,178},{187,180},{200,178},{187,180},{177,184},{163,190},{151,197},{138,205},{126,213},{117,221},{103,233},{95,242},{85,255},{71,270},{63,280},{54,292},{50,303}	}, 
    {{201,181},{196,210},{194,224},{192,238},{190,250},{189,263},{189,273},{189,283},{190,294},{191,304},{193,313},{194,323},{194,329},{195,337},{197,350},{200,360},{200,360}	}, 
    {{201,181},{207,197},{215,207},{228,223},{237,235},{246,244},{264,257},{274,268},{285,273},{298,280},{310,287},{321,293},{333,297},{342,302},{352,302},{352,302},{352,302}	},};
	
	/* stopping locations for ball */
	private int[][][] targetPositions = { {{150,169},{107, 160},{60,152},{17,144},{17,144},{17,144}	}, 
	{{230,140},{251, 116},{271, 188},{290, 63},{290, 63},{290, 63}	}, 
	{{250,150},{290, 132},{325,113},{348,102},{348,102},{348,102}	}, 
	{{140,190},{103,197},{48,207},{6,216},{6,216},{6,216}	}, 
	{{140,190},{103,197},{48,207},{6,216},{6,216},{6,216}	}, 
	{{250,171},{297,168},{341,167},{386,165},{386,165},{386,165}	}, 
	{{152,214},{112, 245},{82,276},{50,304},{50,304},{50,304}	},
	{{200,253},{200, 298},{194,341},{200,360},{200,360},{200,360}	}, 
	{{245,217},{286,250},{322,280},{350,301},{350,301},{350,301}	}, 
	{{245,217},{286,250},{322,280},{350,301},{350,301},{350,301}	}, };

	public FieldingScreen(AssetLoader assets, int w, int h, PitchLayout pitch, MatchSetup match) {
		super();
		this.width = w;
		this.height = h;
		this.assets = assets;
		this.pitch = pitch;
		this.match = match;
		layers = null;
		batterSprite = null;
		runnerSprite = null;
		fieldSprite = null;
		fielders = null;
		ballSprite = null;
		currentFielder = null;		
		// Batter and runner share the batting side's swatch; the eleven fielders use the bowling
		// side's swatch (batAndRun).
		Image color = this.assets.getColorSwatch(MatchSetup.indexOfTeam(this.match.getBattingSide()));
		Image batAndRun = this.assets.getColorSwatch(MatchSetup.indexOfTeam(this.match.getBowlingSide()));
		batterSprite = new Sprite(color);		
		runnerSprite = new Sprite(color);
		fieldSprite = new Sprite(this.assets.topBar,this.assets.topBar.getWidth(),
				this.assets.topBar.getHeight());
		fielders = new Vector();
		ballSprite = new Sprite(this.assets.ball,this.assets.ball.getWidth(),this.assets.ball.getHeight());
		layers = new LayerManager();
		// Starts with the field centred; updateView() later follows the ball.
		layers.setViewWindow(fieldSprite.getWidth()/2-this.width/2, fieldSprite.getHeight()/2
				-this.height/2, this.width, this.height);
		// LayerManager draws index 0 on top, so this order puts batter and runner over the
		// fielders, the ball under them, and the field sprite behind everything.
		layers.append(batterSprite);
		layers.append(runnerSprite);
		for (int i=0; i<11; i++) {
			currentFielder = new MovingSprite(new Sprite(batAndRun,batAndRun.getWidth(),
					batAndRun.getHeight()),this.width,this.height);
			currentFielder.setPosition(fielderStarts[i][0],
					fielderStarts[i][1]);
			fielders.addElement(currentFielder);
			layers.append(currentFielder);
		}
		layers.append(ballSprite);
	    layers.append(fieldSprite);
	}

	/**
	 * Must run before each delivery's frames: pitch.getLastBall() picks the row of targetPositions
	 * (and of ballPaths for outcome 6) and pitch.getLastOutcome(), 1 to 6, picks the column minus
	 * one; values outside those arrays throw ArrayIndexOutOfBoundsException.
	 */
	public final void reset() {
		if (match.getBattingSide() == match.getHomeTeam()) {
			ballMoving = false;
		}
		else {
			ballMoving = true;
		}		
		startTime = System.currentTimeMillis();
		bounces = 0;
		ballInPlay = true;
		readyToPitch = true;
		targetSide = -1;
		ballCaught = false;
		runnerDone = false;
		pathReady = false;
		batterOut = false;
		caught = false;
		chasing = false;
		pathIndex = 0;
		frameCount = 0;
		// Batter starts 30 px above the field centre and runner 30 px below, 5 px to either side;
		// the shuttle in update() moves them 2 px per frame.
		batterSprite.setPosition(fieldSprite.getWidth()/2-5, fieldSprite.getHeight()/2-30);
		runnerSprite.setPosition(fieldSprite.getWidth()/2+5,fieldSprite.getHeight()/2+30-
				runnerSprite.getHeight());
		ballSprite.setPosition(fieldSprite.getWidth()/2-ballSprite.getWidth(), fieldSprite.getHeight()/2-25);
		ballStartX = ballSprite.getX();
		ballStartY = ballSprite.getY();
		travelDistance = distance(ballSprite.getX(),
				ballSprite.getY(),
				targetPositions[pitch.getLastBall()] [pitch.getLastOutcome()-1][0],
				targetPositions[pitch.getLastBall()] [pitch.getLastOutcome()-1][1]);
		// First per-frame step is a tenth of the gap, truncated toward zero: a gap of -125 px
		// gives -12. For outcome 4 update() never recomputes it, so that ball moves at this
		// constant velocity.
		stepX = (targetPositions[pitch.getLastBall()] [pitch.getLastOutcome()-1][0] - ballStartX)/stepSize;
		stepY = (targetPositions[pitch.getLastBall()] [pitch.getLastOutcome()-1][1] - ballStartY)/stepSize;
		ballY = ballSprite.getY();
		ballX = ballSprite.getX();
		// Fielders return to their starting spots for every delivery.
		for (int i=0; i<11; i++) {
		    currentFielder = (MovingSprite)fielders.elementAt(i);
			currentFielder.setPosition(fielderStarts[i][0], fielderStarts[i][1]);
			currentFielder.moving = true;			
		}
		if (pitch.getLastOutcome() == 6) {
			batterOut = true; 
		}
		updateView();		
	}

	public final void onResize(int w, int h) {
		super.setSize(w, h);
		this.width = w;
		this.height = h;
	}
	
	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0,0,width,height);
		layers.paint(g,0,0);
		g.drawImage(assets.cricketPro,0,0,Graphics.TOP | Graphics.LEFT);
		g.drawImage(assets.cricketLogo,width-assets.cricketLogo.getWidth(),0,Graphics.TOP | Graphics.LEFT);
	}


	/**
	 * Called once per frame. After the shuttle step, one ball branch runs: the delayed return, the
	 * frozen caught state and the fixed path each return early, while the easing ball, the
	 * finished boundary and the fielder chase fall through to the fielder loop at the end.
	 */
	public final void update() {
		if ((System.currentTimeMillis() - startTime) >= 10000) {
			timedOut = true; // 10 second timeout
		}
		
	// Batter moves down and runner up 2 px per frame until the batter reaches 25 px below centre
	// minus its height; exchanging their positions then puts the batter back at the upper end, so
	// the next frame starts another run.
	if ((ballMoving && bounces <= 0)) {
			if (batterSprite.getY() < ((fieldSprite.getHeight()/2)+25-batterSprite.getHeight()) ) { 
				// batter and runner move toward each other
				batterSprite.setPosition(batterSprite.getX(),batterSprite.getY()+2);
				runnerSprite.setPosition(runnerSprite.getX(), runnerSprite.getY()-2);
				readyToPitch = false;
			}
			else {
				// With ballMoving only one run completes, because this increment takes bounces
				// from 0 to 1 and the branch needs bounces <= 0.
				if (!batterOut && (!runnerDone)) {				
					bounces++;	
				}
				int tempX = batterSprite.getX();
				int tempY = batterSprite.getY();
				batterSprite.setPosition(runnerSprite.getX(), runnerSprite.getY());
				runnerSprite.setPosition(tempX, tempY);
				ballCaught = false;
				readyToPitch = true;
			}
		}
	
	else if (ballCaught && bounces <= 3) {
		if (batterSprite.getY() < (((fieldSprite.getHeight()/2)+25))-
				batterSprite.getHeight() ) { 
			// batter and runner move toward each other
			batterSprite.setPosition(batterSprite.getX(),batterSprite.getY()+2);
			runnerSprite.setPosition(runnerSprite.getX(), runnerSprite.getY()-2);
			readyToPitch = false;
		}
		else {
			if (!batterOut && (!runnerDone)) {			
				bounces++;
				
			}
			int tempX = batterSprite.getX();
			int tempY = batterSprite.getY();
			batterSprite.setPosition(runnerSprite.getX(), runnerSprite.getY());
			runnerSprite.setPosition(tempX, tempY);
			ballCaught = false;
			readyToPitch = true;
		}
	}

	// Ball position before this frame's move, handed to moveTowards in the fielder loop.
	int ballX1 = ballX;
	int ballY1 = ballY;

	// After a touch the ball sits still for 500 ms, while the caught branch below returns, then
	// eases toward 25 px above the field centre; once it stops moving the play is over.
	if (chasing && ((System.currentTimeMillis() - lastHitTime) >= 500)) {

		if (ballInPlay) {

			stepX = stepTowardsX(ballX,(fieldSprite.getWidth()/2));
			stepY = stepTowardsY(ballY, (fieldSprite.getHeight()/2)-25);

			ballX += stepX;
			ballY += stepY;

			frameCount++;
			setBallPosition(ballX, ballY);
			updateView();
		}
		else {
			timedOut = true;
		}
		return;
	}
	else if (caught) {
		return;
	}
	else if (batterOut) {
		// animate ball according to pre-defined trajectory
		ballX = ballPaths[pitch.getLastBall()] [pathIndex][0];
		ballY = ballPaths[pitch.getLastBall()] [pathIndex][1];
		setBallPosition(ballX, ballY);
		updateView();
		if (pathIndex < (ballPaths[pitch.getLastBall()].length - 1) ) 
			pathIndex++;
		else {
			timedOut = true;
			bounces = 6;
		}

		return;
		}
	
	else if (ballInPlay) {
			// Measured from the ball to 25 px above centre; only the boundary test below reads it.
			travelDistance = distance(ballSprite.getX(), ballSprite.getY(), (fieldSprite.getWidth()/2),
					(fieldSprite.getHeight()/2)-25);			
			
			// Outcome 4 keeps reset()'s constant step; other outcomes re-aim each frame so the
			// ball eases into its stop point.
			if (pitch.getLastOutcome() != 4) {
				// set ball movement
				stepX = stepTowardsX(ballX,targetPositions[pitch.getLastBall()] [pitch.getLastOutcome()-1][0]);
				stepY = stepTowardsY(ballY, targetPositions[pitch.getLastBall()] [pitch.getLastOutcome()-1][1]);	
			}

			ballX += stepX;
			ballY += stepY;

			frameCount++;
			setBallPosition(ballX, ballY);
			updateView();
			// A boundary ball 180 px or more from that point ends the run with bounces 4 and the
			// ball treated as stopped.
			if ((travelDistance >= 180) && (pitch.getLastOutcome() == 4)) {
				runnerDone = true;
				bounces = 4;
				ballInPlay = false;
			}
		}

		else if (runnerDone) {
				timedOut = true;
		}

		// ball has stopped: the nearest fielder chases it
		else {
			int myDistance; 

			if (!pathReady) {
				// find nearest fielder
				int ballX = ballSprite.getX();
				int ballY = ballSprite.getY();
				myDistance = 0;
				// The first fielder seeds myDistance; the <= test lets later fielders take ties.
				for (int i=0; i<fielders.size(); i++) {
					currentFielder = (MovingSprite)fielders.elementAt(i);
					if (i == 0)
						myDistance = (int)Math.sqrt((currentFielder.getX()-ballX)*
								(currentFielder.getX() - ballX) + (currentFielder.getY()-
										ballY)*(currentFielder.getY()-ballY));
									
					if ( (int)Math.sqrt((currentFielder.getX()-ballX)*
							(currentFielder.getX() - ballX) + (currentFielder.getY()-
									ballY)*(currentFielder.getY()-ballY)) <= myDistance) {
						myDistance = (int)Math.sqrt((currentFielder.getX()-ballX)*
								(currentFielder.getX() - ballX) + (currentFielder.getY()-
										ballY)*(currentFielder.getY()-ballY));
						nearestFielder = i;
					}
				}
				currentFielder = (MovingSprite)fielders.elementAt(nearestFielder);
				
				// ball moves from current place to nearest fielder			
				diffX = Math.abs(currentFielder.getX() - ballSprite.getX());
				diffY = Math.abs(currentFielder.getY() - ballSprite.getY());
				speedX = 0;
				speedY = 0;
				if (diffX <= diffY) {
					speedX = diffX/2;
					// Clamped to 1 so the division on the next line cannot divide by zero.
					if (speedX <= 0) { 
						speedX = 1;
					}

					speedY = diffY/speedX;
					velocityX = speedX == 0 ? 0 : (this.ballSprite.getX() - currentFielder.getX())/speedX;
					if (currentFielder.getY() - ballSprite.getY() <= 0) 
						velocityY = speedY;
					else 
						velocityY = -speedY;
				}
				else {
					speedY = diffY/2;
					if (speedY <= 0) { 
						speedY = 1;
					}
					speedX = diffX/speedY;
					velocityY = speedY == 0 ? 0 : (this.ballSprite.getY() - currentFielder.getY())/speedY;
					if (currentFielder.getX() - ballSprite.getX() <= 0) {
						velocityX = speedX;
					}
					else {
						velocityX = -speedX;
					}
				}	
				pathReady = true;	
			}
			
			
			System.out.println("MOVE FIELDER TOWARDS BALL");
			// at this point unit movements are calculated
			currentFielder = (MovingSprite)fielders.elementAt(nearestFielder);
			// The nearest fielder reaches the ball on a pixel-level collision or when sprite
			// origins are within 15 px.
			if ((currentFielder.collidesWith(ballSprite,true)) ||
				(distance(ballSprite.getX(),
				ballSprite.getY(),
				currentFielder.getX(),
				currentFielder.getY()) <=  (15))) {
				caught = true;
				chasing = true;
				frameCount = 0;
				ballInPlay = true;
				lastHitTime = System.currentTimeMillis();
				// Candidate return points 25 px above and below the field centre; targetSide
				// becomes 1 only when the lower one is strictly nearer, so ties give 0.
				int targetX1 = (fieldSprite.getWidth()/2);
				int targetY1 = (fieldSprite.getHeight()/2)-25;
				int targetX2 = (fieldSprite.getWidth()/2);
				int targetY2 = (fieldSprite.getHeight()/2)+25;
				// ball goes in nearest direction
				if (distance(currentFielder.getX(),
						currentFielder.getY(),
						targetX2,
						targetY2) 
						< distance(currentFielder.getX(),
								currentFielder.getY(),
								targetX1,
								targetY1)) {
					targetSide = 1;
				}
				else {
					targetSide = 0;
				}
				frameCount = 0;
			}
			frameCount++;	
			
			// The fielder closes a tenth of the gap per frame and stops on an axis within 9 px; 9
			// px on both axes is about 12 px, inside the 15 px reach test above, so the catch
			// still triggers.
			velocityX = stepTowardsX(currentFielder.getX(), ballSprite.getX());
			velocityY = stepTowardsY(currentFielder.getY(), ballSprite.getY());
			// move towards ball, unit by unit
			currentFielder.setPositionSafe(currentFielder.getX() + velocityX,
					currentFielder.getY() + velocityY);				
		}
	
			// The first fielder in list order touching the ball claims it; fielders after it skip
			// their move this frame. This test uses points 30 px from centre rather than 25.
			for (int i=0; i<fielders.size(); i++) {
				currentFielder = (MovingSprite)fielders.elementAt(i);
				if (currentFielder.collidesWith(ballSprite,true)) {	

					lastHitTime = System.currentTimeMillis();
					caught = true;
					chasing = true;
					frameCount = 0;
					ballInPlay = true;
					int targetX2 = (fieldSprite.getWidth()/2);
					int targetY2 = (fieldSprite.getHeight()/2)-30;
					int targetX3 = (fieldSprite.getWidth()/2);
					int targetY3 = (fieldSprite.getHeight()/2)+30;					
                    
					// ball goes in nearest direction
					if (distance(currentFielder.getX(),
							currentFielder.getY(), targetX3, targetY3) <
							distance(currentFielder.getX(), currentFielder.getY(),
									targetX2,targetY2)) {
						targetX2 = targetX3;
						targetY2 = targetY3;
						targetSide = 1;
					}
					else {
						targetSide = 0;				
					}
					stepX = pitch.unitsBetween(ballSprite.getX(),targetX2);
					stepY = pitch.unitsBetweenRaw(ballSprite.getY(),targetY2);
					frameCount = 0;
					break;
				}
				// Fielders that did not touch the ball move using its current and previous
				// positions.
				currentFielder.moveTowards(ballSprite.getX(), ballSprite.getY(), ballX1, ballY1);
			}
		}

	/**
	 * ballInPlay is how update() learns the ball has stopped: a frame whose requested position
	 * equals the current one, as when both steps are 0, clears it.
	 */
	private void setBallPosition(int x, int y) {
		int oldX = ballSprite.getX();
		int oldY = ballSprite.getY();
		ballSprite.setPosition(x, y);
		if (oldX == ballSprite.getX() && ballSprite.getY() == oldY) {
			ballInPlay = false;
		}
		else {
			ballInPlay = true;
		}
	}

	/*return one unit's worth of x movement (pixels) */
	private int stepTowardsX(int current, int target) {
		// For a gap of 10 or more the step is gap/10, truncated toward zero; below that both inner
		// branches give remainder/10, which is 0. Example: 95 gives 9, then 86 gives 8, and the
		// mover halts 9 px short on that axis.
		return (0 == (target-current)/stepSize) ? 
				(target-current)%stepSize > 0 ? (target-current)%stepSize/10 : (target-current)%stepSize/10 : (target-current)/stepSize;
	}

	/*return one unit's worth of y movement (pixels) */
	private int stepTowardsY(int current, int target) {
		// Same rule as stepTowardsX, on the y axis.
		return (0 == (target-current)/stepSize) ? 
				(target-current)%stepSize > 0 ? (target-current)%stepSize /10 : (target-current)%stepSize/10 : (target-current)/stepSize;
	}

	/**
	 * Euclidean distance truncated to int: (0,0) to (3,4) gives 5.
	 */
	private static int distance(int x1, int y1, int x2, int y2) {
		return (int)Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
	}
	
	public final boolean isAnimating() {
		// readyToPitch is false while batter and runner are mid-run and true when they stand at
		// their ends; after an out or a finished boundary the result is always true.
		if (!batterOut && !runnerDone) 
			return readyToPitch;
		else
			return true;		
	}
	
	/**
	 * Update the map viewport around the ball's position.
	 */
	private void updateView() {
		// Clamps the view onto the field: a 400 px field on a 240 px screen leaves 160 px of
		// slack, so a ball at x 50 gives 0 and at x 300 gives 160. If the screen is wider, the
		// window starts at half the negative slack, for example -20 for a 200 px field on 240 px,
		// which centres the field.
		int centerX = ballSprite.getX();
		int centerY = ballSprite.getY();		
		int freeSpaceHorizontal = fieldSprite.getWidth() - this.width;
		if (freeSpaceHorizontal > 0) {
			this.viewX = Math.max(Math.min(centerX - this.width / 2,
					freeSpaceHorizontal), 0);
		} else {
			this.viewX = freeSpaceHorizontal / 2;
		}
		int freeSpaceVertical = fieldSprite.getHeight() - this.height;
		if (freeSpaceVertical > 0) {
			this.viewY = Math.max(Math.min(centerY - this.height / 2,
					freeSpaceVertical), 0);
		} else {
			this.viewY = freeSpaceVertical / 2;
		}		
		this.layers.setViewWindow(viewX, viewY, freeSpaceHorizontal > 0 ?
				this.width : fieldSprite.getWidth() - viewX, freeSpaceVertical > 0 ?
						this.height : fieldSprite.getHeight() - viewY);
	}
	
}
