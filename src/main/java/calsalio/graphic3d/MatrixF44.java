/*
 * Holds a 4×4 float transform in a 16-element array addressed as row*4+column, with translation in
 * elements 12–14, so points act as row vectors multiplied on the left (p × M). Instance methods
 * build the transform up in m, adding a step either before the existing one (pre: R × this) or
 * after it (post: this × R). The static factory methods fill a temporary matrix with that step,
 * and MatrixF44_Multiply combines it with m. Static helpers at the end do the same operations on
 * bare float[16] arrays in the same layout.
 */
package calsalio.graphic3d;

import calsalio.core.VectorF3;

public class MatrixF44 implements BGTransform
{
	/**
	 * Element (row, column) sits at row*4+column, as Get reads it; row 3 holds the translation,
	 * which transform() applies through a point's w component.
	 */
	public float[] m = new float[16];


	/**
	 * Starts as identity so the first pre or post step composes with a neutral transform.
	 */
	public MatrixF44(){ MatrixF44_Identity(this);}
	float Get(int row, int column)
	{
		return m[(row << 2) + column];
	}

	/**
	 * this × S: when points are multiplied p × M, the scale takes effect after everything already
	 * in m.
	 */
	public void postScale(float sx, float sy, float sz)
	{
		MatrixF44 pDst = new MatrixF44();
		MatrixF44_Scale(pDst, sx, sy, sz);
		MatrixF44_Multiply(this, pDst, this);
	}
	
	/**
	 * Adds straight into row 3 instead of multiplying; this equals this × translation only when
	 * m[3], m[7] and m[11] are 0 and m[15] is 1.
	 */
	public void postTranslate(float tx, float ty, float tz)
	{
		m[12] += tx;
		m[13] += ty;
		m[14] += tz;
	}
	
	/**
	 * R × this, so the rotation acts on a point before the existing transform; postRotate below
	 * uses this × R, which acts after it.
	 */
	public void preRotate(float angle, float x, float y, float z)
	{
		MatrixF44 pDst = new MatrixF44();
		MatrixF44_RotXYZ(pDst, angle, x, y, z);
		MatrixF44_Multiply(pDst, this, this);
	}
	
	public void postRotate(float angle, float x, float y, float z)
	{
		MatrixF44 pDst = new MatrixF44();
		MatrixF44_RotXYZ(pDst, angle, x, y, z);
		MatrixF44_Multiply(this, pDst, this);
	}
	
	public void preRotateY(float angle)
	{
		MatrixF44 pDst = new MatrixF44();
		MatrixF44_RotY(pDst, angle);
		MatrixF44_Multiply(pDst, this, this);
	}
	
	public void postRotateY(float angle)
	{
		MatrixF44 pDst = new MatrixF44();
		MatrixF44_RotY(pDst, angle);
		MatrixF44_Multiply(this, pDst, this);
	}	
	
	public void setIdentity()
	{
		for(int i=0;i<16;i++)m[i] = 0;
		m[0]=m[5]=m[10]=m[15] = 1.0f;
	}

    /**
     * Same product as MatrixF44_Multiply(this, t, this): result(j,i) is the sum over k of
     * this(j,k)·other(k,i). Summing into ret first keeps m unchanged while it is still being read,
     * so t may be this matrix.
     */
    public void postMultiply(BGTransform t)
    {
        float[] other = t.get();
        float[] ret = new float[16];
        int i, j, k, zz, tt;
        float subt;

        for( i = 0; i < 4; i++ )
        {
            for( j = 0; j < 4; j++ )
            {
                subt = 0;
                for( k = 0; k < 4; k++ )
                {
                    zz = k * 4 + i;
                    tt = j * 4 + k;
                    subt += other[zz] * m[tt];
                }
                ret[(j * 4) + i] = subt;
            }
        }

        System.arraycopy(ret, 0, m, 0, 16);
    }
	
	public void transpose()
	{
		// swap each element above the diagonal with its mirror below it
		for(int i=0;i<4;i++)
			for(int j=i+1;j<4;j++)
			{
				float fTmp = m[j * 4 + i];
				m[j * 4 + i] = m[i * 4 + j];
				m[i * 4 + j]= fTmp;
			}
	}
	
	public void invert(){}

	/**
	 * Point needs at least 4 elements (x, y, z, w): w = 1 picks up the translation and w = 0
	 * ignores it. The copy is needed because each written element is still read by the later rows.
	 */
	public void transform(float[] point) //matrix transform vector
	{	
		float[] tmp = new float[4];
		System.arraycopy(point, 0, tmp, 0, 4);

		point[0] = tmp[0]*m[0]+tmp[1]*m[4]+tmp[2]*m[8]+tmp[3]*m[12];
		point[1] = tmp[0]*m[1]+tmp[1]*m[5]+tmp[2]*m[9]+tmp[3]*m[13];
		point[2] = tmp[0]*m[2]+tmp[1]*m[6]+tmp[2]*m[10]+tmp[3]*m[14];
		point[3] = tmp[0]*m[3]+tmp[1]*m[7]+tmp[2]*m[11]+tmp[3]*m[15];
	}

