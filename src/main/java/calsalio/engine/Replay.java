/*
 * Collects replay frames in the order they are added, in a raw Vector.
 */
package calsalio.engine;

import java.util.Vector;

public class Replay
{
	public Vector replayDataSet;
	
	public Replay()
	{
		replayDataSet 		= new Vector();
	}
	
	public void addReplayData(NCU_ReplayFrameData dta)
	{
		replayDataSet.addElement(dta);		
	}
}
