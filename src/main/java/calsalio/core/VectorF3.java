package calsalio.core;

/**
 * VectorF3 3D vector
 * <br><br>
 * <b>members:</b><br>
 * <b>x, y, z</b><br>
 *
 */
public class VectorF3 
{
public float x, y, z;
public VectorF3()
{
	x=0;y=0;z=0;
}
public VectorF3(float _x, float _y, float _z)
{
	x=_x;y=_y;z=_z;
}

/**
 * Normalize VectorF3 to unit length<br><br>
 * <b>Parameters:</b><br>
 * <b>pSrc</b> [in] source vector<br>
 * <b>pDst</b> [out] normalized vector<br>
 * <br>
 * <b>Returns</b> old length<br>
 */
public static float VectorF3_Normalize(VectorF3 pSrc, VectorF3 pDst)
{
  float fL = (float)Math.sqrt(pSrc.x*pSrc.x+pSrc.y*pSrc.y+pSrc.z*pSrc.z);

  if(fL > 0.0f)
  {
    pDst.x = pSrc.x/fL;
    pDst.y = pSrc.y/fL;
    pDst.z = pSrc.z/fL;
  }
  else
  { // copy to be safe
    pDst.x = pSrc.x;
    pDst.y = pSrc.y;
    pDst.z = pSrc.z;
  }
  return fL;
}

/**
 * Compute cross product of two VectorF3 vectors<br><br>
 *   <b>Parameters:</b><br>
 * <b>a</b> [in] A vector<br>
 * <b>b</b> [in] B vector<br>
 * <b>axb</b> [out] A x B<br>
 */
public static void VectorF3_CrossProduct(VectorF3 a, VectorF3 b, VectorF3 axb)
{
   axb.x = a.y * b.z - a.z * b.y;
   axb.y = a.z * b.x - a.x * b.z;
   axb.z = a.x * b.y - a.y * b.x;
}
/**
 * Compute dot product of two VectorF3 vectors<br>
 * <br>
 * <b>Parameters:</b><br>
 * <b>a</b> [in] A vector<br>
 * <b>b</b> [in] B vector<br>
 * <br>
 * <b>Returns</b> float - dot product of two VectorF3 vectors<br>
*/
public static float VectorF3_DotProduct(VectorF3 a, VectorF3 b)
{
   return (a.x*b.x + a.y*b.y + a.z*b.z);
}

}