	/**
	 * Copies the first 16 values; a shorter array makes arraycopy throw IndexOutOfBoundsException.
	 */
	public void set(float[] transform)
	{
		System.arraycopy(transform, 0, m, 0, 16);
	}
	
	public void set(BGTransform transform)
	{
		float[] tr = transform.get();
		System.arraycopy(tr, 0, m, 0, 16);
	}
	
	/**
	 * Returns a fresh array, so changes to the result leave m untouched.
	 */
	public float[] get()
	{
		float[] values = new float[16];
		System.arraycopy(m, 0, values, 0, 16);
		return values;
	}	
	
    /**
     * Uses only the upper-left 3×3 block and skips row 3, so it rotates and scales a direction but
     * does not translate it.
     */
    public static void MatrixF44_Mul_VectorF3(VectorF3  vec, MatrixF44  mat, VectorF3  dst)
    {
        dst.x = vec.x * mat.m[0] + vec.y * mat.m[4] + vec.z * mat.m[8]; 
        dst.y = vec.x * mat.m[1] + vec.y * mat.m[5] + vec.z * mat.m[9]; 
        dst.z = vec.x * mat.m[2] + vec.y * mat.m[6] + vec.z * mat.m[10];
    }


    public static void MatrixF44_Copy(MatrixF44  pSrc, MatrixF44  pDst)
    {
        for (int i = 0; i < 16; i++)
            pDst.m[i] = pSrc.m[i];
    }       
    public static void MatrixF44_Identity(MatrixF44 pDst)
        {
            for (int i = 0; i < 16; i++)
                pDst.m[i] = 0;
            pDst.m[0] = 1.0f; pDst.m[5] = 1.0f; pDst.m[10] = 1.0f; pDst.m[15] = 1.0f;
        }
        public static void MatrixF44_Scale(MatrixF44  pDst, float x, float y, float z)
        {
            for (int i = 0; i < 16; i++)
                pDst.m[i] = 0;
            pDst.m[0] = x; pDst.m[5] = y; pDst.m[10] = z; pDst.m[15] = 1;
        }
        /**
         * Builds the same matrix as the angle version below, from a sine and cosine the caller has
         * already computed.
         */
        public static void MatrixF44_RotX(MatrixF44  pDst, float fSinX, float fCosX, float fAngle)
        {
            MatrixF44_Identity(pDst);
            pDst.m[5] = fCosX; pDst.m[6] = fSinX;
            pDst.m[9] = -fSinX; pDst.m[10] = fCosX;
        }
        /**
         * Angle in radians. For a quarter turn (s = 1, c = 0), transform() maps (0,1,0) to
         * (0,0,1), since y' = y·m[5] = 0 and z' = y·m[6] = 1.
         */
        public static void MatrixF44_RotX(MatrixF44 pDst, float fAngle)
        {
            MatrixF44_Identity(pDst);
            float fVal = (float )(Math.sin(fAngle));
            pDst.m[6] = fVal;
            pDst.m[9] = -fVal;
            fVal = (float)(Math.cos(fAngle));
            pDst.m[5] = fVal;
            pDst.m[10] = fVal;
        }
        public static void MatrixF44_RotY(MatrixF44  pDst, float fSinX, float fCosX, float fAngle)
        {
            MatrixF44_Identity(pDst);
            pDst.m[0] = fCosX; pDst.m[2] = -fSinX;
            pDst.m[8] = fSinX; pDst.m[10] = fCosX;
        }
        /**
         * Quarter turn: (1,0,0) maps to (0,0,-1), since x' = x·m[0] + z·m[8] = 0 and z' = x·m[2] +
         * z·m[10] = -1.
         */
        public static void MatrixF44_RotY(MatrixF44 pDst, float fAngle)
        {
            MatrixF44_Identity(pDst);
            float fVal = (float)(Math.sin(fAngle));
            pDst.m[2] = -fVal;
            pDst.m[8] = fVal;
            fVal = (float)(Math.cos(fAngle));
            pDst.m[0] = fVal;
            pDst.m[10] = fVal;
        }
        public static void MatrixF44_RotZ(MatrixF44  pDst, float fSinX, float fCosX, float fAngle)
        {
            MatrixF44_Identity(pDst);
            pDst.m[0] = fCosX; pDst.m[1] = fSinX;
            pDst.m[4] = -fSinX; pDst.m[5] = fCosX;
        }
        /**
         * Quarter turn: (1,0,0) maps to (0,1,0), via m[0] = 0 and m[1] = 1.
         */
        public static void MatrixF44_RotZ(MatrixF44 pDst, float fAngle)
        {
            MatrixF44_Identity(pDst);
            float fVal = (float)(Math.sin(fAngle));
            pDst.m[1] = fVal;
            pDst.m[4] = -fVal;
            fVal = (float)(Math.cos(fAngle));
            pDst.m[0] = fVal;
            pDst.m[5] = fVal;
        }
        
