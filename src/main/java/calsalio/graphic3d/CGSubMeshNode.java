/*
 * Expands one indexed triangle list into flat, non-indexed per-vertex arrays of positions, normals
 * and texture coordinates, ready for glDrawArrays. CreateBuffers reads m_pIndexes and m_arrVert,
 * which must be filled first, copies three vertices per face, and stores each array in a direct
 * native-order FloatBuffer. Afterwards the source vertex and index arrays are released, so the
 * public buffers are the only copy of the geometry.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGTexture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class CGSubMeshNode
{
   public ShortBuffer m_fIndexesBuffer;
   public int m_iFaceNr = 0;
   public int m_iVertNr = 0;
   public short[] m_pIndexes = null;
   CGTexture m_pTexture1 = null;

   protected float m_fSpecularColorR = 1.0f;
   protected float m_fSpecularColorG = 1.0f;
   protected float m_fSpecularColorB = 1.0f;
   protected float m_fSpecularScale = 0.0f;
   protected float m_fSpecularExpon = 0.0f;
   protected float m_fLightScale = 0.0f;
   protected float m_fBumpScale = 0.0f;
   protected float m_fGlossyScale = 0.0f;

   public FloatBuffer m_fVertexBuffer = null;
   public FloatBuffer m_fNormalBuffer = null;
   public FloatBuffer m_fTexCoordBuffer = null;

   public CUSTOMVERTEX[] m_arrVert = null;

  ///////////////////////////////////////////////////////
  public void CreateBuffers(int nMaxFaces)
  {
    // A limit of 0 returns at once, leaving all buffers null and the source arrays intact.
    if(nMaxFaces == 0)
      return;

    // The face count is clamped; with 500 faces and a limit of 300, only the first 300 triangles
    // (900 indices) are kept, and m_iFaceNr stays at 300.
    if(m_iFaceNr > nMaxFaces)
      m_iFaceNr = nMaxFaces;

    // Each face takes 9 floats for positions and normals and 6 for UVs, so 300 faces give 2700,
    // 2700 and 1800 floats.
    float[] VertexBuffer = new float[m_iFaceNr * 3 * 3];
    float[] NormalBuffer = new float[m_iFaceNr * 3 * 3];
    float[] TexCoordBuffer = new float[m_iFaceNr * 3 * 2];

    for(int i=0; i<m_iFaceNr; i++)
    {
     	// Three consecutive indices make one face; a shared vertex is copied once for every face
     	// that uses it.
     	int nIndexV1 = m_pIndexes[i*3];
     	int nIndexV2 = m_pIndexes[i*3+1];
     	int nIndexV3 = m_pIndexes[i*3+2];

     	VertexBuffer[i*9]    = m_arrVert[nIndexV1].position[0];
     	VertexBuffer[i*9+1]  = m_arrVert[nIndexV1].position[1];
     	VertexBuffer[i*9+2]  = m_arrVert[nIndexV1].position[2];
     	VertexBuffer[i*9+3]  = m_arrVert[nIndexV2].position[0];
     	VertexBuffer[i*9+4]  = m_arrVert[nIndexV2].position[1];
     	VertexBuffer[i*9+5]  = m_arrVert[nIndexV2].position[2];
     	VertexBuffer[i*9+6]  = m_arrVert[nIndexV3].position[0];
     	VertexBuffer[i*9+7]  = m_arrVert[nIndexV3].position[1];
     	VertexBuffer[i*9+8]  = m_arrVert[nIndexV3].position[2];

     	NormalBuffer[i*9]    = m_arrVert[nIndexV1].normal[0];
     	NormalBuffer[i*9+1]  = m_arrVert[nIndexV1].normal[1];
     	NormalBuffer[i*9+2]  = m_arrVert[nIndexV1].normal[2];
     	NormalBuffer[i*9+3]  = m_arrVert[nIndexV2].normal[0];
     	NormalBuffer[i*9+4]  = m_arrVert[nIndexV2].normal[1];
     	NormalBuffer[i*9+5]  = m_arrVert[nIndexV2].normal[2];
     	NormalBuffer[i*9+6]  = m_arrVert[nIndexV3].normal[0];
     	NormalBuffer[i*9+7]  = m_arrVert[nIndexV3].normal[1];
     	NormalBuffer[i*9+8]  = m_arrVert[nIndexV3].normal[2];

     	TexCoordBuffer[i*6]    = m_arrVert[nIndexV1].tu;
     	// V is flipped, so a tv of 0.25 is stored as 0.75.
     	TexCoordBuffer[i*6+1]  = 1.0f - m_arrVert[nIndexV1].tv;
     	TexCoordBuffer[i*6+2]  = m_arrVert[nIndexV2].tu;
     	TexCoordBuffer[i*6+3]  = 1.0f - m_arrVert[nIndexV2].tv;
     	TexCoordBuffer[i*6+4]  = m_arrVert[nIndexV3].tu;
     	TexCoordBuffer[i*6+5]  = 1.0f - m_arrVert[nIndexV3].tv;
    }

    // From here on, calling CreateBuffers again needs m_arrVert and m_pIndexes filled again.
    m_arrVert = null;

    // Direct buffers in native byte order are what the GL pointer calls read; the byte size is 4
    // per float.
    ByteBuffer vbb = ByteBuffer.allocateDirect(VertexBuffer.length * 4); //  4 bytes per float
    vbb.order(ByteOrder.nativeOrder());
    m_fVertexBuffer = vbb.asFloatBuffer();
    m_fVertexBuffer.put(VertexBuffer);
    // Rewinding to 0 after the put makes the buffer readable from its first vertex.
    m_fVertexBuffer.position(0);

    vbb = ByteBuffer.allocateDirect(NormalBuffer.length * 4); //  4 bytes per float
    vbb.order(ByteOrder.nativeOrder());
    m_fNormalBuffer = vbb.asFloatBuffer();
    m_fNormalBuffer.put(NormalBuffer);
    m_fNormalBuffer.position(0);

    vbb = ByteBuffer.allocateDirect(TexCoordBuffer.length * 4); //  4 bytes per float
    vbb.order(ByteOrder.nativeOrder());
    m_fTexCoordBuffer = vbb.asFloatBuffer();
    m_fTexCoordBuffer.put(TexCoordBuffer);
    m_fTexCoordBuffer.position(0);

    VertexBuffer = null;
    NormalBuffer = null;
    TexCoordBuffer = null;

    m_pIndexes = null;
  }
}
