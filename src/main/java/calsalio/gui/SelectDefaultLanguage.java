/*
 * Language picker list whose item index doubles as the language ID. Choosing an item, by list
 * selection or a soft button ID, stores that index in Options.languageID, loads the matching text
 * pack unless the index is 0, and then asks about sound.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.LanguagePack;
import calsalio.system.Options;

public class SelectDefaultLanguage extends MainListAnimatedEx {
	public SelectDefaultLanguage() {
		super();

		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_ENGLISH"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_GERMAN"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_SPANISH"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_ITALIAN"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_FRENCH"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_PORTUGUESE"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_BRASIL"));

		AddArrows();
		setSoftButtonImage(null, null, null, null);
		// Selecting index 0 here sets languageID to 0 and triggers the sound prompt while the
		// screen is still being built.
		currentItemSelected(0);
	}

	@Override
	public void currentItemChanged(int previousId, int currentItemId) {
	}

	@Override
	public void currentItemSelected(int currentItemId) {
		// Index 0 keeps the already loaded Application.lp; other indices load that entry from
		// /gameTexts.EEE.
		if (currentItemId != 0)
			Application.lp = LanguagePack.create("/gameTexts.EEE", currentItemId);
		Options.languageID = currentItemId;
		Application.askForSoundMasterSwitch();
	}

	@Override
	public boolean actionSoftButton(int nID, boolean pressed) {
		// IDs from START_ITEM_ID upward map to items, e.g. START_ITEM_ID + 3 selects index 3.
		if (nID >= START_ITEM_ID) {
			currentItemSelected(nID - START_ITEM_ID);
			return true;
		} else
			return super.actionSoftButton(nID, pressed);
	}

	@Override
	public boolean rightSoftButton() {
		return false;
	}
}
