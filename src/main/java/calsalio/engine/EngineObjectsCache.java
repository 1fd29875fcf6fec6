/*
 * Holds engine-wide static caches: four kart meshes, level-object tables looked up by string key,
 * per-track collision band templates, and the HUD, cockpit and map textures.
 * initializeMenuResources is the entry point and runs at most once: it calls init, which allocates
 * the kart array, loads the karts, builds the road bands and fills the band-ID table. It then
 * loads every texture through TextureManager.AddTexture. The track background is handled
 * separately: loadBackground replaces it and cleanBackground drops it. Every member is static, so
 * all callers share one copy of this state.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.BGRenderable;
import calsalio.graphic3d.CGObject;

import java.util.Hashtable;
import java.util.Vector;

public class EngineObjectsCache
{
	/**
	 * Does nothing, because every field is static and no instance state exists.
	 */
	public EngineObjectsCache() 
	{
		
	}
	
	/**
	 * String-keyed tables shared by the whole engine; clearLevelObjectsCache swaps in fresh empty
	 * ones.
	 */
	public static Hashtable levelObjectsLOD = new Hashtable();
	public static Hashtable levelObjects = new Hashtable();
	/**
	 * Maps a track mesh name to a boxed Integer band ID. initBandTemplates fills it and
	 * findObjectBandByKey reads it.
	 */
	public static Hashtable levelObjectBands = new Hashtable();
	public static CGTexture speed_background;
	/**
	 * Stays null until init allocates four slots. initCars writes indices 0 to 3 without a null
	 * check, so init must run first.
	 */
	public static CGObject[] kartsCache = null;
	/**
	 * Both initCars and cleanCars set this to null.
	 */
	public static CGObject kartsLightCache = null;
	
	/**
	 * Each element is itself a Vector of Vector3D points. Element k comes from createBands(500 +
	 * k), and element k of the right-side list is its matching partner.
	 */
	public static Vector tracksBandsLeft = new Vector();
	public static Vector tracksBandsRight = new Vector();
	
	/**
	 * Holds three floats, zero by default; nothing in this class writes them.
	 */
	public static float[] sunPosition = new float[3];
	
	public static CGTexture bolidMain = null;
	/**
	 * Slots are left, straight and right, loaded from the three wheel images in
	 * initializeMenuResources.
	 */
	public static CGTexture[] steeringWheel = new CGTexture[3];
	
	/**
	 * Three tyre frames per steering direction, loaded into indices 0 to 2.
	 */
	public static CGTexture[] steeringLeft = new CGTexture[3];
	public static CGTexture[] steeringRight = new CGTexture[3];
	public static CGTexture[] steeringStraight = new CGTexture[3];
	
	/**
	 * Slot 0 is the bar and slots 1 and 2 are icons. The white set reuses slot 2 of this array
	 * instead of loading its own image.
	 */
	public static CGTexture[] damagesBase = new CGTexture[3];
	public static CGTexture[] damagesBaseWhite = new CGTexture[3];
	public static CGTexture pitStopGameBackGround = null;
	public static CGTexture pitStopGameMarker = null;
	public static CGTexture greenLights = null;
	public static CGTexture redLights = null;
	public static CGTexture lockIcon = null;
	public static CGTexture checkerFlag = null;
	public static CGTexture currentTrackBackground = null;
	
	/**
	 * Nineteen per-level colour ints, indexed like the background name arrays below; entry 2 is 0.
	 */
	public static int[] levelBackgroundColors = new int[]{8433758,8433758,0,8433758
												,8433758
												,8433758,8433758
												,8433758
												,8433758,8433758
												,8433758,8433758
												,8433758,8433758
												,8433758,8433758
												,8433758,8433758
												,8433758};
	
	/**
	 * Twelve per-level flags; nothing in this class reads them.
	 */
	public static boolean[] levelFlares= new boolean[]
	                   {true,true,false,false
	                   ,true,true
	                   ,true,true,true,true,true,true};
	public static CGTexture map2Dbackground = null;
	
	/**
	 * Four slots, but only three images are loaded; slot 3 points at the same texture as slot 1.
	 */
	public static CGTexture[] redDots = new CGTexture[4];
	public static CGTexture yellowDot = null;
	
	/**
	 * Guards initializeMenuResources. It is set before any loading, so a failed first run is never
	 * retried.
	 */
	public static boolean isInitialized=false;

	/**
	 * Per-level background file names for clear weather, using the same 19-slot layout as
	 * levelBackgroundColors; the cloud and rain arrays below follow it.
	 */
	private static String[] backgroundNamesClear  = {"clear.png","clear.png","clear.png","clear.png","clear.png"
															,"clear.png","clear.png","clear.png","clear.png","clear.png"
															,"clear.png","clear.png","clear.png",".png","clear.png"
															,"clear.png","clear.png","clear.png","clear.png"};


	private static String[] backgroundNamesCloud =  {"cloud.png","cloud.png","cloud.png","cloud.png","cloud.png"
															,"cloud.png","cloud.png","cloud.png","cloud.png","cloud.png"
															,"cloud.png","cloud.png","cloud.png",".png","cloud.png"
															,"cloud.png","cloud.png","cloud.png","cloud.png"};
	
	private static String[] backgroundNamesRain  = {"rain.png","rain.png","rain.png","rain.png","rain.png"
														,"rain.png","rain.png","rain.png","rain.png","rain.pngv"
														,"rain.png","rain.png","rain.png",".png","rain.png"
														,"rain.png","rain.png","rain.png","rain.png"};
	
	/**
	 * Maps each track mesh to the band ID used 
	 * to generate collisions.
	 */
	private static int tracks_common_setBandIDs[] = {0,0,4,5,0,1,2,3,0,0,4,5,0,1,2,3,0,0,4,5,0,1,2,3};
	
	/**
	 * Mesh names of the tracks, matching tracks_common_setBandIDs by index.
	 */
	private static String tracks_common_setNames[] = {"AUSTRALIA_TRACKS\\\\AA_101_0_1_500_COM_LONG_DESERT.G"
											,"AUSTRALIA_TRACKS\\\\AA_107_0_1_500_COM_LONG_DESERT1.G"
											,"AUSTRALIA_TRACKS\\\\AA_105_0_1_504_COM_MEDIUM_DESERT.G"
											,"AUSTRALIA_TRACKS\\\\AA_106_0_1_505_COM_SHORT_DESERT.G"
											,"AUSTRALIA_TRACKS\\\\AA_100_0_1_506_COM_AUSTR_BRIDGE.G"
											,"AUSTRALIA_TRACKS\\\\AA_102_0_1_501_COM_CU30_DESERT.G"
											,"AUSTRALIA_TRACKS\\\\AA_103_0_1_502_COM_CU60_DESERT.G"
											,"AUSTRALIA_TRACKS\\\\AA_104_0_1_503_COM_CU90_DESERT.G"
											,"NEPAL_TRACKS\\\\AA_101_0_1_500_COM_LONG_SNOW.G"
											,"NEPAL_TRACKS\\\\AA_107_0_1_500_COM_LONG_SNOW1.G"
											,"NEPAL_TRACKS\\\\AA_105_0_1_504_COM_MEDIUM_SNOW.G"
											,"NEPAL_TRACKS\\\\AA_106_0_1_505_COM_SHORT_SNOW.G"
											,"NEPAL_TRACKS\\\\AA_100_0_1_506_COM_NEPAL_BRIDGE.G"
											,"NEPAL_TRACKS\\\\AA_102_0_1_501_COM_CU30_SNOW.G"
											,"NEPAL_TRACKS\\\\AA_103_0_1_502_COM_CU60_SNOW.G"
											,"NEPAL_TRACKS\\\\AA_104_0_1_503_COM_CU90_SNOW.G"
											,"INDIA_TRACKS\\\\AA_101_0_1_500_COM_LONG_JUNGLE.G"
											,"INDIA_TRACKS\\\\AA_107_0_1_500_COM_LONG_JUNGLE1.G"
											,"INDIA_TRACKS\\\\AA_105_0_1_504_COM_MEDIUM_JUNGLE.G"
											,"INDIA_TRACKS\\\\AA_106_0_1_505_COM_SHORT_JUNGLE.G"
											,"INDIA_TRACKS\\\\AA_100_0_1_506_COM_INDIA_BRIDGE.G"
											,"INDIA_TRACKS\\\\AA_102_0_1_501_COM_CU30_JUNGLE.G"
											,"INDIA_TRACKS\\\\AA_103_0_1_502_COM_CU60_JUNGLE.G"
											,"INDIA_TRACKS\\\\AA_104_0_1_503_COM_CU90_JUNGLE.G"};
	
	
	
	/**
	 * Assigns new tables instead of clearing the old ones, so code still holding an old reference
	 * keeps its contents. The band table is emptied too, so findObjectBandByKey throws until
	 * initBandTemplates runs again.
	 */
	public static void clearLevelObjectsCache()
	{
		levelObjectsLOD  = new Hashtable();
		levelObjects  = new Hashtable();
		levelObjectBands  = new Hashtable();
	}
	
	
	/**
	 * Loads one mesh per slot by file name. It needs kartsCache to have at least four slots, which
	 * init provides.
	 */
	public static void initCars()
	{
		kartsCache[0] = CGObject.CreateObject("AA_100_0_0_0_CAR1.G");
		kartsCache[1] = CGObject.CreateObject("AA_101_0_0_0_CAR2.G");
		kartsCache[2] = CGObject.CreateObject("AA_102_0_0_0_CAR3.G");
		kartsCache[3] = CGObject.CreateObject("AA_103_0_0_0_CAR4.G");
		
		kartsLightCache =  null;
	}
	
	/**
	 * Nulls the slots but keeps the array, so a later initCars can refill it without calling init.
	 */
	public static void cleanCars()
	{
		if(kartsCache != null)
		{
			kartsCache[0] = null;
			kartsCache[1] = null;
			kartsCache[2] = null;
			kartsCache[3] = null;
		}
		kartsLightCache = null;
	}
	
	/**
	 * The order is: allocate the kart array, load the karts, build the band geometry, then fill
	 * the name-to-ID table. An exception skips the remaining steps and is only logged, and the
	 * method returns true either way.
	 */
	public static boolean init()
	{
		try{
		
			kartsCache = new CGObject[4];
			initCars();
			initializeRoadBands();
			initBandTemplates();
		}
		catch(Exception e)
		{
			Log.DEBUG_LOG(Log.LOG_INFOS,"Exception when caching level objects!");
			e.printStackTrace();
			System.out.println(e.toString());
			System.out.println(e.getMessage());
		}
		return true;
	}
	
	
	/**
	 * Returns null when the key is absent; a null key throws, as Hashtable does not accept null
	 * keys.
	 */
	public static CGObject findObjectLODByKey(String p_Key)
	{
		return (CGObject)levelObjectsLOD.get(p_Key);
	}
	
	/**
	 * Same lookup as findObjectLODByKey, but against the full-detail table.
	 */
	public static CGObject findObjectByKey(String p_Key)
	{
		return (CGObject)levelObjects.get(p_Key);
	}
	
	/**
	 * Unboxes the stored Integer, so an unknown key throws NullPointerException instead of
	 * returning a default. The key must match exactly: each Java literal "\\\\" in the names is
	 * two backslash characters. For example, the medium Nepal mesh name yields 4.
	 */
	public static int findObjectBandByKey(String p_Key)
	{
		Log.DEBUG_LOG(Log.LOG_INFOS,"Searching band by key=:"+p_Key);
		return ((Integer)levelObjectBands.get(p_Key)).intValue();
	}
	
	private static void createBackground(String p_LevelBaseName,int nWeather)
	{
	}
	
	/**
	 * Overwrites the current background reference with a texture created from the given name.
	 */
	public static void loadBackground(String _BGName, int nWeather)
	{
		currentTrackBackground = TextureManager.CreateTexture(_BGName);
	}
	
	public static void cleanBackground()
	{
		currentTrackBackground = null;
	}

	/**
	 * Later calls return true without doing any work, whatever the first call returned.
	 */
	public static boolean initializeMenuResources() 
	{
		if(!isInitialized)
		{
			// Set before the try block, so a thrown exception still leaves the cache marked as
			// initialized.
			isInitialized = true;
			boolean bOK = true;
			try{
				Log.DEBUG_LOG(Log.LOG_INFOS,"Caching levels");
				// init catches its own exceptions, so bOK reflects only the loads that follow.
				init();
				
				HUD.initializeLargeResources();
				LensFlare.init();
				
				Log.DEBUG_LOG(Log.LOG_INFOS,"Loading backgrounds");
				Log.DEBUG_LOG(Log.LOG_INFOS,"Loading map2d background");
				map2Dbackground = TextureManager.AddTexture("/map2dbackground.png");
				
				Log.DEBUG_LOG(Log.LOG_INFOS,"Load: Speedo,finishFlag,lock and start lights");
				checkerFlag = TextureManager.AddTexture("/flag_double.png");
				greenLights = TextureManager.AddTexture("/green_lights.png");
				redLights = TextureManager.AddTexture("/red_lights.png");
				
				lockIcon = TextureManager.AddTexture("/lock.png");
				
				pitStopGameBackGround = TextureManager.AddTexture("/hud_pitstop.png");
				pitStopGameMarker = TextureManager.AddTexture("/hud_pitstop_arrow.png");
				
				Log.DEBUG_LOG(Log.LOG_INFOS,"Loading particle,flare and shadow");
				
				Kart.initializeShadowMesh();
				
				HUD.initializeSmallResources();
				
				speed_background = TextureManager.AddTexture("/speed_background.png");
				
				damagesBase[0] = TextureManager.AddTexture("/damage_bar.png");
				damagesBase[1] = TextureManager.AddTexture("/damage_ico_b.png");
				damagesBase[2] = TextureManager.AddTexture("/damage_ico_r.png");
				
				damagesBaseWhite[0] = TextureManager.AddTexture("/damage_barWhite.png");
				damagesBaseWhite[1] = TextureManager.AddTexture("/damage_ico_bWhite.png");
				// No white red-icon image is loaded; this slot shares the coloured texture object.
				damagesBaseWhite[2] = damagesBase[2];
				
				bolidMain = TextureManager.AddTexture("/kokpit_fer.png");
				
				steeringLeft[0] = TextureManager.AddTexture("/tyre_left_0.png");
				steeringLeft[1] = TextureManager.AddTexture("/tyre_left_1.png");
				steeringLeft[2] = TextureManager.AddTexture("/tyre_left_2.png");
				
				steeringStraight[0] = TextureManager.AddTexture("/tyre_straight_0.png");
				steeringStraight[1] = TextureManager.AddTexture("/tyre_straight_1.png");
				steeringStraight[2] = TextureManager.AddTexture("/tyre_straight_2.png");
				
				steeringRight[0] = TextureManager.AddTexture("/tyre_right_0.png");
				steeringRight[1] = TextureManager.AddTexture("/tyre_right_1.png");
				steeringRight[2] = TextureManager.AddTexture("/tyre_right_2.png");
				
				steeringWheel[0] = TextureManager.AddTexture("/wheel_left.png");
				steeringWheel[1] = TextureManager.AddTexture("/wheel_straight.png");
				steeringWheel[2] = TextureManager.AddTexture("/wheel_right.png");
				
				redDots[0] = TextureManager.AddTexture("/redDot_1.png");
				redDots[1] = TextureManager.AddTexture("/redDot_2.png");
				redDots[2] = TextureManager.AddTexture("/redDot_3.png");
				// Fills the fourth slot with the second dot texture so all four indices are
				// usable.
				redDots[3] = redDots[1];
				
				yellowDot = TextureManager.AddTexture("/yellowDot.png");
				
			}
			catch(Exception e)
			{
				Log.DEBUG_LOG(Log.LOG_ERRORS,"Caching resources failed!");
				e.printStackTrace();
				bOK = false;
			}
			
			return bOK;
		}
		return true;
	}
	
	
	/**
	 * Loops over the ID array's 24 entries and indexes the names array in parallel, so the two
	 * must stay aligned in length and order. A repeated name would overwrite the earlier entry.
	 */
	public static  void initBandTemplates()
	{
		for(int i=0;i<tracks_common_setBandIDs.length;i++)
		{
			Log.DEBUG_LOG(Log.LOG_INFOS,"Band map: "+tracks_common_setNames[i]+","+tracks_common_setBandIDs[i]);
			levelObjectBands.put( tracks_common_setNames[i] , new Integer(tracks_common_setBandIDs[i]) );
		}
	}
	
	
	/**
	 * Assigns fresh Vectors first, so calling this again replaces the six band pairs instead of
	 * appending to them.
	 */
	public static void initializeRoadBands()
	{
		Log.DEBUG_LOG(Log.LOG_INFOS,"Initializing band collision templetes");
		tracksBandsLeft= new Vector();
		tracksBandsRight= new Vector();
		
		Vector tmp_left = new Vector();
    	Vector tmp_right = new Vector();
    	// Passes null for the level, which createBands never reads. IDs 500 to 505 are added in
    	// order, so list position k matches ID 500 + k.
    	createBands(null,500 ,tmp_left, tmp_right);
    	
    	tracksBandsLeft.addElement(tmp_left );
		tracksBandsRight.addElement(tmp_right);
		
		tmp_left = new Vector();
    	tmp_right = new Vector();
    	createBands(null,501 ,tmp_left, tmp_right);
    	
    	tracksBandsLeft.addElement(tmp_left );
		tracksBandsRight.addElement(tmp_right);
		
		tmp_left = new Vector();
    	tmp_right = new Vector();
    	createBands(null,502 ,tmp_left, tmp_right);
    	
    	tracksBandsLeft.addElement(tmp_left );
		tracksBandsRight.addElement(tmp_right);
		
		tmp_left = new Vector();
    	tmp_right = new Vector();
    	createBands(null,503 ,tmp_left, tmp_right);
    	
    	tracksBandsLeft.addElement(tmp_left );
		tracksBandsRight.addElement(tmp_right);
		
		tmp_left = new Vector();
    	tmp_right = new Vector();
    	createBands(null,504 ,tmp_left, tmp_right);
    	
    	tracksBandsLeft.addElement(tmp_left );
		tracksBandsRight.addElement(tmp_right);
		
		
		tmp_left = new Vector();
    	tmp_right = new Vector();
    	createBands(null,505 ,tmp_left, tmp_right);
    	
    	tracksBandsLeft.addElement(tmp_left );
		tracksBandsRight.addElement(tmp_right);
	}
	
	
	// Fills the left and right collision band points for the given band ID
	// (the band number that appears in the track mesh names).
    private static void createBands(BGRenderable _level
    									,int _curveBandUserID,Vector temp_bandLeft,Vector temp_bandRight)
    {
    	Log.DEBUG_LOG(Log.LOG_INFOS,"createBands bandUserID=:"+_curveBandUserID);
    	// Multiplying by -1 flips every z value. For ID 500, the left z becomes -4.0752225 and the
    	// right z becomes 3.8712447, giving a band about 7.95 units wide.
    	float Z_INV = -1.0f;
    	
    	// Each branch adds the same number of left and right points, so the two lists stay
    	// index-aligned. The counts are 3, 2, 3, 4, 2 and 2 for IDs 500 to 505, and any other ID
    	// adds nothing.
    	if(_curveBandUserID == 500)
    	{
    		// The straight band keeps z constant while x steps back by 6 per pair: 0, then -6,
    		// then -12.
    		temp_bandLeft.addElement(new Vector3D(0 , 0 , 4.0752225f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(0 , 0 , -3.8712447f * Z_INV));
    		temp_bandLeft.addElement(new Vector3D(-6.0f , 0 , 4.0752225f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-6.0f , 0 , -3.8712447f * Z_INV));
    		temp_bandLeft.addElement(new Vector3D(-12.0f , 0 , 4.0752225f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-12.0f , 0 , -3.8712447f * Z_INV));
    		
    	}
    	else if(_curveBandUserID == 501)
    	{
    		temp_bandLeft.addElement(new Vector3D(0 , 0 , 3.9757812f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(0 , 0 , -5.778041f * Z_INV));
    	
    		// On curves the left and right x values diverge as the band bends. Here the second
    		// left point is at x = -5.67 but the second right point only at x = -0.29.
    		temp_bandLeft.addElement(new Vector3D(-5.6738014f , 0 , 2.1273124f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-0.28876835f , 0 , -5.7998385f * Z_INV));
    	}
    	else if(_curveBandUserID == 502)
    	{
    		temp_bandLeft.addElement(new Vector3D(0 , 0 , 3.9110615f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(0 , 0 , -5.6474414f * Z_INV));
    	
    		temp_bandLeft.addElement(new Vector3D(-6.2516985f , 0 , 2.5527248f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-0.21636967f , 0 , -5.8268237f * Z_INV));
    		
    		temp_bandLeft.addElement(new Vector3D(-10.069978f , 0 , -1.8860958f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-0.34221593f , 0 , -6.1024218f * Z_INV));
    	}
    	else if(_curveBandUserID == 503)
    	{
    		temp_bandLeft.addElement(new Vector3D(0 , 0 , 3.939953f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(0 , 0 , -5.677568f * Z_INV));
    	
    		temp_bandLeft.addElement(new Vector3D(-6.2992525f , 0 , 2.7046366f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-0.3304331f , 0 , -5.702893f * Z_INV));
    		
    		temp_bandLeft.addElement(new Vector3D(-10.416046f , 0 , -1.4240636f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-0.63839424f , 0 , -6.067545f * Z_INV));
    		
    		temp_bandLeft.addElement(new Vector3D(-11.585224f , 0 , -7.7f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-0.78653145f , 0 , -6.3f * Z_INV));
    	}
    	else if(_curveBandUserID == 504)
    	{
    		temp_bandLeft.addElement(new Vector3D(0 , 0 , 4.0658584f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(0 , 0 , -3.8786428f * Z_INV));
    		
    		temp_bandLeft.addElement(new Vector3D(-6.0f , 0 , 4.0658584f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-6.0f , 0 , -3.8786428f * Z_INV));
    	}
    	else if(_curveBandUserID == 505)
    	{
    		// This short straight advances only 3 units along x, against 6 for IDs 500 and 504.
    		temp_bandLeft.addElement(new Vector3D(0 , 0 , 4.103633f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(0 , 0 , -3.8755252f * Z_INV));
    		
    		temp_bandLeft.addElement(new Vector3D(-3.0f , 0 , 4.103633f * Z_INV));
    		temp_bandRight.addElement(new Vector3D(-3.0f , 0 , -3.8755252f * Z_INV));
    	}
    }

	
}
