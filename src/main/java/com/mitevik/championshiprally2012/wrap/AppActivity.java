/*
 * The Android entry activity: it publishes itself in static fields for code that needs a Context,
 * such as SoundEngine creating players, sets up a full-screen window with no title bar, and shows
 * an OpenGLRenderer as its content. It forwards lifecycle to the renderer and Application: resume
 * on window focus gain, pause in onPause, and back presses to Application.backPressed. When
 * Application.m_bDestroyApp is set, destruction also ends the process.
 */
package com.mitevik.championshiprally2012.wrap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import calsalio.core.Application;
import calsalio.system.OpenGLRenderer;

public class AppActivity extends Activity {

	public static AppActivity instance = null;
	public static Context context = null;
	OpenGLRenderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        // Set before anything else so code run during creation can already reach the activity and
        // its Context.
        context = this;
    	instance = this;
    	
    	
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature has to come before setContentView, which Android enforces by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        renderer = new OpenGLRenderer(this);
        setContentView(renderer);
    }

    @Override
    protected void onResume()
    {
    	Log.v("SSX", "onResume");
    	super.onResume();
    }
    
    /**
     * Resuming here and not in onResume restarts the renderer and game only once the window
     * actually has input focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        
        if (hasFocus)
        {
            renderer.onResume();
            Application.resumeApp();
        }
    }
    
    @Override    
    protected void onPause()
    {
    	Log.v("SSX", "onPause");
    	super.onPause();
    	renderer.onPause();
    	Application.pauseApp();
    }
    
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	
        // Ends the process only when the game has flagged it; otherwise static state survives into
        // a relaunch within the same process.
        if(Application.m_bDestroyApp)
        {
			System.exit(0);
        }
	}

    @Override
    public void onBackPressed()
    {
    	// super is not called, so the default finish does not happen and Application decides what
    	// back does.
    	Application.backPressed();
    }
	
}
