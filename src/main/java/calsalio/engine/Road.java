package calsalio.engine;

import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.gui.Game;
import calsalio.system.Platform;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Container for the tracks of one road. The navigation and band point lists are static, so they
 * are shared by every Road and are replaced whenever createFromStream runs.
 */
public class Road
{
    /**
     * Scratch buffer shared by all instances. updateVisibleTracks fills it from the local player's
     * position before any track test reads it.
     */
    private static float kartPosition[] = new float[3];

    /**
     * Navigation points.
     */
    public static Vector naviPoints = new Vector();

    /**
     * Navigation points on the left side of the road.
     */
    static Vector leftBandPoints = new Vector();
    /**
     * Navigation points on the right side of the road.
     */
    static Vector rightBandPoints = new Vector();
    Vector tracks;// List of tracks that form this road.

    private final int TRACKS_OFFSET_TO_FINISH_LINE = 2;

    /**
     * Compared against a squared distance, so the real threshold is about 14.1 units (14.1 * 14.1
     * ≈ 200).
     */
    private final float DISTANCE_TO_FIRST_NP_TO_KEEP_PREVIOUS = 200;
    /**
     * numDrawn runs 0,1,2,... across the visible window, so the first five tracks keep full detail
     * and the sixth onwards get LOD.
     */
    private final int LOD_DISTANCE = 4;
    public int currentTrack = 0;
    public boolean drawBackToFront = true;
    /**
     * Written only when intersect returns true. It holds |cos| of the angle between the tested
     * line and the band segment, in [0,1].
     */
    private float lastIntersectionDOT = 0;

    public Road()
    {
    //We don't need this.
    //We need only a container object.
    }

    public int getNumTracks()
    {
        return tracks.size();
    }

    public int getNumNPs()
    {
        return naviPoints.size();
    }

    public Track getNextTrack(int trackID)
    {
        return getTrack((trackID + 1) % tracks.size());
    }

    public Track getPreviousTrack(int trackID)
    {
        // Adding size keeps the operand non-negative, because Java's % keeps the sign of the
        // dividend: trackID 0 with 10 tracks gives 9.
        return getTrack((trackID - 1 + tracks.size()) % tracks.size());
    }

    public Track getTrack(int index)
    {
        return (Track) tracks.elementAt(index);
    }

    public Track getCurrentTrack()
    {
        return (Track) tracks.elementAt(currentTrack);
    }

    public NavigationPoint getNavigationPoint(int index)
    {
        return (NavigationPoint) naviPoints.elementAt(index);
    }

    public boolean isTrackVisible(int trackID)
    {
        return ((Track)tracks.elementAt(trackID)).isVisible();
    }


    /**
     * The statics are reset and both bands are rebuilt before the centre line is mixed. Centre
     * point i is the midpoint of left point i and right point i. The right band must hold at least
     * as many points as the left, or elementAt throws.
     */
    public static Road createFromStream(DataInputStream dis) throws IOException
    {
        Road road = new Road();
        road.deSerialize(dis);

        //We need to have a center line so we will find it by mixing the left band and right band points.
        naviPoints = new Vector();
        leftBandPoints = new Vector();
        rightBandPoints = new Vector();

        road.calculateNavigationPath(leftBandPoints, true);
        road.calculateNavigationPath(rightBandPoints, false);

        Log.DEBUG_LOG(Log.LOG_INFOS, "Number of navigation points: " + leftBandPoints.size() + " , " + rightBandPoints.size());

        for (int i = 0; i < leftBandPoints.size(); i++)
        {
            NavigationPoint lb = (NavigationPoint) leftBandPoints.elementAt(i);
            NavigationPoint rb = (NavigationPoint) rightBandPoints.elementAt(i);

            // The centre point takes the track of the left point.
            NavigationPoint n = new NavigationPoint(lb.trackID);
            n.position[0] = (lb.position[0] + rb.position[0]) / 2.0f;
            n.position[1] = (lb.position[1] + rb.position[1]) / 2.0f;
            n.position[2] = (lb.position[2] + rb.position[2]) / 2.0f;

            naviPoints.addElement(n);
        }
        return road;
    }

