/*
 * Runs a race session on top of the shared static Engine: it builds the kart lists for the
 * selected mode, steps and draws the engine each frame, and moves the race through IGameState
 * objects. Touch and key input either open the in-game pause menu or go to the current game state.
 * Race and championship standings are written to and read from the "GameState" store. initGame
 * creates the Engine that most methods reach through Engine.m_Engine. The kart-setup methods read
 * start positions from Engine.gameLevel, and startGame then enters the first game state. Much of
 * the state is static, so every Game instance sees the same input flags, statistics and track
 * tables.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.KeyCommand;
import calsalio.core.Log;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Bot;
import calsalio.engine.CameraManager;
import calsalio.engine.CompareChampionshipResults;
import calsalio.engine.CompareKarts;
import calsalio.engine.EndCompetitionGameState;
import calsalio.engine.Engine;
import calsalio.engine.GetReadyHSGameState;
import calsalio.engine.HumanKart;
import calsalio.engine.IGameState;
import calsalio.engine.Kart;
import calsalio.engine.LevelMap2D;
import calsalio.engine.NCU_ReplayFrameData;
import calsalio.engine.RaceGameState;
import calsalio.engine.Road;
import calsalio.engine.SortVector;
import calsalio.engine.StartCompetitionGameState;
import calsalio.engine.VirtualKart;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic3d.Graphics3D;
import calsalio.system.BGStore;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Instance state is limited to the paused flag, the active game state, the accumulated time and a
 * few network fields. Everything else is static and shared with the menus and the engine.
 */
public class Game 
{
	public static final int GAME_MODE_SPLASHES	= 0;
	public static final int GAME_MODE_SND_QUERY	= 1;
	public static final int GAME_MODE_ACC_QUERY	= 2;
	public static final int GAME_MODE_MAIN_MENU	= 3;
	public static final int GAME_MODE_IN_GAME	= 4;
	
	public static final long BLUETOOTH_POS_UPDATE_INTERVAL = 100;
	
	/**
	 * Holds one of the GAME_MODE_* values above; initGame puts it back to GAME_MODE_MAIN_MENU.
	 */
	public int generalGameMode = GAME_MODE_MAIN_MENU;

	public static final int MAX_NUM_KARTS = 4;

	public static final int MENU3DSCENERY_TRACK = 0;
	public static final int MENU3DSCENERY_GARAGE = 1;

	/**
	 * Set by moveToTrack before the track loads, even if loading then fails, and passed into each
	 * game state by startGame and continueGame.
	 */
	public static int currentTrackID;
	private boolean gamePaused = false;
	
	public IGameState currentGameState = null;
	
	/**
	 * Touch-driven key flags. processTouchCommand sets them when a press lands on a key and clears
	 * all of them together on any release that does not open the pause menu.
	 */
	public static boolean kersTouchKeyPressed   = false;
	public static boolean wingTouchKeyPressed   = false;
	public static boolean weatherTouchKeyPressed= false;
	
	/**
	 * Frame statistics kept by calculateFrameRateStatistics: currFrameRate is the last whole
	 * frames-per-second value and totalFramesTime is the running sum of those values over
	 * totalNumFrames calls.
	 */
	public static long currFrameRate = 0;
	public static long totalFramesTime = 0;
	public static long totalNumFrames = 0;
	private static long currFrameTime = 0;

	/**
	 * A new championship has the human kart plus this count minus one bots, so 12 gives 11 bots.
	 */
	public static int NUM_PLAYERS_IN_CHAMPIONSHIPS = 12;
	public static int menuScenery = MENU3DSCENERY_TRACK;

	public static SortVector hudPlayers = null;
	
	public static Kart getLocalPlayer() {
		return Engine.getLocalPlayer();
	}

	public static VirtualKart humanVP = null;

	public static boolean pauseTouchKeyPressed = false;
	
	/**
	 * When true, update adds each frame's milliseconds to every kart's lap time;
	 * initializeCompetition always clears it.
	 */
	public static boolean stopAndGo = false;

	public static int maxNumLaps = 0;
	public static boolean netGameRunning = false;
	
	public static float timeMultiplier = 1.0f; //(game speed modification, default 1.0)
	
	public static float XAcc = 0;
    public static float YAcc = 0;
    public static float XCalibration = 0;
    public static float YCalibration = 0;
    public static double XMin = 0;
    public static double YMin = 0;
    public static double XMax = 0;
    public static double YMax = 0;
    public static float XYScale = 0;

