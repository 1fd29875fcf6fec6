/*
 * Implements Compare for GameObjects so that farther objects count as smaller and come first in an
 * ascending sort. Only the X and Z distance to the camera counts, compared as squared lengths
 * without square roots. The scratch arrays and fields are shared across calls.
 */
package calsalio.engine;

public class CompareAlphaObjects implements Compare
{
	/**
	 * Scratch buffers overwritten on every call, so one instance cannot serve two sorts at once.
	 */
	float[] lhPos = new float[3];
    float[] rhPos = new float[3];
    float[] cPos = new float[3];
    float x1, x2;
    float z1, z2;

	// Orders objects back to front by horizontal distance from the camera.
	@Override
	public boolean lessThan(Object _lhs, Object _rhs) 
	{ 
		GameObject lhs = (GameObject)_lhs;
		GameObject rhs = (GameObject)_rhs;
        
        lhs.getPosition(lhPos);
        rhs.getPosition(rhPos);
        
        CameraManager.getCameraPosition(cPos);
        
        x1 = lhPos[0] - cPos[0];
        x2 = rhPos[0] - cPos[0];
        
        z1 = lhPos[2] - cPos[2];
        z2 = rhPos[2] - cPos[2];
        
        // Camera at the origin, lhs at x 3, z 4 (25) and rhs at x 1, z 1 (2): the result is true,
        // so lhs sorts first.
        return (x1*x1 + z1* z1 > x2*x2 + z2*z2);
	}

	@Override
	public boolean lessThanOrEqual(Object _lhs, Object _rhs) 
	{ 
		GameObject lhs = (GameObject)_lhs;
		GameObject rhs = (GameObject)_rhs;
        
        lhs.getPosition(lhPos);
        rhs.getPosition(rhPos);
        
        CameraManager.getCameraPosition(cPos);
        
        x1 = lhPos[0] - cPos[0];
        x2 = rhPos[0] - cPos[0];
        
        z1 = lhPos[2] - cPos[2];
        z2 = rhPos[2] - cPos[2];
        
        return (x1*x1 + z1* z1 >= x2*x2 + z2*z2);
	}

}
