/*
 * Keeps the race overlay's state in static fields that game code fills through setters, and draws
 * that state on top of the race view. Most setters only store a value. setBestTime and setNumLaps
 * also re-encode their display strings through the default font, but only when the value changes.
 * update advances the shared timers. draw reads every field to render the turn warning, clock,
 * speed, tachometer, gear, touch keys and a vertical checkpoint progress bar.
 * initializeSmallResources must run before draw, because draw dereferences the textures it loads.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Game;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

import java.util.Vector;

/**
 * HUD, Head Up Display 
 * 
 */
public class HUD
{
  private static final float NITRO_READY_FLASH_TIME = 8;
  /**
   * Number of equal slices that speedBar is split into for gears; it is a float so that speedBar *
   * NUM_GEARS keeps the fractional part the tachometer needs.
   */
  private static final float NUM_GEARS = 5;
  private static final int NUM_POS_SAMPLES = 4;
  private static final int HUD_Y_POSITION = 6;
  private static final int HUD_Y_ICONS_BASELINE = 40;

  /**
   * Filled by PrepareInfoStringsLines with the wrapped, translated nitro-ready message, one entry
   * per line.
   */
  public static Vector tapToBoostText = new Vector(); 
  
  public static CGTexture   playerNameBkg = null;
  public static CGTexture   positionAxe = null;
  
  /**
   * Set by updateCurrentPositionInformation; draw shows the text only beside the current
   * checkpoint tick.
   */
  private static String hudPositionsOnCheckpoint;
  /**
   * 0 shows nothing, 1 selects the red time background, and any other value selects the green one.
   */
  private static int looseOrWinOnCheckpoint = 0;
  
  private static float speedValue = 0f;
  /**
   * Normalised 0..1 rev fraction; draw clamps it and writes the clamped value back here.
   */
  private static float speedBar = 0f;
  private static int position = 0;
  private static float nitroLevel = 0f;
  private static long checkpointDifference = 0;

  public static CGTexture bottomBackGround = null;
  public static CGTexture tachoBar = null;
  public static CGTexture nitroBar = null;

  private static long _currentTime = 0;
  
  private static String lapsString = "";
  private static int     numLaps;
  private static int     numLapsMax;
  private static String bestTimeString = "";

  private static int timeStringMaxW = 0;

    
  /**
   * Accumulated by update and restarted by updateCurrentPositionInformation, so it measures how
   * long the latest checkpoint result has been shown, in the units of deltaTime.
   */
  public static float time;
  public static float nitroReadyFlashTime = 0;

  private static int _posAvg = 0;
  private static int _posSamples = 0;
  
    /**
     * 
     */
    public static void reset()
    {
        speedValue = 0;
        speedBar = 0;
        // Position is cleared to -1 rather than 0, unlike the other values.
        position = -1;
        nitroLevel = 0;
        setCurrentTime( 0 );
        setBestTime( 0 );

        // Cleared explicitly because setBestTime(0) encodes nothing when _lastBestTime is already
        // 0, and it may leave an encoded zero time otherwise.
        bestTimeString = "";
        time = 0;
    }
  
  public static void setSpeedValue(float speedLineLength, float speed)
  {
    speedValue = speed;
    speedBar = speedLineLength;
  }

  public static void setPosition( int pos )
  {
    position = pos;
  }

  public static void setCheckpointDifference( long time )
  {
    checkpointDifference = time;
  }

  public static void setNitroLevel(float level)
  {
    nitroLevel = level;
  }

  public static void update( float deltaTime )
  {
    HUD.time += deltaTime;
    
    // Exact comparison: the flash timer runs only while nitro is completely full, and any lower
    // level resets it.
    if (nitroLevel == 1)
    {
        HUD.nitroReadyFlashTime += deltaTime;
    }
    else
    {
        HUD.nitroReadyFlashTime = 0;
    }
  }

  public static long _lastBestTime = 0;
  
