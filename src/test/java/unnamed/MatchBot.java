package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

/**
 * Plays a match through the booted MIDlet's canvas. The menus and the toss run on the game's own
 * timers; once the match has started, {@link #takeOverTimer()} stops them so that the test steps
 * the frames itself with CricketGame.handleKey, as the game timer does, only faster.
 */
final class MatchBot {

	/** How the home side bats: the best shot, a shot that runs one, a late run, or no shot. */
	static final int BOUNDARY = 0, SINGLE = 1, RUN_OUT = 2, NO_SHOT = 3;

	// CricketGame's vertical offset and hit window of shots 0-8 (keys 1-9) when the player bats
	private static final int[] SHOT_OFFSET_Y = {-10, 0, 4, -4, -4, -2, -10, -15, -10};
	private static final int[] HIT_WINDOW = {30, 70, 70, 35, 38, 42, 55, 60, 45};

	final CricketCanvas canvas;
	final MatchSetup match;
	CricketGame game;
	int battingStrategy = BOUNDARY;
	/**
	 * shotPlayed limits playShot to one key press per stay in state 6. ranOnce and throwFrames do
	 * the same for state 7, and step resets them outside it.
	 */
	private boolean shotPlayed;
	private boolean ranOnce;
	private int throwFrames;

	MatchBot(CricketCanvas canvas) {
		this.canvas = canvas;
		this.match = CricketCanvas.matchOf(canvas);
	}

