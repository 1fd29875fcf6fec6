/*
 * Runs the game as static state and methods. Start does one-time setup in a fixed order:
 * resources, font, scores, options, locale and language pack, upsell and demo properties, then the
 * Game object. It then opens the first screen. Step is called once per frame to measure time,
 * update, draw and dispatch queued input. Key and touch commands are offered first to the current
 * UIScreen and go to the Game object only when the screen does not consume them. When the current
 * screen is ready to close, its parent becomes current.
 */
package calsalio.core;

import calsalio.core_gui.Interface2D;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CameraManager;
import calsalio.engine.Engine;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.BestScores;
import calsalio.gui.Career;
import calsalio.gui.CareerScreen;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.Game;
import calsalio.gui.LoadingLevelScreen;
import calsalio.gui.LoadingScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.MasterSoundSwitch;
import calsalio.gui.OtherAchievements;
import calsalio.gui.SelectDefaultLanguage;
import calsalio.gui.ShowTrialExpired;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;
import calsalio.system.SoundEngine;
import calsalio.system.SysApplication;

import com.mitevik.championshiprally2012.wrap.AppActivity;

import java.util.Random;
import java.util.Vector;

public class Application
{
	public static final int UP = 1;
	/**
	 * Each *_PRESSED constant is a one-bit mask built from its key code, for example FIRE_PRESSED
	 * is 1 << 8 = 256, so several keys can be combined in one int.
	 */
	public static final int UP_PRESSED = 1 << UP;
	public static final int LEFT = 2;
	public static final int LEFT_PRESSED = 1 << LEFT;
	public static final int RIGHT = 5;
	public static final int RIGHT_PRESSED = 1 << RIGHT;
	public static final int DOWN = 6;
	public static final int DOWN_PRESSED = 1 << DOWN;
	public static final int FIRE = 8;
	public static final int FIRE_PRESSED = 1 << FIRE;
	public static final int GAME_A = 9;
	public static final int GAME_A_PRESSED = 1 << GAME_A;
	public static final int GAME_B = 10;
	public static final int GAME_B_PRESSED = 1 << GAME_B;
	public static final int GAME_C = 11;
	public static final int GAME_C_PRESSED = 1 << GAME_C;
	public static final int GAME_D = 12;
	public static final int GAME_D_PRESSED = 1 << GAME_D;

	/**
	 * These codes are the character values of '#', '*' and the digits '0' to '9'.
	 */
	public static final int KEY_POUND = 35;
	public static final int KEY_STAR = 42;

	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;

	public static boolean isTouchScreen = false;
	/**
	 * Global flags and values below are read and written directly by other classes, so their
	 * meaning is shared state rather than private to this class.
	 */
	public static final long STAMP_SIZE_MILLI = 150;
	public static boolean Enable_Multilang;
	public static boolean m_bDestroyApp = false;
	public static long m_deltaTime;
	public static String Midlet_Version = "1.1";
	public static CustomFont defaultFont = null;
	public static LanguagePack lp = null;
	public static BestScores bestScores;
	public static SoundEngine soundEngine = new SoundEngine();

	public static boolean Enable_Flares = Platform.FLARES_SUPPORTED;
	public static boolean Enable_Shadows = Platform.SHADOWS_SUPPORTED;
	public static boolean Enable_Smokes = Platform.SMOKES_SUPPORTED;

	public static int SoftButton1_Code = Platform.LEFT_SB;
	public static int SoftButton2_Code = Platform.RIGHT_SB;

	/**
	 * While m_bAppBlocked is set, Step shows only the notice and countdown measured from
	 * m_nAppBlockedStartTime.
	 */
	public static boolean m_bAppBlocked = false;
	public static long m_nAppBlockedStartTime = 0;

	public static boolean upSellEnabled = false;
	public static String upSellURL = null;

	public static boolean demoEnabled = false;
	public static boolean demoExpired = false;
	public static boolean demoTimeLimited = false;
	public static boolean demoLevelLimited = false;
	public static String demoURL = null;
	/**
	 * A value of -1 means no limit has been loaded yet; checkDemoExpired only counts these down
	 * when the matching demoTimeLimited or demoLevelLimited flag is set.
	 */
	public static int demoTimeLeft = -1;
	public static int demoLevelsLeft = -1;
	public static int screenWidth, screenHeight;

	/**
	 * goToMainMenu picks hint indices 0 to NUM_LOADING_HINTS - 1 from this count.
	 */
	private static int NUM_LOADING_HINTS = 3;

