/*
 * Builds the GameView for a mode number, using the width and height it stores. setSize replaces
 * that size, which affects only screens built later. The last screen built is kept in the screen
 * field and returned. Only modes 2, 4, 5, 14 and 20 pass the listener on; the other screens ignore
 * it.
 */
package unnamed;

public final class ScreenFactory{

	private GameView screen = null;
	private int screenWidth;
	private int screenHeight;
	private AssetLoader assets;
	private BitmapFont renderer;
	private SoundPlayer sound;
	private CricketCanvas canvas;
	
	public ScreenFactory(AssetLoader assets, int screenWidth, int screenHeight, BitmapFont renderer,  SoundPlayer sound, CricketCanvas canvas ){
		String[] opponentsNames={"aus","ind","pak","sl","ind","pak"};
		String[] opponentsShortNames={"ind","pak"};
		this.screenWidth=screenWidth;
		this.screenHeight = screenHeight;
		this.assets = assets;
		this.renderer = renderer;
		this.sound = sound;
		this.canvas = canvas;
	}
	
	public final GameView createScreen(int mode , MenuActionListener action,MatchSetup m){
		screen=null;
		switch(mode)
		{
		case 13: 
			screen = new HelpScreen(mode,screenWidth,screenHeight, renderer, assets);
			break;
		
		case 2: 
			screen = new OptionsMenu(mode,assets,screenWidth, screenHeight, action, renderer);
			break;
		case 4: 
			screen = new TeamSelectMenu(mode, assets, screenWidth , screenHeight, action, renderer);
			break;
		case 14: 
			screen = new TeamSelectScreen(mode, assets, 7 , screenWidth , screenHeight, action, m, renderer);
			break;
		case 17: 
			screen = new UmpireScreen(mode, assets, screenWidth , screenHeight,m, renderer,canvas);
			break;
		case 5:
			screen = new TossScreen(mode, assets, screenWidth,screenHeight, action, m, renderer);
			break;
		case 20:
			screen = new OversScreen(mode, assets, screenWidth,screenHeight, action, renderer);
			break;
		// The game screen starts its innings before it is returned, so the caller gets a game that
		// is already set up.
		case 10: 
			screen = new CricketGame(mode, assets, screenWidth , screenHeight, m, renderer,sound,canvas);
			((CricketGame)screen).startInnings(); 
			break;
		case 0: 
			screen = new ExpandingScreen(mode, assets, screenWidth , screenHeight, renderer);
			break;
		case 1:
			screen = new SlideInScreen(mode, assets, screenWidth, screenHeight, renderer);
			break;
		case 21: 
			screen = new CenterWipeScreen(screenWidth,screenHeight, assets);
			break;
		case 11:
			screen = new AboutScreen(mode, assets,screenWidth, screenHeight, renderer);
			break;
		// An unknown mode returns null, which switchScreen then stores as the current screen.
		default: break;
		}
		
		return screen;
	}
	public final void setSize(int width,int height){
		this.screenWidth = width;
		this.screenHeight = height;
	}
}
