/*
 * A full-width text box that shows the localized trial-expired caption and message with only an OK
 * soft button; pressing it replaces the current screen with a NewYesNoDialogScreen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class ShowTrialExpired extends MainTextBox {

    public ShowTrialExpired() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false);
        autoSize();
        setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_HEADER"));
        setText(Application.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_TEXT"));
        // The right soft button images are null, so only the left button gets a picture.
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }

    @Override
    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
        return true;
    }
}
