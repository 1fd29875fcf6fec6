/*
 * Collects the result of each hot-seat player's run into static storage that persists across
 * instances until reset is called. On each entry, the local kart's nick gets a running number and
 * the kart is added to the results, which are then sorted by total time. The list is padded to the
 * number of hot-seat players. OnEnter then records the current leader's name and increments
 * HSplayerID. CompetitionResultsScreen reads HSplayerID to decide whether another player still has
 * to race.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.gui.Game;
import calsalio.gui.SelectTrack;
import calsalio.system.Options;

import java.util.Vector;

public class EndHotSeatGameState implements IGameState {

	/**
	 * Ordered by CompareHotSeatResults, so the lowest total time comes first.
	 */
	private static SortVector	hotSeatResults				= new SortVector(new CompareHotSeatResults());

	private static Vector		resultsColumnNicks			= new Vector();
	private static Vector		resultsColumnTotal			= new Vector();
	public static int			HSplayerID					= 0;
	public static String		hotSeatWinnerName			= null;

	CompetitionResultsScreen	competitionResults;

	UITextBox					congratulationsScreen;

	/**
	 * Must be called before a new hot-seat session, or earlier runs stay in the results and the
	 * counter keeps its old value.
	 */
	public static void reset() {
		hotSeatResults.removeAllElements();
		HSplayerID = 0;
	}

	public void OnEnter() {
		String dots = Application.defaultFont.encodeDynamicString("...");
		resultsColumnNicks.removeAllElements();
		resultsColumnTotal.removeAllElements();

		Kart currentPlayer = Game.getLocalPlayer();
		// The suffix is the player's turn number. For example, after two stored runs the third
		// player's nick gets " 3".
		currentPlayer.setNick(currentPlayer.getNick() + Application.defaultFont.encodeDynamicString(" " + (hotSeatResults.size() + 1)));
		hotSeatResults.addElement(currentPlayer);
		hotSeatResults.sort();
		for (int i = 0; i < SelectTrack.numHSplayers; i++) {
			if (i < hotSeatResults.size()) {
				Kart kart = (Kart) hotSeatResults.elementAt(i);
				resultsColumnNicks.addElement(kart.getNick());
				resultsColumnTotal.addElement(RaceGameState.formatTime(kart.totalTime));
			} else {
				// Players who have not raced yet get a default name and "..." in place of a time.
				resultsColumnNicks.addElement(Application.lp.getTranslatedString(Options.languageID, "EDIT_PLAYERS_DEFAULT_PLAYER") + Application.defaultFont.encodeDynamicString(" " + (i + 1)));
				resultsColumnTotal.addElement(dots);
			}
		}
		// After the ascending sort, index 0 holds the fastest time so far.
		Kart winnerKart = (Kart) hotSeatResults.elementAt(0);
		hotSeatWinnerName = winnerKart.getNick();

		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_AFTER_RACE);
		competitionResults = new CompetitionResultsScreen();
		competitionResults.autoSize();
		competitionResults.updateList(resultsColumnNicks, resultsColumnTotal);

		// This is incremented only after the screen is built, so the screen sees the count that
		// includes this run.
		HSplayerID++;

		UIScreen.SetCurrentScreen(competitionResults);
	}

	public void OnLeave() {
	}

	public void OnUpdate(float deltaTime) {
	}

	public void OnKeyPressed(int keyCode) {
	}

	public void OnKeyReleased(int keyCode) {
	}

	public boolean processTouchCommand(int x, int y) {
		return false;
	}

	public void OnDraw() {
		// Nothing is painted while the game is paused.
		if (!Application.getGame().isGamePaused()) {
			if (competitionResults != null) {
				competitionResults.paint();
			}
			if (congratulationsScreen != null) {
				congratulationsScreen.paint();
			}
		}
	}

	public static class CompareHotSeatResults implements Compare {
		public boolean lessThan(Object _lhs, Object _rhs) {
			Kart lhs = (Kart) _lhs;
			Kart rhs = (Kart) _rhs;

			return lhs.totalTime < rhs.totalTime;
		}

		public boolean lessThanOrEqual(Object _lhs, Object _rhs) {
			Kart lhs = (Kart) _lhs;
			Kart rhs = (Kart) _rhs;

			return lhs.totalTime <= rhs.totalTime;
		}
	}
}
