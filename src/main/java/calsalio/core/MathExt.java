package calsalio.core;

public class MathExt {

	/**
	 * Arc cosine in radians; the argument is clamped to [-1, 1].
	 */
	public static double acos(float x) {
		return Math.acos(Math.max(-1.0f, Math.min(1.0f, x)));
	}

	/**
	 * Height at (px, pz) of the plane of triangle v[0..2] when the point lies
	 * inside the triangle's XZ projection (edges included, either winding);
	 * the unit face normal, pointing up, goes to normal. Otherwise, or for a
	 * degenerate or vertical triangle, returns -1000.
	 */
	public static float TriTestHeight(float px, float pz, VectorF3[] v, VectorF3 normal) {
		float e1x = v[1].x - v[0].x, e1y = v[1].y - v[0].y, e1z = v[1].z - v[0].z;
		float e2x = v[2].x - v[0].x, e2y = v[2].y - v[0].y, e2z = v[2].z - v[0].z;
		float d = e1x * e2z - e2x * e1z;
		if (d == 0) {
			return -1000;
		}
		float s = ((px - v[0].x) * e2z - e2x * (pz - v[0].z)) / d;
		float t = (e1x * (pz - v[0].z) - (px - v[0].x) * e1z) / d;
		if (s < 0 || t < 0 || s + t > 1) {
			return -1000;
		}
		normal.x = e1y * e2z - e1z * e2y;
		normal.y = e1z * e2x - e1x * e2z;
		normal.z = e1x * e2y - e1y * e2x;
		if (normal.y < 0) {
			normal.x = -normal.x;
			normal.y = -normal.y;
			normal.z = -normal.z;
		}
		VectorF3.VectorF3_Normalize(normal, normal);
		return v[0].y + s * e1y + t * e2y;
	}
}
