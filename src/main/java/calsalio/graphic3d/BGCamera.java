/*
 * Camera contract: perspective setup, placement by transform, and reading its projection and
 * composite transforms.
 */
package calsalio.graphic3d;

public interface BGCamera {
	public void setPerspective(float fovy, float aspect, float near, float far);
	public void setTransform(BGTransform transform);
	public void getProjection(BGTransform proj);
	public void getCompositeTransform(BGTransform comp);
}