	public static boolean needDefaultlanguage = false;
	public static boolean gameIsContinued = false;

	/**
	 * Guards Start so setup runs only once even if the platform calls Start again after a pause.
	 */
	private static boolean firstTimeInit = true;
	/**
	 * While true, Step skips update and drawing and keeps resetting its clock.
	 */
	public static boolean incomingCall = false;
	public static Random rnd = new Random();
	public static int currentLoadingHint = 0;
	public static Game game;

	/**
	 * When true, the next Step treats the frame as the first one and produces a zero delta instead
	 * of measuring from a stale previousTime.
	 */
	public static boolean modeFirstFrame = true;
	public static boolean gameRunning = false;

	public static OtherAchievements achievements = null;
	public static boolean freezeNetworkGame = false;

	public static long getAppTime()
	{
		return System.currentTimeMillis();
	}

	/**
	 * Every ID returns the same default font.
	 */
	public static CustomFont getFontByID(int nID)
	{
		return defaultFont;
	}

	public static void Init()
	{
		defaultFont = new CustomFont();
		defaultFont.Load(Platform.defaultFont);
		// The fixed seed makes the hint sequence the same on every run.
		rnd.setSeed(10000000);
		bestScores = new BestScores();
		// Defaults are set first so that any entries the store does not supply keep a valid value.
		bestScores.initDefaultBestScores();
		bestScores.readBestResultsFromStore();

	}

	public static Game getGame()
	{
		return game;
	}

	public static boolean isInGame()
	{
		return gameRunning;
	}

	public static String getCurrentHint()
	{
		// Builds the key from the index, for example index 2 gives "ID_LOADING_HINT_2"; lp must
		// already exist, which Start ensures.
		return lp.getTranslatedString(Options.languageID, "ID_LOADING_HINT_" + currentLoadingHint);
	}

	public static void startGame()
	{
		gameIsContinued = false;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		Game.pauseTouchKeyPressed = false;
	}


	/**
	 * Requires game to be non-null, because the last line writes its mode; Start creates it.
	 */
	public static void goToMainMenu()
	{
		TextureManager.ClearTextures();
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Application.goToMainMenu");
		currentLoadingHint = rnd.nextInt(NUM_LOADING_HINTS);
		Game.netGameRunning = false;
		Engine.stopAndGo = false;
		// In a demo build that has expired, the trial-expired screen replaces the main menu.
		if (demoEnabled)
		{
			if (!demoExpired) UIScreen.SetCurrentScreen(new MainMenu());
			else UIScreen.SetCurrentScreen(new ShowTrialExpired());
		}
		else
		{
			UIScreen.SetCurrentScreen(new MainMenu());
		}
		game.generalGameMode = Game.GAME_MODE_MAIN_MENU;
	}

