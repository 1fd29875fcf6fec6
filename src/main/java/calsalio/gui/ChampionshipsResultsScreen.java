/*
 * Lists the championship ranking as position, nick and points rows, taken from
 * Engine.championshipsResults. When that is null, it shows instead a placeholder table of twelve
 * zero-point riders led by the local nick. With a return screen it is a read-only view that BACK
 * closes. Without one it is the post-race step, whose OK records the medal, advances Career.raceID
 * and moves on to the next career screen or to the end of the career. Building the screen also
 * unlocks karts based on the local player's total points.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.Kart;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class ChampionshipsResultsScreen extends MainList {

    public ChampionshipsResultsScreen() {
        super(0, false, 0);
        _cmbScreen = null;
        parentScreen = null;
        init();
    }

    public ChampionshipsResultsScreen(UIScreen combackScreen) {
        super(0, false, 0);
        _cmbScreen = combackScreen;
        parentScreen = _cmbScreen;
        init();
    }

    private void init() {
        columns = new Vector();

        // The column fractions add up to 1.0 of the list width.
        columns.addElement(new UIListColumn(0.12f, 8));
        columns.addElement(new UIListColumn(0.48f, 4));
        columns.addElement(new UIListColumn(0.40f, 1));

        headers.addElement(Application.defaultFont.encodeDynamicString(""));
        headers.addElement(Application.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
        headers.addElement(Application.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));

        showHeaders = true;
        showScrollbars = false;

        setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_CHAMPIONSHIPS_RESULTS")));

        updateList();

        // Each mode shows a single soft button, matching which of leftSoftButton and
        // rightSoftButton handles it.
        if (_cmbScreen != null) {
            setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        } else {
            setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
        }
        //unlock karts depending on the local player's total points
        if (Game.getLocalPlayer().totalPoints > 200) {
            // The thresholds are strict, e.g. 160 points unlocks karts 1 and 2, while exactly 100
            // unlocks none.
            Career.unlockKart(3);
            Career.unlockKart(2);
            Career.unlockKart(1);
        } else if (Game.getLocalPlayer().totalPoints > 150) {
            Career.unlockKart(2);
            Career.unlockKart(1);
        } else if (Game.getLocalPlayer().totalPoints > 100) {
            Career.unlockKart(1);
        }
    }

    public void updateList() {
        clearList();

        if (Engine.championshipsResults != null) {
            for (int i = 0; i < Engine.championshipsResults.size(); i++) {
                Kart player = (Kart) Engine.championshipsResults.elementAt(i);

                // Rows are numbered by their order in the results, starting at 1.
                append(Application.defaultFont.encodeDynamicString((i + 1) + ". "), 0);
                append(player.getNick(), 1);
                append(Application.defaultFont.encodeDynamicString(player.totalPoints + ""), 2);
            }
        } else {
            // The placeholder puts the local nick first, followed by RIDER_NAME_1 to
            // RIDER_NAME_11, giving twelve rows, all at 0 points.
            append(Application.defaultFont.encodeDynamicString((1) + ". "), 0);
            append(EditChampionshipsUserName.playerNick, 1);
            append(Application.defaultFont.encodeDynamicString("" + 0), 2);

            for (int i = 1; i < 12; i++) {
                append(Application.defaultFont.encodeDynamicString((i + 1) + ". "), 0);
                append(Application.lp.getTranslatedString(Options.languageID, "RIDER_NAME_" + i), 1);
                append(Application.defaultFont.encodeDynamicString("" + 0), 2);
            }
        }
    }

    public boolean leftSoftButton() {
        boolean bHandled = true;

        if (_cmbScreen == null) {

            //trigger event only for first left soft button so use a flag
            if (isFirstAtemptToPressLeftButton) {
            isFirstAtemptToPressLeftButton = false;


                int myPos = Game.getCompetitionPosition(Game.getLocalPlayer());
                //a special total time forces third place
                if (Game.getLocalPlayer().totalTime == 9899901L) {
                    myPos = 3;
                }

                Career.addMedal(Career.raceID, myPos);

                // The post-increment unlocks the level using the old raceID of the race just
                // finished, and only then moves Career on to the next race.
                BestScores.unlockNextLevel(Career.raceID++);
                
                if(OtherAchievements.noCollisions)
                {
                    OtherAchievements.complete(1);
                }
            
                Application.achievements.checkAchievements();
            }

            // Checked on every press, after the one-time bookkeeping. The championship position is
            // read before Career.reset and the game-state cleanup.
            if (Career.raceID >= 12) {
                int glPos = Game.getChampionshipsPosition(Game.getLocalPlayer());

                UIScreen.SetCurrentScreen(new EndOfCareerScreen(glPos));
                Career.reset();
                Game.cleanUpGameStateStore();

            } else {
                Application.goToCareerScreen();
            }
        } else {
            bHandled = false;
        }

        return bHandled;
    }

    public boolean rightSoftButton() {
        boolean bHandled = true;

        if (_cmbScreen != null) {
            // Sets readyForClose instead of switching screens directly.
            readyForClose = true;
        } else {
            bHandled = false;
        }

        return bHandled;
    }

    int continueColor;
    /**
     * The flag belongs to each instance, so a newly built results screen runs the bookkeeping
     * again.
     */
    boolean isFirstAtemptToPressLeftButton = true;
    UIScreen _cmbScreen = null;
}
