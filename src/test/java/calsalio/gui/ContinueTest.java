/*
 * The race2 store holds a championship in progress, so the game mode list offers Continue first.
 * Continuing resumes at race 1 with the stored standings: the leader on 20 points and the player
 * on 14. The standings show ACE in the second row, and soft-right returns to the career screen.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;

import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.Kart;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class ContinueTest extends GameTest {
	@Test
	public void storedChampionshipResumesAtTheNextRaceWithItsStandings() throws Exception {
		toMainMenu("race2");
		Host.play("fire down fire");
		assertEquals("SelectGameMode", Host.screen());
		assertEquals(text("Continue"), Shown.items(UIScreen.GetCurrentScreen()).elementAt(0));
		Host.play("fire");
		assertEquals("CareerScreen", Host.screen());
		assertEquals(1, Career.raceID);
		assertEquals(20, ((Kart) Engine.championshipsResults.elementAt(0)).totalPoints);
		assertEquals(14, Game.getLocalPlayer().totalPoints);

		Host.play("right fire");
		assertEquals("ChampionshipsResultsScreen", Host.screen());
		assertEquals(text("ACE"), Shown.column(UIScreen.GetCurrentScreen(), 1).elementAt(1));
		Host.play("soft-right");
		assertEquals("CareerScreen", Host.screen());
	}
}
