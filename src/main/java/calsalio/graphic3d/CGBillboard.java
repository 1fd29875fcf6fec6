/*
 * Draws a textured, tinted square that always faces the camera, using static buffers shared by
 * every caller. Init allocates the direct buffers, Create fills them for one half-size, and Render
 * draws them at a given position. That order matters, and Render also relies on CGCamera having
 * filled m_BillboardMatrix. Destroy drops every buffer and array, so Init must run again before
 * further use. Because the state is static, only one quad size exists at a time, and a new Create
 * replaces it.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGTexture;
import calsalio.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CGBillboard {

    private static FloatBuffer m_fVertexBuffer = null;
    private static FloatBuffer m_fTexCoordBuffer = null;
    private static float[] m_Position = null;
    private static float[] m_UV = null;
    private static float[] m_GlobalMatrix = null;

    public static void Init() {
        if (m_Position == null) {
            m_Position = new float[12];
        }
        if (m_UV == null) {
            m_UV = new float[8];
        }
        // 12 floats times 4 bytes gives 48 bytes. Native byte order is required because GL reads
        // this memory directly.
        ByteBuffer vbb = ByteBuffer.allocateDirect(m_Position.length * 4); // (# of coordinate values * 4 bytes per float)
        vbb.order(ByteOrder.nativeOrder());
        m_fVertexBuffer = vbb.asFloatBuffer();
        vbb = ByteBuffer.allocateDirect(m_UV.length * 4); // (# of coordinate values * 4 bytes per float)
        vbb.order(ByteOrder.nativeOrder());
        m_fTexCoordBuffer = vbb.asFloatBuffer();
        if (m_GlobalMatrix == null) {
            m_GlobalMatrix = new float[16];
        }
    }

    public static void Destroy() {
        m_Position = null;
        m_UV = null;
        m_GlobalMatrix = null;
        m_fVertexBuffer = null;
        m_fTexCoordBuffer = null;
    }

    /**
     * Corners go top-left, bottom-left, top-right, bottom-right so that a triangle strip forms two
     * triangles. For example, halfsize 0.5 gives a 1 by 1 square in the z = 0 plane, centred on
     * the origin.
     */
    public static void Create(float halfsize) {
        m_Position[0] = -halfsize;
        m_Position[1] = halfsize;
        m_Position[2] = 0.0f;
        m_Position[3] = -halfsize;
        m_Position[4] = -halfsize;
        m_Position[5] = 0.0f;
        m_Position[6] = halfsize;
        m_Position[7] = halfsize;
        m_Position[8] = 0.0f;
        m_Position[9] = halfsize;
        m_Position[10] = -halfsize;
        m_Position[11] = 0.0f;
        m_fVertexBuffer.put(m_Position, 0, m_Position.length);
        // Rewinding lets GL read from the first float, and it lets a later Create overwrite the
        // buffer instead of overflowing it.
        m_fVertexBuffer.position(0);
        // UVs follow the same corner order, so the top-left vertex gets (0,0) and the bottom-right
        // gets (1,1).
        m_UV[0] = 0.0f;
        m_UV[1] = 0.0f;
        m_UV[2] = 0.0f;
        m_UV[3] = 1.0f;
        m_UV[4] = 1.0f;
        m_UV[5] = 0.0f;
        m_UV[6] = 1.0f;
        m_UV[7] = 1.0f;
        m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
        m_fTexCoordBuffer.position(0);
    }

    /**
     * This method changes GL state and leaves blending off, depth testing on with LEQUAL, and
     * clockwise front faces.
     */
    public static void Render(CGTexture pTexture, float x, float y, float z,
            float R, float G, float B, float A) {

        OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
        OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        OpenGLRenderer.GL.glDisableClientState(GL10.GL_COLOR_ARRAY);
        OpenGLRenderer.GL.glDisableClientState(GL10.GL_NORMAL_ARRAY);

        // camera-facing orientation, translated to the billboard position
        MatrixF44.CopyMatrix(CGCamera.m_BillboardMatrix, m_GlobalMatrix);
        // Elements 12 to 14 are the translation of the column-major matrix. The camera matrix
        // holds only rotation, so the quad is turned to face the camera and then moved to (x,y,z).
        // The view transform itself was applied by CGCamera to the projection stack.
        m_GlobalMatrix[12] = x;
        m_GlobalMatrix[13] = y;
        m_GlobalMatrix[14] = z;

        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        OpenGLRenderer.GL.glLoadMatrixf(m_GlobalMatrix, 0);

        pTexture.Activate();

        OpenGLRenderer.GL.glColor4f(R, G, B, A);

        OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, m_fVertexBuffer);
        OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);

        // Four strip vertices make the two triangles of the square.
        OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

        OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
        OpenGLRenderer.GL.glDisable(GL10.GL_BLEND);
        OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
        OpenGLRenderer.GL.glDepthFunc(GL10.GL_LEQUAL);
    }
}
