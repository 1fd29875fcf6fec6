/*
 * Checks the rules races rely on without driving one: ordering karts by time and by points, the
 * triangle height test, little-endian mesh numbers, and parsing a shipped level with height
 * queries on its road. Only the sort and level tests call start(), because they need karts, meshes
 * and assets loaded.
 */
package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calsalio.core.MathExt;
import calsalio.core.VectorF3;
import calsalio.graphic3d.CGDIS;
import calsalio.system.FileManager;

import host.GameTest;
import host.Host;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

/** The rules the races rest on; the program is started so that karts, meshes and assets load. */
public class RulesTest extends GameTest {
	/**
	 * Static, so Host.start is skipped when an earlier test of this class already set it while the
	 * class stayed loaded.
	 */
	static boolean started = false;

	void start() throws Exception {
		if (!started) {
			Host.start(800, 480, device.getRoot());
			started = true;
		}
	}

	/**
	 * Builds a bare Bot carrying only the two values the sort test sets.
	 */
	static Bot kart(long time, int points) {
		Bot kart = new Bot();
		kart.totalTime = time;
		kart.totalPoints = points;
		return kart;
	}

	@Test
	public void sortPutsFastestFirstForTimesAndLeaderFirstForPoints() throws Exception {
		start();
		SortVector race = new SortVector(new CompareKarts(1));
		SortVector standings = new SortVector(new CompareChampionshipResults());
		// The slowest kart has the most points and the fastest the fewest, so the points order
		// must be the exact reverse of the time order. Adding them as slow, fast, middle makes the
		// insertion sort move elements in both vectors.
		Bot slow = kart(3000, 20), fast = kart(1000, 5), middle = kart(2000, 14);
		Bot[] karts = { slow, fast, middle };
		for (int i = 0; i < karts.length; i++) {
			race.addElement(karts[i]);
			standings.addElement(karts[i]);
		}
		race.sort();
		standings.sort();
		assertTrue(race.elementAt(0) == fast && race.elementAt(1) == middle && race.elementAt(2) == slow);
		assertTrue(standings.elementAt(0) == slow && standings.elementAt(1) == middle && standings.elementAt(2) == fast);
	}

	@Test
	public void triangleHeightInsideEitherWindingAndOutside() {
		VectorF3 normal = new VectorF3();
		VectorF3[] tri = { new VectorF3(0, 0, 0), new VectorF3(2, 2, 0), new VectorF3(0, 0, 2) };
		VectorF3[] reversed = { tri[0], tri[2], tri[1] };
		VectorF3[] vertical = { new VectorF3(0, 0, 0), new VectorF3(0, 2, 0), new VectorF3(2, 0, 2) };
		for (VectorF3[] t : new VectorF3[][] { tri, reversed }) {
			// For tri, e1 = (2,2,0) and e2 = (0,0,2), so d = 4, and at (0.5, 0.5) s = t = 0.25,
			// giving height 0 + 0.25*2 = 0.5. The cross product (4,-4,0) points down, so it is
			// flipped and normalized to (-0.7071, 0.7071, 0). Reversed gives d = -4 but the same
			// s, t, height and normal.
			assertEquals(0.5f, MathExt.TriTestHeight(0.5f, 0.5f, t, normal), 1e-5f);
			assertEquals(0.7071f, normal.y, 1e-4f);
			assertEquals(-0.7071f, normal.x, 1e-4f);
		}
		// At (1, 0), s = 0.5 and t = 0, a point on an edge, which still counts as inside: height
		// 0.5*2 = 1.
		assertEquals(1f, MathExt.TriTestHeight(1f, 0f, tri, normal), 1e-5f);
		// At (1.5, 1.5), s = t = 0.75, so s + t = 1.5 > 1 and the point is outside.
		assertTrue(MathExt.TriTestHeight(1.5f, 1.5f, tri, normal) <= -1000);
		// The vertical triangle has e1 = (0,2,0) and e2 = (2,0,2), so d = 0*2 - 2*0 = 0.
		assertTrue(MathExt.TriTestHeight(1f, 1f, vertical, normal) <= -1000);
	}

	@Test
	public void meshNumbersAreLittleEndian() throws Exception {
		// The bytes 1,0,0,0 read big-endian by DataInputStream and then byte-reversed give 1; the
		// next four bytes go through the same reversal before being taken as float bits.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(new byte[] { 1, 0, 0, 0, 0, 0, (byte) 0x80, 0x3F }));
		assertEquals(1, CGDIS.readInt(in));
		assertEquals(1.0f, CGDIS.readFloat(in), 0f);
	}

	@Test
	public void shippedLevelParsesAndItsRoadHoldsTheCar() throws Exception {
		start();
		EngineObjectsCache.initializeMenuResources();
		GameLevel level = GameLevel.createFromStream(new DataInputStream(FileManager.OpenFile("india_2.be")));
		assertEquals(4, level.road.tracks.size());
		assertEquals(3, level.finishLineTrackID);
		CheckpointData checkpoint = (CheckpointData) level.checkpoints.elementAt(0);
		assertEquals(2, checkpoint.trackID);
		assertEquals(400, checkpoint.bestTime);
		assertEquals(1000, checkpoint.worstTime);

		Track second = level.road.getTrack(1);
		VectorF3 normal = new VectorF3();
		// The test expects this point to lie on the second track's surface at height 0 with an
		// upward normal, and the two points after it to miss with the -1000 value.
		assertEquals(0f, second.PointTestTrack(-18f, 1f, normal), 1e-5f);
		assertEquals(1f, normal.y, 1e-5f);
		assertTrue(second.PointTestTrack(-18f, 6f, normal) <= -1000);
		assertTrue(second.PointTestTrack(-6f, 0f, normal) <= -1000);
	}
}
