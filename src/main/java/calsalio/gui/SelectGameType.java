/*
 * Play menu listing four game types and routing the chosen one to its next screen while setting
 * the static game mode in SelectGameMode. Non-demo choices first check
 * TutorialScreen.tutorialStatus: at 1 the tutorial race on track TUTORIAL_TRACK_INDEX starts
 * instead of the chosen mode. In demo mode only the first entry works, leading to trial
 * information or an expiry notice; other entries show NotInDemoVersion.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.engine.EndHotSeatGameState;
import calsalio.engine.EndTimeAttackGameState;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class SelectGameType extends MainListAnimatedEx {
	/**
	 * Track index loaded by every tutorial branch in currentItemSelected.
	 */
	public final int TUTORIAL_TRACK_INDEX = 12;
	
	boolean isBTAvailable = false;

	/**
	 * Item IDs follow the append order in the constructor, 0 to 3; reordering the entries needs
	 * these changed too.
	 */
	private int QUICK_START_ID = 0;
	private int WORLD_CUP_ID = 1;
	private int TIME_ATTACK_ID = 2;
	private int HOT_SEAT_ID = 3;
	
	public SelectGameType()
	{
		super(); 
		backgroundType = BACKGROUNDTYPE_GRID;

		// Label changes in demo mode but the entry stays QUICK_START_ID.
		append(Application.lp.getTranslatedString(Options.languageID, Application.demoEnabled ? "ID_TRIAL_INFO_HEADER" : "ID_START"));
		
		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_TIMEATTACK"));
		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_HOT_SEAT"));

		setSoftButtonImageWithText(null, null,
				Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_SELECT"),
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a,
				Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_BACK"));
		drawTop = true;
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_PLAY")));
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}

	public boolean leftSoftButton() {
		// Acts on the highlighted entry, same as selecting it in the list.
		currentItemSelected(currentItem);
		return true;
	}

	public void currentItemSelected(int currentItemId) {
		if (currentItemId == QUICK_START_ID) {
			SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION;
			if (!Application.demoEnabled) {
				// tutorialStatus 1 sends the player to the tutorial race: lap limit 1000, tutorial
				// track, tutorial reset, then level loading.
				if (TutorialScreen.tutorialStatus == 1) {
					Game.maxNumLaps = 1000;
					SelectTrack.selectedTrack = TUTORIAL_TRACK_INDEX;
					TutorialScreen.ResetTutorial();
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				} else {
					HintScreen.showHintedScreen(new CarSelectionScreen(), new MainMenu(),
							HintScreen.ID_HINT_ENTER_SINGLE_RACE, "ID_START");
				}

			} else {
				if (!Application.demoExpired) {
					// Cleared so later checks here for status 1 do not start the tutorial.
					TutorialScreen.tutorialStatus = 0;
					UIScreen.SetCurrentScreen(new ShowTrialLimitationsInfo());
				} else {
					UIScreen.SetCurrentScreen(new ShowTrialExpired());
				}
			}
		} else if (currentItemId == WORLD_CUP_ID){
			if (Application.demoEnabled) {
				// Championships are blocked in demo mode; the same NotInDemoVersion screen guards
				// time attack and hot seat.
				UIScreen.SetCurrentScreen(new NotInDemoVersion(false, 2, false, this));
			} else {
				SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS;
				if (TutorialScreen.tutorialStatus == 1) {
					Game.maxNumLaps = 1000;
					SelectTrack.selectedTrack = TUTORIAL_TRACK_INDEX;
					TutorialScreen.ResetTutorial();
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				} else {
					UIScreen.SetCurrentScreen(new SelectGameMode());
				}
			}
		} else if (currentItemId == TIME_ATTACK_ID){
			if (Application.demoEnabled) {
				UIScreen.SetCurrentScreen(new NotInDemoVersion(false, 2, false, this));
			} else { //Time Attack
				if (TutorialScreen.tutorialStatus == 1) {
					// Tutorial runs as a single competition, not as time attack.
					SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION;
					Game.maxNumLaps = 1000;
					SelectTrack.selectedTrack = TUTORIAL_TRACK_INDEX;
					TutorialScreen.ResetTutorial();
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				} else {
					SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_TIMEATTACK; 
					// EndTimeAttackGameState is reset before car selection so a new run starts
					// from cleared state.
					EndTimeAttackGameState.reset();
					HintScreen.showHintedScreen(new CarSelectionScreen(), new MainMenu(),
							HintScreen.ID_HINT_ENTER_TIME_ATTACK, "GAME_TYPE_TIMEATTACK");
				}
			}
		} else if (currentItemId == HOT_SEAT_ID) {
			if (Application.demoEnabled) {
				UIScreen.SetCurrentScreen(new NotInDemoVersion(false, 2, false, this));
			} else {
			  	SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_HOT_SEAT;
			  	if (TutorialScreen.tutorialStatus == 1) {
			  		// Overrides the hot seat mode just set, since the tutorial race runs as a
			  		// single competition.
			  		SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION;
					Game.maxNumLaps = 1000;
					SelectTrack.selectedTrack = TUTORIAL_TRACK_INDEX;
					TutorialScreen.ResetTutorial();
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				} else {
					// EndHotSeatGameState is reset and the mode set again before player selection.
					EndHotSeatGameState.reset();
					SelectGameMode.selectedGameMode = Tournament.TOURNAMENT_TYPE_HOT_SEAT;
					HintScreen.showHintedScreen(new SelectHotSeatPlayers(), new MainMenu(), HintScreen.ID_HINT_HOTSEAT,
							"GAME_TYPE_HOT_SEAT");
					}
			}
		}

	}
}