    /**
     * Reads an int count followed by that many tracks, and replaces any earlier track list. A
     * count of zero or less leaves the road empty.
     */
    public void deSerialize(DataInputStream dis) throws IOException
    {
        //Read the number of tracks into the road object.
        int numRoadTracks = dis.readInt();
        Log.DEBUG_LOG(Log.LOG_INFOS, "Num road elements: " + numRoadTracks);
        tracks = new Vector();

        for (int i = 0; i < numRoadTracks; i++)
        {
            tracks.addElement(Track.createFromStream(dis));
        }
    }

    /**
     * Appends the points of every track, in order, to pathStore. firstNPIndex is overwritten on
     * each call, so it ends up as the offset into the right band. It is later used as an index
     * into naviPoints, and the two agree only while both bands have matching counts.
     */
    private void calculateNavigationPath(Vector pathStore, boolean left)
    {
        //Itterate all the tracks
        for (int i = 0; i < tracks.size(); i++)
        {
            Track track = (Track) tracks.elementAt(i);
            track.firstNPIndex = pathStore.size();//We are going to add N points to the end of the pathStore vector.

            //We should not directly use templateID of the original map.
            String trackTemplateName = GameLevel.getTemplateTrackReferenceName(track.trackID);
            int bandID = EngineObjectsCache.findObjectBandByKey(trackTemplateName);
            track.setBandID(bandID);
            Vector trackBandPoints = null;

            if (!left)
            {
                trackBandPoints = (Vector) EngineObjectsCache.tracksBandsRight.elementAt(bandID);
                // Travelling a band backwards flips which side is left, so reversed tracks take
                // the opposite band.
                if (track.trackReversed != 0)
                {
                    trackBandPoints = (Vector) EngineObjectsCache.tracksBandsLeft.elementAt(bandID);
                }
            }
            else
            {
                trackBandPoints = (Vector) EngineObjectsCache.tracksBandsLeft.elementAt(bandID);
                if (track.trackReversed != 0)
                {
                    trackBandPoints = (Vector) EngineObjectsCache.tracksBandsRight.elementAt(bandID);
                }
            }

            //Non-reversed tracks add the band points in the same order as the band.
            if (track.trackReversed == 0)
            {
                //Add all points from the band.
                for (int j = 0; j < trackBandPoints.size() - 1; j++)
                {
                    // The last band point is skipped, so each track adds size-1 points and drops
                    // its exit end.
                    addBandPoint(pathStore, (Vector3D) trackBandPoints.elementAt(j), track, i);
                }
            }
            else
            {
                //Reversed tracks need the points added in reverse order.
                for (int j = trackBandPoints.size() - 1; j >= 1; j--)
                {
                    // Stops at index 1. Index 0 is the exit end when travelling in reverse, so it
                    // is dropped for the same reason.
                    addBandPoint(pathStore, (Vector3D) trackBandPoints.elementAt(j), track, i);
                }
            }
        }
    }

    private void addBandPoint(Vector pathStore, Vector3D bandPoint, Track track, int trackIndex)
    {
        // Height is forced to 0, and w = 1 so the track transform's translation applies.
        float[] naviPointPos =
        {
            bandPoint.x, 0, bandPoint.z, 1
        };

        //transform the navi point from band position to world position.
        track.getTransform().transform(naviPointPos);

        //Add the navigation point to the pathStore.
        NavigationPoint navPoint = new NavigationPoint(trackIndex);
        navPoint.position[0] = naviPointPos[0];
        navPoint.position[1] = naviPointPos[1];
        navPoint.position[2] = naviPointPos[2];
        pathStore.addElement(navPoint);
    }

