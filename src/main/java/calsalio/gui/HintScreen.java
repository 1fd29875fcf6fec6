/*
 * Holds the hint catalogue, integer IDs 0 to 32 with a parallel table of text keys, and a static
 * helper that shows one hint. showHintedScreen builds a MainHintTextBox carrying the next and
 * come-back screens, gives it the OK and BACK soft buttons, sizes it, turns its background off,
 * fills it with the translated hint and makes it the current screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class HintScreen extends MainScreen {

	/**
	 * Each ID is the index of its key in hintsTexts; the pairing is by position only, and some
	 * keys differ from the constant names, e.g. ID_HINT_PROMOTED_TO_ADV_LEAGUE (15) selects
	 * ID_HINT_PROMOTED_TO_NEXT_LEAGUE1.
	 */
	public static int			ID_HINT_HOTSEAT					= 0;
	public static int			ID_HINT_ENTER_CHAMPIONSHIPS	= 1;
	public static int			ID_HINT_ENTER_CAREER_SCREEN	= 2;
	public static int			ID_HINT_ENTER_GARAGE			= 3;
	public static int			ID_HINT_MULTIPLAYER			= 4;
	public static int			ID_HINT_ENTER_SINGLE_RACE		= 5;
	public static int			ID_HINT_ENTER_TIME_ATTACK		= 6;
	public static int			ID_HINT_LOCAL_RESULTS			= 7;
	public static int			ID_HINT_WORLD_RESULTS			= 8;
	public static int			ID_HINT_ENTER_SYNCHRONIZATION	= 9;
	public static int			ID_HINT_END_OF_CHAMPIONSHIPS	= 10;
	public static int			ID_GAME_OVER						= 11;
	public static int			ID_HINT_START_LEAGUE1			= 12;
	public static int			ID_HINT_START_LEAGUE2			= 13;
	public static int			ID_HINT_START_LEAGUE3			= 14;
	public static int			ID_HINT_PROMOTED_TO_ADV_LEAGUE	= 15;
	public static int			ID_HINT_PROMOTED_TO_MAS_LEAGUE	= 16;
	public static int			ID_HINT_FAILED_TO_PROMOTE		= 17;
	public static int			ID_HINT_PROMOTED_TO_ADV_LEAGUEB	= 18;
	public static int			ID_HINT_PROMOTED_TO_MAS_LEAGUEB	= 19;
	public static int			ID_HINT_FAILED_CHAMPIONSHIPS	= 20;
	public static int			ID_HINT_GOLD_IN_CHAMPIONSHIPS	= 21;
	public static int			ID_HINT_NOT_IN_DEMO			= 22;
	public static int			ID_HINT_QUALIFICATIONS			= 23;
	public static int			ID_HINT_SPONSORED_KART_2		= 24;
	public static int			ID_HINT_SPONSORED_KART_3		= 25;
	public static int			ID_HINT_SILVER_IN_CHAMPIONSHIPS	= 26;
	public static int			ID_HINT_BRONZE_IN_CHAMPIONSHIPS	= 27;
	public static int			ID_HINT_NO_TROPHY_IN_CHAMPIONSHIPS	= 28;
	public static int			ID_HINT_WATCH_YOUR_TYRES			= 29;
	public static int			ID_HINT_WATCH_YOUR_DAMAGES			= 30;
	public static int			ID_HINT_YOU_DESTROYED_CAR			= 31;
	public static int			ID_HINT_YOUR_TYRES_EXPLODED		= 32;

	/**
	 * Equals the number of entries in hintsTexts, 33, so valid IDs run from 0 to 32.
	 */
	private static final int	MAX_NUM_HINTS						= 33;

	/**
	 * Translation keys, not display text; showHintedScreen looks them up through Application.lp. A
	 * new hint needs its key appended here at the index of its new ID constant.
	 */
	public static String[]	hintsTexts						=
														{
															"ID_HINT_HOTSEAT",
															"ID_HINT_ENTER_CHAMPIONSHIPS",
															"ID_HINT_ENTER_CAREER_SCREEN",
															"ID_HINT_ENTER_GARAGE",
															"ID_HINT_MULTIPLAYER",
															"ID_HINT_ENTER_SINGLE_RACE",
															"ID_HINT_ENTER_TIME_ATTACK",
															"ID_HINT_LOCAL_RESULTS",
															"ID_HINT_WORLD_RESULTS",
															"ID_HINT_ENTER_SYNCHRONIZATION",
															"ID_HINT_END_OF_CHAMPIONSHIPS",
															"ID_GAME_OVER",
															"ID_HINT_START_LEAGUE1",
															"ID_HINT_START_LEAGUE2",
															"ID_HINT_START_LEAGUE3",
															"ID_HINT_PROMOTED_TO_NEXT_LEAGUE1",
															"ID_HINT_PROMOTED_TO_NEXT_LEAGUE2",
															"ID_HINT_FAILED_TO_PROMOTE",
															"ID_HINT_PROMOTED_TO_NEXT_LEAGUE1B",
															"ID_HINT_PROMOTED_TO_NEXT_LEAGUE2B",
															"ID_HINT_FAILED_CHAMPIONSHIPS",
															"ID_HINT_GOLD_IN_CHAMPIONSHIPS",
															"ID_HINT_NOT_IN_DEMO",
															"ID_HINT_QUALIFICATIONS",
															"ID_HINT_SPONSORED_KART1",
															"ID_HINT_SPONSORED_KART2",
															"ID_HINT_SILVER_IN_CHAMPIONSHIPS",
															"ID_HINT_BRONZE_IN_CHAMPIONSHIPS",
															"ID_HINT_NO_TROPHY_IN_CHAMPIONSHIPS",
															"ID_HINT_WATCH_YOUR_TYRES",
															"ID_HINT_WATCH_YOUR_DAMAGES",
															"ID_HINT_YOU_DESTROYED_CAR",
															"ID_HINT_YOUR_TYRES_EXPLODED"
														};

	int					hintID;

	UIScreen				comeBackScreen;
	UIScreen				nextScreen;

	Vector				mainText;
	private int			mainTextArea;

	private int			textHeight;
	private boolean		scrollable	= false;
	private final float	SCROLL_SPEED	= 30f;
	private float			scrollOffset	= 0f;
	private int			askAreaHeight	= 0;

	public HintScreen ()
	{
		super ();
	}

	/**
	 * hintID indexes hintsTexts directly, so a value outside 0..32 throws
	 * ArrayIndexOutOfBoundsException before the current screen changes.
	 */
	public static void showHintedScreen (UIScreen nextScreen, UIScreen comeBackScreen,
											int hintID, String caption)
	{

		MainHintTextBox tb = new MainHintTextBox (nextScreen, comeBackScreen, hintID, caption);

		tb.setSoftButtonImage (	ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
								ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

		tb.autoSize ();

		tb.setBackground (false);

		// The key is translated at call time, in the language selected by Options.languageID at
		// that moment.
		tb.setText (Application.lp.getTranslatedString (Options.languageID, hintsTexts[hintID]));

		// The two screens given to this method are only handed to the text box's constructor; this
		// call replaces the current screen.
		UIScreen.SetCurrentScreen (tb);
	}
}
