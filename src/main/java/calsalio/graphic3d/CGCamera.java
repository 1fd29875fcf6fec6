package calsalio.graphic3d;

import android.opengl.GLU;

import calsalio.core.VectorF3;
import calsalio.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class CGCamera {

    public static float m_fFOV;
    public static float m_fAspect;
    public static float m_fNearPlane;
    public static float m_fFarPlane;
    public static float m_fCameraX;
    public static float m_fCameraY;
    public static float m_fCameraZ;
    public static float m_fTargetX;
    public static float m_fTargetY;
    public static float m_fTargetZ;
    public static int m_nViewRectMinX = 0, m_nViewRectMinY = 0,
            m_nViewRectMaxX = 320,
            m_nViewRectMaxY = 480,
            m_nViewDX = 320,
            m_nViewDY = 480;
    public static char m_bDefaultUpVector = '\u0001';
    public static int m_nPortraitOrientation = 1;
    public static float[] m_View = new float[4];
    public static float[] m_ProjectionMatrix = new float[16];
    public static float[] m_BillboardMatrix = new float[16];

    public static void SetupCamera(GL10 gl) {
        OpenGLRenderer.GL.glViewport(0, 0, m_nViewDX, m_nViewDY);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_PROJECTION);
        OpenGLRenderer.GL.glLoadIdentity();
        GLU.gluPerspective(OpenGLRenderer.GL, m_fFOV * 2.0f, (float) m_nViewDX / (float) m_nViewDY, m_fNearPlane, m_fFarPlane);
        GLU.gluLookAt(OpenGLRenderer.GL, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0, 1, 0);
        VectorF3 dir_z, dir_up, dir_x;

        dir_z = new VectorF3(CGCamera.m_fCameraX - CGCamera.m_fTargetX,
                CGCamera.m_fCameraY - CGCamera.m_fTargetY,
                CGCamera.m_fCameraZ - CGCamera.m_fTargetZ);
        VectorF3.VectorF3_Normalize(dir_z, dir_z);
        dir_up = new VectorF3(0, 1, 0);
        dir_x = new VectorF3();
        VectorF3.VectorF3_CrossProduct(dir_up, dir_z, dir_x);
        VectorF3.VectorF3_Normalize(dir_x, dir_x);
        VectorF3.VectorF3_CrossProduct(dir_z, dir_x, dir_up);
        VectorF3.VectorF3_Normalize(dir_up, dir_up);

        m_BillboardMatrix[0] = dir_x.x;
        m_BillboardMatrix[1] = dir_x.y;
        m_BillboardMatrix[2] = dir_x.z;

        m_BillboardMatrix[4] = dir_up.x;
        m_BillboardMatrix[5] = dir_up.y;
        m_BillboardMatrix[6] = dir_up.z;

        m_BillboardMatrix[8] = dir_z.x;
        m_BillboardMatrix[9] = dir_z.y;
        m_BillboardMatrix[10] = dir_z.z;

        m_BillboardMatrix[3] = m_BillboardMatrix[7] = m_BillboardMatrix[11] = m_BillboardMatrix[12] = m_BillboardMatrix[13] = m_BillboardMatrix[14] = 0.0f;
        m_BillboardMatrix[15] = 1.0f;
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);

        // read the projection matrix as float bits packed into ints
        int[] bits = new int[16];
		OpenGLRenderer.GL.glGetIntegerv(GL11.GL_PROJECTION_MATRIX_FLOAT_AS_INT_BITS_OES,bits,0); 
		for(int i=0;i<bits.length;i++){
			m_ProjectionMatrix[i]=Float.intBitsToFloat(bits[i]);
		}
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        Graphics3D.EnableFog();
    }

    public static void SetupMenuCamera(GL10 gl, int offsetY) {
    	System.out.println("OffsetY="+offsetY);
        OpenGLRenderer.GL.glViewport(0, offsetY, m_nViewDX, m_nViewDY-offsetY);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_PROJECTION);
        OpenGLRenderer.GL.glLoadIdentity();
        GLU.gluPerspective(OpenGLRenderer.GL, m_fFOV * 2.0f, (float) m_nViewDX / (float) (m_nViewDY - offsetY), m_fNearPlane, m_fFarPlane);
        GLU.gluLookAt(OpenGLRenderer.GL, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0, 1, 0);
        VectorF3 dir_z, dir_up, dir_x;

        dir_z = new VectorF3(CGCamera.m_fCameraX - CGCamera.m_fTargetX,
                CGCamera.m_fCameraY - CGCamera.m_fTargetY,
                CGCamera.m_fCameraZ - CGCamera.m_fTargetZ);
        VectorF3.VectorF3_Normalize(dir_z, dir_z);
        dir_up = new VectorF3(0, 1, 0);
        dir_x = new VectorF3();
        VectorF3.VectorF3_CrossProduct(dir_up, dir_z, dir_x);
        VectorF3.VectorF3_Normalize(dir_x, dir_x);
        VectorF3.VectorF3_CrossProduct(dir_z, dir_x, dir_up);
        VectorF3.VectorF3_Normalize(dir_up, dir_up);

        m_BillboardMatrix[0] = dir_x.x;
        m_BillboardMatrix[1] = dir_x.y;
        m_BillboardMatrix[2] = dir_x.z;

        m_BillboardMatrix[4] = dir_up.x;
        m_BillboardMatrix[5] = dir_up.y;
        m_BillboardMatrix[6] = dir_up.z;

        m_BillboardMatrix[8] = dir_z.x;
        m_BillboardMatrix[9] = dir_z.y;
        m_BillboardMatrix[10] = dir_z.z;

        m_BillboardMatrix[3] = m_BillboardMatrix[7] = m_BillboardMatrix[11] = m_BillboardMatrix[12] = m_BillboardMatrix[13] = m_BillboardMatrix[14] = 0.0f;
        m_BillboardMatrix[15] = 1.0f;
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);

        OpenGLRenderer.GL.glLoadIdentity();
        // read the projection matrix as float bits packed into ints
	    ByteBuffer mByteBuffer=ByteBuffer.allocateDirect(64);
	    mByteBuffer.order(ByteOrder.nativeOrder());
	    FloatBuffer mFloatBuffer=mByteBuffer.asFloatBuffer();
	    OpenGLRenderer.GL.glGetIntegerv(GL11.GL_PROJECTION_MATRIX_FLOAT_AS_INT_BITS_OES,mByteBuffer.asIntBuffer());
	        for (int i = 0; i < 16; i++) {
	            m_ProjectionMatrix[i] = mFloatBuffer.get(i);
	        }

    }

    public static void SetupBillboardMatrix() {
    }

    public static void World2Screen(float wx, float wy, float wz, float[] screen) {
        float[] modelview = new float[16];
        MatrixF44.IdentityMatrix(modelview);
        int[] view = new int[4];
        view[0] = m_nViewRectMinX;
        view[1] = m_nViewRectMinY;
        view[2] = m_nViewRectMaxX;
        view[3] = m_nViewRectMaxY;
        GLU.gluProject(wx, wy, wz, modelview, 0,
                m_ProjectionMatrix, 0, view, 0, screen, 0);
    }

    public static void SetCameraPos(float x, float y, float z) {
        m_fCameraX = x;
        m_fCameraY = y;
        m_fCameraZ = z;
    }

    public static void SetCameraPosX(float value) {
        m_fCameraX = value;
    }

    public static void SetCameraPosY(float value) {
        m_fCameraY = value;
    }

    public static void SetCameraPosZ(float value) {
        m_fCameraZ = value;
    }

    public static float GetCameraPosX() {
        return m_fCameraX;
    }

    public static float GetCameraPosY() {
        return m_fCameraY;
    }

    public static float GetCameraPosZ() {
        return m_fCameraZ;
    }

    public static void SetCameraTarget(float x, float y, float z) {
        m_fTargetX = x;
        m_fTargetY = y;
        m_fTargetZ = z;
    }

    public static void SetCameraTargetX(float value) {
        m_fTargetX = value;
    }

    public static void SetCameraTargetY(float value) {
        m_fTargetY = value;
    }

    public static void SetCameraTargetZ(float value) {
        m_fTargetZ = value;
    }

    public static float GetCameraTargetX() {
        return m_fTargetX;
    }

    public static float GetCameraTargetY() {
        return m_fTargetY;
    }

    public static float GetCameraTargetZ() {
        return m_fTargetZ;
    }

    public static void SetAspect(float value) {
        m_fAspect = value;
    }

    public static float GetAspect() {
        return m_fAspect;
    }

    public static void SetFOV(float value) {
        m_fFOV = value;
    }

    public static float GetFOV() {
        return m_fFOV;
    }

    public static void SetNearPlane(float value) {
        m_fNearPlane = value;
    }

    public static float GetNearPlane() {
        return m_fNearPlane;
    }

    public static void SetFarPlane(float value) {
        m_fFarPlane = value;
    }

    public static float GetFarPlane() {
        return m_fFarPlane;
    }
}