  /**
   * @param time
   */
  public static void setBestTime(long time)
  {
    // Caching on the raw value avoids re-encoding the string every frame; as _lastBestTime starts
    // at 0, a first call with 0 leaves bestTimeString unchanged.
    if (_lastBestTime != time)
    {
        _lastBestTime = time;
        bestTimeString = Application.defaultFont.encodeDynamicString( formatTimeAsc( time ) );
    }
  }
  
    public static void setNumLaps( int current, int maximum )
    {
        if( current != numLaps || maximum != numLapsMax )
        {
            // Shows the lap being driven, capped at the maximum: current 2 of 3 gives "3/3", and
            // current 3 of 3 also gives "3/3".
            lapsString = Application.defaultFont.encodeDynamicString( "" + 
                    Math.min( current + 1, maximum ) + "/" + maximum  );

            numLaps    = current;
            numLapsMax = maximum;
        }
    }
  
  public static void setCurrentTime( long time )
  {
      _currentTime = time;
  }

  public static void updateCurrentPositionInformation( String timeFormated,
          int looseOrWin )
  {
    hudPositionsOnCheckpoint = timeFormated;
    HUD.looseOrWinOnCheckpoint = looseOrWin;
    // Restarting time restarts draw's display window for this checkpoint result.
    HUD.time = 0;
  }

  public static void initializeSmallResources()
  {
    Log.DEBUG_LOG(Log.LOG_INFOS, "Initializing HUD small resources" );
    // One try covers all five loads, so a failure skips the remaining ones and those fields keep
    // their earlier values.
    try
    {
      positionAxe = TextureManager.AddTexture( "/position.png" );
      playerNameBkg = TextureManager.AddTexture( "/player.png" );
      bottomBackGround = TextureManager.AddTexture( "/hud_1.png" );
      tachoBar = TextureManager.AddTexture("/hud_2.png");
      nitroBar = TextureManager.AddTexture("/hud_3.png");
    }
    catch (Exception e)
    {
        Log.DEBUG_LOG(Log.LOG_ERRORS, "Failed loading HUD small resources!");
    }
  }
  
  public static void initializeLargeResources()
  {
    Log.DEBUG_LOG(Log.LOG_INFOS, "Initializing HUD large resources");
    // Width of the widest clock string, measured once with padding spaces.
    timeStringMaxW = Utils.stringWidth(Application.defaultFont.encodeDynamicString(" 00:00:00 "), 0);
  }
  
  public static void draw()
  {
  // Turn warnings follow the local player's own track segment; a turnIconID of -1 means no warning
  // icon.
  Track currentTrack = (Track) Engine.gameLevel.road.tracks.elementAt(Game.getLocalPlayer().currentTrackID);
  
  if (currentTrack.turnIconID != -1)
  {
      Graphic2D.DrawImage( ObjectsCache.hudWarningIcons[ currentTrack.turnIconID ],
              Application.screenWidth / 2, Application.screenHeight / 5, 17 );
  }
  
  boolean drawPositionIcon = true;
  
  // Hot seat and time attack hide the checkpoint time result that draws beside the progress bar.
  if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT
          || SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_TIMEATTACK )
  {
      drawPositionIcon = false;
  }
  
  Graphic2D.SetClip( 0, 0, Application.screenWidth, Application.screenHeight );
  
  final int iconsBaseline = Platform.HUD_TIME_YOFFSET;
  
  Graphic2D.DrawImage( ObjectsCache.weatherGradient, Application.screenWidth, iconsBaseline, 24 );
  
  Graphic2D.DrawImage( ObjectsCache.bestTrackTime, Application.screenWidth - ObjectsCache.weatherGradient.GetWidth(),
          iconsBaseline, 17 );

  // The millisecond clock is narrowed to int for Utils.drawTimeString.
  final int nT = (int)_currentTime;
  
  Utils.drawTimeString( nT, Application.screenWidth - 4,
          + ObjectsCache.weatherGradient.GetHeight() / 2 + iconsBaseline - Application.defaultFont.getFontHeight() / 2 + 1,
          24, 0 );
  
  final int textBaseline = iconsBaseline + ObjectsCache.weatherGradient.GetHeight() * 17 / 10;
  
