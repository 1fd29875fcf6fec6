/*
 * A first time attack run on track 2 sets a new record, shown as the current time. Repeating with
 * the down key held gives a slower run that is no record, and the best time shown is still the
 * first one. The level's TrackBestTime_1 parameter reads 340.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.RaceGameState;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class TimeAttackTest extends GameTest {
	@Test
	public void repeatRacesTheSameTrackAndKeepsTheBestTime() throws Exception {
		toMainMenu();
		Host.play("fire down down fire soft-left soft-left right right soft-left");
		Host.waitFor("TimeAttackResultsScreen", 30000);

		TimeAttackResultsScreen first = (TimeAttackResultsScreen) UIScreen.GetCurrentScreen();
		long firstTime = Game.getLocalPlayer().totalTime;
		assertTrue(first.newRecord);
		assertEquals(RaceGameState.formatTime(firstTime), first.currentTimeString);

		// Holding down for 1500 ms keeps braking, so the second total time must exceed the first.
		Host.play("soft-left wait:3500 down:1500");
		Host.waitFor("TimeAttackResultsScreen", 30000);

		TimeAttackResultsScreen second = (TimeAttackResultsScreen) UIScreen.GetCurrentScreen();
		assertEquals(2, Engine.currentTrackID);
		assertEquals("340", Engine.gameLevel.levelParameters.get("TrackBestTime_1"));
		assertFalse(second.newRecord);
		assertTrue(Game.getLocalPlayer().totalTime > firstTime);
		assertEquals(RaceGameState.formatTime(firstTime), second.bestTimeString);
		Host.play("soft-right");
		assertEquals("MainMenu", Host.screen());
	}
}
