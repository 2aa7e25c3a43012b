/*
 * Runs one cricket match screen as a numbered state machine. enterState clears the previous
 * state's sprites through resetSprites and lays out the new ones; updateFrame advances the current
 * state by one tick and steps every visible animation; paint draws according to gameState and
 * which side the player is on. Input and time both arrive through handleKey, which onPointer feeds
 * by turning taps into number keys, and every handleKey call ends with one updateFrame tick. A
 * delivery runs through run-up, field scroll, target pick, ball path with a hit window, ball
 * flight and running, and then finishBall books runs, wickets and overs into the current innings.
 * startInnings must run before handleKey or paint because it builds the field, the innings data
 * and the sprite table that they read.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Relies on fields inherited from GameView (overlay, sound, assets, width, height, screenWidth and
 * font); the constructor overwrites several of them with its own arguments.
 */
public final class CricketGame extends GameView {
	/**
	 * Flipped by toggleAnimTile on every paint of the field states, so the animated pitch tile
	 * alternates between two tile images.
	 */
	private boolean toggle;


	/**
	 * Set from state 31 until startInnings ends, while the sprite table is null and being rebuilt;
	 * paint returns at once while it is true.
	 */
	public static boolean busy = false;

	/**
	 * When true, handleKey and onPointer ignore all input and paint draws the overlay's paused
	 * view with the headCoin image in place of the pause button; being static, it is shared with
	 * code outside this instance.
	 */
	public static boolean finished = false;
	/**
	 * Last number (1 to 9) that onPointer derived from a tap; finishBall sets it back to -1, which
	 * onPointer's switch sends to its default, key 5.
	 */
	private static int lastKey = -1;
	/**
	 * Pixel offset added to the shot sprite's position for the chosen shot; handleKey sets it
	 * together with hitWindow and shotDuration.
	 */
	private int shotOffsetX;

	private int shotOffsetY;

	/**
	 * onPointer ignores taps with x beyond touchLimitX and y beyond touchLimitY, the bottom-right
	 * 50-pixel corner where paint draws the pause image; the constructor derives both limits from
	 * the given size and onResize from the splash image size.
	 */
	private int touchLimitY;

	private int touchLimitX;
	/**
	 * Computer shot choices when the player bowls: the row is shotRow from selectPath (0 to 9) and
	 * the column comes from rng.nextInt(5), 0 to 4. Every entry is a shot number 0 to 8, each
	 * handled by the shot switch in handleKey.
	 */
	private int[][] shotTableA = {
	        {7, 5, 1, 7, 4, 8},
	        {3, 3, 0, 1, 3, 6},
	        {8, 2, 4, 5, 1, 7},
	        {1, 3, 5, 6, 6, 0},
	        {5, 2, 4, 1, 7, 8},
	        {0, 3, 1, 3, 5, 6},
		    {1, 2, 4, 5, 6, 7},
			{0, 1, 3, 3, 7, 7},
			{5, 3,5,5,3,1},
			{1, 0, 3, 8, 3, 0}
		};
		/**
		 * Used in place of shotTableA when the toss winner's team index is not 1, 2, 4 or 5; rows
		 * mean the same, but the column comes from rng.nextInt(4), 0 to 3.
		 */
		private int[][] shotTableB = {
		        {7, 5, 1, 4, 8},
		        {1, 0, 1, 3, 6},
		        {2, 4, 5, 1, 7},
		        {1, 3, 5, 1, 0},
		        {5, 2, 1, 7, 1},
		        {0, 2, 1, 5, 6},
		        {1, 2, 4, 5, 6},
				{0, 1, 3, 3, 7},
				{5, 3,5,5,1},
				{1, 0, 3, 8, 7}
		    };

			/**
			 * Frame sequences for the sprites built in startInnings; each entry is a frame index
			 * into that sprite's image, and a repeated entry holds that frame for an extra
			 * animation step.
			 */
			private int[] swingFrames = {0, 0, 0, 1, 1, 1, 2, 3, 2, 3};
	    private int[] catchFrames = {0, 1, 2, 2};
	    private int[] bounceFrames = {1, 2, 3, 4, 5, 0};
	    private int[] deliveryFrames = {0, 1, 2, 3, 4, 5};
	    private int[] fieldFrames = {0, 0, 1, 1, 2, 2, 2, 3, 4, 5, 5};
	    private int[] runFrames = {0, 0, 0, 0, 1, 1, 1};
	    private int[] lookFrames = {0, 0, 1, 1, 2, 3, 4, 4, 4, 5, 5, 6, 7, 8, 8};
	    private int[] throwFrames = {0, 0, 1, 1, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9};
	    private int[] bowlFrames = {0, 0, 1, 2, 3, 4, 5, 2, 2, 2};
	    private int[] hitFrames = {0, 0, 1, 2, 2, 2, 3, 3, 4, 4, 5, 6, 7, 7, 8};
	    private int[] celebrateFrames = {0, 0, 1, 1, 2, 2, 2, 3, 3, 4, 5, 6, 6, 6, 7, 8};
	    private int[] waveFrames = {0, 0, 0, 1, 1, 2, 3, 3, 4, 5, 6, 6, 7};
	    private int[] sweepFrames = {0, 0, 1, 2, 2, 2, 3, 3, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9};
	    /**
	     * Vertical distance below the shot sprite's top at which the ball can be struck: contact
	     * needs ballY strictly between spriteY + hitWindow - 15 and spriteY + hitWindow + 5.
	     * finishBall parks it at 1500 between balls.
	     */
	    private int hitWindow = 0;
	private Image pitchImage = null;

	/**
	 * Current state number; resetSprites sets it to 0 for the states it handles, and enterState
	 * then stores the new value.
	 */
	private int gameState = 0;

	/**
	 * Grows by frameStep on each handleKey call; the animation loop at the end of updateFrame
	 * advances a sprite when tick * timeScale * 20 is a multiple of that sprite's delay.
	 */
	private int tick = 0;


	/**
	 * Top-left of the pitch layout: fieldX = width/2 - 83 and fieldY = height/2 - 95, so fieldX +
	 * 83 is the screen's centre column. The stumps, the ball's start and the six field positions
	 * are all placed relative to this point.
	 */
	private int fieldX;

	private int fieldY;

	/**
	 * Ball position drawn by sprite 26. Each delivery starts at fieldX + 57 (width/2 - 26) and
	 * fieldY + 190 - lowerHeight - 6, moves by path steps in state 6 and by velX/velY in state 8.
	 */
	private int ballX;

	private int ballY;

	/**
	 * Shadow position drawn by sprite 27, recomputed from the ball position on every path step.
	 */
	private int shadowX;

	private int shadowY;

	/**
	 * Index of the next path row to apply; when it reaches path.length, pathDone is set.
	 */
	private int pathStep = 0;

	/**
	 * Delivery path taken from BallPaths; each row is a [dx, dy] step added to the ball position
	 * once per tick in state 6.
	 */
	private int[][] path;

	private BallPaths ballPaths;

	private PitchLayout ballLogic;

	private AnimationTable sprites;

	private Random rng;

	private Animation newSprite;

	private ScoreCardRenderer scorecard;
	/**
	 * Base multiplier for animation delays: setAnimData(n, timeScale * k) gives a delay of 25k,
	 * and since updateFrame tests (tick * 500) % delay, a sprite advances every tick for k = 20,
	 * every second tick for k = 40 and every eighth tick for k = 160.
	 */
	private int timeScale = 25;

	/**
	 * Amount tick grows per handleKey call.
	 */
	private int frameStep = 1;

	/**
	 * Heights read from sprites 13 and 25 once they are built; lowerHeight fixes the ball's start
	 * row and upperHeight places sprite 8 in state 1.
	 */
	private int upperHeight;

	private int lowerHeight;
	/**
	 * Set in state 6 when the shot meets the ball inside the hit window with a scoring outcome;
	 * the next tick clears it and enters the flight state 8.
	 */
	private boolean batContact;
	/**
	 * Delivery target: 0 to 8 drawn at random when the player bats, or the chosen field position 0
	 * to 5 when the player bowls. It selects the path and, together with selectedShot, the
	 * outcome.
	 */
	private int shotIndex;
	/**
	 * Set to 1 or 2 from the marker frame in state 29; selectPath uses it to choose between two
	 * paths for targets 0 to 3.
	 */
	private int stance;
	/**
	 * Deliveries since the scorecard was last shown; when it reaches 6, finishBall opens the
	 * scorecard (state 22) and zeroes it, and state 25 tests for that zero.
	 */
	private int ballsInOver;
	/**
	 * Screen point of the current target; marker sprite 10 and the swing marker are placed there.
	 */
	private int targetY = 0;
	private int targetX = 0;
	/**
	 * Shot 0 to 8, or -1 while none is chosen; the player's shot keys only act at -1, so each ball
	 * takes one shot.
	 */
	private int selectedShot = -1;
	private MatchSetup match = null;
	/**
	 * Ball outcome from PitchLayout: -2 means not yet known (finishBall resets it), -1 is a bowled
	 * wicket, 0 ends the ball after the flight without running, and 4 and 6 fly over fewer ticks
	 * in state 8.
	 */
	private int ballOutcome = -2;
	/**
	 * Flight target from getTargetX/getTargetY and the per-tick step from unitsBetween, all fixed
	 * at contact; state 8 adds velX and velY to the ball for a number of ticks counted by
	 * trajFrame.
	 */
	private int trajX = 0;
	private int trajY = 0;
	private int velX = 0;
	private int velY = 0;
	private int trajFrame = 0;
	/**
	 * Index of the shot animation sprite, 16 + selectedShot (16 to 24), or -1 while no shot is
	 * chosen.
	 */
	private int ballSpriteId = -1;
	/**
	 * trajDone marks the end of the state 8 flight; pathDone marks the end of the delivery path in
	 * state 6.
	 */
	private boolean trajDone;
	private boolean pathDone;
	/**
	 * pitchLayer is the tiled ground built from GroundMap.cells, shown in the walk and scroll
	 * states; backdrop is the single grass image behind the close-up views.
	 */
	private int[][] pitchTiles;
	private TiledLayer pitchLayer;
	private TiledLayer backdrop;
	/**
	 * Animated tile filling two rows of pitchLayer; toggleAnimTile changes the tile it shows.
	 */
	private int animTile;
	private LayerManager layers;

	/**
	 * Running screen for state 7: its bounces are booked as runs, its timedOut flag ends the
	 * state, and isAnimating() returning false is treated as a run out.
	 */
	private FieldingScreen runner;
	/**
	 * Set when state 8 hands over to running, so that state 7 resets the running screen once, on
	 * its first tick.
	 */
	private boolean runPending;
	/**
	 * Full-screen animation for fours, sixes and wickets (states 12, 13, 15, 16, 27), also kept
	 * running during the walk-off in state 26.
	 */
	private PlayerAnimation effects;

	/**
	 * Wipe started by finishBall and painted over state 2 when the player bats.
	 */
	private CenterWipeScreen wipe;


	/**
	 * Innings record for the current stage, chosen by setupInnings; all scoring in finishBall goes
	 * through it.
	 */
	private PlayerData innings;
	private BitmapFont textRenderer;
	/**
	 * Six field positions, two columns (fieldX + 83 and fieldX + 55) by three rows (fieldY + 70, +
	 * 57, + 41), set in startInnings; when the player bowls, state 9 cycles the marker through
	 * them and paint draws them as dots.
	 */
	private int[] fieldPosX;
    private int[] fieldPosY;
	/**
	 * Ticks since the marker last moved in state 9; it moves every 10 ticks.
	 */
	private int ballTicks = 0;

	/**
	 * Index of the field position the marker moves to next, which is one past the position on
	 * screen; the state 9 key handler subtracts one.
	 */
	private int fieldIndex = 0;



	/**
	 * Swing marker shown in state 29 when the player bowls; its frame at the key press decides the
	 * stance.
	 */
	private Sprite fielderSprite;

    private int idleFrames = 0;


	  /**
	   * Marker sequences chosen per field position in state 9; state 29 maps the frame value back
	   * to a stance, 3 giving stance 2 and any other value stance 1, so holdFrames always yields
	   * stance 2.
	   */
	  private int[] holdFrames = {3};

	    private int[] pointFrames = {0, 1, 2, 3, 2, 1};

	    private int[] raiseFrames = {3, 4, 5, 6, 5, 4};

	    private int[] sweepFramesB = {0, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1}; 


	/**
	 * Horizontal offset for drawField in state 5; it starts at -80 and grows by 8 per tick until
	 * the scroll sprite finishes.
	 */
	private int scrollX = -80;

	/**
	 * shotAge is reset with each shot choice; shotDuration is the last shot-sprite frame at which
	 * contact still counts.
	 */
	private int shotAge;

	private int shotDuration;
	/**
	 * Holds the sprite just added so startInnings can attach a frame sequence to it.
	 */
	private Animation lastSprite=null;

