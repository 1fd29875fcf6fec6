/*
 * Reads one slot mesh and, recursively, its whole subtree from a binary stream into the inherited
 * mesh fields. LoadObject reads in a fixed order: a 5-byte tag, a length-prefixed name, flags, a
 * 16-float initial matrix, a count of 16-float animation matrices, then a count of children, each
 * with an int type code. Every child is linked to this slot as parent and to the same root, so the
 * stream must hold these sections exactly in this sequence.
 */
package calsalio.graphic3d;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class CGMeshSlot extends CGMesh
{
    public CGMeshSlot()
    {
        // Type code 3 marks a slot; LoadObject uses the same code to pick CGMeshSlot for a child.
        m_nMeshType = 3;
    }

    public void Destroy()
    {
        super.Destroy();
    }

    public int LoadObject(DataInputStream dis, CGMesh pParent, CGMesh pRootParent) throws IOException
    {
        m_pParentMesh = pParent;
        SetMeshRoot(pRootParent.GetMeshRoot());

        // The five tag bytes are consumed so the reader moves on to the name.
        byte[] szTag = {dis.readByte(), dis.readByte(), dis.readByte(), dis.readByte(), dis.readByte(), 0};

        // LoadMetadata
        int nL = CGDIS.readInt(dis);
        char[] szName = new char[nL];
        for (int i = 0; i < nL; i++)
        {
            // Each byte of the name becomes one char, so a length of 4 consumes exactly 4 bytes.
            char b = (char) dis.readByte();
            szName[i] = b;
        }
        m_szName = new String(szName);
        m_dwFlags = CGDIS.readInt(dis);

        // load init matrix
        m_InitMatrix = new float[16];
        for (int i = 0; i < 16; i++)
        {
            m_InitMatrix[i] = CGDIS.readFloat(dis);
        }

        // load animation
        int nAnimSize = CGDIS.readInt(dis);
        // With a count of 0 or less no vector is created and m_arrAnimation stays as it was; each
        // frame adds one full 16-float matrix.
        if (nAnimSize > 0)
        {
            m_arrAnimation = new Vector<SAnimation>();
            for (int i = 0; i < nAnimSize; i++)
            {
                SAnimation sA = new SAnimation();
                for (int j = 0; j < 16; j++)
                {
                    sA.matrix[j] = CGDIS.readFloat(dis);
                }
                m_arrAnimation.addElement(sA);
            }
        }

        // load child meshes
        int nChildMeshesSize = CGDIS.readInt(dis);
        if (nChildMeshesSize > 0)
        {
            m_arrChildMeshes = new Vector<CGMesh>();

            for (int i = 0; i < nChildMeshesSize; i++)
            {
                CGMesh pM = null;
                // Type code 1 builds a CGMeshNode and 3 a CGMeshSlot; both load from the same
                // stream position.
                int nType = CGDIS.readInt(dis);
                if (nType == 1)
                    pM = new CGMeshNode();
                else if (nType == 3)
                    pM = new CGMeshSlot();

                // The child is given this slot as parent but the original root, so the whole tree
                // shares one mesh root.
                pM.LoadObject(dis, this, pRootParent);
                m_arrChildMeshes.addElement(pM);
            }
        }
        // Returns 1 whenever the stream could be read.
        return 1;
    }
}
