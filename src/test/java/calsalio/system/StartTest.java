package calsalio.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;

import host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TemporaryFolder device = new TemporaryFolder();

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
