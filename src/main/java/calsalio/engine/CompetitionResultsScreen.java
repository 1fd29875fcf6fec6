/*
 * Shows the end-of-race results as a three-column list: rank, nick, and either a formatted time or
 * the credits for that place. Callers fill it through updateList with parallel vectors of nicks
 * and results. In championships the left soft button works in two steps: the first press swaps the
 * third column to credits, and the second press moves to the championship ranking. In hot seat it
 * starts the next player's run or shows the congratulations screen once every player has raced. In
 * other modes it returns to the main menu.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIListTextItem;
import calsalio.core_gui.UIScreen;
import calsalio.gui.CongratulationsScreen;
import calsalio.gui.Game;
import calsalio.gui.MainList;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTrack;
import calsalio.gui.Tournament;
import calsalio.gui.UICaptionThick;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class CompetitionResultsScreen extends MainList {

	/**
	 * Not read or written anywhere in this class.
	 */
	int	continueColor;

	/**
	 * Decides what the third column shows. It starts false, becomes true in showRaceCredits, and
	 * never goes back to false for this instance.
	 */
	private boolean	showRaceCredits	= false;

	public CompetitionResultsScreen() {
		super(0, false, 0);
		columns = new Vector<UIListColumn>();
		columns.addElement(new UIListColumn(0.12f, 8));
		columns.addElement(new UIListColumn(0.48f, 4));
		columns.addElement(new UIListColumn(0.4f, 1));

		headers.addElement(Application.defaultFont.encodeDynamicString(""));
		headers.addElement(Application.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(Application.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TOTALTIME"));

		showHeaders = true;
		// Scrollbars are turned on only for championships and single competition. Hot seat lists
		// are padded to the number of hot-seat players instead.
		showScrollbars = SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS || SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION;

		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_COMPETITION_RESULTS")));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	/**
	 * nicks and results must be parallel and of equal length. In credits mode,
	 * Tournament.positionToPoints needs at least nicks.size() entries. For example, row index 2
	 * becomes rank "3. " and shows positionToPoints[2].
	 */
	public void updateList(Vector nicks, Vector results) {
		clearList();
		for (int i = 0; i < nicks.size(); i++) {
			append(Application.defaultFont.encodeDynamicString((i + 1) + ". "), 0);
			append((String) nicks.elementAt(i), 1);
			if (!showRaceCredits) {
				append((String) results.elementAt(i), 2);
			} else {
				append(Application.defaultFont.encodeDynamicString("" + Tournament.positionToPoints[i]), 2);
			}
		}
	}

	/**
	 * Replaces the third header and rewrites the third column's existing items in place, so no
	 * list rebuild is needed. Row i gets positionToPoints[i], matching the order updateList used.
	 */
	public void showRaceCredits() {
		showRaceCredits = true;
		headers.removeElementAt(2);
		headers.addElement(Application.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));
		UIListColumn rankPoints = (UIListColumn) columns.elementAt(2);
		for (int i = 0; i < rankPoints.items.size(); i++) {
			UIListTextItem item = (UIListTextItem) rankPoints.items.elementAt(i);
			item.itemText = Application.defaultFont.encodeDynamicString("" + Tournament.positionToPoints[i]);
		}
	}

	public boolean isShowRaceCredits() {
		return showRaceCredits;
	}

	@Override
	public boolean leftSoftButton() {
		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
			if (isShowRaceCredits()) {
				// This is the second press, made after the credits are already shown.
				Application.getGame().EnterState(new ShowChampionshipsRankGameState());
			} else {
				showRaceCredits();
			}
		} else if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT) {
			// EndHotSeatGameState increments HSplayerID after it builds this screen, so this test
			// asks whether any hot-seat player has yet to race.
			if (EndHotSeatGameState.HSplayerID < SelectTrack.numHSplayers) {
				Engine.m_Engine.RestartLevel();
				// The level is restarted before entering the get-ready state. The list size plus
				// one is passed along with the current track.
				Application.getGame().EnterState(new GetReadyHSGameState(Game.currentTrackID, getSize() + 1));
			} else {
				UIScreen.SetCurrentScreen(new CongratulationsScreen());
			}
		} else {
			UIScreen.SetCurrentScreen(null);
			Application.goToMainMenu();
		}
		return true;
	}

	@Override
	public boolean rightSoftButton() {
		return false;
	}

}
