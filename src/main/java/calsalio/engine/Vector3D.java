package calsalio.engine;

import calsalio.core.VectorF3;

/**
 * VectorF3 with the instance operations used by the road bands and the bots.
 */
public class Vector3D extends VectorF3
{
	public Vector3D()
	{
	}

	public Vector3D(float _x, float _y, float _z)
	{
		super(_x, _y, _z);
	}

	public void set(float _x, float _y, float _z)
	{
		x = _x; y = _y; z = _z;
	}

	public float length()
	{
		return (float)Math.sqrt(VectorF3_DotProduct(this, this));
	}

	public void normalize()
	{
		VectorF3_Normalize(this, this);
	}
}
