/*
 * Tracks thirteen achievements and per-track medal counts in static state shared by every
 * instance, and also acts as a screen that pages through the achievements one at a time. Race code
 * feeds results in through addMedal and wonRace, then checkAchievements derives the group
 * achievements from the medal table. complete marks an achievement and queues its translated
 * notice and header, which checkAchievementToShowExists later pops, one per call, into an
 * AchievementCompleted screen. readFromStore and writeToStore persist completions, medals and
 * counters to the "Achievements" store in a fixed field order. On screen, the arrow buttons move
 * selectedAchievement with wrap-around, and updateAchievementShown refreshes the wrapped
 * description and the icon that draw paints.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.BGStore;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class OtherAchievements extends MainScreen
{
	/**
	 * Icon drawn over the background; updateAchievementShown picks it from
	 * ObjectsCache.achievementCompleted, using slot 0 when the selected achievement is completed
	 * and slot 1 when it is not.
	 */
	private CGTexture achievementImage;
	
	//	Number of general achievements!
	public static final int NUM_OTHER_ACHIEVEMENTS = 13;
	
	//	Some numbers and constant that we utilise!
	public final static int RACE_CHAMPION = 0;
	/**
	 * Like RACE_CHAMPION above, each id indexes completedAchievements, achievementFullDescription
	 * and achievementHeaderDescription, so the ids must run from 0 to 12 with no gaps.
	 */
	public final static int NO_COLLISIONS = 1;
	public final static int REAL_CHAMPION = 2;
	public final static int GOLD_TROPHY = 3;
	public final static int SILVER_TROPHY = 4;
	public final static int BRONZE_TROPHY = 5;
	public final static int UNLOCK_ALL_CARS = 6;
	public final static int WINTER_MASTER = 7;
	public final static int ALL_MEDALS = 8;
	public final static int AFRICA_MASTER = 9;
	public final static int WC_TWICE = 10;
	public final static int WC_3TIMES = 11;
	public final static int RAIN_MASTER = 12;
	
	//	Some constants for medals!
	public final static int MEDAL_GOLD = 0;
	/**
	 * Second index of numMedals; addMedal ignores any value outside MEDAL_GOLD..MEDAL_BRONZE.
	 */
	public final static int MEDAL_SILVER = 1;
	public final static int MEDAL_BRONZE = 2;
	
	//	Some other constants
	public final static int LAPS_TO_BE_EXPERIENCED_DRIVER = 50;
	
	//	String descriptions for achievement description! 
	//	LOCALIZABLE!
	private static String[] achievementFullDescription = {"ACHIEVEMENTS_FULL_RACE_CHAMPION",
															"ACHIEVEMENTS_FULL_NO_COLLISIONS",
															"ACHIEVEMENTS_FULL_REAL_CHAMPION",
															"ACHIEVEMENTS_FULL_GOLD_TROPHY",
															"ACHIEVEMENTS_FULL_SILVER_TROPHY",
															"ACHIEVEMENTS_FULL_BRONZE_TROPHY",
															"ACHIEVEMENTS_FULL_ALL_CARS",
															"ACHIEVEMENTS_FULL_ALLINWINTER",
															"ACHIEVEMENTS_FULL_ALLMEDALS",
															"ACHIEVEMENTS_FULL_ALLDESERT",
															"ACHIEVEMENTS_FULL_WCTWICE",
															"ACHIEVEMENTS_FULL_WC3",
															"ACHIEVEMENTS_FULL_FIRSTRACEWONRAIN"
															};
	
	//	LOCALIZABLE!
	public static String[] achievementHeaderDescription = {"ACHIEVEMENTS_HEADER_RACE_CHAMPION",
															"ACHIEVEMENTS_HEADER_NO_COLLISIONS",
															"ACHIEVEMENTS_HEADER_REAL_CHAMPION",
															"ACHIEVEMENTS_HEADER_GOLD_TROPHY",
															"ACHIEVEMENTS_HEADER_SILVER_TROPHY",
															"ACHIEVEMENTS_HEADER_BRONZE_TROPHY",
															"ACHIEVEMENTS_HEADER_ALL_CARS",
															"ACHIEVEMENTS_HEADER_ALLINWINTER",
															"ACHIEVEMENTS_HEADER_ALLMEDALS",
															"ACHIEVEMENTS_HEADER_ALLDESERT",
															"ACHIEVEMENTS_HEADER_WCTWICE",
															"ACHIEVEMENTS_HEADER_WC3",
															"ACHIEVEMENTS_HEADER_FIRSTRACEWON"
															};
			
	//	This table must be updated as soon as we modify the acheivments code!
	//	TRUE for achievemets for championships only and FALSE for others!
	public static boolean[] championshipsOnly = {true,
												true,
												true,
												true,
												true,
												true,
												true,
												true,
												true,
												true,
												true,
												true,
												true,
												true};

	/**
	 * Indexed by achievement id; reset replaces the array, while deSerialize overwrites it in
	 * place.
	 */
	private static boolean[] completedAchievements = new boolean[NUM_OTHER_ACHIEVEMENTS];
	
	//	Medal counts per track (12 tracks, 3 medal types)
	private static int[][] numMedals = new int[12][3];
	
	//	Some other static variables that are used for checking achievement status!
	public static int numWCWon = 0;
	/**
	 * Static, so the screen reopens on the last achievement viewed; draw and
	 * updateAchievementShown use it to index the description arrays.
	 */
	public static int selectedAchievement = 0;
	
	/**
	 * Parallel FIFO queues of translated texts: complete appends to both and
	 * checkAchievementToShowExists removes the head of both, so entry i of one queue pairs with
	 * entry i of the other.
	 */
	private static Vector achievementNoticesToShow = new Vector();
	private static Vector achievementHeadersToShow = new Vector();
	
	/**
	 * Package-visible counters that serialize and deSerialize store and load; reset does not clear
	 * them.
	 */
	static int numOvertakes = 0;
	static int numLapsTotal = 0;
	/**
	 * Not part of the stored record, so readFromStore does not restore it.
	 */
	public static boolean noCollisions = true;

	//	Some other constants and variables
	private final int LEFT_ARROW_ID = 100;
	/**
	 * Ids for the two arrow buttons, looked up by findByID and reported to actionSoftButton.
	 */
	private final int RIGHT_ARROW_ID = 101;

	// UI text items!
	private Vector mainText;
	/**
	 * Height reserved for the description, one font line more than mainText holds.
	 */
	int textHeight;
	
	/**
	 * Loads the text and icon for the current selectedAchievement before the arrows are added, so
	 * draw has mainText ready on the first frame; both arrows are vertically centred on the middle
	 * of the window area.
	 */
	public OtherAchievements()
	{
 		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "WORLD_CUP_ACHIEVEMENTS")));
		
		//	Initializing stuff
		updateAchievementShown();
 		
		//	Adding arrows to traverse achievements!
		int arrowsY = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - (Platform.MENU_WINDOW_AREA_HEIGHT / 2)
							- (ObjectsCache.scrollLeftImg.GetHeight() / 2);
		
		// The left arrow ends 1.5 background widths left of screen centre and the right arrow
		// starts 1.5 widths right of it, keeping the layout symmetric; with a 40-pixel background
		// on a 240-pixel screen, the left arrow ends at x 60 and the right one starts at 180.
		int arrowLeftX = Application.screenWidth / 2 - ObjectsCache.achievementBackground.GetWidth() * 3 / 2 
							- ObjectsCache.scrollRightWImg.GetWidth();
		
		int arrowRightX = Application.screenWidth / 2 + ObjectsCache.achievementBackground.GetWidth() * 3 / 2;
		
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX,
                arrowsY,
                ObjectsCache.scrollRightImg,
                ObjectsCache.scrollRightWImg,
                RIGHT_ARROW_ID);
        rightB.setScreen(this);
        // The two arrows are given opposite animation directions, +1 here and -1 for the left
        // arrow.
        rightB.setAnimDir(1);
        addButton(rightB);
        
        UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX,
                arrowsY,
                ObjectsCache.scrollLeftImg,
                ObjectsCache.scrollLeftWImg,
                LEFT_ARROW_ID);
        leftB.setScreen(this);
        leftB.setAnimDir(-1);
        addButton(leftB);
	}
	
	/**
	 * Shows at most one queued notice per call: when the queue is non-empty, the oldest notice
	 * becomes an AchievementCompleted screen built with isIngame and combackScreen, and both queue
	 * heads are removed. Returns whether the screen was switched, so several queued notices need
	 * several calls.
	 */
	public boolean checkAchievementToShowExists(boolean isIngame, UIScreen combackScreen)
	{
		boolean achievementIsToShown = false;
		
		if	(  achievementNoticesToShow.size() > 0
			)
		{
			achievementIsToShown = true;
					
			UIScreen.SetCurrentScreen(new AchievementCompleted(isIngame, 
					combackScreen, 
					(String)achievementNoticesToShow.elementAt(0),
					(String)achievementHeadersToShow.elementAt(0)));
			
			achievementNoticesToShow.removeElementAt(0);
			achievementHeadersToShow.removeElementAt(0);
		}
		
		return achievementIsToShown;
	}
	
	/**
	 * Returns the number of medals of certain race in championship/tournament 
	 * @param trackID The race ID that is requested
	 * @param medal The medal type (0 - Gold, 1 - Silver, 2 - Bronze)
	 */
	public static int getNumMedals(int trackID, int medal)
	{
		// No range check: a trackID outside 0..11 or a medal outside 0..2 throws
		// ArrayIndexOutOfBoundsException.
		return numMedals[trackID][medal];
	}
	
	/**
	 * Adds a medal information in the statistics
	 * @param trackID - The race ID
	 * @param medal - The medal type 
	 */
	public static void addMedal(int trackID, int medal)
	{
		// Medal values outside 0..2 are silently dropped, but trackID is not checked, so an id
		// outside 0..11 throws.
		if	(  medal >= MEDAL_GOLD
			&& medal <= MEDAL_BRONZE
			)
		{
			numMedals[trackID][medal]++;
		}
	}	
	
	
	/**
	 * complete still applies the tutorial and game-mode rules, so this call can leave
	 * RACE_CHAMPION locked.
	 */
	public void wonRace() {
		
		//	If this is your first time winning a race!
		if(!isCompleted(RACE_CHAMPION))
			complete(RACE_CHAMPION);
		
		
	}
	
	/**
	 * Derives group achievements from numMedals using track ranges 0..11 for REAL_CHAMPION and
	 * ALL_MEDALS, 4..7 for WINTER_MASTER and 8..11 for AFRICA_MASTER. complete ignores ids that
	 * are already done, so repeated calls queue no duplicates, and new notices queue in the order
	 * real champion, winter, Africa, all medals.
	 */
	public void checkAchievements()
	{
		int i;
		
		//	Gold on every track completes the real champion achievement
		boolean allGoldsGathered = true;
		for	(  i = 0; i < 12; i++)
		{
			if	(  numMedals[i][MEDAL_GOLD] == 0
				)
			{
				allGoldsGathered = false;
				break;
			}
		}
		
		if( allGoldsGathered)
			complete(REAL_CHAMPION);

		boolean allWinterGolds = true;
		for (i = 4; i < 8; i++)
		{
			if(numMedals[i][MEDAL_GOLD] == 0)
				allWinterGolds = false;
		}
		
		for (i = 0; i < 4; i++)
		{
			if	(  numMedals[i][MEDAL_GOLD] == 0
				)
			{
			}
		}
		
		boolean allAfricaGolds = true;
		for (i = 8; i < 12; i++)
		{
			if(numMedals[i][MEDAL_GOLD] == 0)
				allAfricaGolds = false;
		}
		
		// Needs every medal type on every track: a single track with golds and silvers but no
		// bronze keeps ALL_MEDALS locked.
		boolean allMedals = true;
		for(i = 0; i < 12; i++)
		{
			if	(  numMedals[i][MEDAL_GOLD] == 0
				|| numMedals[i][MEDAL_SILVER] == 0
				|| numMedals[i][MEDAL_BRONZE] == 0
				)
			{
				allMedals = false;
				break;
			}
		}
		
		
		if(allWinterGolds)
			complete(WINTER_MASTER);
		
				
		if(allAfricaGolds)
			complete(AFRICA_MASTER);
		
		if(allMedals)
			complete(ALL_MEDALS);
		
		// Once karts 1 to 3 are all available, UNLOCK_ALL_CARS is marked without queuing a notice.
		if	(  Career.isKartAvailable(1)
			&& Career.isKartAvailable(2)
			&& Career.isKartAvailable(3)
			)
		{
			completeWithoutNotification(UNLOCK_ALL_CARS);
		}
	}
	
	public static boolean isCompleted(int id) 
	{
		return completedAchievements[id];
	}
	
	/**
	 * Marks id only when tutorialStatus is 0 and the id is not yet completed. In championship mode
	 * any id qualifies; in any other mode only ids whose championshipsOnly flag is false qualify.
	 * Every flag in the table is true, so nothing completes outside championships.
	 */
	public static void complete(int id) 
	{
		//	The same achievement cannot be completed twice...
		if	(  0 == TutorialScreen.tutorialStatus
			&& !completedAchievements[id]
			&&	(	(	Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS != SelectGameMode.selectedGameMode
					&&	!championshipsOnly[id]
					)
				||	Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS == SelectGameMode.selectedGameMode
				)
			)
		{
			completedAchievements[id] = true;
			// Texts are translated at completion time with the current language, so a later
			// language change does not alter notices already queued.
			achievementNoticesToShow.addElement(Application.lp.getTranslatedString(Options.languageID, achievementFullDescription[id]));
			achievementHeadersToShow.addElement(Application.lp.getTranslatedString(Options.languageID, achievementHeaderDescription[id]));
		}
	}
	
	/**
	 * Unlike complete, this skips the duplicate and game-mode checks and queues nothing; the only
	 * condition is that tutorialStatus is 0.
	 */
	public void completeWithoutNotification(int id)
	{
		if	(  0 == TutorialScreen.tutorialStatus
			)
		{
			completedAchievements[id] = true;
		}
	}
	
	/**
	 * Replaces the completion and medal arrays and zeroes numWCWon; queued notices, the lap and
	 * overtake counters and selectedAchievement keep their values.
	 */
	public static void reset()
	{
		completedAchievements = new boolean[NUM_OTHER_ACHIEVEMENTS];
		numMedals = new int[12][3];
		numWCWon = 0;
	}

 	public void draw() 
 	{
 		// The header bar sits one gradient height below the top of the window area, with its title
 		// vertically centred; with a 320 screen height, 40 footer, 200 window area and 20
 		// gradient, the bar spans y 100 to 120 and the text centre is at 110.
 		int topOfClientAreaY = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - Platform.MENU_WINDOW_AREA_HEIGHT;
 		
 		int yPos = topOfClientAreaY + ObjectsCache.raceGradient.GetHeight();
 		
 		// anchor 20: TOP | LEFT
 		Graphic2D.DrawImage(ObjectsCache.raceGradient, 0, yPos, 20);
 		
 		// anchor 6: VCENTER | LEFT
 		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, achievementHeaderDescription[selectedAchievement]),
 				0, yPos + ObjectsCache.raceGradient.GetHeight() / 2, 6, 0);
 		
  		// Background and icon are both centred on the middle of the window area; the icon is drawn
  		// second so it overlays the background.
  		topOfClientAreaY = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - (Platform.MENU_WINDOW_AREA_HEIGHT / 2);
  		
  		// anchor 3: VCENTER | HCENTER
  		Graphic2D.DrawImage(ObjectsCache.achievementBackground, Application.screenWidth / 2, topOfClientAreaY, 3);
  		Graphic2D.DrawImage(achievementImage, Application.screenWidth / 2, topOfClientAreaY, 3);
  		
  		// The description starts three quarters of the way down the window area.
  		yPos = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - (Platform.MENU_WINDOW_AREA_HEIGHT / 4);
  		
  		drawMainText(yPos);
  		
  		// The locked label sits a quarter of the footer height below the footer top and is drawn
  		// only while the selected achievement is incomplete.
  		yPos =  Application.screenHeight - Platform.MENU_FOOTER_HEIGHT * 3 / 4;
  		
  		if(!completedAchievements[selectedAchievement])  
  		{
  			Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_ACHIEVEMENT_LOCKED"), 
  					Application.screenWidth / 2, yPos, 3, 0);
  		}
 	}
 
 	/**
 	 * Back returns to AchievementsMenu.
 	 */
 	public boolean rightSoftButton() 
 	{
 		UIScreen.SetCurrentScreen(new AchievementsMenu());
  		
 		return true;
 	}

 	/**
 	 * Highlights the left arrow button; returns false when no button with that id has been added.
 	 */
 	public boolean selectLeftAction() {
 		
  		UIButton b = findByID(LEFT_ARROW_ID);
  		boolean returnValue = true;
 		if(b != null) 
 			b.setSelect(true);
  		else
  			returnValue = false;
 		
 		return returnValue;
 	}
 	
 	public boolean selectRightAction() {
 		
   		UIButton b = findByID(RIGHT_ARROW_ID);
  		boolean returnValue = true;
 		if(b != null) 
 			b.setSelect(true);
  		else
  			returnValue = false;
 		
 		return returnValue;
 	}
 	/**
 	 * The parent handles the id first, and only ids it rejects reach the arrows. The arrows act on
 	 * release (pressed false) after every highlight is cleared; any other id, and any press,
 	 * returns false.
 	 */
 	public boolean actionSoftButton(int nID, boolean pressed) 
 	{
 		if(!super.actionSoftButton(nID, pressed)) 
 		{
 			if(!pressed) 
 			{
 				unselectAllButtons();
 				
				if(nID == LEFT_ARROW_ID) 
				{
					return onLeftAction();
				} 
				else if(nID == RIGHT_ARROW_ID) 
				{
					return onRightAction();
				} 
 			}
 			
 			return false;
 		}
 		
 		return true;
 	}
 	
 	/**
 	 * The right arrow steps to the previous index, wrapping from 0 to 12; onLeftAction steps
 	 * forward and wraps from 12 to 0.
 	 */
 	public boolean onRightAction() {
 		
 		selectedAchievement--;
 		
 		if(selectedAchievement < 0)
 			selectedAchievement = NUM_OTHER_ACHIEVEMENTS - 1;
 		
 		updateAchievementShown();
 		
 		return true;
 	}

 	public boolean onLeftAction() {
 		selectedAchievement++;
		
 		if(selectedAchievement >= NUM_OTHER_ACHIEVEMENTS)
 			selectedAchievement = 0;
 		
 		
 		updateAchievementShown();
 		return true;
 	}
 	
 	public boolean onFireAction() {
 		return leftSoftButton();
 	}
 	
 	/**
 	 * Rebuilds the wrapped description and the completed or locked icon for selectedAchievement;
 	 * any exception is logged and swallowed.
 	 */
 	private void updateAchievementShown() {
 		try {
			mainText = Utils.splitText(Application.lp.getTranslatedString(Options.languageID, achievementFullDescription[selectedAchievement]),
										"+", Application.screenWidth, 2);
 			// Adds one spare line, so three wrapped lines at a 12-pixel font give 48.
 			textHeight = ((mainText.size() + 1) * Application.defaultFont.getFontHeight());
 			
			achievementImage = ObjectsCache.achievementCompleted[(completedAchievements[selectedAchievement])?0:1];
			
 		} catch(Exception e) {
 			Log.DEBUG_LOG(Log.LOG_ERRORS, "Loading track icons failed!");
 			e.printStackTrace();
 		} 
 		
 	}

 	private void drawMainText(int posY) 
 	{
 		int yPosition = 0;
 		int fontHeight = Application.defaultFont.getFontHeight();
 		
 		Graphic2D.SetClip( 0, 0, Application.screenWidth, Application.screenHeight);
 		
 		// Draw lines...
 		// !!! let it draw outside of the client area when there are too many lines!
 		for(int i = 0; i < mainText.size(); i++) 
 		{
 			yPosition = posY + (i * fontHeight);
 			
 			// anchor 17: TOP | HCENTER
 			Utils.drawString((String)(mainText.elementAt(i)), Application.screenWidth / 2, yPosition, 
 					17, 2);
 		}
 	}
 	
	/**
	 * Returns false only when reading throws. A missing or empty stream leaves the current static
	 * values unchanged and still returns true, while a read that fails partway can leave some
	 * fields already overwritten.
	 */
	public static boolean readFromStore() 
	{
		boolean isOk = true;
			
		BGStore store = BGStore.openStoreToRead("Achievements");
		
		try
		{
			DataInputStream inputStream = store.getInStream();
		
			if	(  inputStream != null
				&& inputStream.available() > 0
				)
			{
				deSerialize(inputStream);
			}
			
			store.close();

		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Reading Achievements from RS failed!");
			if (store != null) store.close();
			
			isOk = false;
		}
		
		return isOk;
	}
	
	/**
	 * Only IOException is caught and logged; the store is closed on both paths.
	 */
	public static void writeToStore() 
	{
		BGStore store = BGStore.openStoreToWrite("Achievements");
		
		try
		{
			DataOutputStream outputStream = store.getOutStream();
		
			serialize(outputStream);
			
			store.close();

		}
		catch (IOException ioe)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of Achievements failed!");
			if (store != null) store.close();
			ioe.printStackTrace();
		}
	}
	
	
	/**
	 * Reads 13 booleans, 36 medal ints and three counters in exactly the order serialize writes
	 * them, which makes 13 + 144 + 12 = 169 bytes; changing either method alone shifts every later
	 * field.
	 */
	private static void deSerialize(DataInputStream inputStream) throws IOException 
	{
		for	(  int i = 0; i < NUM_OTHER_ACHIEVEMENTS; i++)
		{
			completedAchievements[i] = inputStream.readBoolean(); 
		}
		
		for	(  int i = 0; i < 12; i++)
		{
			for	(  int j = 0; j < 3; j++)
			{
				numMedals[i][j] = inputStream.readInt();
			}
		}
		
		numWCWon = inputStream.readInt();
 		numOvertakes = inputStream.readInt();
 		numLapsTotal = inputStream.readInt();
	}
	
	private static void serialize(DataOutputStream outputStream) throws IOException 
	{
		
		for	(  int i = 0; i < NUM_OTHER_ACHIEVEMENTS; i++)
		{
			outputStream.writeBoolean(completedAchievements[i]); 
		}
		
		for	(  int i = 0; i < 12; i++)
		{
			for	(  int j = 0; j < 3; j++)
			{
				outputStream.writeInt(numMedals[i][j]);
			}
		}
		outputStream.writeInt(numWCWon);
 		outputStream.writeInt(numOvertakes);
 		outputStream.writeInt(numLapsTotal);
	}


}
