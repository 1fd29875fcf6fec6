/*
 * Cancel in the quit box returns to the main menu. After sound goes from low to medium, OK
 * finishes the activity and writes all four stores. Setting the volume back to low and reading the
 * configuration shows medium was saved.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.system.Options;
import calsalio.system.SoundEngine;

import host.GameTest;
import host.Host;

import java.io.File;

import org.junit.Test;

public class QuitTest extends GameTest {
	@Test
	public void okWritesTheStoresAndFinishesCancelStays() throws Exception {
		toMainMenu();
		Host.play("down down down fire");
		assertEquals("AbortApplicationTB", Host.screen());
		Host.play("soft-right");
		assertEquals("MainMenu", Host.screen());

		Host.play("down fire fire soft-right back soft-left");
		assertTrue(Host.activity.isFinishing());
		String[] stores = { "Configuration", "GameState", "Achievements", "BestResults" };
		for (int i = 0; i < stores.length; i++) {
			assertTrue(new File(Host.activity.getFilesDir(), stores[i]).exists());
		}
		SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
		assertTrue(Options.readConfigurationFromStore());
		assertEquals(SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.soundVolume);
	}
}
