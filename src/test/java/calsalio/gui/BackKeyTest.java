/*
 * Walks into two menu screens and back out. Back on the main menu then opens the quit box, and
 * back again closes it without quitting.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class BackKeyTest extends GameTest {
	@Test
	public void backLeavesEachScreenAndAsksToQuitOnTheMainMenu() throws Exception {
		toMainMenu();
		Host.play("fire");
		assertEquals("SelectGameType", Host.screen());
		Host.play("fire");
		assertEquals("MainHintTextBox", Host.screen());
		Host.play("back");
		assertEquals("MainMenu", Host.screen());
		Host.play("down fire back");
		assertEquals("MainMenu", Host.screen());
		Host.play("back");
		assertEquals("AbortApplicationTB", Host.screen());
		Host.play("back");
		assertEquals("MainMenu", Host.screen());
	}
}
