package calsalio.engine;

public class EngineUtils 
{
	public static final int SCALE_FIT_WIDTH = 1;
	public static final int SCALE_FIT_HEIGHT = 2;
	
	public static int CLAMP_INT(int a,int min,int max)
	{
		if(a<min)
			return min;
		if(a>max)
			return max;
		return a;
	}
	
	public static float Lerp(float a, float b, float l)
	{
		// l is not clamped, so values outside 0..1 extrapolate beyond a and b.
		return a*(1-l) + b*l;
	}
	
	/**
	 * Verifies if a given point lies inside a rectangle defined by two points
	 * PreCondition x1<x2 && y1<y2
	 */
	public static boolean isPointInRect(int p_x,int p_y,int p_x1,int p_y1,int p_x2,int p_y2)
	{
		// Comparisons are strict, so points on an edge are outside. For example, (0,5) in the
		// rectangle (0,0)-(10,10) returns false.
		return p_x>p_x1 && p_x<p_x2 && p_y>p_y1 && p_y<p_y2; 
	}
	
	/**
	 * Verifies if a given point lies inside a rectangle defined by the coordinates of left/top corner
	 * and size(width, height)
	 * PreCondition width > 0 && height > 0
	 */
	public static boolean isPointInRect2(int p_x,int p_y,int p_x1,int p_y1,int _width,int _height)
	{
		return isPointInRect(p_x,p_y,p_x1,p_y1,p_x1+_width,p_y1+_height); 
	}
	
	
	//------------------------------------------------------------------------------------------------------
	/**
	 * The function will determine whether the two line segments intersects.
	 * @param p_x1
	 * 		The X coordinate of the first point on the first line segment
	 * @param p_y1
	 * 		The y coordinate of the first point on the first line segment
	 * @param p_x2
	 * 		The X coordinate of the second point on the first line segment
	 * @param p_y2
	 * 		The y coordinate of the second point on the first line segment
	 * @param p_x3
	 * 		The X coordinate of the first point on the second line segment
	 * @param p_y3
	 * 		The y coordinate of the first point on the second line segment
	 * @param p_x4
	 * 		The X coordinate of the second point on the second line segment
	 * @param p_y4
	 * 		The y coordinate of the second point on the second line segment
	 * @return <code>true</code> if intersection exist
	 * 		   <code>false</code> otherwise.
	 */
	public static boolean intersection(float p_x1, float p_y1, 
									   float p_x2, float p_y2, 
									   float p_x3, float p_y3, 
									   float p_x4, float p_y4) 
	{
		// Zero means the segments are parallel or collinear. Overlapping collinear segments also
		// return false.
		float d = (p_y4 - p_y3) * (p_x2 - p_x1) - (p_x4 - p_x3) * (p_y2 - p_y1);        
		if (d == 0) 
		        return false;

		float xi = ((p_x4 - p_x3) * (p_y1 - p_y3) - (p_y4 - p_y3) * (p_x1 - p_x3))/d;        
		float yi = ((p_x2 - p_x1) * (p_y1 - p_y3) - (p_y2 - p_y1) * (p_x1 - p_x3))/d;
		
		
		// xi and yi are the positions along each segment, and the strict bounds exclude endpoint
		// contact. For (0,0)-(2,2) against (0,2)-(2,0): d = -8 and xi = yi = 0.5, so the result is
		// true.
		return (xi > 0 && xi < 1 && yi > 0 && yi < 1);
	}
	
	
	/**
	 * Calculate the distance between a point and a line.
	 * @param x0
	 * 		The x coordinate of the point
	 * @param y0
	 * 		The y coordinate of the point
	 * @param x1
	 * 		The X coordinate of the first point on the line
	 * @param y1
	 * 		The y coordinate of the first point on the line
	 * @param x2
	 * 		The X coordinate of the second point on the line
	 * @param y2
	 * 		The y coordinate of the second point on the line
	 * @return the distance
	 */
	public static float sqrDist(float x0, float y0,
								float x1, float y1,
								float x2, float y2)
	{
		// Returns the perpendicular distance itself, not its square. For point (0,1) and line
		// (0,0)-(2,0): |2*(0-1)|/2 = 1. A zero-length line gives 0/0, which is NaN.
		return	Math.abs( (x2 - x1) * (y1 - y0) - (x1 - x0) * (y2 - y1) ) /
						(float)Math.sqrt( (x2-x1) * (x2-x1) + (y2-y1) * (y2-y1) );
	}
	//------------------------------------------------------------------------------------------------------

	
	
	private static float[] cos_Table = new float[360];
	private static float[] sin_Table = new float[360];
	
	public static void initTRIGONOMETRY()			     
	{									
		for(int i=0;i<360;i++)		
		{	
			cos_Table[i] = (float)Math.cos(Math.toRadians(i));
			sin_Table[i] = (float)Math.sin(Math.toRadians(i));
		}								
	
	}
	
	public static float COS(float _angle)
	{
		// The cast truncates toward zero, and Java's % keeps the sign, so -30.7 becomes -30 and
		// then 330. The tables stay all zero until initTRIGONOMETRY runs.
		int angle = (int)_angle;
		angle = angle % 360;
		if(angle < 0)
			angle += 360;
		return cos_Table[angle];
	}	
							
	public static float SIN(float _angle)
	{
		int angle = (int)_angle;
		angle = angle % 360;
		if(angle < 0)
				angle += 360;
		
		return sin_Table[angle];
	}
	
}
