package calsalio.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void germanWithSoundReachesMainMenuWithMusic() throws Exception {
		Host.start(800, 480, device.getRoot());
		assertEquals("SelectDefaultLanguage", Host.screen());
		Host.play("down fire soft-left wait:3500 wait:3500");

		assertEquals("MainMenu", Host.screen());
		assertEquals(1, Options.languageID);
		assertEquals(Application.defaultFont.encodeDynamicString("Optionen"),
				Application.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		assertTrue(Application.soundEngine.musicPlayer.isPlaying());
		assertTrue(Application.soundEngine.musicPlayer.isLooping());
	}
}
