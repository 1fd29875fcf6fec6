/*
 * Level-loading screen that draws a progress bar and does the actual loading inside draw, one step
 * per frame. Each draw call advances counterDraw by 4, from 0 to 100. At 24 the menu resources are
 * initialised, and at 64 either the tutorial track or the selected track is loaded. Once the
 * counter reaches 100, draw sets in-game mode and onUpdate clears the screen and starts the game.
 * A static count of played games is written and read through serialize and deSerialize.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.UserData;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class LoadingLevelScreen extends MainScreen
{
	private static final int LEFT_RIGHT_MARGIN = 4;
  private static final  int						MAX_NUM_LOADING_HINTS						= 8;

	private static final int						NUM_PLAYED_GAMES_WE_NEED_MORE_INFO	= 10;

	/**
	 * Static, so the count outlives each screen instance; it is persisted as a single int.
	 */
	private static int										numPlayedGames					= 0;

	private static Random									rnd									= new Random();

	/**
	 * The empty bar is 30 px tall and the filled bar 22 px, which leaves a black strip of (30 -
	 * 22) / 2 = 4 px above and below the fill.
	 */
	private int												emptyBarColor						= 0xFF000000;
	private int												emptyBarHeight						= 30;
	private int												fullBarColor						= 0xFF931E1E;
	private int												fullBarHeight						= 22;

	CGTexture []		image								= new CGTexture[2];

	/**
	 * Progress in percent, stepped by 4 on each draw; it also selects which loading stage draw
	 * runs.
	 */
	private int												counterDraw							= 0;


	private int		fontID						= 0;
	private Vector	textLines					= new Vector();

	public LoadingLevelScreen() {
		Application.soundEngine.stopMID();

		image[0] 	= TextureManager.AddTexture( "/load_tut_ico.png" );
		image[1] 	= TextureManager.AddTexture( "/load_tut_ico2.png" );

		// The hint string is split into lines at '+' separators and wrapped to fit the width.
		this.setText( Application.lp.getTranslatedString(Options.languageID, "ID_CONTROL_LOADING_HINT"));
		counterDraw = 0;
		this.setupDrawingArea();
	}

	public void drawWindowBackground() {
		Graphic2D.DrawImage(ObjectsCache.menuBackgroundGrid, 0, 0, Application.screenWidth, Application.screenHeight);
	}

	public void updateSize() {
	}

	public void drawWindowForeground() {
	}

	public static void deSerialize(DataInputStream dis) throws IOException
	{
		numPlayedGames = dis.readInt();
	}
	public static void serialize(DataOutputStream dos) throws IOException{
		dos.writeInt(numPlayedGames);
	}

	private void setupDrawingArea() {

	}
	public void setText(String newText, String separator) {
					int  nLeft		= 	LEFT_RIGHT_MARGIN;
					int  nRight 	= 	Application.screenWidth - LEFT_RIGHT_MARGIN;
		// Lines are wrapped to the screen width minus a 4 px margin on each side, measured with
		// the font given by fontID.
		textLines = Utils.splitText(newText, separator, nRight - nLeft, fontID);
	}
	public void setText(String newText) {
		setText(newText, "+");
	}

	public void draw(){

		int fontHeight                            = Application.getFontByID( fontID ).getFontHeight();

		int zeroXCoord                            = Application.screenWidth  / 20;
		// The bar sits above the soft-button area: half the OK soft-button image height plus the
		// full empty-bar height up from the bottom of the screen.
		int basePoint                             = Application.screenHeight - ObjectsCache.menuSbOK.GetHeight() / 2 - emptyBarHeight;
		int scaleLengthPix                        = Application.screenWidth;


		Graphic2D.SetColor(this.emptyBarColor);

		// Only the top and bottom borders of the empty bar are painted, each as a separate 4 px
		// strip.
		Graphic2D.FillRect(0,
		                        basePoint,
		                        scaleLengthPix,
		                        (emptyBarHeight - fullBarHeight) / 2);


		Graphic2D.FillRect( 0,
		                        basePoint + emptyBarHeight - (emptyBarHeight-fullBarHeight) / 2,
		                        scaleLengthPix,
		                        (emptyBarHeight - fullBarHeight) / 2);

		Graphic2D.SetColor(this.fullBarColor);
		// basePoint moves down 4 px to the top of the fill. The fill width is counterDraw percent
		// of the screen width; for example, 48 on a 240 px screen gives 48 * 240 / 100 = 115 px.
		basePoint += (emptyBarHeight - fullBarHeight) / 2;
		Graphic2D.FillRect(0,
		                        basePoint,
		                        counterDraw * Application.screenWidth / 100 ,
		                        fullBarHeight);
		int yTitlePos                             = basePoint - fontHeight * 3 / 2;
		// The loading label is placed at the horizontal middle of the screen and the vertical
		// middle of the filled bar.
		Utils.drawString(
		  Application.lp.getTranslatedString( Options.languageID, "ID_LOADING" ),
		  Application.screenWidth / 2,
		  basePoint + fullBarHeight / 2,
		  3,
		  this.fontID
		);

		// loading is spread over several frames, keyed on the progress value
		if   ( counterDraw == 24 )
		{
			// This runs on the seventh draw, as the counter steps 0, 4, ... up to 24. A step size
			// that skipped 24 or 64 would skip these loads entirely.
			EngineObjectsCache.initializeMenuResources();
		}
		else if( counterDraw == 64 )
		{
			if( TutorialScreen.tutorialStatus>0 )
			{
				// In tutorial mode the lap count is set to 1000 and the tutorial is loaded on
				// track 0, which both game-mode branches choose.
				UserData.numLaps          = 1000;

				if( SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION )
				{
					UserData.currentTrack = 0;
				}
				else
				{
					UserData.currentTrack = 0;
				}

				TutorialScreen.currentTutorialIndex = 0;
				Engine.m_Engine.LoadTutorial( UserData.currentTrack );
			}
			else if( Engine.m_Engine != null )
			{
				if( SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS )
				{
					// Championships take the track from Career.raceID and other modes take it from
					// SelectTrack.selectedTrack. The choice is stored in UserData.currentTrack,
					// which the pause menu's restart reloads.
					UserData.currentTrack = Career.raceID;
					Engine.m_Engine.Load( UserData.currentTrack );
				}
				else
				{
					UserData.currentTrack = SelectTrack.selectedTrack;
					Engine.m_Engine.Load( UserData.currentTrack );
				}
			}
		}

		if( counterDraw < 100 )
		{
			// The counter stops at 100 after 25 increments; from then on, each draw only reasserts
			// in-game mode.
			counterDraw += 4;
		}
		else
		{
		        Application.getGame().generalGameMode = Game.GAME_MODE_IN_GAME;
		}

	}
	public void onUpdate(float deltaTime) {
		// The screen is left only after draw has brought the counter to 100, which means both
		// loading stages have already run.
		if(counterDraw>=100){
		  Application.getGame().generalGameMode = Game.GAME_MODE_IN_GAME;
			UIScreen.SetCurrentScreen(null);
			Application.getGame().startGame();
		}
	}
}
