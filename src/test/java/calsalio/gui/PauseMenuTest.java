/*
 * Starts a race on track 2 and opens the in-game menu with soft-right, which pauses the game.
 * Resume unpauses it and the lap clock keeps counting, while restart begins again with a lower
 * clock. Help returns to the in-game menu, and the abort box leads to the main menu with game mode
 * 3.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core.Application;
import calsalio.engine.Engine;
import calsalio.engine.Kart;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class PauseMenuTest extends GameTest {
	@Test
	public void resumeRestartHelpAndMainMenu() throws Exception {
		toMainMenu();
		Host.play("fire down down fire soft-left soft-left right right soft-left");
		Host.waitFor("race", 10000);
		Host.play("wait:4000 soft-right");
		assertEquals("InGameMainMenu", Host.screen());
		assertTrue(Application.getGame().isGamePaused());
		Kart me = Game.getLocalPlayer();
		long time = me.getAbsoluteLapTime();

		Host.play("fire wait:300");
		assertEquals("race", Host.screen());
		assertFalse(Application.getGame().isGamePaused());
		assertTrue(me.getAbsoluteLapTime() > time);

		Host.play("back down fire wait:300");
		assertEquals("race", Host.screen());
		assertEquals(2, Engine.currentTrackID);
		me = Game.getLocalPlayer();
		// Restart replaces the local player, so me is fetched again before its clock is compared
		// with the old time.
		assertTrue(me.getAbsoluteLapTime() < time);

		Host.play("touch:770,450 down down fire");
		assertEquals("HelpMenu", Host.screen());
		Host.play("soft-right");
		assertEquals("InGameMainMenu", Host.screen());
		Host.play("down down down fire");
		assertEquals("AbortGameTB", Host.screen());
		Host.play("soft-left");
		assertEquals("MainMenu", Host.screen());
		assertEquals(3, Application.getGame().generalGameMode);
	}
}
