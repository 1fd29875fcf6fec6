/*
 * Screen that shows the stored best results for one track at a time: the track name centred near
 * the top, then five numbered rows of nick and best lap time. The left and right arrow buttons,
 * the matching directional actions and the arrow clicks all step a shared track index, wrapping at
 * both ends. The back soft button goes to game mode selection.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.RaceGameState;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class BestResultsScreen extends MainScreen
{

	/**
	 * Index into both BestScores.trackIDs and Application.bestScores.trackBestResults, kept within
	 * the trackIDs length by the wrap-around in onLeftAction and onRightAction.
	 */
	private int currentTrackToShow = 0;
	
	public BestResultsScreen()
	{
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK);
		
		String trackNameT = "ID_BEST_RESULTS";
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(
				Options.languageID, trackNameT)));
		
		int labelPosY = positionY + (Application.defaultFont.getFontHeight() * 2)
					- (ObjectsCache.scrollRightWImg.GetHeight()/2);
		
		// Centres the arrows vertically on the quarter-height row where draw puts the track name.
		int labelNavigationY = Application.screenHeight/4 - ObjectsCache.scrollRightImg.GetHeight()/2;
		
		
		int arrowLeftX = Application.screenWidth/40;		
		// Mirrors the left arrow's margin of screenWidth/40 from the right edge, less the arrow
		// image width.
		int arrowRightX = Application.screenWidth - Application.screenWidth/40 - 
							ObjectsCache.scrollRightWImg.GetWidth();
		
		
		// Adding the scroll left/right images.
		int imgID = RIGHT_ARROW_ID;
		UIAnimatedButtonH button = new UIAnimatedButtonH(arrowRightX, labelNavigationY, 
									ObjectsCache.scrollRightImg,
									ObjectsCache.scrollRightWImg, imgID);
		button.setScreen(this);
		button.setAnimDir(1.0f);
		this.addButton(button);
		
		
		imgID = LEFT_ARROW_ID;
		button = new UIAnimatedButtonH(arrowLeftX, labelNavigationY, 
									ObjectsCache.scrollLeftImg,
									ObjectsCache.scrollLeftWImg, imgID);
		button.setScreen(this);
		button.setAnimDir(-1.0f);
		this.addButton(button);
	}

	/**
	 * These IDs tie the arrow buttons to findByID lookups and to the click dispatch in
	 * actionSoftButton.
	 */
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;

	public void draw()
	{
		
		int fontH = Application.defaultFont.getFontHeight();
		int startOffX = Application.screenWidth / 16;
		int currentY = Application.screenHeight / 4;
		
		// Show track name.
		int widthTrackIDLetters = 
			Utils.stringWidth(Application.lp.getTranslatedString(
					Options.languageID, "ID_TRACK_NAME"), 0);
		
		int widthTrackName =  
			Utils.stringWidth(Application.lp.getTranslatedString(
					Options.languageID, BestScores.trackIDs[currentTrackToShow]), 0);
		
		// Centres label and name as one string: with a 240-pixel screen, a 60-pixel label and an
		// 80-pixel name, the label starts at 120 - 70 = 50 and the name at 110.
		Utils.drawString(
					Application.lp.getTranslatedString(
							Options.languageID, "ID_TRACK_NAME"), 
							Application.screenWidth / 2 
							- (widthTrackIDLetters + widthTrackName)/2, 
							currentY, 6, 0);
		
		Utils.drawString(
				Application.lp.getTranslatedString(
						Options.languageID, BestScores.trackIDs[currentTrackToShow]), 
							Application.screenWidth / 2 
							- (widthTrackIDLetters + widthTrackName)/2 + widthTrackIDLetters, 
							currentY, 6, 0);
		
		currentY += Application.defaultFont.getFontHeight();

		Graphic2D.DrawImage(ObjectsCache.menuRedLine, 
				Application.screenWidth >> 1, currentY, 3);

		
		// The results list never starts above mid-screen, whatever the header height.
		if(currentY < Application.screenHeight / 2)
			currentY = Application.screenHeight / 2;
		currentY += fontH;
		
		
		// Results vector for currentTrackToShow
		Vector resultsVector = Application.bestScores.
					trackBestResults[currentTrackToShow];
		
		// Always draws five rows; rows past the stored results get "..." placeholders in both
		// columns.
		for (int i = 0; i < 5; i++)
		{
			String num = new StringBuilder().append(i + 1).append(".").toString();
			Utils.drawString(Application.defaultFont.encodeDynamicString(num), 
							0, 
							currentY + (i * fontH), 6, 0);
			
			if (i < resultsVector.size())
			{
				
				// The results vector is expected to hold only BestScores.Score entries.
				BestScores.Score sc = (BestScores.Score) resultsVector.elementAt(i);
				
				Utils.drawString(sc.nick,
						startOffX * 6, 
						currentY + (i * fontH), 3, 0);
								
				
				String lapTimeStr = RaceGameState.formatTime(sc.bestLapTime);
				
				Utils.drawString(lapTimeStr,
						startOffX * 13, 
						currentY + (i * fontH), 3, 0);
			
			}
			else
			{				
				String num7Str = "...";
				Utils.drawString(Application.defaultFont.encodeDynamicString(num7Str),
						startOffX * 7, 
						currentY + (i * fontH), 3, 0);
								
				
				num7Str = "...";
				Utils.drawString(Application.defaultFont.encodeDynamicString(num7Str),
						startOffX * 13, 
						currentY + (i * fontH), 3, 0);
			}
		}
	}
	
	@Override
	public void onUpdate(float deltaTime)
	{
		lifeTime += 3.0f * deltaTime;
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}
	
	// Left button logic for animated left button (repeat implementation)
	@Override
	public boolean selectLeftAction()
	{
		// Highlights the left arrow; returns false so the event is not consumed if the button is
		// missing.
		UIButton btn = findByID(LEFT_ARROW_ID);
		if(btn != null)
			btn.setSelect(true);
		else
			return false;
		
		return true;
	}

	// Right button logic for animated right button (repeat implementation)
	@Override
	public boolean selectRightAction()
	{
		UIButton btn = findByID(RIGHT_ARROW_ID);
		if(btn != null)
			btn.setSelect(true);
		else
			return false;
		
		return true;
	}
	
	// Button logic executed when button is clicked (repeat implementation)
	@Override
	public boolean actionSoftButton(int nID, boolean pressed)
	{
		// The base class gets first chance; arrow clicks act only on release, after clearing any
		// arrow highlight.
		if (super.actionSoftButton(nID, pressed))
			return true;
		if (!pressed)
		{
			unselectAllButtons();
			
			if(nID == LEFT_ARROW_ID)
			{
				onLeftAction();
				return true;
			}
			else if(nID == RIGHT_ARROW_ID)
			{
				onRightAction();
				return true;
			}	
		}
		
		return false;
	}

	
	@Override
	public boolean onLeftAction()
	{
		// Wraps below zero to the last track, so with three tracks index 0 becomes 2.
		currentTrackToShow--;
		if(currentTrackToShow < 0)
			currentTrackToShow = BestScores.trackIDs.length - 1;
		
		return true;
	}
	
	@Override
	public boolean onRightAction()
	{
		currentTrackToShow++;
		// Wraps past the last track back to the first.
		if(currentTrackToShow >= BestScores.trackIDs.length)
			currentTrackToShow = 0;
		
		return true;		
	}

	@Override
	public boolean onFireAction()
	{
		// Fire is routed to the inherited left soft button handler.
		return leftSoftButton();
	}
	
}
