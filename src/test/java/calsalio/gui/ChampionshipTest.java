/*
 * Starts a new championship. An empty player name is refused with a notice, and then ACE is
 * entered letter by letter. After the first race, the screens show each place's points and the
 * player gets the points for its place. The standings run from most points down. Leaving completes
 * achievement 1, moves the career to race 1, stores the place as track 0's medal and unlocks track
 * 1.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;
import calsalio.engine.EndCompetitionGameState;
import calsalio.engine.Engine;
import calsalio.engine.Kart;

import host.GameTest;
import host.Host;

import java.util.Vector;

import org.junit.Test;

public class ChampionshipTest extends GameTest {
	@Test
	public void newChampionshipRaceCreditsStandingsAndNextRace() throws Exception {
		toMainMenu();
		Host.play("fire down fire fire soft-left");
		assertEquals("EditChampionshipsUserName", Host.screen());
		// These keys end on an empty name, which opens the refusal notice; soft-left returns to
		// editing.
		Host.play("left up fire soft-left");
		assertEquals("NoEmptyStringAllowed", Host.screen());
		Host.play("soft-left");
		assertEquals("EditChampionshipsUserName", Host.screen());
		Host.play("down right fire right right fire right right fire soft-left");
		assertEquals(text("ACE"), EditChampionshipsUserName.playerNick);
		Host.play("soft-left");
		assertEquals("CareerScreen", Host.screen());
		assertEquals(0, Career.raceID);

		Host.play("fire");
		Host.waitFor("CompetitionResultsScreen", 30000);
		Kart me = Game.getLocalPlayer();
		int place = EndCompetitionGameState.players.indexOf(me);
		Host.play("soft-left");
		Vector<String> credits = Shown.column(UIScreen.GetCurrentScreen(), 2);
		for (int i = 0; i < credits.size(); i++) {
			// Row i of the credits column must read the points Tournament.positionToPoints gives
			// for place i.
			assertEquals(text("" + Tournament.positionToPoints[i]), credits.elementAt(i));
		}

		Host.play("soft-left");
		assertEquals("ChampionshipsResultsScreen", Host.screen());
		assertEquals(Tournament.positionToPoints[place], me.totalPoints);
		assertTrue(Engine.championshipsResults.contains(me));
		Vector<String> points = Shown.column(UIScreen.GetCurrentScreen(), 2);
		// The leader of the standings shows 20 points.
		assertEquals(text("20"), points.firstElement());
		for (int i = 1; i < Engine.championshipsResults.size(); i++) {
			assertFalse(((Kart) Engine.championshipsResults.elementAt(i)).totalPoints
					> ((Kart) Engine.championshipsResults.elementAt(i - 1)).totalPoints);
		}

		Host.play("soft-left");
		assertEquals("AchievementCompleted", Host.screen());
		assertTrue(OtherAchievements.isCompleted(1));
		Host.play("soft-left");
		assertEquals("CareerScreen", Host.screen());
		assertEquals(1, Career.raceID);
		assertEquals(place, Career.getTrackMedal(0));
		assertTrue(BestScores.tracksUnlocked[1]);
	}
}
