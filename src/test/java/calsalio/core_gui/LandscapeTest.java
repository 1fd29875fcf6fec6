/*
 * Starts the program on a portrait 480 by 800 screen, where a two-line notice asks for landscape
 * and the language keys have no effect. After the surface turns landscape, the same keys pick
 * language 1 and move on to the sound screen.
 */
package calsalio.core_gui;

import static org.junit.Assert.assertEquals;

import calsalio.core.Application;
import calsalio.system.Options;

import host.GameTest;
import host.Host;

import java.util.Vector;

import org.junit.Test;

public class LandscapeTest extends GameTest {
	@Test
	public void portraitShowsTheNoticeAndIgnoresInputLandscapeRuns() throws Exception {
		Host.start(480, 800, device.getRoot());
		Host.play("down fire soft-left wait:500");
		Vector lines = (Vector) field(Application.class, null, "landscapeLinedText");
		assertEquals(text("Please turn your phone to "), lines.elementAt(0));
		assertEquals(text("landscape"), lines.elementAt(1));
		assertEquals("SelectDefaultLanguage", Host.screen());
		assertEquals(0, Options.languageID);

		// Reporting an 800 by 480 surface to the renderer is what lets the next keys act again.
		Host.renderer.onSurfaceChanged(Host.gl, 800, 480);
		Host.play("down fire");
		assertEquals("MasterSoundSwitch", Host.screen());
		assertEquals(1, Options.languageID);
	}
}
