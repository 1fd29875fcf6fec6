/*
 * Animates and draws full-screen rain or snow particles, plus a set of splash drops on the screen.
 * Init loads the textures, sizes the coordinate arrays and scatters the particles. It must run
 * before Step, Reset or Render, because they use the random generator and arrays it creates. Each
 * frame, Step moves the particles by a drift that depends on the local kart's speed, wraps them
 * around the screen, and spawns and ages splash drops. Render then draws them for the current
 * mode.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import java.util.Random;
import java.util.Vector;

//! Rain and snow system.
public class CGRainSystem
{
    /**
     * Mode values for SetMode; with modeNone both Step and Render return at once.
     */
    public static final int  modeNone = 0;
    public static final int  modeRain = 1;
    public static final int  modeSnow = 2;
    //! Max drops rain.
    int m_nMaxDropsRain;
    //! Max drops snow.
    int m_nMaxDropsSnow;

    /**
     * Spot and image index for a screen splash, picked again in Step each time the m_nTime
     * countdown runs out.
     */
    int m_nDropX;
    int m_nDropY;
    int m_nDropIndex;
    //! Random generator.
    Random m_rnd;
    private int[] tabColor ={5592422, 4473941, 6710903, 3355460};

    //! Drops X array.
    int m_arrDropX[] = null;
    //! Drops Y array.
    int m_arrDropY[] = null;
    //! Drops Z array.
    int m_arrDropZ[] = null;

    //! Time manager.
    int m_nTime;

    /**
     * Rain is the default, so an instance draws rain after Init unless SetMode changes it.
     */
    int m_nMode = modeRain;

    //! Rain textures.
    CGTexture rainTextures[] = null;
    //! Drop textures.
    CGTexture dropTextures[] = null;
     //! Snow textures.
    CGTexture snowTextures[] = null;


    /**
     * Live splash drops; Step appends one at each spawn time and removes those whose size passes
     * 2.
     */
    private Vector dropsVector = new Vector();
    private long lastDropTime = 0;
    /**
     * App time after which Step spawns the next splash drop.
     */
    private long newDropTime = 0;

    //! Initialize rain system.
    public void Init(int nMaxDropsRain, int nMaxDropsSnow)
    {
        // The texture arrays are reused on repeated Init calls, but their slots are loaded again
        // each time.
        if(rainTextures == null)
        {
            rainTextures = new CGTexture[3];
        }
        rainTextures[0] = TextureManager.AddTexture("/rain_drop_1.png");
        rainTextures[1] = TextureManager.AddTexture("/rain_drop_2.png");
        rainTextures[2] = TextureManager.AddTexture("/rain_drop_3.png");


        if(dropTextures == null)
        {
            dropTextures = new CGTexture[3];
        }
        dropTextures[0] = TextureManager.AddTexture("/scr_rain_1.png");
        dropTextures[1] = TextureManager.AddTexture("/scr_rain_2.png");
        dropTextures[2] = TextureManager.AddTexture("/scr_rain_3.png");


        if(snowTextures == null)
        {
            snowTextures = new CGTexture[5];
        }
        snowTextures[0] = TextureManager.AddTexture("/scr_snow_1.png");
        snowTextures[1] = TextureManager.AddTexture("/scr_snow_2.png");
        snowTextures[2] = TextureManager.AddTexture("/scr_snow_3.png");
        snowTextures[3] = TextureManager.AddTexture("/scr_snow_4.png");
        snowTextures[4] = TextureManager.AddTexture("/scr_snow_5.png");


        m_nMaxDropsRain = nMaxDropsRain;
        m_nMaxDropsSnow = nMaxDropsSnow;

        // The arrays are sized to the larger maximum, so either mode can loop up to its own count
        // without going out of bounds.
        int nD = m_nMaxDropsRain;
        if(m_nMaxDropsSnow > m_nMaxDropsRain)
        {
            nD = m_nMaxDropsSnow;
        }

        m_rnd = new Random();

        m_arrDropX = new int[nD];
        m_arrDropY = new int[nD];
        m_arrDropZ = new int[nD];


        for(int i = 0; i<nD; i++)
        {
            m_arrDropX[i] = Math.abs(m_rnd.nextInt()) % Application.screenWidth;
            m_arrDropY[i] = Math.abs(m_rnd.nextInt()) % Application.screenHeight;
            // A depth from 1 to 5 scales the particle's speed and, for snow, picks
            // snowTextures[depth-1].
            m_arrDropZ[i] = Math.abs(m_rnd.nextInt(5)) + 1;
        }

        m_nTime = 0;
    }

    //! Prepare next frame.
    public void Step(float deltaTime)
    {
        if(m_nMode == modeNone) return;

        // Drift at speed 0.25 or less; the branches below narrow the sideways part to -3, -2 or -1
        // as speed passes 0.25, 0.5 and 0.75.
        int m_nDeltaX = -5;
        int m_nDeltaY = 8;

        float speed = 0;
        Kart k = Engine.getLocalPlayer();

        if(k!=null)
        {
            speed = Math.abs(k.speed);
        }

        if(speed > 1.0f)
        {
            m_nDeltaX = -1;
            m_nDeltaY = 8;
        }
        else if(speed > 0.75f)
        {
            m_nDeltaX = -1;
            m_nDeltaY = 8;
        }
        else if(speed > 0.5f)
        {
            m_nDeltaX = -2;
            m_nDeltaY = 8;
        }
        else if(speed > 0.25f)
        {
            m_nDeltaX = -3;
            m_nDeltaY = 8;
        }



        int i;

          if(m_nMode == modeSnow)
          {
              // Integer halving truncates: -5 becomes -2, -3 becomes -1 and -1 becomes 0, so a
              // fast kart leaves snow with no sideways drift.
              m_nDeltaX /= 2;
              m_nDeltaY /= 2;
              for(i = 0; i < m_nMaxDropsSnow; i++)
              {
                  // Sideways move is depth times drift; wrapping only at the left edge is enough
                  // because the drift is never positive.
                  m_arrDropX[i] += m_arrDropZ[i] * m_nDeltaX;
                  if(m_arrDropX[i] < 0)m_arrDropX[i] += Application.screenWidth;
                  // Snow falls 4 px per depth unit, so depth 3 snow falls 12 px a step;
                  // subtracting one screen height keeps the overshoot.
                  m_arrDropY[i] += m_arrDropZ[i] * 4;
                  if(m_arrDropY[i] > Application.screenHeight)m_arrDropY[i] -= Application.screenHeight;
              }
          }
          else
          {
                // Rain drift doubles, to -10 at low speed, so a depth 5 drop moves 50 px left per
                // step.
                m_nDeltaX *= 2;
                m_nDeltaY *= 3;
              for(i = 0; i < m_nMaxDropsRain; i++)
              {
                  m_arrDropX[i] += m_arrDropZ[i] * m_nDeltaX;
                  if(m_arrDropX[i] < 0)m_arrDropX[i] += Application.screenWidth;
                  // Rain falls 24 px per depth unit, for example 72 px per step at depth 3.
                  m_arrDropY[i] += m_arrDropZ[i] * 24;
                  if(m_arrDropY[i] > Application.screenHeight)m_arrDropY[i] -= Application.screenHeight;
              }
          }

          // Countdown in milliseconds; deltaTime is taken as seconds.
          m_nTime -= (int)(1000.f * deltaTime);

          if (m_nTime <= 0)
          {
              m_nDropX = Math.abs(m_rnd.nextInt()) % Application.screenWidth;
              m_nDropY = Math.abs(m_rnd.nextInt()) % Application.screenHeight;
              // The next pick comes in 3000 to 3999 ms; the splash index is 0 or 1.
              m_nTime = Math.abs(m_rnd.nextInt())%1000+3000;
              m_nDropIndex = Math.abs(m_rnd.nextInt()) % 2;
          }

          // Splash drops spawn on an app-time schedule, independent of the deltaTime argument.
          if(Application.getAppTime() > newDropTime)
          {
            //generate new drop

              CGRainDrop dr = new CGRainDrop();

              dr.x = Math.abs(m_rnd.nextInt() % Application.screenWidth);
              dr.y = Math.abs(m_rnd.nextInt() % Application.screenHeight);
              // Start size is 0 or 1; Render uses the size as the index into dropTextures.
              dr.startSize = Math.abs(m_rnd.nextInt() % 2);
              dr.startTime = 0;

              dropsVector.addElement(dr);

              lastDropTime = Application.getAppTime();
              // The next spawn comes 400 to 799 ms later, since the absolute remainder by 400 is 0
              // to 399.
              newDropTime = lastDropTime + (400+Math.abs(m_rnd.nextLong()%400));
          }


          int nSize = dropsVector.size()-1;
          // Walking backwards lets removeElementAt drop an element without skipping the one after
          // it.
          for(i = nSize; i >= 0; i--)
          {
              CGRainDrop dr = (CGRainDrop)dropsVector.elementAt(i);
              // Ageing uses Application.m_deltaTime rather than the deltaTime argument.
              dr.Step(Application.m_deltaTime);
              // drops that grew past the last texture are discarded
              if(dr.startSize > 2)
              {
                  dropsVector.removeElementAt(i);
              }
            
          }
        
    }

    /**
     * Clears the splash drops and schedules the first spawn again; it needs Init first for m_rnd.
     */
    public void Reset()
    {
      dropsVector.removeAllElements();
      lastDropTime = Application.getAppTime();
      // The signed remainder lies in -1999 to 1999, so the delay ranges from -1699 to 2299 ms; a
      // negative delay lets the next Step spawn at once.
      newDropTime = lastDropTime + (300+m_rnd.nextLong()%2000);
    }

    //! Render rain system.
    public void Render()
    {
        if(m_nMode == modeNone) return ;
        // Draw stride: every second particle by default, every particle above speed 1.0.
        int nAdd = 2;
        float speed = 0;
        Kart k = Engine.getLocalPlayer();

        if(k!=null)
        {
            speed = Math.abs(k.speed);
        }

        if(speed > 1.0f)
        {
            nAdd = 1;
        }
        else if(speed > 0.75f)
        {
            nAdd = 2;
        }
        else if(speed > 0.5f)
        {
            nAdd = 2;
        }
        else if(speed > 0.25f)
        {
            nAdd = 2;
        }

        if(m_nMode == modeSnow)
        {
            Graphic2D.SetColor(0xFFFFFF);
            for(int i = 0; i < m_nMaxDropsSnow; i+=nAdd)
            {
                // Depth 1 to 5 maps to snowTextures 0 to 4.
                Graphic2D.DrawImage(snowTextures[m_arrDropZ[i]-1], m_arrDropX[i], m_arrDropY[i], 36);
            }
        }
        else
        {
            for(int i = 0; i < m_nMaxDropsRain; i+=nAdd)
            {
                        // A fresh random texture for each drop on each frame, unlike snow's fixed
                        // depth texture.
                        int nC = m_rnd.nextInt(3);
                        Graphic2D.DrawImage(rainTextures[nC], m_arrDropX[i], m_arrDropY[i], 20);
            }

              int nSize = dropsVector.size()-1;
              for(int i = nSize; i >= 0; i--)
              {
                  CGRainDrop dr = (CGRainDrop)dropsVector.elementAt(i);
                  // Keeps the index within the three-entry dropTextures array.
                  if(dr.startSize < 3)
                      Graphic2D.DrawImage(dropTextures[dr.startSize], (int)dr.x, (int)dr.y, 36);

              }
        }
    }

    //! Set mode.
    public void SetMode(int b)
    {
        m_nMode = b;
    }
   
}