	/**
	 * Shot-table row set by selectPath only when the player bowls.
	 */
	private int shotRow = 0;
	private CricketCanvas canvas;
	/**
	 * Player entries of the current innings; batters are read through strikerIndex and bowler
	 * figures through currentBowler from this same list.
	 */
	private Vector battingOrder;

	/**
	 * Entries updated for the ball being booked; finishBall fetches both afresh on each call.
	 */
	private PlayerScore striker;
	private PlayerScore bowler;

	/**
	 * Set by finishBall when the first innings ends; the key press after the scorecard then goes
	 * to state 31 to change innings.
	 */
	private boolean pendingEnd = false;


	/**
	 * Set when the second innings decides the match; the key press after the scorecard then asks
	 * the canvas to start a new game.
	 */
	private boolean pendingWin = false;

	/**
	 * Batting-order index of the batter just out, used to set the status and replace that batter.
	 */
	private int outBatterIndex;

	/**
	 * Runs of the batter just out; a score of 0 starts frame set 10 for the walk-off.
	 */
	private int outBatterScore;


	/**
	 * Stores the collaborators and builds the wipe, the effects, the scorecard and the random
	 * source; the field, innings and sprites come later from startInnings. The ignored tap corner
	 * starts as the bottom-right 50 pixels of the given size.
	 */
	public CricketGame(int mode, AssetLoader assets, int width, int height, MatchSetup match, BitmapFont font, SoundPlayer sound, CricketCanvas canvas) {
		super(mode, width, height, font, assets);
		this.sound=sound;
		this.match = match;
		this.assets = assets;
		this.width = width;
		this.height = height;
		this.textRenderer = font;
		this.canvas = canvas;
		wipe = new CenterWipeScreen(width, height, assets);
		effects = new PlayerAnimation(this.assets, width, height);
		rng = new Random();
		pitchImage = this.assets.grass;
		scorecard = new ScoreCardRenderer(this.match, this.textRenderer, width, height, this.assets);
		fieldPosX = new int[6];
        fieldPosY = new int[6];
		this.touchLimitY = height - 50;
		this.touchLimitX = width - 50;
	}

	/**
	 * Sizes the view to the splash image rather than the given size, so the touch-ignore corner
	 * follows that image. The given width is kept for the orientation warning in paint.
	 */
	public final void onResize(int w, int h) {
	    this.screenWidth = w;
	    int splashWidth = assets.splash.getWidth();
	    int splashHeight = assets.splash.getHeight();
	    super.setSize(splashWidth, splashHeight);

	    this.touchLimitY = splashHeight - 50;
	    this.touchLimitX = splashWidth - 50;
	}
	/**
	 * Builds what a play session needs. In stage 1 it creates both innings with 11 entries each,
	 * binds the first innings, and lays out the backdrop, pitch, layers, running screen and field
	 * positions, which stage 2 reuses. In any stage it then rebuilds the sprite table and the
	 * ball's start. Stage 1 enters the walk-in state 24 here; for stage 2, updateFrame's state 33
	 * does it. It ends by releasing loaded images and clearing busy so paint resumes.
	 */
	public final void startInnings() {
	    if (match.getStage() == 1) {
	        match.createFirstInnings(); 
	        match.createSecondInnings(); 

	        // The first innings lists batters from the batting team and bowler names from the
	        // bowling team. The second innings uses the reverse pairing.
	        for (int i = 0; i < 11; i++) {
	            // Each entry pairs a batter name from one side with a bowler name from the other,
	            // so one list carries both batting and bowling figures.
	            PlayerScore data = PlayerData.createPlayerScore();
	            match.getFirstInnings().items.addElement(data);
	            data.setPlayerName(match.getFirstInnings().playerNames[MatchSetup.indexOfTeam(match.getBattingTeam())][i]);
	            data.setBowlerName(match.getFirstInnings().fullPlayerNames[MatchSetup.indexOfTeam(match.getBowlingTeam())][i]);
	        }
	        for (int i = 0; i < 11; i++) {
	            PlayerScore data = PlayerData.createPlayerScore();
	            match.getSecondInnings().items.addElement(data);
	            data.setPlayerName(match.getSecondInnings().playerNames[MatchSetup.indexOfTeam(match.getBowlingTeam())][i]);
	            data.setBowlerName(match.getSecondInnings().fullPlayerNames[MatchSetup.indexOfTeam(match.getBattingTeam())][i]);
	        }

	        // setupInnings binds the first innings and sets the openers before the field is built.
	        setupInnings(); 

	        // When the canvas state is 7 the method stops here, so nothing below is built on this
	        // call and busy is left unchanged.
	        if (CricketCanvas.state == 7) {
	            return; 
	        }

	        ballLogic = new PitchLayout(width, height);
	        runner = new FieldingScreen(assets, width, height, ballLogic, match);
	        ballPaths = new BallPaths();
	        path = ballPaths.path2;
	        // For a 240 by 320 screen, fieldX = 37 and fieldY = 65, so fieldX + 83 = 120, the
	        // centre column.
	        fieldX = width / 2 - 83;
	        fieldY = height / 2 - 95;

	        pitchImage.getWidth();
	        pitchImage.getHeight();
	        // A 1 by 1 tiled layer whose single tile is the whole grass image, painted by
	        // drawBackground.
	        backdrop = new TiledLayer(1, 1, pitchImage, pitchImage.getWidth(), pitchImage.getHeight());
	        backdrop.setCell(0, 0, 1);
	        fielderSprite = new Sprite(assets.swing, 15, 15);
	        pitchTiles = GroundMap.cells;
	        // The grid is made square, using pitchTiles.length for both columns and rows, with
	        // 32-pixel cells; the loop passes col before row because setCell takes the column
	        // first.
	        pitchLayer = new TiledLayer(pitchTiles.length, pitchTiles.length, assets.tileMap, 32, 32);

	        for (int row = 0; row < pitchTiles.length; row++) {
	            for (int col = 0; col < pitchTiles[row].length; col++) {
	                pitchLayer.setCell(col, row, pitchTiles[row][col]);
	            }
	        }

	        // The animated tile starts as tile 32 and covers 19 columns by 2 rows from column 0,
	        // row 19; toggleAnimTile changes what it shows.
	        animTile = pitchLayer.createAnimatedTile(32);
	        pitchLayer.fillCells(0, 19, 19, 2, animTile);
	        layers = new LayerManager();
	        layers.append(pitchLayer);

	        // Positions 0, 2 and 4 use the centre column, 1, 3 and 5 the column 28 pixels to its
	        // left, and the rows rise from fieldY + 70 to + 57 to + 41; updateFrame's state 5
	        // places targets on the same six points, so both lists must change together.
	        fieldPosX[0] = fieldX + 83;
	        fieldPosY[0] = fieldY + 70;
	        fieldPosX[1] = fieldX + 55;
	        fieldPosY[1] = fieldY + 70;
	        fieldPosX[2] = fieldX + 83;
	        fieldPosY[2] = fieldY + 57;
	        fieldPosX[3] = fieldX + 55;
	        fieldPosY[3] = fieldY + 57;
	        fieldPosX[4] = fieldX + 83;
	        fieldPosY[4] = fieldY + 41;
	        fieldPosX[5] = fieldX + 55;
	        fieldPosY[5] = fieldY + 41;
	    }

	    // Initialize sprites
	    sprites = null;
	    // The sprite table is rebuilt from scratch on every call, including the second innings
	    // after state 31 dropped the old one.
	    sprites = new AnimationTable();

	    addSprite(null, assets.keeper, 4, 30, 30, 6, 65, 70, false, 0);
	    lastSprite = addSprite(null, assets.shotImages[11], 2, 0, 0, 6, 40, 58, false, 0);
	    lastSprite.setFrameSequence(bounceFrames);
	    lastSprite = addSprite(null, assets.shotImages[11], 2, 0, 0, 6, 40, 58, false, 0);
	    lastSprite.setFrameSequence(deliveryFrames);
	    addSprite(null, assets.shotImages[11], 2, 0, 0, 6, 40, 58, false, 0);
	    addSprite("out_man", assets.shotImages[11], 2, 0, 0, 6, 40, 58, false, 0);
	    addSprite(null, assets.stump, 0, 30, 30, 1, 16, 30, false, 1);
	    addSprite(null, assets.stump, 0, 30, 30, 1, 16, 30, false, 1);
	    addSprite(null, assets.stumpOut, 0, 30, 30, 1, 16, 34, false, 1);
	    addSprite(null, assets.ball, 0, 30, 30, 1, 6, 6, false, 1);
	    addSprite(null, assets.ballTip, 1, 0, 0, 1, 6, 6, false, 1);
	    addSprite(null, assets.swing, 3, 0, 0, 7, 15, 15, false, 1);
	    lastSprite = addSprite(null, assets.shotImages[9], 1, 0, 0, 4, 65, 86, false, 2);
	    lastSprite.setFrameSequence(swingFrames);
	    addSprite(null, assets.shotImages[10], 2, 0, 0, 4, 75, 75, false, 2);
	    addSprite(null, assets.bowlerRun, 1, 0, 0, 11, 75, 75, false, 2);
	    addSprite(null, assets.shotImages[12], 2, 0, 0, 1, 66, 92, false, 2);
	    lastSprite = addSprite(null, assets.shotImages[0], 1, 0, 0, 6, 53, 86, false, 3);
	    lastSprite.setFrameSequence(fieldFrames);
	    lastSprite = addSprite(null, assets.shotImages[1], 1, 0, 0, 2, 61, 89, false, 3);
	    lastSprite.setFrameSequence(runFrames);
	    lastSprite = addSprite(null, assets.shotImages[2], 1, 0, 0, 9, 55, 85, false, 3);
	    lastSprite.setFrameSequence(lookFrames);
	    lastSprite = addSprite(null, assets.shotImages[3], 1, 0, 0, 7, 61, 89, false, 3);
	    lastSprite.setFrameSequence(throwFrames);
	    lastSprite = addSprite(null, assets.shotImages[4], 1, 0, 0, 7, 38, 83, false, 3);
	    lastSprite.setFrameSequence(bowlFrames);
	    lastSprite = addSprite(null, assets.shotImages[5], 1, 0, 0, 9, 66, 92, false, 3);
	    lastSprite.setFrameSequence(hitFrames);
	    lastSprite = addSprite(null, assets.shotImages[6], 1, 0, 0, 7, 70, 91, false, 3);
	    lastSprite.setFrameSequence(celebrateFrames);
	    lastSprite = addSprite(null, assets.shotImages[7], 1, 0, 0, 8, 32, 108, false, 3);
	    lastSprite.setFrameSequence(waveFrames);
	    lastSprite = addSprite(null, assets.shotImages[8], 1, 0, 0, 10, 45, 93, false, 3);
	    lastSprite.setFrameSequence(sweepFrames);
	    addSprite(null, assets.allBowlers, 1, 0, 0, 4, 77, 95, false, 4);
	    addSprite(null, assets.ball, 0, 0, 0, 1, 6, 6, false, 5);
	    addSprite(null, assets.shadow, 0, 0, 0, 1, 2, 2, false, 5);
	    lastSprite = addSprite(null, assets.keeperStand, 1, 0, 0, 3, 65, 70, false, 0);
	    lastSprite.setFrameSequence(catchFrames);
	    // The ball's start row depends on lowerHeight, and finishBall returns the ball to the same
	    // start with the same formula.
	    upperHeight = sprites.getAnimLength(13);
	    lowerHeight = sprites.getAnimLength(25);
	    // For example, with fieldY = 65 and a lowerHeight of 95, ballY = 65 + 190 - 95 - 6 = 154.
	    ballX = fieldX + 83 - 20 - 6;
	    ballY = fieldY + 190 - lowerHeight - 6;
	    shadowX = ballX;
	    shadowY = ballY;
	    if (match.getStage() == 1) {
	        enterState(24); 
	    }

	    // Images are released once the sprites hold them, then busy is cleared so paint draws
	    // again.
	    assets.releaseImages(); 
	    busy = false;
	}

	/**
	 * Creates an Animation with a default delay of 500, which advances every tick under
	 * updateFrame's test since tick * 500 is always a multiple of 500, and adds it to the table
	 * together with the last argument, which ranges from 0 to 5 in startInnings.
	 */
	private Animation addSprite(String name, Image image, int horzCellCount, int xOffset, int yOffset,
	                          int frameCount, int frameWidth, int frameHeight, boolean pingPongLoop, int delayMillis) {
	    newSprite = new Animation(name, image, horzCellCount, xOffset, yOffset, frameCount, frameWidth, frameHeight, false);
	    newSprite.setData(500);
	    sprites.addAnimation(newSprite, delayMillis);
	    return newSprite;
	}

