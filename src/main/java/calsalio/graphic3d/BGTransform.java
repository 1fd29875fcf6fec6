/*
 * Package-private matrix transform contract that can copy from another transform or a float array,
 * be reset to identity, inverted and transposed, and be post-multiplied by rotations, scales,
 * translations and other transforms.
 */
package calsalio.graphic3d;

interface BGTransform {
	float[] get();
	void transform(float[] vec);
	void transpose();
	void invert();
	void set(BGTransform transform);
	void set(float[] matrix);
	void setIdentity();
	void postRotate (float angle, float x, float y, float z);
    void postScale(float sx, float sy, float sz);
    void postTranslate(float tx, float ty, float tz);
    void postMultiply(BGTransform transform);

}