    /**
     * Find the index of the nearest navigation point on a visible track.
     */
    public int getNearestNaviPoint(float x, float z)
    {
        //Just find the distance to each point in the road and return the nearest one.
        int nearest = 0;

        NavigationPoint np = (NavigationPoint) naviPoints.elementAt(0);
        float delX = np.position[0] - x;
        float delZ = np.position[2] - z;
        float nearestSQRDist = isTrackVisible(np.trackID) ? delX * delX + delZ * delZ : Float.MAX_VALUE;

        //Itterate the navi points and find the nearest. No optimization.
        for (int i = 1; i < naviPoints.size(); i++)
        {
            NavigationPoint np1 = (NavigationPoint) naviPoints.elementAt(i);

            if (!isTrackVisible(np1.trackID))
            {
                continue;//Skip invisible tracks.
            }
            delX = np1.position[0] - x;
            delZ = np1.position[2] - z;
            float dist = delX * delX + delZ * delZ;

            if (dist < nearestSQRDist)
            {
                nearestSQRDist = dist;
                nearest = i;
            }
        }

        return nearest;
    }

    public float getLastIntersectionDOT()
    {
        return lastIntersectionDOT;
    }

    /**
     * Uses the right band only, indexed the same way as the navigation points. The Utils.sqrDist
     * value is divided by 8 and clamped to [0,1], e.g. 4 gives 0.5 and anything at or above 8
     * gives 1.
     */
    public float distanceToBand(int closestNaviPoint, float x0, float z0)
    {
        //We will project (x0,z0) on the edge between closestNaviPoint and closestNaviPoint+1.
        Vector collisionPoints = rightBandPoints;
        int numCollisionPoints = collisionPoints.size();

        NavigationPoint np1 = (NavigationPoint) collisionPoints.elementAt(closestNaviPoint);
        // Wraps after the last point, so the last segment joins back to point 0.
        NavigationPoint np2 = (NavigationPoint) collisionPoints.elementAt((closestNaviPoint + 1) % numCollisionPoints);
        float distanceSQR = Utils.sqrDist(x0, z0, np1.position[0], np1.position[2], np2.position[0], np2.position[2]) / 8.0f;

        if (distanceSQR < 0)
        {
            distanceSQR = 0;
        }
        else if (distanceSQR > 1)
        {
            distanceSQR = 1;
        }

        return distanceSQR;
    }

