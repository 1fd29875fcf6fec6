/*
 * Shows the career hub between races: the next track's name, flag, map, length and ground type,
 * plus a three-entry menu (next race, garage, ranking) that the arrow buttons or the left/right
 * actions cycle through. The constructor saves the game state and builds every text string and
 * both arrow buttons once, so draw only lays them out each frame. menuID is the shared state: the
 * arrow actions wrap it through 0..NUM_MENU_ELEMENTS-1, draw shows its label, and the OK soft
 * button or fire dispatches on it. Career.raceID indexes the 12-entry track tables, so it must
 * stay within 0..11 while this screen is built.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class CareerScreen extends MainScreen {

    public CareerScreen()
    {
        Application.getGame().storeGameState();//store game state on each career screen

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

        setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_CAREER_SCREEN_HEADER")));

        //informations about next race
        lengthTrackInfo = Application.lp.getTranslatedString(Options.languageID, "TRACK_LENGTH");
        groundTrackInfo = Application.lp.getTranslatedString(Options.languageID, "TRACK_TYPE");

        // Each value is appended to its translated label. The length is encoded as digits followed
        // by m (e.g. 800 becomes "800m"). The ground type is itself a translation key, chosen
        // through groundType for this race.
        lengthTrackInfo += Application.defaultFont.encodeDynamicString(SelectTrack.trackLength[Career.raceID] + "m");
        groundTrackInfo += Application.lp.getTranslatedString(Options.languageID, SelectTrack.groundNames[SelectTrack.groundType[Career.raceID]]);

        try {
            // Both textures are picked by raceID from the 12-entry tables at the bottom. If
            // loading throws, the error is logged and any field not yet assigned stays null.
            trackCountryFlag = TextureManager.AddTexture(trackIconNames[Career.raceID]);
            trackShape = TextureManager.AddTexture(trackShapesNames[Career.raceID]);
        } catch (Exception e) {
            Log.DEBUG_LOG(Log.LOG_ERRORS, "Loading track icons failed!");
            e.printStackTrace();
        }

        String positionText = "";

        int pos = 0;

        if (pos != -1) {
            positionText = (1) + ". ";
        } else {
            positionText = "-  ";
        }
        overallInfo = Application.lp.getTranslatedString(Options.languageID, "ID_SEASON_STANDING")
                + Application.defaultFont.encodeDynamicString(" " + positionText + " ")
                + Application.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS")
                + Application.defaultFont.encodeDynamicString(" " + Career.points);

        // Counts races against a fixed twelve-race season, e.g. raceID 4 gives " 5 / 12".
        careerRaceNumber = Application.lp.getTranslatedString(Options.languageID, "ID_CAREER_RACE")
                + Application.defaultFont.encodeDynamicString(" " + (Career.raceID + 1) + " / 12");
        careerTrackName = Application.lp.getTranslatedString(Options.languageID, BestScores.trackIDs[Career.raceID]);

        // This replaces the standing text built above, so draw shows the current track number over
        // the count of track IDs, e.g. track ID 2 with 12 IDs gives "3/12".
        overallInfo = Application.defaultFont.encodeDynamicString(String.valueOf(Career.getCurrentTrackID() + 1)+
                                                                  "/"+
                                                                  String.valueOf(BestScores.trackIDs.length));

        int yPos = Application.screenHeight - ObjectsCache.menuFooterImage.GetHeight() - ObjectsCache.menuWhiteSquare.GetHeight();
        int barY = yPos - ObjectsCache.menuWhiteSquare.GetHeight() - 2 - ObjectsCache.menuTextBar.GetHeight() / 2;

        yPos = Application.screenHeight - ObjectsCache.menuFooterImage.GetHeight();
        yPos -= ObjectsCache.menuWhiteSquare.GetHeight();
        // Starts from the footer top, goes up three white-square heights and the arrow height,
        // then comes back down half a text-bar height.
        int arrowsY = yPos - ObjectsCache.menuWhiteSquare.GetHeight() * 2 - ObjectsCache.scrollRightImg.GetHeight() + ObjectsCache.menuTextBar.GetHeight() / 2;
        // Arrows are pinned to the edges of the centred base background, not to the screen edges,
        // e.g. a 480-wide screen with a 320-wide background puts the left arrow at 80 and the
        // right one at 400 minus the arrow width.
        int arrowLeftX = (Application.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2);
        int arrowRightX = (Application.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH / 2 - ObjectsCache.scrollLeftImg.GetWidth());

        // IDs 100 and 101 come back through actionSoftButton; the right and left arrows get
        // animation directions of opposite sign.
        UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightWImg, RIGHT_ARROW_ID, 3);
        rightB.setScreen(this);
        rightB.setAnimDir(1.0f);
        addButton(rightB);

        UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftWImg, LEFT_ARROW_ID, 3);
        leftB.setScreen(this);
        leftB.setAnimDir(-1.0f);
        addButton(leftB);
    }

    

    public void autoSize() {
    }

    /**
     * lifeTime accumulates the elapsed time of every frame; achievement popups are polled only
     * when the achievements system exists.
     */
    public void onUpdate(float timeElapsed) {
        lifeTime += timeElapsed;
        if (Application.achievements != null) {
            Application.achievements.checkAchievementToShowExists(false, this);
        }
    }

    public void draw() {
        int yPos = Application.screenHeight - ObjectsCache.menuFooterImage.GetHeight();
        // The selected entry's label is centred on a text bar two white-square heights above the
        // footer; the modulo keeps the index inside menuLabels.
        Graphic2D.DrawImage(ObjectsCache.menuTextBar, Application.screenWidth / 2, yPos - ObjectsCache.menuWhiteSquare.GetHeight() * 2, 33);
        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, menuLabels[menuID % menuLabels.length]), Application.screenWidth >> 1, yPos - ObjectsCache.menuWhiteSquare.GetHeight() * 2 - ObjectsCache.menuTextBar.GetHeight() / 2, 3, 0);
        
        // The name bar sits one flag height above the vertical centre, and the track counter is
        // right-aligned just under that bar at the background's right edge. Flag and map are both
        // drawn at screen centre, with the map drawn second so it lies over the flag.
        yPos = Application.screenHeight / 2 - trackCountryFlag.GetHeight();
        Graphic2D.DrawImage(ObjectsCache.menuTextBar, Application.screenWidth / 2, yPos, 3);
        Utils.drawString(careerTrackName, Application.screenWidth / 2, yPos, 3, 0);
        Utils.drawString(overallInfo, Application.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH / 2 - 2, ObjectsCache.menuTextBar.GetHeight() + yPos + 2, 24, 0);
        Graphic2D.DrawImage(trackCountryFlag, Application.screenWidth / 2, Application.screenHeight / 2, 3);
        Graphic2D.DrawImage(trackShape, Application.screenWidth / 2, Application.screenHeight / 2, 3);


        // The statistics strip sits above the footer, raised by the highlight height and the
        // text-bar height.
        yPos = Application.screenHeight - ObjectsCache.background_highlight.GetHeight() - ObjectsCache.menuFooterImage.GetHeight() - ObjectsCache.menuTextBar.GetHeight();
        drawStatistics(yPos);
    }

    private void drawStatistics(int y) {
        // The text is indented 45% of the base background width left of centre, e.g. a width of
        // 320 gives 160-16=144.
        int w = Platform.BASE_BACKGROUND_WIDTH / 2 - Platform.BASE_BACKGROUND_WIDTH / 20;

        int height = Application.defaultFont.getFontHeight();

        int backgroundW = ObjectsCache.background_highlightSmall.GetWidth();
        int backgroundH = ObjectsCache.background_highlightSmall.GetHeight();

        int tilesX = Application.screenWidth / backgroundW;

        // Using <= draws one extra tile to cover the leftover width, e.g. 320/100 gives 3, so 4
        // tiles are drawn, reaching x=400.
        for (int i = 0; i <= tilesX; i++) {
            Graphic2D.DrawImage(ObjectsCache.background_highlightSmall, i * backgroundW, y, 20);
        }

        Utils.drawString(lengthTrackInfo, Application.screenWidth / 2 - w, y, 20, 0);
        // The ground type goes one tile height below the length line.
        Utils.drawString(groundTrackInfo, Application.screenWidth / 2 - w, y + backgroundH, 36, 0);
    }

    /**
     * Draws size squares 6 px apart, centred horizontally, and highlights the square at focused
     * shifted by one and wrapped. For example, size 4 with focused 3 marks square 0, and on a
     * 320-wide screen the row starts at (320-24)/2=148.
     */
    private void drawDots(int size, int focused, int x, int y) {
        focused = (focused + 1) % size;

        if (size > 0) {
            int startSquaresX = (Application.screenWidth - size * 6) / 2;

            for (int i = 0; i < size; i++) {
                int xOffset = startSquaresX + i * 6;


                Graphic2D.DrawImage((i == focused)
                        ? ObjectsCache.menuWhiteSquare : ObjectsCache.menuRedSquare,
                        xOffset,
                        y, 33);
            }
        }
    }

    /**
     * Lays out three caption tiles left to right, using image 0 for the chosen slot. The slot
     * order is garage, next race, ranking, which matches the labels below: menuLabels[1] at a
     * sixth of the width, [0] at the centre and [2] at five sixths.
     */
    private void drawMenu(int y) {
        Graphic2D.DrawImage((menuID == 1) ? ObjectsCache.menuCaptionSmall[0] : ObjectsCache.menuCaptionSmall[1],
                0, y,
                36);
        Graphic2D.DrawImage((menuID == 0) ? ObjectsCache.menuCaptionSmall[0] : ObjectsCache.menuCaptionSmall[1],
                ObjectsCache.menuCaptionSmall[0].GetWidth(), y,
                36);
        Graphic2D.DrawImage((menuID == 2) ? ObjectsCache.menuCaptionSmall[0] : ObjectsCache.menuCaptionSmall[1],
                ObjectsCache.menuCaptionSmall[0].GetWidth() * 2, y,
                36);

        int i = y - (ObjectsCache.menuCaptionSmall[0].GetHeight() >> 1);

        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, menuLabels[0]), Application.screenWidth >> 1, i, 3, 2);
        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, menuLabels[1]), Application.screenWidth / 6, i, 3, 2);
        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, menuLabels[2]), 5 * Application.screenWidth / 6, i, 3, 2);
    }

    /**
     * Back goes to game mode selection without changing career state.
     */
    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new SelectGameMode());
        return true;
    }

    public boolean leftSoftButton() {
        // A finished championship overrides the menu choice: career data and the stored game state
        // are wiped before the end screen is shown.
        if (Career.isChampionshipsFinished()) {
            Career.reset();
            Game.cleanUpGameStateStore();
            UIScreen s = new EndOfCareerScreen(3);
            UIScreen.SetCurrentScreen(s);
        } else if (menuID == 0) {
            // The track comes from career progress rather than the track-selection screen, and the
            // lap count is forced to the championship value.
            SelectTrack.selectedTrack = Career.getCurrentTrackID();
	    Game.maxNumLaps = SelectTrack.NUMBER_OF_LAPS_IN_CHAMPIONSHIPS;

            UIScreen.SetCurrentScreen(new LoadingLevelScreen());
        } else if (menuID == 1) {
            HintScreen.showHintedScreen(new GarageScreen(), this, HintScreen.ID_HINT_ENTER_GARAGE, "ID_GARAGE_SCREEN_HEADER");
        } else if (menuID == 2) {
            // Passing this screen makes the results a read-only view whose BACK returns here,
            // instead of the post-race mode that advances the career.
            UIScreen.SetCurrentScreen(new ChampionshipsResultsScreen(this));
        }

        return true;
    }

    /**
     * Right steps menuID down and left steps it up, both wrapping, e.g. right from 0 gives 2 and
     * left from 2 gives 0.
     */
    public boolean onRightAction() {
        menuID--;

        if (menuID < 0) {
            menuID = NUM_MENU_ELEMENTS - 1;
        }

        return true;
    }

    public boolean onLeftAction() {
        menuID++;

        if (menuID >= NUM_MENU_ELEMENTS) {
            menuID = 0;
        }

        return true;
    }

    public boolean onFireAction() {
        return leftSoftButton();
    }

    /**
     * The superclass gets the first chance to handle the event. After that, only calls with
     * bCommand false for the two arrow IDs are handled here, and all button selection is cleared
     * first.
     */
    public boolean actionSoftButton(int nID, boolean bCommand) {
        boolean bHandled = true;

        if (!super.actionSoftButton(nID, bCommand)) {
            if (!bCommand) {
                unselectAllButtons();

                if (nID == LEFT_ARROW_ID) {
                    onLeftAction();
                } else if (nID == RIGHT_ARROW_ID) {
                    onRightAction();
                } else {
                    bHandled = false;
                }
            } else {
                bHandled = false;
            }
        }

        return bHandled;
    }

    /**
     * Highlights the left arrow button and returns false when no button has that ID.
     */
    public boolean selectLeftAction() {
        boolean bHandled = true;
        UIButton button = findByID(LEFT_ARROW_ID);

        if (button != null) {
            button.setSelect(true);
        } else {
            bHandled = false;
        }

        return bHandled;
    }

    public boolean selectRightAction() {
        boolean bHandled = true;
        UIButton button = findByID(RIGHT_ARROW_ID);

        if (button != null) {
            button.setSelect(true);
        } else {
            bHandled = false;
        }

        return bHandled;
    }

    /**
     * Both tables are indexed by Career.raceID and hold 12 entries, one per championship race; the
     * icons repeat in groups of four.
     */
    public static String[] trackShapesNames = {"/map_lvl1_40.png", "/map_lvl1_60.png", "/map_lvl1_80.png", "/map_lvl1_100.png", "/map_lvl2_40.png", "/map_lvl2_60.png", "/map_lvl2_80.png", "/map_lvl2_100.png", "/map_lvl3_40.png", "/map_lvl3_60.png", "/map_lvl3_80.png", "/map_lvl3_100.png"};
    public static String[] trackIconNames = {"/ico_nepal.png", "/ico_nepal.png", "/ico_nepal.png", "/ico_nepal.png", "/ico_india.png", "/ico_india.png", "/ico_india.png", "/ico_india.png", "/ico_australia.png", "/ico_australia.png", "/ico_australia.png", "/ico_australia.png"};
    private String lengthTrackInfo;
    private String groundTrackInfo;
    String overallInfo;
    String careerRaceNumber;
    String careerTrackName;//duplicated from bestscores
    /**
     * Must equal the number of menuLabels so that the wrap in onLeftAction and onRightAction
     * reaches every entry.
     */
    public static int NUM_MENU_ELEMENTS = 3;
    private int menuID = 0;
    private String[] menuLabels = {
        "ID_CAREER_NEXT_RACE",
        "ID_CAREER_GARAGE",
        "ID_CAREER_RANKING"
    };
    /**
     * Button IDs given to the arrow buttons and matched in actionSoftButton and findByID.
     */
    private final int LEFT_ARROW_ID = 100;
    private final int RIGHT_ARROW_ID = 101;
    private String checkpointsTrackInfo;
    private CGTexture trackCountryFlag;
    private CGTexture trackShape;
}
