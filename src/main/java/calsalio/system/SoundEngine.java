/*
 * Plays one looping background track through a single MediaPlayer and short effects through a
 * fixed array of eight preloaded MediaPlayers, driven by integer event codes passed to
 * onGameEvent. initialize must run before effects can sound, since it fills the slots; stopSound
 * releases a slot and nulls it, so after stopAllSounds effects stay silent until initialize runs
 * again, as the enable and leave-silence paths do. The enableSound flag gates startMID and effect
 * playback, but not the pause and resume methods. The static soundVolume is a percentage shared by
 * all instances and scaled to MediaPlayer's 0.0–1.0 gain.
 */
package calsalio.system;

import android.media.MediaPlayer;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.gui.Game;

import com.mitevik.championshiprally2012.wrap.AppActivity;
import com.mitevik.championshiprally2012.wrap.R;

public class SoundEngine
{
    /**
     * Size of players; the slot constants below run 0..7, so adding a clip means raising this
     * value.
     */
    private static final int MAXIMUM_NUMBER_OF_SOUNDS=8;	
    /**
     * Slot indices into players, separate from the SOUND_ event codes that onGameEvent receives.
     */
    public static final int SKATE_1 = 0; 
    public static final int SKATE_2 = 1; 
    public static final int START_1 = 2; 
    public static final int START_2 = 3; 
    public static final int ITEM = 4;
    public static final int POWER_UP = 5;
    public static final int FALL = 6;
    public static final int CROWD = 7;
	
    /**
     * Event codes for onGameEvent; codes with no case there, such as SOUND_MAIN_MENU_HIDE or
     * SOUND_NITRO_LAUNCHED, do nothing.
     */
    public static final int SOUND_MAIN_MENU_SHOW  	    = 0;
    public static final int SOUND_MAIN_MENU_HIDE  	    = 1;
    public static final int SOUND_LEVEL_LOADED  	    = 2;
    public static final int SOUND_COUNT_DOWN_STARTED  	= 3;
    public static final int SOUND_RACE_STARTED 		    = 4;
    public static final int SOUND_GAME_PAUSED 		    = 5;
    public static final int SOUND_GAME_RESUMED 		    = 6;
    public static final int SOUND_RACE_FINISHED 	    = 7;
    public static final int SOUND_SKATE_1 	    		= 8;
    public static final int SOUND_SKATE_2 	    		= 9;
    public static final int SOUND_ITEM_CHANGED	    	= 10;
    public static final int SOUND_ITEM_SELECTED	    	= 11;
    public static final int SOUND_NITRO_AVAILABLE	    = 12;
    public static final int SOUND_NITRO_LAUNCHED	    = 13;
    public static final int SOUND_ENABLED	    		= 14;
    public static final int SOUND_DISABLED	    		= 15;
    public static final int SOUND_BEEP_1	    		= 16;
    public static final int SOUND_BEEP_2	    		= 17;
    public static final int SOUND_ITEM	    			= 18;
    public static final int SOUND_POWERUP   			= 19;
    public static final int SOUND_FALL	    			= 20;
    public static final int SOUND_VOLUME_CHANGED		= 21;

    public static final int SOUND_APP_HIDDEN   			= 22;
    public static final int SOUND_APP_SHOWN  			= 23;
    
    private static int MUSIC_DEFAULT_VOLUME 			= 50;
    private static int DEFAULT_SFX_VOLUME   			= 40;

    /**
     * Levels are percentages; dividing by 100 gives the player gain, e.g. LOW 30 -> 0.3f.
     */
    public static int SOUND_VOLUME_SILENCE 	= 0;
    public static int SOUND_VOLUME_LOW 		= 30;
    public static int SOUND_VOLUME_MEDIUM 	= 50;
    public static int SOUND_VOLUME_HIGH 	= 80;
    /**
     * Static and mutable, so shared by every SoundEngine; starting at LOW means the first
     * volume-change event moves to MEDIUM.
     */
    public static int soundVolume 			= SOUND_VOLUME_LOW;

    /**
     * Returned by isDeviceSupportMixing; no method in this class assigns it.
     */
    private boolean deviceIsMixCapable=false;
	private boolean enableSound=true;
	private boolean enableSFX=true;
	private boolean enableMusic=true;
    
	public boolean isDeviceSupportMixing()
    {
		return deviceIsMixCapable;
    }

  
    public void enableSound()
    {
    	enableSound=true;
    }
    
    public void disableSound()
    {
    	enableSound=false;
    }
    
    public boolean isSoundEnabled()
    {
    	return enableSound;
    }

    /**
     * Flips only the flag: sound already playing keeps playing, and only later startMID or effect
     * calls see the change.
     */
    public void turnOnOrOff()
    {
    	enableSound=!enableSound;
    }

	private int currentTrackID=0;
	/**
	 * The one background track, or null when none is loaded; pauseMID, resumeMID and stopMID check
	 * for null, while setVolume relies on its catch.
	 */
	MediaPlayer musicPlayer = null;

