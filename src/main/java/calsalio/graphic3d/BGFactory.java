/*
 * Plays sounds through Android's MediaPlayer and hands out a single shared factory instance.
 * getInstace() creates that instance on its first call and returns the same one afterwards.
 * createSound needs that instance because AndroidSound is a non-static inner class. Each
 * AndroidSound wraps one MediaPlayer, and its wrapped calls log failures with the sound name and
 * do not rethrow them. The expected order is construct, prepare, start or stop, then close.
 */
package calsalio.graphic3d;

import android.media.MediaPlayer;

import calsalio.core.Log;

public class BGFactory {
	
	private static BGFactory instance = null;
    public static BGFactory getInstace() {
    	if (instance == null) {
    		instance = new BGFactory();
    	}
    	return instance;
    }
    public static BGTransform createTransform() { return null; }
    public static BGTransform createTransform(BGTransform transform) { return null; }
    public static BGCamera createCamera() { return null; }
    public static BGRenderable loadRenderableFromFile(String filename) { return null; }
    public static BGRenderingContext getRenderingContext() { return null; }
    /**
     * The resource name goes straight to setDataSource. A failure there is only logged, so the
     * returned sound can exist but be unable to play.
     */
    public BGSound createSound(String resourceName) {
    	return new AndroidSound(resourceName);
    }
	
    private class AndroidSound extends BGSound {
    	
    	public AndroidSound(String dataSource) { 
    		soundName = dataSource;
    		player = new MediaPlayer();
			try {
				player.setDataSource(dataSource);
			} catch (Exception e) {
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Creating sound failed: " + soundName);
				e.printStackTrace();
			}
    	}
	    
    	/**
    	 * MediaPlayer needs prepare after the data source is set and before start. A failure here
    	 * is logged, and a later start will then also fail and log.
    	 */
    	public void prepare() { 
    		try {
				player.prepare();
			} catch (Exception e) {
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Preparing sound failed: " + soundName);
				e.printStackTrace();
			}
    	}
	    
    	public void start() { 
    		try {
				player.start();
			} catch (Exception e) {
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Starting sound failed: " + soundName);
				e.printStackTrace();
			}
    	}
	    
    	public void stop() { 
    		try {
    			player.stop();
			} catch (Exception e) {
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Stoping sound failed: " + soundName);
				e.printStackTrace();
			}
    	}
	    
    	/**
    	 * This call and setVolume are not wrapped, so any exception from the player reaches the
    	 * caller.
    	 */
    	public void setLoop(boolean looping) { 
    		player.setLooping(looping);
    	}
	    
    	/**
    	 * release frees the native player, so this sound must not be used after close.
    	 */
    	public void close() { 
    		try {
    			player.release();
			} catch (Exception e) {
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Stoping sound failed: " + soundName);
				e.printStackTrace();
			}
    	}
	    
    	public void setVolume(float amp_l, float amp_r) { 
    		player.setVolume(amp_l, amp_r);
    	}
	    
    	public boolean isPlaying() { 
    		return player.isPlaying();
    	}
	    
    	String soundName;
    	MediaPlayer player;
    }
}
