/*
 * Lets the player tune the current career kart through four rows, each a seven-step scale from 0
 * to 6 drawn as a strip of small rectangles. The constructor copies the kart's four settings into
 * the rows, clamps them, and lays out an up and a down arrow plus one left and right arrow per
 * row; only the pair of the selected row is visible. Up and down move the selection with
 * wrap-around, left and right change that row by one step. Values go back to Career.playerKarts
 * only in leftSoftButton, also reached by fire, while rightSoftButton returns to CareerScreen
 * without writing them.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIAnimatedButtonV;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CameraManager;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class GarageScreen extends MainScreen {

		private final int	UP_ARROW_ID		= 100;
		private final int	DOWN_ARROW_ID	= 101;

		/**
		 * The per-row side arrows take IDs 102 to 109: left arrows on even IDs (102 + 2 * row),
		 * right arrows on odd IDs (103 + 2 * row).
		 */
		private final int	LEFT_ARROW1_ID	= 102;
		private final int	RIGHT_ARROW1_ID	= 103;

		/**
		 * Index of the selected row, 0 to 3; it indexes controlls and picks which side-arrow pair
		 * is visible.
		 */
		private int			currentMenuElement	= 0;

		CGTexture			carTexture			= null;

		SettingsControll	controlls[];

		/**
		 * Only its length is read here, as the wrap bound for currentMenuElement, so it must keep
		 * as many entries as controlls has rows.
		 */
		private String[]	menuElements;

		/**
		 * Vertical step between rows: the bar height plus a quarter of it, e.g. a 40-pixel bar
		 * gives 50.
		 */
		public int GetSettingsControllHeight ()
		{
				return ObjectsCache.settingsSelectBar[0].GetHeight ()
						+ ObjectsCache.settingsSelectBar[0].GetHeight () / 4;
		}

		/**
		 * One tuning row: a caption bar, and below it seven slots with the slot at value
		 * highlighted, between the min label at the left edge and the max label at the right edge.
		 */
		public class SettingsControll
		{
				/**
				 * Slot index, kept in 0..6 by IncValue, DecValue and the constructor's clamp; Draw
				 * places the highlight from it directly.
				 */
				int		value		= 0;
				int		posY;
				String	caption;
				String	minString;
				String	maxString;

				/**
				 * Labels are translated once here, so a later change of Options.languageID does
				 * not reach an existing row; posY is the top of the bar.
				 */
				public SettingsControll (String _caption, String _minString, String _maxString,
												int _y)
				{
						posY = _y;
						caption = Application.lp.getTranslatedString (	Options.languageID,
																		_caption);
						minString = Application.lp.getTranslatedString (Options.languageID,
																		_minString);
						maxString = Application.lp.getTranslatedString (Options.languageID,
																		_maxString);
				}

				public void Draw (boolean select)
				{

						// Index 1 of settingsSelectBar is the selected look, index 0 the normal
						// one.
						int nIndex = 0;

						if (select)
						{
								nIndex = 1;
						}

						Graphic2D.DrawImage (	ObjectsCache.settingsSelectBar[nIndex],
												Application.screenWidth / 2, posY,
												17);

						int w = ObjectsCache.settingsSelectRect[0].GetWidth ();

						// Left edge of the seven-slot strip, centered: seven slots w wide with
						// one-pixel gaps span 7w + 6, so the start is center - 3.5w - 3. With w =
						// 10 on a 320-wide screen: 160 - 5 - 1 - 10 - 1 - 10 - 1 - 10 = 122, slots
						// at 122, 133 ... 188, ending at 198.
						int nStartRectsX = Application.screenWidth / 2 - w / 2 - 1 - w - 1 - w - 1
												- w;

						int nStartRectsY = posY + ObjectsCache.settingsSelectBar[nIndex].GetHeight ()
												* 3 / 4;

						// Seven slots match the range 0..6 of value; the highlight drawn next
						// lands on one of them, e.g. value 3 with w = 10 at 122 + 33 = 155.
						for (int i = 0; i < 7; i++)
						{
								Graphic2D.DrawImage (	ObjectsCache.settingsSelectRect[0],
														(w + 1) * i + nStartRectsX, nStartRectsY,
														6);
						}

						// highlight the rect at the current value

						Graphic2D.DrawImage (	ObjectsCache.settingsSelectRect[1],
												value * (w + 1) + nStartRectsX, nStartRectsY,
												6);

						Utils.drawString (	caption, Application.screenWidth / 2,
											posY + ObjectsCache.settingsSelectBar[nIndex]
													.GetHeight ()
													/ 4, 3, 0);

						// The slot line sits three quarters of the bar height below posY, the
						// caption a quarter below it.
						Utils.drawString (	minString, 0, posY
										+ ObjectsCache.settingsSelectBar[nIndex].GetHeight ()
										* 3 / 4, 6, 0);

						Utils.drawString (	maxString, Application.screenWidth,
											posY + ObjectsCache.settingsSelectBar[nIndex]
													.GetHeight ()
													* 3 / 4, 10, 0);
				}

				public void IncValue ()
				{
						// 6 is the last slot index; this bound must stay in step with the seven
						// slots Draw produces.
						if (value < 6)
						{
								value++;
						}
				}

				public void DecValue ()
				{
						if (value > 0)
						{
								value--;
						}
				}

				public int GetHeight ()
				{
						return ObjectsCache.settingsSelectBar[0].GetHeight ();
				}

		}

		public GarageScreen ()
		{
				super ();

				// Four rows whose order (gear ratio, suspension, brake bias, brake power) is
				// relied on by the copy-in below and by the copy-out in leftSoftButton.
				controlls = new SettingsControll[4];

				menuElements = new String[]
				{
							"ID_TUNING_MENU_TYRES",
							"ID_TUNING_MENU_ENGINE",
							"ID_TUNING_MENU_BRAKES",
							"ID_TUNING_MENU_NITRO"
				};

				currentMenuElement = 0;
				// The path uses the 1-based kart number, so kart index 0 loads /car_1.png.
				carTexture = TextureManager.AddTexture ("/car_" + (Career.currentKart + 1) + ".png", false);

				setSoftButtonImage (ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
									ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

				setCaptionThick (new UICaptionThick (Application.lp.getTranslatedString (	Options.languageID,
																							"ID_GARAGE_SCREEN_HEADER")));

				// Top of the first row, half a row step above screen center; later rows follow one
				// GetSettingsControllHeight apart. E.g. height 320 and a step of 50 give 295, then
				// 345, 395, 445.
				int nStartControllsY = Application.screenHeight / 2 - GetSettingsControllHeight ()
										* 1 / 2;

				controlls[0] = new SettingsControll (	"GEAR_RATIO",
														"GEAR_RATIO_SHORT",
														"GEAR_RATIO_LONG",
														nStartControllsY);

				controlls[1] = new SettingsControll (	"SUSPENSION",
														"SUSPENSION_STIFF",
														"SUSPENSION_SOFT",
														nStartControllsY
																+ GetSettingsControllHeight ());

				controlls[2] = new SettingsControll (	"BRAKE_BIAS",
														"BRAKE_BIAS_REAR",
														"BRAKE_BIAS_FRONT",
														nStartControllsY
																+ GetSettingsControllHeight () * 2);

				controlls[3] = new SettingsControll (	"BRAKE_POWER",
														"BRAKE_POWER_WEAK",
														"BRAKE_POWER_STRONG",
														nStartControllsY
																+ GetSettingsControllHeight () * 3);

				controlls[0].value = Career.playerKarts[Career.currentKart].gearratio;
				controlls[1].value = Career.playerKarts[Career.currentKart].suspension;
				controlls[2].value = Career.playerKarts[Career.currentKart].brakebias;
				controlls[3].value = Career.playerKarts[Career.currentKart].brakepower;

				// Saved settings outside 0..6 are clamped so the highlight always falls on the
				// drawn strip.
				for (int i = 0; i < 4; i++)
				{
						if (controlls[i].value < 0)
						{
								controlls[i].value = 0;
						}
						else if (controlls[i].value > 6)
						{
								controlls[i].value = 6;
						}
				}

				// up arrow

				int arrowX = Application.screenWidth / 2 - ObjectsCache.scrollUpImg.GetWidth () / 2;

				// The up arrow sits directly above the first row.
				int arrowY = nStartControllsY - ObjectsCache.scrollUpImg.GetHeight ();

				UIAnimatedButtonV rightB = new UIAnimatedButtonV (	arrowX, arrowY,
																ObjectsCache.scrollUpImg,
																ObjectsCache.scrollUpImgY,
																UP_ARROW_ID, 3);
				rightB.setScreen (this);
				rightB.setAnimDir (1.0f);

				addButton (rightB);

				// down arrow

				arrowY = nStartControllsY + GetSettingsControllHeight () * 4;

				// The down arrow sits four row steps below the first row's top, just under the
				// fourth row.
				UIAnimatedButtonV leftB = new UIAnimatedButtonV (	arrowX, arrowY,
																ObjectsCache.scrollDownImg,
																ObjectsCache.scrollDownImgY,
																DOWN_ARROW_ID, 3);
				leftB.setScreen (this);
				leftB.setAnimDir (-1.0f);

				addButton (leftB);

				// CONTROL BUTTONS

				int arrowX1 = Application.screenWidth / 2
								- ObjectsCache.settingsSelectRect[1].GetWidth () * 6;

				// Both side arrows are shifted left by half the left-arrow width, so they center
				// on points six highlight-rect widths either side of screen center.
				arrowX1 -= ObjectsCache.scrollLeftImg.GetWidth () / 2;

				int arrowX2 = Application.screenWidth / 2
								+ ObjectsCache.settingsSelectRect[1].GetWidth () * 6;

				arrowX2 -= ObjectsCache.scrollLeftImg.GetWidth () / 2;

				// On landscape screens the side arrows move to a quarter of the width and to three
				// quarters of it minus four rect widths.
				if (Application.screenWidth > Application.screenHeight)
				{
						arrowX1 = Application.screenWidth / 4;
						arrowX2 = Application.screenWidth * 3 / 4
								- ObjectsCache.settingsSelectRect[1].GetWidth () * 4;
				}

				// Moves down to the first row's slot line, then up half an arrow height so the
				// arrows center on the slots.
				nStartControllsY += ObjectsCache.settingsSelectBar[0].GetHeight () * 3 / 4;

				int nYY = nStartControllsY;
				nYY -= ObjectsCache.scrollLeftImg.GetHeight () / 2;

				// Each row gets its own left/right pair at the same x, stepping down one row
				// height, with the IDs that ActualizeButtons and actionSoftButton expect.
				for (int i = 0; i < 4; i++)
				{
						UIAnimatedButtonH l = new UIAnimatedButtonH (	arrowX1, nYY,
																	ObjectsCache.scrollLeftImg,
																	ObjectsCache.scrollLeftWImg,
																	LEFT_ARROW1_ID + i * 2, 3);

						l.setScreen (this);

						l.setAnimDir (-1.0f);

						addButton (l);

						UIAnimatedButtonH r = new UIAnimatedButtonH (	arrowX2, nYY,
																	ObjectsCache.scrollRightImg,
																	ObjectsCache.scrollRightWImg,
																	RIGHT_ARROW1_ID + i * 2, 3);

						r.setScreen (this);

						r.setAnimDir (1.0f);

						addButton (r);

						nYY += GetSettingsControllHeight ();
				}

				// Leaves only the first row's pair visible before the screen is shown.
				ActualizeButtons ();
		}

		@Override
		public void autoSize ()
		{
				// DO Nothing....
		}

		/**
		 * Hides and deselects all eight side arrows, then shows the two of the current row, e.g.
		 * row 2 shows IDs 106 and 107; the literal bounds 102..109 must match the IDs made in the
		 * constructor.
		 */
		protected void ActualizeButtons ()
		{

				for (int i = 102; i < 110; i++)
				{
						findByID (i).setVisible (false);

						findByID (i).setSelect (false);
				}

				findByID (currentMenuElement * 2 + 102).setVisible (true);

				findByID (currentMenuElement * 2 + 103).setVisible (true);
		}

		@Override
		public void onUpdate (float deltaTime)
		{
				lifeTime += deltaTime;
		}

		@Override
		public void draw ()
		{

				// Same y as the first row's top, so the car lines up with the controls.
				int nCarY = Application.screenHeight / 2 - GetSettingsControllHeight () * 1 / 2;

				Graphic2D.DrawImage (	carTexture,
										Application.screenWidth - carTexture.GetWidth () / 20,
										nCarY, 40);

				for (int i = 0; i < 4; i++)
				{
						controlls[i].Draw (currentMenuElement == i);
				}
		}

		/** SOFT BUTTON ACTIONS */

		@Override
		public boolean rightSoftButton ()
		{
				// Switches camera and scenery before opening CareerScreen; values not yet saved by
				// leftSoftButton are not written to the kart.
				CameraManager.setActiveCamera (4);

				Game.setMenuScenery (0);

				UIScreen.SetCurrentScreen (new CareerScreen ());

				return true;
		}

		@Override
		public boolean leftSoftButton ()
		{
				// Copies the four row values into the current kart in row order; the screen stays
				// open.
				Career.playerKarts[Career.currentKart].gearratio = controlls[0].value;
				Career.playerKarts[Career.currentKart].suspension = controlls[1].value;
				Career.playerKarts[Career.currentKart].brakebias = controlls[2].value;
				Career.playerKarts[Career.currentKart].brakepower = controlls[3].value;

				return true;
		}

		@Override
		public boolean actionSoftButton (int nID, boolean pressed)
		{

				// The base class gets the ID first; arrows here act only on release, after all
				// buttons are unselected.
				if (super.actionSoftButton (nID, pressed))
				{
						return true;
				}

				if (!pressed)
				{
						unselectAllButtons ();

						if (nID == UP_ARROW_ID)
						{
								onUpAction ();
								return true;
						}
						else if (nID == DOWN_ARROW_ID)
						{
								onDownAction ();
								return true;
						}
						else if (nID == LEFT_ARROW1_ID || nID == LEFT_ARROW1_ID + 2
								|| nID == LEFT_ARROW1_ID + 4 || nID == LEFT_ARROW1_ID + 6)
						{
								// Any row's left arrow acts on currentMenuElement, not on the row
								// it was built for; only the current row's pair is visible, so the
								// two agree.
								onLeftAction ();
								return true;
						}
						else if (nID == RIGHT_ARROW1_ID || nID == RIGHT_ARROW1_ID + 2
								|| nID == RIGHT_ARROW1_ID + 4 || nID == RIGHT_ARROW1_ID + 6)
						{
								onRightAction ();
								return true;
						}

				}

				return false;
		}

		/**
		 * Highlights the up arrow; returns false when no button has that ID.
		 */
		public boolean selectUpAction ()
		{
				boolean sucess = true;

				UIButton b = findByID (UP_ARROW_ID);

				if (b != null)
				{
						b.setSelect (true);
				}
				else
				{
						sucess = false;
				}

				return sucess;
		}

		public boolean selectDownAction ()
		{
				boolean sucess = true;

				UIButton b = findByID (DOWN_ARROW_ID);

				if (b != null)
				{
						b.setSelect (true);
				}
				else
				{
						sucess = false;
				}

				return sucess;
		}

		@Override
		public boolean onDownAction ()
		{
				// Wraps past the last row to row 0, e.g. 3 becomes 0 with four rows.
				currentMenuElement++;

				if (currentMenuElement == menuElements.length)
				{
						currentMenuElement = 0;
				}

				ActualizeButtons ();

				return true;
		}

		@Override
		public boolean onUpAction ()
		{
				// Wraps from row 0 to the last row, 3.
				currentMenuElement--;

				if (currentMenuElement < 0)
				{
						currentMenuElement = menuElements.length - 1;
				}

				ActualizeButtons ();

				return true;
		}

		@Override
		public boolean selectLeftAction ()
		{

				boolean sucess = true;

				// Targets the visible left arrow of the current row, e.g. row 1 gives ID 104.
				UIButton b = findByID (LEFT_ARROW1_ID + currentMenuElement * 2);

				if (b != null)
				{
						b.setSelect (true);
				}
				else
				{
						sucess = false;
				}

				return sucess;
		}

		@Override
		public boolean selectRightAction ()
		{

				boolean sucess = true;

				UIButton b = findByID (RIGHT_ARROW1_ID + currentMenuElement * 2);

				if (b != null)
				{
						b.setSelect (true);
				}
				else
				{
						sucess = false;
				}

				return sucess;
		}

		@Override
		public boolean onRightAction ()
		{
				// IncValue stops at 6 and DecValue at 0, so presses past either end change
				// nothing.
				controlls[currentMenuElement].IncValue ();
				return true;
		}

		@Override
		public boolean onLeftAction ()
		{
				controlls[currentMenuElement].DecValue ();
				return true;
		}

		@Override
		public boolean onFireAction ()
		{
				// Fire saves the same way as the left soft button.
				return leftSoftButton ();
		}

		public void smsSentFailed (Object data)
		{}

}