	public static void goToCareerScreen()
	{
		TextureManager.ClearTextures();
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Application.goToCareerScreen");
		soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_MENU);
		game.generalGameMode = Game.GAME_MODE_MAIN_MENU;
		UIScreen.SetCurrentScreen(new CareerScreen());
	}

	/**
	 * An open screen treats back as its right soft button. Without a screen, back only asks to
	 * abort, and only during a race.
	 */
	public static void backPressed()
	{
		if (UIScreen.GetCurrentScreen() != null)
		{
			UIScreen.GetCurrentScreen().rightSoftButton();
		}
		else
		{
			if (getGame() != null && getGame().generalGameMode == Game.GAME_MODE_IN_GAME)
			{
				getGame().askAbortToMainMenu();
			}
		}
	}

	public static void askForDefaultLanguage()
	{
		UIScreen.SetCurrentScreen(new SelectDefaultLanguage());
	}

	public static void askForSoundMasterSwitch()
	{
		Log.DEBUG_LOG(Log.LOG_INFOS, "Application.askForSoundMasterSwitch");
		// Shows the title and the enable-sound prompt in the current language, so lp and
		// Options.languageID must already be set.
		MasterSoundSwitch mss = new MasterSoundSwitch(
				lp.getTranslatedString(Options.languageID, "GAME_TITLE"),
				lp.getTranslatedString(Options.languageID, "SPLASH_ENABLESOUND"),
				Platform.BACKGROUND_COLOR,
				"/sndTube", 4, 100L);
		UIScreen.SetCurrentScreen(mss);
	}

	public static void showLoadingSplash()
	{
		UIScreen.SetCurrentScreen(new LoadingScreen());

	}
	private static long previousTime;
	private static long timeAccumulator;

	/**
	 * Restarts frame timing from now and marks the application as running.
	 */
	public static void StartTimer()
	{
		previousTime = System.currentTimeMillis();
		timeAccumulator = 0;
		gameRunning = true;
	}

	public static void Start()
	{
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Application.startApp");
		if (firstTimeInit)
		{
			ObjectsCache.initMostImportantResources();
			Init();
			Options.readDefaults();
			// Stored configuration is read after the defaults so that saved values override them.
			Options.readConfigurationFromStore();
			Career.initializePlayerKarts();
			Game.readFromStore();

			soundEngine.initialize();
			String locale = SysApplication.getApplication().checkStringProperty("Glu-Locale", "NULL");

			// With no locale property the player must pick a language, so the multi-language
			// option is enabled.
			if (locale.compareTo("NULL") == 0)
			{
				Enable_Multilang = true;
				needDefaultlanguage = true;
			}
			else
			{
				Enable_Multilang = false;
				needDefaultlanguage = false;
				Options.languageID = 0;
				// Maps the locale code to a language index; any other code leaves index 0.
				if (locale.compareTo("en") == 0) Options.languageID = 0;
				if (locale.compareTo("fr") == 0) Options.languageID = 1;
				if (locale.compareTo("de") == 0) Options.languageID = 2;
				if (locale.compareTo("it") == 0) Options.languageID = 3;
				if (locale.compareTo("es") == 0) Options.languageID = 4;
				if (locale.compareTo("pt") == 0) Options.languageID = 5;
			}


			// Created only after languageID is final, because the pack and every later lookup use
			// that index.
			lp = LanguagePack.create("gameTexts.EEE", Options.languageID);

			if (EditChampionshipsUserName.playerNick == null || EditChampionshipsUserName.playerNick.length() == 0)
			{
				EditChampionshipsUserName.playerNick = lp.getTranslatedString(Options.languageID, "EDIT_PLAYERS_DEFAULT_PLAYER");

			}

		   upSellEnabled = SysApplication.getApplication().checkBooleanProperty("Glu-Upsell-Enabled", false);
		   // Upsell stays enabled only when its URL is present and non-empty; an empty URL is also
		   // cleared to null.
		   if (upSellEnabled)
		   {
			  upSellURL = SysApplication.getApplication().checkStringProperty("Glu-Upsell-URL", null);
			  if (upSellURL == null) upSellEnabled = false;
			  else if (upSellURL.length() == 0)
			  {
				 upSellURL = null;
				 upSellEnabled = false;
			  }
		   }

		   demoEnabled = SysApplication.getApplication().checkBooleanProperty("Glu-Demo-Enabled", false);
		   if (demoEnabled)
		   {
			  // Demo mode is turned off when no URL is given, but an empty URL still counts as
			  // present.
			  demoURL = SysApplication.getApplication().checkStringProperty("Glu-Demo-URL", null);
			  if (demoURL == null) demoEnabled = false;
		   }

			ObjectsCache.initializeMenuResources();


			// The game starts in main-menu mode, so Step does not run race logic until a race
			// begins.
			game = new Game();
			game.generalGameMode = Game.GAME_MODE_MAIN_MENU;
			achievements = new OtherAchievements();
			OtherAchievements.readFromStore();

   			// Timing starts just before the first screen appears, so that screen's first delta is
   			// small.
   			StartTimer();
			firstTimeInit = false;
			// The first screen is language selection when no locale was supplied, otherwise the
			// sound prompt.
			if (needDefaultlanguage) askForDefaultLanguage();
			else askForSoundMasterSwitch();

		}

		// Runs on every call, including a restart, so frames resume after an interruption.
		incomingCall = false;



	}

	public static void InitGame()
	{
		game.initGame();
		// Achievements are reloaded only once Start has created the achievements object.
		if (achievements != null)
		{
			OtherAchievements.readFromStore();
		}
	}

	/**
	 * Resets only the touch flags; hardware key state comes from the canvas and is left as is.
	 */
	public static void clearKeyStates()
	{
		Game.upTouchKeyPressed = false;
		Game.downTouchKeyPressed = false;
		Game.leftTouchKeyPressed = false;
		Game.rightTouchKeyPressed = false;
	}

	public static boolean isLeftPressed()
	{
		// A direction counts as pressed if either the hardware key or the matching on-screen touch
		// key is down.
		return (SysApplication.getApplication().gameCanvas.IsLeftPressed() || Game.leftTouchKeyPressed);

	}

	public static boolean isRightPressed()
	{
		return (SysApplication.getApplication().gameCanvas.IsRightPressed() || Game.rightTouchKeyPressed);
	}

	public static boolean isUpPressed()
	{
		return (SysApplication.getApplication().gameCanvas.IsUpPressed() || Game.upTouchKeyPressed);
	}

	public static boolean isDownPressed()
	{
		return (SysApplication.getApplication().gameCanvas.IsDownPressed() || Game.downTouchKeyPressed);
	}

	public static void pauseApp()
	{
		// An interruption during a race with no overlay screen opens the abort prompt, so play
		// does not continue unseen.
		if (getGame() != null && getGame().generalGameMode == Game.GAME_MODE_IN_GAME && UIScreen.GetCurrentScreen() == null)
		{
			getGame().askAbortToMainMenu();
		}
		soundEngine.onGameEvent(SoundEngine.SOUND_APP_HIDDEN, null);
		// Stops Step from updating until resumeApp clears the flag.
		incomingCall = true;
	}

	public static void resumeApp()
	{
		soundEngine.onGameEvent(SoundEngine.SOUND_APP_SHOWN, null);
		incomingCall = false;
	}

	public static void destroyApp(boolean unconditional)
	{

		// Saves game, achievements, options and best scores to the store before sounds are
		// stopped.
		Game.writeToStore();
		OtherAchievements.writeToStore();
		Options.writeConfigurationToStore();
		bestScores.writeBestResultsToStore();

		if (soundEngine != null)
		{
			soundEngine.stopAllSounds();
		}

	}

	public static void quitApp()
	{
		gameRunning = false;
		destroyApp(true);
        // Ends the Android activity after state has been saved.
        AppActivity.instance.finish();
	}

	public static void hintGC()
	{
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Application.hintGC");
		Runtime.getRuntime().gc();
		Log.DEBUG_LOG(Log.LOG_INFOS, "Free mem:" + Runtime.getRuntime().freeMemory());
	}

	public static void processKeyCommands()
	{
		KeyCommand cmd;
		boolean bServed;
		while (true)
		{
			// Reads the next command without removing it. The loop ends at the first null, and
			// removeKeyCommand discards each command only after it has been handled.
			cmd = MsgManager.getKeyCommand(false);
			bServed = false;
			if (cmd == null) break;

			if (UIScreen.GetCurrentScreen() != null)
			{
				bServed = UIScreen.GetCurrentScreen().keyEvent(cmd);
			}
			// The game sees a command only when no screen is open or the screen returned false.
			if (!bServed) game.processKeyCommand(cmd);
			MsgManager.removeKeyCommand();
		}
		// Clears anything left in the queue so no command carries over to the next frame.
		MsgManager.clearKeyCommands();
	}


	public static void processTouchCommands()
	{
		TouchCommand cmd;
		boolean bServed;
		while (true)
		{
			cmd = MsgManager.getTouchCommand(false);
			bServed = false;

			if (cmd == null) break;

			if (UIScreen.GetCurrentScreen() != null)
			{
				// Touches follow the same order as keys: the screen first, then the game when not
				// consumed.
				bServed = UIScreen.GetCurrentScreen().keyTouchEvent(cmd);
			}

			if (!bServed) game.processTouchCommand(cmd);
			MsgManager.removeTouchCommand();
		}
		MsgManager.clearTouchCommands();
	}

