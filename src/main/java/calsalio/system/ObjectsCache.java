/*
 * Holds the menu, HUD and race textures as public static fields, so any screen can draw them
 * without passing references around. The static block allocates the fixed-size arrays and leaves
 * single textures null. initMostImportantResources then loads the soft-key, scroll-arrow, header
 * and HUD warning images. initializeMenuResources loads the remaining menu and touch-control art,
 * with calls into HUD's own resource loading placed among its loads. A field stays null until the
 * init method that fills it has run, so drawing code must not use it before then.
 */
package calsalio.system;

import calsalio.core.Log;
import calsalio.engine.HUD;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.TextureManager;

public class ObjectsCache {

    public static CGTexture topMenuBar;
    public static CGTexture bottomMenuBar;
    public static CGTexture menuTitle;
    public static CGTexture menuBackground;
    public static CGTexture loadingIcon;
    /**
     * Eight slots, indexed by the HUD_WARNING_* constants below (0 to 7); allocated in the static
     * block and filled by initMostImportantResources.
     */
    public static CGTexture[] hudWarningIcons;
    public static CGTexture arrowLeft;
    public static CGTexture arrowRight;
    public static CGTexture arrowLeft_a;
    public static CGTexture arrowRight_a;
    public static CGTexture highlightYesOdd;
    public static CGTexture highlightYesEven;
    public static CGTexture highlightNoOdd;
    public static CGTexture highlightNoEven;
    
    public static CGTexture levelBackground;
    public static CGTexture speed_kersDiod;
    public static CGTexture speed_kers;
    public static CGTexture damagesBase;
    
    public static CGTexture highlightListItem;
    public static CGTexture orangeBox;
    public static CGTexture gradient;
    public static CGTexture[] arrowSterringLeft;
    public static CGTexture[] arrowSterringRight;
    public static CGTexture[] button_puzzle;
    public static CGTexture buttonbase;
    public static CGTexture buttonBaseActive;
    public static CGTexture buttonBaseGrey;
    public static CGTexture iconBase;
    /**
     * raceTypes and careerSubMenu get three-slot arrays in the static block, but no method in this
     * class fills them.
     */
    public static CGTexture raceTypes[];
    //CAREER MODE RESOURCES
    public static CGTexture careerSubMenu[];
    public static CGTexture career_skier;
    public static CGTexture empty_bar;
    public static CGTexture filled_bar;
    public static CGTexture upgrade_bar;
    public static CGTexture career_power_ico;
    public static CGTexture career_speed_ico;
    public static CGTexture career_cunning_ico;
    
    public static CGTexture career_no_money;
    
    public static CGTexture career_upgradeBkgr;
    public static CGTexture career_upgradeEmpty;
    public static CGTexture career_upgradeFull;
    
    public static CGTexture flag_space;
    
    /**
     * Allocated with 42 slots in the static block; no method in this class loads any of them.
     */
    public static CGTexture nationalityFlags[] ;
    
    public static CGTexture career_money_ico;
    public static CGTexture upgrade_arrow;
    public static CGTexture upgrade_price;
    public static CGTexture upgrade_priceA;
    
    public static CGTexture achievementIcon[] ;

    /**
     * Each of these four gets three empty slots in the static block, and none is filled in this
     * class.
     */
    public static CGTexture[] trophyIcons;
    public static CGTexture[] medalIcons;
    public static CGTexture[] medalHeaderIcons;
    public static CGTexture[] achievementTypeIcons;
 
  
    
    public static CGTexture[] greyBar;
    public static CGTexture[] virtKeyKers;
    public static CGTexture[] virtKeyWing;
    
    //MENU
	public static CGTexture menuRedLine;
	public static CGTexture menuFooterImage;
	public static CGTexture background_highlight;
	public static CGTexture background_highlightSmall;
	public static CGTexture menuRedSquare;
	public static CGTexture menuWhiteSquare;
	public static CGTexture menuHeader;
	public static CGTexture menuHeader2;
	public static CGTexture menuTextBar;
	public static CGTexture menuText2Bar;
	public static CGTexture menuBackgroundGrid;
	
