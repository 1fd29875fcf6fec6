package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CameraManager;
import calsalio.engine.Engine;
import calsalio.engine.HumanKart;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

/**
 * Static tutorial state machine. A step's box is shown, then the step is played until a success
 * event or its timer advances it. lastTutorialIndex equal to currentTutorialIndex means the step
 * whose box was just closed is being played.
 */
public class TutorialScreen extends MainTextBox 
{
	/** First run, present the welcome message and wait for user input */
	public static final int TUTORIAL_WELCOME_INDEX = 0;
	/** Explain the controls */
	public static final int TUTORIAL_STEP1_CONTROLS_INDEX = 1;
	/** Explain the kers */
	public static final int TUTORIAL_STEP2_KERS_INDEX = 2;
	/** Explain the breaks */
	public static final int TUTORIAL_STEP3_BREAK_INDEX = 3;
	/** Explain the obstacles */
	public static final int TUTORIAL_STEP4_OBSTACLES_INDEX = 4;
	/** Explain the checkpoints */
	public static final int TUTORIAL_STEP5_CHECKPOINT_INDEX = 5;
	/** End of tutorial */
	public static final int TUTORIAL_END_INDEX = 6;
	/** Explain the Lap process, the final step */
	public static final int TUTORIAL_LAST_INDEX = TUTORIAL_END_INDEX + 1;
	
	/** SHould the tutorial be presented next time */
	public static int tutorialStatus          = 1;
	/** Current timer */
	public static int currentTime             = 0;
	/** Index of current tutorial step */
	public static int currentTutorialIndex    = 0;
	/** Index of last tutorial step */
	public static int lastTutorialIndex       = -1;
	/** Track if the same tutorial was failed */
	private static int  repeatCounter = 0;

	
    /** String tip indexes */
	private static String [ ] tutorialTexts = {
		"TUTORIAL_INDEX_1",
		"TUTORIAL_INDEX_2",
		"TUTORIAL_INDEX_3",
		"TUTORIAL_INDEX_4",
		"TUTORIAL_INDEX_5",
		"TUTORIAL_INDEX_6",
		"TUTORIAL_INDEX_7",
		"TUTORIAL_INDEX_8",
		"TUTORIAL_INDEX_9"
	};
	
	/** String tip indexes for touch screen!*/
	private static String [ ] tutorialTextsTS = {
		"TUTORIAL_INDEX_1",
		"TUTORIAL_INDEX_2_TS",
		"TUTORIAL_INDEX_3_TS",
		"TUTORIAL_INDEX_4_TS",
		"TUTORIAL_INDEX_5",
		"TUTORIAL_INDEX_6",
		"TUTORIAL_INDEX_7",
		"TUTORIAL_INDEX_8",
		"TUTORIAL_INDEX_9"
	};
	
	/** For each step a valid guarded */
	private static int[]       stepGuard         = {1, 0, 0, 0, 0, 0, 0, 0};
	/** The guard for controls, two separate events should be captured */
	private static int         guardControlsState = 0;
	/** The guard for the obhstacles */
	private static boolean     guardObstaclesState = true;

    /**
     * Per-step timeouts in milliseconds, indexed by currentTutorialIndex. Step reads only indices
     * below TUTORIAL_LAST_INDEX (7). A 0 entry opens that step's box on the first tick with a
     * positive delta, because the test is strictly greater.
     */
    public static int [ ] stepTimeIntervals = {
    	      0,
    	      0,
    	 10000,
    	 10000,
    	 10000,
    	 10000,
    	 30000,
    	 10000
    };
    
    /**
     * If the tutorial step 5 is active one checkpoint 
     * should be processed 
     * @return true if player should bypass 
     */
	public static boolean isCheckPointEnabled()
	{
		// True while the checkpoint step's box is pending (current) and while that step is being
		// played (last).
		return (tutorialStatus == 1) && ((currentTutorialIndex == TUTORIAL_STEP5_CHECKPOINT_INDEX) || (lastTutorialIndex == TUTORIAL_STEP5_CHECKPOINT_INDEX));
	}

