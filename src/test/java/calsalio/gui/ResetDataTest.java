/*
 * Sets a career race and a medal and writes them to storage with destroyApp(false), then opens the
 * reset box from options. Cancel keeps raceID 3 and the GameState store. OK sets raceID to -1,
 * clears the medal and deletes GameState and Configuration while BestResults remains.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;

import host.GameTest;
import host.Host;

import java.io.File;

import org.junit.Test;

public class ResetDataTest extends GameTest {
	@Test
	public void okClearsTheChampionshipAndDeletesItsStoresCancelKeepsThem() throws Exception {
		toMainMenu();
		Career.raceID = 3;
		OtherAchievements.addMedal(0, 0);
		Application.destroyApp(false);
		File files = Host.activity.getFilesDir();

		Host.play("down fire down down fire");
		assertEquals("ResetAppDataTB", Host.screen());
		Host.play("soft-right");
		assertEquals("Options", Host.screen());
		assertEquals(3, Career.raceID);
		assertTrue(new File(files, "GameState").exists());

		Host.play("down down fire soft-left");
		assertEquals("Options", Host.screen());
		assertEquals(-1, Career.raceID);
		assertEquals(0, OtherAchievements.getNumMedals(0, 0));
		assertFalse(new File(files, "GameState").exists());
		assertFalse(new File(files, "Configuration").exists());
		assertTrue(new File(files, "BestResults").exists());
	}
}
