/*
 * Menu with two entries, achievements and medals, each opening its own screen when selected; the
 * back button goes to game mode selection.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class AchievementsMenu extends MainListAnimatedEx
{

	public AchievementsMenu()
	{
		backgroundType = BACKGROUNDTYPE_GRID;
		append(Application.lp.getTranslatedString(Options.languageID, "WORLD_CUP_ACHIEVEMENTS"));
		append(Application.lp.getTranslatedString(Options.languageID, "WORLD_CUP_MEDALS"));

		setSoftButtonImageWithText(
		ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_SELECT"),
		ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a, Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_BACK") );

		setCaptionThick( new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "WORLD_CUP_WALLOFFAME")));
	}

	@Override
	public void currentItemChanged(int oldItemID, int newItemID)
	{}

	@Override
	public void currentItemSelected(int itemID)
	{
		// Item indices follow the append order in the constructor, so reordering those calls means
		// changing these cases.
		switch(itemID)
		{
			case 0:
				UIScreen.SetCurrentScreen( new OtherAchievements() );
			break;

			case 1:
				UIScreen.SetCurrentScreen( new TrackMedals() );
			break;
		}
	}

	@Override
	public boolean rightSoftButton()
	{
		// Creates a fresh SelectGameMode screen rather than returning to a stored previous one.
		UIScreen.SetCurrentScreen(new SelectGameMode()  );
		return true;
	}

}
