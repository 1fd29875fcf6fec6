/*
 * Runs a race session: it holds per-track static state (level, players, weather flags), loads a
 * track's level file into gameLevel, and drives each frame through Step and Draw. Step does
 * nothing until Init has run. Each Step adds m_nDeltaTime to m_nCurrentTime and then runs
 * updateLogic, which moves the kart sort, cameras, the current game state and rain forward. Draw
 * renders the 3D scene first, then the 2D overlays, rain, the state's own drawing and the debug
 * console. RandomWeather sets weatherState, and InitTrack reads it when it loads the background,
 * so a new weather roll shows only on a later load.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGCamera;
import calsalio.graphic3d.Graphics3D;
import calsalio.gui.Career;
import calsalio.gui.DebugConsole;
import calsalio.gui.Game;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTrack;
import calsalio.gui.TutorialScreen;
import calsalio.system.FileManager;
import calsalio.system.Platform;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

public class Engine  {
	
	/**
	 * Frame time step; every user divides it by 1000 to get seconds, so it is held in
	 * milliseconds.
	 */
	public int	m_nDeltaTime;
	public int	m_nCurrentTime;
	
	//framebuffer downscale factor
	public static int m_nDivideScale = 1;	

	/**
	 * Gate for Step: Init sets it and Destroy clears it.
	 */
	private boolean m_bInit = false;
	
	public static Engine m_Engine = null;
	public static CGRainSystem rainSystem = new CGRainSystem();
	/**
	 * updateLogic runs update while i < timeMultiplier, so 1.0 runs it once, 2.5 runs it three
	 * times (i = 0, 1, 2) and 0 skips it.
	 */
	public static float timeMultiplier = 1.0f;
	
	public static boolean stopAndGo = false;
	
	private CGTexture[] groundTextures = null;
	
	public static Kart kart = new HumanKart();
	public static GameLevel gameLevel = null;
	public static LevelMap2D levelMap = null;
	
	/**
	 * Resorted on every update with the CompareKarts(1) ordering.
	 */
	public static SortVector players = new SortVector(new CompareKarts(1));
	public static SortVector championshipsResults = new SortVector(new CompareChampionshipResults());
	
	public static int maxNumLaps = 0;
	
	/**
	 * Both are reset on each InitTrack; the tutorial load resets only noCollisions.
	 */
	public static boolean noCollisions = true;
	public static int achievementsCounter = 0;
	
	/**
	 * Level files indexed by trackID, 0 to 12; index 12 reuses the first Nepal file.
	 */
	private static String[] levelNames = 
	{
		"/nepal_1.be",	
		"/nepal_2.be",
		"/nepal_3.be",
		"/nepal_4.be",
		
		"/india_1.be",	
		"/india_2.be",
		"/india_3.be",
		"/india_4.be",
		
		"/australia_1.be",	
		"/australia_2.be",
		"/australia_3.be",
		"/australia_4.be",	
		"/nepal_1.be",
	};
	
	public static int currentTrackID;
	/**
	 * Indexed by race ID or selected track; only index 13 is marked as night.
	 */
	private static boolean itsNight[] = new boolean[13 + 6];
	
	static
	{
		// Night: Singoptou
		itsNight[13] = true;
	}
	
	static private int backgroundIDs[] = new int[13 + 4];
	
	static 
	{		
		// Indices 1 to 4 map to the same ID, index 0 keeps 0, and from index 5 on the ID is the
		// index plus one.
		backgroundIDs[1] = 1;
		backgroundIDs[2] = 2;
		backgroundIDs[3] = 3;
		backgroundIDs[4] = 4;
		
		// Because of blank Background: 
		backgroundIDs[5] = 6;
		
		backgroundIDs[6] = 7;
		backgroundIDs[7] = 8;
		backgroundIDs[8] = 9;
		backgroundIDs[9] = 10;
		
		backgroundIDs[10] = 11;
		backgroundIDs[11] = 12;
		backgroundIDs[12] = 13;
		
		
		backgroundIDs[13] = 14;
		backgroundIDs[14] = 15;
		backgroundIDs[15] = 16;
		backgroundIDs[16] = 17;
	}
	
	public Engine()
	{
		// Publishes the most recently built engine through the static m_Engine.
		m_Engine = this;
	}	
	
	public static Kart getLocalPlayer()
	{
		return kart;
	}
	
	public static Bot tutorialBot;
	public static Bot getTutorialOpponent()
	{
		return tutorialBot;
	}
	
	/**
	 * The old state's OnLeave runs before the new state's OnEnter, and currentGameState is
	 * switched only afterwards, so during OnEnter it still points to the old state.
	 */
	public void EnterState(IGameState newGameState) 
	{
		Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "AppCanvas::EnterState()");
		
		if (Application.game.currentGameState != null)
			Application.game.currentGameState.OnLeave();
		
		newGameState.OnEnter();
				
		Application.game.currentGameState = newGameState;
	}
	

	public void Init() 
	{
		m_bInit = true;
		Log.DEBUG_LOG(Log.LOG_INFOS, "Engine.Init...");			
		
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;		
		
		// Init Particle System!
		rainSystem.Init(Platform.MAX_RAIN_SNOW_PARTICLES*2, Platform.MAX_RAIN_SNOW_PARTICLES);
		
		// Slots 0 to 2 hold the Australia grass, Nepal snow and India grass textures, in that
		// order.
		groundTextures = new CGTexture[3];
		
		groundTextures[0] = TextureManager.AddTexture("/australia_grass.png");
		
		groundTextures[1] = TextureManager.AddTexture("/nepal_snow.png");
		
		groundTextures[2] = TextureManager.AddTexture("/india_grass.png");
	}
	
	public void RenderBackGround()
	{
		float angleX = CameraManager.getCameraRotation() / 100.0f;
		
		// fill background with color
		Graphic2D.SetColor(gameLevel.backgroundColor);
		// The level colour fills the whole view before the background image is drawn over its top
		// 45%, for example 216 of 480 rows.
		Graphic2D.FillRect(0, 0, CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		
		Graphic2D.Create(/*x1,y1*/ 0.0f,0.0f,  /*x2,y2*/ 0.0f, 0.0f,  
						 /*x3,y3*/ CGCamera.m_nViewDX, CGCamera.m_nViewDY*0.45f,  
						 1,1);
		
		Graphic2D.Render(EngineObjectsCache.currentTrackBackground);
	}
	
	public static void RandomWeather()
	{
		Random rnd = new Random();
		// A roll of 0 to 19 gives rain (20%), 20 to 59 gives state 1 (40%), and 60 to 99 gives
		// state 0 (40%).
		weatherState = rnd.nextInt(100);
		
		if (weatherState < 20)
		{
			weatherState = 2;
		}
		else if (weatherState < 60)
		{
			weatherState = 1;
		}
		else
		{
			weatherState = 0;
		}
		
		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS)
		{
			int nRaceID = Career.raceID;
			
			// A negative career race ID is clamped to 0 before it indexes the night table.
			if (nRaceID < 0)
				nRaceID = 0;
			
			// Disable Rain Over Night Track!
			if (itsNight[nRaceID] == true)
				weatherState = 0;
		}
		else
		{
			// Don't make rain over night track!
			if (itsNight[SelectTrack.selectedTrack] == true)
				weatherState = 0;
		}
		
		// State 0 is summer with lens flares, 1 is summer without them, and 2 is rain.
		if (weatherState == 0)
		{
			itsSummer	= true;
			hasRain 	= false;
			hasFlares 	= true;
		}
		else if (weatherState == 1)
		{
			itsSummer	= true;
			hasRain 	= false;
			hasFlares 	= false;
		}
		else
		if (weatherState == 2)
		{
			itsSummer	= false;
			hasRain 	= true;
			hasFlares 	= false;
		}		
	}
	
	/**
	 * The three private flags are read back only through isItRaining and isItSummer.
	 */
	public static int weatherState;
	private static boolean hasFlares;
	private static boolean hasRain;
	private static boolean itsSummer;
	
	/**
	 * Resets the clocks and cameras and picks the rotating camera before loading the track, so the
	 * new track starts from time zero.
	 */
	public void Load(int trackID)
	{		
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
		
		CameraManager.initialize();
		
		// Default camera
		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_ROT);
				
		InitTrack(trackID);
	}
	
	public void LoadTutorial(int trackID)
	{		
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
		
		CameraManager.initialize();
		
		// Default camera
		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_ROT);
				
		InitTrackTutorial(trackID);
	}
	
	public void CleanTrack()
	{
	}
	
	public void InitTrack(int trackID)
	{
			// Sets both this class's track ID and Game's track ID, which RestartLevel later reads.
			currentTrackID = Game.currentTrackID = trackID;
			
			noCollisions = true;
			achievementsCounter = 0;
			
			try
			{
				// Open file containing information about the level
				InputStream stream = FileManager.OpenFile(levelNames[trackID]);
				
				DataInputStream dis = new DataInputStream(stream);
				
				gameLevel = GameLevel.createFromStream(dis);
				
				dis.close();
				
	            EngineObjectsCache.loadBackground(gameLevel.backgroundBitmap, Engine.weatherState);
				
				// The competition is set up only after the level and background are in place.
				Application.getGame().initializeCompetition();
				
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(Log.LOG_INFOS, "Error when loading level");
				e.printStackTrace();
			}
	
	}
	
	/**
	 * Unlike InitTrack, this leaves Game.currentTrackID and achievementsCounter untouched, and it
	 * sets game mode 2 and builds the tutorial instead of a competition.
	 */
	public void InitTrackTutorial(int trackID)
	{
			currentTrackID = trackID;
			
			noCollisions = true;
			
			try
			{
				// Open file containing information about the level
				InputStream stream = FileManager.OpenFile(levelNames[trackID]);
				
				DataInputStream dis = new DataInputStream(stream);
				
				gameLevel = GameLevel.createFromStream(dis);
				
				dis.close();
				
	            EngineObjectsCache.loadBackground(gameLevel.backgroundBitmap, Engine.weatherState);
				
				UserData.currentGameMode = 2;
				
				createTutorial();
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(Log.LOG_INFOS, "Error when loading level");
				e.printStackTrace();
			}
	
	}
	
	private void createTutorial()
	{
	}
	
	public void RestartLevel()
	{
		// Uses Game.currentTrackID, so after a tutorial load it returns to the last track loaded
		// through InitTrack.
		Application.getGame().moveToTrack(Game.currentTrackID);
	}

	public void Destroy()
	{
		m_bInit = false;
		
		Log.DEBUG_LOG(Log.LOG_INFOS, "Engine.Destroy...");
	}
	
	public static boolean isItRaining(int id)
	{
		// The id is ignored; the result is the flag from the last RandomWeather call.
		return hasRain;
	}
	
	public static boolean isItNight(int id)
	{
		// Throws for an id outside 0 to 18.
		return itsNight[id];
	}
	
	public static boolean isItSummer(int id)
	{
		return itsSummer;
	}
	
	//update logic and special physics
	public void update(float dt)
	{
		// Sort players by results!
		players.sort();
	}
	
	//this quick update is made for situation of countdown and finishing game
	public boolean quickUpdate(float dt)
	{
		return true;
	}
	
	//this quick update is made for situation of crash, when cars are disabled
	public boolean quickUpdateCrash(float dt)
	{
		return true;
	}
	
	//update only physics and camera systems
	public boolean updateLogic()
	{
		// With the logic switch off, Step still advances m_nCurrentTime but nothing moves.
		if (DebugConsole.debug_switch_logic)
		{
			for (int i = 0; i < timeMultiplier; i++)
			{				
				update(m_nDeltaTime/1000f);
			}			
			
			// The camera is updated with dt before the game state update and again without
			// arguments after it, and rain is stepped last.
			CameraManager.update(m_nDeltaTime / 1000f);
			
			if (Application.game.currentGameState != null) 
			{
				Application.game.currentGameState.OnUpdate(m_nDeltaTime / 1000f);
			}
			
			CameraManager.update();
			rainSystem.Step(m_nDeltaTime / 1000f);
		}
		
		return true;
	}
	
	public void Step()
	{			
		if (m_bInit == false)
			return;
		
		m_nCurrentTime += m_nDeltaTime;
		
		updateLogic();
		
		// The tutorial screen gets raw milliseconds, not the seconds used elsewhere.
		if (TutorialScreen.tutorialStatus > 0)
			TutorialScreen.Step(m_nDeltaTime);
	}
	
    private void drawBackground(Graphics3D g3D) 
    {
    }
    
	public void draw2D()
	{
		if (Application.game.isGamePaused() == false)
		{			
			// Flares appear only while the game runs and only on levels that enable them.
			if (gameLevel.enableFlares)
				LensFlare.draw();
		}
		
		if (Application.game.isGamePaused() == true)
		{
			Graphic2D.SetColor(0);
			
			// scanline pause overlay
			for (int y = 0; y < Application.screenHeight; y = y + 2)
			{
				Graphic2D.DrawLine(0, y, Application.screenWidth, y);
			}
		}
		
		if (Application.game.isGamePaused() == true)
		{
			Graphic2D.SetColor(0);
			// footer rectangle
			Graphic2D.FillRect(0, Application.screenHeight - Platform.MENU_3D_FOOTER_WIDTH, Application.screenWidth, Platform.MENU_3D_FOOTER_WIDTH);
				
			
		}
		
	}
	
	public void draw3D(Graphics3D g3D)
	{

		// draw background
		drawBackground(g3D);
		
		// draw 3D scene
		if (DebugConsole.debug_switch_3D)
		{
			// The level and the local kart are drawn only while the 3D debug switch is on.
			gameLevel.render();
			kart.render();
		}
	}
	
	public void Draw()
	{
		Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "Drawing game play screen!");
		
		try 
		{				
			// No Graphics3D is passed, so the 3D path must not depend on it.
			draw3D(null);
			
			Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
			
			if (DebugConsole.debug_switch_2D)
			{
				draw2D();
			}
			
			// Rain is drawn even when the 2D switch is off.
			rainSystem.Render();
			
			if (Application.game.currentGameState != null && DebugConsole.debug_switch_2D)
			{
				Application.game.currentGameState.OnDraw();
			}		
			
			DebugConsole.draw();
		} 
		catch (Exception e) 
		{
			// A failure anywhere skips the rest of this frame's drawing and is only logged.
			Log.DEBUG_LOG(Log.LOG_ERRORS, "AppCanvas::pain failed!");			
			e.printStackTrace();
		}  
	}
}
