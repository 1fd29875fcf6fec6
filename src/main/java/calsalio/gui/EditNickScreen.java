/*
 * On-screen 7x4 letter keyboard for typing a short name. The constructor encodes the shared static
 * key table through the default font once per process, builds 28 check buttons and checks the
 * top-left one. currentX/currentY track the highlighted key, and every navigation method turns
 * them back into a button id to move the check mark. Letters are added either by touching a key
 * (actionSoftButton) or by fire on the highlighted key, and the bottom-right key deletes. draw
 * shows the text with a blinking cursor.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UICheckButton;
import calsalio.system.ObjectsCache;
import calsalio.system.Platform;

public class EditNickScreen extends MainScreen {
	public static int cellSize = 20;

	// qwerty keys
	private static boolean qwertyEncoded = false;
	private static String qwerty[][] = { { "A", "B", "C", "D", "E", "F", "G" },
			{ "H", "I", "J", "K", "L", "M", "N" },
			{ "O", "P", "Q", "R", "S", "T", "U" },
			{ "V", "W", "X", "Y", "Z", " ", "<" } };

	/**
	 * The key at row r, column c gets id 1000 + r*7 + c, so "<" at row 3, column 6 is 1027;
	 * actionSoftButton undoes this with % 7 and / 7.
	 */
	private final int START_BUTTON_ID = 1000;
	private final int DEFAULT_EDIT_TEXT_LENGTH = 7;
	/**
	 * addChar silently drops letters once the text holds this many characters.
	 */
	private int editTextMaxLength = DEFAULT_EDIT_TEXT_LENGTH;

	protected String editableText;

	private int currentX = 0;
	private int currentY = 0;
	/**
	 * Until the first key action, backspace clears the whole starting text instead of removing one
	 * character, so a prefilled name can be replaced in one press.
	 */
	private boolean firstTime = true;

	/**
	 * Time of the last accepted touch, used for the 400 ms repeat guard in actionSoftButton.
	 */
	private long lastKeyPressedTime = 0;

	// KEY EVENTS
	int lastKeyPressed = -1;
	int numPresses = 0;
	long timeOfLastPress = 0;
	String previewChar = "";
	boolean flash = true;

	public EditNickScreen(String str) {
		editableText = str;
		if (!qwertyEncoded) {
			qwertyEncoded = true;
			for (int y = 0; y < 4; y++)
				for (int x = 0; x < 7; x++)
					qwerty[y][x] = Application.defaultFont
							.encodeDynamicString(qwerty[y][x]);
		}
		createButtons();
		currentX = 0;
		currentY = 0;
		uncheckAllButtons();
		UIButton b = findByID(currentY * 7 + START_BUTTON_ID + currentX);
		if (b != null)
			b.setCheck(true);
	}

	private void createButtons() {
		// nStartX centres the base background width; column j then sits at nStartX + j * (width /
		// 7) plus half a key width.
		int nStartX = Application.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH
				/ 2;
		int lineHeight = ObjectsCache.keyboard_std.GetHeight() * 3 / 2;
		// Keeps five line heights above the footer: four key rows and, below them, the row where
		// draw writes the text.
		int yPos = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - lineHeight * 5;

		int nCurrentID = START_BUTTON_ID;
		UICheckButton b;
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 7; j++) {
				int x = Platform.BASE_BACKGROUND_WIDTH / 7 * j + nStartX
						+ ObjectsCache.keyboard_std.GetWidth() / 2;
				int y = yPos + i * lineHeight;
				b = new UICheckButton(x, y, ObjectsCache.keyboard_std,
						ObjectsCache.keyboard_hgh, ObjectsCache.keyboard_std,
						nCurrentID);
				b.setCaption(qwerty[i][j]);
				addButton(b);
				nCurrentID++;
			}
		}
	}

	public void autoSize() {
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = this.width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = this.height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}

	@Override
	public void draw() {
		// draw nick name
		int ticker = (int) lifeTime % 2;
		String nickToDraw = editableText
				+ Application.defaultFont.encodeDynamicString((ticker == 0) ? " "
						: "_");

		int lineHeight = ObjectsCache.keyboard_std.GetHeight();
		int yPos = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - lineHeight;
		
		Utils.drawString(nickToDraw, Application.screenWidth >> 1, yPos, 33, 0);
	}
	
	private void addChar(String s) {
		// The limit is checked against the encoded text, and each key adds one encoded character.
		if (editableText.length() < editTextMaxLength)
			editableText += s;
	}
	
	public boolean actionSoftButton(int nID, boolean pressed) {
		// Only events the superclass accepts are handled; ids below 1000 are passed through and
		// still return true.
		if(super.actionSoftButton(nID, pressed)) {
			
			if (nID >= START_BUTTON_ID) {
				// A second key touch within 400 ms of the last one is rejected with false and
				// changes nothing.
				if (Application.getAppTime() - lastKeyPressedTime < 400) {
					return false;
				}
				int nC = nID - START_BUTTON_ID;
				currentX = nC % 7;
				currentY = nC / 7;
				if (currentX == 6 && currentY == 3) { // BACKSPACE
					lastKeyPressed = -1;
					numPresses = 0;
					if (firstTime) {
						editableText = "";
					} else {
						if (editableText.length() > 0)
							editableText = editableText.substring(0,
									editableText.length() - 1);
					}
					lastKeyPressedTime = Application.getAppTime();
				} else {
					addChar(qwerty[currentY][currentX]);
					lastKeyPressedTime = Application.getAppTime();
				}
				// Moves the highlight to the touched key, so arrow navigation continues from there
				// using currentX/currentY set above.
				uncheckAllButtons();
				UIButton b = findByID(nID);
				if (b != null)
					b.setCheck(true);

				firstTime = false;
			}
		
			return true;
		}
		return false;
	}

	@Override
	public boolean onLeftAction() {
		// Horizontal moves wrap inside the row: left from column 0 lands on column 6, and right
		// from column 6 lands on column 0.
		currentX--;
		if (currentX < 0)
			currentX = 6;
		uncheckAllButtons();
		UIButton b = findByID(currentY * 7 + START_BUTTON_ID + currentX);
		if (b != null)
			b.setCheck(true);
		return true;
	}

	@Override
	public boolean onRightAction() {
		currentX++;
		if (currentX > 6)
			currentX = 0;
		uncheckAllButtons();
		UIButton b = findByID(currentY * 7 + START_BUTTON_ID + currentX);
		if (b != null)
			b.setCheck(true);
		return true;
	}

	@Override
	public boolean onUpAction() {
		// Vertical moves wrap the same way over rows 0 to 3.
		currentY--;
		if (currentY < 0)
			currentY = 3;
		uncheckAllButtons();
		UIButton b = findByID(currentY * 7 + START_BUTTON_ID + currentX);
		if (b != null)
			b.setCheck(true);
		return true;
	}

	@Override
	public boolean onDownAction() {
		currentY++;
		if (currentY > 3)
			currentY = 0;
		uncheckAllButtons();
		UIButton b = findByID(currentY * 7 + START_BUTTON_ID + currentX);
		if (b != null)
			b.setCheck(true);
		return true;
	}

	@Override
	public boolean selectFireAction() {
		return false;
	}

	@Override
	public boolean onFireAction() {
		// Same edit as a key touch, but without the 400 ms guard and without updating
		// lastKeyPressedTime.
		if (currentX == 6 && currentY == 3) { // BACKSPACE
			lastKeyPressed = -1;
			numPresses = 0;
			if (firstTime) {
				editableText = "";
			} else {
				if (editableText.length() > 0)
					editableText = editableText.substring(0,
							editableText.length() - 1);
			}
		} else {
			addChar(qwerty[currentY][currentX]);
		}
		firstTime = false;
		return true;
	}
}
