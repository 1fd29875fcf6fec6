/*
 * Draws a minimap that follows the local player around the road and marks other players with dots.
 * The constructor projects a navigation path onto the x/z plane and fits it into a MAP_WIDTH by
 * MAP_HEIGHT box in trackShape. The draw method builds its picture from Road navigation points
 * instead. It chains 30 segments ahead of the player's current point and 15 behind, starting at
 * the map center, and rotates them about that center by the player's heading. updatePlayerDot
 * fills playerPositions, which draw compares with each point index to place yellow dots, and show
 * and hide decide whether draw does anything.
 */
package calsalio.engine;

import calsalio.graphic2d.Graphic2D;
import calsalio.system.Platform;

import java.lang.reflect.Array;
import java.util.Vector;

public class LevelMap2D {

	public int frame = 0;

	public float MAP_WIDTH = 48;
	public float MAP_HEIGHT = 48;

	int[][] trackShape = null; // scaled and displayed minimap

	private boolean showMap = true;

	/**
	 * Navigation point index for each player, indexed by player ID; each entry holds 0 until
	 * updatePlayerDot sets it.
	 */
	int[] playerPositions;

	// bounding box
	int yMin = 0xffff;
	/**
	 * The sentinels of plus and minus 0xffff let the first point replace all four bounds, provided
	 * coordinates stay inside that range.
	 */
	int xMin = 0xffff;
	int yMax = -0xffff;
	int xMax = -0xffff;

	int numSegments = 0;
	int xOffset, yOffset;
	float xScale, yScale;

	public LevelMap2D(int numPlayers, Vector navigationPath) {
		playerPositions = new int[ numPlayers];

		/** ctor, convert navigation path to 2D map */
		numSegments = navigationPath.size();

		// Dimensions {2, numSegments} give an int[2][numSegments]: row 0 takes x and row 1 takes
		// the z coordinate.
		trackShape = (int[][]) Array.newInstance(int.class, new int[] { 2, numSegments });

		// convert Naviation Point to 2D segment
		// gather extremums
		for (int i = 0; i < numSegments; i++) {
			NavigationPoint np = (NavigationPoint) navigationPath.elementAt(i);
			// Position index 1 is skipped, so points are projected onto the x/z plane, and the int
			// casts truncate toward zero.
			int x = (int) np.position[0];
			int y = (int) np.position[2];
			trackShape[0][i] = x;
			trackShape[1][i] = y;

			if (x < xMin)
				xMin = x;
			if (y < yMin)
				yMin = y;

			if (x > xMax)
				xMax = x;
			if (y > yMax)
				yMax = y;
		}

		xOffset = -xMin;
		yOffset = -yMin;

		int xDelta = xMax - xMin;
		int yDelta = yMax - yMin;

		// Example: xMin -100 and xMax 140 give xDelta 240 and xScale 48/240 = 0.2, so x 140
		// becomes (140+100)*0.2 = 48. If every x is equal, xDelta is 0 and xScale is Infinity, and
		// 0*Infinity is NaN, which the int cast turns into 0.
		xScale = MAP_WIDTH / xDelta;
		yScale = MAP_HEIGHT / yDelta;

		// transform segments (translate) and scale them so they fit in desired
		// window C[0,MAP_WIDTH]x[0,MAP_HEIGHT]
		for (int i = 0; i < numSegments; i++) {
			// translate to origin
			trackShape[0][i] += xOffset;
			trackShape[1][i] += yOffset;

			// shrink
			trackShape[0][i] *= xScale;
			// A compound multiply by a float narrows the product back to int, so scaled
			// coordinates are truncated.
			trackShape[1][i] *= yScale;
		}
	}

	public void show() {
		showMap = true;
	}

	public void hide() {
		showMap = false;
	}

