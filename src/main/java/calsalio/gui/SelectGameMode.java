/*
 * Builds the career menu, where a "continue" entry is shown first only when a stored game exists
 * and the other entries shift down by one. Each entry's list index is kept in a field, and
 * currentItemSelected matches the chosen index against those fields to open the matching screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class SelectGameMode extends MainListAnimatedEx {
	// UI config variables
	private int continueCareer = -1;
	private int startNew = 0;
	private int achievements = 1;
	private int highscores = 2;

	// Game config variables
	public static int selectedGameMode = 0;

	public SelectGameMode() {
		super();
		if (Game.isAnyGameStored()) {
			append(Application.lp.getTranslatedString(Options.languageID, "ID_CONTINUE"));

			// With a stored game each index moves up by one to match the extra first entry, e.g.
			// continueCareer 0, startNew 1, achievements 2, highscores 3.
			continueCareer++;
			startNew++;
			achievements++;
			highscores++;
		}

		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		append(Application.lp.getTranslatedString(Options.languageID, "WORLD_CUP_WALLOFFAME"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_BEST_RESULTS"));

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a);

		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID,
				"GAME_TYPE_CHAMPIONSHIPS")));
	}

	public void onGameAction(int gameAction) {
	}

	@Override
	public void currentItemChanged(int previousId, int currentItemId) {
	}

	@Override
	public void currentItemSelected(int currentItemId) {
		if (currentItemId == continueCareer) {
			UIScreen.SetCurrentScreen(new CareerScreen());
		} else if (currentItemId == startNew) {
			// Starting over while a game is stored first goes to the reset screen rather than
			// directly to the name entry.
			if (Game.isAnyGameStored()) {
				UIScreen.SetCurrentScreen(new ResetAplicationDataTB(1));
			} else {
				EditChampionshipsUserName.playerNick = Application.lp.getTranslatedString(Options.languageID,
						"EDIT_PLAYERS_DEFAULT_PLAYER");
				Game.resetChampionshipsPoints();
				HintScreen.showHintedScreen(new EditChampionshipsUserName(), this,
						HintScreen.ID_HINT_ENTER_CHAMPIONSHIPS, "GAME_TYPE_CHAMPIONSHIPS");
			}
		} else if (currentItemId == achievements) {
			UIScreen.SetCurrentScreen(new AchievementsMenu());
		} else if (currentItemId == highscores) {
			UIScreen.SetCurrentScreen(new BestResultsScreen());
		}
	}

	@Override
	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}

	@Override
	public boolean leftSoftButton() {
		// OK behaves exactly like selecting the highlighted item.
		currentItemSelected(currentItem);
		return true;
	}
}
