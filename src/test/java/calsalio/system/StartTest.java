/*
 * Starts on a fresh device, picks the second language and checks that the sound question animates.
 * Answering yes reaches the main menu with German texts and looping music, and the Play button's
 * second texture is the shared selectDown one.
 */
package calsalio.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIListAnimated;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGTexture;
import calsalio.gui.YesNoDialogBox;

import host.GameTest;
import host.Host;

import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void germanWithSoundReachesMainMenuWithMusic() throws Exception {
		Host.start(800, 480, device.getRoot());
		assertEquals("SelectDefaultLanguage", Host.screen());
		Host.play("down fire");
		HashSet<Object> frames = new HashSet<Object>();
		// Eight samples taken 50 ms apart go into a set of distinct images, so a size above one
		// shows the dialog's image changed.
		for (int i = 0; i < 8; i++) {
			Host.play("wait:50");
			frames.add(field(YesNoDialogBox.class, UIScreen.GetCurrentScreen(), "image"));
		}
		assertTrue(frames.size() > 1);
		Host.play("soft-left wait:3500 wait:3500");

		assertEquals("MainMenu", Host.screen());
		assertEquals(1, Options.languageID);
		assertEquals(Application.defaultFont.encodeDynamicString("Optionen"),
				Application.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		assertTrue(Application.soundEngine.musicPlayer.isPlaying());
		assertTrue(Application.soundEngine.musicPlayer.isLooping());
		Object play = ((Vector) field(UIListAnimated.class, UIScreen.GetCurrentScreen(), "items")).elementAt(0);
		assertSame(ObjectsCache.selectDown, ((CGTexture[]) field(UIButton.class, play, "textures"))[1]);
	}
}
