/*
 * Rain drop that falls farther per step each time its size grows.
 */
package calsalio.engine;

class CGRainDrop
{
	public int startSize = 0;
	public long startTime = 0;
	
	//screen coordinates
	public float x = 0;
	public float y = 0;

	void Step(long dt)
	{
		// fall, faster as the drop grows
		if (startSize == 0)
			y += dt * 6f/1000f;
		else if (startSize == 1)
			y += dt * 12f/1000f;
		if (startSize == 2)
			y += dt * 20f/1000f;

		startTime += dt;
		// Size grows after over 300 time units; above size 2 no branch moves it.
		if (startTime > 300)
		{
			++startSize;
			startTime = 0;
		}
	}
}
