/*
 * Holds one vertex's data in public mutable fields, with no methods or checks.
 */
package calsalio.graphic3d;

public class CUSTOMVERTEX
{
    public float tu, tu2;
    public float tv, tv2;
    /**
     * Each instance starts with its own fixed-length arrays: three floats here and for normal,
     * four in each index_weight array.
     */
    public float[] position = new float[3];
    public float[] normal = new float[3];
    public float[] index_weight_12 = new float[4];
    public float[] index_weight_34 = new float[4];
}
