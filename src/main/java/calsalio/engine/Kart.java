/*
 * Holds the state and drawing shared by every kart: position, speed, rotation, lap and checkpoint
 * timing, and the particle emitters. Subclasses supply per-frame behaviour through onUpdate, the
 * checkpoint and track callbacks, visibility and full serialization. A frame calls update first,
 * which stores the frame time and runs onUpdate; render then uses that stored time for the smoke
 * and dust particles. Lap timing flows from increaseLapTime into restartLapTimer, which runs on
 * each start-line crossing and feeds passedFinishLine. The mesh drawn and its wheel sub-meshes
 * come from the shared EngineObjectsCache entry picked by skinID.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.VectorF2;
import calsalio.core.VectorF3;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGMesh;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.MatrixF44;
import calsalio.gui.Game;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Kart
{


	
	//---------------------------------------------------------------------------------------------------------------
	public static final int INITIAL_NAVI_POINT = 5;


	//---------------------------------------------------------------------------------------------------------------
	private static final float LOD_DISTANCE = 800.0f;


	//---------------------------------------------------------------------------------------------------------------
	private float BEND_FACTOR             = 25.0f;
	/**
	 * Reused by every render call to build the kart's world matrix, so no matrix is allocated per
	 * frame.
	 */
	MatrixF44 compositeTransform          = new MatrixF44();


	//---------------------------------------------------------------------------------------------------------------
	public int skinID                     = 0;
	/**
	 * Written and read by the base serialization, between the point total and skinID.
	 */
	public int startID                    = -1;
	
	/**
	 * Stays -1 until setTimeToCheckPoint first runs; after that it is never below 0, and
	 * isCheckPointFailed treats 0 as the timer having run out.
	 */
	public int timeToCheckpoint           = -1;
	/**
	 * Holds the value timeToCheckpoint had before the latest setTimeToCheckPoint call, so -1 means
	 * no earlier value existed.
	 */
	public int previousToCheckpoint       = -1;

	float shadowPos                       = 0.0f;
	/**
	 * Read only through getLRFactor here; subclasses may change it.
	 */
	protected float leftRightFactor       = 0.5f;
	/**
	 * Target up vector that render blends currentNormalVector toward each frame.
	 */
	public VectorF3 terrainNormalVector   = new VectorF3();
	/**
	 * Smoothed up vector of the kart; render overwrites it with the up axis of the final matrix,
	 * and the next frame blends from that value.
	 */
	public VectorF3 currentNormalVector   = new VectorF3();
	/**
	 * Added to rotation, in degrees, both for the mesh's yaw and for the direction of the dust
	 * particles.
	 */
	protected float driftRot              = 0.0f;
	public float rotation                 = 0.0f;


	//---------------------------------------------------------------------------------------------------------------
	public float vMax                     = 1.0f;
	public float speed                    = 0.0f;
	/**
	 * X, Y, Z in world space; getPos hands out this same array, so writes by callers move the
	 * kart.
	 */
	float[] position                      = new float[3];
	float maxSpeed                        = 0.0f;
	float acceleration                    = 0.0f;


	//---------------------------------------------------------------------------------------------------------------
	public int totalPoints                = 0;
	public byte numFinishedLaps           = 0;
	/**
	 * Starting ceiling for the best lap: restartLapTimer replaces it with the first lap that is
	 * shorter.
	 */
	public long bestLapTime               = 600000;
	public long totalTime                 = 0;
	public long lapTime                   = 0;
	public long checkpointTime            = 0;


	//---------------------------------------------------------------------------------------------------------------
	private String nick                   = "";


	/**
	 * Index of the track section the kart is on; updateDistanceToNextTrack measures toward the
	 * section after it.
	 */
	public int currentTrackID             = 0;
	/**
	 * Starts at INITIAL_NAVI_POINT.
	 */
	public int currentNaviPoint           = INITIAL_NAVI_POINT;
	public float distanceToNextTrack      = 0;

	private CGTexture shadowTexture       = null;

	private Smoke smoke                   = null;
	private Smoke smoke2                  = null;

	/**
	 * Both dust emitters stay null when no game level exists or the environment type is not 0, 1
	 * or 2.
	 */
	private DustEmiter dustLeft           = null;
	private DustEmiter dustRight          = null;

	/**
	 * Wheel sub-meshes of the cached kart mesh found by prepareWheels; any of them may stay null,
	 * and the activeWheels methods skip null ones.
	 */
	CGMesh wheelsFront                    = null;
	CGMesh wheelsRight                    = null;
	CGMesh wheelsLeft                     = null;
	float bendRot                         = 0.0f;

	private float[] cameraPosition        = new float[3];


	//---------------------------------------------------------------------------------------------------------------
	public Kart()
	{
		// Runs the same setup as PrepareForGameLevel; skinID is still 0 at this point, so the
		// wheels come from cache entry 0.
		shadowTexture = TextureManager.CreateFilteredTexture("/kart_shadow.png", true);
		smoke = new Smoke("/smoke_particle.png", 4);
		smoke2 = new Smoke("/smoke_particle.png", 4);

		// Dust texture depends on the environment type of the current track; with no game level,
		// or another type, no dust emitters are created.
		if(Engine.gameLevel!=null){
			if (Game.environmentType[UserData.currentTrack]==0){
				dustLeft = new DustEmiter("/dust2.png", 4);
				dustRight = new DustEmiter("/dust2.png", 4);
			}else if (Game.environmentType[UserData.currentTrack]==2){
				dustLeft = new DustEmiter("/dust3.png", 4);
				dustRight = new DustEmiter("/dust3.png", 4);
			}else if (Game.environmentType[UserData.currentTrack]==1){
				dustLeft = new DustEmiter("/dust1.png", 4);
				dustRight = new DustEmiter("/dust1.png", 4);
			}
		}

		// prepare wheels
		if(EngineObjectsCache.kartsCache!=null){
			if(EngineObjectsCache.kartsCache[skinID] != null){
				prepareWheels();
				activeWheelsFront();
			}
		}

		// Starts the smoothed up vector pointing straight up, so the first render blends from a
		// level kart.
		currentNormalVector.x = 0.0f;
		currentNormalVector.y = 1.0f;
		currentNormalVector.z = 0.0f;
	}


	//---------------------------------------------------------------------------------------------------------------
	public Smoke getSmoke()
	{
		return smoke;
	}


	//---------------------------------------------------------------------------------------------------------------
	public Smoke getSmoke2()
	{
		return smoke2;
	}


	//---------------------------------------------------------------------------------------------------------------
	public DustEmiter getDustLeft()
	{
		return dustLeft;
	}


	//---------------------------------------------------------------------------------------------------------------
	public DustEmiter getDustRight()
	{
		return dustRight;
	}


	//---------------------------------------------------------------------------------------------------------------
	private void prepareWheels()
	{
		// Each wheel set tries four mesh names in turn and keeps the first match, so one method
		// serves all the kart meshes that carry these names.
		wheelsFront = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_106_0_0_0_CAR1_FRONT", 0);
		if(wheelsFront == null)
			wheelsFront = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_110_0_0_0_CAR2_FRONT", 0);
		if(wheelsFront == null)
			wheelsFront = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_115_0_0_0_CAR3_FRONT", 0);
		if(wheelsFront == null)
			wheelsFront = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_118_0_0_0_CAR4_FRONT", 0);

		wheelsRight = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_109_0_0_0_CAR1_FRONT_R", 0);
		if(wheelsRight == null)
			wheelsRight = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_113_0_0_0_CAR2_FRONT_R", 0);
		if(wheelsRight == null)
			wheelsRight = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_117_0_0_0_CAR3_FRONT_R", 0);
		if(wheelsRight == null)
			wheelsRight = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_121_0_0_0_CAR4_FRONT_R", 0);

		wheelsLeft = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_108_0_0_0_CAR1_FRONT_L", 0);
		if(wheelsLeft == null){
			wheelsLeft = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_112_0_0_0_CAR2_FRONT_L", 0);
		}
		if(wheelsLeft == null){
			wheelsLeft = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_116_0_0_0_CAR3_FRONT_L", 0);
		}
		if(wheelsLeft == null){
			wheelsLeft = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_120_0_0_0_CAR4_FRONT_L", 0);
		}
	}


	//---------------------------------------------------------------------------------------------------------------
	public void activeWheelsFront()
	{
		// Shows the straight-ahead wheel mesh and hides both turned ones.
		if(wheelsLeft != null)	wheelsLeft.SetVisible(false);
		if(wheelsRight != null)	wheelsRight.SetVisible(false);
		if(wheelsFront != null)	wheelsFront.SetVisible(true);
	}


	//---------------------------------------------------------------------------------------------------------------
	public void activeWheelsRight()
	{
		if(wheelsLeft != null)	wheelsLeft.SetVisible(true);
		if(wheelsRight != null)	wheelsRight.SetVisible(false);
		if(wheelsFront != null)	wheelsFront.SetVisible(false);
	}


	//---------------------------------------------------------------------------------------------------------------
	public void activeWheelsLeft()
	{
		if(wheelsLeft != null)	wheelsLeft.SetVisible(false);
		if(wheelsRight != null)	wheelsRight.SetVisible(true);
		if(wheelsFront != null)	wheelsFront.SetVisible(false);
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setBendRot(float r)
	{
		// Only the upper bound is clamped: 0.8 becomes 0.5, while -0.8 is kept.
		bendRot = r;
		if(bendRot > 0.5f)
			bendRot = 0.5f;
	}


	//---------------------------------------------------------------------------------------------------------------
	public int getTimeToCheckPoint()
	{
		return timeToCheckpoint;
	}


	//---------------------------------------------------------------------------------------------------------------
	public long getTimeFromPreviousCheckpoint()
	{
		return 0;
	}
	
	
	//---------------------------------------------------------------------------------------------------------------
	public long getAbsoluteLapTime()
	{
		// Sum of the completed laps in totalTime plus the lap in progress.
		return totalTime + lapTime;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void PrepareForGameLevel()
	{
		// Rebuilds the shadow texture, smoke and dust emitters and looks the wheels up again for
		// the current skinID, which may differ from the 0 used in the constructor after setSkin or
		// deSerializeBase.
		shadowTexture = TextureManager.CreateFilteredTexture("/kart_shadow.png", true);
		smoke = new Smoke("/smoke_particle.png", 4);
		smoke2 = new Smoke("/smoke_particle.png", 4);

		if(Engine.gameLevel!=null){
			if (Game.environmentType[UserData.currentTrack]==0){
				dustLeft = new DustEmiter("/dust2.png", 4);
				dustRight = new DustEmiter("/dust2.png", 4);
			}else if (Game.environmentType[UserData.currentTrack]==2){
				dustLeft = new DustEmiter("/dust3.png", 4);
				dustRight = new DustEmiter("/dust3.png", 4);
			}else if (Game.environmentType[UserData.currentTrack]==1){
				dustLeft = new DustEmiter("/dust1.png", 4);
				dustRight = new DustEmiter("/dust1.png", 4);
			}
		}
		// prepare wheels
		if(EngineObjectsCache.kartsCache!=null){
			if(EngineObjectsCache.kartsCache[skinID] != null){
				prepareWheels();
				activeWheelsFront();
			}
		}

		// Resets the smoothed up vector to straight up.
		currentNormalVector.x = 0.0f;
		currentNormalVector.y = 1.0f;
		currentNormalVector.z = 0.0f;

	}
	



	//---------------------------------------------------------------------------------------------------------------
	public void serializeBase(DataOutputStream dos) throws IOException
	{
		// Field order here has to match deSerializeBase: float, UTF string, then three ints.
		dos.writeFloat(maxSpeed);

		dos.writeUTF(nick);
		dos.writeInt(totalPoints);

		dos.writeInt(startID);
		dos.writeInt(skinID);
	}


	//---------------------------------------------------------------------------------------------------------------
	public void update(float deltaTime)
	{
		// Saved for render, which advances the particle emitters by this time, so update should
		// run before render within a frame.
		m_deltaTime = deltaTime;
		
		// update kart state
		onUpdate(deltaTime);
	}


	//---------------------------------------------------------------------------------------------------------------
	public long getCheckpointTime()
	{
		return checkpointTime;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void deSerializeBase(DataInputStream dis) throws IOException
	{
		// Reads in the same order serializeBase wrote.
		maxSpeed = dis.readFloat();
		nick = dis.readUTF();
		totalPoints = dis.readInt();

		startID = dis.readInt();
		skinID = dis.readInt();

		// setSkin is public and not final, so an override in a subclass runs here with the read
		// skin ID.
		setSkin(skinID);
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setNick(String _nick)
	{
		nick = _nick;
	}


	//---------------------------------------------------------------------------------------------------------------
	public String getNick()
	{
		return nick;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setCurrentTrack(int id)
	{
		currentTrackID = id;
	}


	//---------------------------------------------------------------------------------------------------------------
	public float getLRFactor()
	{
		return leftRightFactor;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setTimeToCheckPoint(int time)
	{
		int i = time;
		// Negative times are clamped to 0, for example -3 is stored as 0.
		if(i < 0)
			i = 0;

		// Keeps the old value so the comparison below can spot a rise: going from 3 to 10 fires
		// the tutorial event, while the first call, with previous -1, never does.
		previousToCheckpoint =  timeToCheckpoint;
		timeToCheckpoint = i;

		// time to checkpoint grew (checkpoint reached), previousToCheckpoint starts at -1
		if (timeToCheckpoint > previousToCheckpoint && previousToCheckpoint!=-1){
			TutorialScreen.TutorialSuccessEvent(5);
		}
	}


	//---------------------------------------------------------------------------------------------------------------
	public abstract void calculateCheckpointTime(int timeOnPos, int navID, float dist);


	//---------------------------------------------------------------------------------------------------------------
	public abstract void onUpdate(float deltaTime);

	/**
	* Returns true when the checkpoint timer has run out; in game modes 5 and 1
	* it never fails while the tutorial status is 0.
	*/
	public boolean isCheckPointFailed()
	{
		// Starts as failed and clears the flag in each case where the timer is still running or
		// the rule does not apply.
		boolean failed = true;

		if(SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT || SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_TIMEATTACK)
		{
			// In these two modes a tutorial status of 0 disables the failure regardless of the
			// timer.
			if(TutorialScreen.tutorialStatus == 0)
				failed = false;
			else if(timeToCheckpoint != 0)
				failed = false;
		}
		else if(timeToCheckpoint != 0)
			failed = false;

		return failed;
	}

	/**
	 * Has no body; callers can invoke it without effect.
	 */
	public static void initializeShadowMesh()
	{
	}


	//---------------------------------------------------------------------------------------------------------------
	private float m_deltaTime = 0.0f;


	//---------------------------------------------------------------------------------------------------------------
	public void updateDistanceToNextTrack()
	{
		// Measures from the kart to the first navigation point of the following track section.
		Track track = Engine.gameLevel.road.getNextTrack(currentTrackID);
		NavigationPoint np = Engine.gameLevel.road.getNavigationPoint(track.firstNPIndex);
		float dx = position[0] - np.position[0];
		float dz = position[2] - np.position[2];
		// Squared distance in the XZ plane with no square root, for example dx 3 and dz 4 give 25,
		// so any threshold it is compared against must also be squared.
		distanceToNextTrack = dx*dx + dz*dz;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setSkin(int id)
	{
		// Only stores the ID; the wheel meshes for the new skin are looked up again only by
		// PrepareForGameLevel or the constructor.
		skinID = id;
	}

	public float getRotation() {
		return rotation;
	}

	//---------------------------------------------------------------------------------------------------------------
	public abstract void movedToNextTrack(int oldTrackID, int newTrackID);


	//---------------------------------------------------------------------------------------------------------------
	public void passedStartLine()
	{
		// Counts a lap, because restartLapTimer increments numFinishedLaps.
		restartLapTimer();
	}

	public void reset()
	{
	   // Clears orientation, drift and bend and levels the up vector; position, speed and lap
	   // timing are left as they are.
	   rotation = 0;
	   driftRot = 0;
	   bendRot = 0; 
	   currentNormalVector.x = 0.0f;
	   currentNormalVector.y = 1.0f;
	   currentNormalVector.z = 0.0f;
	}

	//---------------------------------------------------------------------------------------------------------------
	public void passedStartLineReversed()
	{
		// Undoes one counted lap when the line is crossed backwards; the byte counter can go below
		// zero.
		numFinishedLaps--;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void increaseLapTime(long deltaTime)
	{
		lapTime += deltaTime;
	}


	//---------------------------------------------------------------------------------------------------------------
	public long getCurrentLapTime()
	{
		return lapTime;
	}


	//---------------------------------------------------------------------------------------------------------------
	public long getBestLapTime()
	{
		return bestLapTime;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void startLapTimer()
	{
		// Clears both timers for a new race but leaves bestLapTime and numFinishedLaps unchanged.
		totalTime = 0;
		lapTime = 0;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void restartLapTimer()
	{
		// Adds the finished lap to the total, keeps it as best if shorter, then starts a new lap:
		// lapTime 45000 with best 600000 leaves best 45000, totalTime raised by 45000, lapTime 0
		// and one more finished lap.
		totalTime += lapTime;
		if(lapTime < bestLapTime)
			bestLapTime = lapTime;
		lapTime = 0;
		++numFinishedLaps;
	}


	//---------------------------------------------------------------------------------------------------------------
	public boolean passedFinishLine()
	{
		// True once the completed lap count reaches the game's lap limit.
		return (numFinishedLaps >= Game.maxNumLaps);
	}


	//---------------------------------------------------------------------------------------------------------------
	public float[] getPos()
	{
		// Returns the internal array itself, not a copy.
		return position;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void getPosition(float[] _pos)
	{
		// Copies into a caller-provided array, which needs at least three elements.
		_pos[0] = position[0];
		_pos[1] = position[1];
		_pos[2] = position[2];
	}


	//---------------------------------------------------------------------------------------------------------------
	public abstract boolean isVisible();


	//---------------------------------------------------------------------------------------------------------------
	public void setPosition(float x, float y, float z)
	{
		position[0] = x;
		position[1] = y;
		position[2] = z;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setSpeed(float _newSpeed)
	{
		speed = _newSpeed;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setRotation(float angle)
	{
		rotation = angle;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setMaxSpeed(float max)
	{
		maxSpeed = max;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void setAcceleration(float acc)
	{
		acceleration = acc;
	}


	//---------------------------------------------------------------------------------------------------------------
	public void render()
	{
		// Invisible karts skip the shadow, mesh and particle drawing, and their particles are not
		// advanced either.
		if(!isVisible())
			return;

		// Moves the smoothed normal halfway to the terrain normal each frame: current (0,1,0) and
		// terrain (0,0.6,0.8) blend to (0,0.8,0.4), about (0,0.894,0.447) after normalizing.
		float fFactor = 0.5f;

		currentNormalVector.x = (1.0f - fFactor) * currentNormalVector.x + terrainNormalVector.x * fFactor;
		currentNormalVector.y = (1.0f - fFactor) * currentNormalVector.y + terrainNormalVector.y * fFactor;
		currentNormalVector.z = (1.0f - fFactor) * currentNormalVector.z + terrainNormalVector.z * fFactor;

		VectorF3.VectorF3_Normalize(currentNormalVector, currentNormalVector);

		// process transform
		VectorF3 vectorX = new VectorF3();
		vectorX.x = 1.0f;
		vectorX.y = 0.0f;
		vectorX.z = 0.0f;

		VectorF3 vectorZ = new VectorF3();
		// Builds axes that follow the smoothed normal: the Z axis is X crossed with the normal,
		// then X is rebuilt as the normal crossed with Z, so both are perpendicular to the normal.
		VectorF3.VectorF3_CrossProduct(vectorX, currentNormalVector, vectorZ);
		VectorF3.VectorF3_CrossProduct(currentNormalVector, vectorZ, vectorX);

		// The matrix holds the X axis in elements 0 to 2, the up axis in 4 to 6, the Z axis in 8
		// to 10 and the translation in 12 to 14.
		compositeTransform.setIdentity();
		compositeTransform.m[0] = vectorX.x;
		compositeTransform.m[1] = vectorX.y;
		compositeTransform.m[2] = vectorX.z;
		compositeTransform.m[4] = currentNormalVector.x;
		compositeTransform.m[5] = currentNormalVector.y;
		compositeTransform.m[6] = currentNormalVector.z;
		compositeTransform.m[8] = vectorZ.x;
		compositeTransform.m[9] = vectorZ.y;
		compositeTransform.m[10] = vectorZ.z;

		// Applies the kart's heading plus drift, converted from degrees to radians.
		compositeTransform.preRotateY((-rotation +driftRot ) * 3.1415f / 180.0f);
		
		vectorX.x = compositeTransform.m[0];
		vectorX.y = compositeTransform.m[1];
		vectorX.z = compositeTransform.m[2];

		currentNormalVector.x = compositeTransform.m[4];
		currentNormalVector.y = compositeTransform.m[5];
		currentNormalVector.z = compositeTransform.m[6];

		vectorZ.x = compositeTransform.m[8];
		vectorZ.y = compositeTransform.m[9];
		vectorZ.z = compositeTransform.m[10];

		// recalc normals
		vectorZ.y = 0.0f;
		VectorF3.VectorF3_Normalize(vectorZ, vectorZ);
		VectorF3.VectorF3_CrossProduct(vectorZ, vectorX, currentNormalVector);

		compositeTransform.m[0] = vectorX.x;
		compositeTransform.m[1] = vectorX.y;
		compositeTransform.m[2] = vectorX.z;
		compositeTransform.m[4] = currentNormalVector.x;
		compositeTransform.m[5] = currentNormalVector.y;
		compositeTransform.m[6] = currentNormalVector.z;
		compositeTransform.m[8] = vectorZ.x;
		compositeTransform.m[9] = vectorZ.y;
		compositeTransform.m[10] = vectorZ.z;

		// Places the kart at its world position.
		compositeTransform.m[12] = position[0];
		compositeTransform.m[13] = position[1];
		compositeTransform.m[14] = position[2];
		compositeTransform.m[15] = 1.0f;		

		// render shadow
	      CGShadowPlanar.Create(1.9f);
		CGShadowPlanar.Render(shadowTexture, compositeTransform.m);

		// render mesh
		EngineObjectsCache.kartsCache[skinID].SetMatrix(compositeTransform.m);
		EngineObjectsCache.kartsCache[skinID].Render();
		
		// An extra light mesh is drawn over the kart with the same matrix while down input is held
		// and the light cache exists.
		if(Application.isDownPressed())	{
			if(EngineObjectsCache.kartsLightCache != null){
				EngineObjectsCache.kartsLightCache.SetMatrix(compositeTransform.m);
				EngineObjectsCache.kartsLightCache.Render();
			}
		}
		
		float f2 = compositeTransform.m[12];
		float f3 = compositeTransform.m[13];
		float f4 = compositeTransform.m[14];

		//**************************************************************************
		//*********************smoke particles************************************	
		//************************************************************************
		VectorF2 vec = new VectorF2();
		// Direction of travel in the ground plane, from the same heading-plus-drift angle used for
		// the mesh; it sets the dust particle velocity below.
		VectorF2.VectorFromAngle(-rotation+driftRot, vec);
		CGMesh pSmokeSlot	= null;
	
		// Emitter positions are read from the translation of named slot meshes after the kart mesh
		// has been given this frame's matrix and rendered; a missing slot skips that emitter.
		pSmokeSlot = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_SMOKE_1", 15);
		if(pSmokeSlot != null)
		{
			smoke.update(m_deltaTime, pSmokeSlot.m_CurrentMatrix[12], pSmokeSlot.m_CurrentMatrix[13],pSmokeSlot.m_CurrentMatrix[14]);
			smoke.draw();
		}

		pSmokeSlot = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_SMOKE_2", 15);
		if(pSmokeSlot != null)
		{
			smoke2.update(m_deltaTime, pSmokeSlot.m_CurrentMatrix[12], pSmokeSlot.m_CurrentMatrix[13],pSmokeSlot.m_CurrentMatrix[14]);
			smoke2.draw();
		}

		pSmokeSlot = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_DUST_RIGHT", 15);
		if(pSmokeSlot != null)
		{
			// The slot named RIGHT drives dustLeft, with velocity (-2·vec.x, 0, 2·vec.y), and the
			// slot named LEFT drives dustRight with the opposite velocity.
			dustLeft.update(m_deltaTime, pSmokeSlot.m_CurrentMatrix[12], pSmokeSlot.m_CurrentMatrix[13],pSmokeSlot.m_CurrentMatrix[14],-(vec.x * 2), 0 ,vec.y * 2);
			dustLeft.draw();
		}

		pSmokeSlot = EngineObjectsCache.kartsCache[skinID].GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_DUST_LEFT", 15);
		if(pSmokeSlot != null)
		{
			dustRight.update(m_deltaTime, pSmokeSlot.m_CurrentMatrix[12], pSmokeSlot.m_CurrentMatrix[13],pSmokeSlot.m_CurrentMatrix[14],(vec.x * 2), 0 , -(vec.y * 2));
			dustRight.draw();
		}
	}

	public abstract void serialize(DataOutputStream dos) throws IOException;

	public abstract void deSerialize(DataInputStream dis) throws IOException;
}