	public static CGTexture menuSbBACK;
	public static CGTexture menuSbBACK_a;
	public static CGTexture menuSbOK;
	public static CGTexture menuSbOK_a;
	public static CGTexture menuSbCANCEL;
	public static CGTexture menuSbCANCEL_a;
	public static CGTexture menuSbPAUSE;
	public static CGTexture menuSbPAUSE_a;

	
	/**
	 * Allocated in the static block and filled by initializeMenuResources: three captions, then
	 * gold, silver and bronze medals in that order, then a left/right pair for each of the two
	 * horizontal scroll sizes.
	 */
	public static CGTexture[] menuCaptionSmall;
	public static CGTexture[] progressMedal;
	public static CGTexture[] menuHScrollSmall;
	public static CGTexture[] menuHScrollBig;
	
	public static CGTexture tuningStatsIcon;
	public static CGTexture tuningStatsGrey;
	public static CGTexture tuningStatsBlue;
	public static CGTexture tuningStatsRed;
	
	public static CGTexture keyboard_std;
	public static CGTexture keyboard_hgh;
	
	public static CGTexture scrollDownImg;
	public static CGTexture scrollUpImg;
	public static CGTexture scrollDownImgY;
	public static CGTexture scrollUpImgY;
	public static CGTexture scrollLeftImg;
	public static CGTexture scrollRightImg;
	public static CGTexture scrollLeftWImg;
	public static CGTexture scrollRightWImg;
	
	 public static CGTexture menuListItem;
	 
	 public static CGTexture menuListItemSelect;
	 
	 public static CGTexture arrowUp;
	 public static CGTexture arrowUp_a;
	 public static CGTexture arrowDown;
	 public static CGTexture arrowDown_a;
	 public static CGTexture[] backgroundElements;
	 
	 public static CGTexture bolidMain;
	 public static CGTexture[] steeringWheel;
	 public static CGTexture[] steeringTire;
	 /**
	  * Unlike most arrays here, these two start null and are created only inside
	  * initializeMenuResources, so they must not be indexed before that call.
	  */
	 public static CGTexture[] settingsSelectBar;
	 public static CGTexture[] settingsSelectRect;
	 public static CGTexture[] statusCar;

	 public static CGTexture smokeParticle;
	 public static CGTexture greenLights;
	 public static CGTexture redLights;
	 public static CGTexture lockIcon;
	 public static CGTexture checkerFlag;
	 public static CGTexture checkerFlagSingle;
	 
	 public static CGTexture redTime;
	 public static CGTexture greenTime;
	 /**
	  * Slot 0 holds the gold image and slot 1 the grey one, as loaded in initializeMenuResources.
	  */
	 public static CGTexture achievementCompleted[];
	 public static CGTexture achievementBackground;
	 public static CGTexture raceGradient;
	 public static CGTexture weatherGradient;
	 /**
	  * Four slots in the order sunny, cloudy, night, rainy.
	  */
	 public static CGTexture weatherIcons[];
	 
	 public static CGTexture bestTrackTime;
	 
	 public static CGTexture tsLeft;
	 public static CGTexture tsRight;
	 public static CGTexture tsBreak;
	 public static CGTexture tsNitro;
	 public static CGTexture tsNitroFill;
	 
	 /**
	  * Two slots per direction. initializeMenuResources loads the same image into both, so index 0
	  * and index 1 draw identically.
	  */
	 public static CGTexture virtKeyLeft[] ;
	 public static CGTexture virtKeyRight[] ;
	 public static CGTexture virtKeyDown[];
	 public static CGTexture virtKeyUp[];
	 
	 public static CGTexture selectUp;
	 public static CGTexture selectDown;
	 
