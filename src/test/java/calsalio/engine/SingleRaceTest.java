package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;
import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;
import calsalio.gui.BestScores;
import calsalio.gui.Game;

import host.Host;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleRaceTest {
	@Rule
	public TemporaryFolder device = new TemporaryFolder();

	@Test
	public void raceOnSecondTrackListsPlayerAndRivalsByTime() throws Exception {
		Host.start(800, 480, device.getRoot());
		Host.play("fire soft-left");
		Host.waitFor("MainMenu", 10000);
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
		assertEquals(Application.defaultFont.encodeDynamicString("Player"), Shown.column(results, 1).elementAt(row));
		assertEquals(RaceGameState.formatTime(me.totalTime), Shown.column(results, 2).elementAt(row));
		assertEquals(Application.defaultFont.encodeDynamicString("Marko"), Shown.column(results, 1).firstElement());
		assertEquals(Application.defaultFont.encodeDynamicString("Hannu"), Shown.column(results, 1).lastElement());

		Host.play("soft-left");
		assertEquals("MainMenu", Host.screen());
	}
}
