/*
 * Stores a 3D position and track ID for one road point; visibility comes from the current road.
 */
package calsalio.engine;

public class NavigationPoint {
	public float[] position = new float[3];

	public int trackID;

	public NavigationPoint() {
		position[0] = position[1] = position[2] = 0;
		trackID = 0;
	}

	public NavigationPoint(int _trackID) {
		trackID = _trackID;
	}
	
	public boolean isVisible()
	{
		return Engine.gameLevel.road.isTrackVisible(trackID);
	}
}
