/*
 * A 2x2 float matrix applied to row vectors. Each method writes its result into an existing object
 * rather than allocating one, and GetTransformMatrix builds the rotation that turns a direction
 * onto the positive y axis.
 */
package calsalio.core;

class MatrixF22 {
	public float _00, _01;
	public float _10, _11;

	/**
	 * Scratch vector shared by every GetTransformMatrix call, so overlapping calls from several
	 * threads would overwrite each other's input.
	 */
	static VectorF2 normalized = new VectorF2();

	public void MatrixF22_Mul_VectorF2(VectorF2 vec, VectorF2 dst) {
		// dst must be a different object from vec, since dst.x is written before vec.x is read
		// again for dst.y.
		dst.x = vec.x * _00 + vec.y * _10;
		dst.y = vec.x * _01 + vec.y * _11;
	}

	public void MatrixF22_Copy(MatrixF22 pSrc) {
		_00 = pSrc._00;
		_01 = pSrc._01;
		_10 = pSrc._10;
		_11 = pSrc._11;
	}

	public void MatrixF22_Identity() {
		_00 = 1.0f;
		_01 = 0.0f;
		_10 = 0.0f;
		_11 = 1.0f;
	}

	public void MatrixF22_Scale(float x, float y) {
		_00 = x;
		_01 = 0;
		_10 = 0;
		_11 = y;
	}

	public void MatrixF22_Rot(float fSinX, float fCosX, float fAngle) {
		_00 = fCosX;
		_10 = -fSinX;
		_01 = fSinX;
		_11 = fCosX;
	}

	public void MatrixF22_Multiply(MatrixF22 a, MatrixF22 b) {
		_00 = a._00 * b._00 + a._10 * b._01;
		_10 = a._00 * b._10 + a._10 * b._11;
		_01 = a._01 * b._00 + a._11 * b._01;
		_11 = a._01 * b._10 + a._11 * b._11;
	}

	/**
	 * Example: vec (3,4) normalizes to (0.6,0.8), giving _00=0.8, _10=-0.6, _01=0.6, _11=0.8,
	 * which maps (3,4) to (0,5).
	 */
	public static void GetTransformMatrix(VectorF2 vec, MatrixF22 dst) {
		normalized.x = vec.x;
		normalized.y = vec.y;
		normalized.Normalize();
		if (normalized.x == 0) {
			dst._00 = 1.0f / normalized.y;
			dst._10 = 0.0f;
			dst._01 = 0.0f;
			dst._11 = 1.0f / normalized.y;
		} else {
			float fL2 = normalized.x * normalized.x + normalized.y
					* normalized.y;
			dst._00 = normalized.y / fL2;
			dst._10 = -normalized.x / fL2;
			dst._01 = normalized.x / fL2;
			dst._11 = normalized.y / fL2;
		}
	}

}
