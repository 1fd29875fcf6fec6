package calsalio.core;

public class VectorF2 {
	/**
	 * VectorF2 2D vector<br>
	 * <br>
	 * <b>members:</b><br>
	 * <b>float </b>x, y<br>
	 */
	public float x;
	public float y;

	/**
	 * Normalize VectorF2 to unit length<br>
	 * <br>
	 * <b>Returns:</b> <br>
	 * old length <br>
	 */
	public float Normalize() {
		float fL = (float) Math.sqrt(x * x + y * y);

		if (fL > 0.0f) {
			x /= fL;
			y /= fL;
		} else {
			x = 0.0f;
			y = 0.0f;
		}
		return fL;
	}

	/**
	 * Compute dot product of two VectorF2 vectors<br>
	 * <br>
	 * <b>Parameters:</b><br>
	 * VectorF2 <b>a</b> [in] a<br>
	 * VectorF2 <b>b</b> [in] b<br>
	 * <br>
	 * <b>Returns:</b> <br>
	 * dot product <br>
	 */
	public static float VectorF2_DotProduct(VectorF2 a, VectorF2 b) {
		return (a.x * b.x + a.y * b.y);
	}

	/**
	 * Get vector obtained from rotation of (0,1) vector (angle is in
	 * degrees!)<br>
	 * <br>
	 * <b>Parameters:</b><br>
	 * <b>fAngle</b> [in] rotation angle in degrees<br>
	 * <b>dst</b> [out] result<br>
	 */
	public static void VectorFromAngle(float fAngle, VectorF2 dst) {

		VectorF2 vec = new VectorF2();
		// rotate vector (0,1)
		vec.x = 0.0f;
		vec.y = 1.0f;
		// convert angle to radians
		final float fRA = 3.1415f * fAngle / 180.0f;
		MatrixF22 m = new MatrixF22();
		m.MatrixF22_Rot((float) Math.sin(fRA), (float) Math.cos(fRA), fAngle);
		m.MatrixF22_Mul_VectorF2(vec, dst);
	}

	/**
	 * Gives angle between (0,1) and the given VectorF2 <br>
	 * <br>
	 * <b>Parameters:</b><br>
	 * <b>src</b> vector source<br>
	 * <br>
	 * <b>Returns:</b> <br>
	 * angle in degrees, <br>
	 * -3000 means error <br>
	 */
	public static float AngleFromVector(VectorF2 src) {
		float fAngle = -3000.0f; // error
		if (src.x == 0 && src.y == 0) {
			// zero vector: error value is returned
		} else {
			VectorF2 vec1 = new VectorF2();
			vec1.x = 0.0f;
			vec1.y = 1.0f;
			float fLength = src.x * src.x + src.y * src.y;
			if (fLength <= 0.000001f) {
				return fAngle;
			} else {
				// normalize vec2
				fLength = (float) Math.sqrt(fLength);
				VectorF2 vec2 = new VectorF2();
				vec2.x = src.x / fLength;
				vec2.y = src.y / fLength;
				// cos between two vectors
				float fCos = vec1.x * vec2.x + vec1.y * vec2.y;
				fAngle = (float) MathExt.acos(fCos) * 57.29579f;
				// update angle according to vectors' positions
				if (src.x < 0) {
					fAngle = 360.0f - fAngle;
				}
			}
			if (fAngle < 0) {
				fAngle += 360.0f;
			}
		}
		return fAngle;
	}

}