	/**
	 * mid is a raw resource ID and _soundVolume a percentage. Any current track is stopped and
	 * released first, so two tracks never overlap and the old player's resources are freed. Does
	 * nothing while sound is disabled.
	 */
	public void startMID(int mid, int _soundVolume)
	{		
		if(enableSound)
		{
			if(musicPlayer!=null)
			{
				  musicPlayer.stop();
				  musicPlayer.release();
				  musicPlayer = null;
			}
		
			// MediaPlayer.create returns a prepared player, or null on failure; a null makes the
			// next call throw, which the catch prints.
			musicPlayer = MediaPlayer.create(AppActivity.context, mid);

			try 
			{
				musicPlayer.setLooping(true);
				musicPlayer.start();
				// Applied to both channels, e.g. 50 -> 0.5f left and right.
				musicPlayer.setVolume((float)_soundVolume/100.0f,(float)_soundVolume/100.0f);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Applies the shared soundVolume to the music track only; effect volumes are set on each play
	 * in _playSound. With no track loaded the call throws and the stack trace is printed.
	 */
	public void setVolume()
	{
		try 
		{
			musicPlayer.setVolume((float)soundVolume/100.0f,(float)soundVolume/100.0f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Unlike resumeMID, it checks isPlaying first, so a player that is not currently started is
	 * left alone.
	 */
	public void pauseMID()
	{		
		if(musicPlayer!=null)
		{
			if(musicPlayer.isPlaying())
			{
				musicPlayer.pause();
			}
		}
	}
	
	/**
	 * Starts the track whether or not pauseMID paused it and whatever enableSound holds.
	 */
	public void resumeMID()
	{
		if(musicPlayer!=null)
		{
			Log.DEBUG_LOG(Log.LOG_INFOS,"Resuming MID");
			musicPlayer.start();
		}
	}
	
	/**
	 * A released player cannot be reused, so the field is nulled and the next startMID creates a
	 * fresh one.
	 */
	public void stopMID()
	{
		if(musicPlayer!=null)
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}
    
    /**
     * One preloaded player per effect slot; a null slot, never filled or released by stopSound,
     * plays nothing.
     */
    private MediaPlayer[] players = new MediaPlayer[MAXIMUM_NUMBER_OF_SOUNDS];

    /**
     * The index must be 0..MAXIMUM_NUMBER_OF_SOUNDS-1 or the array access throws. Releasing
     * empties the slot, so the clip stays silent until initialize reloads it.
     */
    public void stopSound (int clipToStop)
    {
		if(players[clipToStop]!=null)
		{
			players[clipToStop].stop();
			players[clipToStop].release();
			players[clipToStop]=null;
		}
    }
    
    /**
     * Starts the slot's clip whether or not it was paused.
     */
    public void resumeSound (int clipToPlay)
    {
		if(players[clipToPlay]!=null)
		{
			Log.DEBUG_LOG(Log.LOG_INFOS,"Resuming sound:"+clipToPlay);
			players[clipToPlay].start();
		}
    }
    
    public void pauseSound (int clipToPause)
    {
		if(players[clipToPause]!=null)
		{
			if(players[clipToPause].isPlaying())
			{
				Log.DEBUG_LOG(Log.LOG_INFOS,"Pausing sound:"+clipToPause);
				players[clipToPause].pause();
			}
		}    	
    }
    
    /**
     * Releases every effect slot and the music track, so turning sound back on needs initialize
     * and startMID.
     */
    public void stopAllSounds ()
    {
    	int i;
    	for(i=0;i<MAXIMUM_NUMBER_OF_SOUNDS;i++)
    	{
    		stopSound(i);
    	}
    	
    	stopMID();
    }
    
    /**
     * Pauses instead of releasing, so resumeAllSounds can restart the same players.
     */
    public void pauseAllSounds()
    {
    	int i;
    	for(i=0;i<MAXIMUM_NUMBER_OF_SOUNDS;i++)
    	{
    		pauseSound(i);
    	}
    	
    	pauseMID();    	
    }
    
    public void resumeAllSounds()
    {
    	int i;
    	for(i=0;i<MAXIMUM_NUMBER_OF_SOUNDS;i++)
    	{
    		resumeSound(i);	
    	}
    	resumeMID();
    }

    /**
     * Puts a newly created player into every slot; onGameEvent calls it after stopAllSounds has
     * emptied them. Returns true regardless; a clip whose create failed leaves its slot null and
     * that effect silent.
     */
    public boolean initialize()
    {
    	players[SKATE_1] = MediaPlayer.create(AppActivity.context, R.raw.snow_skate_1);
    	players[SKATE_2] = MediaPlayer.create(AppActivity.context, R.raw.snow_skate_2);
    	players[START_1] = MediaPlayer.create(AppActivity.context, R.raw.beep_start_1);
    	players[START_2] = MediaPlayer.create(AppActivity.context, R.raw.beep_start_2);
    	players[ITEM] = MediaPlayer.create(AppActivity.context, R.raw.item);
    	players[POWER_UP] = MediaPlayer.create(AppActivity.context, R.raw.powerup);
    	players[FALL] = MediaPlayer.create(AppActivity.context, R.raw.uuuaaa);
    	players[CROWD] = MediaPlayer.create(AppActivity.context, R.raw.crowd_1);
    	
    	return true;
    }

    private void playSound(int clipToPlay, int _soundVolume)
    {
    	_playSound(clipToPlay,_soundVolume,false);
    }

    /**
     * Silent when sound is disabled or the slot is empty; the volume is set right after start,
     * e.g. 30 -> 0.3f.
     */
    private void _playSound(int clipToPlay, int _soundVolume, boolean _loop)
    {
		if(enableSound)
		{			
			if(players[clipToPlay]!=null)
			{
				players[clipToPlay].start();
				players[clipToPlay].setVolume((float)_soundVolume/100.0f,(float)_soundVolume/100.0f);
			}
		}
    }
    
    /**
     * obj is not read by any case, and unlisted codes fall through the switch with no effect.
     */
    public void onGameEvent(int event, Object obj)
    {
    	switch(event)
    	{
    	    // Hiding and showing the app pause and restart only the music; effect players are not
    	    // touched.
    	    case SOUND_APP_HIDDEN:
    	    	if(musicPlayer!=null)
    	    	{
    	    		musicPlayer.pause();
    	    	}
    	    	break;
			case SOUND_APP_SHOWN:
    	    	if(musicPlayer!=null)
    	    	{
    	    		musicPlayer.start();
    	    	}
    	    	break;
    	    // Menu display and level load both start the same mainmenu track at the shared volume,
    	    // replacing any running track.
    	    case SOUND_MAIN_MENU_SHOW:
       			startMID(R.raw.mainmenu, soundVolume);
    	    	break;
    	    	
    	    case SOUND_LEVEL_LOADED:
    	    	startMID(R.raw.mainmenu, soundVolume);
    	    	break;
    	    
			// Effects always play at a fixed 30 percent, independent of soundVolume.
			case SOUND_SKATE_1:
				playSound(SKATE_1,30);
				break;
				
			case SOUND_SKATE_2:
				playSound(SKATE_2,30);
				break;
				
			case SOUND_BEEP_1:
				playSound(START_1,30);
				break;
				
			case SOUND_BEEP_2:
				playSound(START_2,30);
				break;
				
			case SOUND_ITEM:
				playSound(ITEM,30);
				break;
				
			case SOUND_POWERUP:
				playSound(POWER_UP,30);
				break;
				
			case SOUND_FALL:
				playSound(FALL,30);
				break;
				
			case SOUND_RACE_FINISHED:
				playSound(CROWD,30);
				break;
				
			// enableSound is set first because startMID does nothing without it, and initialize
			// reloads the effects that SOUND_DISABLED released.
			case SOUND_ENABLED:
				enableSound=true;
				initialize();
				if(Application.getGame().generalGameMode==Game.GAME_MODE_IN_GAME)
				{
	    	    	startMID(R.raw.mainmenu, soundVolume);
				}
				else
				{
	    	    	startMID(R.raw.mainmenu, soundVolume);
				}
				break;
				
			// Releases all players as well as clearing the flag, so sound comes back only through
			// SOUND_ENABLED or the silence step of SOUND_VOLUME_CHANGED, which reload them.
			case SOUND_DISABLED:
				stopAllSounds();
				enableSound=false;
				break;
				
			case SOUND_VOLUME_CHANGED:
				// Cycles silence -> low -> medium -> high -> silence
		    	if(SOUND_VOLUME_SILENCE == soundVolume)
		    	{
		    		// Leaving silence rebuilds everything that the top step released: e.g. 0 -> 30
		    		// reloads the effects and restarts music at 0.3f; later steps go 30 -> 50 ->
		    		// 80 -> 0.
		    		enableSound=true;
		    		initialize();
		    		// Must be set before startMID, which receives soundVolume as its volume.
		    		soundVolume 			= SOUND_VOLUME_LOW;
					if(Application.getGame().generalGameMode==Game.GAME_MODE_IN_GAME)
					{
		    	    	startMID(R.raw.mainmenu, soundVolume);
					}
					else
					{
		    	    	startMID(R.raw.mainmenu, soundVolume);
					}
		    	}
		    	else if(SOUND_VOLUME_LOW == soundVolume)
		    	{
		    		soundVolume 			= SOUND_VOLUME_MEDIUM;
		    		// The middle steps only rescale the existing music track; effects keep their
		    		// fixed 30 percent.
		    		setVolume();
		    	}
		    	else if(SOUND_VOLUME_MEDIUM == soundVolume)
		    	{
		    		soundVolume 			= SOUND_VOLUME_HIGH;
		    		setVolume();
		    	}
		    	else if(SOUND_VOLUME_HIGH == soundVolume)
		    	{
		    		// Wrapping to silence works like SOUND_DISABLED: every player is released and
		    		// sound is disabled.
		    		stopAllSounds();
					enableSound=false;
					soundVolume 			= SOUND_VOLUME_SILENCE;
		    	}
				break;
    	}
    }
	
    
    
}
