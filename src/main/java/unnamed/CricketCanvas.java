/*
 * Owns the running game: it paints a loading message, builds the match, assets, font and screen
 * factory, then routes input and timers to whichever GameView is current. The static state field
 * holds the current mode number, and the listeners and forwarders read and set it before calling
 * switchScreen through the package accessors at the bottom. showNotify enters the main menu (2) on
 * first show and starts a 100 ms repaint timer, plus a 66 ms game timer during play (10);
 * hideNotify stops both. Pointer and key input is dropped while loading or resizing is true, and
 * an active overlay takes input ahead of its screen.
 */
package unnamed;

import com.ei.cricket.MainMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class CricketCanvas extends GameCanvas {
	
	private MainMidlet midlet;
	private Timer animTimer;
	private Timer gameTimer;
	/**
	 * While true, every pointer and key handler returns at once.
	 */
	boolean loading;
	/**
	 * Set by sizeChanged when the new width is more than 25 px away from the splash image width;
	 * it also blocks the soft-key actions.
	 */
	private boolean resizing= false; 	
	/**
	 * Set by pointerReleased on the main menu for a release within 50 px of the left and bottom
	 * edges.
	 */
	private boolean bowlRequested=false;
	
	AssetLoader assets;
	private volatile int keyStates = 0;
	/**
	 * Static so that listeners can set it directly. Values used here: 0 before the first show, 2
	 * main menu, 4, 5, 10 gameplay, 11, 13, 14 and 20; the overlay handler sets 7.
	 */
	public  static int state = 0;
	private GameView screen;
	SoundPlayer sound;
	


	int width;
	int height;
	private MatchSetup match;
	private BitmapFont renderer;
	private ScreenFactory screenFactory;
	private SwipeDetector touchHandler;
	private long startTime;
	
	
	public CricketCanvas(MainMidlet midlet) {
		// Passing false keeps key events flowing, so keyPressed is still called alongside the
		// GameCanvas key-state polling.
		super(false);
		Graphics g = getGraphics();
		this.sound = new SoundPlayer(midlet);
		
		
		setFullScreenMode(true);
		this.midlet = midlet;
		this.width = getWidth();
		this.height = getHeight();
		// The loading text goes to the off-screen buffer and is flushed before the slower asset
		// and font setup, so the screen is not blank meanwhile.
		g.setColor(0x000000);
		g.fillRect(0,0,width,height);
		g.setColor(0xFFFFFF);
		g.drawString("Loading...", width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
		flushGraphics();
		match = new MatchSetup();
		width = getWidth();
		height = getHeight();
		// The loader is later run as a Runnable on its own thread by the overlay handler.
		assets = new AssetLoader(match,this);
		renderer = new BitmapFont(assets);
		screenFactory = new ScreenFactory(assets,width,height,renderer,sound,this);
		startTime = System.currentTimeMillis();


	}

	/**
	 * The swipe detector is created in showNotify, so pointer input assumes the canvas has been
	 * shown once.
	 */
	protected final void pointerPressed(int x, int y)
	{
		if (loading || resizing) return;
		if (screen != null){
			if (screen.overlay != null && screen.overlay.active) {
				screen.overlay.handleTouch(x, y);
			}
			else{
				// onPointer codes: 0 press, 1 drag, 2 release.
				screen.onPointer(0, x, y);
			}
		}
		touchHandler.setAnchor(x,y);
	}

	protected final void pointerDragged(int x, int y)
	{
		if (loading || resizing) return;
		if (screen != null) {
			screen.onPointer(1, x, y);
		}
	}

	protected final void pointerReleased(int x, int y)
	{
		if (loading || resizing) return;
		if (screen != null) {
			if(CricketCanvas.state==2){
				if(x>=0 && x<=50 && y>=height-50 && x<=height){
					bowlRequested=true;
				}
			}
			screen.onPointer(2, x, y);
			
		}
		// Completes the swipe whose anchor pointerPressed set.
		touchHandler.handleTouch( x, y);
	}
	
	public final int getScreenMode(){
		// Needs a current screen; screen is null until the first switchScreen.
		return this.screen.getType();
	}

	/**
	 * Plays menu music unless the game is running (state 10).
	 */
	protected final void showNotify() {
		if(OptionsMenu.soundOn){
			if(state!=10){
				sound.playTrack(sound.startMusic);
			}
		}
		

		if (state == 0) {
			state = 2;
			switchScreen(state, null);
		}

		if (touchHandler == null) touchHandler = new SwipeDetector(getWidth(), getHeight(), new CommandForwarder(this));

		// A cancelled java.util.Timer cannot take new tasks, so a fresh timer is made on every
		// show.
		stopAnimTimer();
		animTimer = new Timer();
		animTimer.schedule(new RefreshTask(this), 0, 100);
		// The game timer resumes only if the game was not marked finished.
		if(state==10 && !CricketGame.finished)
			startGameTimer();
	}

	protected final void hideNotify() {
		if(sound!=null){
			sound.stopAll();
		}
		stopAnimTimer();
		// Marking the game finished keeps showNotify from restarting the game timer; the player
		// resumes with select in state 10, which toggles the flag.
		if(state==10){
			CricketGame.finished=true;
			stopGameTimer();
		}
		
	}

	/**
	 * Swaps to the screen for the given mode. Entering the main menu (2) resets the match and
	 * clears the finished flag. The old screen is dropped and collected before the new one is
	 * built, so two screens never hold assets together. It holds the canvas lock that RefreshTask
	 * paints under.
	 */
	private synchronized GameView switchScreen(int mode, MatchSetup m) {

		if (mode==2)
		{
			if(match!=null)match.reset();
			if(OptionsMenu.soundOn){
				sound.playTrack(sound.startMusic);
			}
			CricketGame.finished=false;

			System.gc();
		}

		screen = null;

		System.gc();

		// each menu screen gets its own selection handler
		MenuActionListener action;
		// Modes other than 2, 4, 5, 14 and 20 get a null listener.
		switch (mode) {
		case 2:
			action = new MenuCommandHandler(this);
			break;
		case 4:
			action = new ItemSelectListener(this);
			break;
		case 5:
			action = new TossChoiceListener(this);
			break;
		case 14:
			action = new TeamSelectListener(this);
			break;
		case 20:
			action = new ThrowActionHandler(this);
			break;
		default:
			action = null;
			break;
		}
		
		// The factory returns null for any mode it does not know, leaving screen null.
		screen = screenFactory.createScreen(mode, action, m);

		return screen;
	}
	/**
	 * A home win shows a two-choice dialog (mode 2); otherwise a notice (mode 1). Both use
	 * MenuActionHandler, which keeps the sides unchanged in mode 1 and then sets state 7 and
	 * starts the asset loader thread.
	 */
	public final void showToss(){
		if(match.getHomeTeam()==match.getTossWinner()){
			screen.overlay = new MessageDialog(2,assets,getWidth(),getHeight(),createAction(17),renderer,match);
			screen.overlay.setText("Congrates, You've won the toss. You want to Bat or Bowl?");
			screen.overlay.active = true;
		}
		else{
			screen.overlay = new MessageDialog(1,assets,getWidth(),getHeight(),createAction(17),renderer,match);
			screen.overlay.setText((match.getTossWinner() + " won the toss and chooses " + match.getTossChoice()));
			screen.overlay.active = true;
		}

	}

	public final void startNewGame() {
		// Stopped first so GameTimerTask does not tick while the menu is built.
		stopGameTimer();
		state = 2;
		switchScreen(state,null);
		onUpdate();
		System.gc();

	}

	public final void startGamePlay() {
		CricketGame.busy = false;
		state = 10;
		switchScreen(state,match);
		
		// Started after the CricketGame exists, so the first tick, scheduled with no delay, finds
		// the game screen.
		startGameTimer();
	}

	public final void onUpdate()
	{

	}

	private void stopAnimTimer()
	{
		if (animTimer != null) animTimer.cancel();
	}

	/**
	 * Example: a 240 px splash and a new width of 320 differ by 80, which is more than 25, so
	 * input is blocked and sound is stopped and switched off. A width of 250 clears resizing.
	 */
	protected final void sizeChanged(int w, int h)
	{
		width = w; height = h;
		if (screen != null && assets != null && Math.abs(assets.splash.getWidth()-this.width)>25)
		{
			this.resizing = true;
			if(sound!=null){
				sound.stopAll();
				OptionsMenu.soundOn=false;
			}
		}else{
			this.resizing = false;
		}
		
				
		// The factory keeps the size for screens built later; the current screen is resized in
		// place.
		screenFactory.setSize(width, height);
		if (screen != null) screen.onResize(width, height);
		if (touchHandler != null) touchHandler.updateZones(w, h);
		
		
	}

	private void startGameTimer(){
		// Cancelling the old timer first keeps a single GameTimerTask running.
		stopGameTimer();
		gameTimer = new Timer();
		gameTimer.schedule(new GameTimerTask(this), 0, 66);
	}

	/**
	 * Returns the GameCanvas key bits, which latch presses since the last call, or 0 when none are
	 * set.
	 */
	public final int readKeyStates()
	{
		int state = super.getKeyStates();
		if (state != 0)
		{
			keyStates = 0;
			return state;
		}
		return 0;
	}
	private void stopGameTimer(){
		if(this.gameTimer!=null)
			this.gameTimer.cancel();
	}

	protected final void keyPressed(int keyCode) {
		
		if (resizing || loading) return;
		// -7 and -6 are the soft keys
		switch (keyCode) { case -7: selectAction(); return; case -6: goBack(); return; }
		// In play, FIRE is sent as KEY_NUM5 and every other key is passed on as its raw code.
		if (state == 10 && screen != null)
		{
			((CricketGame) screen).handleKey(getGameAction(keyCode) == FIRE ? KEY_NUM5 : keyCode);
		}
		else if (screen != null && screen.overlay != null)
		{
			switch (getGameAction(keyCode))
			{
			case RIGHT:
				// LEFT and RIGHT both flip focus, since the overlay has only two buttons.
				screen.overlay.rightFocused = !screen.overlay.rightFocused;
				break;
			case LEFT:
				screen.overlay.rightFocused = !screen.overlay.rightFocused;
				break;
			case FIRE:
				screen.overlay.confirmSelection();
				break;
			}
		}
		else if(screen != null )
		{
			switch (getGameAction(keyCode))
			{
			case UP:
				screen.moveUp();
				break;
			case DOWN:
				screen.moveDown();
				break;
			case LEFT:
				screen.movePrevious();
				break;
			case RIGHT:
				screen.moveNext();
				break;
			case FIRE:
				screen.activate();
				break;
			}
		}

		switch(keyCode) 
		{ 
		case -7: 
			selectAction();
			break; 
		case -6: 
			goBack(); 
			return; 
		}
	}


	/**
	 * On the main menu, back toggles sound. From 5, 14 or 20 it returns to the menu; from 10 it
	 * also stops the game timer. Other states keep the screen.
	 */
	private void goBack()
	{
		if (resizing) return;

		if(CricketCanvas.state==2){
			boolean soundFlag = this.bowlRequested;
			OptionsMenu.toggleSound();
			if(OptionsMenu.soundOn){
				sound.playTrack(sound.startMusic);
			}else{
				sound.stopAll();
			}
		}
		switch(state) {
		case 5:
		case 14:
		case 20:

			state = 2;
			switchScreen(state, null);
			break;
		case 10:
			state = 2;
			switchScreen(state, null);
			System.gc();
			stopGameTimer();
			break;
		}
	}
	/**
	 * State 2 exits the MIDlet; 4, 11 and 13 go to the menu; 5 goes to 20; 14 and 20 go back to 4;
	 * 10 pauses or resumes.
	 */
	private void selectAction()
	{
		if (resizing) return;
		switch(state) {
		case 2: midlet.exitGame(); break; 
		case 4:                  
		case 11:
		case 13:
			state = 2;
			switchScreen(state,null);
			break;
		case 5:
			state = 20;
			switchScreen(state,null);
			break;
		case 10:
			// Example: while running, finished false becomes true, so sound and the game timer
			// stop; a second press resumes the timer.
			CricketGame.finished = !CricketGame.finished;
			if(CricketGame.finished==true)sound.stopAll();
			System.out.println("game play do what do you want to do????? ");
			if (CricketGame.finished){
				stopGameTimer();
			}
			else{
				startGameTimer();
			}
			break;
		case 14:
		case 20:
			state = 4;
			switchScreen(state, null);
			break;
		};
	}

	private MenuActionListener createAction(final int nextState) {
		return new MenuActionHandler(this);
	}

	// static accessors used by the helper classes of this package
	static void pressBack(CricketCanvas canvas) {
		canvas.goBack();
	}

	static void pressSelect(CricketCanvas canvas) {
		canvas.selectAction();
	}

	static Graphics graphicsOf(CricketCanvas canvas) {
		return canvas.getGraphics();
	}

	static long startTimeOf(CricketCanvas canvas) {
		return canvas.startTime;
	}

	static BitmapFont rendererOf(CricketCanvas canvas) {
		return canvas.renderer;
	}

	static GameView screenOf(CricketCanvas canvas) {
		return canvas.screen;
	}

	static Graphics screenGraphicsOf(CricketCanvas canvas) {
		return canvas.getGraphics();
	}

	static MatchSetup matchOf(CricketCanvas canvas) {
		return canvas.match;
	}

	/**
	 * Does not change state; callers set it themselves, as ThrowActionHandler sets 5 first.
	 */
	static GameView showScreen(CricketCanvas canvas, int mode) {
		return canvas.switchScreen(mode, null);
	}

	static GameView showScreen(CricketCanvas canvas, int mode, MatchSetup m) {
		return canvas.switchScreen(mode, m);
	}

	static MainMidlet midletOf(CricketCanvas canvas) {
		return canvas.midlet;
	}
}
