/*
 * On the race2 store, opens the garage for the current career car, which starts at gear ratio 0
 * and suspension 1. The key sequence changes all four settings, and soft-left stores them on that
 * car object while the garage stays open.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;

import calsalio.engine.CareerKart;

import host.GameTest;
import host.Host;

import org.junit.Test;

public class GarageTest extends GameTest {
	@Test
	public void okStoresTheFourSettingsOfTheCurrentCar() throws Exception {
		toMainMenu("race2");
		Host.play("fire down fire fire left fire");
		assertEquals("MainHintTextBox", Host.screen());
		Host.play("soft-left");
		assertEquals("GarageScreen", Host.screen());
		CareerKart car = Career.playerKarts[Career.currentKart];
		assertEquals(0, car.gearratio);
		assertEquals(1, car.suspension);

		Host.play("right right down left down down right soft-left");
		assertEquals("GarageScreen", Host.screen());
		assertEquals(2, car.gearratio);
		assertEquals(0, car.suspension);
		assertEquals(2, car.brakebias);
		assertEquals(4, car.brakepower);
		Host.play("soft-right");
		assertEquals("CareerScreen", Host.screen());
	}
}
