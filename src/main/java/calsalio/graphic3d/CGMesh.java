/*
 * Base node of a mesh tree. Each node holds a flag bitmask, a 4x4 matrix stored as 16 floats,
 * optional child nodes and an optional list of per-frame animation matrices. Recursive methods
 * walk the child vector to spread flags, find a node by name, count frames, pass a texture down
 * and tear the tree down. SetPosition builds each node's current matrix from its own frame matrix
 * (or its initial matrix) and the parent's current matrix, or the root's global matrix at the top.
 * The recursion updates a parent before its children. LoadObject, QuickRender and
 * SetMainTextureNoChild do nothing at this level.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGTexture;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class CGMesh {
    /**
     * Stays null until assigned elsewhere; SetPosition copies it when the node has no animation
     * frames, so it must be set before that call.
     */
    public float[] m_InitMatrix = null;
    /**
     * Written by SetPosition; children read it as their parent transform.
     */
    public float[] m_CurrentMatrix = null;
    public Vector<CGMesh> m_arrChildMeshes = null;
    public Vector<SAnimation> m_arrAnimation = null;

    //////////////
    //Constants //
    //////////////
    //types of Meshes
    public static final int eType_Node   = 1; // correct node
    public static final int eType_Joint  = 2; // correct joint
    public static final int eType_Slot   = 3; // correct slot
    public static final int eType_Camera = 4; // correct camera

    //flags
    public static final int EMesh_Render    = 1;
    public static final int EMesh_Shadow    = 2;
    public static final int EMesh_Billboard = 4;
    public static final int EMesh_Skin      = 8;
    /**
     * Bit 12 (4096) sits apart from the render bits, so SetVisible can toggle it without touching
     * them.
     */
    public static final int eFlag_Unvisible = 4096;

    public static float SCALE_SIZE = 1.0f;

    protected int m_nMeshType;
    protected String m_szName;
    protected int m_dwFlags;
    protected float m_fAlfa = 1.0f;

    void SetName(String szName) { m_szName = szName; }
    String GetName() { return m_szName; }
    public int GetType() { return m_nMeshType; }
    protected CGMeshRoot  m_pMeshRoot;
    protected CGMesh m_pParentMesh;

    public void SetVisible(boolean bVis) {
        if (bVis) ClearFlags(eFlag_Unvisible);
        else SetFlags(eFlag_Unvisible);
    }

    public void SetFlags(int nF)   {
        m_dwFlags = m_dwFlags | (nF);
    }

    public void ClearFlags(int nF) {
        m_dwFlags = m_dwFlags & (~nF);
    }

    /**
     * Sets the bits on this node and then on every descendant; for example,
     * SetFlagsChild(EMesh_Shadow) on a node with flags 1 leaves it at 3.
     */
    public void SetFlagsChild(int nF) {
        m_dwFlags = m_dwFlags | (nF);
        int nS = m_arrChildMeshes == null ? 0 : m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++) {
            m_arrChildMeshes.elementAt(i).SetFlagsChild(nF);
        }
    }

    public void ClearFlagsChild(int nF){
        m_dwFlags = m_dwFlags & (~nF);
        int nS = m_arrChildMeshes == null ? 0 : m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++) {
            m_arrChildMeshes.elementAt(i).ClearFlagsChild(nF);
        }
    }

    public int GetFlags() { return m_dwFlags; }
    public void SetAlfa(float fA) { m_fAlfa = fA; }
    public CGMesh()
    {
        m_CurrentMatrix = new float[16];
    }
    public CGMeshRoot GetMeshRoot() { return m_pMeshRoot; }
    public void SetMeshRoot(CGMeshRoot pP) { m_pMeshRoot = pP; }
    public CGMesh GetParent() { return m_pParentMesh; }
    public void SetParent(CGMesh pP) { m_pParentMesh = pP;}

    /**
     * Depth-first search that checks this node before its children and earlier children before
     * later ones; nLength is passed down but never read. Interned strings make equal text compare
     * equal by reference; a null name on either side throws NullPointerException.
     */
    public CGMesh FindInsideByName(String strName, int nLength) {
        CGMesh pM = this;
        if (m_szName.intern() == strName.intern()) return pM;
        if (m_arrChildMeshes == null) return null;

        int nS = m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++) {
            CGMesh  pMesh = m_arrChildMeshes.elementAt(i);
            pM = pMesh.FindInsideByName(strName, nLength);
            if (pM != null) return pM;
        }
        return null;
    }

    public int GetMyAnimationSize() {
        return m_arrAnimation == null ? 0 : m_arrAnimation.size();
    }


    /**
     * Largest frame count anywhere in the subtree; for example, 10 own frames with children
     * holding 4 and 12 gives 12.
     */
    public int GetAnimationSize() {
        int nAnimSize = 0;
        int nS = m_arrChildMeshes == null ? 0 : m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++) {
            int nA = m_arrChildMeshes.elementAt(i).GetAnimationSize();
            if (nA > nAnimSize) nAnimSize = nA;
        }
        return Math.max(this.GetMyAnimationSize(), nAnimSize);
    } //GetAnimationSize

    /**
     * Only forwards to the children; this base node stores no texture itself.
     */
    public void SetMainTexture(CGTexture pT){
        int nS = m_arrChildMeshes == null ? 0 : m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++) {
            m_arrChildMeshes.elementAt(i).SetMainTexture(pT);
        }
    } //SetMainTexture

    public void SetMainTextureNoChild(CGTexture pT){

    } //SetMainTextureNoChild

    /**
     * Children are destroyed first, then both vectors are emptied and the links cleared.
     */
    public void Destroy() {
        int nS = m_arrChildMeshes == null ? 0 : m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++) {
            m_arrChildMeshes.elementAt(i).Destroy();
        }
        if (m_arrChildMeshes != null) m_arrChildMeshes.removeAllElements();
        if (m_arrAnimation != null) m_arrAnimation.removeAllElements();
        m_pParentMesh = null;
        m_pMeshRoot = null;
    }

    public int LoadObject(DataInputStream dis, CGMesh pParent, CGMesh pRootParent) throws IOException { return 0; }
    public int QuickRender(boolean bTexture) { return 0; }

    public int SetPosition(int  iFrameNr)
    {
        int nA = iFrameNr;
        // Clamps the frame to this node's last frame; for example, with 3 frames, frame 7 uses
        // index 2. With no frames nA becomes -1, and the initial matrix is used, as it also is for
        // a negative frame.
        if (nA>= this.GetMyAnimationSize())
            nA = this.GetMyAnimationSize() - 1;


        float[] currMatrix = new float[16];
        if (nA >= 0)
        {
            MatrixF44.CopyMatrix(m_arrAnimation.elementAt(nA).matrix, currMatrix);
        }
        else
        {
            MatrixF44.CopyMatrix(m_InitMatrix, currMatrix);
        }

        if (m_pParentMesh != null)
        {
            // The parent's m_CurrentMatrix must already hold this frame's result, which the
            // top-down recursion ensures.
            MatrixF44.MultiplyMatrixes(currMatrix, m_pParentMesh.m_CurrentMatrix, m_CurrentMatrix);
        }
        else
        {
            // A node without a parent uses the root's global matrix, so m_pMeshRoot must be set or
            // this throws.
            MatrixF44.MultiplyMatrixes(currMatrix, m_pMeshRoot.m_GlobalMatrix, m_CurrentMatrix);
        }


        if (m_arrChildMeshes != null)
        {
            int nS = m_arrChildMeshes.size();
            for(int i = 0; i < nS; i++)
            {
                // Children get the unclamped frame number so each clamps against its own track
                // length.
                m_arrChildMeshes.elementAt(i).SetPosition(iFrameNr);
            }//for
        } //if
        else
            return 1;
        return 1;
    } //SetPosition




    /**
     * Non-static inner class, so each instance needs an enclosing CGMesh; matrix holds one frame's
     * 4x4 transform.
     */
    public class SAnimation{
        float[] matrix = null;
        public SAnimation(){
            matrix = new float[16];
        }
    }

}
