/*
 * Lets the player pick how many hot-seat players take part, a count from 2 to MAX_NUM_HS_PLAYERS
 * that wraps around at both ends. Two animated arrow buttons step the count, and releasing a
 * button routes through actionSoftButton to onLeftAction or onRightAction. OK writes the count
 * back to SelectTrack.numHSplayers and opens car selection. Back returns to the main menu through
 * a hint screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class SelectHotSeatPlayers extends MainScreen {
	/**
	 * Starts from the shared count, so reopening the screen shows the last confirmed choice.
	 */
	public int numberOfPlayers = SelectTrack.numHSplayers;
	private int MAX_NUM_HS_PLAYERS = 5;

	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;

	public SelectHotSeatPlayers() {
		super();
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK);

		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_HOTSEAT")));

		int topOfClientAreaY = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - Platform.MENU_WINDOW_AREA_HEIGHT;
		int arrowsY = topOfClientAreaY + Platform.MENU_WINDOW_AREA_HEIGHT / 3;
		// The button with RIGHT_ARROW_ID sits two image widths left of centre and uses the
		// left-pointing image. The LEFT_ARROW_ID button sits one width right of centre, which
		// leaves room for the number drawn at centre.
		int arrowRightX = Application.screenWidth / 2 - ObjectsCache.scrollRightWImg.GetWidth() * 2;
		int arrowLeftX = Application.screenWidth / 2 + ObjectsCache.scrollRightWImg.GetWidth();

		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.scrollLeftImg,
				ObjectsCache.scrollLeftWImg, RIGHT_ARROW_ID);

		rightB.setScreen(this);
		rightB.setAnimDir(1.0f);
		addButton(rightB);

		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.scrollRightImg,
				ObjectsCache.scrollRightWImg, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1.0f);
		addButton(leftB);
	}

	@Override
	public void autoSize() {
	}

	@Override
	public void draw() {
		int topOfClientAreaY = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - Platform.MENU_WINDOW_AREA_HEIGHT
				+ Platform.MENU_WINDOW_AREA_HEIGHT / 3;
		// The count is centred horizontally and placed vertically so the text's middle lines up
		// with the middle of the arrow images, at the arrow row's top plus half the image height
		// minus half the font height.
		Utils.drawString(Application.defaultFont.encodeDynamicString("" + numberOfPlayers), Application.screenWidth / 2,
				(ObjectsCache.scrollRightImg.GetHeight()) / 2 + topOfClientAreaY - Application.defaultFont.getFontHeight()
						/ 2, 17, 0);

		// The prompt is drawn two arrow-image heights below the arrow row and can wrap across the
		// full screen width.
		Utils.drawStringML(Application.lp.getTranslatedString(Options.languageID, "ID_SELECT_HS_PLAYERS"),
				Application.screenWidth / 2, ObjectsCache.scrollRightImg.GetHeight() * 2 + topOfClientAreaY,
				3, 0, Application.screenWidth);
	}

	@Override
	public boolean leftSoftButton() {
		SelectTrack.numHSplayers = this.numberOfPlayers; // store number of players and go to select car screen
		UIScreen.SetCurrentScreen(new CarSelectionScreen());
		return true;
	}

	@Override
	public boolean rightSoftButton() {
		HintScreen.showHintedScreen(this, new MainMenu(), HintScreen.ID_HINT_HOTSEAT, "GAME_TYPE_HOT_SEAT");
		return true;
	}

	@Override
	public boolean selectLeftAction() {
		UIButton b = findByID(LEFT_ARROW_ID);
		if (b != null) {
			b.setSelect(true);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public boolean selectRightAction() {
		UIButton b = findByID(RIGHT_ARROW_ID);
		if (b != null) {
			b.setSelect(true);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public boolean actionSoftButton(int nID, boolean pressed) {
		// The parent class handles a button first. Otherwise only the release, when pressed is
		// false, changes the count, and all highlights are cleared before the matching step runs.
		if (super.actionSoftButton(nID, pressed)) {
			return true;
		} else {
			if (pressed) {
				return false;
			} else {
				unselectAllButtons();
				if (nID == LEFT_ARROW_ID) {
					onLeftAction();
					return true;
				} else if (nID == RIGHT_ARROW_ID) {
					onRightAction();
					return true;
				} else {
					return false;
				}
			}
		}
	}

	@Override
	public boolean onRightAction() {
		// Decrements with wrap-around, e.g. 2 becomes 1, which is below 2, so it is reset to 5.
		numberOfPlayers--;
		if (numberOfPlayers < 2)
			numberOfPlayers = MAX_NUM_HS_PLAYERS;
		return true;
	}

	@Override
	public boolean onLeftAction() {
		// Increments with wrap-around, e.g. 5 becomes 6, which is above the maximum, so it is
		// reset to 2.
		numberOfPlayers++;
		if (numberOfPlayers > MAX_NUM_HS_PLAYERS)
			numberOfPlayers = 2;
		return true;
	}

	@Override
	public boolean onFireAction() {
		// Fire confirms the choice exactly as OK does.
		return leftSoftButton();
	}
}
