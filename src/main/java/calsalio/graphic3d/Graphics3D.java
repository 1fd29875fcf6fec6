/*
 * Static helpers that change OpenGL ES fog state through the shared GL10 handle OpenGLRenderer.GL.
 */
package calsalio.graphic3d;

import calsalio.system.OpenGLRenderer;

import javax.microedition.khronos.opengles.GL10;

public class Graphics3D
{
   public static void EnableFog()
   {
     OpenGLRenderer.GL.glDisable(GL10.GL_FOG);
   }

    public static void DisableFog()
   {
     OpenGLRenderer.GL.glDisable(GL10.GL_FOG);
   }
}
