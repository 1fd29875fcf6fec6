/*
 * Loads a mesh node from a binary stream: its sub-meshes with material values, vertices and face
 * indexes, then its animation matrices and child meshes. It draws the sub-meshes through OpenGL ES
 * vertex arrays. LoadObject reads every field in a fixed order and recurses into each child,
 * handing every node the same root. Each node registers on that root's alpha or normal list, and
 * the root later walks those lists and calls QuickRender on each entry. The texture setters
 * replace the first texture of every sub-mesh, either on this node alone or down the whole child
 * tree.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.system.OpenGLRenderer;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class CGMeshNode extends CGMesh {
    /**
     * Filled in stream order by LoadObject; each sub-mesh carries its own texture and buffers, and
     * QuickRender draws them in list order.
     */
    public Vector<CGSubMeshNode> m_arrSubMeshes = null;
    /**
     * Set by LoadObject to match the root list, alpha or normal, that this node was added to.
     */
    protected boolean m_bAlphaEnabled;


    /**
     * Totals over all sub-meshes, recomputed at the end of loading and reset to zero by Destroy.
     */
    protected int m_nVertexesCount;
    protected int m_nFacesCount;

    public CGMeshNode()
    {
        m_nMeshType = eType_Node;
        // New nodes start renderable and shadow-casting with full opacity; LoadObject later
        // replaces these flags with the value stored in the stream.
        m_dwFlags = EMesh_Render | EMesh_Shadow;
        m_arrSubMeshes = new Vector<CGSubMeshNode>();
        m_nVertexesCount = 0;
        m_nFacesCount = 0;
        m_fAlfa = 1.0f;
    }
    public int GetSubMeshesCount() {
        return m_arrSubMeshes.size();
    }
    public CGSubMeshNode GetSubMesh(int i) {
        return m_arrSubMeshes.elementAt(i);
    }
    public int GetVertexesCount() { return m_nVertexesCount; }
    public int GetFacesCount() { return m_nFacesCount; }
    /**
     * Sets the texture on every sub-mesh, then recurses through the child meshes so the whole
     * subtree shares it; a null child list counts as no children.
     */
    public void SetMainTexture(CGTexture pT)
    {
        CGSubMeshNode pSMP;
        int nSubIndex;
        int nS = m_arrSubMeshes.size();
        for(nSubIndex = 0; nSubIndex < nS; nSubIndex++)
        {
            pSMP = m_arrSubMeshes.elementAt(nSubIndex);
            pSMP.m_pTexture1 = pT;
        }

        CGMesh pM;
        nS = m_arrChildMeshes == null ? 0 : m_arrChildMeshes.size();
        for(int i = 0; i < nS; i++)
        {
            pM = m_arrChildMeshes.elementAt(i);
            pM.SetMainTexture(pT);
        }
    } //SetMainTexture

    /**
     * Does the same as SetMainTexture but stops at this node's own sub-meshes, leaving children
     * untouched.
     */
    public void SetMainTextureNoChild(CGTexture pT) {
        CGSubMeshNode pSMP;
        int nSubIndex;
        int nS = m_arrSubMeshes.size();
        for(nSubIndex = 0; nSubIndex < nS; nSubIndex++)
        {
            pSMP = m_arrSubMeshes.elementAt(nSubIndex);
            pSMP.m_pTexture1 = pT;
        }
    } //SetMainTextureNoChild


    /**
     * Draws each sub-mesh as plain triangles using positions and texture coordinates only, with
     * normals and per-vertex colours switched off. The node's current matrix replaces the
     * modelview matrix, so any transform the caller set there is discarded. Always returns 1.
     */
    public int QuickRender(boolean bTexture){
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        OpenGLRenderer.GL.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        OpenGLRenderer.GL.glDisableClientState(GL10.GL_COLOR_ARRAY);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        OpenGLRenderer.GL.glLoadMatrixf(m_CurrentMatrix, 0);
        // The client state and matrix are changed before this check, so an invisible node still
        // leaves them altered even though nothing is drawn.
        if ((m_dwFlags & CGMesh.eFlag_Unvisible) != 0) {
            return 1;
        }


        int nS = m_arrSubMeshes.size();
        for(int nSubIndex = 0; nSubIndex < nS; nSubIndex++) {
            CGSubMeshNode pSMP = m_arrSubMeshes.elementAt(nSubIndex);
            // With bTexture false the last bound texture stays active; with true, every sub-mesh
            // must have a non-null first texture.
            if (bTexture) pSMP.m_pTexture1.Activate();
            // Colour stays white and alpha comes from m_fAlfa, which the constructor sets to 1.0.
            OpenGLRenderer.GL.glColor4f(1,1,1,m_fAlfa);
            OpenGLRenderer.GL.glVertexPointer(3, GL11.GL_FLOAT, 0, pSMP.m_fVertexBuffer);
            OpenGLRenderer.GL.glTexCoordPointer(2, GL11.GL_FLOAT, 0, pSMP.m_fTexCoordBuffer);
            // No index array is passed, so vertices are taken in order, three per face: a sub-mesh
            // with 10 faces draws 30 vertices, and its buffers must hold at least that many.
            OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLES, 0, 3 * pSMP.m_iFaceNr);
        } //for
        return 1;
    } //QuickRender


    /**
     * Runs the base cleanup first, then empties the sub-mesh list and zeroes the totals.
     */
    public void Destroy() {
        super.Destroy();
        m_arrSubMeshes.removeAllElements();
        m_nVertexesCount = 0;
        m_nFacesCount = 0;
    } //Destroy

    /**
     * Reads this node and then, recursively, all of its children. The stream has no markers, so
     * its layout must match this read order exactly; a short stream ends in an IOException.
     * Returns 1 when loading completes.
     */
    public int LoadObject(DataInputStream dis, CGMesh pParent, CGMesh pRootParent) throws IOException {
        int nL;
        int i;
        byte[] szMesh = new byte[6];
        char szName[];
        char szN[];

        m_dwFlags |= (CGMesh.EMesh_Render | CGMesh.EMesh_Shadow);

        m_pParentMesh = pParent;
        // The root is taken from pRootParent, so that mesh must already have its root set before
        // this call; CGMeshRoot.CreateFromBinary does this for the top mesh.
        this.SetMeshRoot(pRootParent.GetMeshRoot());

        // Five header bytes are consumed only to advance the stream; the array is not read
        // afterwards.
        szMesh[0] = dis.readByte();
        szMesh[1] = dis.readByte();
        szMesh[2] = dis.readByte();
        szMesh[3] = dis.readByte();
        szMesh[4] = dis.readByte();
        szMesh[5] = '\0';

        // Each name byte is widened to one char with no charset decoding; a length of zero gives
        // an empty name.
        nL = CGDIS.readInt(dis);
        szName = new char[nL];

        for(i = 0; i < nL; i++)
        {
            char ch = (char)dis.readByte();
            szName[i] = ch;
        }

        m_szName = new String(szName);
        boolean bAlpha = false;
        // Names in this fixed list, compared ignoring case, mark the node for blending.
        if ((m_szName.compareToIgnoreCase("AA_TREE_1") == 0) ||
                (m_szName.compareToIgnoreCase("AA_TREE_2") == 0) ||
                (m_szName.compareToIgnoreCase("AA_TREE_3") == 0) ||
                (m_szName.compareToIgnoreCase("AA_TREES") == 0) ||
                (m_szName.compareToIgnoreCase("AA_FANS_1") == 0) ||
                (m_szName.compareToIgnoreCase("AA_FANS_2") == 0) ||
                (m_szName.compareToIgnoreCase("AA_PALMTREE_1") == 0) ||
                (m_szName.compareToIgnoreCase("AA_PALMTREE_2") == 0))
        {
            bAlpha = true;
        }

        // Requiring more than eight characters ensures that indexes 3 to 6 exist; a name whose
        // bytes at those positions equal the four listed values is also marked for blending.
        if (m_szName.length() > 8)
        {
            if ((((int)m_szName.getBytes()[3] == 0x41)) &&
                    (((int)m_szName.getBytes()[4] == 0x4C)) &&
                    (((int)m_szName.getBytes()[5] == 0x46)) &&
                    (((int)m_szName.getBytes()[6] == 0x41)))
            {
                bAlpha = true;
            }
        } //if

        // Registration happens before the children are read, so each parent lands on its root list
        // ahead of its descendants and the root draws them in that pre-order.
        if (bAlpha)
        {
            pRootParent.GetMeshRoot().AddToAlpha(this);
            m_bAlphaEnabled = true;
        }
        else
        {
            pRootParent.GetMeshRoot().AddToNormal(this);
            m_bAlphaEnabled = false;
        }

        // Overwrites every flag set earlier in this method, including render and shadow, with the
        // stored value.
        m_dwFlags = CGDIS.readInt(dis);

        // Sixteen floats form the initial 4x4 matrix, taken in stream order.
        m_InitMatrix = new float[16];
        for(i = 0; i < 16; i++)
        {
            m_InitMatrix[i] = CGDIS.readFloat(dis);

        } //for

        // A count of zero or less skips the whole block and leaves the node without sub-meshes.
        int nSubMeshesSize = CGDIS.readInt(dis);

        if (nSubMeshesSize > 0)
        {
            for (int r = 0; r < nSubMeshesSize; r++)
            {
                CGSubMeshNode pSM = new CGSubMeshNode();

                m_arrSubMeshes.addElement(pSM);

                // The first string of each sub-mesh is read and discarded.
                nL = CGDIS.readInt(dis);
                szN = new char[nL];

                for(i = 0; i < nL; i++)
                {
                    char ch = (char)dis.readByte();
                    szN[i] = ch;
                }
                // The second string holds the texture name.
                nL = CGDIS.readInt(dis);
                szN = new char[nL];

                for(i = 0; i < nL; i++)
                {
                    char ch = (char)dis.readByte();
                    szN[i] = ch;

                }
                // Overwrites the last three characters, so any three-letter extension loads as
                // png: wall.tga becomes wall.png. A name shorter than three characters throws an
                // index exception.
                szN[nL - 3] = 'p';
                szN[nL - 2] = 'n';
                szN[nL - 1] = 'g';
                String szTN = new String(szN);
                String szTN2 = szTN;
                // The interned name goes to the texture manager, and the texture it returns
                // becomes this sub-mesh's first texture.
                pSM.m_pTexture1 = TextureManager.CreateFilteredTexture3D(szTN2.intern());

                // Three more strings follow; each is read into a zero-terminated buffer and then
                // dropped.
                nL = CGDIS.readInt(dis);
                szN = new char[nL + 1];

                for(i = 0; i < nL; i++)
                {
                    char ch = (char)dis.readByte();
                    szN[i] = ch;
                }
                szN[nL] = 0;


                nL = CGDIS.readInt(dis);
                szN = new char[nL + 1];

                for(i = 0; i < nL; i++)
                {
                    char ch = (char)dis.readByte();
                    szN[i] = ch;
                }
                szN[nL] = 0;

                nL = CGDIS.readInt(dis);
                szN = new char[nL + 1];

                for(i = 0; i < nL; i++)
                {
                    char ch = (char)dis.readByte();
                    szN[i] = ch;
                }
                szN[nL] = 0;



                // Eight material floats come in fixed order: bump, glossy, specular scale and
                // exponent, light scale, then specular red, green and blue.
                pSM.m_fBumpScale = CGDIS.readFloat(dis);
                pSM.m_fGlossyScale = CGDIS.readFloat(dis);
                pSM.m_fSpecularScale = CGDIS.readFloat(dis);
                pSM.m_fSpecularExpon = CGDIS.readFloat(dis);
                pSM.m_fLightScale = CGDIS.readFloat(dis);
                pSM.m_fSpecularColorR = CGDIS.readFloat(dis);
                pSM.m_fSpecularColorG = CGDIS.readFloat(dis);
                pSM.m_fSpecularColorB = CGDIS.readFloat(dis);

                // A length-prefixed block of bytes that is read and skipped.
                int nS = CGDIS.readInt(dis);
                for(int j = 0; j < nS; j++)
                {
                    dis.readByte();
                } //for


                // Each vertex takes 16 floats: a position, a normal, two texture coordinate pairs
                // and two groups of four index/weight values.
                pSM.m_iVertNr = CGDIS.readInt(dis);

                pSM.m_arrVert = new CUSTOMVERTEX[pSM.m_iVertNr];

                for(i = 0; i < pSM.m_iVertNr; i++)
                {
                    pSM.m_arrVert[i] = new CUSTOMVERTEX();
                    pSM.m_arrVert[i].position[0] = CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].position[1] =CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].position[2] = CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].normal[0] = CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].normal[1] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].normal[2] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].tu = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].tv = CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].tu2 = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].tv2 = CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].index_weight_12[0] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].index_weight_12[1] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].index_weight_12[2] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].index_weight_12[3] = CGDIS.readFloat(dis);

                    pSM.m_arrVert[i].index_weight_34[0] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].index_weight_34[1] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].index_weight_34[2] = CGDIS.readFloat(dis);
                    pSM.m_arrVert[i].index_weight_34[3] = CGDIS.readFloat(dis);
                } //for
                // Indexes are stored as ints, three per face, and narrowed to short, which keeps
                // only the low 16 bits: 40000 becomes -25536, so indexes are usable only up to
                // 32767.
                pSM.m_iFaceNr = CGDIS.readInt(dis);
                pSM.m_pIndexes = new short[pSM.m_iFaceNr * 3];
                for(i = 0; i < pSM.m_iFaceNr*3; i++) {
                    int nIndex = CGDIS.readInt(dis);
                    pSM.m_pIndexes[i] = (short) nIndex;
                }
                // Called only once both the vertex and index arrays of this sub-mesh are complete.
                pSM.CreateBuffers(5000);
            } //for  / nSubMeshesSize
        } //if / nSubMeshesSize > 0

        // Totals start from zero and add up every sub-mesh: two sub-meshes with 100 and 50
        // vertices give 150.
        m_nVertexesCount = 0;
        m_nFacesCount = 0;
        int nS = m_arrSubMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_nVertexesCount += m_arrSubMeshes.elementAt(i).m_iVertNr;
            m_nFacesCount += m_arrSubMeshes.elementAt(i).m_iFaceNr;
        }

        // Each animation frame is one 16-float matrix; with a count of zero the animation list is
        // not created here.
        int nAnimSize = CGDIS.readInt(dis);
        if (nAnimSize > 0)
        {
            m_arrAnimation = new Vector<SAnimation>();
            for(i = 0; i < nAnimSize; i++)
            {
                SAnimation sA = new SAnimation();
                for(int j = 0; j < 16; j++)
                {
                    sA.matrix[j] = CGDIS.readFloat(dis);
                } //for
                m_arrAnimation.addElement(sA);
            } //for
        } //if

        // Children load depth-first with this node as parent and the same root parent, so every
        // descendant registers on one CGMeshRoot.
        int nChildMeshesSize = CGDIS.readInt(dis);


        if (nChildMeshesSize > 0)
        {
            m_arrChildMeshes = new Vector<CGMesh>();
            for(i = 0; i < nChildMeshesSize; i++)
            {
                CGMesh pM = null;
                int nType = CGDIS.readInt(dis);
                // The stream must give a node or slot type here; any other value leaves pM null
                // when LoadObject is called on it.
                if (nType == eType_Node)
                {
                    pM = new CGMeshNode();
                }
                else if (nType == eType_Slot)
                {
                    pM = new CGMeshSlot();
                } //else
                pM.LoadObject(dis, this, pRootParent);
                m_arrChildMeshes.addElement(pM);
            }//for i
            return 1;
        }
        else
            return 1;
    } //LoadObject

}
