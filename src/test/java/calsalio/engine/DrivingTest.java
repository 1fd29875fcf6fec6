/*
 * Starts a race from the main menu and checks the local player's kart. A left key and a touch at
 * one screen point each change its heading, and a down key and a touch at another point each lower
 * its speed. The lap clock also runs, and the kart reaches a track id past 0.
 */
package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.gui.Game;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class DrivingTest extends GameTest {
	@Test
	public void keysAndTouchZonesSteerAndBrakeAlongTheRoad() throws Exception {
		toMainMenu();
		Host.play("fire fire soft-left soft-left soft-left");
		Host.waitFor("race", 10000);
		Host.play("wait:3300");
		Kart me = Game.getLocalPlayer();
		long clock = me.getAbsoluteLapTime();
		assertEquals(0, me.currentTrackID);

		float heading = me.rotation;
		Host.play("left:300");
		assertTrue(me.rotation != heading);
		heading = me.rotation;
		Host.play("touch:700,230:300");
		assertTrue(me.rotation != heading);

		float speed = Math.abs(me.speed);
		Host.play("down:300");
		assertTrue(Math.abs(me.speed) < speed);
		Host.play("wait:1000");
		speed = Math.abs(me.speed);
		Host.play("touch:160,400:300");

		assertTrue(Math.abs(me.speed) < speed);

		assertTrue(me.getAbsoluteLapTime() > clock);
		// Polls at most 60 single frames until the track id leaves 0, so the test fails instead of
		// hanging if the kart never moves on.
		for (int i = 0; i < 60 && me.currentTrackID == 0; i++) {
			Host.frames(1);
		}
		assertTrue(me.currentTrackID > 0);
	}
}
