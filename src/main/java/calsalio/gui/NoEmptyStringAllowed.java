/*
 * Displays a translated informational message that an empty name is not allowed, with only an OK
 * soft key. The nextScreen argument is passed to the base text box. Pressing OK marks the box for
 * closing only when a parent screen exists; otherwise the key is reported as unhandled.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class NoEmptyStringAllowed extends MainTextBox
{

	public NoEmptyStringAllowed(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - (2 * Platform.DEFAULT_TEXTBOX_X), Platform.DEFAULT_TEXTBOX_H, _scrollable,
				_fontID, _hasBackground, nextScreen);
		
		autoSize();
		
 		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_INFO")));
 		setText(Application.lp.getTranslatedString(Options.languageID, "ID_NO_EMPTY_NAME_ALLOWED"));
  		
  		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
  		
	}

 	public boolean leftSoftButton() 
 	{
 		boolean returnValue = true;
 		
  		if (parentScreen != null) 
  		{
  			// The box is not closed here; it only sets readyForClose when a parent screen exists.
  			readyForClose = true;
  		} 
  		else 
  		{
  			returnValue = false;
 		}
  		
  		return returnValue;
 	}

 	/**
 	 * There is no right soft key, so the event is reported as unhandled.
 	 */
 	public boolean rightSoftButton() 
 	{
 		return false;
 	}
}