    public static boolean upTouchKeyPressed     = false;
    public static boolean downTouchKeyPressed   = false;
    public static boolean leftTouchKeyPressed   = false;
    public static boolean rightTouchKeyPressed  = false;
	
    public static final int WEATHER_SUNNY   = 0;
    public static final int WEATHER_CLOUDY  = 1;
    public static final int WEATHER_NIGHT   = 2;
    public static final int WEATHER_RAINY   = 3;

    private static int[] backgroundIDs = 
            { 1, 1, 1, 1, 0, 0, 0, 0, 2, 2, 2, 2, 0 };

     private static String[] levelNames = {
            "/america1.be",
            "/america2.be",
            "/america3.be",
            "/america4.be",
            "/winter1.be",
            "/winter2.be",
            "/winter3.be",
            "/winter4.be",
            "/africa1.be",
            "/africa2.be",
            "/africa3.be",
            "/africa4.be",
            "/tutorial.be"
    };

     /**
      * isItRaining reports true only where the entry is exactly 1; the table is indexed directly
      * by track ID, so IDs 0 to 12 are the only valid ones.
      */
     private static int[] snowOrRain = 
             { 1, 0, 1,
                                                            0, 2, 0, 0, 2,
                                                            0, 0, 0, 0, 0};

     public static int[] environmentType = 
             { 0, 0, 0, 0,  //USA
                                        1, 1, 1, 1,  //Polar
                                        2, 2, 2, 2, 0}; //Africa

     public static boolean[] hasFlares = 
             { true, false, true, false, true, false, false, true, false, true, false, false, false, false, false, true};

     /**
      * Read by isNight with the raw track ID as index.
      */
     private static boolean[] isNight = 
             { false, false, false, false, false,
             true, true, false,  false,
             false,false, true, false, false,
             false,false,false,false,false};

     public static int[] weatherTypeIcon = 
             { 0,
             WEATHER_NIGHT, WEATHER_RAINY, 0,
             WEATHER_RAINY, WEATHER_CLOUDY, 0,
             WEATHER_NIGHT, WEATHER_RAINY, 0,
             WEATHER_RAINY, WEATHER_NIGHT, WEATHER_RAINY, WEATHER_CLOUDY, WEATHER_CLOUDY, 0,
             WEATHER_RAINY, 0
};

    private String[] levelMaps =
    {
        "/track_empty_40.png",
        "/track_empty_60.png",
        "/track_empty_80.png",
        "/track_empty_80.png",
        "/track_empty_40.png",
        "/track_empty_60.png",
        "/track_empty_80.png",
        "/track_empty_80.png",
        "/track_empty_40.png",
        "/track_empty_60.png",
        "/track_empty_80.png",
        "/track_empty_80.png",
        "/track_empty_40.png",
    };

    public static CGTexture mapImage = null;

    public static int[] finishLineTrackID =
    {
        80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
    };
    
    private String[] smoke_type = {
        "/smoke_particle_2.png",
        "/smoke_particle_2.png",
        "/smoke_particle_2.png",
        "/smoke_particle_2.png",
        "/smoke_particle.png",
        "/smoke_particle.png",
        "/smoke_particle.png",
        "/smoke_particle.png",
        "/smoke_particle_2.png",
        "/smoke_particle_2.png",
        "/smoke_particle_2.png",

        "/smoke_particle_2.png",
        "/smoke_particle_2.png",
    };
    
    private NCU_ReplayFrameData btFrameData = new NCU_ReplayFrameData();
    
    long lastTimeSendPacket = 0;

    /**
     * Draws the pause button in the bottom-right corner only while the game runs and no UI screen
     * is shown. The pressed image replaces the normal one while pauseTouchKeyPressed is set, and
     * each image is offset by its own width and height so it sits flush with the corner.
     */
    public void draw2D() {

    	if (!isGamePaused()) {
    		boolean enabled = (UIScreen.GetCurrentScreen() == null);
    		if (enabled) {
    			if( pauseTouchKeyPressed )
    				Graphic2D.DrawImage(ObjectsCache.menuSbPAUSE_a, Application.screenWidth - ObjectsCache.menuSbPAUSE_a.GetWidth(), Application.screenHeight - ObjectsCache.menuSbPAUSE_a.GetHeight(), 20);
    			else
    				Graphic2D.DrawImage(ObjectsCache.menuSbPAUSE, Application.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth(), Application.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight(), 20);
    		}
    	}
    }
    
    public Game() {
    }

    /**
     * Loads the given track straight into the existing Engine.m_Engine, so initGame must already
     * have created it.
     */
    public Game(int trackID) {
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Game.Game");

		Engine.m_Engine.Load(trackID);
	}

