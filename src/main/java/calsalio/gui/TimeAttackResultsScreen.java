/*
 * Results screen after a time-attack run. It shows the total time and the best time, each under a
 * localized label and followed by a divider line, then a prompt to repeat. The constructor formats
 * both times once. draw lays them out top to bottom, starting a quarter of the way down the
 * screen, and onUpdate advances the timer that makes a new record blink. Left restarts the level
 * into the competition start state, and right returns to the main menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.engine.Engine;
import calsalio.engine.RaceGameState;
import calsalio.engine.StartCompetitionGameState;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class TimeAttackResultsScreen extends MainScreen {

    float time;
    boolean newRecord = false;
    Vector infoTextLines;
    String bestTimeString;
    String currentTimeString;

    public TimeAttackResultsScreen(long _currentTotalTime, long _bestTotalTime) {
        // A record is detected only by the two totals being equal, so a best time that already
        // includes this run counts as a record.
        if (_bestTotalTime == _currentTotalTime) {
            newRecord = true;
        }
        setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_TIMEATTACK_RESULTS")));
        String text = Application.lp.getTranslatedString(Options.languageID, "ID_TIMEATTACK_INFO_REPEAT");
        infoTextLines = Utils.splitText(text, "+", ObjectsCache.menuRedLine.GetWidth(), 2);

        bestTimeString = RaceGameState.formatTime(_bestTotalTime);
        if (_bestTotalTime == _currentTotalTime) {
            // On a record, the best-time line shows the localized new-record text instead of a
            // formatted time.
            bestTimeString = Application.lp.getTranslatedString(Options.languageID, "ID_TIME_ATTACK_NEW_RECORD");
        } else {
            bestTimeString = RaceGameState.formatTime(_bestTotalTime);
        }

        currentTimeString = RaceGameState.formatTime(_currentTotalTime);

        setSoftButtonImage(ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a, ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a);
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
    }

    @Override
    public void draw() {
        int fontHeight = Application.defaultFont.getFontHeight();
        // Worked layout with a screen height of 640 and a font height of 20: total label at 160,
        // current time at 190, line at 210, best label at 250, best time at 280, line at 300,
        // repeat prompt at 320, last line at 340.
        int baseYPosition = Application.screenHeight / 4;

        //display general info about total time
        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_TIME_ATTACK_TOTAL_TIME"), 0, baseYPosition, 36, 0);
        baseYPosition += fontHeight * 3 / 2;
        Utils.drawString(currentTimeString, Application.screenWidth >> 1, baseYPosition, 33, 0);
        baseYPosition += fontHeight;
        Graphic2D.DrawImage(ObjectsCache.menuRedLine, Application.screenWidth >> 1, baseYPosition, 33);

        //display total best time
        baseYPosition += (fontHeight << 1);
        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_TIME_ATTACK_BEST_LAP"), 0, baseYPosition, 36, 0);
        baseYPosition += fontHeight * 3 / 2;

        if (!newRecord) {
            Utils.drawString(bestTimeString, Application.screenWidth >> 1, baseYPosition, 33, 0);
        } else {
            // a new record blinks once per second
            if ((int) time % 2 == 1) {
                Utils.drawString(bestTimeString, Application.screenWidth >> 1, baseYPosition, 33, 0);
            }
        }
        baseYPosition += fontHeight;
        Graphic2D.DrawImage(ObjectsCache.menuRedLine, Application.screenWidth >> 1, baseYPosition, 33);
        baseYPosition += fontHeight;
        Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_TIMEATTACK_REPEAT"),
                Application.screenWidth >> 1, baseYPosition,
                3, 0);

        baseYPosition += fontHeight;
        Graphic2D.DrawImage(ObjectsCache.menuRedLine, Application.screenWidth >> 1, baseYPosition, 33);
    }

    @Override
    public void autoSize() {
    }

    @Override
    public void onUpdate(float deltaTime) {
        time += deltaTime;
    }

    @Override
    public boolean rightSoftButton() {
        //get back to the main menu
        Application.goToMainMenu();
        return true;
    }

    @Override
    public boolean leftSoftButton() {
        // restart the race - begin practice again
        Engine.m_Engine.RestartLevel();
        Application.getGame().EnterState(new StartCompetitionGameState());
        return true;
    }

    public void currentItemChanged(int oldID, int currentItemId) {
    }

    public void currentItemSelected(int currentItemId) {
    }

    /**
     * Raw key presses and releases are ignored by this screen.
     */
    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }
}
