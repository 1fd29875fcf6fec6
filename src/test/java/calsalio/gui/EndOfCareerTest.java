/*
 * The race12 store puts the career at its last race, id 11. Finishing it leads, after any
 * achievement notices, to the end screen reporting first place and completes achievement 3. The
 * career is also cleared to raceID -1 and the GameState store is deleted.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;

import host.GameTest;
import host.Host;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class EndOfCareerTest extends GameTest {
	@Test
	public void lastRaceEndsTheCareerWithTheLeadersTrophy() throws Exception {
		toMainMenu("race12");
		Host.play("fire down fire fire");
		assertEquals(11, Career.raceID);
		Host.play("fire");
		Host.waitFor("CompetitionResultsScreen", 30000);
		assertEquals(11, Engine.currentTrackID);
		Host.play("soft-left soft-left soft-left");
		// Any number of achievement notices up to five are each dismissed with soft-left; the cap
		// keeps the loop finite if the screen never changes.
		for (int i = 0; i < 5 && Host.screen().equals("AchievementCompleted"); i++) {
			Host.play("soft-left");
		}
		assertEquals("EndOfCareerScreen", Host.screen());
		assertEquals(Arrays.asList(text("Congratulations!"), text("Your final place: 1")),
				field(EndOfCareerScreen.class, UIScreen.GetCurrentScreen(), "mainText"));
		assertTrue(OtherAchievements.isCompleted(3));
		assertEquals(-1, Career.raceID);
		assertFalse(new File(Host.activity.getFilesDir(), "GameState").exists());
		Host.play("soft-left");
		assertEquals("MainMenu", Host.screen());
	}
}
