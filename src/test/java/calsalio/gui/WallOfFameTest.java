/*
 * On the race2 store, achievement 1 is completed and 0 is not. The medals screen shows three
 * counts, x 0, x 1 and x 0, on the first track, and all zeros after right moves on. Two soft-right
 * presses return to the game mode list.
 */
package calsalio.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core_gui.UIScreen;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class WallOfFameTest extends GameTest {
	/**
	 * Reads the private count strings the medals screen draws, one per medal kind.
	 */
	String[] medals() throws Exception {
		return (String[]) field(TrackMedals.class, UIScreen.GetCurrentScreen(), "numTrophiesStrings");
	}

	@Test
	public void showsTheStoredAchievementsAndMedals() throws Exception {
		toMainMenu("race2");
		Host.play("fire down fire down down fire");
		assertEquals("AchievementsMenu", Host.screen());
		Host.play("fire");
		assertEquals("OtherAchievements", Host.screen());
		assertTrue(OtherAchievements.isCompleted(1));
		assertFalse(OtherAchievements.isCompleted(0));

		Host.play("soft-right down fire");
		assertEquals("TrackMedals", Host.screen());
		assertArrayEquals(new String[] { text("x 0"), text("x 1"), text("x 0") }, medals());
		Host.play("right");
		assertArrayEquals(new String[] { text("x 0"), text("x 0"), text("x 0") }, medals());
		Host.play("soft-right soft-right");
		assertEquals("SelectGameMode", Host.screen());
	}
}
