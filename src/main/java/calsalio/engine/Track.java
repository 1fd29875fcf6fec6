/*
 * Loads one track segment from a binary stream in a fixed order: a byte id, a byte reversed flag,
 * 16 floats of transform, an int count, then that many game objects. The transform places two
 * copies of the segment's mesh, and its inverse is stored alongside it. Rendering draws one of the
 * two meshes, then the opaque objects, and appends transparent objects to a static list that all
 * tracks share. PointTestTrack walks the mesh's triangles to find the ground height under a point,
 * and isPointOffTrack uses that height to snap the local player onto the surface.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.core.MathExt;
import calsalio.core.VectorF3;
import calsalio.graphic3d.CGMeshNode;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.MatrixF44;
import calsalio.gui.DebugConsole;
import calsalio.gui.Game;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Vector;

public class Track 
{
	/**
	 * Compared against a squared distance, so it works as a radius of about 7.75 units (the square
	 * root of 60).
	 */
	private static final int MINIMUM_DIST_TO_COLLIDER = 60;
	/**
	 * Shared by every track; this class only appends to it, so each render call adds every
	 * transparent object again.
	 */
	public static SortVector transparentGameObjects = new SortVector(new CompareAlphaObjects());
	public static Vector    firstPassGameObjects = new Vector();
	/**
	 * Static scratch arrays reused by every instance to avoid allocating; concurrent callers would
	 * overwrite each other's values.
	 */
	private static float[] collisionPoint = new float[4];
	private static float[] kartPosition   = new float[3];
	private static float[] objPosition    = new float[3];

	Vector gameObjects = new Vector();
	MatrixF44 inverseTransform;
	public CGObject referenceTemplate;
	public CGObject referenceTemplateLOD;
	byte trackID;
	byte trackReversed;
	
	/**
	 * Holds the first roadIconID that is not -1 among the loaded objects, or stays -1 if none has
	 * one.
	 */
	public int turnIconID = -1;
	
	MatrixF44 transform = new MatrixF44();
	public float[] boundaryLineStart = new float[3];
	public float[] boundaryLineEnd   = new float[3];
	boolean isVisible = true;
	boolean isLOD = false;
	
	public int firstNPIndex = -1;
	private int bandID = -1;


	public void setBandID(int id)
	{
		this.bandID = id;
	}
	public int getBandID()
	{
		return bandID;
	}

	public static Track createFromStream(DataInputStream dis) throws IOException
	{
		Track track = new Track();
		track.deSerialize(dis);
		return track;
	}
	
	public MatrixF44 getTransform()
	{
		return transform;
	}
	
	public MatrixF44 getInvTransform()
	{
		return inverseTransform;
	}
	
	public void setVisible(boolean _visible)
	{
		isVisible = _visible;
	}
	
	public boolean isVisible()
	{
		return isVisible;
	}

	public void deSerialize(DataInputStream dis) throws IOException 
	{
		trackID = dis.readByte();
        Log.DEBUG_LOG(Log.LOG_INFOS, "Track ID = " + trackID);

		referenceTemplate    = CGObject.CreateObject(GameLevel.getTemplateTrackReferenceName(trackID));
		
        if (referenceTemplate == null)
            Log.DEBUG_LOG(Log.LOG_INFOS, "Referencing track ID: " + trackID + " - FAILED");
		
		// Built from the same template name as the main mesh, so both objects get the same
		// transform below.
		referenceTemplateLOD = CGObject.CreateObject(GameLevel.getTemplateTrackReferenceName(trackID));
		
		trackReversed = dis.readByte();
        Log.DEBUG_LOG(Log.LOG_INFOS, "Track reversed = " + trackReversed);
		
        float[] _transform = new float[16];
        
        int i;
        
		for(i = 0; i < 16; i++)
			_transform[i] = dis.readFloat();
		
		referenceTemplate.SetMatrix(_transform);
		referenceTemplateLOD.SetMatrix(_transform);

		transform = new MatrixF44();
		transform.set(_transform);
		
		// Computed once at load, so getInvTransform returns it without inverting again.
		inverseTransform = new MatrixF44();
		inverseTransform.set(transform);
		inverseTransform.invert();
					
		int numTrackObjects = dis.readInt();
        Log.DEBUG_LOG(Log.LOG_INFOS, "Num track objects: " + numTrackObjects);
		
        GameObject go;
        
        turnIconID = -1;
        
        // A null result from createFromStream is skipped, so gameObjects can end up holding fewer
        // entries than numTrackObjects.
        for(i = 0; i < numTrackObjects; i++)
        {
            go =  GameObject.createFromStream(dis);
            
            if (go != null)
            {
                gameObjects.addElement(go);
                
                if (turnIconID == -1)
                {
                	if (go.roadIconID != -1)
                		turnIconID = go.roadIconID;
                }
            }
        }
	}

	public byte getTrackID() 
	{
		return trackID;
	}

	public void setLOD(boolean _isLOD) 
	{
		isLOD = _isLOD;
	}
	
	/**
	 * Appends to the shared static list, so a second call on the same track adds every first-pass
	 * object again.
	 */
	public void processFirstPassObjects()
	{
		GameObject go;
		
		for (int i = 0; i < gameObjects.size(); i++)
		{
			go = ((GameObject)gameObjects.elementAt(i));
			
			if (go.isFirstPass())
			{
				firstPassGameObjects.addElement(go);
			}
		}
	}

	public void render()
	{
		// render track
		if (isLOD)
			referenceTemplateLOD.Render();
		else
			referenceTemplate.Render();
		
		// render track objects
		if (!DebugConsole.debug_switch_tracksOnly)
		{
			GameObject go;
			
			for (int i = 0; i < gameObjects.size(); i++)
			{
				go = (GameObject) gameObjects.elementAt(i);

				// Opaque first-pass objects are skipped here because processFirstPassObjects
				// collects them separately; transparent objects are deferred whatever their
				// first-pass flag.
				if (!go.isTransparent())
				{
					if (!go.isFirstPass())
					{
						go.render();
					}
				}
				else
				{
					transparentGameObjects.addElement(go);
				}
			}
		}
	}

	public boolean checkCollisions()
	{
		float x,y,z;
		float distance;
		
		Game.getLocalPlayer().getPosition(kartPosition);
		
		GameObject go;
		
		for (int i = 0; i < gameObjects.size(); i++)
		{
			go = (GameObject) gameObjects.elementAt(i);

			if (!go.isTransparent() && go.isObstacle())
			{
				go.getPosition(objPosition);
				
				// check the distance to the object
				x = objPosition[0] - kartPosition[0];
				y = objPosition[1] - kartPosition[1];
				z = objPosition[2] - kartPosition[2];
				
				// This is the squared distance. For example, an offset of (3, 4, 5) gives 9 + 16 +
				// 25 = 50, which is not above 60, so collisionPoint gets the kart position.
				distance = x*x + y*y + z*z;
				
				if (distance > MINIMUM_DIST_TO_COLLIDER)
				{
					continue;
				}
				
				collisionPoint[0] = kartPosition[0];
				collisionPoint[1] = kartPosition[1];
				collisionPoint[2] = kartPosition[2];
				collisionPoint[3] = 1.0f;
			}
		}

		return false;
	}

    public boolean isPointOffTrack(float[] position)
	{
		boolean offTrack = false;
		VectorF3 normal = new VectorF3();
		// Overwrites the caller's y with the surface height, and with -1000 when no face lies
		// under the point.
		position[1] = PointTestTrack(position[0], position[2], normal);

		// Only on a hit does the local player move to the snapped position and take the face
		// normal as its terrain normal.
		if (position[1] > -1000)
		{
			Game.getLocalPlayer().setPosition(position[0], position[1],
					position[2]);
			Game.getLocalPlayer().terrainNormalVector.x = normal.x;
			Game.getLocalPlayer().terrainNormalVector.y = normal.y;
			Game.getLocalPlayer().terrainNormalVector.z = normal.z;
		}
		else
		{
			offTrack = true;
		}

		return offTrack;
	}

    // Returns the track height under (x, z), or -1000 if no face is hit
    public float PointTestTrack(float x, float z, VectorF3 normal)
    {
        referenceTemplate.SetPosition();

    	float fH;
        
        CGMeshNode pMN = ((CGMeshNode)referenceTemplate.GetMesh().GetMainMesh());
        VectorF3[] vertexes = new VectorF3[]{new VectorF3(), new VectorF3(), new VectorF3()};
        MatrixF44 m = new MatrixF44();
        
        m.set(pMN.m_CurrentMatrix);
        
        int nS = pMN.m_arrSubMeshes.size();
        
        for (int i = 0; i < nS; i++)
        {
            int nSize = pMN.m_arrSubMeshes.elementAt(i).m_iFaceNr;

            FloatBuffer pFB = pMN.m_arrSubMeshes.elementAt(i).m_fVertexBuffer;
            
            VectorF3 v = new VectorF3();
            
            for (int nFaceNr = 0; nFaceNr < nSize; nFaceNr++)
            {
                // Each face uses 9 consecutive floats, which are three xyz vertices; for example,
                // face 2 reads indices 18 to 26.
                v.x = pFB.get(nFaceNr * 9 + 0);
                v.y = pFB.get(nFaceNr * 9 + 1);
                v.z = pFB.get(nFaceNr * 9 + 2);
                MatrixF44.MatrixF44_Mul_VectorF3(v, m, vertexes[0]);
            	// Only the y translation is added to the vertices; x and z translation are
            	// subtracted from the query point at the height test instead.
            	vertexes[0].y += m.m[13];
                
                v.x = pFB.get(nFaceNr * 9 + 3);
                v.y = pFB.get(nFaceNr * 9 + 4);
                v.z = pFB.get(nFaceNr * 9 + 5);
                MatrixF44.MatrixF44_Mul_VectorF3(v, m, vertexes[1]);
            	vertexes[1].y += m.m[13];
                
                v.x = pFB.get(nFaceNr * 9 + 6);
                v.y = pFB.get(nFaceNr * 9 + 7);
                v.z = pFB.get(nFaceNr * 9 + 8);
                MatrixF44.MatrixF44_Mul_VectorF3(v, m, vertexes[2]);
            	vertexes[2].y += m.m[13];

                fH = MathExt.TriTestHeight(x - m.m[12], z - m.m[14], vertexes, normal);

                // The first face that reports a height wins, so overlapping faces are settled by
                // submesh order and then face order.
                if (fH > -1000)
                    return fH;
            }
        }
        // -1000 is the miss value; isPointOffTrack treats any height not above it as off the
        // track.
        return -1000;

    }
   
}
