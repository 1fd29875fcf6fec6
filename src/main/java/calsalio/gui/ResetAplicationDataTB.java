/*
 * Confirmation dialog shown before game data is wiped; the reason given at construction decides
 * what OK does, while Back returns to game-mode selection.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class ResetAplicationDataTB extends MainTextBox
{
	
	public static final int REASON_USER_RESET = 0;
	public static final int REASON_NEW_CHAMPIONSHIPS = 1;
	
	private int reason;

	public ResetAplicationDataTB(int _reason) 
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - (2 * Platform.DEFAULT_TEXTBOX_X), Platform.DEFAULT_TEXTBOX_H, false);
		
		reason = _reason;
		
		autoSize();

 		setText(Application.lp.getTranslatedString(Options.languageID, "RESET_GAME_DATA"));
 		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
 		
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID,
		"GAME_TYPE_CHAMPIONSHIPS")));
		
 	}

 	public boolean rightSoftButton() 
 	{
 		UIScreen.SetCurrentScreen(new SelectGameMode());
 		return true;
 	}

 	public boolean leftSoftButton()
 	{
 		// For a new championship, this resets the career, player nick and championship points,
 		// then opens name entry. Any other reason value, including REASON_USER_RESET, runs the
 		// full application-data reset and opens Options.
 		if (reason == REASON_NEW_CHAMPIONSHIPS) {
 			Career.reset();
 			EditChampionshipsUserName.playerNick = Application.lp.getTranslatedString(Options.languageID, "EDIT_PLAYERS_DEFAULT_PLAYER");
 			Game.resetChampionshipsPoints();
 			UIScreen.SetCurrentScreen(new EditChampionshipsUserName());
 		} else {
 			ResetAppDataTB.resetAppData();
 			UIScreen.SetCurrentScreen(new Options());
 		}
 		return true;
 	}
}