public static int framesPerSecond=0;
	public static void Step()
	{
		long currentTime, deltaTime;

		// The canvas size is read every frame so that rotation and resizing are noticed straight
		// away.
		screenWidth = SysApplication.getApplication().gameCanvas.getWidth();

		screenHeight = SysApplication.getApplication().gameCanvas.getHeight();

		if (m_bAppBlocked)
		{
			// Blocked: show the landscape notice with a countdown, then stop the game after 6 seconds
			if ((System.currentTimeMillis() - m_nAppBlockedStartTime) > 6000)
			{
				gameRunning = false;
			}

			// Counts down the whole seconds left, clamped at 1. For example, 4500 ms elapsed gives
			// 6 - 4 = 2, and 7000 ms gives -1, shown as 1.
			long lValue = 6 - (System.currentTimeMillis() - m_nAppBlockedStartTime) / 1000;
			if (lValue < 1) lValue = 1;

			// Input is dropped while blocked, so nothing queued reaches screens or the game.
			MsgManager.clearKeyCommands();
			MsgManager.clearTouchCommands();

			if (Interface2D.checkIsWrongOrientation())
			{
				// In the wrong orientation, width and height are swapped, so the fill below passes
				// the canvas's real width and height and the text is wrapped and centred against
				// them.
				screenHeight = SysApplication.getApplication().gameCanvas.getWidth();
				screenWidth = SysApplication.getApplication().gameCanvas.getHeight();
				Graphic2D.SetColor(0);
				Graphic2D.SetClip(0, 0, screenHeight, screenWidth);
				Graphic2D.FillRect(0, 0, screenHeight, screenWidth);
				String landscapeText = lp.getTranslatedString(Options.languageID, "ID_NO_LANDSCAPE");
				landscapeLinedText = Utils.splitText(landscapeText, defaultFont.encodeDynamicString("+"), screenHeight, 0);
				DrawInfoText(landscapeLinedText, screenHeight / 2, screenWidth / 2);
				// Places the countdown two lines below the text block. For example, with 3 lines,
				// a 12-pixel font and a centre at 160, nY is 160 + 5 * 12 = 220.
				int nY = screenWidth / 2 + (landscapeLinedText.size() + 2) * defaultFont.getFontHeight();
				Utils.drawString(defaultFont.encodeDynamicString("" + (int) lValue), screenHeight / 2, nY, 3, 0);

				Graphic2D.FlushGraphics();
			}
			else
			{

				Graphic2D.SetColor(0);
				Graphic2D.SetClip(0, 0, screenWidth, screenHeight);
				Graphic2D.FillRect(0, 0, screenWidth, screenHeight);
				String landscapeText = lp.getTranslatedString(Options.languageID, "ID_NO_LANDSCAPE");
				landscapeLinedText = Utils.splitText(landscapeText, defaultFont.encodeDynamicString("+"), screenWidth, 0);
				DrawInfoText(landscapeLinedText, screenWidth / 2, screenHeight / 2);
				int nY = screenHeight / 2 + (landscapeLinedText.size() + 2) * defaultFont.getFontHeight();
				Utils.drawString(defaultFont.encodeDynamicString("" + (int) lValue), screenWidth / 2, nY, 3, 0);

				Graphic2D.FlushGraphics();
			}
		}
		else
		{

		if (Interface2D.checkIsWrongOrientation())
		{
			// The other orientation is not supported: abort a running race and show a notice instead
			MsgManager.clearKeyCommands();
			MsgManager.clearTouchCommands();
			screenHeight = SysApplication.getApplication().gameCanvas.getWidth();
			screenWidth = SysApplication.getApplication().gameCanvas.getHeight();
			// A race is aborted only when a race or other non-menu mode is active and no screen is
			// already shown, so the prompt is not stacked.
			if (getGame().generalGameMode != Game.GAME_MODE_MAIN_MENU && UIScreen.GetCurrentScreen() == null) getGame().askAbortToMainMenu();
				Graphic2D.SetColor(0);
				Graphic2D.SetClip(0, 0, screenHeight, screenWidth);
			Graphic2D.FillRect(0, 0, screenHeight, screenWidth);
			String landscapeText = lp.getTranslatedString(Options.languageID, "ID_NO_LANDSCAPE");
				landscapeLinedText = Utils.splitText(landscapeText, defaultFont.encodeDynamicString("+"), screenHeight, 0);
				DrawInfoText(landscapeLinedText, screenHeight / 2, screenWidth / 2);

			Graphic2D.FlushGraphics();
		}
		else
		{
			if (modeFirstFrame)
			{
				// The first frame sets previousTime to now, so its delta is 0 and nothing jumps.
				modeFirstFrame = false;
					timeAccumulator = 0;
					currentTime = System.currentTimeMillis();
					previousTime = currentTime;
					deltaTime = currentTime - previousTime;
					m_deltaTime = deltaTime;
				}
				else
				{
					// A step of 0 means measuring real elapsed time. It also counts frames: once
					// addTime reaches 1000 ms, the frame count becomes framesPerSecond and both
					// counters restart.
					if (Platform.STEP_DELTA_TIME_IN_MS == 0)
					{
						currentTime = System.currentTimeMillis();
						deltaTime = (currentTime - previousTime);
						addTime += deltaTime;
						addFrames++;
						if (addTime >= 1000)
						{
							addTime = 0;
							framesPerSecond = addFrames;
							addFrames = 0;
						}
					}
					else
					{
						// A fixed step advances time by a constant amount whatever the real
						// elapsed time. For example, a 40 ms step always gives 0.04 s to the
						// update calls.
						deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
						currentTime = previousTime + deltaTime;
					}
					m_deltaTime = deltaTime;
			}
			   timeAccumulator += deltaTime;
			previousTime = currentTime;


			if (incomingCall == false)
			{
				if (!game.isGamePaused())
				{
						boolean bInGame = false;
						// Race logic runs only in game mode with no screen on top, so an open
						// screen freezes the race.
						if (UIScreen.GetCurrentScreen() == null && game.generalGameMode == Game.GAME_MODE_IN_GAME)
						{
							game.updateLogic(deltaTime / 1000f);
							bInGame = true;
					}
						if (UIScreen.GetCurrentScreen() != null)
						{
							UIScreen.GetCurrentScreen().updateSize();
							UIScreen.GetCurrentScreen().autoSize();
							UIScreen.GetCurrentScreen().onUpdate(deltaTime / 1000f);
					}
						// Gameplay is drawn before the screen is painted, so screens appear on
						// top, and one flush presents both.
						if (game.generalGameMode == Game.GAME_MODE_IN_GAME && bInGame)
						{

					game.drawGamePlay();
						}
					if (UIScreen.GetCurrentScreen() != null) UIScreen.GetCurrentScreen().paint();
					Graphic2D.FlushGraphics();


				}
				else
				{
					// While paused, previousTime is reset to now so that the paused time is not
					// added to the next delta when play resumes.
					previousTime = System.currentTimeMillis();
						timeAccumulator = 0;
						if (UIScreen.GetCurrentScreen() != null)
						{
							UIScreen.GetCurrentScreen().updateSize();
							UIScreen.GetCurrentScreen().autoSize();
							UIScreen.GetCurrentScreen().onUpdate(deltaTime / 1000f);
				}
					if (UIScreen.GetCurrentScreen() != null) UIScreen.GetCurrentScreen().paint();
				Graphic2D.FlushGraphics();

				}
			}
			else
			{
				// During an interruption nothing is drawn, and the clock is reset so the time away
				// is not counted.
				previousTime = System.currentTimeMillis();
				   timeAccumulator = 0;
			}





			// The demo is checked with this frame's delta even during an interruption.
			checkDemoExpired(deltaTime);

		processKeyCommands();
		processTouchCommands();

		// Input runs before the close check, so a command that closes a screen takes effect in the
		// same frame.
		if (UIScreen.GetCurrentScreen() != null)
		{
			if (UIScreen.GetCurrentScreen().isReadyForClose())
			{
				// The parent replaces the closing screen; a null parent leaves no screen, and
				// control returns to the game view.
				UIScreen scr = UIScreen.GetCurrentScreen().getParent();
				UIScreen.SetCurrentScreen(scr);
				if (scr != null) scr.onFocusBack();
			}
		}
	 }
		}
	}

	/**
	 * Subtracts elapsed milliseconds from the time left and marks the demo expired at 0 or below,
	 * clamping it to 0. The level limit expires once demoLevelsLeft is 0 or less. goToMainMenu
	 * then shows the trial-expired screen.
	 */
	private static void checkDemoExpired(long miliseconds)
	{
	   if (demoEnabled && !demoExpired)
	   {
		  if (demoTimeLimited)
		  {
			 demoTimeLeft -= miliseconds;
			 if (demoTimeLeft <= 0)
			 {
				demoTimeLeft = 0;
				demoExpired = true;
			 }
		  }

		  if (demoLevelLimited)
		  {
			 if (demoLevelsLeft <= 0)
			 {
				demoLevelsLeft = 0;
				demoExpired = true;
			 }
		  }
	   }
	}

	/**
	 * Reused to hold the wrapped lines of the orientation notice each time it is drawn.
	 */
	private static Vector landscapeLinedText = new Vector();

	private static void DrawInfoText(Vector textLines, int xPos, int yPos)
	{
		// Draws lines one font height apart, starting at yPos, so line i is drawn at yPos + i *
		// fontH.
		int fontH = defaultFont.getFontHeight();
		for (int i = 0; i < textLines.size(); i++)
		{
			Utils.drawString((String) textLines.elementAt(i), xPos, fontH * i + yPos, 17, 0);
		}
	}

	/**
	 * Running milliseconds and frame counts used to compute framesPerSecond in the measured-time
	 * branch of Step.
	 */
	public static long addTime=0;
	public static int addFrames=0;
}