	/**
	 * Undoes the current state's layout before enterState applies the next: it hides and rewinds
	 * the sprites that gameState showed, hides the hint where one was shown, and sets gameState to
	 * 0. The target state matters only when leaving state 6: the full clear happens for 1 and 22,
	 * while moves to 8 or 27 leave the ball and batting sprites as they are. States without a case
	 * are left untouched.
	 */
	private void resetSprites(int state) {
	    switch (gameState) {
	    case 1:
	        sprites.setAnimVisible(12, false);
	        sprites.setAnimFrame(12, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        gameState = 0;
	        return;
	    case 2:
	    	hideHint();
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        gameState = 0;
	        return;
	    case 4:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        gameState = 0;
	        return;
	    case 5:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(14, false);
	        sprites.setAnimFrame(14, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        gameState = 0;
	        return;
	    case 6:
	    	hideHint();
	        if (state == 1 || state == 22) {
	            sprites.setAnimVisible(13, false);
	            sprites.setAnimFrame(13, 0);
	            sprites.setAnimVisible(0, false);
	            sprites.setAnimFrame(0, 0);
	            sprites.setAnimVisible(5, false);
	            sprites.setAnimFrame(5, 0);
	            sprites.setAnimVisible(6, false);
	            sprites.setAnimFrame(6, 0);
	            sprites.setAnimVisible(7, false);
	            sprites.setAnimFrame(7, 0);
	            sprites.setAnimVisible(8, false);
	            sprites.setAnimFrame(8, 0);
	            sprites.setAnimVisible(25, false);
	            sprites.setAnimFrame(25, 0);
	            sprites.setAnimVisible(10, false);
	            sprites.setAnimFrame(10, 0);
	            sprites.setAnimVisible(15, false);
	            sprites.setAnimFrame(15, 0);
	            sprites.setAnimVisible(16, false);
	            sprites.setAnimFrame(16, 0);
	            sprites.setAnimVisible(17, false);
	            sprites.setAnimFrame(17, 0);
	            sprites.setAnimVisible(18, false);
	            sprites.setAnimFrame(18, 0);
	            sprites.setAnimVisible(19, false);
	            sprites.setAnimFrame(19, 0);
	            sprites.setAnimVisible(20, false);
	            sprites.setAnimFrame(20, 0);
	            sprites.setAnimVisible(21, false);
	            sprites.setAnimFrame(21, 0);
	            sprites.setAnimVisible(22, false);
	            sprites.setAnimFrame(22, 0);
	            sprites.setAnimVisible(23, false);
	            sprites.setAnimFrame(23, 0);
	            sprites.setAnimVisible(24, false);
	            sprites.setAnimFrame(24, 0);
	            sprites.setAnimVisible(26, false);
	            sprites.setAnimVisible(27, false);
	        }
	        gameState = 0;
	        return;
	    case 7:
	    	hideHint();
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(5, false);
	        sprites.setAnimFrame(5, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(25, false);
	        sprites.setAnimFrame(25, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        sprites.setAnimVisible(16, false);
	        sprites.setAnimFrame(16, 0);
	        sprites.setAnimVisible(17, false);
	        sprites.setAnimFrame(17, 0);
	        sprites.setAnimVisible(18, false);
	        sprites.setAnimFrame(18, 0);
	        sprites.setAnimVisible(19, false);
	        sprites.setAnimFrame(19, 0);
	        sprites.setAnimVisible(20, false);
	        sprites.setAnimFrame(20, 0);
	        sprites.setAnimVisible(21, false);
	        sprites.setAnimFrame(21, 0);
	        sprites.setAnimVisible(22, false);
	        sprites.setAnimFrame(22, 0);
	        sprites.setAnimVisible(23, false);
	        sprites.setAnimFrame(23, 0);
	        sprites.setAnimVisible(24, false);
	        sprites.setAnimFrame(24, 0);
	        sprites.setAnimVisible(26, false);
	        sprites.setAnimVisible(27, false);
	        gameState = 0;
	        return;
	    case 8:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(5, false);
	        sprites.setAnimFrame(5, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(25, false);
	        sprites.setAnimFrame(25, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        sprites.setAnimVisible(16, false);
	        sprites.setAnimFrame(16, 0);
	        sprites.setAnimVisible(17, false);
	        sprites.setAnimFrame(17, 0);
	        sprites.setAnimVisible(18, false);
	        sprites.setAnimFrame(18, 0);
	        sprites.setAnimVisible(19, false);
	        sprites.setAnimFrame(19, 0);
	        sprites.setAnimVisible(20, false);
	        sprites.setAnimFrame(20, 0);
	        sprites.setAnimVisible(21, false);
	        sprites.setAnimFrame(21, 0);
	        sprites.setAnimVisible(22, false);
	        sprites.setAnimFrame(22, 0);
	        sprites.setAnimVisible(23, false);
	        sprites.setAnimFrame(23, 0);
	        sprites.setAnimVisible(24, false);
	        sprites.setAnimFrame(24, 0);
	        sprites.setAnimVisible(26, false);
	        sprites.setAnimVisible(27, false);
	        gameState = 0;
	        return;
	    case 9:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        gameState = 0;
	        return;
	    case 12:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(5, false);
	        sprites.setAnimFrame(5, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(25, false);
	        sprites.setAnimFrame(25, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        sprites.setAnimVisible(16, false);
	        sprites.setAnimFrame(16, 0);
	        sprites.setAnimVisible(17, false);
	        sprites.setAnimFrame(17, 0);
	        sprites.setAnimVisible(18, false);
	        sprites.setAnimFrame(18, 0);
	        sprites.setAnimVisible(19, false);
	        sprites.setAnimFrame(19, 0);
	        sprites.setAnimVisible(20, false);
	        sprites.setAnimFrame(20, 0);
	        sprites.setAnimVisible(21, false);
	        sprites.setAnimFrame(21, 0);
	        sprites.setAnimVisible(22, false);
	        sprites.setAnimFrame(22, 0);
	        sprites.setAnimVisible(23, false);
	        sprites.setAnimFrame(23, 0);
	        sprites.setAnimVisible(24, false);
	        sprites.setAnimFrame(24, 0);
	        sprites.setAnimVisible(26, false);
	        sprites.setAnimVisible(27, false);
	        // States 12, 13, 16 and 27 also rewind the effects animation to its first frame.
	        effects.resetFrameIndex(0);
	        gameState = 0;
	        return;
	    case 13:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(5, false);
	        sprites.setAnimFrame(5, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(25, false);
	        sprites.setAnimFrame(25, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        sprites.setAnimVisible(16, false);
	        sprites.setAnimFrame(16, 0);
	        sprites.setAnimVisible(17, false);
	        sprites.setAnimFrame(17, 0);
	        sprites.setAnimVisible(18, false);
	        sprites.setAnimFrame(18, 0);
	        sprites.setAnimVisible(19, false);
	        sprites.setAnimFrame(19, 0);
	        sprites.setAnimVisible(20, false);
	        sprites.setAnimFrame(20, 0);
	        sprites.setAnimVisible(21, false);
	        sprites.setAnimFrame(21, 0);
	        sprites.setAnimVisible(22, false);
	        sprites.setAnimFrame(22, 0);
	        sprites.setAnimVisible(23, false);
	        sprites.setAnimFrame(23, 0);
	        sprites.setAnimVisible(24, false);
	        sprites.setAnimFrame(24, 0);
	        sprites.setAnimVisible(26, false);
	        sprites.setAnimVisible(27, false);
	        effects.resetFrameIndex(0);
	        gameState = 0;
	        return;
	    case 16:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(5, false);
	        sprites.setAnimFrame(5, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(25, false);
	        sprites.setAnimFrame(25, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        sprites.setAnimVisible(16, false);
	        sprites.setAnimFrame(16, 0);
	        sprites.setAnimVisible(17, false);
	        sprites.setAnimFrame(17, 0);
	        sprites.setAnimVisible(18, false);
	        sprites.setAnimFrame(18, 0);
	        sprites.setAnimVisible(19, false);
	        sprites.setAnimFrame(19, 0);
	        sprites.setAnimVisible(20, false);
	        sprites.setAnimFrame(20, 0);
	        sprites.setAnimVisible(21, false);
	        sprites.setAnimFrame(21, 0);
	        sprites.setAnimVisible(22, false);
	        sprites.setAnimFrame(22, 0);
	        sprites.setAnimVisible(23, false);
	        sprites.setAnimFrame(23, 0);
	        sprites.setAnimVisible(24, false);
	        sprites.setAnimFrame(24, 0);
	        sprites.setAnimVisible(26, false);
	        sprites.setAnimVisible(27, false);
	        effects.resetFrameIndex(0);
	        gameState = 0;
	        return;
	    case 22:
	    	hideHint();
	        // Leaving the scorecard returns it to view 1, so the next scorecard opens on its first
	        // page.
	        scorecard.view = 1;
	        gameState = 0;
	        break;
	    case 24:
	        sprites.setAnimVisible(1, false);
	        sprites.setAnimFrame(1, 0);
	        sprites.setAnimVisible(2, false);
	        sprites.setAnimFrame(2, 0);
	        gameState = 0;
	        return;
	    case 25:
	        sprites.setAnimVisible(3, false);
	        sprites.setAnimFrame(3, 0);
	        gameState = 0;
	        return;
	    case 26:
	        sprites.setAnimVisible(4, false);
	        sprites.setAnimFrame(4, 0);
	        gameState = 0;
	        return;
	    case 27:
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(5, false);
	        sprites.setAnimFrame(5, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(25, false);
	        sprites.setAnimFrame(25, 0);
	        sprites.setAnimVisible(10, false);
	        sprites.setAnimFrame(10, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        sprites.setAnimVisible(16, false);
	        sprites.setAnimFrame(16, 0);
	        sprites.setAnimVisible(17, false);
	        sprites.setAnimFrame(17, 0);
	        sprites.setAnimVisible(18, false);
	        sprites.setAnimFrame(18, 0);
	        sprites.setAnimVisible(19, false);
	        sprites.setAnimFrame(19, 0);
	        sprites.setAnimVisible(20, false);
	        sprites.setAnimFrame(20, 0);
	        sprites.setAnimVisible(21, false);
	        sprites.setAnimFrame(21, 0);
	        sprites.setAnimVisible(22, false);
	        sprites.setAnimFrame(22, 0);
	        sprites.setAnimVisible(23, false);
	        sprites.setAnimFrame(23, 0);
	        sprites.setAnimVisible(24, false);
	        sprites.setAnimFrame(24, 0);
	        sprites.setAnimVisible(26, false);
	        sprites.setAnimVisible(27, false);
	        effects.resetFrameIndex(0);
	        gameState = 0;
	        return;
	    case 29:
	    	hideHint();
	        sprites.setAnimVisible(13, false);
	        sprites.setAnimFrame(13, 0);
	        sprites.setAnimVisible(0, false);
	        sprites.setAnimFrame(0, 0);
	        sprites.setAnimVisible(6, false);
	        sprites.setAnimFrame(6, 0);
	        sprites.setAnimVisible(7, false);
	        sprites.setAnimFrame(7, 0);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimFrame(8, 0);
	        sprites.setAnimVisible(11, false);
	        sprites.setAnimFrame(11, 0);
	        sprites.setAnimVisible(15, false);
	        sprites.setAnimFrame(15, 0);
	        gameState = 0;
	        return;
	    default:
	        break;
	    }
	}

	/**
	 * Switches state in three steps: music for the new state (only with sound on), resetSprites to
	 * clear the old one, then the new layout. Layouts place sprites relative to width, fieldY and
	 * each sprite's size, give each a delay of timeScale times a factor, and show or hide it;
	 * states with no layout only store their number. It returns true in every case.
	 */
	private boolean enterState(int state) {
		if (OptionsMenu.soundOn==true) {
	    // States 4, 6 and 7 play in silence, 8 starts track 2, the walk, scroll and effect states
	    // start track 1, and the scorecard starts sound.startMusic; any other state keeps the
	    // current music.
	    if (state == 6 || state == 7 || state == 4) {
	        sound.stopAll(); 
	    } else if (state == 8) {
	        sound.stopAll();
	        sound.playTrack(2);
	    } else if (state == 24 || state == 25 || state == 26 || state == 5 || 
	               state == 13 || state == 12 || state == 16 || state == 15 || 
	               state == 28 || state == 27) {
	        sound.stopAll();
	        sound.playTrack(1);
	    } else if (state == 22) {
	        sound.stopAll();
	        sound.playTrack(sound.startMusic); 
	    }
		}
		// Entering state 25 notifies the canvas before the sprites change.
		if(state==25) {
			if(canvas!=null)
				canvas.onUpdate();
		}

	    // Must come before the layout: it reads the old gameState, which the switch below
	    // overwrites.
	    resetSprites(state);

	    switch (state) {
	    case 1:
	        gameState = state;		
	        // The value from getAnimFrameCount is used as the sprite's horizontal extent and
	        // getAnimLength as its height; sprite 0 sits three quarters of its extent left of
	        // centre and its height plus 10 above fieldY, e.g. an extent of 66 at width 240 gives
	        // x = 120 - 49 = 71.
	        int leftSideWidth = sprites.getAnimFrameCount(0);
	        int topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        // Delay 40 × timeScale = 1000, so sprite 0 advances every second tick; it is set to
	        // frame 5 before it is shown.
	        sprites.setAnimData(0, timeScale * 40);
	        sprites.setAnimFrame(0, 5);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(12);
	        sprites.getAnimLength(12);
	        // The run-up sprite 12 has delay 2000 and advances every fourth tick; updateFrame
	        // leaves state 1 when it finishes.
	        sprites.setAnimPosition(12, ((width / 2) - (leftSideWidth / 2)) + 10 - 3, (fieldY - 55) + 3);
	        sprites.setAnimData(12, timeScale * 80);
	        sprites.setAnimVisible(12, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), fieldY - topHeight + 10);
	        sprites.setAnimData(6, timeScale * 20);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 20);
	        sprites.setAnimVisible(7, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        // Sprite 8 is placed but kept hidden; state 6 shows it when the ball reaches the band
	        // just above fieldY with a bowled outcome.
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), ((upperHeight + 20) - 10) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 13) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    case 2:
	        gameState = state;
			// The hint wording depends on touch support; both lead to key 5, since onPointer turns
			// any tap in state 2 into key 5.
			if (canvas.hasPointerEvents()) {
	    	overlay.setText("Tap to Continue!");}
	    else {
	    	overlay.setText("Press 5/Fire to continue.");
	    }
			showHint();
	    	leftSideWidth = sprites.getAnimFrameCount(0);
	        topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(0, timeScale * 40);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(13);
	        sprites.getAnimLength(13);
	        sprites.setAnimPosition(13, width / 2 - (leftSideWidth / 2) - 3, (fieldY - 40) + 3);
	        // Sprite 13 advances every eighth tick here (delay 4000) and every 20th tick in states
	        // 4 and 6 (delay 10000).
	        sprites.setAnimData(13, timeScale * 160);
	        sprites.setAnimVisible(13, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), fieldY - topHeight + 10);
	        sprites.setAnimData(6, timeScale * 20);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 20);
	        sprites.setAnimVisible(7, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 13) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    case 4:
	        gameState = state;
	        leftSideWidth = sprites.getAnimFrameCount(0);
	        topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(0, timeScale * 100);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(13);
	        sprites.getAnimLength(13);
	        sprites.setAnimPosition(13, width / 2 - (leftSideWidth / 2) - 3, (fieldY - 40) + 3);
	        sprites.setAnimData(13, timeScale * 400);
	        sprites.setAnimVisible(13, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(6, timeScale * 50);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 50);
	        sprites.setAnimVisible(7, true);
	        sprites.getAnimFrame(25);
	        leftSideWidth = sprites.getAnimFrameCount(25);
	        topHeight = sprites.getAnimLength(25);
	        // updateFrame waits in state 4 until sprite 25 shows frame 2, then the ball goes live
	        // in state 6.
	        sprites.setAnimPosition(25, width / 2 - (leftSideWidth * 3) / 4, ((fieldY + 190) - 10) - topHeight);
	        sprites.setAnimData(25, timeScale * 100);
	        sprites.setAnimVisible(25, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        // Marker sprite 10 sits on the target and advances every third tick: with delay 75,
	        // 500 × tick is a multiple of 75 only when tick is a multiple of 3.
	        sprites.setAnimPosition(10, targetX, targetY);
	        sprites.setAnimData(10, timeScale * 3);
	        sprites.setAnimVisible(10, true);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 13) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    case 5:
	        gameState = state;
	        // Aligns the bottom of pitchLayer with the screen bottom, columns × 32 being the
	        // layer's height as the grid is square; a 21-cell grid on a 320-high screen would sit
	        // at y = 320 - 672 = -352.
	        leftSideWidth = pitchLayer.getColumns() << 5;
	        pitchLayer.setPosition(0, height - leftSideWidth);
	        leftSideWidth = sprites.getAnimFrameCount(14);
	        topHeight = sprites.getAnimLength(14);
	        sprites.setAnimPosition(14, (width / 2) - (leftSideWidth / 2), (height - topHeight) - 20);
	        sprites.setAnimData(14, timeScale * 20);
	        sprites.setAnimVisible(14, true);
	        break;
	    case 6:
	        gameState = state;
	        leftSideWidth = sprites.getAnimFrameCount(0);
	        topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(0, timeScale * 100);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(5);
	        topHeight = sprites.getAnimLength(5);
	        // Sprite 5 takes sprite 0's place but starts hidden; state 6 swaps them once the ball
	        // passes the far stumps.
	        sprites.setAnimPosition(5, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(5, timeScale * 50);
	        sprites.setAnimVisible(5, false);
	        leftSideWidth = sprites.getAnimFrameCount(13);
	        sprites.getAnimLength(13);
	        sprites.setAnimPosition(13, width / 2 - (leftSideWidth / 2) - 3, (fieldY - 40) + 3);
	        sprites.setAnimData(13, timeScale * 400);
	        sprites.setAnimVisible(13, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(6, timeScale * 50);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 50);
	        sprites.setAnimVisible(7, true);
	        // Sprite 26 shows the ball and sprite 27 its shadow at their current positions; both
	        // advance every third tick.
	        sprites.setAnimPosition(26, ballX, ballY);
	        sprites.setAnimData(26, timeScale * 3);
	        sprites.setAnimVisible(26, true);
	        sprites.setAnimPosition(27, shadowX, shadowY);
	        sprites.setAnimData(27, timeScale * 3);
	        sprites.setAnimVisible(27, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 10) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    case 7:
	        gameState = state;
	            // The run hint is shown only when the player bats; when the computer bats, no key
	            // does anything in state 7.
	            if (match.homeBatting) {
	        if (canvas.hasPointerEvents()) {
	            overlay.setText("Tap to run");
	        }
	        else {
	        	overlay.setText("Press 5/fire to run");
	        }
	        showHint();
	    }
	        break;
	    case 8:
	        gameState = state;
	        leftSideWidth = sprites.getAnimFrameCount(0);
	        topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(0, timeScale * 100);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(6, timeScale * 50);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 50);
	        sprites.setAnimVisible(7, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimPosition(26, ballX, ballY);
	        sprites.setAnimData(26, timeScale * 3);
	        sprites.setAnimVisible(26, true);
	        // Sprite 25 is held on frame 3 during the flight.
	        sprites.setAnimFrame(25, 3);
	        sprites.setAnimVisible(25, true);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 13) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    case 9:
	        gameState = state;
	            // When the player bowls, state 9 shows the hint and cycles the marker; when the
	            // player bats, updateFrame only waits for the marker animation to end.
	            if (!match.homeBatting) {
	            	if (canvas.hasPointerEvents()) {
	    	            overlay.setText("Tap to Select Ball");
	    	        } else {
	    	            overlay.setText("Press 5/Fire to Select Ball");
	    	        }
	    	        showHint();
	    	    }
	        leftSideWidth = sprites.getAnimFrameCount(0);
	        topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(0, timeScale * 40);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(13);
	        sprites.getAnimLength(13);
	        sprites.setAnimPosition(13, width / 2 - (leftSideWidth / 2) - 3, (fieldY - 40) + 3);
	        sprites.setAnimData(13, timeScale * 160);
	        sprites.setAnimVisible(13, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), fieldY - topHeight + 10);
	        sprites.setAnimData(6, timeScale * 20);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 20);
	        sprites.setAnimVisible(7, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), (13 + fieldY) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        sprites.setAnimPosition(10, targetX, targetY);
	        sprites.setAnimData(10, timeScale * 5);
	        sprites.setAnimVisible(10, true);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 13) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    case 12:
	        gameState = state;
	        break;
	    case 13:
	        gameState = state;
	        break;
	    case 15:
	        gameState = state;
	        break;
	    case 16:
	        gameState = state;
	        break;
	    case 18:
	        gameState = state;
	        break;
	    case 22:
	    	gameState = state;
	        if (canvas.hasPointerEvents()) {
	            overlay.setText("Tap to Continue");
	        } else {
	            overlay.setText("Press 5/fire to Continue");
	        }
	        showHint();
	        break;
	    case 24:
	        gameState = state;
	        // Shows the right end of pitchLayer with its bottom on the screen's bottom, leaving
	        // the last 32 pixels past the right edge: a 672-pixel layer on a 240-wide screen gets
	        // x = -(672 - 240 - 32) = -400.
	        pitchLayer.setPosition(-(pitchLayer.getWidth() - width - 32), -(pitchLayer.getHeight() - height));
	        leftSideWidth = sprites.getAnimFrameCount(1);
	        topHeight = sprites.getAnimLength(1);
	        // Sprites 1 and 2 start at the right edge and move left one pixel per tick in
	        // updateFrame; state 1 begins once sprite 2 passes width - 90, about 90 ticks later.
	        sprites.setAnimPosition(1, width - leftSideWidth, (height - topHeight) - 20);
	        sprites.setAnimData(1, timeScale * 25);
	        sprites.setAnimVisible(1, true);
	        sprites.getAnimFrameCount(2);
	        topHeight = sprites.getAnimLength(2);
	        sprites.setAnimPosition(2, width, (height - topHeight) - 20);
	        sprites.setAnimData(2, timeScale * 25);
	        sprites.setAnimVisible(2, true);
	        break;
	    case 25:
	    	// State 25 starts track 2 right after the sound block above started track 1 for it.
	    	if(OptionsMenu.soundOn==true && sound!=null) {
	        sound.playTrack(2);}
	        gameState = state;
	        pitchLayer.setPosition(-(pitchLayer.getWidth() - width - 32), -(pitchLayer.getHeight() - height));
	        sprites.getAnimFrameCount(3);
	        topHeight = sprites.getAnimLength(3);
	        sprites.setAnimPosition(3, width, (height - topHeight) - 20);
	        sprites.setAnimData(3, timeScale * 25);
	        sprites.setAnimVisible(3, true);
	        break;
	    case 26:
	        gameState = state;
	        pitchLayer.setPosition(-(pitchLayer.getWidth() - width - 32), -(pitchLayer.getHeight() - height));
	        leftSideWidth = sprites.getAnimFrameCount(4);
	        topHeight = sprites.getAnimLength(4);
	        // The outgoing sprite 4 starts left of centre and moves right one pixel per tick until
	        // it passes width - 90.
	        sprites.setAnimPosition(4, (width / 2) - leftSideWidth, (height - topHeight) - 20);
	        sprites.setAnimData(4, timeScale * 25);
	        sprites.setAnimVisible(4, true);
	        break;
	    case 27:
	        gameState = state;
	        break;
	    case 28:
	        gameState = state;
	        break;
	    case 29:
	        gameState = state;
	        if(canvas.hasPointerEvents()) {
	        overlay.setText("Tap to select Swing");
	        }
	        else {
	        	overlay.setText("Press 5/Fire to select Swing");
	        }
	        showHint();
	        leftSideWidth = sprites.getAnimFrameCount(0);
	        topHeight = sprites.getAnimLength(0);
	        sprites.setAnimPosition(0, width / 2 - (leftSideWidth * 3) / 4, fieldY - topHeight - 10);
	        sprites.setAnimData(0, timeScale * 40);
	        sprites.setAnimVisible(0, true);
	        leftSideWidth = sprites.getAnimFrameCount(13);
	        sprites.getAnimLength(13);
	        sprites.setAnimPosition(13, width / 2 - (leftSideWidth / 2) - 3, (fieldY - 40) + 3);
	        sprites.setAnimData(13, timeScale * 160);
	        sprites.setAnimVisible(13, true);
	        leftSideWidth = sprites.getAnimFrameCount(6);
	        topHeight = sprites.getAnimLength(6);
	        sprites.setAnimPosition(6, width / 2 - (leftSideWidth / 2), (10 + fieldY) - topHeight);
	        sprites.setAnimData(6, timeScale * 20);
	        sprites.setAnimVisible(6, true);
	        leftSideWidth = sprites.getAnimFrameCount(7);
	        topHeight = sprites.getAnimLength(7);
	        sprites.setAnimPosition(7, width / 2 - (leftSideWidth / 2), (fieldY + 190) - topHeight - 10);
	        sprites.setAnimData(7, timeScale * 20);
	        sprites.setAnimVisible(7, true);
	        leftSideWidth = sprites.getAnimFrameCount(8);
	        topHeight = sprites.getAnimLength(8);
	        sprites.setAnimPosition(8, width / 2 - (leftSideWidth / 2), (13 + fieldY) - topHeight);
	        sprites.setAnimData(8, timeScale * 20);
	        sprites.setAnimVisible(8, false);
	        // The swing marker is drawn at the chosen field position.
	        fielderSprite.setPosition(targetX, targetY);
	        leftSideWidth = sprites.getAnimFrameCount(15);
	        topHeight = sprites.getAnimLength(15);
	        sprites.setAnimPosition(15, (width / 2) + (leftSideWidth / 4), ((fieldY + 190) - 13) - topHeight);
	        sprites.setAnimData(15, timeScale * 50);
	        sprites.setAnimVisible(15, true);
	        break;
	    // States 30 to 33 need no layout; updateFrame runs the innings change through 31 to 33.
	    case 30:
	    case 31:
	    case 32:
	    case 33:
	        gameState = state;
	        break;
	    default:
	        break;
	    }
	    return true;
	}


	/**
	 * Clears the screen to black, then paints the grass backdrop layer over it.
	 */
	private void drawBackground(Graphics graphics) {
	    graphics.setColor(0, 0, 0);
	    graphics.fillRect(0, 0, width, height);
	    backdrop.paint(graphics);
	}
	/**
	 * Fills with a solid colour, then paints the layers at an x offset of scrollX in state 5, so
	 * the field slides in, and at the origin in the other field states.
	 */
	private void drawField(Graphics graphics) {
	    graphics.setColor(13497080);
	    graphics.fillRect(0, 0, width, height);
	    if (gameState == 5) {
	        layers.paint(graphics, scrollX, 0);
	    } else {
	        layers.paint(graphics, 0, 0);
	    }
	}
	/**
	 * Single entry point for input and time. When the player bats, keys 1 to 9 pick a shot in
	 * state 6, one per ball, and key 5 also advances states 2, 7 and 22; when the player bowls,
	 * only key 5 acts, in states 2, 9, 22 and 29. Then a newly chosen shot sprite is shown, tick
	 * grows and updateFrame runs, unless the match has finished or a decided match restarts from
	 * the scorecard.
	 */
	public final void handleKey(int key) {
	    int angle;
	    if (finished) return;

	    // Local int that holds the shot sprite id chosen for the computer; it hides the boolean
	    // field of the same name.
	    int toggle = 0;
	    
	    if (match.homeBatting) {
	    	
	        switch (key) {
	        case Canvas.KEY_NUM1:
	            // Each key sets the shot number, its sprite (16 + shot), a position offset, the
	            // hit window and the last frame at which contact counts; for key 2, a ball at
	            // spriteY + 56 to + 74 can be hit while the sprite shows frames 0 to 4.
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 0;
	                ballSpriteId = 16;
	                shotOffsetX = -7;
	                shotOffsetY = -10;
	                hitWindow = 30;
	                shotAge = 0;
	                shotDuration = 3;
	            }
	            break;
	        case Canvas.KEY_NUM2:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 1;
	                ballSpriteId = 17;
	                shotOffsetX = -4;
	                shotOffsetY = 0;
	                hitWindow = 70;
	                shotAge = 0;
	                shotDuration = 4;
	            }
	            break;
	        case Canvas.KEY_NUM3:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 2;
	                ballSpriteId = 18;
	                shotOffsetX = -4;
	                shotOffsetY = 4;
	                hitWindow = 70;
	                shotAge = 0;
	                shotDuration = 4;
	            }
	            break;
	        case Canvas.KEY_NUM4:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 3;
	                ballSpriteId = 19;
	                shotOffsetX = -4;
	                shotOffsetY = -4;
	                hitWindow = 35;
	                shotAge = 0;
	                shotDuration = 3;
	            }
	            break;
	        case Canvas.KEY_NUM5:
	            switch (gameState) {
	            case 2:
	                enterState(5);
	                break;
	            case 6:
	                if (selectedShot == -1) {
	                    selectedShot = 4;
	                    ballSpriteId = 20;
	                    shotOffsetX = 5;
	                    shotOffsetY = -4;
	                    hitWindow = 38;
	                    shotAge = 0;
	                    shotDuration = 5;
	                }
	                break;
	            case 7:
	                // Sets runner.ballCaught once; further presses change nothing.
	                if (!runner.ballCaught) {
	                    runner.ballCaught = true;
	                }
	                break;
	            case 22:
	                // The first press flips the scorecard to view 2; the next press decides what
	                // follows: a new game after the match, state 31 after the first innings, or
	                // state 1 for the next ball.
	                if (scorecard.view == 1) {
	                    scorecard.view = 2;
	                    break;
	                }
	                else if(pendingWin) {
	                	pendingWin=false;
		                // Returns without a tick because the canvas starts a new game.
		                canvas.startNewGame();

	                	return;
	                }
	                else if (pendingEnd) {
	                    pendingEnd = false;
	                    enterState(31);
	                } else {
	                    enterState(1);
	                }
	                break;
	            }
	            break;
	        case Canvas.KEY_NUM6:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 5;
	                ballSpriteId = 21;
	                shotOffsetX = 4;
	                shotOffsetY = -2;
	                hitWindow = 42;
	                shotAge = 0;
	                shotDuration = 3;
	            }
	            break;
	        case Canvas.KEY_NUM7:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 6;
	                ballSpriteId = 22;
	                shotOffsetX = -10;
	                shotOffsetY = -10;
	                hitWindow = 55;
	                shotAge = 0;
	                shotDuration = 3;
	            }
	            break;
	        case Canvas.KEY_NUM8:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 7;
	                ballSpriteId = 23;
	                shotOffsetX = 10;
	                shotOffsetY = -15;
	                hitWindow = 60;
	                shotAge = 0;
	                shotDuration = 3;
	            }
	            break;
	        case Canvas.KEY_NUM9:
	            if (gameState == 6 && selectedShot == -1) {
	                selectedShot = 8;
	                ballSpriteId = 24;
	                shotOffsetX = 10;
	                shotOffsetY = -10;
	                hitWindow = 45;
	                shotAge = 0;
	                shotDuration = 3;
	            }
	            break;
	        }
	    } else {
	        switch (key) {
	        case Canvas.KEY_NUM5:
	            switch (gameState) {
	            case 2:
	                enterState(9);
	                break;
	            case 9:
	                // Key 5 freezes the marker on the position it shows. fieldIndex already points
	                // past that position, so one is subtracted, and -1 means the marker wrapped
	                // after position 5; e.g. the marker on position 0 has fieldIndex 1, giving
	                // shotIndex 0.
	                sprites.setAnimPosition(10, targetX - 3, targetY - 3);
	                shotIndex = fieldIndex - 1;

	                if (shotIndex == -1) {
	                    shotIndex = 5;
	                }

	                // Each position gets its own marker sequence, which state 29 steps every tick.
	                switch (shotIndex) {
	                case 0:
	                    fielderSprite.setFrameSequence(pointFrames);
	                    break;
	                case 1:
	                    fielderSprite.setFrameSequence(raiseFrames);
	                    break;
	                case 2:
	                    fielderSprite.setFrameSequence(sweepFramesB);
	                    break;
	                case 3:
	                    fielderSprite.setFrameSequence(raiseFrames);
	                    break;
	                case 4:
	                    fielderSprite.setFrameSequence(holdFrames); 
	                    break;
	                case 5:
	                    fielderSprite.setFrameSequence(raiseFrames);
	                    break;
	                }
	                enterState(29);
	                break;
	            case 22:
	                if (scorecard.view == 1) {
	                    scorecard.view = 2;
	                    break;
	                } else if (pendingWin) {
	                	canvas.startNewGame();

	                    pendingWin = false;
	                    return; 
	                } else if (pendingEnd) {
	                    pendingEnd = false;
	                    enterState(31);
	                } else {
	                    enterState(1);
	                }
	                break;
	            case 29:
	                // The stance comes from the frame at which the swinging marker was stopped.
	                // getFrame gives the position in the sequence that state 9 set for shotIndex.
	                int[] markerFrames = shotIndex == 0 ? pointFrames : shotIndex == 2 ? sweepFramesB : shotIndex == 4 ? holdFrames : raiseFrames;
	                // For example, raiseFrames at position 0 gives frame 3 and stance 2, and at
	                // position 1 frame 4 and stance 1.
	                int currentFrame = markerFrames[fielderSprite.getFrame()];

	                switch (currentFrame) {
	                    case 0:
	                    case 1:
	                    case 2:
	                        stance = 1;
	                        break;
	                    case 3:
	                        stance = 2;
	                        break;
	                    case 4:
	                    case 5:
	                    case 6:
	                        stance = 1;
	                        break;
	                }

	                // selectPath sets the delivery path and shotRow from the target and the stance
	                // just read; shotRow then selects the shot-table row.
	                selectPath(shotIndex);
	                int currentShotRow = shotRow;
	                int nextShot;

	                // The computer's shot is a random column of that row, from one of two tables
	                // chosen by the toss winner's team index; e.g. shotRow 3, column 2 of
	                // shotTableA gives shot 5.
	                int teamType = MatchSetup.indexOfTeam(match.getTossWinner());
	                if (teamType == 2 || teamType == 5 || teamType == 1 || teamType == 4) {
	                    int randomIndex = rng.nextInt(5);
	                    nextShot = shotTableA[currentShotRow][randomIndex];
	                } else {
	                    int randomIndex = rng.nextInt(4);
	                    nextShot = shotTableB[currentShotRow][randomIndex];
	                }
	                System.out.println("X IIIIIIIIIISSSSSSSSS"+nextShot);
	                selectedShot = nextShot;

	                // Applies the offset, hit window and contact frames for the computer's shot.
	                switch (selectedShot) {
	                case 0:
	                    shotOffsetX = -7;
	                    shotOffsetY = -10;
	                    hitWindow = 30;
	                    shotAge = 0;
	                    shotDuration = 2;
	                    break;
	                case 1:
	                    shotOffsetX = -4;
	                    shotOffsetY = 4;
	                    hitWindow = 70;
	                    shotAge = 0;
	                    shotDuration = 4;
	                    break;
	                case 2:
	                    shotOffsetX = -4;
	                    shotOffsetY = 4;
	                    hitWindow = 70;
	                    shotAge = 0;
	                    shotDuration = 4;
	                    break;
	                case 3:
	                    shotOffsetX = -4;
	                    shotOffsetY = -4;
	                    hitWindow = 37;
	                    shotAge = 0;
	                    shotDuration = 3;
	                    break;
	                case 4:
	                    shotOffsetX = 5;
	                    shotOffsetY = -4;
	                    hitWindow = 38;
	                    shotAge = 0;
	                    shotDuration = 5;
	                    break;
	                case 5:
	                    shotOffsetX = 4;
	                    shotOffsetY = -2;
	                    hitWindow = 42;
	                    shotAge = 0;
	                    shotDuration = 3;
	                    break;
	                case 6:
	                    shotOffsetX = -10;
	                    shotOffsetY = -10;
	                    hitWindow = 55;
	                    shotAge = 0;
	                    shotDuration = 3;
	                    break;
	                case 7:
	                    shotOffsetX = 10;
	                    shotOffsetY = -15;
	                    hitWindow = 60;
	                    shotAge = 0;
	                    shotDuration = 3;
	                    break;
	                case 8:
	                    shotOffsetX = 10;
	                    shotOffsetY = -10;
	                    hitWindow = 45;
	                    shotAge = 0;
	                    shotDuration = 3;
	                    break;
	                }

	                // Maps shots 0 to 8 to sprites 16 to 24; any other value gives -1.
	                switch (selectedShot + 1) {
	                case 1:
	                    toggle = 16;
	                    break;
	                case 2:
	                    toggle = 17;
	                    break;
	                case 3:
	                    toggle = 18;
	                    break;
	                case 4:
	                    toggle = 19;
	                    break;
	                case 5:
	                    toggle = 20;
	                    break;
	                case 6:
	                    toggle = 21;
	                    break;
	                case 7:
	                    toggle = 22;
	                    break;
	                case 8:
	                    toggle = 23;
	                    break;
	                case 9:
	                    toggle = 24;
	                    break;
	                default:
	                    toggle = -1;
	                    break;
	                }

	                ballSpriteId = toggle;
	                // The outcome is fixed now from the shot and the chosen position, and the shot
	                // sprite is rewound and placed off the centre column and fieldY before the
	                // scroll state 5 begins.
	                ballOutcome = ballLogic.getOutcome(selectedShot, shotIndex);
	                angle = sprites.getAnimFrameCount(ballSpriteId);
	                sprites.getAnimLength(ballSpriteId);
	                sprites.setAnimFrame(ballSpriteId, 0);
	                sprites.setAnimData(ballSpriteId, timeScale * 20);
	                sprites.setAnimPosition(ballSpriteId, (width / 2) - (angle / 2) - 3 + shotOffsetX, (fieldY - 40) + 3 + shotOffsetY);
	                enterState(5);
	                break;
	            }
	            break;
	        }
	    }

