/*
 * Places an animated 3D mesh in the scene and draws it. Position, Y rotation and scale build a 4x4
 * model matrix unless SetMatrix has pinned one, and each render copies that matrix into the mesh
 * root before drawing at the current frame. Step advances the frame through one of 32 animation
 * slots, each with a start frame, a stop frame and a flag that says whether to stop, loop or chain
 * to another slot. CreateObject maps a file name to a path, loads the mesh through CGMeshManager
 * and wraps it in a new object.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGTexture;

public class CGObject
{
    /**
     * Holds the matrix pinned by SetMatrix while m_bMatrix is true; otherwise Render, RenderAlpha
     * and RenderOneTexture rebuild it from position, angle and scale on every call.
     */
    public float[] m_GlobalMatrix = new float[16];
    protected boolean m_bMatrix = false;
    protected AnimParams[] m_AnimParams = null;

    protected float m_fPositionX = 0.0f;
    protected float m_fPositionY = 0.0f;
    protected float m_fPositionZ = 0.0f;
    protected float m_fAngleAxisX = 0.0f;
    protected float m_fAngleAxisY = 0.0f;
    protected float m_fAngleAxisZ = 0.0f;
    protected float m_fScaleZ = 1.0f;
    protected float m_fScaleY = 1.0f;
    protected float m_fScaleX = 1.0f;

    protected CGMeshRoot m_pMesh;

    protected int m_nCurAnimType;
    protected float m_fCurAnimFrame;
    protected CGTexture m_pMainTexture;

    public CGObject()
    {
        // There are 32 slots, indexed by animation type; a type outside 0 to 31 throws
        // ArrayIndexOutOfBoundsException in every method that indexes this array.
        m_AnimParams = new AnimParams[32];
        m_pMesh = null;
        for (int i = 0; i < 32; i++)
        {
            m_AnimParams[i] = new AnimParams();
            m_AnimParams[i].m_nStartFrame = 0;
            m_AnimParams[i].m_nStopFrame = 0;
            m_AnimParams[i].m_nFlag = 0;
        }
        m_nCurAnimType = 0;
        m_fCurAnimFrame = 0.0f;
        m_pMainTexture = null;
    }

    //=========================================================================
    public void SetPositionX(float fX)
    {
        m_fPositionX = fX;
    }

    //=========================================================================
    public void SetPositionY(float fY)
    {
        m_fPositionY = fY;
    }

    //=========================================================================
    public void SetPositionZ(float fZ)
    {
        m_fPositionZ = fZ;
    }

    //=========================================================================
    public void SetPosition(float fX, float fY, float fZ)
    {
        m_fPositionX = fX;
        m_fPositionY = fY;
        m_fPositionZ = fZ;
    }

    //=========================================================================
    public float GetPositionX()
    {
        return m_fPositionX;
    }

    //=========================================================================
    public float GetPositionY()
    {
        return m_fPositionY;
    }

    //=========================================================================
    public float GetPositionZ()
    {
        return m_fPositionZ;
    }

    //=========================================================================
    public void SetAngleAxisX(float fAngle)
    {
        m_fAngleAxisX = fAngle;
    }

    //=========================================================================
    public void SetAngleAxisY(float fAngle)
    {
        m_fAngleAxisY = fAngle;
    }

    //=========================================================================
    public void SetAngleAxisZ(float fAngle)
    {
        m_fAngleAxisZ = fAngle;
    }

    //=========================================================================
    public float GetAngleAxisX()
    {
        return m_fAngleAxisX;
    }

    //=========================================================================
    public float GetAngleAxisY()
    {
        return m_fAngleAxisY;
    }

    //=========================================================================
    public float GetAngleAxisZ()
    {
        return m_fAngleAxisZ;
    }

    //=========================================================================
    public void SetScale(float fScale)
    {
        m_fScaleX = fScale;
        m_fScaleY = fScale;
        m_fScaleZ = fScale;
    }

    //=========================================================================
    public void SetScale(float x, float y, float z)
    {
        m_fScaleX = x;
        m_fScaleY = y;
        m_fScaleZ = z;
    }

    //=========================================================================
    public void SetScaleX(float fScale)
    {
        m_fScaleX = fScale;
    }

    //=========================================================================
    public void SetScaleY(float fScale)
    {
        m_fScaleY = fScale;
    }

    //=========================================================================
    public void SetScaleZ(float fScale)
    {
        m_fScaleZ = fScale;
    }

    //=========================================================================
    public float GetScaleX()
    {
        return m_fScaleX;
    }

    //=========================================================================
    public float GetScaleY()
    {
        return m_fScaleY;
    }

    //=========================================================================
    public float GetScaleZ()
    {
        return m_fScaleZ;
    }

    //=========================================================================
    public void SetMatrix(float[] fMatrix)
    {
        // A non-null matrix is written into m_GlobalMatrix and pins it, so renders stop rebuilding
        // it; passing null makes renders build it from the setters again.
        if (fMatrix != null)
        {
            MatrixF44.CopyMatrix(fMatrix, m_GlobalMatrix);
            m_bMatrix = true;
        }
        else
        {
            m_bMatrix = false;
        }
    }

    //=========================================================================
    public void SetupMatrix(float[] fMatrix)
    {
        MatrixF44 m = new MatrixF44();
        // Only the Y angle is used; degrees become radians with 3.1415 for pi, so 90 degrees gives
        // 1.57075.
        MatrixF44.MatrixF44_RotY(m, m_fAngleAxisY * 3.1415f / 180.0f);

        MatrixF44 sm = new MatrixF44();
        MatrixF44.MatrixF44_Scale(sm, m_fScaleX, m_fScaleY, m_fScaleZ);

        // Rotation and scale are combined, and the product is written back into m.
        MatrixF44.MatrixF44_Multiply(m, sm, m);

        MatrixF44.CopyMatrix(m.m, fMatrix);
        // In the column-major layout that OpenGL loads, elements 12 to 14 hold the translation, so
        // position overwrites them after the rotation and scale are copied.
        fMatrix[12] = m_fPositionX;
        fMatrix[13] = m_fPositionY;
        fMatrix[14] = m_fPositionZ;
    }

    //=========================================================================
    public void Step()
    {
        // Each call moves the animation forward by exactly one frame.
        ActualizeAnimFrame();
    }

    //=========================================================================
    public void Render()
    {
        // Rebuilding on each call means changes made through the position, angle or scale setters
        // show up on the next draw.
        if (!m_bMatrix)
            SetupMatrix(m_GlobalMatrix);

        if (m_pMesh != null)
        {
            // The mesh root draws with the object's matrix; the float frame is cut to an int, so
            // 12.0 draws frame 12.
            MatrixF44.CopyMatrix(m_GlobalMatrix, m_pMesh.m_GlobalMatrix);
            m_pMesh.Render((int) m_fCurAnimFrame);
        }
    }

    //=========================================================================
    public void RenderAlpha()
    {
        if (!m_bMatrix)
            SetupMatrix(m_GlobalMatrix);

        if (m_pMesh != null)
        {
            MatrixF44.CopyMatrix(m_GlobalMatrix, m_pMesh.m_GlobalMatrix);
            m_pMesh.RenderAlpha((int) m_fCurAnimFrame);
        }
    }

    //=========================================================================
    public void RenderOneTexture()
    {
        // The main texture, when set, is bound before the mesh is drawn through RenderNoTexture.
        if (m_pMainTexture != null)
            m_pMainTexture.Activate();

        // This is the same array as m_GlobalMatrix, so an unpinned rebuild overwrites the object's
        // stored matrix here too.
        float[] globalMatrix = m_GlobalMatrix;

        if (!m_bMatrix)
            SetupMatrix(globalMatrix);

        if (m_pMesh != null)
        {
            MatrixF44.CopyMatrix(globalMatrix, m_pMesh.m_GlobalMatrix);
            m_pMesh.RenderNoTexture((int) m_fCurAnimFrame);
        }
    }

    //=========================================================================
    public void SetMesh(CGMeshRoot pM)
    {
        m_pMesh = pM;
    }

    //=========================================================================
    public CGMeshRoot GetMesh()
    {
        return m_pMesh;
    }

    //=========================================================================
    public void SetAnimParams(int nType, int nStart, int nStop, int nFlag)
    {
        // nFlag 0 stops at the stop frame and 1 loops back to the start; any other value is the
        // slot to switch to, as applied by ActualizeAnimFrame.
        m_AnimParams[nType].m_nStartFrame = nStart;
        m_AnimParams[nType].m_nStopFrame = nStop;
        m_AnimParams[nType].m_nFlag = nFlag;
    }

    //=========================================================================
    public int GetFirstAnimFrame(int nType)
    {
        return m_AnimParams[nType].m_nStartFrame;
    }

    //=========================================================================
    public int GetLastAnimFrame(int nType)
    {
        return m_AnimParams[nType].m_nStopFrame;
    }

    //=========================================================================
    public void SetAnimType(int nType)
    {
        m_nCurAnimType = nType;
        // Switching type always restarts at that slot's start frame.
        m_fCurAnimFrame = m_AnimParams[m_nCurAnimType].m_nStartFrame;
    }

    //=========================================================================
    public int GetAnimType()
    {
        return m_nCurAnimType;
    }

    //=========================================================================
    public void SetCurrentFrame(float fFrame)
    {
        m_fCurAnimFrame = fFrame;
    }

    //=========================================================================
    public float GetAnimFrame()
    {
        return m_fCurAnimFrame;
    }

    //=========================================================================
    public void SetAnimFrame(float fFrame)
    {
        m_fCurAnimFrame = fFrame;
    }

    //=========================================================================
    public void ActualizeAnimFrame()
    {
        // Type 0 means no animation, and the frame is held at 0.
        if (m_nCurAnimType > 0)
        {
            m_fCurAnimFrame += 1.0f;
            // Example: start 10, stop 20. The frame goes from 20 to 21, which exceeds 20. Flag 0
            // sets it back to 20, flag 1 sets it to 10, and flag 5 switches to slot 5 at its start
            // frame.
            if (m_fCurAnimFrame > m_AnimParams[m_nCurAnimType].m_nStopFrame)
            {
                if (m_AnimParams[m_nCurAnimType].m_nFlag == 0) // stop
                    m_fCurAnimFrame = m_AnimParams[m_nCurAnimType].m_nStopFrame;
                else if (m_AnimParams[m_nCurAnimType].m_nFlag == 1) // repeate
                    m_fCurAnimFrame = m_AnimParams[m_nCurAnimType].m_nStartFrame;
                else  // goto next anim
                {
                    // The flag value is used directly as the next slot index, so it must lie
                    // between 0 and 31.
                    m_nCurAnimType = m_AnimParams[m_nCurAnimType].m_nFlag;
                    m_fCurAnimFrame = m_AnimParams[m_nCurAnimType].m_nStartFrame;
                }
            }
        }
        else
            m_fCurAnimFrame = 0.0f;
    }

    //=========================================================================
    public boolean IsLastAnimFrame()
    {
        // With a stop flag this stays true once the stop frame is reached; with a looping flag it
        // is true only on the step where the frame equals the stop frame.
        return m_fCurAnimFrame >= m_AnimParams[m_nCurAnimType].m_nStopFrame;
    }

    //=========================================================================
    public void SetMainTexture(CGTexture pT)
    {
        m_pMainTexture = pT;
    }

    //=========================================================================
    public void SetPosition()
    {
        // A fresh array is used, so when no matrix is pinned m_GlobalMatrix itself is left
        // unchanged, unlike the render methods.
        float[] globalMatrix = new float[16];
        if (!m_bMatrix)
            SetupMatrix(globalMatrix);
        else
            MatrixF44.CopyMatrix(m_GlobalMatrix, globalMatrix);

        if (m_pMesh != null)
        {
            MatrixF44.CopyMatrix(globalMatrix, m_pMesh.m_GlobalMatrix);
            // The matrix is handed to the mesh root, and its main mesh is asked to position itself
            // for the current integer frame; no draw call is made here.
            m_pMesh.GetMainMesh().SetPosition((int) m_fCurAnimFrame);
        }
    }

    //=========================================================================
    public static CGObject CreateObject(String filename)
    {
        // Example: for the name cars, then two backslash characters, then red, nIndex is 4 and the
        // result is G/cars/red. With no backslash, or one at index 0, the path is G/ followed by
        // the whole name.
        int nIndex = filename.indexOf("\\");
        String newString = null;
        if (nIndex > 0)
            newString = new String("G/" + filename.substring(0, nIndex) + "/" + filename.substring(nIndex + 2));
        else
            newString = new String("G/" + filename);

        CGMeshRoot pMR = CGMeshManager.CreateMesh(newString);
        CGObject object;
        // If the mesh cannot be created, the method returns null instead of an object, so callers
        // must check the result.
        if (pMR != null)
        {
            object = new CGObject();
            object.SetMesh(pMR);
        }
        else
            object = null;

        return object;
    }
}