	 /**
	  * Indices into hudWarningIcons. Each easy, hard and turn pair puts left on the even index and
	  * right on the odd one, and bridge and jump take 6 and 7.
	  */
	 public static final int HUD_WARNING_EASY_LEFT =0;
	    public static final int HUD_WARNING_EASY_RIGHT= 1;
	   
	    public static final int HUD_WARNING_LEFT=2;
	    public static final int HUD_WARNING_RIGHT=3;
	    
	    public static final int HUD_WARNING_TURN_LEFT=4;
	    public static final int HUD_WARNING_TURN_RIGHT=5;
	    
	    public static final int HUD_WARNING_BRIDGE=6;
	    public static final int HUD_WARNING_JUMP=7;
	    
     /**
      * Runs once, when the class is first used. Assigning null to static references only repeats
      * Java's default. What matters here are the array allocations, which give the init methods
      * fixed-size slots to write into directly.
      */
     static
     {
    	 
     topMenuBar = null;
    bottomMenuBar = null;
    menuTitle = null;
    menuBackground = null;
    loadingIcon = null;
  
    // Size 8 is the highest HUD_WARNING index, 7, plus one.
    hudWarningIcons = new CGTexture[8];
    
    arrowLeft = null;
    arrowRight = null;
    arrowLeft_a = null;
    arrowRight_a = null;
    highlightYesOdd = null;
    highlightYesEven = null;
    highlightNoOdd = null;
    highlightNoEven = null;
    highlightListItem = null;
    orangeBox = null;
    gradient = null;
    // These three stay null. No code in this class creates their arrays, so each must be allocated
    // before any index is written.
    arrowSterringLeft = null;
    arrowSterringRight = null;
    button_puzzle = null;
    buttonbase = null;
    buttonBaseActive = null;
    buttonBaseGrey = null;
    iconBase = null;
    raceTypes = new CGTexture[3];
    careerSubMenu = new CGTexture[3];
    career_skier = null;
   
    empty_bar = null;
    filled_bar = null;
    upgrade_bar = null;
    career_power_ico = null;
    career_speed_ico = null;
    career_cunning_ico = null;
    career_no_money = null;
    career_upgradeBkgr = null;
    career_upgradeEmpty= null;
    career_upgradeFull = null;
    flag_space =null ;
    
    nationalityFlags = new CGTexture[42];
    career_money_ico= null;
    upgrade_arrow= null;
    upgrade_price= null;
    upgrade_priceA= null;
    
    achievementIcon=  new CGTexture[2];

    levelBackground=null;

    speed_kers= null;
    speed_kersDiod= null;
    
    achievementIcon[0]=null ;

    trophyIcons=new CGTexture[3];
    
    medalIcons=new CGTexture[3];
    medalHeaderIcons=new CGTexture[3];
    achievementTypeIcons=new CGTexture[3];
    greyBar=new CGTexture[2];
    
    virtKeyKers = new CGTexture[2];
    
    virtKeyWing = new CGTexture[2];
   
	
	//MENU
    menuRedLine=null;
    menuFooterImage=null;
	background_highlight=null;
	background_highlightSmall=null;
	menuRedSquare=null;
	menuWhiteSquare=null;
	menuHeader=null;
	menuHeader2=null;
	menuTextBar=null;
	menuText2Bar=null;
	menuBackgroundGrid=null;
		
		menuSbBACK=null;
		menuSbBACK_a=null;
		menuSbOK=null;
		menuSbOK_a=null;
		menuSbCANCEL=null;
		menuSbCANCEL_a=null;
		menuSbPAUSE=null;
		menuSbPAUSE_a=null;

		menuCaptionSmall=new CGTexture[3];
		progressMedal=new CGTexture[3];
		menuHScrollSmall=new CGTexture[2];
		menuHScrollBig=new CGTexture[2];
		
		tuningStatsIcon=null;
		tuningStatsGrey=null;
		tuningStatsBlue=null;
		tuningStatsRed=null;
		
		keyboard_std=null;
		keyboard_hgh=null;
		
		scrollDownImg=null;
		scrollUpImg=null;
		scrollDownImgY=null;
		scrollUpImgY=null;
		scrollLeftImg=null;
		scrollRightImg=null;
		scrollLeftWImg=null;
		scrollRightWImg=null;
		
		menuListItem=null;
		menuListItemSelect=null;
		 
		 arrowUp=null;
		 arrowUp_a=null;
		 arrowDown=null;
		 arrowDown_a=null;
	
		 // Nine background slots, three each for steering wheel and tire, and four car-status
		 // slots; none is filled in this class.
		 backgroundElements = new CGTexture[9];
		 
		 bolidMain=null;
		 steeringWheel = new CGTexture[3];
		 steeringTire = new CGTexture[3];
		 
		 // Left null here; initializeMenuResources allocates both arrays.
		 settingsSelectBar=null;
		 settingsSelectRect=null;
		 statusCar = new CGTexture[4];

		 smokeParticle=null;
		 greenLights=null;
		 redLights=null;
		 lockIcon=null;
		 checkerFlag=null;
		 checkerFlagSingle=null;

		 
		 redTime=null;
		 greenTime=null;
		 achievementCompleted=new CGTexture[2];
		
		 achievementBackground =null;
		 raceGradient=null;
		 weatherGradient=null;
		 weatherIcons= new CGTexture[4];
			 
		 bestTrackTime=null;
		 
		 virtKeyLeft = new CGTexture[2];
		 virtKeyRight = new CGTexture[2];
		 virtKeyDown = new CGTexture[2];
		 virtKeyUp = new CGTexture[2];
		 
		 selectUp=null;
		 selectDown=null;
     }
     
