/*
 * Renderable node that finds a child by integer id and reports its translation.
 */
package calsalio.graphic3d;

public interface BGRenderable {
	public BGRenderable find(int childID);
	public void getTranslation(float[] translation);
}