	/**
	 * Returns at once when hidden. Otherwise it saves the current clip, draws segments from
	 * relative offsets between consecutive points scaled by 0.5, and restores the clip, so the
	 * player's point always stays at the map center.
	 */
	public void draw() {
		if (showMap == false)
			return;
		float mapScale = 0.5f;

		int MAP_OFFSET_X = 0;
		int MAP_OFFSET_Y = Platform.LEVEL2D_MAP_OFF_Y;
		int MAP_CENTER_X = Platform.MAP_CENTER_X;
		int MAP_CENTER_Y = Platform.MAP_CENTER_Y;

		int NUM_NPS_TO_DRAW = 30;

		int clipX = Graphic2D.GetClipX();
		int clipY = Graphic2D.GetClipY();
		int clipW = Graphic2D.GetClipWidth();
		int clipH = Graphic2D.GetClipHeight();
		// Insets the clip 3 pixels inside the map panel; the caller's clip is put back at the end
		// of draw.
		Graphic2D.SetClip( 3, MAP_OFFSET_Y + 3, Platform.MAP2D_WIDTH-6, Platform.MAP2D_HEIGHT-6);
		
		
		// Uses 0xffffffff when Engine.isItNight reports night for the current track, otherwise 0.
		Graphic2D.SetColor(Engine.isItNight(Engine.currentTrackID) ? 0xffffffff : 0);

		int currentNPid = Engine.getLocalPlayer().currentNaviPoint;

		float x0 = MAP_CENTER_X;
		float y0 = MAP_CENTER_Y;

		// the map is rotated around its center by the player's heading
		float rotation = Engine.getLocalPlayer().getRotation() - 90f;

		// draw the navigation points ahead of and behind the player

		NavigationPoint np0;
		NavigationPoint np1;
		int naviID;

		int numNaviPoints = Road.naviPoints.size();

		// Counts visible draws; the pointer image (frame / 2) % 4 changes every second call and
		// cycles through four redDots entries.
		frame++;

		// The modulo wraps the walk past the end of the road: with 100 points and current point
		// 90, segments run from 90->91 through 19->20.
		for (int i = currentNPid; i < currentNPid + NUM_NPS_TO_DRAW; i++) {

			naviID = i;
			if (naviID < 0)
				naviID += numNaviPoints;

			np0 = Engine.gameLevel.road.getNavigationPoint(naviID % numNaviPoints);
			np1 = Engine.gameLevel.road
					.getNavigationPoint((naviID + 1) % numNaviPoints);
			float x = np1.position[0] - np0.position[0];
			float z = np1.position[2] - np0.position[2];

			float xk = x0 + x * mapScale;
			float yk = y0 + z * mapScale;

			// A 2D rotation about MAP_CENTER by rotation degrees; the start point equals the
			// previous end point, so it is rotated again here.
			float _x0 = (x0 - MAP_CENTER_X)
					* (float) Math.cos(Math.toRadians(rotation))
					+ (y0 - MAP_CENTER_Y)
					* (float) Math.sin(Math.toRadians(rotation));
			float _y0 = -(x0 - MAP_CENTER_X)
					* (float) Math.sin(Math.toRadians(rotation))
					+ (y0 - MAP_CENTER_Y)
					* (float) Math.cos(Math.toRadians(rotation));

			float _xk = (xk - MAP_CENTER_X)
					* (float) Math.cos(Math.toRadians(rotation))
					+ (yk - MAP_CENTER_Y)
					* (float) Math.sin(Math.toRadians(rotation));
			float _yk = -(xk - MAP_CENTER_X)
					* (float) Math.sin(Math.toRadians(rotation))
					+ (yk - MAP_CENTER_Y)
					* (float) Math.cos(Math.toRadians(rotation));

			_x0 += MAP_CENTER_X;
			_y0 += MAP_CENTER_Y;

			_xk += MAP_CENTER_X;
			_yk += MAP_CENTER_Y;

			Graphic2D.DrawLine((int) _x0 + MAP_OFFSET_X,
					(int) _y0 + MAP_OFFSET_Y, (int) _xk + MAP_OFFSET_X,
					(int) _yk + MAP_OFFSET_Y);

			// if there is a player on this position draw yellow dot

			for (int gg = 0; gg < playerPositions.length; gg++) {
				// A player whose index matches the segment's first point gets a dot at the segment
				// start.
				if (playerPositions[gg] == naviID % numNaviPoints) {
					Graphic2D.DrawImage(EngineObjectsCache.yellowDot, (int) _x0
							+ MAP_OFFSET_X, (int) _y0 + MAP_OFFSET_Y,
							3);
				}
			}

			// The end of this segment becomes the start of the next, so the segments join into one
			// polyline.
			x0 = xk;
			y0 = yk;
		}

		x0 = MAP_CENTER_X;
		y0 = MAP_CENTER_Y;

		// Walks 15 segments backward, each going from point naviID to naviID-1. Decrementing below
		// 0 wraps to the last point, so current point 0 yields the segment 0 -> numNaviPoints-1.
		for (int i = currentNPid; i > (currentNPid - 15); i--) {

			naviID = i;
			if (naviID < 0)
				naviID += numNaviPoints;

			np0 = Engine.gameLevel.road.getNavigationPoint(naviID % numNaviPoints);
			
			naviID--;
			if (naviID < 0) naviID += numNaviPoints;
			
			np1 = Engine.gameLevel.road.getNavigationPoint(naviID % numNaviPoints);
			float x = np1.position[0] - np0.position[0];
			float z = np1.position[2] - np0.position[2];

			float xk = x0 + x * mapScale;
			float yk = y0 + z * mapScale;

			float _x0 = (x0 - MAP_CENTER_X)
					* (float) Math.cos(Math.toRadians(rotation))
					+ (y0 - MAP_CENTER_Y)
					* (float) Math.sin(Math.toRadians(rotation));
			float _y0 = -(x0 - MAP_CENTER_X)
					* (float) Math.sin(Math.toRadians(rotation))
					+ (y0 - MAP_CENTER_Y)
					* (float) Math.cos(Math.toRadians(rotation));

			float _xk = (xk - MAP_CENTER_X)
					* (float) Math.cos(Math.toRadians(rotation))
					+ (yk - MAP_CENTER_Y)
					* (float) Math.sin(Math.toRadians(rotation));
			float _yk = -(xk - MAP_CENTER_X)
					* (float) Math.sin(Math.toRadians(rotation))
					+ (yk - MAP_CENTER_Y)
					* (float) Math.cos(Math.toRadians(rotation));

			_x0 += MAP_CENTER_X;
			_y0 += MAP_CENTER_Y;

			_xk += MAP_CENTER_X;
			_yk += MAP_CENTER_Y;

			Graphic2D.DrawLine((int) _x0 + MAP_OFFSET_X,
					(int) _y0 + MAP_OFFSET_Y, (int) _xk + MAP_OFFSET_X,
					(int) _yk + MAP_OFFSET_Y);

			// if there is a player on this position draw yellow dot

			for (int gg = 0; gg < playerPositions.length; gg++) {
				// Here naviID is already the earlier point, which is the segment end, so the dot
				// goes at _xk.
				if (playerPositions[gg] == naviID % numNaviPoints) {
					Graphic2D.DrawImage(EngineObjectsCache.yellowDot, (int) _xk
							+ MAP_OFFSET_X, (int) _yk + MAP_OFFSET_Y,
							3);
				}
			}

			x0 = xk;
			y0 = yk;
		}

		// draw current pointer
		Graphic2D.DrawImage(EngineObjectsCache.redDots[(frame / 2) % 4],
				MAP_CENTER_X + MAP_OFFSET_X, MAP_CENTER_Y + MAP_OFFSET_Y,
				3);
		Graphic2D.SetClip(clipX, clipY, clipW, clipH);

	}

	/* draw small dot for player on 2D minimap */
	public void updatePlayerDot(int playerID, int naviID) {
		// IDs at or past the array length are ignored, but a negative ID throws
		// ArrayIndexOutOfBoundsException.
		if (playerID < playerPositions.length)
			playerPositions[playerID] = naviID;
	}
}
