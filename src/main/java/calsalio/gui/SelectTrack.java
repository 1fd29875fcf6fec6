/*
 * Track-selection screen: it shows one track at a time and lets the player step through the tracks
 * with two arrow buttons or left/right actions, then start the chosen track. For each track it
 * shows the icon, map shape, translated name, an "n/total" counter, the length and the ground
 * type. Static tables indexed by track number supply this data, and updateTrackShown turns the
 * current index into textures and display strings. Launching copies numLaps into Game.maxNumLaps
 * and the index into selectedTrack and UserData.currentTrack, then switches to the loading screen.
 * In championship mode, stepping between tracks is disabled and back leads to the game-mode
 * screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.UserData;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class SelectTrack extends MainScreen {

    private static final int DEFAULT_NUMBER_OF_HS_PLAYERS = 2;
    private static final int DEFAULT_NUMBER_OF_LAPS = 1;
    public static int NUM_MENU_ELEMENTS = 3;
    public static int DEFAULT_VSPACING = 1;
    /**
     * Index of the track chosen on the last launch; leftSoftButton sets it from
     * currentTrackToShow.
     */
    public static int selectedTrack;
    /// <summary>
    /// number of laps for standard races
    /// </summary>
    public static int numLaps = DEFAULT_NUMBER_OF_LAPS;

    /**
     * Defaults to 2 and is public; nothing on this screen reads or changes it.
     */
    public static int numHSplayers = DEFAULT_NUMBER_OF_HS_PLAYERS;
    /// <summary>
    /// number of laps in championships
    /// </summary>
    public static final int NUMBER_OF_LAPS_IN_CHAMPIONSHIPS = 1;
    /**
     * Wrap-around bound for currentTrackToShow, so every per-track table read here needs at least
     * 12 entries.
     */
    public static final int NUM_TRACKS = 12;
    public static String[] trackIconNamesLocked = {
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png",
        "/blocked.png"
    };
    /**
     * Ground codes double as indices into groundNames, whose entries are translation keys.
     */
    public static final int GROUND_TYPE_GRAVEL = 0;
    public static final int GROUND_TYPE_SNOW = 1;
    public static final int GROUND_TYPE_SAND = 2;
    /**
     * Ground code per track; for example, index 4 holds GROUND_TYPE_SAND (2), which selects
     * groundNames[2], "GROUND_SAND", and its translation is appended to the ground label.
     */
    public static int[] groundType = new int[]{
        GROUND_TYPE_GRAVEL,
        GROUND_TYPE_GRAVEL,
        GROUND_TYPE_GRAVEL,
        GROUND_TYPE_GRAVEL,
        GROUND_TYPE_SAND,
        GROUND_TYPE_SAND,
        GROUND_TYPE_GRAVEL,
        GROUND_TYPE_SAND,
        GROUND_TYPE_SAND,
        GROUND_TYPE_SAND,
        GROUND_TYPE_SAND,
        GROUND_TYPE_SAND
    };
    public static String groundNames[] = {"GROUND_GRAVEL", "GROUND_SNOW", "GROUND_SAND"};
    /// <summary>
    /// length in meters
    /// </summary>
    public static int[] trackLength = {
        1625,
        1545,
        1600,
        1600,
        1635,
        1545,
        1600,
        1580,
        1595,
        1585,
        1620,
        1640
    };

    /**
     * Values run 1 to 4 within each group of four tracks.
     */
    public static int[] trackCheckpoints = {
        1,
        2,
        3,
        4,
        1,
        2,
        3,
        4,
        1,
        2,
        3,
        4
    };

    /**
     * Map shape textures come in three groups of four, and each group shares one icon in
     * trackIconNames.
     */
    public static String[] trackShapesNames = {
        "/map_lvl1_40.png",
        "/map_lvl1_60.png",
        "/map_lvl1_80.png",
        "/map_lvl1_100.png",
        "/map_lvl2_40.png",
        "/map_lvl2_60.png",
        "/map_lvl2_80.png",
        "/map_lvl2_100.png",
        "/map_lvl3_40.png",
        "/map_lvl3_60.png",
        "/map_lvl3_80.png",
        "/map_lvl3_100.png"
    };
    public static String[] trackIconNames = {
        "/ico_nepal.png",
        "/ico_nepal.png",
        "/ico_nepal.png",
        "/ico_nepal.png",
        "/ico_india.png",
        "/ico_india.png",
        "/ico_india.png",
        "/ico_india.png",
        "/ico_australia.png",
        "/ico_australia.png",
        "/ico_australia.png",
        "/ico_australia.png"
    };
    /**
     * Label plus value strings, rebuilt on every updateTrackShown call.
     */
    private String groundTrackInfo;
    private String lengthTrackInfo;
    private CGTexture trackIcon;
    private CGTexture trackShape;
    /**
     * The UP button sits on the left and leads to onLeftAction (previous track); DOWN sits on the
     * right and leads to onRightAction.
     */
    private final int UP_ARROW_ID = 100;
    private final int DOWN_ARROW_ID = 101;
    /**
     * Index of the displayed track, kept within 0..NUM_TRACKS-1 by the wrap-around in onLeftAction
     * and onRightAction.
     */
    public int currentTrackToShow = 0;
    private int[] TRACK_LENGTH = {
        800, 620, 910, 480, 320, 500, 700, 450, 600, 500, 800, 500, 600, 700, 450, 600, 500,
        800, 620, 910, 480, 320, 500, 700, 450, 600, 500, 800, 500, 600, 700, 450, 600, 500,
        800, 620, 910, 480, 320, 500, 700, 450, 600, 500, 800, 500, 600, 700, 450, 600, 500
    };
    /**
     * Index whose textures are currently loaded; starting at -1 guarantees the first
     * updateTrackShown call loads them.
     */
    private int trackIconID = -1;
    String careerTrackName;
    String overallInfo;
    private CGTexture lockedIcon;

    public SelectTrack() {
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS ? "TRACK_INFO" : "ID_TRACK_SELECTION"))));
        // Must run before yPos below, because yPos reads trackIcon's height and trackIcon is null
        // until this call.
        updateTrackShown();
        careerTrackName = Application.lp.getTranslatedString(Options.languageID, BestScores.trackIDs[currentTrackToShow]);
        overallInfo = Application.defaultFont.encodeDynamicString("" + (currentTrackToShow + 1) + "/" + BestScores.trackIDs.length);
        lockedIcon = TextureManager.AddTexture("/blocked.png", false);


        // Top of the centred icon, minus the caption bar, minus half an arrow height, so the
        // arrows straddle that edge.
        int yPos = (Application.screenHeight - trackIcon.GetHeight()) / 2 - ObjectsCache.menuTextBar.GetHeight() - ObjectsCache.scrollLeftImg.GetHeight() / 2;
        // The arrows sit at the two edges of a base-width background that is centred on the
        // screen.
        int arrowLeftX = Application.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2;
        int arrowRightX = Application.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH / 2 - ObjectsCache.scrollRightImg.GetWidth();


        UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowLeftX, yPos, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftWImg, UP_ARROW_ID);
        rightB.setScreen(this);
        // The two arrows get opposite animation directions (1 and -1).
        rightB.setAnimDir(1);
        addButton(rightB);
        UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowRightX, yPos, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightWImg, DOWN_ARROW_ID);
        leftB.setScreen(this);
        leftB.setAnimDir(-1);
        addButton(leftB);
    }

    @Override
    public void onUpdate(float deltaTime) {
        // The only per-frame state; track changes happen in the input handlers, not here.
        lifeTime += deltaTime;

    }

    @Override
    public void draw() {
        //draw track icon in the middle
        //draw track specs at the bottom
        //draw track caption;
        int yPos = (Application.screenHeight - trackIcon.GetHeight()) / 2 - ObjectsCache.menuTextBar.GetHeight();

        Graphic2D.DrawImage(ObjectsCache.menuTextBar, Application.screenWidth / 2, yPos, 3);
        Utils.drawString(careerTrackName, Application.screenWidth / 2, yPos, 3, 0);
        // The counter is anchored at the top-right corner of the track shape.
        Utils.drawString(overallInfo, Application.screenWidth / 2 + trackShape.GetWidth() / 2, Application.screenHeight / 2 - trackShape.GetHeight() / 2, 20, 0);

        Graphic2D.DrawImage(trackIcon, Application.screenWidth / 2, Application.screenHeight / 2, 3);
        Graphic2D.DrawImage(trackShape, Application.screenWidth / 2, Application.screenHeight / 2, 3);
        // The lock overlay appears only for a locked track outside hot-seat and time-attack modes,
        // the same condition that makes leftSoftButton refuse to launch.
        if (!BestScores.tracksUnlocked[currentTrackToShow] && SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_HOT_SEAT && SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_TIMEATTACK) {
            Graphic2D.DrawImage(lockedIcon, Application.screenWidth / 2, Application.screenHeight / 2, 33);
        }
        //draw track data
        yPos = Application.screenHeight - ObjectsCache.background_highlight.GetHeight() - ObjectsCache.menuFooterImage.GetHeight();
        drawStatistics(yPos);

    }

    private void drawStatistics(int yPos) {
        // Text starts w pixels left of centre; for example, a base width of 240 gives 120 - 12 =
        // 108.
        int w = Platform.BASE_BACKGROUND_WIDTH / 2 - Platform.BASE_BACKGROUND_WIDTH / 20;
        Application.defaultFont.getFontHeight();
        int backgroundW = ObjectsCache.background_highlightSmall.GetWidth();
        int backgroundH = ObjectsCache.background_highlightSmall.GetHeight();
        // The loop runs to tilesX inclusive, so one extra tile covers the remainder; a 240-wide
        // screen with 100-wide tiles draws tiles at 0, 100 and 200.
        int tilesX = Application.screenWidth / (backgroundW);
        for (int i = 0; i <= tilesX; i++) {
            Graphic2D.DrawImage(ObjectsCache.background_highlightSmall, i * backgroundW, yPos, 20);
        }

        Utils.drawString(lengthTrackInfo, Application.screenWidth / 2 - w, yPos, 20, 0);
        // The ground line is drawn one band height below the length line.
        Utils.drawString(groundTrackInfo, Application.screenWidth / 2 - w, yPos + backgroundH, 36, 0);
    }

    @Override
    public boolean rightSoftButton() {
        // go back to the previous screen
        if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            // Championships reach this screen from game-mode selection; other modes reach it from
            // car selection.
            UIScreen.SetCurrentScreen(new SelectGameMode());
        } else {
            UIScreen.SetCurrentScreen(new CarSelectionScreen());
        }
        return true;
    }

    @Override
    public boolean leftSoftButton() {
        //launch track
        if (!BestScores.tracksUnlocked[currentTrackToShow] && SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_HOT_SEAT && SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_TIMEATTACK) {
            // Returning true consumes the press, so a locked track just stays on screen.
            return true;
        }

        // Each launch counts once against a limited demo; when the count reaches zero the demo is
        // marked expired, but this launch still goes ahead.
        if (Application.demoEnabled) {

            if (Application.demoLevelLimited) {
                if (!Application.demoExpired) {
                    Application.demoLevelsLeft--;
                    if (Application.demoLevelsLeft == 0) {
                        Application.demoExpired = true;
                    }
                }
            }
        }

        // Race state is set before the loading screen is created and shown.
        Game.maxNumLaps = numLaps;
        selectedTrack = currentTrackToShow;
        UserData.currentTrack = selectedTrack;
        UIScreen.SetCurrentScreen(new LoadingLevelScreen());
        return true;
    }

    @Override
    public boolean selectUpAction() {
        // Only highlights the arrow; the track changes when the release reaches actionSoftButton.
        // Returns false if the button is missing.
        UIButton b = findByID(UP_ARROW_ID);
        if (b != null) {
            b.setSelect(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean selectDownAction() {
        UIButton b = findByID(DOWN_ARROW_ID);
        if (b != null) {
            b.setSelect(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean actionSoftButton(int nID, boolean pressed) {
        // The base class gets the first chance at the ID; only IDs it does not handle reach the
        // arrow checks below.
        if (super.actionSoftButton(nID, pressed)) {
            return true;
        }
        // Acts on release only, and clears the highlight left by selectUpAction or
        // selectDownAction before moving.
        if (!pressed) {
            unselectAllButtons();
            if (nID == UP_ARROW_ID) {
                onLeftAction();
                return true;
            }
            if (nID == DOWN_ARROW_ID) {
                onRightAction();
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean onRightAction() {
        // In championships the shown track is fixed, but the input is still reported as handled.
        // Otherwise the index wraps from 11 to 0.
        if (SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            currentTrackToShow++;
            if (currentTrackToShow >= NUM_TRACKS) {
                currentTrackToShow = 0;
            }
            updateTrackShown();
        }
        return true;
    }

    @Override
    public boolean onLeftAction() {
        // Wraps from 0 back to NUM_TRACKS - 1 (11).
        if (SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS) {
            currentTrackToShow--;
            if (currentTrackToShow < 0) {
                currentTrackToShow = NUM_TRACKS - 1;
            }
            updateTrackShown();
        }
        return true;
    }

    @Override
    public boolean onFireAction() {
        // Fire behaves exactly like the OK soft button, including the lock check and the demo
        // countdown.
        return leftSoftButton();
    }

    private void updateTrackShown() {
        try {
            // Textures and the name reload only when the index changed, but the soft-button images
            // are refreshed on every call.
            if (trackIconID != currentTrackToShow) {
                trackIconID = currentTrackToShow;
                trackShape = TextureManager.AddTexture(trackShapesNames[currentTrackToShow], false);
                trackIcon = TextureManager.AddTexture(trackIconNames[currentTrackToShow], false);
                careerTrackName = Application.lp.getTranslatedString(Options.languageID, BestScores.trackIDs[currentTrackToShow]);
                overallInfo = Application.defaultFont.encodeDynamicString("" + (currentTrackToShow + 1) + "/" + BestScores.trackIDs.length);
            }
            // Only unlocked tracks get the OK image; locked ones show only BACK.
            if (BestScores.tracksUnlocked[currentTrackToShow]) {
                setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
            } else {
                setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
            }

        } catch (Exception e) {
            Log.DEBUG_LOG(Log.LOG_ERRORS, "Loading track icons failed!");
            e.printStackTrace();
        }
        // Rebuilt from scratch each time, because the value is appended to the label; index 0
        // gives the translated "TRACK_LENGTH" text followed by "1625m".
        lengthTrackInfo = Application.lp.getTranslatedString(Options.languageID, "TRACK_LENGTH");
        groundTrackInfo = Application.lp.getTranslatedString(Options.languageID, "TRACK_TYPE");
        lengthTrackInfo += Application.defaultFont.encodeDynamicString(trackLength[currentTrackToShow] + "m");
        groundTrackInfo += Application.lp.getTranslatedString(Options.languageID, groundNames[groundType[currentTrackToShow]]);
    }
}