  String str;
  
  Graphic2D.DrawImage(bottomBackGround, 0, Application.screenHeight, 36);

  // Speed is speedValue scaled by 200 and left-padded to three digits; 0.07 gives 14, which is
  // drawn as "014", and values of 1000 or more print all their digits.
  long speed = (long) (speedValue * 200);
    
  str = "" + speed;
  
  if (str.length() < 3)
    str = "0" + str;
  if (str.length() < 3)
    str = "0" + str;

  Utils.drawString(Application.defaultFont.encodeDynamicString(str), 0, Application.screenHeight - bottomBackGround.GetHeight(), 36, 0);

  int halfScreenWidth = Application.screenWidth / 6;
  int x;
  int y;
  int dx;

  y = Application.screenHeight - bottomBackGround.GetHeight();

  // Clamping here also stores the clamped value, so the gear and tachometer math below always sees
  // 0..1.
  if (speedBar < 0.0f)
    speedBar = 0;
  if (speedBar > 1.0f)
    speedBar = 1.0f;

  {
      // fraction of the current gear's range
      float tachoLine = speedBar * NUM_GEARS;
      // Keeps only the position inside the current gear slice: speedBar 0.5 gives 2.5, then 0.5,
      // so the bar is half full; the 0.1 floor keeps a sliver visible just after a gear change.
      tachoLine -= (int)tachoLine;

      if (tachoLine < 0.1f)
          tachoLine = 0.1f;

      // The tachometer is right-aligned inside the bottom background and cropped to dx pixels from
      // its left edge.
      x = bottomBackGround.GetWidth() - tachoBar.GetWidth() ;
      dx = (int)(tachoBar.GetWidth() * tachoLine);
      
      Graphic2D.DrawRegion( tachoBar, 0, 0, dx, tachoBar.GetHeight(),
              0, x, y, 20 );
  }

    // speedBar 0.5 gives gear 3; speedBar 1.0 gives 6, which is capped to 5; a speedValue of
    // exactly 0 forces gear 0 whatever speedBar holds.
    int gearNr = (int)(speedBar * NUM_GEARS) + 1;
    if (gearNr > NUM_GEARS)
    {
      gearNr = (int)NUM_GEARS;
    }
    
    if (speedValue == 0)
    {
      gearNr = 0;
    }
    
    // odrysuj numer biegu
    x = bottomBackGround.GetWidth() - 2;
    y = Application.screenHeight - bottomBackGround.GetHeight();

    Utils.drawString(Application.defaultFont.encodeDynamicString( gearNr + "" ), x, y, 24, 0);

    // odrysuj przyciski virualne  
    if( Application.isTouchScreen && Engine.m_Engine != null )
    {
        // Index 1 of each virtual key array is the pressed image and index 0 the released one; the
        // right key mirrors the left key's x from the right screen edge.
        if( Game.leftTouchKeyPressed )
        {
            Graphic2D.DrawImage( ObjectsCache.virtKeyLeft[ 1 ], Platform.VIRT_KEY_LR_X, Platform.VIRT_KEY_LR_Y,
                20 );
        }
        else
        {
            Graphic2D.DrawImage( ObjectsCache.virtKeyLeft[ 0 ], Platform.VIRT_KEY_LR_X, Platform.VIRT_KEY_LR_Y,
                20 );
        }
        
        if( Game.rightTouchKeyPressed )
        {
            Graphic2D.DrawImage( ObjectsCache.virtKeyRight[ 1 ], Application.screenWidth - Platform.VIRT_KEY_LR_X,
                Platform.VIRT_KEY_LR_Y, 24 );
        }
        else
        {
            Graphic2D.DrawImage( ObjectsCache.virtKeyRight[ 0 ], Application.screenWidth - Platform.VIRT_KEY_LR_X,
                Platform.VIRT_KEY_LR_Y, 24 );
        }

        if( Game.downTouchKeyPressed )
        {
            Graphic2D.DrawImage( ObjectsCache.virtKeyDown[ 1 ], Platform.VIRT_KEY_DOWN_X, Platform.VIRT_KEY_DOWN_Y,
                20 );
        }
        else
        {
            Graphic2D.DrawImage( ObjectsCache.virtKeyDown[ 0 ], Platform.VIRT_KEY_DOWN_X, Platform.VIRT_KEY_DOWN_Y,
                20 );
        }
    }

