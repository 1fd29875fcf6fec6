/*
 * Unlocks the second track, races it and waits up to 30 s for the results. The twelve karts must
 * come out in non-decreasing total time, with the player strictly between first and last. The
 * results list must show the player's name and formatted time in the same row, with fixed rival
 * names at both ends.
 */
package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;
import calsalio.gui.BestScores;
import calsalio.gui.Game;

import host.GameTest;
import host.Host;

import java.util.Vector;

import org.junit.Test;

public class SingleRaceTest extends GameTest {
	@Test
	public void raceOnSecondTrackListsPlayerAndRivalsByTime() throws Exception {
		toMainMenu();
		BestScores.unlockNextLevel(0);
		Host.play("fire fire soft-left soft-left right soft-left");
		Host.waitFor("CompetitionResultsScreen", 30000);

		assertEquals(1, Engine.currentTrackID);
		Vector players = EndCompetitionGameState.players;
		assertEquals(12, players.size());
		for (int i = 1; i < players.size(); i++) {
			assertFalse(((Kart) players.elementAt(i)).totalTime < ((Kart) players.elementAt(i - 1)).totalTime);
		}
		Kart me = Game.getLocalPlayer();
		int row = players.indexOf(me);
		assertTrue(me.totalTime > 0 && row > 0 && row < 11);
		UIScreen results = UIScreen.GetCurrentScreen();
		// Column 1 holds names and column 2 times, and their rows follow the order of the players
		// vector.
		assertEquals(text("Player"), Shown.column(results, 1).elementAt(row));
		assertEquals(RaceGameState.formatTime(me.totalTime), Shown.column(results, 2).elementAt(row));
		assertEquals(text("Marko"), Shown.column(results, 1).firstElement());
		assertEquals(text("Hannu"), Shown.column(results, 1).lastElement());

		Host.play("soft-left");
		assertEquals("MainMenu", Host.screen());
	}
}
