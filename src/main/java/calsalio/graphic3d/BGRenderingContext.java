/*
 * Rendering target contract: viewport, camera with model transform, drawing of objects, and
 * release.
 */
package calsalio.graphic3d;

public interface BGRenderingContext {
	public void setViewport (float x, float y, float width, float height);
	public void setCamera (BGCamera camera, BGTransform model);
	public void render (Object renderable, BGTransform model);
	public void releaseTarget();
}
