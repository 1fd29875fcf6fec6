/*
 * Tracks which of 23 fixed achievements the player has completed as a boolean array indexed by the
 * ID constants, and saves or loads it through a store named "Achievements". A completion stays set
 * until reset, and none is recorded while the tutorial runs. The saved form is just 23 booleans in
 * ID order, so adding or reordering IDs changes how existing saves are read.
 */
package calsalio.gui;

import calsalio.core.Log;
import calsalio.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Achievements
{
	public static final int	ACHIEVEMENTS_ID_TEAM_LEADER								= 0;
	public static final int	ACHIEVEMENTS_ID_PRACTICE_MAKES_PERFECT					= 1;
	public static final int	ACHIEVEMENTS_ID_ROOKIE_DRIVER							= 2;
	public static final int	ACHIEVEMENTS_ID_CLEAN_LICENSE							= 3;
	public static final int	ACHIEVEMENTS_ID_SPEED_DEMON								= 4;
	public static final int	ACHIEVEMENTS_ID_GO_GO_GO								= 5;
	public static final int	ACHIEVEMENTS_ID_AGAINST_ALL_ODDS						= 6;
	public static final int	ACHIEVEMENTS_ID_CIRCLE_RUNNER							= 7;
	public static final int	ACHIEVEMENTS_ID_STOP_AND_GO								= 8;
	public static final int	ACHIEVEMENTS_ID_PODIUM_STAND							= 9;
	public static final int	ACHIEVEMENTS_ID_TOP_STEP								= 10;
	public static final int	ACHIEVEMENTS_ID_WORLD_CHAMPION							= 11;
	public static final int	ACHIEVEMENTS_ID_DOUBLE_WORLD_CHAMPION					= 12;
	public static final int	ACHIEVEMENTS_ID_TRIPLE_WORLD_CHAMPION					= 13;
	public static final int	ACHIEVEMENTS_ID_LEGEND_DRIVER							= 14;
	public static final int	ACHIEVEMENTS_ID_RAIN_MASTER								= 15;
	public static final int	ACHIEVEMENTS_ID_FAILURE_WHAT_FAILURE					= 16;
	public static final int	ACHIEVEMENTS_ID_SAND_STORM								= 17;
	public static final int	ACHIEVEMENTS_ID_TEAM_PLAYER								= 18;
	public static final int	ACHIEVEMENTS_ID_HOT_CHAMPION							= 19;
	public static final int	ACHIEVEMENTS_RACE_NEWBY									= 20;
	public static final int	ACHIEVEMENTS_WAVE_THEM									= 21;
	public static final int	ACHIEVEMENTS_TIERS_UP									= 22;
    /**
     * Sets the array length and the number of booleans written and read; every ID must stay below
     * it.
     */
    public static final int MAX_NUM_OTHER_ACHIEVEMENTS								= 23;

	private boolean[] otherAchievements;

        /**
         * IDs outside 0..22 throw ArrayIndexOutOfBoundsException.
         */
        public boolean isAchievementCompleted(int pos)
	{
		return otherAchievements[pos];
	}

	public Achievements() {
        otherAchievements = new boolean[MAX_NUM_OTHER_ACHIEVEMENTS];
	}
        
        /**
         * A repeat completion, or any completion while tutorialStatus is nonzero, changes nothing
         * and returns 0, so callers can count or announce only new ones.
         */
        public int completeAchievement(int ID)
        {
            //returns 1 if the achievement was newly completed, otherwise 0

            if (!isAchievementCompleted(ID)&&TutorialScreen.tutorialStatus == 0) //don't store achievements in tutorial
            {
                otherAchievements[ID] = true;
                return 1;
            }
            else
                return 0;
        }

        /**
         * Replaces the array with all false; the flag does not change the result.
         */
        public void reset(boolean isWorldCup)
	{
            otherAchievements = new boolean[MAX_NUM_OTHER_ACHIEVEMENTS];
	}

	/**
	 * Returns false only when the store cannot be opened. An empty stream leaves the current flags
	 * as they are, and a read error is logged yet still reports true, keeping any flags read
	 * before it.
	 */
	public boolean readFromStore()
	{
		boolean result;

            BGStore store = BGStore.openStoreToRead("Achievements");
            if (store == null)
                result = false;
            else
            {
                try {
                    DataInputStream inputStream = store.getInStream();
                    if (inputStream != null && inputStream.available() > 0)
                        deSerialize(inputStream);

                    store.close();
                } catch (IOException ioe) {
                    Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of Achievements failed!");
                    ioe.printStackTrace();
                }
                result = true;
            }
            return result;
	}

	/**
	 * Does nothing if the store cannot be opened; IO errors are only logged.
	 */
	public void writeToStore()
	{
            // Write achievements to the store
            BGStore store = BGStore.openStoreToWrite("Achievements");
            if (store != null) {
                try {
                    DataOutputStream outputStream = store.getOutStream();
                    serialize(outputStream);
                    store.close();
                } catch (IOException ioe) {
                    Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of Achievements failed!");
                    ioe.printStackTrace();
                }
            }
        }

    /**
     * Reads exactly 23 booleans; a shorter stream makes readBoolean throw EOFException, which
     * readFromStore catches as an IOException.
     */
    private void deSerialize(DataInputStream inputStream) throws IOException {
        for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
            otherAchievements[i] = inputStream.readBoolean();
        }
    }
    /**
     * Writes one byte per achievement in ID order, the format deSerialize reads back.
     */
    private void serialize(DataOutputStream outputStream) throws IOException {
        for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
            outputStream.writeBoolean(otherAchievements[i]);
        }
    }

}
