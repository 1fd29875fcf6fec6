/*
 * Screen announcing an earned achievement: a header, an achievement image and the achievement text
 * wrapped to screen width. When shown during play it pauses the game on construction, and OK
 * resumes it. OK then returns to the screen passed in. The text is split once in the constructor
 * and redrawn from that list each frame.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

import java.util.Vector;

public class AchievementCompleted extends MainScreen {
	UIScreen combackScreen;
	private Vector mainText;
	int textHeight;
        boolean isIngame;
        private String headerText;
        private String achievementText;
	/**
	 * The pause here is paired with resumeGame in leftSoftButton; both hang on the same ingame
	 * flag, so they must change together.
	 */
	public AchievementCompleted(boolean ingame,UIScreen _combackScreen,String _achievementText,String _headerText)
	{
            isIngame = ingame;
            headerText = _headerText;
            if(isIngame)
               Application.game.pauseGame();
            parentScreen = _combackScreen;
            achievementText = _achievementText;
             setSoftButtonImage(
                ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
                null, null);

            setCaptionThick( new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ACHIEVEMENTS_CONGRATULATIONS")) );

            updateAchievementShown();

	}




	@Override
  public void draw()
	{
                // Layout runs down from the top third: header, then the image 1.5 font heights
                // lower, then the text one and a third font heights below the image's bottom edge.
                // Example: screen height 300, font 12, image 40 gives header at 100, image at 118,
                // text at 118+12+40+4 = 174.
                int topOfClientAreaY = Application.screenHeight/3;
                // 17 = horizontal center | top anchor
                Utils.drawString(headerText, Application.screenWidth / 2, topOfClientAreaY, 17, 0);
                topOfClientAreaY+=(int)(Application.defaultFont.getFontHeight()*1.5f);
                Graphic2D.DrawImage(ObjectsCache.achievementCompleted[0], Application.screenWidth / 2, topOfClientAreaY, 17);
                int imgHeight = ObjectsCache.achievementCompleted[0].GetHeight();
                int yPos = topOfClientAreaY + Application.defaultFont.getFontHeight() +imgHeight+ Application.defaultFont.getFontHeight()/3;
                drawMainText(yPos);
	}

	/**
	 * Breaks the text at '+' into lines fitting the screen width; textHeight counts one extra line
	 * beyond the wrapped ones.
	 */
	private void updateAchievementShown()
	{
		try
		{

			mainText = Utils.splitText(achievementText,"+",Application.screenWidth,2);
			textHeight = (mainText.size() + 1) * Application.defaultFont.getFontHeight();
		} catch( Exception e )
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS,  "Loading track icons failed!" );
			e.printStackTrace();
		}
	}
        
        	private void drawMainText(int pos)
	{
		int yPos = pos;
		int fontH0;
		int x = Application.screenWidth / 2;
		fontH0=Application.defaultFont.getFontHeight();
		 // Resets the clip to the whole screen so clipping left from earlier drawing cannot cut
		 // off the text.
		 Graphic2D.SetClip(0, 0, Application.screenWidth, Application.screenHeight);

		for(int i=0; i <mainText.size(); i++)
		{
					Utils.drawString((String)mainText.elementAt(i) , x, yPos + i*fontH0 , 17,2);
		}

	}
		@Override
	public boolean  leftSoftButton(){
            if(isIngame)
               Application.getGame().resumeGame();
            UIScreen.SetCurrentScreen(parentScreen);
            return true;
	}

}
