/*
 * Two hot-seat players race the second track in turn, and after the first run the results list the
 * second player. Once both have run, player 1 ranks above player 2. The congratulations screen
 * then names player 1 as winner, and soft-left returns to the main menu.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;

import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.EndHotSeatGameState;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class HotSeatTest extends GameTest {
	@Test
	public void twoPlayersRaceInTurnAndTheFasterWins() throws Exception {
		toMainMenu();
		Host.play("fire down down down fire soft-left");
		assertEquals("SelectHotSeatPlayers", Host.screen());
		Host.play("soft-left soft-left right soft-left");
		Host.waitFor("race", 10000);
		Host.play("wait:500 fire");
		Host.waitFor("CompetitionResultsScreen", 30000);
		assertEquals(text("Player 2"), Shown.column(UIScreen.GetCurrentScreen(), 1).elementAt(1));

		Host.play("soft-left wait:500 fire wait:3500 down:1500");
		Host.waitFor("CompetitionResultsScreen", 30000);
		assertEquals(1, Engine.currentTrackID);
		// These names carry two spaces, unlike the earlier row, and each form is expected exactly
		// as written.
		assertEquals(text("Player  1"), Shown.column(UIScreen.GetCurrentScreen(), 1).elementAt(0));
		assertEquals(text("Player  2"), Shown.column(UIScreen.GetCurrentScreen(), 1).elementAt(1));

		Host.play("soft-left");
		assertEquals("CongratulationsScreen", Host.screen());
		assertEquals(text("Player  1"), EndHotSeatGameState.hotSeatWinnerName);
		Host.play("soft-left");
		assertEquals("MainMenu", Host.screen());
	}
}