    /**
     * Stopping all sounds happens here only; resumeGame does not restart them. Both methods clear
     * the pause-button highlight.
     */
    public void pauseGame() {	
    	gamePaused = true;
    	pauseTouchKeyPressed = false;
    	Application.soundEngine.stopAllSounds();
    }

    public void resumeGame() {
    	gamePaused = false;
    	pauseTouchKeyPressed = false;
    }
    
    public boolean isGamePaused() {
    	return gamePaused;
    }

    /**
     * Replaces any earlier engine with a new one and initialises it before other Game methods use
     * Engine.m_Engine.
     */
    public void initGame() {

        Engine.m_Engine = new Engine();
        Engine.m_Engine.Init();

        generalGameMode = GAME_MODE_MAIN_MENU;
    }
    
    public void stopGame() {
    }
    
    /**
     * Returns false while paused, which tells the caller to skip drawing. When the debug logic
     * switch is on, the kart update runs once for each whole step below timeMultiplier: 1.0 gives
     * one pass, 2.5 gives three passes (i = 0, 1, 2) and 0 gives none. After that the engine takes
     * the delta in whole milliseconds and steps once.
     */
    public boolean updateLogic(float deltaTime) {
    	
    	Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Game.updateLogic");
    	
    	boolean draw = true;
    	
    	if (isGamePaused()) {
    		draw = false;
    	}
    	else if (DebugConsole.debug_switch_logic) {

    		for (int i = 0; i < timeMultiplier; i++) {
    			this.update(deltaTime);
    			
    		}
    		
    		// deltaTime is in seconds, so 0.033 becomes 33 ms.
    		Engine.m_Engine.m_nDeltaTime = (int)(1000*deltaTime);
            if (Engine.m_Engine != null) {
                Engine.m_Engine.Step();
            }
        }
    	return draw;
    }
    
    /**
     * Pauses first so sounds stop and logic halts while the in-game menu is up; a null parent
     * leaves that menu as the top screen.
     */
    public void askAbortToMainMenu() {
    	pauseGame();
    	UIScreen menuScreen = new InGameMainMenu();
    	menuScreen.setParent(null);

    	UIScreen.SetCurrentScreen(menuScreen);
    }