	    // When the player bats, a newly chosen shot sprite is shown on the same tick as the key,
	    // provided it is hidden and still on frame 0; it takes sprite 13's place on screen.
	    if (match.homeBatting && gameState == 6) {
	        if (ballSpriteId != -1 && !sprites.isAnimVisible(ballSpriteId) && sprites.getAnimFrame(ballSpriteId) == 0) {
	            angle = sprites.getAnimFrameCount(ballSpriteId);
	            sprites.getAnimLength(ballSpriteId);
	            sprites.setAnimFrame(ballSpriteId, 0);
	            sprites.setAnimPosition(ballSpriteId, (width / 2) - (angle / 2) - 3 + shotOffsetX, (fieldY - 40) + 3 + shotOffsetY);
	            sprites.setAnimData(ballSpriteId, timeScale * 20);
	            sprites.setAnimVisible(ballSpriteId, true);
	            sprites.setAnimVisible(13, false);
	        }
	    }
	    // Each call is one game tick, whether or not the key did anything.
	    tick += frameStep;
	    updateFrame();
	}

	private void hideHint() {
		if(overlay!=null)
		overlay.active=false;
		
	}
	private void showHint() {
		overlay.active=true;
		
	}



	/**
	 * Turns a tap (action 2) into a number key for handleKey. In the states that wait for a single
	 * confirm (2, 7, 9, 22, 29) every tap is key 5; elsewhere the screen splits into left and
	 * right halves in three rows, giving 1, 4, 7 and 3, 6, 9, with the bottom-middle third checked
	 * first as 8. On a 240 by 320 screen, (30, 50) is key 1 and (120, 300) key 8. Key 2 is never
	 * produced here.
	 */
	public final void onPointer(int action, int x, int y) {
		
		// Taps in the bottom-right corner, where paint draws the pause image, are dropped before
		// anything else.
		if(x > touchLimitX && y > touchLimitY) {
    		return;
    	}
		if(finished) {
			return;
		}
		
        // Only action 2 is handled; other actions do nothing.
        if(action==2) {
        	if(gameState==2 || gameState==22 ||gameState==7 || gameState==9 ||gameState==29) {
        		lastKey = 5;
        	}
        	else {
        	if(x>=width/3 && x<=width-width/3 && y>=height-height/3 && y<=height) {
            	lastKey=8;
            	System.out.println("eight pressed");
            }
            else if(x>=0 && x<=width/2 && y>=0 && y<=height/3) {
            	lastKey=1;
            	System.out.println("one pressed");

            }else if(x>=0 && x<=width/2 && y>=height/3 && y<=height-height/3) {
            	lastKey=4;
            	System.out.println("four pressed");

            }else if(x>=0 && x<=width/2 && y>=height-height/3 && y<=height) {
            	lastKey=7;
            	System.out.println("seven pressed");

            }else if(x>=width/2 && x<=width && y>=0 && y<=height/3) {
            	lastKey=3;
            	System.out.println("three pressed");

            }else if(x>=width/2 && x<=width && y>=height/3 && y<=height-height/3) {
            	lastKey=6;
            	System.out.println("six pressed");

            }else if(x>=width/2 && x<=width && y>=height-height/3 && y<=height) {
            	lastKey=9;
            	System.out.println("nine pressed");

            }
        	}
        	// A lastKey of -1 falls to the default and becomes key 5.
        	int i=-1;
        	switch(lastKey) {
        	case 1:
        		i=Canvas.KEY_NUM1;
        		break;
        	case 2:
        		i=Canvas.KEY_NUM2;
        		break;
        	case 3:
        		i=Canvas.KEY_NUM3;
        		break;
        	case 4:
        		i=Canvas.KEY_NUM4;
        		break;
        	case 5:
        		i=Canvas.KEY_NUM5;
        		break;
        	case 6:
        		i=Canvas.KEY_NUM6;
        		break;
        	case 7:
        		i=Canvas.KEY_NUM7;
        		break;
        	case 8:
        		i=Canvas.KEY_NUM8;
        		break;
        	case 9:
        		i=Canvas.KEY_NUM9;
        		break;
        	default:
        		i=Canvas.KEY_NUM5;
        		break;
        	}
        	
        	
        	handleKey(i);

        }
		
		
	}
	/**
	 * Books the ball just played and prepares the next. While the ball, wicket and over limits
	 * allow, the runner's bounces are added as runs to the innings, striker and bowler, wickets
	 * are counted, the over and the bowler's overs text advance, and strike changes. A wicket then
	 * brings in the next batter, the innings or match end is checked, and the game goes to the
	 * scorecard or back to state 1. Finally every per-ball field is reset.
	 */
	private void finishBall() {

		lastKey=-1;
		
					// Starts the wipe, and counts the delivery toward the six-ball scorecard
					// trigger unless the scorecard state is current.
					wipe.start(1);
					if (gameState != 22) {
						ballsInOver++;
					}
					// Runs are the bounce count the running screen reached.
					int runs = runner.bounces;
	    System.out.println("   ONLY RUN PRIORITY  "+ballOutcome);


			// innings.getBalls() counts the balls in the current over (0-5).
			if (innings.getBalls() <= 5 && innings.getWickets()<10 && innings.getOvers()<match.overLimit) {
				// strikerIndex and currentBowler index the same player list; batting and bowling
				// figures are separate fields of those entries.
				striker = (PlayerScore) battingOrder.elementAt(innings.strikerIndex);
				bowler = (PlayerScore) battingOrder.elementAt(innings.currentBowler);

				innings.setBalls(innings.getBalls() + 1);
				innings.setRuns(innings.getRuns() + runs);
				striker.setRuns(striker.getRuns() + runs);
				striker.setBallsFaced(striker.getBallsFaced() + 1);
			
				// A run count of exactly 4 or 6 is credited as a boundary.
				if (runs == 4) {
					striker.setFours(striker.getFours() + 1);
				}
				if (runs == 6) {
					striker.setSixes(striker.getSixes() + 1);
				}


					bowler.setRunsConceded(bowler.getRunsConceded()+runs);
				
				// State 27 with outcome -1 is a bowled wicket and state 15 a catch; the bowler is
				// credited with both.
				if((ballOutcome==-1 && gameState==27) || gameState==15) {

					 // On a bowled or caught wicket the striker is the one out, and the bowler
					 // gets the wicket.
					 outBatterIndex=innings.strikerIndex;
					 
					 bowler.setWickets(bowler.getWickets()+1);

						innings.setWickets(innings.getWickets()+1);

	    				    System.out.println(" WICKET BOLD "+ballOutcome);

				}
   // A run out is state 16 with the runner stopped: with an even run count the non-striker is out,
   // with an odd one the striker, and no bowler wicket is credited; e.g. striker firstBatter with
   // 2 runs puts secondBatter out.
   if(!runner.isAnimating() && gameState==16) {
   
	   if (runs % 2 == 0) {
		   if(innings.strikerIndex==innings.firstBatter) { 
		   outBatterIndex=innings.secondBatter;}
		   else {
			   outBatterIndex=innings.firstBatter;
		   }

		} else {
			outBatterIndex=innings.strikerIndex;

}
   
   innings.setWickets(innings.getWickets()+1);
	    System.out.println("RUN OUT "+ballOutcome);
   }

				boolean overEnded=false;
				
				int oversCompleted=0;

				// After the sixth ball the over closes: the ball count returns to 0 and the overs
				// grow by one.
				if (innings.getBalls() == 6) {
					innings.setBalls(0);
					innings.setOvers(innings.getOvers() + 1);
					oversCompleted=1;
					overEnded=true;
				}

				
				// The bowler's overs text keeps whole overs before the dot; they are parsed,
				// raised by the over just closed and rejoined with the innings ball count, so
				// "2.5" after the sixth ball becomes "3.0" and "2.3" after the fourth becomes
				// "2.4". Text without a dot counts as 0 overs.
				int oversBowled=0;
				if(bowler.getOversText()!=null && bowler.getOversText().length()>0) {				
					String oversText=bowler.getOversText();
					int idx=oversText.indexOf(".");
					if(idx>=0) {
							String wholeOvers=oversText.substring(0, idx).trim();
							oversBowled=Integer.parseInt(wholeOvers);
					}
				}
				
				oversBowled=oversBowled+oversCompleted;
				
				String oversText=oversBowled+"."+innings.getBalls();
				

				bowler.setOversText(oversText);
				 
				// An odd run count swaps strike except on a run out, and an over end swaps again;
				// e.g. a single off the sixth ball swaps twice, so the same batter faces the next
				// over.
				if (runs % 2 != 0 &&gameState!=16 ) { 
					swapStriker();
				}
				if (overEnded) {

				 swapStriker();
				// The next over's bowler is looked up in innings.bowlerTypes by over number; an
				// entry without overs text starts at "0.0".
				if (innings.getOvers() < match.overLimit) {
				PlayerScore next = (PlayerScore) battingOrder.elementAt(innings.bowlerTypes[innings.getOvers()]);
				if(next.getOversText()==null)
				next.setOversText("0.0");
				innings.currentBowler=innings.bowlerTypes[innings.getOvers()];
				}
				}
				
			}

			// After a wicket, the next batter in order is marked not out if anyone is left, the
			// out batter gets a status, and the newcomer takes that batter's place and the strike.
			if ((ballOutcome==-1 && gameState==27) || gameState==15 || (!runner.isAnimating() && gameState==16)) {
				int prev = outBatterIndex;
				innings.lastBatter++;
				// After the tenth wicket no one is left to come in.
				if (innings.lastBatter < battingOrder.size()) {
					PlayerScore next = (PlayerScore) battingOrder.elementAt(innings.lastBatter);
					next.setStatus("Not Out");
				}
				PlayerScore prevPlayer = (PlayerScore) battingOrder.elementAt(prev);
				outBatterScore=prevPlayer.getRuns();
				
						// The status follows the outcome: -1 is bowled, a stopped runner is a run
						// out, anything else a catch.
						if(ballOutcome==-1) {
							prevPlayer.setStatus("bold out");
						}
						else if(!runner.isAnimating()) {
							prevPlayer.setStatus("run out");

						}
						else {
							prevPlayer.setStatus("catch out");

						}
				
					// The newcomer replaces whichever slot held the out batter, so firstBatter and
					// secondBatter name the pair at the crease.
					if(prev == innings.firstBatter) {
							innings.firstBatter=innings.lastBatter;	
							}							
						else {
							innings.secondBatter=innings.lastBatter;
						}
						innings.strikerIndex=innings.lastBatter;
						System.out.println(" WICKET BOLD OR RUN OUT setNewPlayer  "+ballOutcome);
					System.out.println(" state of player at wicket ");
				}

			if (match.getStage() == 1) {
				// The first innings ends at the over limit or at ten wickets. Its runs + 1 become
				// the target.
				boolean inningsOver=innings.getOvers()>=match.overLimit || innings.getWickets()>9;
				if(inningsOver) {
					match.target=innings.getRuns()+1;
					pendingEnd = true;
				}
			} 
			else if (match.getStage() == 2) {
        				// The chase ends at the over limit, at the tenth wicket, or when the runs
        				// reach the target.
        				boolean	matchOver=(innings.getOvers()>=match.overLimit || innings.getWickets()>9 || innings.getRuns()>=match.target);
				if (matchOver) {
					pendingWin = true;
					
					int firstRuns=match.getFirstInnings().getRuns();
					int secondRuns=match.getSecondInnings().getRuns(); 
					
					// The first-innings side is getBattingTeam, as setupInnings had it bat in
					// stage 1. A first-innings win is by the run difference; a chase win is by 10
					// minus wickets lost, e.g. 3 down gives "Won By 7 Wicket".
					if(firstRuns>secondRuns) {
						match.setWinner(match.getBattingTeam());
				        int margin=Math.abs(firstRuns-secondRuns);
				        match.result=match.getWinner()+" Won By "+margin+" Run";
					}
					else if(secondRuns>firstRuns){
						match.setWinner(match.getBowlingTeam());
						int wickets= match.getSecondInnings().getWickets();
		                   int margin=Math.abs(10- wickets);
		                   match.result=match.getWinner()+" Won By "+margin+" Wicket";
					}
					else if(firstRuns==secondRuns) {
				                   match.result=" Match Ties !";
					}
			}
			}
				
				// Bounces are cleared so the next ball starts with no runs.
				runner.bounces = 0;
				// The scorecard opens after six deliveries or once an innings or the match has
				// ended; only then is ballsInOver zeroed.
				if ((ballsInOver == 6&&gameState!=22) ||pendingEnd||pendingWin) {
					enterState(22);
					ballsInOver = 0;
				} else {
					enterState(1);
				}
				// Per-ball reset: ball and shadow return to the start, no shot or target is
				// chosen, the outcome is unknown again, hitWindow is set to 1500, and the path and
				// marker counters restart.
				ballX = fieldX + 83 - 20 - 6;
				ballY = fieldY + 190 - lowerHeight - 6;
				shadowX = ballX;
				shadowY = ballY;
				ballSpriteId = -1;
				selectedShot = -1;
				hitWindow = 1500;
				shotIndex = -1;
				ballOutcome = -2;
				trajDone = false;
				pathDone = false;
				batContact = false;
				pathStep = 0;
				fieldIndex = 0;
				ballTicks = 0;
	}

	/**
	 * Advances the current state by one tick, often ending in enterState, then steps every visible
	 * animation whose delay divides tick × timeScale × 20. The sprite table is null during the
	 * innings change, so the animation loop is skipped then.
	 */
	private void updateFrame() {
		
		switch (gameState) {
		case 1:
			// The run-up finishing moves on to the wait-for-key state 2.
			boolean done = sprites.isAnimFinished(12);
			if (done) {
				showHint();
				enterState(2);
			}
			break;
		case 4:
			// The set-position call in the else writes the sprite's own position back, so it stays
			// where it is.
			int f = sprites.getAnimFrame(25);
			if (f == 2) {
				enterState(6);
			} else {
				int x = sprites.getAnimX(25);
				int y = sprites.getAnimY(25);
				sprites.setAnimPosition(25, x, y);
			}
			break;
		case 5:
			// State 5 scrolls the field 8 pixels per tick until sprite 14 finishes. When the
			// player bats, the computer then picks a random target 0 to 8 and its path, the marker
			// goes to one of the six positions (targets 6, 7 and 8 reuse positions 3, 2 and 1),
			// and state 9 follows; when the player bowls, the target is already set and state 4
			// follows.
			done = sprites.isAnimFinished(14);
			if (match.homeBatting) {
				if (done) {
					scrollX = -80;
				
					shotIndex = rng.nextInt(9);	
				selectPath(shotIndex);
					switch (shotIndex) {
					case 0:
					case 9:
						targetX = fieldX + 83;
						targetY = fieldY + 70;
						break;
					case 1:
					case 8:
						targetX = fieldX + 55;
						targetY = fieldY + 70;
						break;
					case 2:
					case 7:
						targetX = fieldX + 83;
						targetY = fieldY + 57;
						break;
					case 3:
					case 6:
						targetX = fieldX + 55;
						targetY = fieldY + 57;
						break;
					case 4:
						targetX = fieldX + 83;
						targetY = fieldY + 41;
						break;
					case 5:
						targetX = fieldX + 55;
						targetY = fieldY + 41;
						break;
					}
					if (canvas.hasPointerEvents()) {
		                   overlay.setText("Select your Shot (Tap on Field)");
		               } else {
		                   overlay.setText("Select your Shot (Press 1-9 Key)");
		               }
		               showHint();
					enterState(9);
				} else {
					scrollX += 8;
				}
			}
			else {
				if (done) {
					scrollX = -80;
				 enterState(4);
				} else {
					scrollX += 8;
				}
			}
			break;
		case 6:
			// The delivery is over once the path has ended and sprite 5 has finished. Without a
			// shot the outcome falls back to the target's default; a bowled outcome runs the
			// wicket effect in state 27, otherwise the ball is booked, when the player bats only
			// after the shot animation has finished.
			if (pathDone && sprites.isAnimFinished(5)) {			
					if(ballSpriteId==-1) {
					ballOutcome=ballLogic.defaultOutcomes[shotIndex];
					}
					if (ballOutcome == -1) {
						effects.selectFrameSet(-1);
						effects.activate(true);
						enterState(27);
					}
					else {
				if (!batContact && !match.homeBatting) {
					finishBall();
				} else {
					done = sprites.isAnimFinished(ballSpriteId);
					if (done && !batContact) {
						finishBall();
					}
				}
					}
				
				break;
			}
			
			if (!batContact) {
				// Each tick adds one [dx, dy] path step to the ball. The shadow sits 3 pixels
				// right on a flat step, and 3 pixels left and 20 lower on a step with vertical
				// movement; e.g. ball (100, 150) after such a step gives shadow (97, 170).
				if (pathStep < path.length) {
					int steps = path[pathStep][1];
					ballX += path[pathStep][0];
					ballY += path[pathStep][1];

					shadowX = ballX + 3;
					shadowY = ballY;
					if (steps != 0) {
						shadowY += 20;
						shadowX = ballX - 3;
					}

					pathStep++;
				} else {
					pathDone = true;
				}
				sprites.setAnimPosition(26, ballX, ballY);
				sprites.setAnimPosition(27, shadowX, shadowY);
			} else if (batContact && ballSpriteId != -1) { 
				done = sprites.isAnimFinished(ballSpriteId);
				batContact = false; 
				enterState(8);
				break;
			}
			if (match.homeBatting) {
				
				// Contact when the player bats needs the ball in the shot sprite's hit band, a
				// chosen shot whose sprite is on frames 0 to shotDuration, and an outcome that is
				// neither -1 nor -2; e.g. a sprite at y 100 with hitWindow 70 accepts ballY 156 to
				// 174. The flight target and step are fixed at contact.
				ballOutcome=ballLogic.getOutcome(selectedShot, shotIndex);
				if (ballY < sprites.getAnimY(ballSpriteId) + hitWindow + 5 && ballY > sprites.getAnimY(ballSpriteId) + hitWindow - 15
						&& selectedShot != -1 && sprites.getAnimFrame(ballSpriteId) >= 0
						&& sprites.getAnimFrame(ballSpriteId) <= shotDuration&&ballOutcome!=-1&&ballOutcome!=-2) {
					batContact = true;
					trajX = ballLogic.getTargetX(selectedShot);
					trajY = ballLogic.getTargetY(selectedShot);
					velX = ballLogic.unitsBetween(ballX, trajX);
					velY = ballLogic.unitsBetween(ballY, trajY);
				}
			}else {
				if(!match.isHomeBatting()) {
				// When the computer bats the same band test applies; the shot sprite replaces
				// sprite 13 on screen as the ball arrives, but contact still needs a scoring
				// outcome.
				if (ballSpriteId != -1 && ballY < sprites.getAnimY(ballSpriteId) + hitWindow + 5 && ballY > sprites.getAnimY(ballSpriteId) + hitWindow - 15
						&& selectedShot != -1 && gameState == 6 && sprites.getAnimFrame(ballSpriteId) >= 0
						&& sprites.getAnimFrame(ballSpriteId) <= shotDuration) {
					if (sprites.isAnimVisible(13)) {
						sprites.setAnimVisible(ballSpriteId, true);
						sprites.setAnimVisible(13, false);
					}
					if(ballOutcome!=-1&&ballOutcome!=-2) {
					batContact = true;
					trajX = ballLogic.getTargetX(selectedShot);
					trajY = ballLogic.getTargetY(selectedShot);		
					velX = ballLogic.unitsBetween(ballX, trajX);
					velY = ballLogic.unitsBetween(ballY, trajY);
					}

				}}}
			// In the band 1 to 6 pixels above fieldY, a bowled outcome reveals sprite 8.
			if (ballY > fieldY - 7 && ballY < fieldY) {
				if(ballSpriteId==-1) {
				ballOutcome=ballLogic.defaultOutcomes[shotIndex];
				}
				
				if (ballOutcome == -1) { 
					sprites.setAnimVisible(8, true);
				}
			}
			// Once the ball passes above sprite 6, the ball and sprite 0 are hidden and sprite 5
			// is shown; its finished animation later ends the delivery.
			if (ballY < sprites.getAnimY(6) - 2) {
				sprites.setAnimVisible(26, false);
				sprites.setAnimVisible(0, false); 
				sprites.setAnimVisible(5, true);
			}
			break;
		case 7:
			// State 7 hands control to the running screen, reset once per ball, and on timeout
			// reads its result: 4 and 6 start the boundary effects, a stopped runner the run out
			// in state 16, 9 the catch in state 15, and any other count is booked at once.
			if (runPending) {
				runner.reset();
				runPending = false;
			}
			runner.update();
			if (runner.timedOut) {
				runner.timedOut = false;
				if (runner.bounces == 4) {
					effects.selectFrameSet(4);
					effects.activate(true);
					enterState(12);
				} else if (runner.bounces == 6) {
					effects.selectFrameSet(6);
					effects.activate(true);
					enterState(13);
				} else  if(!runner.isAnimating()) {
					effects.selectFrameSet(7);
					effects.activate(true);
					effects.finished=true;

					enterState(16);
				}else if(runner.bounces==9){
					effects.selectFrameSet(8);
					effects.activate(true);
					enterState(15);
				}
				else {
					finishBall();
				}
			}
			break;
		case 8:
			if (trajDone) { 
				trajDone = false;
				runPending = true;
				if (ballOutcome != 0) {
					enterState(7);
				} else {
					finishBall();
				}				
				break;
			}
		{
			// fours and sixes travel over fewer frames
			int spd = (ballOutcome != 4 && ballOutcome != 6) ? 2 : 3;
			// State 8 moves the ball by velX, velY each tick for ballLogic.overs / spd ticks, spd
			// being 3 for fours and sixes and 2 otherwise; with overs at 30 that would be 15
			// ticks, or 10 for a boundary.
			if (trajFrame < ballLogic.overs / spd) {
				ballX += velX;
				ballY += velY;
				trajFrame++;
			} else {
				trajFrame = 0;
				trajDone = true;
			}
			sprites.setAnimPosition(26, ballX, ballY);
			break;
		}
		case 9:
			if(match.homeBatting) {
			done = sprites.isAnimFinished(10);
			if (done) {
				enterState(4); 
			}}
			else {
				// Marker cycle when the player bowls: every 10 ticks it moves to the position at
				// fieldIndex and fieldIndex advances, wrapping from 6 to 0, so the six positions
				// repeat every 60 ticks.
				if (ballTicks % 10 == 0) {
			        targetX = fieldPosX[fieldIndex];
			        targetY = fieldPosY[fieldIndex];
			        ballTicks = 0;
			        fieldIndex++; 
			    }
			    ballTicks++;

			    if (fieldIndex > 5) {
			        fieldIndex = 0; 
			    }
			    
				sprites.setAnimPosition(10, targetX - 3, targetY - 3);
			}

			break;
		case 12:
		case 13:
			// Boundary effects play to the end, then the ball is booked.
			if (effects.isActive()) {
				effects.update();
			} else {
				finishBall();
			}
			break;
		case 27:
		case 15:
		case 16:
		case 28:
			// Wicket effects play to the end; then the ball is booked, a duck picks frame set 10
			// paused, and the walk-off state 26 replaces whatever state finishBall had just
			// entered.
			if (effects.isActive()) {
				effects.update();
			} else {
				finishBall();
				
				if (outBatterScore == 0) {
					effects.activate(true);
					effects.paused = true;
					effects.selectFrameSet(10);
				}
				enterState(26);
			}
			break;
		case 24:
			// The overlay is created on the first walk-in tick when none exists yet; later states
			// set its text and show it.
			if (overlay == null) {
				overlay = new MessageDialog(3, assets, width, height, null, font, match);
			}
			done = sprites.isAnimFinished(3);
			// Sprites 1 and 2 move left one pixel per tick; state 1 starts once sprite 2 is more
			// than 90 pixels in from the right edge.
			if (sprites.getAnimX(2) < width - 90) {
				enterState(1);
			} else {
				int x = sprites.getAnimX(1) - 1;
				int y = sprites.getAnimY(1);
				sprites.setAnimPosition(1, x, y);
				x = sprites.getAnimX(2) - 1;
				y = sprites.getAnimY(2);
				sprites.setAnimPosition(2, x, y);
			}
			break;
		case 25:
			
			done = sprites.isAnimFinished(3);
			if (sprites.getAnimX(3) < width - 90) {
				// The wicket ball was booked before the walk-off; finishBall clears ballsInOver
				// when the over or the innings ended, and then the scorecard is due.
				enterState(ballsInOver == 0 ? 22 : 1); 
				} else {
				int x = sprites.getAnimX(3) - 1;
				int y = sprites.getAnimY(3);
				sprites.setAnimPosition(3, x, y);
			}
			break;
		case 26:
			// The walk-off keeps the effects running; once sprite 4 passes width - 90 the effects
			// are cleared and rewound and the incoming batter walks on in state 25.
			if (effects.isActive()) {
				effects.update();
			}
			done = sprites.isAnimFinished(4);
			if (sprites.getAnimX(4) > width - 90) {
				effects.resetState();
				effects.resetFrameIndex(0);
				enterState(25);
			} else {
				int x = sprites.getAnimX(4) + 1;
				int y = sprites.getAnimY(4);
				sprites.setAnimPosition(4, x, y);
			}
			break;
		case 29:
            // The marker steps one frame per tick; the key press in state 29 reads its position.
            fielderSprite.nextFrame();
            idleFrames = 0;
			break;
		case 31:
			// Innings change, one step per tick: 31 blocks paint and drops the sprites, 32 moves
			// to stage 2 and binds the second innings, 33 rebuilds through startInnings and starts
			// the walk-in.
			busy = true;
			sprites = null;
			System.gc();
			enterState(32);
			break;
		case 32:

			// The stage only grows from 1 to 2; any later pass skips setupInnings.
			if(match.getStage()< 2) {
				match.setStage(match.getStage() + 1);
					setupInnings();
					}
			enterState(33);
			break;
		case 33:
			startInnings();
			enterState(24);
			
			if(canvas!=null)
			canvas.onUpdate();
			break;
		}
		// A sprite with delay d advances when (tick × 500) mod d is 0; with d = 1250 (factor 50)
		// that is every fifth tick.
		if(sprites!=null) {
		for (int g = 0; g < sprites.getGroupCount(); ++g) {
			for (int i = 0; i < sprites.getGroupSize(g); ++i) {
				int delay = sprites.getAnimData(g, i);
				boolean visible = sprites.isAnimVisibleAt(g, i);
				if (visible && tick * timeScale * 20 % delay == 0) {
					sprites.advanceAnimation(g, i);
				}
			}
		}
		}

	}

	/**
	 * Chooses the delivery path for a target. When the player bowls, targets 0 to 3 take one of
	 * two paths by stance and 4 and 5 a fixed one, and shotRow records the path number for the
	 * shot tables; e.g. target 0 with stance 1 uses path9 and row 9. When the player bats, target
	 * n uses pathn and shotRow is left unchanged.
	 */
	private void selectPath(int shotIndex) {

		if(!match.homeBatting) {
		switch (shotIndex) {
		case 0:
			switch (stance) {
			case 1:
				path = ballPaths.path9;
				shotRow = 9;
				break;
			case 0:
				path = ballPaths.path0;
				shotRow = 0;
				break;
			case 2:
				path = ballPaths.path0;
				shotRow = 0;
				break;
			}
			break;
		case 1:
			switch (stance) {
			case 1:
				path = ballPaths.path1;
				shotRow = 1;
				break;
			case 0:
				path = ballPaths.path8;
				shotRow = 8;
				break;
			case 2:
				path = ballPaths.path1;
				shotRow = 1;
				break;
			}
			break;
		case 2:
			switch (stance) {
			case 1:
				path = ballPaths.path7;
				shotRow = 7;
				break;
			case 0:
				path = ballPaths.path2;
				shotRow = 2;
				break;
			case 2:
				path = ballPaths.path2;
				shotRow = 2;
				break;
			}
			break;
		case 3:
			switch (stance) {
			case 1:
				path = ballPaths.path6;
				shotRow = 6;
				break;
			case 0:
				path = ballPaths.path6;
				shotRow = 6;
				break;
			case 2:
				path = ballPaths.path3;
				shotRow = 3;
				break;
			}
			break;
		case 4:
			path = ballPaths.path4;
			shotRow = 4;
			break;
		case 5:
			path = ballPaths.path5;
			shotRow = 5;
			break;
		}
		}
		else {
			
			switch (shotIndex) {
			case 0:
					path = ballPaths.path0;

				break;
			case 1:
					path = ballPaths.path1;
				break;
			case 2:
					path = ballPaths.path2;

				break;
			case 3:
				path = ballPaths.path3;
				break;
			case 4:
					path = ballPaths.path4;
				break;
			case 5:
					path = ballPaths.path5;
				break;
			case 6:
				path = ballPaths.path6;

				break;
			case 7:
					path = ballPaths.path7;

				break;
			case 8:
				path = ballPaths.path8;
				break;
			case 9:
					path = ballPaths.path9;

				break;
			}
			
		}
	}

	/**
	 * Draws in layers: an orientation warning replaces everything when the splash width differs
	 * from the screen width by more than 25; nothing is drawn while busy; otherwise the state's
	 * view, then the hint overlay, the logos and score bar except on the scorecard, the pause or
	 * paused control, and the home icon.
	 */
	public final void paint(Graphics g) {
		
		 // screenWidth stays 0 until onResize runs, so the warning cannot appear before then; the
		 // text names the orientation the splash image is drawn for as the one to return to.
		 if (screenWidth != 0 && Math.abs(assets.splash.getWidth() - screenWidth) > 25) {
		        g.setColor(0,0,0);
		        g.fillRect(0, 0,screenWidth,height);

		        int textx = screenWidth/2;
		        g.setColor(255,255,255);
		        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		        int texty = height / 2 - 4 * font.getHeight();


		        g.setFont(font);
		        if (assets.splash.getWidth() < assets.splash.getHeight()) {
		            g.drawString("Landscape view is not", textx, texty, Graphics.HCENTER | Graphics.BASELINE);
		        } else {
		            g.drawString("Portrait view is not", textx, texty, Graphics.HCENTER | Graphics.BASELINE);
		        }

		        texty += font.getHeight() + 1;
		        g.drawString("supported. Please switch", textx, texty, Graphics.HCENTER | Graphics.BASELINE);

		        texty += font.getHeight() + 1;

		        if (assets.splash.getWidth() < assets.splash.getHeight()) {
		            g.drawString("back to Portrait view", textx, texty, Graphics.HCENTER | Graphics.BASELINE);
		        } else {
		            g.drawString("back to Landscape view", textx, texty, Graphics.HCENTER | Graphics.BASELINE);
		        }

		        return;
		 }

		
		if(busy) {
			System.out.println("returning from PAINT()");
			return;
		}
		// The two views differ: the batting view paints the wipe in state 2, while the bowling
		// view paints the six field dots in state 9 and the swing marker in state 29.
		if (match.homeBatting) {
			switch (gameState) {
		case 0:
			drawBackground(g);
			break;
		case 1:
		case 4:
		case 6:
		case 9:
			drawBackground(g);
			if (sprites != null) {
				sprites.paintAll(g);
			}
			break;
		case 2:
			drawBackground(g);
			if (sprites != null) {
				sprites.paintAll(g);
			}
			wipe.paint(g);
			break;
		case 5:
			case 24:
			case 25:
			case 26:
				toggleAnimTile();
				drawField(g);
				if (sprites != null) {
					sprites.paintAll(g);
				}
				effects.paintAnimation(g);
				break;
		case 7:
			runner.paint(g);
			break;
		case 12:
		case 13:
		case 27:
		case 16:
			drawField(g);
			effects.paintAnimation(g);
			break;
		case 8:
			drawBackground(g);
			if (sprites != null) {
				sprites.paintAll(g);
			}	
			break;
		case 22:
		case 30:
			scorecard.paint(g);
			break;
		}
	}

			else {
				switch (gameState) {
			case 0:
				drawBackground(g);
				break;
			case 1:
			case 2:
			case 4:
			case 6:
				drawBackground(g);
				if (sprites != null) {
					sprites.paintAll(g);
				}
				break;
			case 5:
			case 24:
			case 25:
			case 26:
				toggleAnimTile();
				drawField(g);
				if (sprites != null) {
					sprites.paintAll(g);
				}
				effects.paintAnimation(g);
				break;
			case 7:
				runner.paint(g);
				break;
			case 8:
				drawBackground(g);
				if (sprites != null) {
					sprites.paintAll(g);
				}
				break;
			case 9:
				drawBackground(g);
			    // Each field position is an 8-pixel red dot in a black outline, drawn from 5
			    // pixels up and left of the point.
			    for (int i = 0; i < fieldPosX.length; i++) {
			    	g.setColor(0, 0, 0);
			        int outerX = fieldPosX[i] - 5;
			        int outerY = fieldPosY[i] - 5;
			        g.drawRoundRect(outerX - 1, outerY - 1, 9, 9, 9, 9);
			        g.setColor(255, 0, 0);
			        g.fillRoundRect(outerX, outerY, 8, 8, 8, 8);
			    }
				if (sprites != null) {
					sprites.paintAll(g);
				}
				break;
			case 12:
			case 13:
			case 27:
			case 16:
				drawField(g);
				effects.paintAnimation(g);
				break;
			case 22:
			case 30:
				scorecard.paint(g);
				break;
			case 29:
				drawBackground(g);
				if (sprites != null) {
					sprites.paintAll(g);
				}
				fielderSprite.paint(g);
				break;
			}
		}
		if (overlay != null && overlay.active) {
            overlay.paint(g);
        }
		// The score bar is centred on the bottom edge; its text starts 3 pixels inside the bar's
		// left edge, e.g. a 200-wide bar on a 240-wide screen starts at x = 120 - 97 = 23, and
		// each later field steps right by a measured word width or a fixed 39 pixels.
		if(gameState!=22) {
			g.drawImage(assets.cricketPro, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(assets.cricketLogo, width - assets.cricketLogo.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
			int miniGameHeight = height - assets.scoreMiniBack.getHeight();
			int y = miniGameHeight;
			
			int lx = width / 2;
			g.drawImage(assets.scoreMiniBack, lx, miniGameHeight, (Graphics.HCENTER | Graphics.TOP));
			
			lx = width / 2 - (assets.scoreMiniBack.getWidth()/2 - 3);
			y = miniGameHeight + 3;
			textRenderer.drawText(
					AssetLoader.getCountryCode(MatchSetup.indexOfTeam(match.getBattingSide())), 
					lx, 
					y, 
					g, 
					(Graphics.TOP
							| Graphics.LEFT));
			
			lx = lx + textRenderer.measureText("Score ");
			
			textRenderer.drawText(
					""+innings.getRuns()
							+ "/" + innings.getWickets(), 
							lx, 
							y, 
							g, 
							(Graphics.TOP
							| Graphics.LEFT));
			
			lx = lx + 39;
			
			textRenderer.drawText(
					"over ", 
					lx, 
					y, 
					g, 
					(Graphics.TOP
							| Graphics.LEFT));
			
			lx = lx + textRenderer.measureText("overs");
			
			textRenderer.drawText(
					""+innings.getOvers()+"."+innings.getBalls(), 
					lx, 
					y, 
					g, 
					(Graphics.TOP
							| Graphics.LEFT));
			
			// The target is shown only during the chase.
			if(match.getStage()==2) {
			lx = lx + textRenderer.measureText("Targ");
			textRenderer.drawText(
					"Target: " +match.target, 
					lx, 
					y, 
					g, 
					(Graphics.TOP
							| Graphics.LEFT));			
			}
		}
		
		if(finished) {
			
			overlay.paintPaused(g);
			
			// When the screen is within 20 pixels of the score bar's width, the corner icons are
			// lifted above the bar; otherwise they sit in the screen's bottom corners.
			if(Math.abs(width - assets.scoreMiniBack.getWidth()) <= 20) {
	            g.drawImage(assets.headCoin, width, height - assets.scoreMiniBack.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	        
	        } else {
	           
	            g.drawImage(assets.headCoin, width, height, Graphics.BOTTOM | Graphics.RIGHT);
	        }
		}
		else {
			   
	        if (Math.abs(width - assets.scoreMiniBack.getWidth()) <= 20) {
	          
	            g.drawImage(assets.pauseButton, width, height - assets.scoreMiniBack.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	        } else {
	           
	            g.drawImage(assets.pauseButton, width, height, Graphics.BOTTOM | Graphics.RIGHT);
	        }
		}
		if (Math.abs(width - assets.scoreMiniBack.getWidth()) <= 20) {
	        
	        g.drawImage(assets.homeIcon, 0, height - assets.scoreMiniBack.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
	    } else {
	        
	        g.drawImage(assets.homeIcon, 0, height, Graphics.BOTTOM | Graphics.LEFT);
	    }
	}

	/**
	 * Binds the innings for the current stage and sets the sides: stage 1 bats getBattingTeam,
	 * stage 2 swaps the sides and runs the asset loader on a new thread. It then sets the over
	 * limit, opens with entries 0 and 1 as not out with 0 on strike, starts currentBowler at 0,
	 * and advances lastBatter twice and lastBowler once, giving that bowler entry "0.0" overs.
	 */
	private void setupInnings() {

		if (match.getStage() == 1) {
			innings = match.getFirstInnings();
			match.setBattingSide(match.getBattingTeam());
			match.setBowlingSide(match.getBowlingTeam());
			match.updateHomeBatting();
		} else if (match.getStage() == 2) {		
			innings = match.getSecondInnings();
			match.setBattingSide(match.getBowlingTeam());
			match.setBowlingSide(match.getBattingTeam());
			match.updateHomeBatting();
			Thread t=new Thread(assets);
			t.start();
		}
		match.currentInnings = innings;
		// finishBall compares completed overs against match.overLimit.
		match.overLimit = match.getOvers();
		innings.firstBatter = 0;
		innings.secondBatter = 1;
		innings.strikerIndex = innings.firstBatter;
		innings.currentBowler = 0;
		battingOrder = innings.getItems();
		innings.lastBatter++;
		PlayerScore next = (PlayerScore) battingOrder.elementAt(innings.firstBatter);
		next.setStatus("Not Out");
		innings.lastBatter++;
		next = (PlayerScore) battingOrder.elementAt(innings.secondBatter);
		next.setStatus("Not Out");
		innings.lastBowler++;
		next = (PlayerScore) battingOrder.elementAt(innings.lastBowler);
		next.setOversText("0.0");
		
	}
/**
 * Hands the strike to the other batter at the crease; a strikerIndex matching neither slot falls
 * back to firstBatter.
 */
private void swapStriker() {
		
		if(innings.strikerIndex==innings.firstBatter) {
			innings.strikerIndex=innings.secondBatter;
			return;
		}
		innings.strikerIndex=innings.firstBatter;
	}

	/**
	 * Called on each paint of states 5 and 24 to 26, so the animated pitch tile alternates between
	 * tiles 31 and 41 on every frame drawn.
	 */
	private void toggleAnimTile() {
		if(toggle) {
			pitchLayer.setAnimatedTile(animTile,31);
		}
		else {
			pitchLayer.setAnimatedTile(animTile,41);
			}
			toggle=!toggle;

	}
}