     /**
      * Loads the small set of images needed for the soft keys, list scrolling, menu header and HUD
      * warnings, writing straight into arrays the static block allocated. Returns true
      * unconditionally; AddTexture results are stored without any check.
      */
     public static boolean initMostImportantResources(){
  		 
 		// Each soft key gets a plain image and an _a variant loaded from the matching _s file.
 		menuSbBACK = TextureManager.AddTexture("/sb_back.png");
  		menuSbBACK_a = TextureManager.AddTexture("/sb_back_s.png");
  		menuSbOK = TextureManager.AddTexture("/sb_ok.png");
  		menuSbOK_a= TextureManager.AddTexture("/sb_ok_s.png");
  		menuSbCANCEL = TextureManager.AddTexture("/sb_cancel.png");
  		menuSbCANCEL_a= TextureManager.AddTexture("/sb_cancel_s.png");
  		menuSbPAUSE = TextureManager.AddTexture("/sb_pause.png");
  		menuSbPAUSE_a= TextureManager.AddTexture("/sb_pause_s.png");
  		
  		// arrowUp, arrowDown and their _a variants load the same files that
  		// initializeMenuResources later loads again into scrollUpImg, scrollDownImg and their Y
  		// variants.
  		menuListItemSelect = TextureManager.AddTexture("/select.png");
  		arrowUp = TextureManager.AddTexture("/scrollUp.png");
  		arrowUp_a = TextureManager.AddTexture("/scrollUpW.png");
  		arrowDown = TextureManager.AddTexture("/scrollDown.png");
  		arrowDown_a = TextureManager.AddTexture("/scrollDownW.png");
  		
  		menuBackgroundGrid = TextureManager.AddTexture("/menu_background.png");
  		menuFooterImage = TextureManager.AddTexture("/footerImage.png");
  		menuHeader = TextureManager.AddTexture("/header.png");
  		background_highlight  = TextureManager.AddTexture("/background_highlight.png");
  		background_highlightSmall  = TextureManager.AddTexture("/background_highlightSmall.png");
  		
  		// the left/right images are stored under the opposite warning index
  		hudWarningIcons[HUD_WARNING_EASY_RIGHT]  = TextureManager.AddTexture("/hud_easy_left.png");
  		hudWarningIcons[HUD_WARNING_EASY_LEFT]  = TextureManager.AddTexture("/hud_easy_right.png");
  		
  		hudWarningIcons[HUD_WARNING_RIGHT]  = TextureManager.AddTexture("/hud_hard_left.png");
  		hudWarningIcons[HUD_WARNING_LEFT]  = TextureManager.AddTexture("/hud_hard_right.png");
  		
  		hudWarningIcons[HUD_WARNING_TURN_RIGHT]  = TextureManager.AddTexture("/hud_turn_left.png");
  		hudWarningIcons[HUD_WARNING_TURN_LEFT]  = TextureManager.AddTexture("/hud_turn_right.png");
  		
  		// Bridge and jump have no left/right pair, so they go straight to indices 6 and 7.
  		hudWarningIcons[HUD_WARNING_BRIDGE]  = TextureManager.AddTexture("/hud_bridge.png");
  		hudWarningIcons[HUD_WARNING_JUMP]  = TextureManager.AddTexture("/hud_jump.png");
    	
		return true;
    }
    
