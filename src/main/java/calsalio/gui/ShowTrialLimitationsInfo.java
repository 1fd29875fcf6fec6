/*
 * A full-width text box that lists the trial limits. It shows the localized info text, then a
 * remaining-time part and a remaining-levels part, each added only when its demo flag is set. OK
 * keeps the box open, while Back returns to the main menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class ShowTrialLimitationsInfo extends MainTextBox {

    public ShowTrialLimitationsInfo() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false);
        autoSize();
        setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_HEADER"));
        String textToShow = Application.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_TEXT");
        if (Application.demoTimeLimited) {
            // Integer division by 1000, so a demoTimeLeft of 125999 shows as 125. Each part puts
            // "+" characters around the number and its localized label.
            textToShow += Application.defaultFont.encodeDynamicString("+" + Application.demoTimeLeft / 1000 + " ");
            textToShow += Application.lp.getTranslatedString(Options.languageID, "ID_DEMO_TIME_LIMIT");
            textToShow += Application.defaultFont.encodeDynamicString("+");
        }
        if (Application.demoLevelLimited) {
            textToShow += Application.defaultFont.encodeDynamicString("+" + Application.demoLevelsLeft + " ");
            textToShow += Application.lp.getTranslatedString(Options.languageID, "ID_DEMO_LEVEL_LIMIT");
            textToShow += Application.defaultFont.encodeDynamicString("+");
        }
        setText(textToShow);
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
    }

    @Override
    public boolean leftSoftButton() {
        // Consumes the press without leaving the screen.
        return true;
    }

    @Override
    public boolean rightSoftButton() {
        //move back to main menu
        UIScreen.SetCurrentScreen(new MainMenu());
        return true;
    }
}
