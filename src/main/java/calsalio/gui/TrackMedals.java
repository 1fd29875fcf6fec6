/*
 * Shows one track at a time: its name over a text bar, plus three medal icons, each with an "x N"
 * count, and two arrow buttons that step through the tracks. The constructor calls
 * updateTrackShown, which fills the count strings and loads the track icon. draw only reads those
 * values, so every change to selectedCountry goes through updateTrackShown. Arrow releases arrive
 * through actionSoftButton and wrap the static index, which carries over to later instances. The
 * right soft button opens AchievementsMenu.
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
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class TrackMedals extends MainScreen 
{
	/**
	 * Index of the currently selected track
	 */
	public static int selectedCountry   = 0;
	
	/** Current image to draw */
	private CGTexture countryImage;
	
	/** Free ID for left arrow */
	private final int  LEFT_ARROW_ID    = 100;
	/** Free ID for right arrow */
	private final int  RIGHT_ARROW_ID   = 101;

	/**
	 * One encoded string per medal kind 0 to 2 for the selected track; only updateTrackShown
	 * writes them.
	 */
	private String[] numTrophiesStrings = new String[3];
	
	public TrackMedals()
	{
		//Setup the softbuton images
		setSoftButtonImage(null, null,  ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK);
		
		//Set the window caption
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "WORLD_CUP_MEDALS")));
		 
		// Runs before any draw, because draw reads countryImage and numTrophiesStrings.
		updateTrackShown();
		
		//Add the two arrows images
		int ar_y = Application.screenHeight/2 - ObjectsCache.scrollLeftImg.GetHeight()/2;
		// The arrows sit at the edges of a base-background-wide strip centred on screen. For
		// example, a screen width of 320 and a background width of 240 give ar_x1 = 40, and ar_x2
		// = 280 minus the arrow width.
		int ar_x1 =  (Application.screenWidth / 2)  - (Platform.BASE_BACKGROUND_WIDTH / 2);
		int ar_x2 =	(Application.screenWidth / 2)  + 
        (Platform.BASE_BACKGROUND_WIDTH / 2) - 
        (ObjectsCache.scrollRightImg.GetWidth());
		
		// rightB holds the left arrow (LEFT_ARROW_ID, direction 1.0), and leftB below holds the
		// right arrow (RIGHT_ARROW_ID, direction -1.0).
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(ar_x1, ar_y, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftWImg, LEFT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1.0f);
		addButton(rightB);
		
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(ar_x2, ar_y, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightWImg, RIGHT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1.0f);
		this.addButton(leftB);
	}
	/**
	 * Override autoSize method
	 */
	public void autoSize() {}
	
	public void draw()
	{
		int screenQuarterHeight  = Application.screenHeight / 4;
		int currentStartY;

		currentStartY = Application.screenHeight / 2 - countryImage.GetHeight() / 2;
		
		// Draw text bar and track names
		Graphic2D.DrawImage(ObjectsCache.menuTextBar, Application.screenWidth / 2, Application.screenHeight / 2, 3);
		Utils.drawString(
				Application.lp.getTranslatedString(Options.languageID,BestScores.trackIDs[TrackMedals.selectedCountry]) , 
						Application.screenWidth / 2, Application.screenHeight / 2, 3, 0);
		
		// Draw trophies
		int currentY        = Application.screenHeight / 2 + Application.screenHeight / 6;
		int currentX        = Application.screenWidth / 2  - Platform.BASE_BACKGROUND_WIDTH / 2;
		// The strip is split into sixths, and medal i sits at sixth 2i+1. For a width of 240 that
		// is 40, 120 and 200 past currentX. Each medal is shifted left by half its width, and its
		// count is drawn three quarters of a medal width further right, half a medal height lower.
		int distanceBetweenTrophies = Platform.BASE_BACKGROUND_WIDTH / 6;
		int xOffset 		= ObjectsCache.progressMedal[0].GetWidth()  / 2;

		for (int i = 0; i<3; i++) 
		{
			//Print the trophy number string
			Utils.drawString(numTrophiesStrings[i], i * distanceBetweenTrophies * 2 + currentX + distanceBetweenTrophies + 
					ObjectsCache.progressMedal[0].GetWidth() * 3 / 4 - xOffset, currentY + ObjectsCache.progressMedal[0].GetHeight() / 2,
					6, 2);
			
			//Print the trophy image
			Graphic2D.DrawImage(ObjectsCache.progressMedal[i], i * distanceBetweenTrophies * 2 + currentX + distanceBetweenTrophies - xOffset,  currentY, 17);
		}
	}

	/**
	 * @return true 
	 */
	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new AchievementsMenu());
		return true; 
	}
	/** @return true if the left arrow button exists */
	public boolean selectLeftAction() {
		 boolean bOK = true;
		 // findByID gives null when no button with this ID was added; the method then returns
		 // false.
		 UIButton  b = findByID(LEFT_ARROW_ID);
		 
		 if (b!=null) {
			b.setSelect(true);
		 }
		 else bOK = false;
		 return bOK;
	}
	/** @return true if the right arrow button exists */
	public boolean selectRightAction() {
		 boolean bOK = true;
		 UIButton  b = findByID(RIGHT_ARROW_ID);
		 if (b!=null) {
			b.setSelect(true);
		 }
		 else bOK = false;
		 return bOK;
	}
	/**
	 * Event
	 */
	public boolean actionSoftButton(int nID, boolean bOn) 
	{	
		boolean bOK = true;
		// The base class gets the event first. Arrow IDs act only on release (bOn false), so press
		// events return false.
		if (!super.actionSoftButton(nID, bOn)) 
		{
			//Unselect all controls
			if (!bOn)
			{
				// Clears the arrow highlight before the track changes.
				unselectAllButtons();
				if (nID == LEFT_ARROW_ID) 		this.onLeftAction(); 
				else if (nID == RIGHT_ARROW_ID) 	this.onRightAction();
				else bOK = false;
			}
			else bOK = false;
		}
		return bOK;
	}
	/**
	 * @return true 
	 */
	public boolean onLeftAction() {
		selectedCountry --;
		// Wraps backwards: with five track icons, index 0 becomes 4.
		if (selectedCountry < 0) 	selectedCountry = SelectTrack.trackIconNames.length - 1;
		updateTrackShown();
		return true; 
	}
	/**
	 * @return true  
	 */
	public boolean onRightAction() {
		selectedCountry ++;
		// Wraps forwards: with five track icons, index 4 becomes 0.
		if (selectedCountry >= SelectTrack.trackIconNames.length) selectedCountry = 0;
		updateTrackShown();
		return true;  
	}
	/**
	 * Fire action
	 */
	public boolean onFireAction() 
	{
		// Fire is routed to the left soft button handler.
		return leftSoftButton();
	}	
	/**
	 * Auxiliary method that loads a new image to draw and
	 * which is advertised in the center screen
	 */
	private void updateTrackShown()
	{
		// Each string is "x " plus the medal count, passed through the default font's
		// encodeDynamicString.
		numTrophiesStrings[0] = Application.defaultFont.encodeDynamicString("x " + OtherAchievements.getNumMedals(selectedCountry, 0));
		numTrophiesStrings[1] = Application.defaultFont.encodeDynamicString("x " + OtherAchievements.getNumMedals(selectedCountry, 1));
		numTrophiesStrings[2] = Application.defaultFont.encodeDynamicString("x " + OtherAchievements.getNumMedals(selectedCountry, 2));
		
		// If loading fails, the error is logged and countryImage keeps its earlier texture, or
		// null on the first call.
		try 
		{
			//Set current country
			countryImage = TextureManager.AddTexture(SelectTrack.trackIconNames[selectedCountry]);
		} 
		catch (Exception e) 
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Loading track icons failed!");
			e.printStackTrace();
		}			
		
	}
}