    /**
     * Despite its name, this saves only the best-results table; the race state is saved separately
     * by writeToStore. Any exception is logged and ignored.
     */
    public void storeGameState() {
        Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "AppCanvas::storeGameState()");
        {
        try
        {
            Application.bestScores.writeBestResultsToStore();
        }
        catch(Exception E)
        {
            Log.DEBUG_LOG(Log.LOG_ERRORS, "AppCanvas::storeGameState() : SERIALIZATION FAILED!");
        }
        
        }
    }

    /**
     * True when an engine exists and a career race ID of zero or more is set; the store itself is
     * not read.
     */
    public static boolean isAnyGameStored() {
        if( Engine.m_Engine != null && Career.raceID >= 0 ) return true;

        return false;
    }
    
    
    public static void cleanUpGameStateStore() {
        BGStore.delete("GameState");
    }
    
    public static void setMenuScenery(int scenery)
    {
        menuScenery = scenery;
    }
    
    /**
     * Frame statistics are updated only while an engine exists. The pause button and debug console
     * are drawn afterwards so they overlay the 3D scene.
     */
    public void drawGamePlay()
    {
    	Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "Drawing game play screen!");
    	if(Engine.m_Engine != null)
        {            
    		calculateFrameRateStatistics();

            Engine.m_Engine.Draw();
        }
        
    	draw2D();
    	DebugConsole.draw();
    }

	/**
	 * The first call only records a timestamp. Each later call turns the gap since the previous
	 * call into whole frames per second: a 16 ms gap gives 1000/16 = 62, and a gap above 1000 ms
	 * gives 0. A zero gap, with two calls in the same millisecond, leaves the rate unchanged.
	 * Every call counts a frame.
	 */
	private void calculateFrameRateStatistics() {
		
		if (currFrameTime>0)
    	{
    		long temp = System.currentTimeMillis();
    		long delta = temp-currFrameTime;
    		currFrameTime = temp;
    		
    		if (delta > 0)
    		{
    			currFrameRate = 1000/delta;
    			totalFramesTime += currFrameRate;
    		}
    	}
    	else 
    	{
    		currFrameTime = System.currentTimeMillis();
    	}
		
    	totalNumFrames++;
	}


    /**
     * Finds the kart by reference, not by nick, in the end-of-competition list and returns its
     * zero-based place, or -1 when it is not there.
     */
    public static int getCompetitionPosition(Kart playerToCheck)
    {
    	for (int i = 0; i < EndCompetitionGameState.players.size(); i++)
    	{
    		Kart kart = (Kart)EndCompetitionGameState.players.elementAt(i);
    		if (kart == playerToCheck) 
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }

    /**
     * Same search over the championship standings; the returned index is later used as the kart's
     * starting grid slot.
     */
    public static int getChampionshipsPosition(Kart playerToCheck)
    {
    	for (int i = 0; i < Engine.championshipsResults.size(); i++)
    	{
    		Kart kart = (Kart)Engine.championshipsResults.elementAt(i);
    		if (kart == playerToCheck) 
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }

    /**
     * nicks must be in finishing order: the nick at index i earns positionToPoints[i], so the
     * winner at index 0 gets the first entry. A nick with no matching player yields null, and the
     * resulting exception is caught and logged, which skips the remaining nicks and the re-sort.
     * The standings are re-sorted once after all points are added.
     */
    public static void addChampionshipsPoints(Vector nicks)
    {
    	String name;

    	try
    	{
    		for (int i = 0; i < nicks.size(); i++)
    		{
    			name = (String)nicks.elementAt(i);

                System.out.println("Searching name: " + name);
                Kart player = findChampionshipsPlayerByName(name);
                player.totalPoints += Tournament.positionToPoints[i]; 
    		}

    		Engine.championshipsResults.sort(); 
    	}
    	catch(Exception e)
    	{
    		System.out.println("addChampionshipsPoints() failed");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Returns the first standings entry whose nick matches exactly, or null.
     */
    private static Kart findChampionshipsPlayerByName(String name)
    {
        Kart player; 
        String playerName;
        for (int i = 0; i < Engine.championshipsResults.size(); i++)
        {
                player = (Kart)Engine.championshipsResults.elementAt(i);
                playerName = player.getNick();
                
                if( playerName.compareTo(name) == 0 ) return player;
        }
        
        return null;
    }
    
    public static void resetChampionshipsPoints()
    {
		if (Engine.championshipsResults != null)
		{
			for (int i = 0; i < Engine.championshipsResults.size(); i++)
			{
				((Kart)Engine.championshipsResults.elementAt(i)).totalPoints = 0;
			}
		}
    }
    
    /**
     * Writes the format described at serialize. On an IOException the store is still closed and
     * the error is logged.
     */
    public static void writeToStore()
    {
    	BGStore st = BGStore.openStoreToWrite("GameState");
    	try 
    	{
    		DataOutputStream stream = st.getOutStream();
			serialize(stream);
			st.close();
    	} 
    	catch (IOException ioe) 
    	{
    		Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of GameState failed!");
    		ioe.printStackTrace();			
    		if (st != null) st.close();
    	}	
    }

    /**
     * An empty or missing stream leaves the current state untouched and still returns true; only
     * an exception while reading gives false.
     */
    public static boolean readFromStore()
    {
    	BGStore st = BGStore.openStoreToRead("GameState");
    	try 
    	{
    		DataInputStream stream = st.getInStream();
    		if(stream != null && stream.available()>0)
    		{
    			deSerialize(stream);
    		}
    		st.close();
    	} 
    	catch (Exception ioe) 
    	{
    		Log.DEBUG_LOG(Log.LOG_ERRORS, "Reading GameState from RS failed!");
    		return false;
    	}

    	return true;
    }

    /**
     * Layout: an int count of race players followed by each kart's own record, then an int count
     * of championship entries followed by their records, then the career data. A null list is
     * written as a count of 0, so deSerialize can always read both counts.
     */
    private static void serialize(DataOutputStream dos) throws IOException
    {
    	if (Engine.players != null)
    	{
    		dos.writeInt(Engine.players.size());
    		for (int i = 0; i < Engine.players.size(); i++)
    		{
    			Kart kart = (Kart)Engine.players.elementAt(i);
    			kart.serialize(dos);
    		}
    	}
    	else
    	{
    		dos.writeInt(0);
    	}

    	if (Engine.championshipsResults != null)
    	{
    		dos.writeInt(Engine.championshipsResults.size());
    		for (int i = 0; i < Engine.championshipsResults.size(); i++)
    		{
    			Kart kart = (Kart)Engine.championshipsResults.elementAt(i);
    			kart.serialize(dos);
    		}
    	}
    	else
    	{
    		dos.writeInt(0);
    	}
    	
    	Career.serialize(dos);
    }

    /**
     * Mirrors serialize, except that it reads an int class ID before each kart record: 0 creates
     * the human kart, and anything else creates a bot. In the standings, ID 0 reuses the human
     * kart already created for the race list, so both lists hold the same object and reference
     * lookups such as getChampionshipsPosition find it in both.
     */
    private static void deSerialize(DataInputStream dis) throws IOException
    {  	
    	int i = 0;
    	int num = 0;
    	// The race list is rebuilt with a one-lap comparator no matter what was saved.
    	Engine.players = new SortVector(new CompareKarts(1));
    	{
    		i = 0;
    		num = dis.readInt();
    		for (i = 0; i < num; i++)
    		{
				Kart kart;
    			int classID = dis.readInt();
    			if (classID == 0)
				{
    				Engine.kart = new HumanKart();
    				kart = Engine.kart;
				}
    			else
    			{
    				Bot bot = new Bot();
    				bot.setSpeed(-0.5f);
    				kart = bot;
    			}
				
				kart.deSerialize(dis);
				
				Engine.players.addElement(kart);
    		}
    	}

    	Engine.championshipsResults = new SortVector(new CompareChampionshipResults());
    	{
    		i = 0;
    		num = dis.readInt();
    		for (i = 0; i < num; i++)
    		{
				Kart kart;
    			int classID = dis.readInt();
    			if (classID == 0)
    				kart = Engine.kart;
    			else
    				kart = new Bot();
				
				kart.deSerialize(dis);
				
				Engine.championshipsResults.addElement(kart);
    		}
    		// Loaded standings are sorted again so they follow CompareChampionshipResults
    		// regardless of their stored order.
    		Engine.championshipsResults.sort();
    	}
    	
    	Career.deSerialize(dis);

		Engine.levelMap = new LevelMap2D(num, Road.naviPoints);
    }

    //*****Help methods*************************************************/
    public static boolean isItRaining(int trackID)
    {
    	return snowOrRain[trackID]==1;
    }

    public static boolean isNight(int trackID)
    {
    	return isNight[trackID];
    }

    //****Update game*****************************************************/
    
	public void update(float deltaTime) {
		time += deltaTime;
		
        // mode 1 is time attack, which has no ranking to sort
        if( SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_TIMEATTACK ) 
        	Engine.players.sort();

        for (int i = 0; i < Engine.players.size(); i++)
        {
                Kart kart = (Kart)Engine.players.elementAt(i);
                if (stopAndGo) kart.increaseLapTime((long)(deltaTime*1000));
                kart.update(deltaTime);
        }
	}

	public float time = 0;
	
	/**
	 * Network freezing and stop-and-go are cleared before the mode-specific setup. Any unknown
	 * mode falls back to time attack. The local player is prepared last, after the setup method
	 * has created or reset the karts.
	 */
	public void initializeCompetition()
	{
		stopAndGo = false;
                Application.freezeNetworkGame = false;
                
                Log.DEBUG_LOG(Log.LOG_BT, "stopAndGo=" + stopAndGo);
	
		switch(SelectGameMode.selectedGameMode)
		{
		case Tournament.TOURNAMENT_TYPE_TIMEATTACK:
			createTimeAttack();
			break;
		case Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION:
			createSingleCompetition();
			break;
			
		case Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS:
			createChampionships();
			break;

		case Tournament.TOURNAMENT_TYPE_HOT_SEAT:
			createHotSeat();
			break;
			
		default:
			createTimeAttack();
		}
		
		getLocalPlayer().PrepareForGameLevel();
	}
	
	/**
	 * Sets every kart's speed to 0 and resets the human kart.
	 */
	public void restartPlayers() {
		for (int i = 0; i < Engine.players.size(); i++)
        {
			((Kart)Engine.players.elementAt(i)).setSpeed(0);
			Engine.kart.reset();
        }
	}
	
	/**
	 * Time attack, hot seat and single competition all build a race list with one human kart on
	 * grid slot 0. It is placed at the slot's x and z with y fixed at 0, and the lap count is
	 * taken from the track selection.
	 */
	private void createTimeAttack()
	{
		float[] startPosition = new float[3];
		Engine.players = new SortVector(new CompareKarts(maxNumLaps));
		Engine.kart = new HumanKart();
		Engine.kart.startID = 0;
		Engine.gameLevel.getStartingPosition(startPosition, 0);
		Engine.kart.setPosition(startPosition[0], 0, startPosition[1]);
		Engine.kart.setNick(Application.lp.getTranslatedString(Options.languageID, "EDIT_PLAYERS_DEFAULT_PLAYER"));
		Engine.kart.setSkin(Career.currentKart);
		
		Engine.players.addElement(Engine.kart);

		maxNumLaps = SelectTrack.numLaps;
		Engine.levelMap = new LevelMap2D(1, Road.naviPoints);
	}

	private void createHotSeat()
	{
		float[] startPosition = new float[3];
		Engine.players = new SortVector(new CompareKarts(maxNumLaps));
		Engine.kart = new HumanKart();
		Engine.kart.startID = 0;
		Engine.gameLevel.getStartingPosition(startPosition, 0);
		Engine.kart.setPosition(startPosition[0], 0, startPosition[1]);
		// The hot-seat nick is the default player name followed by an encoded space.
		Engine.kart.setNick(Application.lp.getTranslatedString(Options.languageID, "EDIT_PLAYERS_DEFAULT_PLAYER") +
				Application.defaultFont.encodeDynamicString(" "));
		Engine.kart.setSkin(Career.currentKart);
		Engine.players.addElement(Engine.kart);

		Engine.levelMap = new LevelMap2D(1, Road.naviPoints);
		maxNumLaps = SelectTrack.numLaps;
	}
	
	private void createSingleCompetition()
	{
		float[] startPosition = new float[3];
		Engine.players = new SortVector(new CompareKarts(maxNumLaps));
		Engine.kart = new HumanKart();
		
		Engine.gameLevel.getStartingPosition(startPosition, 0);
		Engine.kart.setPosition(startPosition[0], 0, startPosition[1]);
	
		Engine.kart.startID = 0;
		Engine.kart.setNick(Application.lp.getTranslatedString(Options.languageID, "EDIT_PLAYERS_DEFAULT_PLAYER"));
		
		Engine.players.addElement(Engine.kart);

		Engine.kart.setSkin(Career.currentKart);
		Engine.levelMap = new LevelMap2D(1, Road.naviPoints);

		maxNumLaps = SelectTrack.numLaps;
	}

    /**
     * Puts the local player back on grid slot 0 facing rotation 0 and turns the camera to match.
     */
    public void setPlayerOnStart() {
        float[] startPosition = new float[3];
        
        Engine.gameLevel.getStartingPosition(startPosition, 0);
        
        getLocalPlayer().setPosition(startPosition[0], 0, startPosition[1]);
        getLocalPlayer().setRotation(0);
        CameraManager.setCameraRotation(0);
    }
    /**
     * Keeps the start line's z but moves x to a fixed point; the next method does the same with a
     * different x.
     */
    public void setPlayerBeforeTutorialTurn() {
        float[] startPosition = new float[3];
        
        Engine.gameLevel.getStartingPosition(startPosition, 0);
        
        getLocalPlayer().setPosition(-200, 0, startPosition[1]);
        getLocalPlayer().setRotation(0);
        CameraManager.setCameraRotation(0);
    }
    public void setPlayerBeforeTutorialObstacles() {
        float[] startPosition = new float[3];
        
        Engine.gameLevel.getStartingPosition(startPosition, 0);
        
        getLocalPlayer().setPosition(-290, 0, startPosition[1]);
        getLocalPlayer().setRotation(0);
        CameraManager.setCameraRotation(0);
    }
    
	/**
	 * Race 0 of a career starts a new championship. The race list holds only the human kart, while
	 * the standings hold that kart plus NUM_PLAYERS_IN_CHAMPIONSHIPS - 1 bots named from
	 * RIDER_NAME_0 upward. Later races keep the existing lists and reset each racing kart. Its
	 * grid slot is its current championship place, so the leader starts from slot 0.
	 */
	private void createChampionships()
	{
		float[] startPosition = new float[3];

		if (Career.raceID == 0)
		{
			Engine.players = new SortVector(new CompareKarts(maxNumLaps));
			
			Engine.kart = new HumanKart();

			Engine.gameLevel.getStartingPosition(startPosition, 0);
			Engine.kart.setPosition(startPosition[0], 0, startPosition[1]);
	
			Engine.kart.startID = 0;
			Engine.kart.setNick(EditChampionshipsUserName.playerNick);
			
			Engine.players.addElement(Engine.kart);

			Engine.kart.setSkin(Career.currentKart);
			Engine.championshipsResults = new SortVector(new CompareChampionshipResults());

			for (int i = 0; i < Engine.players.size(); i++)
			{
				Engine.championshipsResults.addElement(Engine.players.elementAt(i));
			}

			int i;
			for (i = 0; i < (NUM_PLAYERS_IN_CHAMPIONSHIPS-1); i++)
			{
				Bot testBot = new Bot();
				testBot.setNick(Application.lp.getTranslatedString(Options.languageID, "RIDER_NAME_" + i));
				Engine.championshipsResults.addElement(testBot);
			}

			Engine.levelMap = new LevelMap2D(1, Road.naviPoints);
			maxNumLaps = SelectTrack.numLaps;
		}
		else
		{
			for (int i = 0; i < Engine.players.size(); i++)
			{
				Kart kart = (Kart)Engine.players.elementAt(i);
				int genPos = getChampionshipsPosition(kart);
                
				Engine.gameLevel.getStartingPosition(startPosition, genPos);
				kart.setPosition(startPosition[0], 0, startPosition[1]);
				
				kart.numFinishedLaps = 0;
				kart.rotation = 0.0f;
				kart.currentTrackID = 0;
				kart.bestLapTime = 600000L;
				kart.lapTime = 0;
				kart.totalTime = 0;
				
				// A bot's acceleration follows the power for its own place, but its top speed uses
				// the power for place 0, so all bots share one speed cap. The third start-position
				// value sets the bot's path factor.
				if (kart != Engine.kart)
				{
					float power = Career.getBotPower(genPos, Career.raceID);
					kart.setAcceleration(Career.getTopAccel(power));
					kart.setMaxSpeed(-Career.getTopSpeed(Career.getBotPower(0, Career.raceID)));
					((Bot)kart).setPathLRFactor(startPosition[2]);
				}
				else
				{
					Engine.kart.setSkin(Career.currentKart);
					((HumanKart)kart).resetNitro();
				}
				
				kart.currentNaviPoint = 5;
			}

			Engine.levelMap = new LevelMap2D(4, Road.naviPoints);
		}
	}
    
    /**
     * Clears the pause flag and sets up particles: mode 1 is rain, 2 is snow and 0 is clear, with
     * rain taking precedence if the level enables both. Hot seat then starts in its get-ready
     * state, and every other mode starts in the competition-start state for the current track.
     */
    public void startGame() {
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS, "Game.startGame");
		
		gamePaused = false;
		Engine.rainSystem.Init(Platform.MAX_RAIN_SNOW_PARTICLES*2, Platform.MAX_RAIN_SNOW_PARTICLES);
		
		// 1 = rain, 2 = snow, 0 = clear
		if (Engine.gameLevel.enableRain) 
		{
			Engine.rainSystem.SetMode(1);
		} 
		else if(Engine.gameLevel.enableSnow) 
		{
			Engine.rainSystem.SetMode(2);
		} 
		else 
		{
            Engine.rainSystem.SetMode(0);
		}

		Graphics3D.EnableFog();
		
		// mode 5 is the hot seat competition
		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT) {

			EnterState(new GetReadyHSGameState(currentTrackID, 1));
		}
		else {
			EnterState(new StartCompetitionGameState(currentTrackID));
		}
    }
    
	/**
	 * Enters the race state directly, skipping the start-sequence states used by startGame.
	 */
	public void continueGame() {
		EnterState(new RaceGameState(currentTrackID));
	}

    /**
     * The game is paused while the track initialises and resumed only if that succeeds. After an
     * exception it stays paused and the current UI screen is left in place.
     */
    public void moveToTrack(int trackID) {
    	currentTrackID = trackID;
        try {
        	pauseGame();

            Engine.m_Engine.InitTrack(trackID);

            UIScreen.SetCurrentScreen(null);

            resumeGame();
        } catch (Exception e) {
                Log.DEBUG_LOG(Log.LOG_ERRORS, "ERROR: Initializing  trackID:" + trackID);
                e.printStackTrace();
        }
    }
    
    /**
     * The old state's OnLeave runs before the new state's OnEnter, and currentGameState still
     * points at the old state while OnEnter runs.
     */
    public void EnterState(IGameState newGameState)
    {
        Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "AppCanvas::EnterState()");

        if(currentGameState != null)
            currentGameState.OnLeave();

        newGameState.OnEnter();
        currentGameState = newGameState;
    }
    
    /**
     * On a press, every virtual key whose rectangle contains the point gets its flag set, and the
     * pause area is checked only when no UI screen is open. The pause area uses strict bounds; the
     * key rectangles include their edges. On a release, the pause menu opens only if the pause
     * press is still set and the release falls inside the same corner. Any other release goes to
     * the game state and then clears all key flags.
     */
    public void processTouchCommand(TouchCommand cmd) {
		try {
			if (cmd.onPressed) {
				
				boolean enabled = (UIScreen.GetCurrentScreen() == null);
				
				if (enabled)
				{
					if (cmd.areaY > Application.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight() &&
						cmd.areaX > Application.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth()) {
						pauseTouchKeyPressed = true;
					}
				}

				int vkTopLeftY		= Platform.VIRT_KEY_LR_Y;
				int vkBottomRightY	= vkTopLeftY + ObjectsCache.virtKeyLeft[0].GetHeight();
				int vkTopLeftX	 	= Platform.VIRT_KEY_LR_X;
				int vkBottomRightX	= vkTopLeftX + ObjectsCache.virtKeyLeft[0].GetWidth();
				
				if (cmd.areaY >= vkTopLeftY && cmd.areaY <= vkBottomRightY 
					&& cmd.areaX >= vkTopLeftX && cmd.areaX <= vkBottomRightX) {
					leftTouchKeyPressed = true;
				}

				// The right key mirrors the left one from the opposite edge and shares its y
				// range. With a 480-pixel-wide screen, an offset of 10 and keys 64 wide, the left
				// key covers x 10 to 74 and the right covers 406 to 470.
				vkTopLeftX = Application.screenWidth - Platform.VIRT_KEY_LR_X - ObjectsCache.virtKeyRight[0].GetWidth();
				vkBottomRightX = vkTopLeftX + ObjectsCache.virtKeyRight[0].GetWidth();
				
				if (cmd.areaY >= vkTopLeftY && cmd.areaY <= vkBottomRightY 
						&& cmd.areaX >= vkTopLeftX && cmd.areaX <= vkBottomRightX) {
					rightTouchKeyPressed = true;
				}

				vkTopLeftY	= Platform.VIRT_KEY_DOWN_Y;					
				vkBottomRightY = vkTopLeftY + ObjectsCache.virtKeyDown[0].GetHeight();
				vkTopLeftX	= Platform.VIRT_KEY_DOWN_X;
				vkBottomRightX = vkTopLeftX + ObjectsCache.virtKeyDown[0].GetWidth();

				if (cmd.areaY >= vkTopLeftY && cmd.areaY <= vkBottomRightY 
						&& cmd.areaX >= vkTopLeftX && cmd.areaX <= vkBottomRightX) {

					downTouchKeyPressed = true;
				}

			} else { // !KeyPressed
				
				boolean enabled = (UIScreen.GetCurrentScreen() == null);
				
				if (enabled && pauseTouchKeyPressed
						&& cmd.areaY > Application.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight()
						&& cmd.areaX > Application.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth()) {
					pauseTouchKeyPressed = false;

					pauseGame();
					UIScreen.SetCurrentScreen(new InGameMainMenu());
				}
				else {
					if (currentGameState != null) {
						currentGameState.processTouchCommand(cmd.areaX,cmd.areaY);
					}

					this.clearTouchKeyStates();
				}
			}
		}
		catch (Exception e) {
			Log.DEBUG_LOG(Log.LOG_WARNINGS, "Warning: Exception when processing touch commands");
			e.printStackTrace();
		}
    }
        
    private void clearTouchKeyStates() {
		rightTouchKeyPressed = false;
		leftTouchKeyPressed = false;
		downTouchKeyPressed = false;
		upTouchKeyPressed = false;
		pauseTouchKeyPressed = false;
    }
    
    /**
     * Presses go to the game state only when no UI screen is open, and the second soft key also
     * lights the pause button. On release, that soft key opens the in-game menu and is not passed
     * on. Every other release is passed to the game state even if a screen is open.
     */
    public void processKeyCommand(KeyCommand cmd) {
		if (cmd.pressed) {
			if (UIScreen.GetCurrentScreen() == null) {
				if (currentGameState != null) {
					currentGameState.OnKeyPressed(cmd.keyCode);
				}
			}
			
			if (cmd.keyCode != Application.DOWN) {
				// Pause
				if (UIScreen.GetCurrentScreen() == null) {
					if (cmd.keyCode == Application.SoftButton2_Code) {
						pauseTouchKeyPressed = true;
					}
				}
			}
		} 
		else {
			boolean processKey = true;
			if (UIScreen.GetCurrentScreen() == null)
			{
				if (cmd.keyCode == Application.SoftButton2_Code)
				{
					processKey = false;
					pauseTouchKeyPressed = false;
					pauseGame();
					UIScreen.SetCurrentScreen(new InGameMainMenu());
				}
			}

			if (processKey)
			{
				if (currentGameState != null) {
					currentGameState.OnKeyReleased(cmd.keyCode);
				}
			}
		}
    }
}
