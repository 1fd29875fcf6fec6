/*
 * Drives the scene camera by writing an eye point and a target into CGCamera's static fields and
 * then calling CGCamera.SetupCamera with the renderer's GL object. update() dispatches on
 * activeCameraID. The chase and cockpit views follow the local player's position with a smoothed
 * yaw. The menu, UI and after-race views instead orbit on a phase counter that each of them
 * advances per call. update(float) only accumulates gameTime, which drives the cockpit shake, and
 * calcLookFromAt and calcLookAt separately build look-at matrices; all state is static and shared,
 * including scratch arrays reused across views.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic3d.CGCamera;
import calsalio.graphic3d.MatrixF44;
import calsalio.system.OpenGLRenderer;

public class CameraManager
{
	public final static int CAMERA_ID_TPP     =                 0;
	public final static int CAMERA_ID_FPP     =               1;
	public final static int CAMERA_ID_ROT     =               2;
	public final static int CAMERA_ID_ROTUI   =               3;
	public final static int CAMERA_ID_MENU    =               4;
	public final static int CAMERA_ID_AFTER_RACE = 5;
	public final static int CAMERA_ID_PITSTOP = 6;

	/**
	 * Upper bound that setActiveCamera clamps to; numCameras returns 7 to cover IDs 0 through 6.
	 */
	public final static int CAMERA_ID_MAX_CAMERA_ID = 6;
	public static int getActiveCamera() { return activeCameraID; };
	public static int numCameras() { return 7; };
	
	private static int activeCameraID = CAMERA_ID_FPP;
	private static int defaultCameraID = CAMERA_ID_FPP;

	/**
	 * Smoothed yaw in degrees, eased toward the player's rotation by the chase and cockpit views
	 * and zeroed whenever the view changes.
	 */
	private static float rotationAngle = 0;
	private static float[] sm_mtx = new float[16];
	private static MatrixF44 tempTransform = new MatrixF44();
	
	public final static int TPP_CAMERA_OFFSET_X = 5;
	public final static int TPP_CAMERA_OFFSET_Y = 3;
	public final static int TPP_CAMERA_OFFSET_Z = 0;
	public final static int TPP_CAMERA_AT_OFFSET_Y = 2;
	
	public final static int FPP_CAMERA_OFFSET_X = 1;
	public final static int FPP_CAMERA_OFFSET_Y = 1;
	public final static int FPP_CAMERA_OFFSET_Z = 0;
	public final static int FPP_CAMERA_AT_OFFSET_Y = 1;

	public final static float ROTATION_CAMERA_H = 0.5f;
	public final static float ROTATION_CAMERA_R = 5.0f;
	public final static float ROTATION_CAMERA_SPEED = -0.3f;
	public final static float ROTATION_CAMERA_AT_YOFFSET = 4.0f;
	
	public final static float CAMERA_NEAR_CLIP = 1.0f;
	public final static float CAMERA_FAR_CLIP = 57.0f;
	public final static float CAMERA_FOV = 80.0f;
	
	public static float getCameraRotation() { return rotationAngle; };
	public static void setCameraRotation(float angle) { rotationAngle = angle; };
	public static void setDefaultCamera() { setActiveCamera(defaultCameraID); };
	
	/**
	 * Switching views zeroes both the smoothed yaw and the orbit phase, so the new view starts
	 * from angle 0 rather than where the old one stopped. IDs above 6 clamp to CAMERA_ID_PITSTOP,
	 * while negative IDs are stored unchanged.
	 */
	public static void setActiveCamera(int cameraID) 
	{
        Log.DEBUG_LOG(Log.LOG_INFOS, "Seting camera ID: " + cameraID);
		rotationAngle = 0;
        _rotationAngle = 0;

		if(cameraID > CAMERA_ID_MAX_CAMERA_ID)
			activeCameraID = CAMERA_ID_MAX_CAMERA_ID;
		else
			activeCameraID = cameraID;
	};
	
	/**
	 * Reads elements 3, 7 and 11, the translation column in the row-major layout that calcLookAt
	 * writes, into the first three slots of position, which must hold at least three floats.
	 */
	public static void getCameraPosition(float[] position) 
	{
        sm_mtx = tempTransform.get();
		position[0] = sm_mtx[3];
		position[1] = sm_mtx[7];
		position[2] = sm_mtx[11];
	};
	public static MatrixF44 getCameraTransform()
    {
		return tempTransform;
	};
	
	public static void initialize()
	{
	}
	
	public static void update(float deltaTime) 
	{
        // Running clock, fed to the sine in the cockpit shake; it is never reset here.
        gameTime += deltaTime;
	}
	
	public static void keyPressed(int keyCode) {}
	
	public static void update()
	{
		// IDs without a case, such as CAMERA_ID_PITSTOP, leave CGCamera as the previous call left
		// it, and CAMERA_ID_ROT and CAMERA_ID_MENU share the same orbit.
		switch(activeCameraID)
		{
			case CAMERA_ID_TPP:
				 tppCamerView();
				 break;
			case CAMERA_ID_FPP:
				 fppCamerView();
				 break;
			case CAMERA_ID_ROT:
				 menuCamera();
				 break;
			case CAMERA_ID_ROTUI:
				 rotationCameraUI();
				 break;
            case CAMERA_ID_MENU:
                 menuCamera();
                 break;
            case CAMERA_ID_AFTER_RACE:
                 afterRaceCamera();
                 break;
		}
	}
	
    private static float[] rotPosKart = new float[3];

    /**
     * Orbit phase advanced by ROTATION_CAMERA_SPEED on each menu, UI or after-race frame, so it
     * grows more negative over time.
     */
    static float _rotationAngle = 0;
    public static float dirX, dirY, dirZ;
    public static float posX, posY, posZ;

    private static final MatrixF44 tempTrans = new MatrixF44();
	/**
	 * Scratch vector shared by every view; afterRaceCamera reads whatever the previous view stored
	 * in it.
	 */
	private static float[] tempVector = new float[3];
	private static void menuCamera()
	{
        // Local angle in radians that shadows the field and swings within 0.1 ± 0.5. At phase 0 it
        // is 0.6, which puts the eye about 4.13 along x and 2.82 along z from the kart.
        float rotationAngle = 0.1f + (float)Math.cos(_rotationAngle * 0.1f) * ROTATION_CAMERA_H;

        Engine.getLocalPlayer().getPosition(rotPosKart);

		tempVector[0] = rotPosKart[0] + ROTATION_CAMERA_R * (float)Math.cos(rotationAngle);
		tempVector[1] = rotPosKart[1] + 1.2f;
		tempVector[2] = rotPosKart[2] + ROTATION_CAMERA_R * (float)Math.sin(rotationAngle);

        CGCamera.m_fCameraX = tempVector[0];
        CGCamera.m_fCameraY = tempVector[1];
        CGCamera.m_fCameraZ = tempVector[2];

        CGCamera.m_fTargetX = rotPosKart[0];
        // Dividing 4.0 by 4 aims the target one unit above the kart, slightly below the 1.2-unit
        // eye height.
        CGCamera.m_fTargetY = rotPosKart[1] + ROTATION_CAMERA_AT_YOFFSET/4.0f;
        CGCamera.m_fTargetZ = rotPosKart[2];

		_rotationAngle += ROTATION_CAMERA_SPEED;

        CGCamera.SetupCamera(OpenGLRenderer.GL);
	}
	
	private static void rotationCameraUI()
	{
        float r = 2.5f;
        float hh = 3.2f;
        // The eye sweeps an ellipse with radius 2.5 in x and 3.2 in z, over an angle of 3.7 ± 0.3
        // radians, while its height bobs within 2.0 ± 0.5.
        float rotationAngle = 3.7f + (float)Math.cos(_rotationAngle * 0.2f ) * 0.3f;

		tempVector[0] = r * (float)Math.cos(rotationAngle);
		tempVector[1] = (float)Math.cos(_rotationAngle * 0.1f)/2.0f + 2.0f ;
		tempVector[2] = hh * (float)Math.sin(rotationAngle);

     
        // rotPosKart is reused here as a fixed target at (0, 1, 0) instead of the kart position.
        rotPosKart[0] = 0.0f;
        rotPosKart[1] = 1.0f;
        rotPosKart[2] = 0.0f;

        CGCamera.m_fCameraX = tempVector[0];
        CGCamera.m_fCameraY = tempVector[1];
        CGCamera.m_fCameraZ = tempVector[2];

        CGCamera.m_fTargetX = rotPosKart[0];
        CGCamera.m_fTargetY = rotPosKart[1] ;
        CGCamera.m_fTargetZ = rotPosKart[2];

		_rotationAngle += ROTATION_CAMERA_SPEED;

        CGCamera.SetupCamera(OpenGLRenderer.GL);
	}

    private static void afterRaceCamera()
    {
        // Unlike the menu orbit, this angle is in degrees, because it adds the player's rotation,
        // and it is converted with toRadians below. The added term only wobbles it by half a
        // degree.
        float rotationAngle = Engine.getLocalPlayer().getRotation() +0.1f + (float)Math.cos(_rotationAngle * 0.2f) * 0.5f;
        float r = 5.0f;

        // tempVector is not refreshed here, so the orbit centres on what the previous view stored,
        // which is the kart position after the chase or cockpit view.
        CGCamera.m_fCameraX = tempVector[0] + r * (float)Math.cos(Math.toRadians(rotationAngle));
        CGCamera.m_fCameraY = tempVector[1] + 3.0f;
        CGCamera.m_fCameraZ = tempVector[2] + r * (float)Math.sin(Math.toRadians(rotationAngle));

        CGCamera.m_fTargetX = tempVector[0];
        CGCamera.m_fTargetY = tempVector[1] + 2.0f;
        CGCamera.m_fTargetZ = tempVector[2];

        CGCamera.SetupCamera(OpenGLRenderer.GL);
        _rotationAngle += ROTATION_CAMERA_SPEED;
    }



    private static void tppCamerView()
	{
        Engine.getLocalPlayer().getPosition(tempVector);
        // Each call closes a third of the gap to the player's yaw. Going from 0 toward 90, the
        // angle runs 30, 50, 63.3, and so on.
        rotationAngle += (Engine.getLocalPlayer().getRotation() - rotationAngle) / 3.0f;

        CGCamera.m_fCameraX = tempVector[0] + TPP_CAMERA_OFFSET_X * (float)Math.cos(Math.toRadians(rotationAngle));
        CGCamera.m_fCameraY = tempVector[1] + 3.0f;
        CGCamera.m_fCameraZ = tempVector[2] + TPP_CAMERA_OFFSET_X * (float)Math.sin(Math.toRadians(rotationAngle));

        CGCamera.m_fTargetX = tempVector[0];
        CGCamera.m_fTargetY = tempVector[1] + 2.0f;
        CGCamera.m_fTargetZ = tempVector[2];

        CGCamera.SetupCamera(OpenGLRenderer.GL);
	}

    public static float gameTime = 0;
	
	private static float getShakeFactor(float LRfactor)
	{
		final float rangeFactor = 0.3f;
		// Within 0.3 of either edge of the left–right range the factor ramps linearly to 1 at the
		// edge, and in the middle band it is 0. For example, 0.15 and 0.85 both give 0.5, and 0.5
		// gives 0. Inputs outside 0 to 1 give values above 1.
		if(LRfactor < rangeFactor)
			return 1.0f - LRfactor/rangeFactor;
		else if(LRfactor > (1.0f-rangeFactor))
			return (LRfactor-(1.0f-rangeFactor))/rangeFactor;
		else
			return 0;
	};
	
	private static void fppCamerView()
	{
        Engine.getLocalPlayer().getPosition(tempVector);

        float leftRightFactor = Engine.getLocalPlayer().leftRightFactor;
        float shakeFactor = getShakeFactor(leftRightFactor);
		
		float outsideRoadShake = 0.1f * shakeFactor * (float)Math.sin(3000 * gameTime);
		// The second multiply makes the amplitude 0.1 times the factor squared, so a factor of 0.5
		// shakes by only 0.025.
		outsideRoadShake *= shakeFactor;

        // Eases faster than the chase view by closing half the gap each call.
        rotationAngle += (Engine.getLocalPlayer().getRotation() - rotationAngle) / 2.0f;

        CGCamera.m_fCameraX = tempVector[0] + FPP_CAMERA_OFFSET_X * (float)Math.cos(Math.toRadians(rotationAngle));
        // The same shake goes onto both the eye and the target, so the view bobs vertically
        // without tilting.
        CGCamera.m_fCameraY = tempVector[1] + FPP_CAMERA_OFFSET_Y + outsideRoadShake;
        CGCamera.m_fCameraZ = tempVector[2] + FPP_CAMERA_OFFSET_X * (float)Math.sin(Math.toRadians(rotationAngle));

        CGCamera.m_fTargetX = tempVector[0];
        CGCamera.m_fTargetY = tempVector[1] + FPP_CAMERA_OFFSET_Y + outsideRoadShake;
        CGCamera.m_fTargetZ = tempVector[2];

        CGCamera.SetupCamera(OpenGLRenderer.GL);
	}

    /**
     * Stores the unit direction from the eye to the target, plus the eye position, in the public
     * dir and pos fields. It then combines a translation by (from − to) with a look-at frame built
     * at the target with up along +Y.
     */
    public final static void calcLookFromAt( MatrixF44 transform, float lfa_fromx, float lfa_fromy, float lfa_fromz,  float lfa_tox,  float lfa_toy,  float lfa_toz)
    {
        dirX = lfa_tox - lfa_fromx;
        dirY = lfa_toy - lfa_fromy;
        dirZ = lfa_toz - lfa_fromz;

        posX = lfa_fromx;
        posY = lfa_fromy;
        posZ = lfa_fromz;

        // Coincident from and to points give zero length, so the divisions produce NaN.
        float length = (float)Math.sqrt(dirX*dirX+dirY*dirY+dirZ*dirZ);
        dirX /= length;
        dirY /= length;
        dirZ /= length;

        transform.setIdentity();
        transform.postTranslate(lfa_fromx-(lfa_tox), lfa_fromy-(lfa_toy), lfa_fromz - (lfa_toz));

        // This writes into the shared tempTrans, so concurrent callers would overwrite each
        // other's frame.
        calcLookAt(tempTrans, lfa_tox, lfa_toy, lfa_toz,  dirX, dirY, dirZ,  0, 1, 0);
        transform.postMultiply(tempTrans);
        
    }

    public final static void calcLookAt( MatrixF44 lookFromAtTransform,
                                         float a_posX, float a_posY, float a_posZ,
                                         float a_lookX, float a_lookY, float a_lookZ,
                                         float a_upX,   float a_upY,   float a_upZ)
    {
        // side vector = look x up
        float sideX = a_lookY*a_upZ - a_lookZ*a_upY;
        float sideY = a_lookZ*a_upX - a_lookX*a_upZ;
        float sideZ = a_lookX*a_upY - a_lookY*a_upX;

         // if the input was forwards and up vectors then they might not be
        // normalised, we'll do this here to be on the safe side.
        float inv_len = 1.0f / (float)Math.sqrt(sideX*sideX + sideY*sideY + sideZ*sideZ);
        // A look vector parallel to up gives a zero side vector, which makes inv_len infinite and
        // the products NaN.
        sideX *= inv_len;
        sideY *= inv_len;
        sideZ *= inv_len;

        // The three columns hold the normalised side vector, the recomputed up vector (side ×
        // look) and the negated look vector, with the position in the last column.
        sm_mtx[0] =  sideX;
        sm_mtx[1] =  sideY*a_lookZ - sideZ*a_lookY;
        sm_mtx[2] =  -a_lookX;

        sm_mtx[3] =  a_posX;

        sm_mtx[4] =  sideY;
        sm_mtx[5] =  sideZ*a_lookX - sideX*a_lookZ;
        sm_mtx[6] = -a_lookY;

        sm_mtx[7] =  a_posY;

        sm_mtx[8] =  sideZ;
        sm_mtx[9] =  sideX*a_lookY - sideY*a_lookX;
        sm_mtx[10] = -a_lookZ;

        sm_mtx[11] = a_posZ;

        // The bottom row is fixed at 0, 0, 0, 1, which keeps the matrix affine.
        sm_mtx[12] = 0.0f;
        sm_mtx[13] = 0.0f;
        sm_mtx[14] = 0.0f;
        sm_mtx[15] = 1.0f;

        lookFromAtTransform.set(sm_mtx);
    }

}
