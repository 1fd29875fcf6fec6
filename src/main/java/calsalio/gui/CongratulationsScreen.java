/*
 * Shows a game-over text box naming the hot-seat winner, with only an OK soft button that leaves
 * for the main menu. The winner name is read once, at construction, from a static field of
 * EndHotSeatGameState, so that field must be set before this screen is built.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.engine.EndHotSeatGameState;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class CongratulationsScreen extends MainTextBox {

    public CongratulationsScreen() {
        // The box is centred horizontally by leaving a DEFAULT_TEXTBOX_X margin on both sides.
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false, 0, false, null);
        setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_GAMEOVER")));

        autoSize();

        setText(Application.lp.getTranslatedString(Options.languageID, "ID_HS_CONGRATULATION")
                + EndHotSeatGameState.hotSeatWinnerName
                + Application.defaultFont.encodeDynamicString("+"), "+");

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }

    /**
     * No right soft button image is set, so the right button is reported as unhandled.
     */
    public boolean rightSoftButton() {
        return false;
    }

    public boolean leftSoftButton() {
        boolean bHandled = true;

        // While the game is paused the press is left unhandled (returns false) and the screen
        // stays up.
        if (!Application.getGame().isGamePaused()) {
            UIScreen.SetCurrentScreen(null);
            Application.goToMainMenu();
        } else {
            bHandled = false;
        }

        return bHandled;
    }
}
