/*
 * Callback interface handed one CGObject per call through processObject.
 */
package calsalio.engine;

import calsalio.graphic3d.CGObject;

public interface SceneIterator
{

    public void processObject(CGObject object);
}