	public static void guardControlsLeftEvent() 
	{
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
		{
			// Left sets bit 0x01 and right sets 0x02, and both are needed. The check below runs on
			// any step; TutorialSuccessEvent ignores it unless step 1 is active.
			guardControlsState |= 0x01;
		}
		//When state 0b11 is reached trigger the tutorial event!
		if (guardControlsState == 0x03) TutorialScreen.TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	public static void guardControlsRightEvent() 
	{
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
		{
			guardControlsState |= 0x02;
		}
		//When state 0b11 is reached trigger the tutorial event!
		if (guardControlsState == 0x03) TutorialScreen.TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}
	/**
	 * Guard the braking event 
	 */
	public static void guardControlsBreakEvent() 
	{
		//When the grand is broken trigger the tutorial event!!!
		if (currentTutorialIndex == TUTORIAL_STEP3_BREAK_INDEX) TutorialScreen.TutorialSuccessEvent(TUTORIAL_STEP3_BREAK_INDEX);
	}

	/**
	 * An obstacle was hit, guard and check if player managed
	 * to bypass these ones!!!
	 */
	public static void guardObstaclesEventFailed() 
	{
		if (currentTutorialIndex == TUTORIAL_STEP4_OBSTACLES_INDEX) guardObstaclesState = false;  
	}
	
	
	public static void ResetTutorial()
    {
		currentTutorialIndex    = TUTORIAL_WELCOME_INDEX;
		lastTutorialIndex       = -1;
		currentTime             = 0;
		guardControlsState      = 0;
		// Index 0 is preset to 1 so the welcome step always advances when its box is closed.
		// tutorialStatus, repeatCounter and guardObstaclesState are not reset here.
		stepGuard               = new int[] {1, 0, 0, 0, 0, 0, 0, 0};
    }

	public static void Step(int nDelta)
	{
		if (currentTutorialIndex < TUTORIAL_LAST_INDEX)
		{
			currentTime += nDelta;
			
			int nTimeInterval = stepTimeIntervals[currentTutorialIndex];
			
			// While a step is being played, its own timer is replaced: 30000 ms on the checkpoint
			// step and 9999 ms otherwise. When it runs out, the box for the same step is shown
			// again as a failure.
			if (lastTutorialIndex == currentTutorialIndex)
			{
				//Last tutorial timer value is the interval value
				//except on checkpoint
				if (currentTutorialIndex == TUTORIAL_STEP5_CHECKPOINT_INDEX)
					nTimeInterval = 30000;
				else nTimeInterval = 9999;
			}
			if (currentTime > nTimeInterval)
			{
				System.out.println(">>>" + currentTime + "," + nTimeInterval);
				StartNextTutorial();	
			}
		}
	}
	
	/**
	 * Guard for events, only if last step was successfully passed 
	 * the event is triggered
	 */
	public static void TutorialSuccessEvent(int nTutorialIndex)
	{
		// Counts only while the step is being played after its box. Advancing makes current differ
		// from last, so the next timeout shows the next step's text, not the failure text.
		if (lastTutorialIndex == nTutorialIndex && currentTutorialIndex == nTutorialIndex)
		{
			//Trigger tutorial for increasing the bar
			stepGuard[currentTutorialIndex] = 1;
			//Advance tutorial to next step
			currentTutorialIndex ++;
			// Delays the end box by 2000 ms beyond its 30000 ms interval.
			if (currentTutorialIndex == TUTORIAL_END_INDEX) currentTime -= 2000;
		}
	}
	/**
	 * Show next tutorial
	 */
	public static void StartNextTutorial()
	{
		//Take the next tutorial index
		if (currentTutorialIndex == lastTutorialIndex)
		{
			//Unchanged tutorial index, the failed tutorial is ready to be processed
			if (currentTutorialIndex == TUTORIAL_STEP4_OBSTACLES_INDEX)
			{
				//Here we continue if we did not hit any obstacle!!!
				if (guardObstaclesState)
				{
					// The obstacle step passes on timeout when no obstacle was hit. Any other
					// replayed step counts one more failure, which selects the failure text.
					currentTutorialIndex ++;
					repeatCounter = 0;	
				}
				else repeatCounter ++;
			}
			else repeatCounter ++;
		}
		else repeatCounter = 0;
		// The game stays paused while the box is up. CloseTutorial resumes it.
		Application.getGame().pauseGame();
		UIScreen.SetCurrentScreen(new TutorialScreen());		
	}

	private static void CloseTutorial()
	{
		Application.getGame().resumeGame();
		//Close tutorial
		UIScreen.SetCurrentScreen(null);
		
		// Record the step just shown before any advance. Steps already marked in stepGuard are
		// skipped straight to the next one.
		lastTutorialIndex = currentTutorialIndex;
		//Force advance tutorial if last step has no result!
		if (TutorialScreen.stepGuard[currentTutorialIndex] > 0) currentTutorialIndex ++;
		
		//Perform specific events!!!
		//Set player to next checkpoint!!!
		if (currentTutorialIndex == TUTORIAL_STEP2_KERS_INDEX)
		{
			Application.game.setPlayerOnStart();
			((HumanKart)Game.getLocalPlayer()).restartForTutorialCheckpoint();
			//Set energy to full
			((HumanKart)Game.getLocalPlayer()).forceFullNitro();
			//Force speed to maximal
			((HumanKart)Game.getLocalPlayer()).setSpeed(-1.0f);
		}
		if (currentTutorialIndex == TUTORIAL_STEP3_BREAK_INDEX)
		{
			Application.game.setPlayerBeforeTutorialTurn();
			((HumanKart)Game.getLocalPlayer()).restartForTutorialBrakes();
		}
			
		// Per-step setup runs after the possible advance, so it prepares the step about to be
		// played.
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
		{
			//Move player to start
			Application.game.setPlayerOnStart();
			((HumanKart)Game.getLocalPlayer()).restartForTutorialCheckpoint();
		}
		else if (currentTutorialIndex == TUTORIAL_STEP4_OBSTACLES_INDEX)
		{
			Application.game.setPlayerBeforeTutorialObstacles();
			((HumanKart)Game.getLocalPlayer()).restartForTutorialObstacles();
			guardObstaclesState = true;
		}
		else if (currentTutorialIndex == TUTORIAL_STEP5_CHECKPOINT_INDEX)
		{
			Application.game.setPlayerOnStart();
			((HumanKart)Game.getLocalPlayer()).restartForTutorialCheckpoint();
		}
		else if (currentTutorialIndex == TUTORIAL_END_INDEX)
		{
			//End of tutorial
			tutorialStatus = 0;
			// Persists tutorialStatus 0 so the tutorial is not started again.
			Options.writeConfigurationToStore();
			
			Engine.stopAndGo = false;
			
			CameraManager.setActiveCamera(CameraManager.CAMERA_ID_MENU);
			Application.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;
			UIScreen.SetCurrentScreen(new MainMenu());
		}
		currentTime = 0;
	}
	/** Constructor, determine tutorial string number and show it */
	public TutorialScreen() 
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, 
				Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, 
				Platform.DEFAULT_TEXTBOX_H, 
				true, 
				null);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		autoSize();

		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_TUTORIAL_WND_HEADER")));
		
		// Failure keys are 1-based. For example, step 4 gives "ID_TUTORIAL_FAILED_INDEX_5".
		if (repeatCounter == 0)
		{
			if (Application.isTouchScreen)
			    setText(Application.lp.getTranslatedString(Options.languageID, tutorialTextsTS[currentTutorialIndex]));
			else setText(Application.lp.getTranslatedString(Options.languageID, tutorialTexts[currentTutorialIndex]));
		}
		else
			setText(Application.lp.getTranslatedString(Options.languageID, "ID_TUTORIAL_FAILED_INDEX_" + (currentTutorialIndex + 1)));	
	}

	public boolean leftSoftButton() 
	{
		CloseTutorial();
		return true;
	}
}
