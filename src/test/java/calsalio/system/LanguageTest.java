/*
 * Fire on the language item switches to language 1 and reloads the captions in German. Six more
 * presses bring the cycle back to English, language 0, and the main menu then shows English
 * captions.
 */
package calsalio.system;

import static org.junit.Assert.assertEquals;

import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class LanguageTest extends GameTest {
	@Test
	public void languageCyclesAndReloadsTheTexts() throws Exception {
		toMainMenu();
		Host.play("down fire down fire");
		assertEquals(1, Options.languageID);
		assertEquals(text("Sprache: Deutsch"), Shown.items(UIScreen.GetCurrentScreen()).elementAt(1));
		assertEquals(text("Ton: leise"), Shown.items(UIScreen.GetCurrentScreen()).elementAt(0));
		Host.play("fire fire fire fire fire fire");
		assertEquals(0, Options.languageID);
		assertEquals(text("Language: English"), Shown.items(UIScreen.GetCurrentScreen()).elementAt(1));
		Host.play("soft-right");
		assertEquals(text("Play"), Shown.items(UIScreen.GetCurrentScreen()).elementAt(0));
	}
}
