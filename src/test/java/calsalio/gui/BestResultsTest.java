/*
 * The race2 store holds one best result by ACE on track 0 and none on track 1, and the screen
 * opens on track 0. After a single race on track 0, the table gains a second entry while the
 * stored best stays first.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class BestResultsTest extends GameTest {
	@Test
	public void showsTheStoredChampionshipTimesPerTrack() throws Exception {
		toMainMenu("race2");
		Host.play("fire down fire down down down fire");
		assertEquals("BestResultsScreen", Host.screen());
		UIScreen screen = UIScreen.GetCurrentScreen();
		assertEquals(0, field(BestResultsScreen.class, screen, "currentTrackToShow"));
		BestScores.Score best = (BestScores.Score) Application.bestScores.trackBestResults[0].elementAt(0);
		assertEquals(text("ACE"), best.nick);
		assertTrue(best.bestLapTime > 1000);
		assertTrue(Application.bestScores.trackBestResults[1].isEmpty());

		Host.play("right");
		assertEquals(1, field(BestResultsScreen.class, screen, "currentTrackToShow"));
		Host.play("soft-right");
		assertEquals("SelectGameMode", Host.screen());

		Host.play("down fire soft-left fire soft-left");
		assertEquals("CarSelectionScreen", Host.screen());
		Host.play("soft-left fire wait:3500 down:1500");
		Host.waitFor("CompetitionResultsScreen", 30000);
		// One more entry after the race; equality with the earlier head shows the stored entry was
		// kept in front, not replaced.
		assertEquals(2, Application.bestScores.trackBestResults[0].size());
		assertEquals(best, Application.bestScores.trackBestResults[0].elementAt(0));
	}
}