    /**
     * Finds if the line from (x0,y0) to (x1,y1) intersects a track band.
     * @param x0 First coordinate of line's first point.
     * @param y0 Second coordinate of line's frist point.
     * @param x1 First coordinate of line's second point.
     * @param y1 Second coordinate of line's second point.
     * @param left flag - true tests the right band points, false tests the left band points.
     * @return boolean true if the lines intersect, otherwise false.
     */
    public boolean intersect(float x0, float y0, float x1, float y1, boolean left)
    {
        Vector collisionPoints;

        //Get the collision points.
        if (left)
        {
            collisionPoints = rightBandPoints;
        }
        else
        {
            collisionPoints = leftBandPoints;
        }

        //Collision points is a band of points across the half of the road.
        int numCollisionPoints = collisionPoints.size();
        int chceckedPoints = 0;//Used for testing & perf monitoring

        for (int i = 0; i < numCollisionPoints - 1; i++)
        {
            //find the points to test
            NavigationPoint np1 = (NavigationPoint) collisionPoints.elementAt(i);
            NavigationPoint np2 = (NavigationPoint) collisionPoints.elementAt(i + 1);
            // The y arguments are matched against the points' z, since the road is tested on the
            // XZ plane. The first hit ends the search.
            boolean intersect = Utils.intersection(x0, y0, x1, y1, np1.position[0], np1.position[2], np2.position[0], np2.position[2]);
            chceckedPoints++;

            if (intersect)
            {
                //Store the absolute dot product of the current direction and the track segment direction.
                float ax = x1 - x0;//currentDirection
                float bx = np2.position[0] - np1.position[0];//trackDirection
                float ay = y1 - y0;//currentDirection
                float by = np2.position[2] - np1.position[2];//trackDirection

                //NORMALIZE VECTORS FOR CHECK
                float da = (float) Math.sqrt(ax * ax + ay * ay);
                float db = (float) Math.sqrt(bx * bx + by * by);

                ax = ax / da;
                ay = ay / da;
                bx = bx / db;
                by = by / db;

                // After normalising, this is the cosine of the angle between the two directions.
                // The sign is dropped, so 1 means running along the band and 0 means hitting it
                // squarely.
                lastIntersectionDOT = ax * bx + ay * by;
                if (lastIntersectionDOT < 0)
                {
                    lastIntersectionDOT *= -1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Finds where is the car oriented related to the road.
     * @param carOrientation Orientation of the car in degrees.
     * @param currentNaviPoint index of the current navigation point.
     */
    public static float getCarToRoadOrientation(float carOrientation, int currentNaviPoint)
    {
        NavigationPoint np1 = (NavigationPoint) naviPoints.elementAt(currentNaviPoint);
        NavigationPoint np2 = (NavigationPoint) naviPoints.elementAt((currentNaviPoint + 1) % naviPoints.size());

        //Direction of the road segment.
        float dirX = np2.position[0] - np1.position[0];
        float dirZ = np2.position[2] - np1.position[2];
        float l = (float) Math.sqrt(dirX * dirX + dirZ * dirZ);
        dirX /= l;
        dirZ /= l;

        //Calculate the direction of the car.
        float myXDir = (float) Math.cos(Math.toRadians(carOrientation));
        float myZDir = (float) Math.sin(Math.toRadians(carOrientation));

        return (myXDir * dirX + myZDir * dirZ);
    }

    private void clearTracksVisibility()
    {
        for (int i = 0; i < tracks.size(); i++)
        {
            ((Track) tracks.elementAt(i)).setVisible(false);
        }
    }

    public void render()
    {
        // Must run first, because it moves currentTrack and marks the visible tracks that are
        // drawn below.
        updateVisibleTracks();//sets currentTrack and the visible tracks

        // Cleared before tracks render, so the list holds only this frame's entries.
        Track.transparentGameObjects.removeAllElements();

        int i;

        if (!drawBackToFront)
        {
            for (i = 0; i < tracks.size(); i++)
            {
                Track track = (Track) tracks.elementAt(i);
                if (track.isVisible())
                {
                    track.render();
                }
            }
        }
        else
        {
            int numTracks = tracks.size();
            // Draws from one track behind the current one, clamped at 0. The far end wraps modulo
            // numTracks.
            int startID = currentTrack - 1;
            if (startID < 0)
            {
                startID = 0;
            }
            int endID = startID + Platform.DRAW_DISTANCE;

            //Draw from back to front
            //Draw them backwards.
            for (i = endID; i >= startID; i--)
            {
                int trackID = i % numTracks;
                Track track = (Track) tracks.elementAt(trackID);
                if (track.isVisible())
                {
                    track.render();
                }
            }
        }

        GameObject go = null;

        //Sort the whole transparentGameObjects list stored in Track
        Track.transparentGameObjects.sort();

        //Draw all. We don't inject them in sequence by the track.
        for (i = 0; i < Track.transparentGameObjects.size(); i++)
        {
            go = (GameObject) Track.transparentGameObjects.elementAt(i);
            go.render();
        }
    }

    float getSqrDistanceToNP(int naviPointIndex, float[] position)
    {
        NavigationPoint np = (NavigationPoint) naviPoints.elementAt(naviPointIndex);
        float x = position[0] - np.position[0];
        float z = position[2] - np.position[2];
        return (x * x + z * z);
    }

    /**
     * Tries the next track, then the previous one, then every track in order. Moving forward onto
     * track size-2 counts as passing the start line. Moving back from track 0 counts as passing it
     * in reverse.
     */
    private void getBackOnTrack(int lastTrackID)
    {
        int numTracks = tracks.size();

        int nextTrackID = (lastTrackID + 1) % numTracks;
        int prevTrackID = (lastTrackID - 1 + numTracks) % numTracks;

        Track track = (Track) tracks.elementAt(nextTrackID);
        if (track.isPointOffTrack(kartPosition))
        {
            Game.getLocalPlayer().movedToNextTrack(currentTrack, nextTrackID);
            currentTrack = nextTrackID;
            if (currentTrack == tracks.size() - 2)//we are on the last track before finish line.
            {
                Game.getLocalPlayer().passedStartLine();
            }
            Game.getLocalPlayer().setCurrentTrack(currentTrack);

            Log.DEBUG_LOG(Log.LOG_WARNINGS, "Found current track(next):" + currentTrack + " out of:" + tracks.size());
        }
        else
        {
            Track track1 = (Track) tracks.elementAt(prevTrackID);
            if (track1.isPointOffTrack(kartPosition))
            {
                if (currentTrack == 0)
                {
                    Game.getLocalPlayer().passedStartLineReversed();
                }
                Game.getLocalPlayer().movedToNextTrack(currentTrack, prevTrackID);
                currentTrack = prevTrackID;
                Game.getLocalPlayer().setCurrentTrack(currentTrack);
                Log.DEBUG_LOG(Log.LOG_WARNINGS, "Found current track(prev):" + currentTrack + " out of:" + tracks.size());
            }
            else
            {
                Log.DEBUG_LOG(Log.LOG_WARNINGS, "Did not find closest neighbours,running deep search!");
                //that's very bad, we lost our posiotion. Find real position searching the whole track list.
                for (int i = 0; i < tracks.size(); i++)
                {
                    Track track2 = (Track) tracks.elementAt(i);
                    if (track2.isPointOffTrack(kartPosition))
                    {
                        Game.getLocalPlayer().movedToNextTrack(currentTrack, i);
                        currentTrack = i;
                        if (currentTrack == 0)
                        {
                            Game.getLocalPlayer().passedStartLine();
                        }
                        Game.getLocalPlayer().setCurrentTrack(currentTrack);
                        System.out.println("Found current track:" + currentTrack + " out of:" + tracks.size());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Updates currentTrack from the kart position, then marks a window of DRAW_DISTANCE tracks
     * from currentTrack as visible and collision-checked. The previous track is added when the
     * kart is near the current track's first navigation point.
     */
    public void updateVisibleTracks()
    {
        int numTracks = tracks.size();

        Game.getLocalPlayer().getPosition(kartPosition);

        Track track = (Track) tracks.elementAt(this.currentTrack);

        //Check if we are still on the same track.
        if (track.isPointOffTrack(kartPosition))
        {
            //check for jumping.
            boolean bOK = false;

            // The scan covers ten tracks starting at the current one and wrapping, so only forward
            // jumps are recovered.
            for (int i = currentTrack; i < currentTrack + 10; i++)
            {
                if (i < 0)
                {
                    track = getTrack(0);
                }
                else
                {
                    track = getTrack(i % tracks.size());
                }

                if (track.isPointOffTrack(kartPosition))
                {
                    continue;
                }
                Game.getLocalPlayer().movedToNextTrack(currentTrack, i % numTracks);
                currentTrack = i % numTracks;
                Game.getLocalPlayer().setCurrentTrack(currentTrack);
                bOK = true;
                break;
            }
            if (bOK == false)
            {
                Log.DEBUG_LOG(Log.LOG_WARNINGS, "You are out of the road! Trying to get back" + currentTrack);
                // No containing track was found. Height is reset to 0 with x and z kept, and
                // currentTrack stays unchanged.
                Game.getLocalPlayer().setPosition(kartPosition[0], 0, kartPosition[2]);
            }
        }

        clearTracksVisibility();

        int startID = currentTrack;
        int endID = currentTrack + Platform.DRAW_DISTANCE;

        float sqrDistToFirstNP = getSqrDistanceToNP(getTrack(currentTrack).firstNPIndex, Game.getLocalPlayer().getPos());

        if (sqrDistToFirstNP < DISTANCE_TO_FIRST_NP_TO_KEEP_PREVIOUS)
        {
            startID--;
        }

        int numDrawn = 0;

        for (int i = startID; i < endID; i++)
        {
            // Adding numTracks maps startID -1 to the last track.
            int trackID = (i + numTracks) % numTracks;
            Track track1 = (Track) tracks.elementAt(trackID % numTracks);

            //Mark for rendering in the next render()
            track1.setVisible(true);
            //LOD it
            track1.setLOD(numDrawn > LOD_DISTANCE);
            track1.checkCollisions();
            numDrawn++;
        }
    }
}
