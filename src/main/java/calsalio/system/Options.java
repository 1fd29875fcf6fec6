/*
 * Shows and edits the options menu, and keeps the static game settings together with their stored
 * form. Its list has up to three rows, whose positions match OPTION_MUSIC, OPTION_LANGID and
 * OPTION_RESETAPP. A selection, whether from the left soft key or from releasing an item button,
 * goes to currentItemSelected, which changes a setting and rebuilds the list.
 * readConfigurationFromStore and writeConfigurationToStore must handle the same fields in the same
 * order and with the same types.
 */
package calsalio.system;

import calsalio.core.Application;
import calsalio.core.LanguagePack;
import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Career;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.Game;
import calsalio.gui.InGameMainMenu;
import calsalio.gui.ListFunnyAnimation;
import calsalio.gui.MainMenu;
import calsalio.gui.OtherAchievements;
import calsalio.gui.ResetAppDataTB;
import calsalio.gui.TutorialScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options extends ListFunnyAnimation
{
	/**
	 * Row indices in the list that refreshList builds; the reset row is present only outside a
	 * game.
	 */
	public static int OPTION_MUSIC = 0;
	public static int OPTION_LANGID = 1;
	public static int OPTION_RESETAPP = 2; 
	
	public static boolean GfxOnOff	= true;
  public static boolean autoBrakes = true; 
	public static int languageID = 0;
	public static String netResultsURL = new String();
	/**
	 * Indexed by languageID to get the key of the language name shown in the language row.
	 */
	private static  String [] languageNames = { 
	  				"ID_LANGUAGE_ENGLISH",
	  				"ID_LANGUAGE_GERMAN",
	  				"ID_LANGUAGE_SPANISH",
	  				"ID_LANGUAGE_ITALIAN",
	  				"ID_LANGUAGE_FRENCH",
	  				"ID_LANGUAGE_PORTUGUESE",
	  				"ID_LANGUAGE_BRASIL"};
	
	public Options()
	{
		setCaption (Application.lp.getTranslatedString(languageID, "ID_OPTIONS"));
		refreshList();
		setSoftButtonImage(null,null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);	
	}
	
	
	public static void reset() {
	      // The current language is kept so the language pack is rebuilt only if the restored
	      // defaults select a different one.
	      int currlanguage = languageID; 
        Options.readDefaults(); 
		  if(currlanguage != Options.languageID)
		    Application.lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);	
		  if(Application.achievements != null)	
		    OtherAchievements.reset(); 
		  TutorialScreen.tutorialStatus = 1;
		  Career.reset();
	}

	public static void readDefaults() {
	  // autoBrakes is the only field restored to a default here.
	  autoBrakes = true;  
	}

	public static boolean readConfigurationFromStore()
  {
		boolean success = true; 
    BGStore store = BGStore.openStoreToRead("Configuration"); 
    try
    {
      DataInputStream currentIn = store.getInStream(); 
      // An empty or missing stream skips the block, leaving every field as it was, and still
      // counts as success.
      if(currentIn != null && currentIn.available() > 0) 
      {
        // The read order must match the write order: boolean, int, boolean, two UTF strings, then
        // three ints.
        GfxOnOff = currentIn.readBoolean(); 
        SoundEngine.soundVolume = currentIn.readInt();
        autoBrakes = currentIn.readBoolean();
        netResultsURL = currentIn.readUTF(); 
        EditChampionshipsUserName.playerNick = currentIn.readUTF();
        TutorialScreen.tutorialStatus = currentIn.readInt();  
        Application.demoTimeLeft = currentIn.readInt();
        Application.demoLevelsLeft = currentIn.readInt();
      }
      store.close(); 
    }
    catch(Exception e)
    {
      Log.DEBUG_LOG(Log.LOG_ERRORS, "Reading Options settings from RS failed!"); 
      if(store != null) store.close();
      // If a read fails partway, the fields read before the failure keep their new values,
      // autoBrakes is reset to its default and false is returned.
      Options.readDefaults(); 
      success = false;
    }
    return success; 
  }
  
  public static void writeConfigurationToStore()
  {
     BGStore store = BGStore.openStoreToWrite("Configuration");
     try
     {
       DataOutputStream currentOut = store.getOutStream();
       currentOut.writeBoolean(GfxOnOff); 
       currentOut.writeInt(SoundEngine.soundVolume); 
       currentOut.writeBoolean(autoBrakes);
       currentOut.writeUTF(netResultsURL);
       currentOut.writeUTF(EditChampionshipsUserName.playerNick); 
       currentOut.writeInt(TutorialScreen.tutorialStatus); 
       currentOut.writeInt(Application.demoTimeLeft);
       currentOut.writeInt(Application.demoLevelsLeft);
       // Closing the store is what saves the written fields; if a write throws, the store is
       // closed in the handler and nothing reports the failure to the caller.
       store.close(); 
     }
     catch(IOException ioe)
     {
       Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of options failed!"); 
       if(store != null) store.close();
       ioe.printStackTrace(); 
     };
  }
	
	private void refreshList()
	{
		this.clearList();
		
		// A language change made through the language row is applied here, and the caption and
		// soft-key images are set again in the new language.
		if (Options.languageID != LanguagePack.currentLanguageID)
		{
			/**
			 * Create the language pack
			 */
			Application.lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
			setCaption (Application.lp.getTranslatedString(languageID, "ID_OPTIONS"));
			setSoftButtonImage(null,null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		}

		if (Application.soundEngine.isSoundEnabled())
		{
      // The sound row shows the current volume level, or "off" when sound is disabled.
      if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_LOW)
      {
        append(Application.lp.getTranslatedString(languageID, "OPTIONS_SOUND_LOW"));
      }
      else if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_MEDIUM)
      {
        append(Application.lp.getTranslatedString(languageID, "OPTIONS_SOUND_MEDIUM"));
      }
      else if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_HIGH)
      {
        append(Application.lp.getTranslatedString(languageID, "OPTIONS_SOUND_HIGH"));
      }  
		}
		else
		{
			append(Application.lp.getTranslatedString(languageID, "OPTIONS_SOUND_OFF"));
		}
		
		append(Application.lp.getTranslatedString(languageID, "ID_LANGUAGE") + Application.lp.getTranslatedString(languageID, languageNames[languageID]));

		// The reset-data row is left out while a game is in progress, so the list then has two
		// rows.
		if(Application.getGame().generalGameMode != Game.GAME_MODE_IN_GAME)
        append(Application.lp.getTranslatedString(languageID, "OPTIONS_RESETAPP_DATA"));
	}
	
	public void currentItemSelected(int currentItemId)
	{
		if (currentItemId == OPTION_MUSIC)
		{
			// Selecting the sound row lets the sound engine change the volume itself; the new
			// value appears when the list is rebuilt below.
			Application.soundEngine.onGameEvent(SoundEngine.SOUND_VOLUME_CHANGED, null);
		}
		else if (currentItemId == OPTION_RESETAPP)
		{
			UIScreen.SetCurrentScreen(new ResetAppDataTB());
			// Returns at once because the screen has been replaced, so the list is not rebuilt.
			return;
		}
		else if (currentItemId == OPTION_LANGID)
		{
	        if (Application.Enable_Multilang)
	        {
	        	// With multiple languages enabled, the language steps forward one place and wraps:
	        	// with 7 languages, 6 becomes 7 and the check below resets it to 0.
	        	languageID ++;
	        }
		}
		
		// Keeps languageID inside 0..getNumLanguages()-1, moving a negative value to the last
		// language.
		if (languageID < 0)
			languageID = Application.lp.getNumLanguages() - 1;
		if (languageID >= Application.lp.getNumLanguages())
			languageID = 0;

		refreshList();
	}
	
	public boolean rightSoftButton()
	{
		// Back leads to the in-game menu in any mode except the main-menu mode.
		if(Application.getGame().generalGameMode != Game.GAME_MODE_MAIN_MENU)
  		UIScreen.SetCurrentScreen(new InGameMainMenu());
    else
      UIScreen.SetCurrentScreen(new MainMenu()); 

		return true;
	}
	
	public boolean leftSoftButton()
	{
		currentItemSelected(currentItem);
		return true;
	}
	
	public boolean actionSoftButton(int nID,boolean pressed)
	{
		if (pressed)
		{
			return super.actionSoftButton(nID, pressed);
		}
		else
		{
			// On release, the button ID minus START_ITEM_ID gives the row index; for example
			// START_ITEM_ID+1 selects the language row.
			currentItemSelected(nID - START_ITEM_ID);
			return true;
		}
	}
}
