/*
 * Shows the hot-seat player's number and a flashing get-ready prompt before a race. On a key
 * release or touch it enters StartCompetitionGameState for the stored track. OnUpdate advances the
 * timer that OnDraw uses both for flashing and for swapping the prompt text.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.gui.Game;
import calsalio.system.Options;

public class GetReadyHSGameState implements IGameState
{
    float timeFromStart = 0;
    static final int FLASH_SPEED = 4;
    static final float PRESS_ANY_KEY_DELAY = 15;
    int _trackID;
    int playerID;
    
    public GetReadyHSGameState(int trackID, int _playerID)
    {
        this._trackID = trackID;
        Game.timeMultiplier = 1.0f;
        
        this.playerID = _playerID;
    }
    
    public void OnUpdate(float deltaTime)
    {
        // The timer runs three times faster than deltaTime, so the prompt switches once deltaTime
        // has summed past 5.
        timeFromStart += 3.0f * deltaTime;

    }
    
    public void OnDraw()
    {
        // Nothing is drawn while paused, though OnUpdate keeps advancing the timer.
        if(!Application.getGame().isGamePaused())
        {
            // The number shown is HSplayerID plus one, so ID 0 appears as 1.
            Utils.drawString(Application.lp.getTranslatedString(Options.languageID,
                    "EDIT_PLAYERS_DEFAULT_PLAYER") + Application.defaultFont.encodeDynamicString(" " + (EndHotSeatGameState.HSplayerID + 1)),
                (Application.screenWidth >> 1), (Application.screenWidth >> 3), 3, 0);
	    // The text is visible while the truncated timer mod 4 is 0 or 1 and hidden at 2 or 3; for
	    // example, a timer of 5.4 gives 1 and shows the text.
	    if((int) timeFromStart % FLASH_SPEED < FLASH_SPEED/2)
            {
                String textToDraw = Application.lp.getTranslatedString(Options.languageID, "ID_GET_READY");
                if(timeFromStart > PRESS_ANY_KEY_DELAY)
                    textToDraw = Application.lp.getTranslatedString(Options.languageID,
                        Application.isTouchScreen? "ID_PRESS_TOUCH" : "ID_PRESS_ANY_KEY");

                Utils.drawString(textToDraw,
    		 (Application.screenWidth >> 1),
     		 (Application.screenWidth >> 3) + Application.defaultFont.getFontHeight() * 2,
    		 3, 0);
	    }
        }
    }
    
    public void OnKeyReleased(int keyCode)
    {
        // The soft button codes are swapped first, so only a release of SoftButton1, turned into
        // SoftButton2, is ignored. Every other key, SoftButton2 included, starts the race.
        if(keyCode == Application.SoftButton2_Code)
	    keyCode = Application.SoftButton1_Code;
        else if(keyCode == Application.SoftButton1_Code)
            keyCode = Application.SoftButton2_Code;
        
        if(keyCode != Application.SoftButton2_Code)
            Application.getGame().EnterState(new StartCompetitionGameState(this._trackID));
    }
    
    public void OnKeyPressed(int gameAction)
    {
    }
    
    public boolean processTouchCommand(int x, int y)
    {
        Application.getGame().EnterState(new StartCompetitionGameState(this._trackID));
        return true;    
    }
    
    public void OnEnter()
    {
        		Log.DEBUG_LOG(Log.LOG_INFOS,"GetReadyGameState:OnEnter()");
                CameraManager.setActiveCamera(CameraManager.CAMERA_ID_TPP);
                CameraManager.setCameraRotation(0.0f);
	}
	
	public void OnLeave()
    {
		
	}

}
