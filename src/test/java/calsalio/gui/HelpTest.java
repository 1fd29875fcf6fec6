/*
 * Checks the first line of each help text: the key controls, then the touch controls after a tap
 * at the top of the screen, the four game mode texts in menu order, and the about box with its
 * title and version line. Each soft-right goes back one screen, ending on the main menu.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.core_gui.Shown;
import calsalio.core_gui.UIScreen;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class HelpTest extends GameTest {
	/**
	 * Lines are stored as encoded glyph strings, so the expected text is passed through text()
	 * before comparing.
	 */
	String firstLine() {
		return Shown.lines(UIScreen.GetCurrentScreen()).elementAt(0);
	}

	@Test
	public void controlsGameModesAndCredits() throws Exception {
		toMainMenu();
		Host.play("down down fire");
		assertEquals("HelpMenu", Host.screen());
		Host.play("fire");
		assertEquals(text("Left and right: steer."), firstLine());
		Host.play("soft-right touch:400,10 fire");
		assertEquals(text("Touch the left and right arrows to steer."), firstLine());

		Host.play("soft-right down fire");
		assertEquals("HelpMenuGameModes", Host.screen());
		String[] modes = { "Race one track against eleven rivals.", "Twelve races. Win points, medals and new cars.",
				"Race alone and beat your best time.", "Two to five players race in turn on one phone." };
		// Each pass opens the mode under the cursor, then leaves and moves down one, so the texts
		// must come in this order.
		for (int i = 0; i < modes.length; i++) {
			Host.play("fire");
			assertEquals(text(modes[i]), firstLine());
			Host.play("soft-right down");
			assertEquals("HelpMenuGameModes", Host.screen());
		}

		Host.play("soft-right down down fire");
		assertEquals("AboutTB", Host.screen());
		assertEquals(text("Championship Rally 2012"), firstLine());
		assertTrue(Shown.lines(UIScreen.GetCurrentScreen()).contains(text("Version 1.1")));
		Host.play("soft-right");
		assertEquals("HelpMenu", Host.screen());
		Host.play("soft-right");
		assertEquals("MainMenu", Host.screen());
	}
}
