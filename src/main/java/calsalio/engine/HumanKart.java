/*
 * Simulates the player's kart one frame at a time. When the game is running, onUpdate runs the
 * controls, builds a candidate x/z position from rotation, drift angle and speed, and re-aims that
 * position until it no longer crosses a road band. It then commits the move, eases the height
 * toward the target and updates nitro. Forward speed is kept negative: processControls negates
 * vMax, and acceleration subtracts from speed. The newPlayerPosition buffer is shared by
 * calculateNewPlayerPosition, processCollisionsWithBands and onUpdate. The noSteerAfterCollision
 * timer, set by band hits, gates processControls.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.gui.Career;
import calsalio.gui.Game;
import calsalio.gui.OtherAchievements;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;
import calsalio.system.SoundEngine;
import calsalio.system.SysApplication;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HumanKart extends Kart {

    private static final float DRIFT_SLOW_DOWN_FACTOR = 200;
    private static final float MIN_SPEED_OUTSIDE_TRACK = -0.3f;
    /**
     * Seconds during which processControls is skipped after a band hit; onUpdate counts it down by
     * deltaTime.
     */
    private static final float TIME_WITHOUT_STEERING_AFTER_COLLISION = 0.25f;

    /**
     * Indexed by Career.currentKart, so only kart indices 0 to 3 are valid. Braking adds the entry
     * times deltaTime to speed, which moves a negative forward speed toward zero.
     */
    public static float[] KART_BREAKS = new float[]{1.0f, 1.6f, 1.8f, 2.2f};
    public static float[] KART_BOUNCE = new float[]{0.3f, 0.3f, 0.3f, 0.3f};


    /**
     * Copied from vMax at the start of each running frame, before processControls negates vMax
     * again. It therefore holds the negative limit from the previous frame, and processControls
     * forces braking when speed goes past it.
     */
    private float maximumAllowedSpeed = 0;
    /**
     * Target height; onUpdate lowers position[1] by at most 0.6 per frame toward it and jumps
     * straight to it otherwise.
     */
    protected float _newPosY;

    /**
     * Charges toward 1.0 while not launched and drains while launched; it can dip below zero
     * before charging resumes.
     */
    private float nitroLevel = 0.0f;
    private boolean nitroLaunched = false;

    /**
     * Seconds of continuous steering; drifting starts after 0.3 s, and the value is only cleared
     * after 0.2 s of noSteerTime.
     */
    private float turnSteerTime = 0.0f;
    private float noSteerTime = 0.0f;
    private boolean drifting = false;

    /**
     * Lap time in milliseconds of the last counted obstacle hit, used to ignore further hits
     * within one second.
     */
    private long lastObstacleCollisionTime = 0;
    private float noSteerAfterCollision = 0.0f;
    /**
     * Candidate position as [x, z], mapped to position[0] and position[2].
     */
    private float newPlayerPosition[] = new float[2];

    /**
     * Resets nitro value
     */
    public void resetNitro() {
        nitroLevel = 0.0f;
    }

    /**
     * Fills the nitro completely.
     */
    public void forceFullNitro() {
        nitroLevel = 1.0f;
    }

    /**
     * @return current nitro level
     */
    public float getNitroLevel() {
        return nitroLevel;
    }

    /*
     * @see Kart#movedToNextTrack(int, int)
     */
    public void movedToNextTrack(int previousTrack, int newCurrentTrack) {
        // check for complete laps
        if (newCurrentTrack == Engine.gameLevel.finishLineTrackID) {
            // Reaching the finish-line track counts as passing the start line.
            passedStartLine();
        }
        // check for checkpoints
        int checkpointID;
        if ((checkpointID = isCheckpointTrack(newCurrentTrack)) != -1) {
            // The cast binds before the multiplication, so a bestTime of 12.7 is passed as 120.
            CheckpointData cd = (CheckpointData) Engine.gameLevel.checkpoints.elementAt(checkpointID);
            EndCompetitionGameState.generateCheckpointResults(
                    (int) cd.bestTime * 10,
                    (int) cd.worstTime * 10);
        }
    }

    /**
     * @param trackID
     * @return index of the checkpoint on the given track, or -1
     */
    private int isCheckpointTrack(int trackID) {
        int i;
        // Linear scan; if two checkpoints share a track, the first one in the list is used.
        for (i = 0; i < Engine.gameLevel.checkpoints.size(); i++) {
            CheckpointData cd = (CheckpointData) Engine.gameLevel.checkpoints.elementAt(i);
            if (cd.trackID == trackID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param newYPos
     */
    public void setNewPosY(final float newYPos) {
        _newPosY = newYPos;
    }

    /**
     * Restarts the kart for the checkpoint tutorial.
     */
    public void restartForTutorialCheckpoint() {
        currentTrackID = 0;
        startLapTimer();
        numFinishedLaps = -1;
        setSpeed(0);
        previousToCheckpoint = -1;
        timeToCheckpoint = -1;
    }

    /**
     * Restarts the kart for the brakes tutorial.
     */
    public void restartForTutorialBrakes() {
        currentTrackID = 0;
        startLapTimer();
        numFinishedLaps = -1;
        setSpeed(0);
    }

    /**
     * Restarts the kart for the obstacles tutorial.
     */
    public void restartForTutorialObstacles() {
        currentTrackID = 0;
        startLapTimer();
        numFinishedLaps = -1;
        setSpeed(0);
    }


    /**
     * Launches nitro when it is fully charged.
     */
    public void launchNitro() {
        // The exact comparison works because updateNitro clamps an overshoot to exactly 1.0, and
        // forceFullNitro sets that value too. Launching only sets the flag; the level drains later
        // in updateNitro.
        if ((nitroLevel == 1.0f) && (numFinishedLaps < Game.maxNumLaps)) {
            Application.soundEngine.onGameEvent(SoundEngine.SOUND_NITRO_LAUNCHED, null);
            nitroLaunched = true;
            if (TutorialScreen.tutorialStatus > 0) {
                TutorialScreen.TutorialSuccessEvent(2);
            }
        }
    }


    @Override
    public void onUpdate(float deltaTime) {
        // When the game is not running, only the height easing runs, so the kart stays where it is
        // in x and z.
        if (Game.stopAndGo) {
            //road track updates
            updateDistanceToNextTrack();

            //check for braking
            calculateAutoBrakingFactor();

            maximumAllowedSpeed = vMax;

            // During the lockout, steering, throttle and braking are all skipped, so speed keeps
            // its value apart from band hits.
            if (noSteerAfterCollision <= 0.0f) {
                processControls(deltaTime);
            } else {
                noSteerAfterCollision -= deltaTime;
            }
            // leftRightFactor feeds getSpeedAccFactor, which treats values below 0.2 or above 0.8
            // as close to a band.
            currentNaviPoint = Engine.gameLevel.road.getNearestNaviPoint(position[0], position[2]);
            leftRightFactor = Engine.gameLevel.road.distanceToBand(currentNaviPoint, position[0], position[2]);

            // Computed after the controls so the new rotation, drift and speed are used.
            calculateNewPlayerPosition(deltaTime);

            // A stationary kart cannot cross a band, so the intersection tests are skipped.
            if (speed != 0.0f) {
                processCollisionsWithBands(newPlayerPosition, deltaTime);
            }

            // For example, a height of 2.0 with a target of 1.0 gives a delta of 1.0, so the kart
            // drops to 1.4. The next frame's delta is 0.4, so it snaps to 1.0. A rise gives a
            // negative delta and snaps at once, and setBendRot sees the delta before any change.
            float weight = 0.6f;
            float delta = position[1] - _newPosY;

            setBendRot(delta);

            if (delta > weight) {
                position[1] -= weight;
            } else {
                position[1] = _newPosY;
            }

            // Committed only after band collisions have been resolved.
            position[0] = newPlayerPosition[0];
            position[2] = newPlayerPosition[1];

            updateNitro(deltaTime);
        } else {
            float weight = 0.6f;
            float delta = position[1] - _newPosY;

            setBendRot(delta);

            if (delta > weight) {
                position[1] -= weight;
            } else {
                position[1] = _newPosY;
            }
        }
    }

    /**
     * @return braking factor based on the distance to the end of the turn
     */
    private float calculateAutoBrakingFactor() {

        // Stays 1.0 unless the current track has a turnIconID of 2 to 5.
        float factor = 1.0f;
        Track track = (Track) Engine.gameLevel.road.tracks.elementAt(currentTrackID);
        if ((track.turnIconID > 1) && (track.turnIconID < 6)) {
            // Looks up to nine tracks ahead, wrapping with the modulo, for the first track outside
            // that range. If none is found, the factor stays 1.0.
            for (int i = 1; i < 10; i++) {
                Track nextTrack = (Track) Engine.gameLevel.road.tracks.elementAt((currentTrackID + i) % Engine.gameLevel.road.tracks.size());
                if ((nextTrack.turnIconID < 2) || (nextTrack.turnIconID > 5)) {
                    NavigationPoint np = Engine.gameLevel.road.getNavigationPoint(nextTrack.firstNPIndex);
                    // This is the squared distance to the first navigation point of that track,
                    // divided by 1000. A point 20 units away gives 400 / 1000 = 0.4, and anything
                    // farther than about 31.6 units clamps to 1.
                    factor = ((np.position[0] - position[0]) * (np.position[0] - position[0]) + (np.position[2] - position[2]) * (np.position[2] - position[2])) / 1000.0f;
                    if (factor > 1.0f) {
                        factor = 1.0f;
                    }
                    return factor;
                }
            }
        }
        return factor;
    }

    /**
     * @param newPlayerPosition
     */
    private void processCollisionsWithBands(float newPlayerPosition[], float deltaTime) {
        // Repeats until the candidate move crosses neither band. The left band is tested first,
        // and the right band only when the left is clear.
        while (true) {
            int bandCollision = 0;
            if (Engine.gameLevel.road.intersect(position[0], position[2], newPlayerPosition[0], newPlayerPosition[1], true)) {// for left band
                bandCollision = 1;

            }
            if ((bandCollision == 0) && Engine.gameLevel.road.intersect(position[0], position[2], newPlayerPosition[0], newPlayerPosition[1], false)) {// for right band
                bandCollision = -1;
            }
            if (bandCollision == 0) {
                return;
            }
            // With an intersection DOT of 0.5, bounceFactor is 0.6 and the kart turns 36 degrees,
            // with the sign set by which band was hit. Speed is halved on every hit, so each retry
            // moves a shorter distance.
            float bounceFactor = 1.1f - Engine.gameLevel.road.getLastIntersectionDOT();
            speed /= 2.0f;

            rotation += 60.0f * bounceFactor * bandCollision;
            SysApplication.vibrate(50);
            OtherAchievements.noCollisions = false;
            noSteerAfterCollision = TIME_WITHOUT_STEERING_AFTER_COLLISION;
            // The candidate position is rebuilt from the new rotation and the halved speed before
            // the next test.
            calculateNewPlayerPosition(deltaTime);
        }
    }

    /**
     * @param deltaTime
     */
    private void calculateNewPlayerPosition(float deltaTime) {
        // The heading in degrees is the rotation plus three quarters of driftRot. At rotation 0,
        // driftRot 0, speed -1 and deltaTime 0.1, x changes by 10 * 0.1 * -1 = -1 and z does not
        // change.
        float dirX = (float) Math.cos(Math.toRadians(rotation + driftRot * 3 / 4f));
        float dirZ = (float) Math.sin(Math.toRadians(rotation + driftRot * 3 / 4f));

        newPlayerPosition[0] = position[0] + 10 * deltaTime * speed * dirX;
        newPlayerPosition[1] = position[2] + 10 * deltaTime * speed * dirZ;
    }

    /**
     * Slows the kart down after hitting an obstacle.
     */
    public void onObstacleCollision() {
        // Counts at most one hit per 1000 ms of lap time. The 0.1 lift is eased back by onUpdate
        // because the kart is now above _newPosY.
        if (getAbsoluteLapTime() - lastObstacleCollisionTime > 1000) {
            lastObstacleCollisionTime = getAbsoluteLapTime();
            position[1] += 0.1f;
            speed *= 0.7f;

            if (TutorialScreen.tutorialStatus > 0) {
                TutorialScreen.guardObstaclesEventFailed();
            }
        }
    }

    /**
     * @param deltaTime
     */
    private void updateNitro(float deltaTime) {
        // Charges at 0.05 per second, so an empty tank takes about 20 s. The full-nitro sound only
        // plays on the frame the level overshoots and is clamped.
        if (!nitroLaunched) {
            if (nitroLevel > 1.0f) {
                if (numFinishedLaps < Game.maxNumLaps) {
                    Application.soundEngine.onGameEvent(SoundEngine.SOUND_NITRO_AVAILABLE, null);
                }
                nitroLevel = 1.0f;
            } else if (nitroLevel < 1.0f) {
                nitroLevel += 0.05f * deltaTime;
            }
        } else {
            // The drain rate is 0.3 / (stat_power + 1) per second; a stat_power of 0.5 gives 0.2
            // per second, or 5 s from full. This uses the career kart's stat in every game mode.
            float f = 1.0f / (Career.playerKarts[Career.currentKart].stat_power + 1);
            nitroLevel -= 0.3f * f * deltaTime;

            if (nitroLevel <= 0.0f) {
                nitroLaunched = false;
            }
        }
    }

    /**
     * Processes player controls: steering, drifting, acceleration and braking.
     */
    private void processControls(float deltaTime) {
        drifting = false;
        CareerKart careerKart = Career.getKart(Career.currentKart);
        float acc, rotMax;
        // Championships take all three stats from the career kart's stat_power, including
        // handling. Other modes use the fixed table below, keyed by kart index.
        if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            vMax = Career.getTopSpeed(careerKart.stat_power);
            acc = Career.getTopAccel(careerKart.stat_power);
            rotMax = Career.getHandling(careerKart.stat_power);

            Career.getNitro(careerKart.stat_power);
        } else {

            float _power;
            float _handling;
            float _nitro;

            switch (Career.currentKart) {
                case 0:
                    _power = 0.2f;
                    _handling = 0.1f;
                    _nitro = 0.1f;

                    break;
                case 1:
                    _power = 0.4f;
                    _handling = 0.3f;
                    _nitro = 0.3f;

                    break;
                case 2:
                    _power = 0.6f;
                    _handling = 0.5f;
                    _nitro = 0.6f;

                    break;
                case 3:
                default:
                    _power = 0.8f;
                    _handling = 0.7f;
                    _nitro = 0.8f;

                    break;
            }

            vMax = Career.getTopSpeed(_power);
            acc = Career.getTopAccel(_power);
            rotMax = Career.getHandling(_handling);

            Career.getNitro(_nitro);
        }

        // Negated so that forward speeds and the limit are both negative. speedToMaxSpeedFactor is
        // then positive: a speed of -2 with a vMax of -4 gives 0.5, for a drift target of 10
        // degrees.
        vMax *= -1.0f;
        float brk = KART_BREAKS[Career.currentKart];

        float previousRotation = rotation;
        // acceleration/braking
        float speedToMaxSpeedFactor = speed / vMax;

        // Left steering lowers rotation at rotMax per second. After 0.3 s, driftRot first unwinds
        // any negative value at 40 per second, then grows at 15 per second up to 20 times the
        // speed fraction. While speed is below -0.7, drift also cuts speed by |driftRot| / 36 per
        // second.
        if (Application.isLeftPressed()) {
            turnSteerTime += deltaTime;
            rotation -= rotMax * deltaTime;
            noSteerTime = 0.0f;
            // drifting!
            if (turnSteerTime > 0.3f) {
                drifting = true;
                if (speed < -0.7f) {
                    speed += Math.abs(driftRot / 36.0f) * deltaTime;
                }
                if (driftRot < 0.0f) {
                    driftRot += 40.0f * deltaTime;
                }

                if (driftRot < 20 * speedToMaxSpeedFactor) {
                    driftRot += 15.0f * deltaTime;
                    if (driftRot > 20 * speedToMaxSpeedFactor) {
                        driftRot = 20 * speedToMaxSpeedFactor;
                    }
                }
            }
            if (TutorialScreen.tutorialStatus > 0) {
                TutorialScreen.guardControlsLeftEvent();
            }
            activeWheelsLeft();
        } else if (Application.isRightPressed()) {
            turnSteerTime += deltaTime;
            rotation += rotMax * deltaTime;
            noSteerTime = 0.0f;
            // drifting!
            if (turnSteerTime > 0.3f) {
                drifting = true;
                if (speed < -0.7f) {
                    speed += Math.abs(driftRot / 36.0f) * deltaTime;
                }
                if (driftRot > 0.0f) {
                    driftRot -= 40.0f * deltaTime;
                }
                if (driftRot > -20 * speedToMaxSpeedFactor) {
                    driftRot -= 15.0f * deltaTime;
                    if (driftRot < -20 * speedToMaxSpeedFactor) {
                        driftRot = -20 * speedToMaxSpeedFactor;
                    }
                }
            }
            if (TutorialScreen.tutorialStatus > 0) {
                TutorialScreen.guardControlsRightEvent();
            }
            activeWheelsRight();
        } else {
            // turnSteerTime is cleared only after 0.2 s without input, so brief releases keep a
            // drift going.
            noSteerTime += deltaTime;
            if (noSteerTime > 0.2f) {
                turnSteerTime = 0;
            }
            activeWheelsFront();
        }
        // Drift decays toward zero at rotMax per second only after turnSteerTime has been cleared,
        // and it never crosses zero.
        if (turnSteerTime == 0.0f) {
            if (driftRot < 0.0f) {
                driftRot += rotMax * deltaTime;
                if (driftRot > 0.0f) {
                    driftRot = 0.0f;
                }
            }
            if (driftRot > 0.0f) {
                driftRot -= rotMax * deltaTime;
                if (driftRot < 0.0f) {
                    driftRot = 0.0f;
                }
            }
        }
        // The new rotation is kept only if its orientation to the road is below -0.5; otherwise
        // the turn from this frame is undone.
        rotation = clampRotationAngle(previousRotation, rotation, currentNaviPoint);

        // Throttle and brakes work only while laps remain and the checkpoint has not failed.
        // Otherwise speed is divided by 1.1 each frame, a rate that depends on frame rate rather
        // than deltaTime.
        if ((numFinishedLaps < Game.maxNumLaps) && (!isCheckPointFailed())) {
            boolean breakingDown = false;
            if (Application.isDownPressed()) {
                if (speed < 0.1f) {
                    breakingDown = true;
                    if (TutorialScreen.tutorialStatus > 0) {
                        TutorialScreen.guardControlsBreakEvent();
                    }
                }
            }
            // Speed past the previous frame's limit is treated as braking.
            if (maximumAllowedSpeed > speed) {
                breakingDown = true;
            }

            if (!breakingDown) {
                // Near a band the factor is inverted and used to slow the kart. At an LRf of 0.1,
                // getSpeedAccFactor returns 0.75, so speed rises by 0.25 * brk per second, limited
                // to vMax / 2 unless down is held, and never above 0.1.
                float factor = getSpeedAccFactor(leftRightFactor);
                if (factor < 1.0f) {
                    factor = 1.0f - factor;
                    speed += factor * brk * deltaTime;
                    if (speed > vMax / 2.0f && !Application.isDownPressed()) {
                        speed = vMax / 2.0f;
                    }

                    if (speed > 0.1f) {
                        speed = 0.1f;
                    }
                } else if (bendRot < -0.1f) {

                    // Below a bendRot of -0.1 the kart does not accelerate; a speed faster than a
                    // quarter of vMax is eased by brk / 2 per second.
                    if (speed < vMax / 4.0f) {
                        speed += brk / 2.0f * deltaTime;
                    }
                } else {
                    // Normal acceleration, clamped at the negative vMax.
                    speed -= acc * deltaTime;
                    if (speed < vMax) {
                        speed = vMax;
                    }
                }
            } else if (breakingDown) {
                // Braking brings speed to zero and stops there; it never turns into reverse.
                speed += brk * deltaTime;
                if (speed > 0.0f) {
                    speed = 0.0f;
                }
            }
            //needed to calculate laps time
            HUD.setCurrentTime(getAbsoluteLapTime());
        } else {
            speed /= 1.1f;
        }
        HUD.setBestTime(getBestLapTime());
        // Both values are positive fractions because speed and vMax are negative, and
        // absoluteMaxSpeed is negated here.
        HUD.setSpeedValue(speed / vMax, -speed / Career.absoluteMaxSpeed);
        HUD.setNumLaps(numFinishedLaps, Game.maxNumLaps);
        HUD.setNitroLevel(nitroLevel);
    }

    /**
     * @param LRf
     * @return acceleration factor depending on the distance to the bands
     */
    private float getSpeedAccFactor(float LRf) {
        // Returns 1.0 between 0.2 and 0.8 and falls linearly to 0.5 at either edge. An LRf of 0
        // gives 0.5, and 0.9 gives 0.5 / 2 + 0.5 = 0.75.
        float f = 1.0f;
        if (LRf < 0.2f) {
            f = LRf / 0.2f;
        } else {
            if (LRf > 0.8f) {
                f = (1.0f - LRf) / 0.2f;
            } else {
                return f;
            }
        }
        f /= 2.0f;
        f = 0.5f + f;
        return f;
    }

    // check if we are not driving in opposite direction
    private float clampRotationAngle(float oldRotation, float rotation, int currentNaviPoint) {
        if (Road.getCarToRoadOrientation(rotation, currentNaviPoint) < -0.5) {
            return rotation;
        } else {
            return oldRotation;
        }
    }

    /*
     * @see Kart#calculateCheckpointTime(int, int, float)
     */
    public void calculateCheckpointTime(int bestTime, int worstTime, float factor) {
        // The arguments are ignored; the checkpoint time is simply the current lap time.
        checkpointTime = getAbsoluteLapTime();
    }

    /**
     * Serialize object.
     *
     * @param dos
     * @throws IOException
     */
    public void serialize(DataOutputStream dos) throws IOException {
        dos.writeInt(0);
        serializeBase(dos);
    }

    /**
     * De serialize object.
     *
     * @param dis
     * @throws IOException
     */
    public void deSerialize(DataInputStream dis) throws IOException {
        deSerializeBase(dis);
    }

    @Override
    public boolean isVisible() {
        // The player's kart is reported as visible in every case.
        return true;
    }

}
