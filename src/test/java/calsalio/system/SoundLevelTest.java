/*
 * Each fire on the first options item steps the volume through low, medium, high, off and back to
 * low, updating the caption each time. Music plays at high, the music player is null while sound
 * is off, and a player is playing again once the volume returns to low.
 */
package calsalio.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;
import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class SoundLevelTest extends GameTest {
	/**
	 * The sound setting is the first item of the options list.
	 */
	String soundItem() {
		return Shown.items(UIScreen.GetCurrentScreen()).elementAt(0);
	}

	@Test
	public void soundLevelCyclesAndStopsAndRestartsTheMusic() throws Exception {
		toMainMenu();
		Host.play("down fire");
		assertEquals("Options", Host.screen());
		assertEquals(text("Sound: low"), soundItem());

		Host.play("fire");
		assertEquals(SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.soundVolume);
		assertEquals(text("Sound: medium"), soundItem());
		Host.play("fire");
		assertEquals(SoundEngine.SOUND_VOLUME_HIGH, SoundEngine.soundVolume);
		assertEquals(text("Sound: high"), soundItem());
		assertTrue(Application.soundEngine.musicPlayer.isPlaying());

		Host.play("fire");
		assertEquals(SoundEngine.SOUND_VOLUME_SILENCE, SoundEngine.soundVolume);
		assertEquals(text("Sound: off"), soundItem());
		assertNull(Application.soundEngine.musicPlayer);

		Host.play("fire");
		assertEquals(SoundEngine.SOUND_VOLUME_LOW, SoundEngine.soundVolume);
		assertEquals(text("Sound: low"), soundItem());
		assertTrue(Application.soundEngine.musicPlayer.isPlaying());
	}
}
