/*
 * Turns a finished race into the results screen shown at the end of a competition. generateResults
 * must run first, because it fills the static players and playersChkPt vectors with the local
 * player and generated bots. generateCheckpointResults reuses playersChkPt during the race to rank
 * karts at a checkpoint and update the HUD gap. OnEnter sorts players by total time and hands
 * nicks and formatted times to CompetitionResultsScreen. In championships it also stores the best
 * record and awards points. OnLeave restores the time multiplier that OnEnter may have raised.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Career;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.Game;
import calsalio.gui.OtherAchievements;
import calsalio.gui.SelectGameMode;
import calsalio.system.Options;

import java.util.Random;
import java.util.Vector;

public class EndCompetitionGameState implements IGameState {

	/**
	 * Null until generateResults runs, and sorted by total time in OnEnter.
	 */
	public static SortVector	players						= null;

	/**
	 * Holds the same kart objects as players, but it is sorted by checkpoint time instead.
	 */
	public static SortVector	playersChkPt				= null;

	CompetitionResultsScreen	competitionResults	= null;

	private Vector				resultsColumnNicks	= new Vector();
	private Vector				resultsColumnTotal	= new Vector();

	public void OnEnter() {

		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS || SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_SINGLE_COMPETITION) {
			// Speeds game time up while the results are shown. OnLeave resets it to 1.
			Game.timeMultiplier = 20.0f;
		}
		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_AFTER_RACE);
		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
			// The record is stored from the local player's total time before sorting, using the
			// career race ID and the championship nick.
			Application.bestScores.setBestRecord(Career.raceID, EditChampionshipsUserName.playerNick, Game.getLocalPlayer().totalTime);
		}
		players.sort();

		competitionResults = new CompetitionResultsScreen();

		for (int i = 0; i < players.size(); i++) {
			Kart player = (Kart) players.elementAt(i);
			resultsColumnNicks.addElement(player.getNick());
			// marker total time of a disqualified kart
			if (player.totalTime == 9899901L) {
				resultsColumnTotal.addElement(Application.lp.getTranslatedString(Options.languageID, "ID_DISQUALIFIED"));
			} else {
				resultsColumnTotal.addElement(RaceGameState.formatTime(player.totalTime));
			}
		}

		competitionResults.updateList(resultsColumnNicks, resultsColumnTotal);

		if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
			// The nicks are passed in finishing order, so their positions match the sorted places.
			Game.addChampionshipsPoints(resultsColumnNicks);
		}

		UIScreen.SetCurrentScreen(competitionResults);

		// Position 0 is first place; only a win on a rainy track completes this achievement.
		int myPos = Game.getCompetitionPosition(Game.getLocalPlayer());

		if (myPos == 0 && Game.isItRaining(Game.currentTrackID)) {
			OtherAchievements.complete(12);
		}
	}

	/**
	 * Requires generateResults to have filled playersChkPt with at least two karts. Each kart gets
	 * a factor falling from 1 in steps of 1/size before sorting. For example, with 4 karts the
	 * factors are 1, 0.75, 0.5 and 0.25.
	 */
	public static void generateCheckpointResults(int bestTime, int worstTime) {
		float spread = 1f / playersChkPt.size();
		for (int i = 0; i < playersChkPt.size(); i++) {
			Kart p = (Kart) playersChkPt.elementAt(i);
			p.calculateCheckpointTime(bestTime, worstTime, 1f - i * spread);
		}
		playersChkPt.sort();

		int myPositionOnChekpoint = playersChkPt.indexOf(Game.getLocalPlayer());
		if (myPositionOnChekpoint > 0) {
			// The kart just ahead of the local player is a Bot, because generateResults adds every
			// entry except the local player as a Bot.
			Bot bot = (Bot) playersChkPt.elementAt(myPositionOnChekpoint - 1);
			long myTimeToClosestOpponent = Game.getLocalPlayer().getCheckpointTime() - bot.getCheckpointTime();
			String line1 = Application.defaultFont.encodeDynamicString(" *" + HUD.formatTimeDiff(myTimeToClosestOpponent));
			HUD.updateCurrentPositionInformation(line1, 1);
		} else {
			// When the local player leads, the gap is measured to the kart in second place. The
			// difference is negated, so the leader's lead shows after " -".
			Bot bot = (Bot) playersChkPt.elementAt(1);
			long myTimeToClosestOpponent = Game.getLocalPlayer().getCheckpointTime() - bot.getCheckpointTime();
			HUD.updateCurrentPositionInformation(Application.defaultFont.encodeDynamicString(" -" + HUD.formatTimeDiff(-myTimeToClosestOpponent)), -1);
		}
	}

	/**
	 * Builds the result list from the local player and bots whose times are
	 * spread between the best and worst time of the last checkpoint.
	 */
	public static void generateResults() {
		new Random();
		players = new SortVector(new CompareKarts(1));
		players.addElement(Game.getLocalPlayer());
		CheckpointData cd;
		if (Engine.gameLevel.checkpoints.size() > 0) {
			cd = (CheckpointData) Engine.gameLevel.checkpoints.elementAt(Engine.gameLevel.checkpoints.size() - 1);
		} else {
			// Without checkpoint data, the bots are spread between 0 and 10000 before the ×10
			// scaling.
			cd = new CheckpointData();
			cd.bestTime = 0;
			cd.worstTime = 10 * 1000;
			cd.trackID = 10;
			Log.DEBUG_LOG(Log.LOG_WARNINGS, "No checkpoint data. Loading defaults.");
		}
		// The bots' times are spread evenly from the best time to the worst time. For example,
		// with 5 players the spread is 0.25. Bot 0 gets factor 1, which gives bestTime, and bot 3
		// gets factor 0.25, which gives 0.25·best + 0.75·worst. Each result is then multiplied by
		// 10.
		float spread = 1f / (Game.NUM_PLAYERS_IN_CHAMPIONSHIPS - 1);
		for (int i = 0; i < Game.NUM_PLAYERS_IN_CHAMPIONSHIPS - 1; i++) {
			Bot playerOpponent = new Bot();
			playerOpponent.setNick(Application.lp.getTranslatedString(Options.languageID, "RIDER_NAME_" + i));
			float factor = 1f - i * spread;
			playerOpponent.totalTime = (long) (cd.bestTime * factor + (1f - factor) * cd.worstTime);
			playerOpponent.totalTime *= 10;
			players.addElement(playerOpponent);
		}
		playersChkPt = new SortVector(new CompareKartsOnCheckpoints());
		for (int i = 0; i < players.size(); i++) {
			playersChkPt.addElement(players.elementAt(i));
		}
	}

	public void OnLeave() {
		Game.timeMultiplier = 1.0f;
	}

	public void OnUpdate(float deltaTime) {
	}

	public void OnKeyPressed(int keyCode) {
	}

	public void OnKeyReleased(int keyCode) {
		// Key releases go to the results screen, which reaches leftSoftButton to move on.
		competitionResults.onKeyAction(keyCode);
	}

	public boolean processTouchCommand(int x, int y) {
		return false;
	}

	public void OnDraw() {
	}

}