    /**
     * Loads the bulk of the menu, race and touch-control textures. HUD.initializeLargeResources
     * runs before anything else here, and HUD.initializeSmallResources runs midway, after the
     * smoke particle. Moving either call changes when HUD's resources load relative to these.
     * Returns true unconditionally.
     */
    public static boolean initializeMenuResources()
    {  
    	Log.DEBUG_LOG(Log.LOG_INFOS, "Caching levels");
    	HUD.initializeLargeResources();
    	
		Log.DEBUG_LOG(Log.LOG_INFOS, "Loading backgrounds");
   
		keyboard_std = TextureManager.AddTexture("/keyboard.png");
		keyboard_hgh = TextureManager.AddTexture("/keyboard_a.png");
	
		//MENU
		menuTextBar = TextureManager.AddTexture("/select.png");
		menuText2Bar = TextureManager.AddTexture("/car_select_bar.png");
		selectUp = TextureManager.AddTexture("/select_up.png");
		selectDown = TextureManager.AddTexture("/select_downa.png");
		// A fresh two-element array is created on every call, replacing any earlier one. Index 0
		// holds the grey bar and index 1 the selected bar.
		settingsSelectBar = new CGTexture[2];
		settingsSelectBar[0] = TextureManager.AddTexture("/car_settings_grey_vertical.png");
		settingsSelectBar[1] = TextureManager.AddTexture("/car_settings_select_vertical.png");
		
		
		// Same pattern: index 0 is the white rectangle and index 1 the purple one.
		settingsSelectRect = new CGTexture[2];
		settingsSelectRect[0] = TextureManager.AddTexture("/car_settings_white_rectangle.png");
		settingsSelectRect[1] = TextureManager.AddTexture("/car_settings_purple_rectangle.png");

		Log.DEBUG_LOG(Log.LOG_INFOS, "Loading user interface elements");
		
		
		// The Y variants load the W image files, the same files arrowUp_a and arrowDown_a use.
		scrollUpImg = TextureManager.AddTexture("/scrollUp.png");
		scrollDownImg = TextureManager.AddTexture("/scrollDown.png");
		scrollDownImgY = TextureManager.AddTexture("/scrollDownW.png");
		scrollUpImgY = TextureManager.AddTexture("/scrollUpW.png");
		scrollLeftImg = TextureManager.AddTexture("/scroll_left.png");
		scrollRightImg = TextureManager.AddTexture("/scroll_right.png");
		scrollLeftWImg = TextureManager.AddTexture("/scroll_leftW.png");
		scrollRightWImg= TextureManager.AddTexture("/scroll_rightW.png");
		

		Log.DEBUG_LOG(Log.LOG_INFOS, "Load: Speedo,finishFlag,lock and start lights");
		
		

		checkerFlag = TextureManager.AddTexture("/flag_double.png");
		checkerFlagSingle = TextureManager.AddTexture("/flag_single.png");
		greenLights = TextureManager.AddTexture("/green_lights.png");
		redLights = TextureManager.AddTexture("/red_lights.png");
		lockIcon = TextureManager.AddTexture("/lock.png");
		
		Log.DEBUG_LOG(Log.LOG_INFOS, "Loading particle,flare and shadow");
		smokeParticle = TextureManager.AddTexture("/smoke_particle.png");
		
		HUD.initializeSmallResources();
		
		
    	
		menuRedLine = TextureManager.AddTexture("/line.png");
		// Builds each name from the index: i = 0, 1, 2 gives /menuSmall_1.png, /menuSmall_2.png
		// and /menuSmall_3.png, so the loop bound must match the three-slot array.
		for(int i=0;i<3;i++)
		{
			menuCaptionSmall[i] = TextureManager.AddTexture("/menuSmall_"+(i+1)+".png");
		}
		
		progressMedal[0]= TextureManager.AddTexture("/gold_medal.png");
		progressMedal[1]= TextureManager.AddTexture("/silver_medal.png");
		progressMedal[2]= TextureManager.AddTexture("/bronze_medal.png");
		
		
		// For both scroll sizes, index 0 is the left arrow and index 1 the right.
		menuHScrollSmall[0] = TextureManager.AddTexture("/menu_scroll_left.png");
		menuHScrollSmall[1] = TextureManager.AddTexture("/menu_scroll_right.png");
		
		menuHScrollBig[0] = TextureManager.AddTexture("/main_menu_left.png");
		menuHScrollBig[1] = TextureManager.AddTexture("/main_menu_right.png");

		tuningStatsIcon = TextureManager.AddTexture("/kart_stats_ico.png");
		tuningStatsGrey = TextureManager.AddTexture("/selKart_statBarGrey.png");
		tuningStatsBlue = TextureManager.AddTexture("/selKart_statBar_upgrade.png");
		tuningStatsRed = TextureManager.AddTexture("/selKart_statBar.png");
		menuRedSquare = TextureManager.AddTexture("/menu_redSquare.png");
		menuWhiteSquare = TextureManager.AddTexture("/menu_whiteSquare.png");
		
		achievementCompleted[0] = TextureManager.AddTexture("/achievement_gold.png");
		achievementCompleted[1] = TextureManager.AddTexture("/achievement_grey.png");

		achievementBackground = TextureManager.AddTexture("/achievement_bg.png");
		raceGradient = TextureManager.AddTexture("/race_gradient.png");
		weatherGradient = TextureManager.AddTexture("/weather_gradient.png");
		weatherIcons[0] = TextureManager.AddTexture("/ico_sunny.png");
		weatherIcons[1] = TextureManager.AddTexture("/ico_cloudy.png");
		weatherIcons[2] = TextureManager.AddTexture("/ico_night.png");
		weatherIcons[3] = TextureManager.AddTexture("/ico_rainy.png");
		
		redTime = TextureManager.AddTexture("/redTime.png");
		greenTime= TextureManager.AddTexture("/greenTime.png");
		
		bestTrackTime= TextureManager.AddTexture("/alarmClock.png");
		
		//touch buttons images
		Log.DEBUG_LOG(Log.LOG_INFOS, "Loading button image for touch devices");
		// Slot 1 of every pair gets the same file as slot 0, so after this call both entries are
		// non-null and show the same image.
		virtKeyLeft[0] = TextureManager.AddTexture("/Touch_left.png");
		virtKeyLeft[1] = TextureManager.AddTexture("/Touch_left.png");
		
		virtKeyRight[0] = TextureManager.AddTexture("/Touch_right.png");
		virtKeyRight[1] =TextureManager.AddTexture("/Touch_right.png");
		
		virtKeyDown[0] = TextureManager.AddTexture("/Touch_Brake.png");
		virtKeyDown[1] =  TextureManager.AddTexture("/Touch_Brake.png");
		
		virtKeyUp[0] =  TextureManager.AddTexture("/Touch_accel.png");
		virtKeyUp[1] = TextureManager.AddTexture("/Touch_accel.png");
    	
		return true;
    }
}