    // checkpoint progress bar
    if ( SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_HOT_SEAT &&
            SelectGameMode.selectedGameMode != Tournament.TOURNAMENT_TYPE_TIMEATTACK &&
            (TutorialScreen.tutorialStatus == 0 || 
            (TutorialScreen.tutorialStatus == 1 &&
            TutorialScreen.lastTutorialIndex == 5))
           )
    {
      // Reached outside hot seat and time attack, and during the tutorial only when tutorialStatus
      // is 1 and lastTutorialIndex is 5. The frame starts a fifth of the way down the screen, is
      // three fifths tall and is half the axe image wide.
      int nX = positionAxe.GetWidth();
      int nY = Application.screenHeight / 5;

      int nDX = positionAxe.GetWidth() / 2;
      int nDY = nY * 3;
     
      Graphic2D.SetColor(0);
            
      final float NUM_TRACKS_PER_CHECKPOINT = 30.0f;
      
      // Each edge is drawn twice, one pixel apart, to give a two-pixel black outline.
      Graphic2D.DrawLine(nX, nY, nX + nDX, nY);
      Graphic2D.DrawLine(nX, nY - 1, nX + nDX, nY - 1);
      Graphic2D.DrawLine(nX, nY, nX, nY + nDY);
      Graphic2D.DrawLine(nX - 1, nY - 1, nX - 1, nY + nDY + 1);
      Graphic2D.DrawLine(nX + nDX, nY, nX + nDX, nY + nDY);
      Graphic2D.DrawLine(nX + nDX + 1, nY - 1, nX + nDX + 1, nY + nDY + 1);
      Graphic2D.DrawLine(nX, nY + nDY, nX + nDX, nY + nDY);
      Graphic2D.DrawLine(nX - 1, nY + nDY + 1, nX + nDX + 1, nY + nDY + 1);
      
      // Track count rounded down to a multiple of 30, for example 95 tracks gives 90.
      int nTrackSize = Engine.gameLevel.road.tracks.size() /(int)NUM_TRACKS_PER_CHECKPOINT * (int)NUM_TRACKS_PER_CHECKPOINT;

      float factor = Engine.gameLevel.road.currentTrack;
      factor /= Engine.gameLevel.finishLineTrackID;
      // The division 95 / 30 = 3 is done in integers first; with currentTrack 45 and
      // finishLineTrackID 90, factor is 0.5 and the checkpoint is (int)1.5 = 1.
      int currentCheckpoint = (int)(Engine.gameLevel.road.tracks.size() /(int)NUM_TRACKS_PER_CHECKPOINT * factor);

      // The loop ends when a tick would reach the top: with nTrackSize 90, checkpoints 1 and 2
      // land at 1/3 and 2/3, and 3 gives 1.0 and stops.
      for (int nChP = 1; ; nChP++)
      {
        float fP = (float)nChP * NUM_TRACKS_PER_CHECKPOINT / nTrackSize;

        if ( fP >= 1.0f)
          break;

        // Ticks are measured upward from the bottom edge of the frame.
        int nYY = nY + nDY - (int)(nDY * fP);

        Graphic2D.DrawLine(nX, nYY, nX + nDX, nYY);        
        Graphic2D.DrawLine(nX, nYY + 1, nX + nDX, nYY + 1);

        // The gained or lost time shows only at the tick matching the current checkpoint, and only
        // while time is at most 5.
        if ( drawPositionIcon && currentCheckpoint == nChP && time <= 5 )
        { // time gained or lost at the current checkpoint, flashing before it disappears

          int flash = 1;
          
          if (time >= 3)
          {
            // Blinks every third of a time unit: at time 3.0 delta is 9 (shown), at 3.5 it is 7
            // (shown), and at 3.7 it is 6 (hidden).
            int delta = (int)((6 - HUD.time) * 3f);
            flash = delta % 2;
          }
              
          int offsetX = positionAxe.GetWidth() / 4;

          if (looseOrWinOnCheckpoint != 0)
          {
              if (flash == 1)
              {
                  if ( looseOrWinOnCheckpoint == 1 )
                  {
                      Graphic2D.DrawImage( ObjectsCache.redTime, nX + nDX + offsetX, nYY,
                              6 );
                  }
                  else
                  {
                      Graphic2D.DrawImage( ObjectsCache.greenTime, nX + nDX + offsetX, nYY,
                              6 );
                  }

                  Utils.drawString( hudPositionsOnCheckpoint, nX + nDX + offsetX, nYY, 
                          6, 0 );
              }
          }
        }
      }

      // Marker height is progress over the rounded track count, capped at 1; track 45 of 90 puts
      // it halfway up.
      float posOnMap = (float)Engine.gameLevel.road.currentTrack / nTrackSize;

      if( posOnMap > 1f ) posOnMap = 1f;

      nY = nY + nDY - (int)(nDY * posOnMap);
      int axeRightEdge = nX + nDX * 3 / 2;

      // The marker is drawn at the left screen edge, centred vertically on the computed height.
      Graphic2D.DrawImage( positionAxe, 0, nY - positionAxe.GetHeight() / 2,
          20 );
    }
    
  }

  private static void drawSpeedDigits(int x, int y)
  {
      // Scales speed by 150 and draws it one font height above y through the font's own speed
      // renderer.
      int speed = (int) (speedValue * 150);
    
      Application.defaultFont.drawSpeedString( speed, x, y - Application.defaultFont.getFontHeight(), 
            36);
  }
  
   /**
    * Converts milliseconds to two-digit minutes, seconds and hundredths: 83456 gives 1 minute, 23
    * seconds and 45 hundredths, "01:23:45"; minutes are not capped, so 100 or more print three
    * digits.
    */
   public static String formatTimeAsc( long time )
   {
     StringBuffer sb = new StringBuffer();
     
     long seconds = time / 1000;
     long m = seconds / 60;
     long s = seconds % 60;
     long mm = ( time % 1000 ) / 10;

     if (m < 10)
       sb.append(0);
     sb.append(m);
     sb.append(":");
     if (s < 10)
       sb.append(0);
     sb.append(s);
     sb.append(":");
     if (mm < 10)
       sb.append(0);
     sb.append(mm);

     return sb.toString();
   }
  
  
  /**
   * Same layout without minutes, which are discarded by the modulo: 83456 gives "23:45".
   */
  public static String formatTimeDiff( long time )
  {
    StringBuffer sb = new StringBuffer();
    
    long s = (time / 1000) % 60;
    long mm = ( time % 1000 ) / 10;

    if (s < 10)
      sb.append(0);
      sb.append(s);
      sb.append(":");
    if ( mm < 10 )
      sb.append( 0 );
      sb.append( mm );

    return sb.toString();
  }

  /**
   * Picks the touch-screen or key variant of the nitro message for the current language and wraps
   * it to the screen width into tapToBoostText.
   */
  public void PrepareInfoStringsLines()
  {
    String boostInfoText = Application.lp.getTranslatedString( Options.languageID, ( Application.isTouchScreen ? "ID_NITRO_READY_TS" : "ID_NITRO_READY" ) );

    tapToBoostText = Utils.splitText( boostInfoText, Application.defaultFont.encodeDynamicString( "+" ), Application.screenWidth, 0 );
  }
  
  private static void DrawInfoText( Vector textLines, int xPos, int yPos )
  {
    int fontH = Application.defaultFont.getFontHeight();
    for ( int i = 0; i < textLines.size(); i++ )
    {
            // Lines are stacked one font height apart, starting at yPos.
            Utils.drawString( (String)textLines.elementAt( i ), xPos, yPos + fontH * i, 17, 0 );
    }
  }  
}