	/**
	 * Reads a field by reflection; a Class owner reads a static field. Any failure, such as a
	 * renamed field, becomes an AssertionError.
	 */
	static Object get(Object owner, String name) {
		try {
			Class type = owner instanceof Class ? (Class) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static int getInt(Object owner, String name) {
		// The field must hold an int; any other type fails the cast.
		return ((Integer) get(owner, name)).intValue();
	}

	int gameState() {
		return getInt(game, "gameState");
	}

	PlayerData innings() {
		return match.currentInnings;
	}

	PlayerScore player(int slot) {
		return (PlayerScore) innings().getItems().elementAt(slot);
	}

	/**
	 * From the main menu: Australia against England, the overs button (0: 3, 1: 5, 2: 10), then
	 * tosses until Australia bats first (or bowls first). Returns with the match on state 10.
	 */
	CricketGame start(int oversButton, boolean homeBatsFirst) throws Exception {
		// Up to 12 tosses. A toss that goes the wrong way is left with key -6 and the setup is
		// repeated.
		for (int toss = 0; toss < 12; toss++) {
			Harness.press(canvas, Canvas.DOWN, Canvas.FIRE, Canvas.FIRE, Canvas.FIRE);
			// RIGHT is pressed oversButton + 1 times, so twice for button 1.
			for (int i = 0; i <= oversButton; i++) {
				Harness.press(canvas, Canvas.RIGHT);
			}
			Harness.press(canvas, Canvas.FIRE, Canvas.RIGHT, Canvas.FIRE);
			final GameView umpire = CricketCanvas.screenOf(canvas);
			Harness.waitFor(() -> umpire.overlay.active, 20000);
			if (umpire.overlay.mode == 2 && !homeBatsFirst) {
				Harness.press(canvas, Canvas.RIGHT);
			}
			Harness.press(canvas, Canvas.FIRE);
			Harness.waitFor(() -> CricketCanvas.screenOf(canvas) instanceof CricketGame && !canvas.loading, 20000);
			// the loader thread starts the game timer just after it shows the game
			Thread.sleep(300);
			// The toss result is read only once the game screen is up and loading has ended.
			if (match.homeBatting == homeBatsFirst) {
				game = (CricketGame) CricketCanvas.screenOf(canvas);
				return game;
			}
			canvas.keyPressed(-6);
		}
		throw new AssertionError("no toss went the wanted way");
	}

	/** Stops the game's timers and leaves the match unpaused, so the test steps every frame. */
	void takeOverTimer() {
		canvas.hideNotify();
		CricketGame.finished = false;
	}

	/** One frame, with the key a player would press in the current state. */
	void step() throws Exception {
		if (gameState() == 33) {
			// the change-over recolours the sprites on the loader thread first
			Harness.waitFor(() -> CricketCanvas.state == 10 && canvas.assets.shotImages[12] != null, 10000);
		}
		int state = gameState();
		if (state != 7) {
			ranOnce = false;
			throwFrames = 0;
		}
		if (state != 6) {
			shotPlayed = false;
		}
		// These states wait for 5 to continue or to fix a choice.
		if (state == 2 || state == 9 || state == 22 || state == 29) {
			canvas.keyPressed(Canvas.KEY_NUM5);
		} else if (state == 6 && match.homeBatting && !shotPlayed) {
			playShot();
		} else if (state == 7 && match.homeBatting) {
			run();
		}
		// The frame always advances, after any key pressed above.
		game.handleKey(0);
	}

	private void playShot() {
		int line = getInt(game, "shotIndex");
		int[] outcomes = ((int[][]) get(PitchLayout.class, "outcomeTable"))[line];
		int shot = -1;
		for (int k = 0; k < outcomes.length; k++) {
			// BOUNDARY keeps the highest positive outcome and the other strategies the lowest. On
			// a tie the earlier shot stays.
			boolean better = battingStrategy == BOUNDARY ? shot == -1 || outcomes[k] > outcomes[shot]
					: shot == -1 || outcomes[k] < outcomes[shot];
			if (outcomes[k] > 0 && better) {
				shot = k;
			}
		}
		// shot stays -1 when no shot on this line has a positive outcome, and the ball is then
		// left alone.
		if (battingStrategy == NO_SHOT || shot == -1) {
			return;
		}
		// For example, fieldY 200 and shot 0 give 200 - 37 - 10 + 30 = 183, so the key is pressed
		// once ballY is below 194.
		int top = getInt(game, "fieldY") - 37 + SHOT_OFFSET_Y[shot] + HIT_WINDOW[shot];
		if (getInt(game, "ballY") < top + 11) {
			canvas.keyPressed(Canvas.KEY_NUM1 + shot);
			assertEquals(shot, getInt(game, "selectedShot"));
			shotPlayed = true;
		}
	}

	private void run() {
		Object runner = get(game, "runner");
		// No key is pressed while a run is already pending.
		if (((Boolean) get(game, "runPending")).booleanValue()) {
			return;
		}
		if (battingStrategy == SINGLE && !ranOnce) {
			canvas.keyPressed(Canvas.KEY_NUM5);
			ranOnce = true;
		}
		// Waits for the chase and 500 ms past the hit, then counts 25 such frames before pressing.
		if (battingStrategy == RUN_OUT && ((Boolean) get(runner, "chasing")).booleanValue()
				&& System.currentTimeMillis() - ((Long) get(runner, "lastHitTime")).longValue() >= 500
				&& ++throwFrames == 25) {
			// start a run as the throw comes in
			canvas.keyPressed(Canvas.KEY_NUM5);
		}
	}

	/** Steps until the current ball is booked; returns the state the ball ended in (27, 16, ...). */
	int playBall() throws Exception {
		// The ball is over when the ball count or the innings changes, or when the tenth wicket
		// falls.
		int balls = ballsBowled();
		PlayerData innings = innings();
		int lastPlayState = -1;
		long end = System.currentTimeMillis() + 30000;
		for (int frame = 0; System.currentTimeMillis() < end; frame++) {
			int state = gameState();
			// Remembers the last of these states passed; stays -1 if the ball passed none.
			if (state == 7 || state == 8 || state == 12 || state == 13 || state == 16 || state == 27) {
				lastPlayState = state;
			}
			step();
			if (innings() != innings || ballsBowled() != balls || innings.getWickets() >= 10) {
				return lastPlayState;
			}
			// A 1 ms sleep every 50 frames lets the game's other threads run.
			if (frame % 50 == 0) {
				Thread.sleep(1);
			}
		}
		throw new AssertionError("the ball never ended in state " + gameState() + " strategy " + battingStrategy);
	}

	int ballsBowled() {
		// For example, 2 overs and 3 balls count as 2 * 6 + 3 = 15.
		return innings().getOvers() * 6 + innings().getBalls();
	}

	/** Steps until the game is in the given state. */
	void stepUntil(int wanted) throws Exception {
		stepToEither(wanted, wanted);
	}

	/** Steps until the game reaches one of two states, and returns that state. */
	int stepToEither(int one, int other) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// Fails after 30 s without reaching either state.
		for (int frame = 0; gameState() != one && gameState() != other; frame++) {
			assertTrue(System.currentTimeMillis() < end, "stuck in state " + gameState());
			step();
			if (frame % 50 == 0) {
				Thread.sleep(1);
			}
		}
		return gameState();
	}

	/** Plays one ball and checks how it was booked; returns the state it ended in. */
	int playAndCheckBall() throws Exception {
		PlayerData innings = innings();
		int striker = innings.strikerIndex, bowler = innings.currentBowler;
		// The batter not on strike.
		int other = striker == innings.firstBatter ? innings.secondBatter : innings.firstBatter;
		PlayerScore batter = player(striker), bowling = player(bowler);
		int runs = innings.getRuns(), wickets = innings.getWickets(), balls = ballsBowled();
		int batterRuns = batter.getRuns(), faced = batter.getBallsFaced(), fours = batter.getFours(),
				sixes = batter.getSixes(), conceded = bowling.getRunsConceded(), bowlerWickets = bowling.getWickets();

		int end = playBall();
		int scored = innings.getRuns() - runs;
		assertEquals(balls + 1, innings.getOvers() * 6 + innings.getBalls());
		assertEquals(batterRuns + scored, batter.getRuns());
		assertEquals(faced + 1, batter.getBallsFaced());
		assertEquals(conceded + scored, bowling.getRunsConceded());
		assertEquals(fours + (end == 12 ? 1 : 0), batter.getFours());
		assertEquals(sixes + (end == 13 ? 1 : 0), batter.getSixes());
		if (end == 12 || end == 13) {
			assertEquals(end == 12 ? 4 : 6, scored);
		}
		boolean overEnded = innings.getBalls() == 0;
		if (end == 27 || end == 16) {
			assertEquals(wickets + 1, innings.getWickets());
			assertEquals(bowlerWickets + (end == 27 ? 1 : 0), bowling.getWickets());
			if (end == 27) {
				assertEquals("bold out", batter.getStatus());
			}
			if (innings.getWickets() < 10) {
				// the new batter takes the dismissed one's place, and the strike
				assertEquals("Not Out", player(innings.lastBatter).getStatus());
				assertEquals(innings.lastBatter, innings.strikerIndex);
			}
		} else {
			assertEquals(wickets, innings.getWickets());
			// Strike changes on odd runs or at the end of an over, but not both. A single off the
			// last ball keeps the striker on strike.
			boolean swapped = (scored % 2 != 0) != overEnded;
			assertEquals(swapped ? other : striker, innings.strikerIndex);
		}
		if (overEnded && innings.getOvers() < match.getOvers()) {
			// A new over's bowler comes from bowlerTypes, indexed by completed overs, unless all
			// overs have been bowled.
			assertEquals(innings.bowlerTypes[innings.getOvers()], innings.currentBowler);
		} else {
			assertEquals(bowler, innings.currentBowler);
		}
		assertInningsAddsUp();
		return end;
	}

	/** The totals of the innings add up from its batters and bowlers. */
	void assertInningsAddsUp() {
		PlayerData innings = innings();
		int runs = 0, faced = 0, conceded = 0, bowled = 0, bowlerWickets = 0;
		// All 11 slots, batters and bowlers alike.
		for (int slot = 0; slot < 11; slot++) {
			PlayerScore p = player(slot);
			runs += p.getRuns();
			faced += p.getBallsFaced();
			conceded += p.getRunsConceded();
			bowlerWickets += p.getWickets();
			String overs = p.getOversText();
			if (overs != null) {
				int dot = overs.indexOf('.');
				// Overs text such as "2.3" counts as 2 * 6 + 3 = 15 balls.
				bowled += Integer.parseInt(overs.substring(0, dot)) * 6 + Integer.parseInt(overs.substring(dot + 1));
			}
		}
		assertEquals(innings.getRuns(), runs);
		assertEquals(innings.getRuns(), conceded);
		assertEquals(ballsBowled(), faced);
		assertEquals(ballsBowled(), bowled);
		// At most equal, since a run-out adds a wicket to the innings but not to the bowler.
		assertTrue(bowlerWickets <= innings.getWickets());
	}
}
