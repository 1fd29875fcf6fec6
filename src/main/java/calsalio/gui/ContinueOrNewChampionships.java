/*
 * Offers the championship entry choices, either starting anew or continuing, as a two-item list.
 * Selecting an item or pressing the left soft button swaps the current screen for the matching
 * next screen. The right soft button goes back to game mode selection.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class ContinueOrNewChampionships extends MainList {

    public ContinueOrNewChampionships() {
        //
        // Basic iniciation
        //
        super(0, false, 0);

        //
        // Caption
        //
        setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS")));

        //
        // Items initiation
        //
        append(Application.lp.getTranslatedString(Options.languageID, "ID_START"));
        // Append order fixes the item indices used in currentItemSelected: start is 0 and continue
        // is 1.
        append(Application.lp.getTranslatedString(Options.languageID, "ID_CONTINUE"));

        //
        // Softbuttons
        //     
        setSoftButtonImageWithText(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_SELECT"),
                ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a, Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_BACK"));
    }

    /**
     * Moving the highlight needs no reaction here.
     */
    public void currentItemChanged(int oldItem, int currentItem) {
    }

    public void currentItemSelected(int currentItem) {
        // Any index other than 0 or 1 falls through the switch and leaves the current screen
        // unchanged.
        switch (currentItem) {
            case 0:
                // Starting anew goes through a reset screen first rather than straight into a
                // career.
                UIScreen.SetCurrentScreen(new ResetAplicationDataTB(1));
                break;
            case 1:
                // Continuing opens the career screen directly, with no reset.
                UIScreen.SetCurrentScreen(new CareerScreen());

                break;
        }
    }

    public boolean rightSoftButton() {
        // Back always returns to SelectGameMode and reports the press as handled.
        UIScreen.SetCurrentScreen(new SelectGameMode());
        return true;
    }

    public boolean leftSoftButton() {
        // The left button reuses the selection handler with the highlighted index, so it behaves
        // the same as choosing that item.
        currentItemSelected(currentItem);

        return true;
    }
}