        // rotation by fAngle around the axis (x, y, z)
        public static void MatrixF44_RotXYZ(MatrixF44 pDst, float fAngle, float x, float y, float z)
       {
           // Rodrigues form: diagonal entries are a² + (1−a²)c and off-diagonal entries are
           // ab(1−c) ± (third component)·s. The axis must already be unit length, since nothing
           // here normalizes it. Axis (0,0,1) gives exactly the MatrixF44_RotZ matrix.
           float s = (float)(Math.sin(fAngle));
           float c = (float)(Math.cos(fAngle));

           float xx = x * x;
           float xy = x * y;
           float xz = x * z;
           float yy = y * y;
           float yz = y * z;
           float zz = z * z;

                pDst.m[0] = xx + (1-xx)*c;
                pDst.m[1] = xy*(1-c) +z*s;
                pDst.m[2] = xz*(1-c) -y*s;
                pDst.m[3] = 0;

                pDst.m[4] = xy*(1-c) -z*s;
                pDst.m[5] = yy + (1-yy)*c;
                pDst.m[6] = yz*(1-c) +x*s;
                pDst.m[7] = 0;

                pDst.m[8] = xz*(1-c) +y*s;
                pDst.m[9] = yz*(1-c) -x*s;
                pDst.m[10] = zz + (1-zz)*c;
                pDst.m[11] = 0;
               
                // Every element is written, so pDst need not be reset first; row 3 and column 3
                // become identity, which clears any translation.
                pDst.m[12] = 0;
                pDst.m[13] = 0;
                pDst.m[14] = 0;
                pDst.m[15] = 1;
       }

         
		/**
		 * Computes src1 × src2 with result(j,i) the sum over k of src1(j,k)·src2(k,i); for
		 * row-vector points, src1 acts first. Summing into a temporary lets dst be the same object
		 * as either source.
		 */
		public static void MatrixF44_Multiply(MatrixF44  src1, MatrixF44  src2, MatrixF44  dst)
        {
            MatrixF44 ret = new MatrixF44();
            int i, j, k, zz, tt;
            float subt;

            for (i = 0; i < 4; i++)
            {
               for (j = 0; j < 4; j++)
               {
                  subt = 0.0f;
                  for (k = 0; k < 4; k++)
                  {
                     zz = k * 4 + i;
                     tt = j * 4 + k;
                     subt += src2.m[zz] * src1.m[tt];
                  }
                  ret.m[(j * 4) + i] = subt;
               }

            }
            MatrixF44_Copy(ret, dst);
        }

         
/**
 * Identity, copy and multiply for raw 16-element arrays, using the same layout as the MatrixF44
 * versions above.
 */
public static void IdentityMatrix( float[] fMatrix )
{
	fMatrix[0] = 1.0f; fMatrix[1] = 0.0f; fMatrix[2] = 0.0f; fMatrix[3] = 0.0f;
	fMatrix[4] = 0.0f; fMatrix[5] = 1.0f; fMatrix[6] = 0.0f; fMatrix[7] = 0.0f;
	fMatrix[8] = 0.0f; fMatrix[9] = 0.0f; fMatrix[10] = 1.0f; fMatrix[11] = 0.0f;
	fMatrix[12] = 0.0f; fMatrix[13] = 0.0f; fMatrix[14] = 0.0f; fMatrix[15] = 1.0f;
}

public static void CopyMatrix( float[] fMatrixSrc, float[] fMatrixDest )
{
	for( int i = 0; i < 16; i++ )
		fMatrixDest[i] = fMatrixSrc[i];
}

/**
 * Same order as MatrixF44_Multiply; ret buffers the product so fMatrixDest may be one of the
 * sources.
 */
public static void MultiplyMatrixes( float[] fMatrixSrc1, float[] fMatrixSrc2, float[] fMatrixDest )
{
	int i, j, k, zz, tt;
	float subt;
	float[] ret = new float[16];

	for( i = 0; i < 4; i++ )
	{
		for( j = 0; j < 4; j++ )
		{
			subt = 0;
			for( k = 0; k < 4; k++ )
			{
				zz = k * 4 + i;
				tt = j * 4 + k;
				subt += fMatrixSrc2[zz] * fMatrixSrc1[tt];
			}
			ret[(j * 4) + i] = subt;
		}
	}
	for( i = 0; i < 4 * 4; i++ )
		fMatrixDest[i] = ret[i];
}
}
