/*
 * Places a simulated opponent along the track by treating elapsed time as a share of its total run
 * time.
 */
package calsalio.engine;

public class VirtualKart
{
	public int trackID;
	public int numTracks;
	public long totalTime;
	public String name;
	
	public VirtualKart(int _numTracks, long _totalTime, String _name)
	{
		numTracks = _numTracks;
		totalTime = _totalTime;
		name = _name;
	}
	
	public void updateTrackID(long currentTime)
	{
		// Float division: currentTime 30000, totalTime 60000, numTracks 19 gives factor 0.5, and
		// trackID truncates 9.5 to 9.
		float factor = ((float)currentTime) / totalTime;
		trackID = (int)(numTracks * factor);
	}
}
