/*
 * Per-track best and worst times, visible only inside the package.
 */
package calsalio.engine;

public class CheckpointData
{
	int trackID;
	long bestTime;
	long worstTime;
}
