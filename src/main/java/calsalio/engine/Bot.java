/*
 * Drives a computer-controlled kart along the road's navigation points, only while
 * Engine.stopAndGo is set. Each update it picks a lateral target between the left and right band
 * points, steers toward that blend, adjusts speed for the race state, moves along its heading and
 * advances to the next point when close. updateLRFactor shifts the target to pass the nearest kart
 * ahead and back to the centre when no kart is near. serialize and deSerialize store the base kart
 * state plus the current point.
 */
package calsalio.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Bot extends Kart
{
	Vector3D vecToNavi = new Vector3D();
	
	private final float MAXIMUM_TURN_ROTATION = 25;
	private final float WAY_POINT_RADIUS = 4.0f;
	private final float FINISH_SLOW_DOWN_FACTOR = 0.5f;
	private final float MIN_DIST_TO_OVERTAKE = 100.0f;
	private final float MIN_DISTANCE_TO_COMEBACK = 50.0f;
	
	public static final float LEFT = 0.3f;
	public static final float RIGHT = 0.7f;
	
	/**
	 * Target for leftRightFactor, approached at turnFactor per unit of deltaTime.
	 */
	private float newLRfactor = 0.5f;
	private float turnFactor = 0.1f;	
	
	public Bot()
	{
		
	}
	
	public void setPathLRFactor(float value)
	{
		this.leftRightFactor = value;
		this.newLRfactor = value;
	}
	
	public float getPathLRFactor()
	{
		return this.leftRightFactor;
	}
	
	public int getDamage(int type)
	{
		return 0;
	}
	
	/**
	 * Picks the nearest kart in front, using the dot product with the heading; this kart has a
	 * zero offset and dot 0, so it is never picked. The limit is compared with the squared
	 * distance, so 100 keeps only karts within 10 units.
	 */
	private Kart getKartToOvertake()
	{
		float sqrtDistance = Float.MAX_VALUE;
		Kart kartToOvertake = null;
		
		for(int i = 0; i < Engine.players.size(); i++)
		{
			Kart kart = (Kart)Engine.players.elementAt(i);
			
			float x = kart.position[0] - this.position[0];
			float z = kart.position[2] - this.position[2];
			
			float dirX = (float)Math.cos(Math.toRadians(this.rotation));
			float dirZ = (float)Math.sin(Math.toRadians(this.rotation));
			
			float dot = x*dirX + z*dirZ;
			
			float dist = x*x + z*z;

			if(dot > 0 && dist < sqrtDistance)
			{
				sqrtDistance = dist;
				kartToOvertake = kart;
			}
		}

		// kart is too far away
		if(!(sqrtDistance < MIN_DIST_TO_OVERTAKE))
			kartToOvertake = null;
			
		return kartToOvertake;
	}
	
	/**
	 * Squared distance to the nearest other kart, or Float.MAX_VALUE when there is none.
	 */
	private float getClosestKart()
	{
		float sqrtDistance = Float.MAX_VALUE;
		
		for(int i = 0; i < Engine.players.size(); i++)
		{
			Kart kart = (Kart)Engine.players.elementAt(i);

			if(kart == this)
				continue;
			
			float x = kart.position[0] - this.position[0];
			float z = kart.position[2] - this.position[2];
	
			float dist = x*x + z*z;

			if(dist < sqrtDistance)
				sqrtDistance = dist;
		}
	
		return sqrtDistance;
	}
	
	private void updateLRFactor(float deltaTime)
	{
		Kart kart = this.getKartToOvertake();
		
		if(kart != null)
		{
			float lrFactor = kart.getLRFactor();
			
			// Moves to the side away from the kart ahead, or keeps the current side when that kart
			// is near the middle.
			if(lrFactor < 0.4f)
				this.newLRfactor = RIGHT;
			else if(lrFactor > 0.6f)
				this.newLRfactor = LEFT;
			else
			{
				// stay on the current side
				if(this.leftRightFactor < 0.5f)
					newLRfactor = LEFT;
				else
					newLRfactor = RIGHT;
			}
			
			this.turnFactor = 0.4f;
		}
		else if(this.getClosestKart() > MIN_DISTANCE_TO_COMEBACK) // we need to go to center
		{
			// With no kart to pass and none within squared distance 50, return to the centre;
			// otherwise target and rate keep their previous values.
			this.newLRfactor = 0.5f;
			this.turnFactor = 0.2f;
		}
		
		// Steps toward the target without overshooting: 0.5 toward 0.7 at rate 0.4 with deltaTime
		// 0.1 gives 0.54.
		if(this.leftRightFactor < this.newLRfactor)
		{
			this.leftRightFactor += this.turnFactor*deltaTime;
			if(this.leftRightFactor > this.newLRfactor)
				this.leftRightFactor = this.newLRfactor;
		}
		else if(this.leftRightFactor > this.newLRfactor)
		{
			this.leftRightFactor -= this.turnFactor*deltaTime;
			if(this.leftRightFactor < this.newLRfactor)
				this.leftRightFactor = this.newLRfactor;
		}
	}
	
	public void onUpdate(float deltaTime)
	{
		// check which way point to go to
		int numNaviPoints = Road.naviPoints.size();
	
		// update only when stop&go allowed
		if(Engine.stopAndGo)
		{
			this.updateDistanceToNextTrack();
			
			this.updateLRFactor(deltaTime);
	
			this.currentNaviPoint %= numNaviPoints;
			// Previous point wraps around, e.g. index 0 of 20 gives 19; its track becomes the
			// current track.
			int prev = (this.currentNaviPoint - 1 + numNaviPoints)%numNaviPoints;
			NavigationPoint npPrev = (NavigationPoint)Road.naviPoints.elementAt(prev);
			this.setCurrentTrack(npPrev.trackID);
			
			NavigationPoint npL = (NavigationPoint)Road.leftBandPoints.elementAt(this.currentNaviPoint);
			NavigationPoint npR = (NavigationPoint)Road.rightBandPoints.elementAt(this.currentNaviPoint);
			// Factor 1 aims at the left band point and 0 at the right one.
			float nX = npL.position[0]*this.leftRightFactor + npR.position[0]*(1.0f - this.leftRightFactor);
			float nZ = npL.position[2]*this.leftRightFactor + npR.position[2]*(1.0f - this.leftRightFactor);
			
			this.vecToNavi.set(nX - this.position[0], 0, nZ - this.position[2]);
			float distToNavi = this.vecToNavi.length();
			this.vecToNavi.normalize();
			
			float dirX = (float)Math.cos(Math.toRadians(this.rotation));
			float dirZ = (float)Math.sin(Math.toRadians(this.rotation));
			
			// Both vectors are unit length, so cross is the sine of the angle between them and
			// each update turns at most 25 degrees, not scaled by deltaTime.
			float cross = this.vecToNavi.z*dirX - this.vecToNavi.x*dirZ;
			
			this.rotation -= MAXIMUM_TURN_ROTATION*cross;
			
			// Before the last lap only speed above maxSpeed is shed; after it, forward speed stops
			// at once and reverse speed rises toward zero.
			if(this.numFinishedLaps < Engine.maxNumLaps)
			{
				if(this.speed > this.maxSpeed)
					this.speed -= this.acceleration*deltaTime;
			}
			else
			{
				if(this.speed != 0)
				{
					if(this.speed > 0)
						this.speed = 0;
					else
						this.speed += FINISH_SLOW_DOWN_FACTOR*deltaTime;
				}
			}
				
			this.position[0] += 10*deltaTime*this.speed*(float)Math.cos(Math.toRadians(this.rotation));
			this.position[2] += 10*deltaTime*this.speed*(float)Math.sin(Math.toRadians(this.rotation));
			
			// we have a new way point
			if(distToNavi < WAY_POINT_RADIUS)
			{
				// distToNavi was measured before this move; passing index 0 raises the counter to
				// 1 and restarts the lap timer, and a counter equal to the point count wraps at
				// the next update.
				this.currentNaviPoint++;
				if(this.currentNaviPoint == 1) // every new lap
					this.restartLapTimer();
			}
			
			Engine.levelMap.updatePlayerDot(this.startID, this.currentNaviPoint);
		}
	}
	
	public void serialize(DataOutputStream dos) throws IOException
	{
		// deSerialize starts at the base data, so whatever reads the stream must consume this
		// leading 1 first.
		dos.writeInt(1);
		
		this.serializeBase(dos);
		
		dos.writeInt(this.currentNaviPoint);
	}

	public void deSerialize(DataInputStream dis) throws IOException
	{
		this.deSerializeBase(dis);
	
		this.currentNaviPoint = dis.readInt();
	}

	public boolean isVisible()
	{
		return Engine.gameLevel.road.isTrackVisible(this.currentTrackID);
	}
	
	public void movedToNextTrack(int previousTrack, int newCurrentTrack)
	{
		
	}
	
	public void calculateCheckpointTime(int bestTime, int worstTime, float factor)
	{
		// Blends the two times: factor 0.25, best 60000 and worst 90000 give 15000 + 67500 =
		// 82500.
		this.checkpointTime = (long)(factor*bestTime + (1.0f - factor)*worstTime);
	}
	
}
