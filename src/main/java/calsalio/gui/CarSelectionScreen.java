/*
 * A kart-selection menu screen that cycles through four karts with arrow buttons and shows each
 * kart's picture, name, translated stat rows and an unlock or description text. A lock image is
 * drawn over the picture when Career reports the kart unavailable. Releasing an arrow button
 * reaches onLeftAction or onRightAction through actionSoftButton; these wrap currentMenuElement,
 * copy it into Career.currentKart, reload the car texture and rebuild the text that draw renders.
 * Confirming (leftSoftButton or fire) works only for an available kart and moves on to
 * CareerScreen or SelectTrack, while the back button routes by SelectGameMode. onUpdate keeps the
 * rotating UI camera and menu scenery 1 active each frame and advances a scroll counter.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.engine.CameraManager;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

import java.util.Vector;

public class CarSelectionScreen extends MainScreen 
{
	public static int NUM_MENU_ELEMENTS = 4;
	/**
	 * While negative, onUpdate halves this each frame, so a value set elsewhere decays toward
	 * zero: -8, -4, -2, -1, -0.5.
	 */
	public static float kartOffset = 0;
	/**
	 * onUpdate lowers scrollX by (int)(40*dt), so an update where 40*dt is below 1, such as dt
	 * 0.02, moves nothing.
	 */
	private static int SCROLL_SPEED = 40;
	
	/**
	 * Lines wrapped from unlockKartInfoUnsplit; built on first draw or whenever the selection
	 * changes.
	 */
	private Vector unlockKartInfo;
	private String unlockKartInfoUnsplit;
	private Vector unlockedKartInfo;
	private String unlockedKartInfoUnsplit;
	
	/**
	 * These IDs are given to the arrow buttons and matched in actionSoftButton, selectLeftAction
	 * and selectRightAction.
	 */
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	/**
	 * Kept within 0..3 by the wraps in onLeftAction and onRightAction. It picks the name key, the
	 * texture /car_(index+1).png and the stat key suffix.
	 */
	private int currentMenuElement=0;
	/**
	 * scrollX starts at the screen width and falls each update until it passes scrollXMax, the
	 * negative pixel width of the latest info text, then restarts.
	 */
	int scrollX=0, scrollXMax=0;

	/**
	 * Translation keys, in the order that currentMenuElement indexes.
	 */
	private String[] menuElements =
		{
				"ID_KART1_NAME",
				"ID_KART2_NAME",
				"ID_KART3_NAME",
				"ID_KART4_NAME"
		};

	private CGTexture carTexture;
	
	private CGTexture locked;
	
	public CarSelectionScreen()
	{
		// car_1.png matches the initial index 0.
		carTexture = TextureManager.AddTexture("/car_1.png");
		Career.currentKart = currentMenuElement;
		scrollX = Application.screenWidth;
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_SELECT_CAR")));
		
		locked = TextureManager.AddTexture("/blocked.png");
		
		// arrows are vertically centred on the car image
		int arrowsY = Application.screenHeight / 2 - ObjectsCache.menuText2Bar.GetHeight() / 4 - ObjectsCache.menuText2Bar.GetHeight() / 2 - carTexture.GetHeight() / 2 - ObjectsCache.scrollRightImg.GetHeight() / 2;
		// Places the left arrow's left edge one car width left of centre, and the right arrow's
		// right edge one car width right of centre.
		int arrowLeftX = Application.screenWidth / 2 - carTexture.GetWidth();
		int arrowRightX = Application.screenWidth / 2 + carTexture.GetWidth() - ObjectsCache.scrollRightImg.GetWidth();
		
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightWImg, RIGHT_ARROW_ID);
		rightB.setScreen(this);
		// The two arrows get opposite animation directions, +1 here and -1 for the left one.
		rightB.setAnimDir(1.0f);
		addButton(rightB);
		
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftWImg, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1.0f);
		addButton(leftB);
	}
	
	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#autoSize()
	 */
	public void autoSize() 
	{
	}
	
	public void onUpdate(float dt) 
	{
		// Leaving the screen through either soft button sets scenery 0 and CAMERA_ID_MENU, undoing
		// what this sets every frame.
		Game.setMenuScenery(1);
		
		if ( CameraManager.getActiveCamera() != 3 )
			CameraManager.setActiveCamera( CameraManager.CAMERA_ID_ROTUI);
		lifeTime += dt;
		if ( kartOffset< 0  )
		{
			kartOffset /= 2;
		}
		scrollX -=  (int)(SCROLL_SPEED*dt);
		if ( scrollX < scrollXMax )
			scrollX = Application.screenWidth;
	}
	
	public void draw() 
	{
		int xPos = (Application.screenWidth - ObjectsCache.menuRedLine.GetWidth()) >> 1;
		drawStatistics(xPos, Application.screenHeight / 2 - ObjectsCache.menuText2Bar.GetHeight() / 4 + ObjectsCache.menuText2Bar.GetHeight() + Application.defaultFont.getFontHeight() / 2 );

		// Same base y as the statistics band, then moved down one background tile and two font
		// lines so the info text sits below the stats.
		int y = Application.screenHeight / 2 - ObjectsCache.menuText2Bar.GetHeight() / 4 + ObjectsCache.menuText2Bar.GetHeight() + Application.defaultFont.getFontHeight() / 2;
		
		y+=ObjectsCache.background_highlight.GetHeight() ;

		y+= Application.defaultFont.getFontHeight()*2;

		// Locked karts show how to unlock them; available karts show their own text.
		if(!Career.isKartAvailable(currentMenuElement))
				drawKartUnlockInfo(y);
			else
				drawKartUnlockedInfo(y);

		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, menuElements[currentMenuElement % menuElements.length]), (Application.screenWidth >> 1), (Application.screenHeight >> 1), 3, 0 );
		// Uses the same y as the lock image in drawInfoOnGarageRendering, and is drawn first, so
		// the lock covers the car.
		Graphic2D.DrawImage(carTexture, Application.screenWidth / 2, Application.screenHeight / 2 - ObjectsCache.menuText2Bar.GetHeight() / 4 - ObjectsCache.menuText2Bar.GetHeight() / 2 - carTexture.GetHeight() / 2, 3);

		drawInfoOnGarageRendering();
	}

	private void drawInfoOnGarageRendering()
	{

		if(!Career.isKartAvailable(currentMenuElement))
		{
			int i = Application.defaultFont.getFontHeight() << 1;
			Graphic2D.DrawImage(locked, Application.screenWidth / 2, Application.screenHeight / 2 - ObjectsCache.menuText2Bar.GetHeight() / 4 - ObjectsCache.menuText2Bar.GetHeight() / 2 - carTexture.GetHeight() / 2, 3);
		}
	}
	
	public void displayShortPopupWindow(String title, String text)
	{
		UITextBox help = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, true, this);
		String helpText = Application.lp.getTranslatedString(Options.languageID, text);
		help.setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, title)));
		help.setSoftButtonImageWithText(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_SELECT"), null, null, "");
		help.autoSize();
		help.setText(helpText, "+");
		UIScreen.SetCurrentScreen(help);
	}
	
	private void drawStatistics(int xPos, int yPos) 
	{
		// Labels start this far left of centre and values a twentieth right of it. With a base
		// width of 240, w = 120 - 12 = 108, so labels start at centre-108 and values at centre+12.
		int w = Platform.BASE_BACKGROUND_WIDTH / 2 - Platform.BASE_BACKGROUND_WIDTH / 20;
		
		int fontHeight = Application.defaultFont.getFontHeight();
		
		int backgroundW = ObjectsCache.background_highlight.GetWidth();
		int backgroundH = ObjectsCache.background_highlight.GetHeight();
		
		// The loop runs to tilesX inclusive, adding one tile for the remainder. Screen 240 and
		// tile 100 give tilesX 2, so three tiles cover 0..300.
		int tilesX = Application.screenWidth / backgroundW;
		
		int i;
		
		for(i = 0; i <= tilesX; i++ )
		{
			Graphic2D.DrawImage(ObjectsCache.background_highlight, i * backgroundW, yPos, 20);
		}
		
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_CAR_POWER"), Application.screenWidth / 2 - w, yPos, 20, 0);
		// The three rows sit at yPos, half a tile lower and a full tile lower.
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_CAR_DRIVE"), Application.screenWidth / 2 - w,  backgroundH / 2 + yPos, 6, 0);
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_CAR_WEIGHT"), Application.screenWidth / 2 - w, yPos + backgroundH, 36, 0);
		
		w = Platform.BASE_BACKGROUND_WIDTH / 20;
		
		// Value keys are the label key plus the index, e.g. ID_CAR_POWER_2 for the third kart.
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_CAR_POWER_" + currentMenuElement), Application.screenWidth / 2 + w, yPos, 20, 0);
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_CAR_DRIVE_" + currentMenuElement), Application.screenWidth / 2 + w, backgroundH / 2 + yPos, 6, 0);
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_CAR_WEIGHT_" + currentMenuElement), Application.screenWidth / 2 + w, yPos + backgroundH, 36, 0);
	}
	
	private void drawKartUnlockInfo(int yPos)
	{
		// updateKartUnlockInfo fills the field only for an index above 0, so with index 0 it keeps
		// whatever it held.
		if ( unlockKartInfo == null ) 
		{
			updateKartUnlockInfo();
		}
		Utils.drawString(unlockKartInfo, Application.screenWidth >> 1, yPos, 3, 2);
	}
	
	private void drawKartUnlockedInfo(int yPos)
	{
		if ( unlockedKartInfo == null ) 
		{
			updateKartUnlockedInfo();
		}

		Utils.drawString(unlockedKartInfo, Application.screenWidth >> 1, yPos, 3, 2);
	}
	
	private void drawDots(int numElements, int current, int xPos, int yPos)
	{
		if ( numElements <= 0 )
			return;
		
		// Dots are 6 px apart and centred. Four dots on a 240 px screen start at (240-24)/2 = 108
		// and sit at 108, 114, 120 and 126.
		int startSquaresX = (Application.screenWidth - numElements * 6) / 2;
		
		for ( int i=0;i<numElements;i++ ) 
		{
			int xOffset = startSquaresX + i * 6;
			Graphic2D.DrawImage( (i == current) ? ObjectsCache.menuWhiteSquare : ObjectsCache.menuRedSquare, xOffset, yPos, 33);
		}
	}

	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#rightSoftButton()
	 */
	
	public boolean rightSoftButton() {
		// Back: the camera and scenery are reset for every mode, and the previous screen is chosen
		// by game mode. Single race and time attack go through HintScreen with a fresh
		// CarSelectionScreen and MainMenu. Any other mode changes screen nothing here but still
		// returns true.
		CameraManager.setActiveCamera( CameraManager.CAMERA_ID_MENU);
		Game.setMenuScenery(0);
		
		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION){
			HintScreen.showHintedScreen(new CarSelectionScreen(), new MainMenu(), HintScreen.ID_HINT_ENTER_SINGLE_RACE, "ID_START");
		}
		else if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS){
			UIScreen.SetCurrentScreen(new EditChampionshipsUserName());
		}
		else if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT){
			UIScreen.SetCurrentScreen(new SelectHotSeatPlayers());
		}
		else if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_TIMEATTACK){		
			HintScreen.showHintedScreen(new CarSelectionScreen(), new MainMenu(), HintScreen.ID_HINT_ENTER_TIME_ATTACK, "GAME_TYPE_TIMEATTACK");
		}
		
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#leftSoftButton()
	 */
	public boolean leftSoftButton() 
	{
		// A locked kart is refused and false is returned, leaving selection and screen unchanged.
		if ( Career.isKartAvailable(currentMenuElement) )
		{

			if ( Career.isKartAvailable(currentMenuElement) )
				{
					// Commits the choice to Career and to the local player's skin before the next
					// screen is opened.
					Career.currentKart = currentMenuElement;
					Game.getLocalPlayer().setSkin( Career.currentKart );
					CameraManager.setActiveCamera( CameraManager.CAMERA_ID_MENU);
					Game.menuScenery = 0;
				}
			if ( SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS )
			{
				// Championships begin at the first race.
				Career.raceID = 0;
				UIScreen.SetCurrentScreen(new CareerScreen());
				CameraManager.setActiveCamera( CameraManager.CAMERA_ID_MENU);
				Game.menuScenery = 0;
			}
			else	
			{				
				UIScreen.SetCurrentScreen(new SelectTrack());
				CameraManager.setActiveCamera( CameraManager.CAMERA_ID_MENU);
				Game.menuScenery = 0;
			}
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#selectLeftAction()
	 */
	public boolean selectLeftAction() 
	{
		boolean res = false;
	
		// Only highlights the arrow. The move itself happens in actionSoftButton when the button
		// is released.
		UIButton b = findByID(LEFT_ARROW_ID);

		if ( b != null ) 
		{
			b.setSelect( true );
			res = true;
		}
			
		return res;
	}

	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#selectRightAction()
	 */
	public boolean selectRightAction() 
	{
		boolean res = false;
		
		UIButton b = findByID(RIGHT_ARROW_ID);
		if ( b != null ) 
		{
			b.setSelect( true );
			res = true;
		}
			
		return res;
	}

	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#actionSoftButton(int, boolean)
	 */
	public boolean actionSoftButton(int nID, boolean pressed) 
	{
		// The base class gets the first chance. Arrow IDs act only on release, so a press returns
		// false.
		if ( !super.actionSoftButton(nID, pressed) ) 
		{
			if ( !pressed ) 
			{
				// Clears the highlight set by selectLeftAction or selectRightAction.
				unselectAllButtons();
				
				if ( nID == LEFT_ARROW_ID ) 
				{
					onLeftAction();
					return true;
				}
				else if ( nID == RIGHT_ARROW_ID ) 
				{
					onRightAction();
					return true;
				}
			}
		}
		else
			return true;
			
		return false;
	}

	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#onRightAction()
	 */
	public boolean onRightAction() 
	{

		currentMenuElement++;

		// Wraps forward: index 3 becomes 4, which resets to 0.
		if ( currentMenuElement >= menuElements.length ) 
		{
			currentMenuElement = 0;
		}
		
		Career.currentKart = currentMenuElement;
		
		// Index 2 loads /car_3.png.
		carTexture = TextureManager.AddTexture("/car_" + (currentMenuElement+1) + ".png" );
		if(Career.isKartAvailable(currentMenuElement))
		{
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		}
		else
		{
			// With null OK images no confirm button is shown; leftSoftButton refuses a locked kart
			// in any case.
			setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		}

		// Both texts are rebuilt so draw has current text either way. Since the unlocked text runs
		// second, scrollXMax ends up as its width.
		updateKartUnlockInfo();

		updateKartUnlockedInfo();

		return true;
	}
	
	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#onLeftAction()
	 */
	public boolean onLeftAction() 
	{
		currentMenuElement--;
		
		// Wraps backward: 0 becomes -1, which resets to 3.
		if ( currentMenuElement < 0 ) 
		{
			currentMenuElement = menuElements.length - 1;
		}

		Career.currentKart = currentMenuElement;
		
		carTexture = TextureManager.AddTexture("/car_" + (currentMenuElement+1) + ".png" );
		
		if(Career.isKartAvailable(currentMenuElement))
		{
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		}
		else
		{
			setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		}

		updateKartUnlockInfo();

		updateKartUnlockedInfo();
		
		return true;
	}

	/* (non-Javadoc)
	 * @see calsalio.gui.MainScreen#onFireAction()
	 */
	public boolean onFireAction() 
	{
		// Fire confirms exactly as the OK soft button does.
		return leftSoftButton();
	}

	private void updateKartUnlockInfo()
	{
		String textToShow = null;
		// Index 0 has no unlock key, so the fields keep the previous kart's values; moving from
		// kart 1 to kart 0 leaves kart 1's unlock text.
		if(currentMenuElement>0)
		{
			switch(currentMenuElement)
			{
				case 1:
					textToShow = "ID_UNLOCK_KART_1";
					break;
				case 2:
					textToShow = "ID_UNLOCK_KART_2";
					break;
				case 3:
					textToShow = "ID_UNLOCK_KART_3";
					break;
			}
			unlockKartInfoUnsplit = Application.lp.getTranslatedString(Options.languageID, textToShow);
			// Splits on "+" markers and wraps to the screen width minus two OK-button widths,
			// measured in font 2.
			unlockKartInfo = Utils.splitText(unlockKartInfoUnsplit, "+", Application.screenWidth - ObjectsCache.menuSbOK.GetWidth()*2 , 2);
			
			// Negative pixel width of the whole text; onUpdate restarts scrollX once it drops
			// below this.
			scrollXMax = -Utils.stringWidth(unlockKartInfoUnsplit, 2);
		}
	}
	
	private void updateKartUnlockedInfo()
	{
		String textToShow = null;
		// Indexes 0..3 each map to a key; navigation keeps the index within that range.
		switch(currentMenuElement)
		{
			case 0:
				textToShow = "ID_UNLOCKED_KART_0";
				break;			
			case 1:
				textToShow = "ID_UNLOCKED_KART_1";
				break;
			case 2:
				textToShow = "ID_UNLOCKED_KART_2";
				break;
			case 3:
				textToShow = "ID_UNLOCKED_KART_3";
				break;
		}

		unlockedKartInfoUnsplit = Application.lp.getTranslatedString(Options.languageID, textToShow);
		unlockedKartInfo = Utils.splitText(unlockedKartInfoUnsplit, "+", Application.screenWidth - ObjectsCache.menuSbOK.GetWidth()*2 , 2);

		scrollXMax = -Utils.stringWidth(unlockedKartInfoUnsplit, 2);
	}
}
