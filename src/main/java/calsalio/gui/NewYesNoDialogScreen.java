/*
 * Shows a two-choice No/Yes prompt, with a translated caption and explanatory text, for getting
 * the full version. The selected choice is kept in selectedButton (0 for No, 1 for Yes) and
 * mirrored by the check state of two check buttons. Up and down keys flip the choice. Fire and the
 * left soft key confirm it: No returns to MainMenu, like the right soft key, while Yes opens
 * AskForFullVersion. Touch input on either button goes through actionSoftButton, which resyncs
 * selectedButton from the check state.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UICheckButton;
import calsalio.core_gui.UIFloatingTextBox;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class NewYesNoDialogScreen extends MainScreen
{
	/**
	 * The IDs are consecutive, so selectedButton + BUTTON_1_ID gives 200 for No and 201 for Yes,
	 * and actionSoftButton tests the range 200..201.
	 */
	private final int BUTTON_1_ID = 200;
	private final int BUTTON_2_ID = 201;
	public int selectedButton = 0;
	private UIFloatingTextBox infoBox;

	public NewYesNoDialogScreen()
	{
		super();
		
 		setSoftButtonImage( ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK,
 				ObjectsCache.menuSbBACK_a );
 		setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_GET_FULL_VERSION_HEADER"));
 		
 		int x = Application.screenWidth / 2 - ObjectsCache.menuListItem.GetWidth() / 2;
 		int y = Application.screenHeight / 2 + ObjectsCache.menuListItem.GetHeight();
 		
 		UICheckButton b = new UICheckButton(x, y, ObjectsCache.menuListItem, ObjectsCache.menuListItemSelect, ObjectsCache.menuListItem, BUTTON_1_ID);
		b.setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_NO" ));
		addButton(b);
		
 		x = Application.screenWidth / 2 - ObjectsCache.highlightNoOdd.GetWidth() / 2;
 		// The Yes button is placed twice the highlightNoOdd height below the screen middle; for
 		// example, a height of 20 gives screenHeight / 2 + 40.
 		y = Application.screenHeight / 2 + ObjectsCache.highlightNoOdd.GetHeight() * 4 / 2;
 		
 		UICheckButton b1 = new UICheckButton(x, y, ObjectsCache.menuListItem, ObjectsCache.menuListItemSelect,
 				ObjectsCache.menuListItem, BUTTON_2_ID);
		b1.setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_YES" ));
		addButton(b1);
		
 		// No is the default, and its button is checked so the check state matches selectedButton.
 		selectedButton = 0;
 		findByID(BUTTON_1_ID).setCheck(true);
 		
 		// The text box spans the full width, from below the top bar down to the screen middle,
 		// above the buttons.
 		infoBox = new UIFloatingTextBox(false, 0, ObjectsCache.topMenuBar.GetHeight(), Application.screenWidth,
 											Application.screenHeight / 2 - ObjectsCache.topMenuBar.GetHeight());
 		infoBox.setText(Application.lp.getTranslatedString(Options.languageID, "ID_GET_FULL_VERSION_TEXT"));
		
	}

	/**
	 * The client area covers the whole screen rather than an inset region.
	 */
	public void autoSize() 
 	{
 		clientAreaX = 0;
 		clientAreaWidth = width;
 		
 		clientAreaY = 0;
 		clientAreaHeight = height;
 	}
 	
	public void draw()
	{
		infoBox.draw();
	}
	
	public boolean rightSoftButton() 
 	{
 		UIScreen.SetCurrentScreen(new MainMenu());
 		return true;
 	}
 
 	public boolean leftSoftButton()
 	{
 		// Confirming No behaves the same as pressing Back.
 		if (selectedButton == 0)
 		{
 			rightSoftButton();
 		}
 		else
 		{
 			UIScreen.SetCurrentScreen(new AskForFullVersion());
 		}
 		
 		return true;
 	}
 	
 	public boolean onDownAction()
 	{
		// With only two choices, both up and down toggle the choice: 0 becomes 1, which then
		// checks button 201.
		selectedButton = 1 - selectedButton;
		
		uncheckAllButtons();
		findByID(selectedButton + BUTTON_1_ID).setCheck(true);
		
		return true; 
 	}
 	
 	public boolean onUpAction()
 	{
 		selectedButton = 1 - selectedButton;
 		
 		uncheckAllButtons();
		findByID(selectedButton + BUTTON_1_ID).setCheck(true);
		
		return true;
 	}
 	
 	public boolean onFireAction()
 	{
 		return leftSoftButton();
 	}
 	
 	public boolean actionSoftButton(int nID, boolean pressed) 
 	{
 		// On press, the checks are cleared so that the base handler can mark the touched button.
 		if(pressed) 
 			uncheckAllButtons();
 		
 		// If the base class did not handle the event, a release on either dialog button confirms
 		// the current selection.
 		if(!super.actionSoftButton(nID, pressed)) {
 			if(!pressed) {
 				unselectAllButtons();
 				
				if(nID >= BUTTON_1_ID && nID <= BUTTON_2_ID)
				{
					return leftSoftButton();
				}
 			}
 			return false;
 		} else {
 			// The event was handled, so selectedButton is read back from whichever button is now
 			// checked.
 			if(findByID(BUTTON_1_ID).getCheck())
 				selectedButton = 0;
 			else if(findByID(BUTTON_2_ID).getCheck())
 				selectedButton = 1;
 		}
 		return true;
 	}
 
}
