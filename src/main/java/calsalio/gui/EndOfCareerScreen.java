/*
 * Final screen of a career, built from the season's finishing position counted from 0. The
 * constructor completes position-based achievements, loads a trophy image for the first three
 * places and counts championship wins for further achievements. It then builds the congratulation
 * text with the position appended and splits it into lines. onUpdate lets pending achievements
 * show over this screen, and the left soft key resets the career and returns to the main menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class EndOfCareerScreen extends MainScreen {

	private int seasonPos = -1;
	private CGTexture trophyTexture = null;

	private String message;
	private Vector mainText;
	private int textHeight;

	public EndOfCareerScreen(int nSeasonPosition) {
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_END_OF_CAREER")));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setDrawTitle(false);
		seasonPos = nSeasonPosition;
		trophyTexture = null;

		if (seasonPos == 0) {
			Application.achievements.complete(3);
			trophyTexture = TextureManager.AddTexture("/trophy_1.png");

			// The static win count is compared exactly, so achievements complete only on the
			// second and third win; a fourth win adds nothing.
			OtherAchievements.numWCWon++;
			if (OtherAchievements.numWCWon == 2)
				Application.achievements.complete(10);
			else if (OtherAchievements.numWCWon == 3)
				Application.achievements.complete(11);
		} else if (seasonPos == 1) {
			Application.achievements.complete(4);
			trophyTexture = TextureManager.AddTexture("/trophy_2.png");
		} else if (seasonPos == 2) {
			Application.achievements.complete(5);
			trophyTexture = TextureManager.AddTexture("/trophy_3.png");
		}

		message = Application.lp.getTranslatedString(Options.languageID, "ID_CONGRATULATIONS");
		String s = message;
		// The position is shown counted from 1: seasonPos 0 appends "1", encoded like other
		// dynamic strings.
		message = s + Application.defaultFont.encodeDynamicString(seasonPos + 1 + "");
		// The text is split at "+" and to fit the screen width.
		mainText = Utils.splitText(message, "+", Application.screenWidth, 2);
		textHeight = (mainText.size() + 1) * Application.defaultFont.getFontHeight();
	}

    public void onUpdate(float deltaTime) {
        lifeTime += deltaTime;
        if (Application.achievements != null)
            Application.achievements.checkAchievementToShowExists(false, this);
    }

	public boolean leftSoftButton() {
		// The career is reset before leaving, so the next career starts from a clean state.
		Career.reset();
        UIScreen.SetCurrentScreen(null);
		Application.goToMainMenu();
		return true;
	}

	public boolean rightSoftButton() {
		return false;
	}

	public void drawWindowBackground() {
		super.drawWindowBackground();
	}

	public void draw() {
		// With a trophy, the text starts below the trophy's lower edge plus three lines of 90% of
		// the font height.
		int fontHeight = Application.getFontByID(0).getFontHeight() * 9 / 10;
		
		if (trophyTexture != null) {
			int nY = Application.screenHeight / 2 - ObjectsCache.menuFooterImage.GetHeight();
			Graphic2D.DrawImage(trophyTexture, Application.screenWidth / 2, nY, 3);
			nY += trophyTexture.GetHeight() / 2;
			nY += fontHeight * 3;
			drawMainText(nY);
		} else {
			// Without a trophy, this is the midpoint of the area above the footer: with height 320
			// and footer 40, 320 - 40 - 140 = 140.
			int nY = Application.screenHeight - ObjectsCache.menuFooterImage.GetHeight() - (Application.screenHeight - ObjectsCache.menuFooterImage.GetHeight()) / 2;
			drawMainText(nY);
		}
	}

	private void drawMainText(int posY) {
		int fontHeight = Application.defaultFont.getFontHeight();
		// The clip is reset to the full screen so that a clip left by earlier drawing cannot cut
		// off the text.
		Graphic2D.SetClip(0, 0, Application.screenWidth, Application.screenHeight);
		for (int i = 0; i < mainText.size(); i++) {
			int yPosition = posY + i * fontHeight;
			Utils.drawString((String) mainText.elementAt(i), Application.screenWidth / 2, yPosition, 17, 2);
		}
	}

}
