/*
 * Keeps the whole career state of the kart game in static fields shared across the program:
 * points, the selected kart, the current race index, a medal per track, which karts are unlocked,
 * and each kart's upgrade progress held in CareerKart objects. Upgrade lookups and purchases
 * compare a kart's current level with the per-kart catalogs built by initializeUpgradesDatabase,
 * and purchases deduct points. Medals add points from medalPoints and are stored at the slot for
 * the current raceID. Both playerKarts and kartUpgrades start as arrays of nulls, so
 * initializePlayerKarts (or reset) and initializeUpgradesDatabase must run before saving, loading
 * or any upgrade call. The stat helpers at the end map a 0..1 power value linearly between fixed
 * minimum and maximum kart stats.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.engine.CareerKart;
import calsalio.engine.KartUpgrades;
import calsalio.engine.Upgrade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Career
{

    /**
     * Both error codes are negative, so upgradeKart callers can tell them apart from a real
     * upgrade level, which is never below zero on success.
     */
    public static final int ERROR_NO_MORE_UPGRADES = -1;
    public static final int ERROR_NO_ENOUGH_MONEY = -2;

    /**
     * kartUpgrades is sized by this constant, while playerKarts and availableKarts use a literal
     * length of four; all three are indexed by the same kart number.
     */
    public static final int NUM_KARTS = 4;
    public static final int __START_POINTS__ = 0;

    /**
     * Filled only by initializeUpgradesDatabase; each entry is null until then, and every upgrade
     * query dereferences it.
     */
    public static KartUpgrades[] kartUpgrades = new KartUpgrades[NUM_KARTS];

    /**
     * Indexed by the medal value passed to addMedal, so medal 0 earns 300 points and medal 2 earns
     * 150. Indices 11 through 19 earn nothing, and a medal of 20 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] medalPoints = new int[]
    {300, 200, 150, 110, 80, 60, 45, 30, 20, 10, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Every slot is null until initializePlayerKarts runs; reset and resetAll build new objects,
     * which drops any upgrades bought earlier.
     */
    public static CareerKart[] playerKarts = new CareerKart[4];
    /**
     * Changed only through unlockKart, readCarsUnlockState and resetAll. It is saved with
     * writeCarsUnlockState, separately from the main career stream written by serialize.
     */
    private static boolean[] availableKarts = new boolean[]
    {
        true, false, false, false
    }; // just the first kart available
    /**
     * One slot per race, where -1 means no medal yet. addMedal writes the slot at raceID, and
     * serialize writes all twelve values in index order.
     */
    public static int[] trackMedals = new int[]
    {
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1
    };
    /**
     * Maps a race index to a track number. The mapping is the identity here, so raceID and track
     * number match. getCurrentTrackID reads this with raceID, which must lie in 0..11.
     */
    public static int[] trackIDs = new int[]
    {
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
    };
    /**
     * Four factors, one for each kart index 0..3.
     */
    public static float[] kartBalanceMultiplier = new float[]
    {
        1.04f, 0.97f, 0.9f, 0.84f
    };

    /*
     * Per track: {bestTime[ms], worstTimeAllowed[ms]}
     */
    private static long[][] bestWorstTimes = new long[][]
    {
        {94000, 100000}, //Track 1
        {107000, 114000}, //Track 2
        {113000, 121000}, //Track 3
        {113000, 115000}, //Track 4
        {85000, 100000}, //Track 5
        {104000, 109000}, //Track 6
        {105000, 113000}, //Track 7
        {122000, 134000}, //Track 8
        {86000, 90000}, //Track 9
        {106000, 110000}, //Track 10
        {106000, 113000}, //Track 11
        {114000, 124000},
        {999999, 999999} //Championship
    };
    /*
     * Quick Race  Times
     */
    public static long[][] bestWorstTimesQR = new long[][]
    {
        {96000, 110000}, // Track 0
        {110000, 120000}, // Track 1
        {120000, 130000}, // Track 2
        {120000, 130000}, // Track 3
        {92000, 102000},	// Track 4
        {110000, 120000}, // Track 5
        {115000, 130000}, // Track 6
        {155000, 170000}, // Track 7
        {92000, 102000},	// Track 8
        {113000, 120000}, // Track 9
        {115000, 130000},	// Track 10
        {120000, 170000},	// Track 11
        {999999, 999999}
    };
    /**
     * Medals and addPoints raise this value, and upgradeKart lowers it. When the premiumSMS flag
     * is set, the cost is subtracted even if it is larger than points, so the value can drop below
     * zero.
     */
    public static int points = 0;
    /**
     * Kart index 0..3. It is cleared to 0 by both reset methods and saved by serialize.
     */
    public static int currentKart = 0; //select player kart

    /**
     * -1 before the first race. addMedal stores medals at this index, and the value 12 is what
     * isChampionshipsFinished tests for.
     */
    public static int raceID = -1; //current RaceID
    /**
     * These eight bounds are the ends of the linear ranges used by getTopSpeed, getTopAccel,
     * getHandling and getNitro: a power of 1 gives the max value and 0 gives the min value.
     */
    public static float absoluteMaxSpeed = 2.3f; // set real max speed
    public static float absoluteMaxAcceleration = 0.6f;
    public static float absoluteMaxHandling = 110f; //set real max handling
    public static float absoluteMaxNitro = 1f;
    public static float absoluteMinSpeed = 1.7f;
    public static float absoluteMinAcceleration = 0.2f;
    public static float absoluteMinHandling = 60f;
    public static float absoluteMinNitro = 0.2f;
    /**
     * Rows are level indices 0..17 (eighteen rows), and columns are bot indices 0..3. Each value
     * is a 0..1 power meant for the stat helpers at the end of the class.
     */
    private static float[][] botPowerLevels = new float[][]
    {
        {0.2f, 0.18f, 0.15f, 0.12f}, // Level 1
        {0.28f, 0.24f, 0.22f, 0.2f}, //2
        {0.28f, 0.24f, 0.22f, 0.17f}, //3
        {0.34f, 0.3f, 0.27f, 0.23f}, //4
        {0.37f, 0.35f, 0.3f, 0.29f}, //5
        {0.4f, 0.35f, 0.3f, 0.25f}, //6
        {0.5f, 0.45f, 0.4f, 0.35f}, //7
        {0.5f, 0.45f, 0.4f, 0.35f}, //8
        {0.6f, 0.55f, 0.5f, 0.45f}, //9
        {0.6f, 0.55f, 0.5f, 0.45f}, //10
        {0.65f, 0.6f, 0.55f, 0.5f}, //11
        {0.8f, 0.75f, 0.7f, 0.65f}, //12
        {0.85f, 0.8f, 0.7f, 0.65f}, //12_2
        {0.85f, 0.8f, 0.7f, 0.65f}, //12_3
        {0.9f, 0.85f, 0.8f, 0.75f}, // (LVL 13)

        {0.9f, 0.85f, 0.8f, 0.75f}, // (LVL 14)
        {1.0f, 0.95f, 0.9f, 0.85f}, // (LVL 15)
        {1.0f, 0.95f, 0.9f, 0.85f}, // (LVL 16)
    };

    /**
     * No range check; a kartID outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isKartAvailable(int kartID)
    {
        return availableKarts[kartID];
    }

    /**
     * Only changes memory. The unlock survives a restart only if writeCarsUnlockState is called
     * afterwards.
     */
    public static void unlockKart(int id)
    {
        availableKarts[id] = true;
    }

    /**
     * Reads exactly four booleans in kart order, the same format writeCarsUnlockState writes. If
     * the stream ends early, DataInputStream throws EOFException, and any entries already read
     * stay overwritten.
     */
    public static void readCarsUnlockState(DataInputStream inputStream) throws IOException
    {
        for (int i = 0; i < availableKarts.length; i++)
            availableKarts[i] = inputStream.readBoolean();
    }

    /**
     * Writes one boolean byte per kart, four in total, in index order.
     */
    public static void writeCarsUnlockState(DataOutputStream outputStream) throws IOException
    {
        for (int i = 0; i < availableKarts.length; i++)
            outputStream.writeBoolean(availableKarts[i]);
    }

    /**
     * Restarts a career but keeps kart unlocks. Points, the kart choice, raceID and all medals are
     * cleared, and new CareerKart objects replace the old ones, so upgrade levels are lost too.
     */
    public static void reset()
    {
        raceID = -1;
        points = 0;
        currentKart = 0;
        for (int j = 0; j < trackMedals.length; j++) trackMedals[j] = -1;
        initializePlayerKarts();
    }

    /**
     * Does the same as reset and also locks every kart except the first.
     */
    public static void resetAll()
    {
        raceID = -1;
        points = 0;
        currentKart = 0;
        // The test i <= 0 is true only for index 0, which restores the initial pattern of true,
        // false, false, false.
        for (int i = 0; i < availableKarts.length; i++) availableKarts[i] = (i <= 0);
        for (int j = 0; j < trackMedals.length; j++)
        {
            trackMedals[j] = -1;
        }
        initializePlayerKarts();
    }

    /**
     * 12 is one past the last valid index of trackIDs and trackMedals, so getCurrentTrackID and
     * addMedal would throw while this returns true.
     */
    public static boolean isChampionshipsFinished()
    {
        return raceID == 12;
    }

    /**
     * Stream layout: points, currentKart and raceID as ints, then the twelve medal ints, then each
     * kart's own serialized data in index order. deSerialize must read in exactly this order.
     */
    public static void serialize(DataOutputStream dos) throws IOException
    {
        dos.writeInt(points);
        dos.writeInt(currentKart);
        dos.writeInt(raceID);
        for (int j = 0; j < trackMedals.length; j++) dos.writeInt(trackMedals[j]);
        // Throws NullPointerException if initializePlayerKarts has not run, because each slot is
        // still null.
        for (int i = 0; i < playerKarts.length; i++) playerKarts[i].serialize(dos);
        Log.DEBUG_LOG(Log.LOG_INFOS, "Career data serialized");
    }

    /**
     * Reads the layout that serialize writes. The kart data is loaded into the existing
     * playerKarts objects, so those objects must already be built by initializePlayerKarts or
     * reset. Unlock state is not part of this stream.
     */
    public static void deSerialize(DataInputStream dis) throws IOException
    {
        points = dis.readInt();
        currentKart = dis.readInt();
        raceID = dis.readInt();
        for (int j = 0; j < trackMedals.length; j++) trackMedals[j] = dis.readInt();
        for (int i = 0; i < playerKarts.length; i++) playerKarts[i].deSerialize(dis);
        Log.DEBUG_LOG(Log.LOG_INFOS, "Career data deSerialized");
    }

    /**
     * Returns the object stored in playerKarts itself, so any changes made through it change the
     * career state directly.
     */
    public static CareerKart getKart(int cartID)
    {
        return playerKarts[cartID];
    }

    /**
     * No bounds are applied; a negative argument subtracts points.
     */
    public static void addPoints(int _points)
    {
        points += _points;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when raceID is -1 (before any race) or 12 (after the
     * last one).
     */
    public static int getCurrentTrackID()
    {
        return trackIDs[raceID];
    }

    /**
     * trackID is used only for the OtherAchievements call; the medal itself is stored at raceID. A
     * medal of 0 also counts as a race win. For example, medal 1 adds 200 points and writes 1 into
     * trackMedals[raceID].
     */
    public static void addMedal(int trackID, int medal)
    {
        if (medal == 0)
        {
            Application.achievements.wonRace();
        }
        // The achievement calls run before the array accesses below. An out-of-range medal or a
        // raceID of -1 therefore throws only after these achievements have been recorded, and for
        // a raceID of -1 only after the points were already added.
        OtherAchievements.addMedal(trackID, medal);
        points += medalPoints[medal];
        trackMedals[raceID] = medal;
    }

    /**
     * Indexed by track number, while addMedal writes by raceID. The two agree only because
     * trackIDs maps every index to itself.
     */
    public static int getTrackMedal(int trackID)
    {
        return trackMedals[trackID];
    }

    /**
     * Looks one past the kart's current level in that type's catalog. With four upgrades per type,
     * a current level of 1 returns the upgrade at index 2, and a current level of 3 gives index 4,
     * which is out of range, so null is returned.
     */
    public static Upgrade getNextUpgrade(int kart, int type)
    {
        KartUpgrades upgradeSet = kartUpgrades[kart]; // get the upgrades for that kart
        CareerKart playerkart = playerKarts[kart]; // get the cartKart data of the current players kart 
        int upgradeLevel = playerkart.upgradeLevels[type] + 1; // get the curent upgradelevel
        return upgradeLevel < upgradeSet.upgrades[type].length ? upgradeSet.upgrades[type][upgradeLevel] : null;
    }

    /**
     * Returns the catalog array itself, so a caller that writes into it changes the upgrade table
     * for that kart.
     */
    public static Upgrade[] getAvailableUpgrades(int kart, int type)
    {
        KartUpgrades upgradeSet = kartUpgrades[kart]; // get the upgrades for that kart
        return upgradeSet.upgrades[type];
    }

    /**
     * Reads the purchase level kept in the kart's CareerKart. upgradeKart raises it by one for
     * each successful purchase.
     */
    public static int getUpgradeLevel(int kart, int type)
    {
        CareerKart playerkart = playerKarts[kart]; // get the cartKart data of the current players kart 
        return playerkart.upgradeLevels[type];
    }

    /**
     * Gives the price of the next upgrade without checking whether the player can afford it. The
     * literal -1 for a maxed-out type equals ERROR_NO_MORE_UPGRADES.
     */
    public static int getUpgradeCost(int kart, int type)
    {
        int currentLevel = playerKarts[kart].upgradeLevels[type];
        KartUpgrades upgradeSet = kartUpgrades[kart]; // get the upgrades for that kart
        Upgrade[] typeUpgrades = upgradeSet.upgrades[type]; // get the upgrades of specific type
        int cost;
        // Same bounds test as getNextUpgrade, so a null result there and -1 here happen in exactly
        // the same cases.
        if (currentLevel + 1 < typeUpgrades.length
        )
        {
            Upgrade upgrade = typeUpgrades[currentLevel + 1]; // get the upgrade from that level
            cost = upgrade.cost;
        }
        else
        {
            cost = -1; // no more upgrades ERROR_NO_MORE_UPGRADES
        }
        return cost;
    }

    /**
     * Returns the new level on success, ERROR_NO_ENOUGH_MONEY when points are short, or
     * ERROR_NO_MORE_UPGRADES when the type is maxed out. For example, with the current level 0 and
     * the next upgrade costing 100, points of 120 become 20 and 1 is returned; with points of 80,
     * nothing changes and -2 is returned.
     */
    public static int upgradeKart(int kart, int type, boolean premiumSMS)
    {
        int currentLevel = playerKarts[kart].upgradeLevels[type];
        KartUpgrades upgradeSet = kartUpgrades[kart]; // get the upgrades for that kart
        Upgrade[] typeUpgrades = upgradeSet.upgrades[type]; // get the upgrades of specific type
        currentLevel++; // increment the level
        // check if that is the last level
        if (currentLevel < typeUpgrades.length)
        {
            Upgrade upgrade = typeUpgrades[currentLevel]; // get the upgrade from that level
            // premiumSMS skips the money check. The cost is still subtracted below, even when it
            // is larger than points.
            if (upgrade.cost <= points || premiumSMS) // if there is enough money
            {
                points -= upgrade.cost; // reduce the money
                // The stored level is raised before applyUpgrade runs, so it already matches the
                // returned currentLevel when the upgrade takes effect.
                playerKarts[kart].upgradeLevels[type]++;
                playerKarts[kart].applyUpgrade(upgrade); // apply the upgrade
            }
            else
            {
                currentLevel = ERROR_NO_ENOUGH_MONEY; // no enough money
            }
        }
        else
        {
            currentLevel = ERROR_NO_MORE_UPGRADES; // no more upgrades
        }
        return currentLevel;
    }

    /**
     * Builds a separate catalog for each of the four karts. Each catalog has four upgrade types
     * with four entries each, and a kart's upgradeLevels value for a type points into that type's
     * row. The four tables hold the same values, and in each float array only the slot matching
     * the type's index is nonzero. Calling this again replaces the catalogs with new objects.
     */
    public static void initializeUpgradesDatabase()
    {
        /**
         * Cart 0
         */
        Upgrade[][] kart0Upgrades = new Upgrade[][]
        {
                { // UpgradeType 0 = Top Speed
                    new Upgrade(50, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 0),
                    new Upgrade(100, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 1),
                    new Upgrade(130, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 2),
                    new Upgrade(150, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 3),
                },
                { // UpgradeType 1 = Top Acceleration
                    new Upgrade(200, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 0),
                    new Upgrade(300, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 1),
                    new Upgrade(350, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 2),
                    new Upgrade(400, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 3),
                },
                { // UpgradeType 2 = Handling
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 0),
                    new Upgrade(120, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 1),
                    new Upgrade(140, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 2),
                    new Upgrade(180, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 3),
                },
                { // UpgradeType 3 = Nitro
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 0),
                    new Upgrade(150, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 1),
                    new Upgrade(200, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 2),
                    new Upgrade(250, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 3),
                }
        }; // upgradeData fill
        // From this point on, kart 0's lookups in getNextUpgrade, getUpgradeCost and upgradeKart
        // no longer hit a null entry; the same holds for karts 1, 2 and 3 after the matching lines
        // below.
        kartUpgrades[0] = new KartUpgrades(kart0Upgrades);
        /**
         * Cart 1
         */
        Upgrade[][] kart1Upgrades = new Upgrade[][]
        {
                { // UpgradeType 0 = Top Speed
                    new Upgrade(50, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 0),
                    new Upgrade(100, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 1),
                    new Upgrade(130, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 2),
                    new Upgrade(150, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 3),
                },
                { // UpgradeType 1 = Top Acceleration
                    new Upgrade(200, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 0),
                    new Upgrade(300, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 1),
                    new Upgrade(350, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 2),
                    new Upgrade(400, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 3),
                },
                { // UpgradeType 2 = Handling
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 0),
                    new Upgrade(120, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 1),
                    new Upgrade(140, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 2),
                    new Upgrade(180, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 3),
                },
                { // UpgradeType 3 = Nitro
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 0),
                    new Upgrade(150, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 1),
                    new Upgrade(200, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 2),
                    new Upgrade(250, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 3),
                }
        }; // upgradeData fill
        kartUpgrades[1] = new KartUpgrades(kart1Upgrades);
        /**
         * Cart 2
         */
        Upgrade[][] kart2Upgrades = new Upgrade[][]
        {
                { // UpgradeType 0 = Top Speed
                    new Upgrade(50, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 0),
                    new Upgrade(100, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 1),
                    new Upgrade(130, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 2),
                    new Upgrade(150, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 3),
                },
                { // UpgradeType 1 = Top Acceleration
                    new Upgrade(200, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 0),
                    new Upgrade(300, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 1),
                    new Upgrade(350, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 2),
                    new Upgrade(400, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 3),
                },
                { // UpgradeType 2 = Handling
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 0),
                    new Upgrade(120, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 1),
                    new Upgrade(140, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 2),
                    new Upgrade(180, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 3),
                },
                { // UpgradeType 3 = Nitro
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 0),
                    new Upgrade(150, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 1),
                    new Upgrade(200, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 2),
                    new Upgrade(250, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 3),
                }
        }; // upgradeData fill
        kartUpgrades[2] = new KartUpgrades(kart2Upgrades);
        /**
         * Cart 3
         */
        Upgrade[][] kart3Upgrades = new Upgrade[][]
        {
                { // UpgradeType 0 = Top Speed
                    new Upgrade(50, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 0),
                    new Upgrade(100, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 1),
                    new Upgrade(130, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 2),
                    new Upgrade(150, new float[]
                            {
                                0.02f, 0, 0, 0
                            }, 0, 3),
                },
                { // UpgradeType 1 = Top Acceleration
                    new Upgrade(200, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 0),
                    new Upgrade(300, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 1),
                    new Upgrade(350, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 2),
                    new Upgrade(400, new float[]
                            {
                                0, 0.05f, 0, 0
                            }, 1, 3),
                },
                { // UpgradeType 2 = Handling
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 0),
                    new Upgrade(120, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 1),
                    new Upgrade(140, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 2),
                    new Upgrade(180, new float[]
                            {
                                0, 0, 0.03f, 0
                            }, 2, 3),
                },
                { // UpgradeType 3 = Nitro
                    new Upgrade(100, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 0),
                    new Upgrade(150, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 1),
                    new Upgrade(200, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 2),
                    new Upgrade(250, new float[]
                            {
                                0, 0, 0, 0.05f
                            }, 3, 3),
                }
        }; // upgradeData fill
        kartUpgrades[3] = new KartUpgrades(kart3Upgrades);
    }

    /**
     * Builds a new CareerKart for each of the four slots, replacing any existing objects and the
     * upgrades applied to them. It must run before serialize, deSerialize or any upgrade query.
     */
    public static void initializePlayerKarts()
    {

        playerKarts[0] = new CareerKart(0.2f, 0.1f, 0, 0, 1, 2, 3);
        playerKarts[1] = new CareerKart(0.4f, 0.3f, 1, 0, 1, 2, 3);
        playerKarts[2] = new CareerKart(0.6f, 0.5f, 0, 0, 1, 2, 3);
        playerKarts[3] = new CareerKart(0.8f, 0.7f, 1, 0, 1, 2, 3);

    }

    /**
     * Returns normalized parameter [0...1]
     *
     * @param botID
     * @param levelID
     */
    public static float getBotPower(int botID, int levelID)
    {
        // No range check; levelID must be 0..17 and botID 0..3. For example, level 0 with bot 0
        // returns 0.2.
        return botPowerLevels[levelID][botID];
    }

    public static float getTopSpeed(float power)
    {
        // Linear blend between min and max speed: power 0 gives 1.7, power 1 gives 2.3, and power
        // 0.2 gives 2.3*0.2 + 0.8*1.7 = 1.82. Values outside 0..1 extend the line past those
        // bounds.
        return absoluteMaxSpeed * power + (1 - power) * absoluteMinSpeed;
    }

    public static float getTopAccel(float power)
    {
        // Same blend for acceleration; a power of 0.5 gives 0.6*0.5 + 0.5*0.2 = 0.4.
        return absoluteMaxAcceleration * power + (1 - power) * absoluteMinAcceleration;
    }

    public static float getHandling(float handling)
    {
        // Same blend for handling; a value of 0.5 gives 110*0.5 + 0.5*60 = 85.
        return absoluteMaxHandling * handling + (1 - handling) * absoluteMinHandling;
    }

    public static float getNitro(float nitro)
    {
        // Same blend for nitro; a value of 0.5 gives 1*0.5 + 0.5*0.2 = 0.6.
        return absoluteMaxNitro * nitro + (1 - nitro) * absoluteMinNitro;
    }
}
