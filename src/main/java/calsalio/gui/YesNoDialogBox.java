package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.ObjectsCache;

import java.util.Vector;

/**
 * Full-screen dialog with OK and Cancel soft buttons, centred text, and an optional image or
 * looping animation.
 */
public class YesNoDialogBox extends MainScreen {
	/** stores the strings that must be displayed in the dialog */
	private Vector textLines 		= new Vector();
	/** the caption text */
	private String captionText;

	/** the background color of the screen */
	private int backgroundColor;
	/** An image that can be displayed inside the text box, if any */
	private CGTexture image;
	/** Current animation image index */
	private int currentFrame = 0;
	/** Animation */
	private CGTexture[] animation;
	/** Time each animation frame is shown, in milliseconds */
	private long interval;

	/**
	 * Simple constructor
	 * @param caption the caption
	 * @param main the text that must be displayed
	 * @param color the color of the background, not the text box color
	 */
	public YesNoDialogBox(String caption, String main, int color) {
		// width must be set before init, because the text is wrapped to this.width.
		this.width 		= Application.screenWidth;
		this.height 	= Application.screenHeight;
		init(caption, main, color);
	}
	/**
	 * Constructur for the case when an image must also be placed in the scene
	 */
	public YesNoDialogBox(String caption, String main, int color, String imageName) {
		this.width 		= Application.screenWidth;
		this.height 		= Application.screenHeight;
		init(caption,main,color);
		try {
			image = TextureManager.AddTexture(imageName);
		} catch (Exception e) {
			Log.DEBUG_LOG(Log.LOG_INFOS, "Could not load entry screeen image");
		}
	}
	/**
	 * Aid method to process the initialization
	 * @param main the text that must be displayed, it is automatically split into the
	 *        required number of lines
	 */
	private void init(String caption, String main, int color) {
		Log.DEBUG_LOG(Log.LOG_INFOS, "Spliting text");
		backgroundColor = color;
		captionText = caption;
		// A "+" in the text is used as the line separator.
		textLines = Utils.splitText(main, "+", this.width, 0);
		Log.DEBUG_LOG(Log.LOG_INFOS, "Done");
		//set the softbuttons image
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}
	/**
	 * Intercept height computing 
	 */
	public void updateSize() {
	}


	/**
	 * Constructor for the case when an animation made of numbered frames must be shown
	 */
	public YesNoDialogBox(String caption, String main, int color, String name, int frames, long interv) {
		Log.DEBUG_LOG(Log.LOG_INFOS, "opening YesNoDialog box");
		this.width 		= Application.screenWidth;
		this.height 	= Application.screenHeight;
		
		init(caption,main,color);
		interval = interv;
		
		// Frames are loaded as name0.png, name1.png and so on. With frames at 0 or below,
		// animation stays null and draw uses image.
		if (frames > 0) {
			int i = 0;
			animation = new CGTexture[frames];
			try {
				for (i = 0; i<frames; i++) {
					Log.DEBUG_LOG(Log.LOG_INFOS, "Loading anim frame: " + name + i + ".png");
					animation[i] = TextureManager.AddTexture(name + i + ".png");
				}
			} catch (Exception e) {
				Log.DEBUG_LOG(Log.LOG_INFOS, "Could not load entry screeen aimation!");
			}
			
			//Check if all images were properly loaded
			boolean bIsOK = true;
			for (i=0; i<frames; i++) {
				if (animation[i] == null) {
					bIsOK = false;
					break;
				}
			}
			//if there are at least one missing frame then use just the first
			if (!bIsOK) {
					// If any frame is missing, only frame 0 is kept. This load is outside the try,
					// so an exception here leaves the constructor.
					animation = new CGTexture[1];
					animation[0] = TextureManager.AddTexture(name + 0 + ".png");	
			}
			
			if (animation[0] == null) Log.DEBUG_LOG(Log.LOG_INFOS, "Could not load simple frame as well!");
		}
	}


	/**
	 * Customized border drawing
	 */
	public void drawWindowBackground() {
		// The bottom bar is always drawn on this dialog.
		drawBottom = true;
		Graphic2D.SetColor(this.backgroundColor);
		Graphic2D.FillRect(0, 0, Application.screenWidth, Application.screenHeight);
		if (drawTop) {
			//Draw the two base images
			if ( ObjectsCache.topMenuBar != null) 
				Graphic2D.DrawImage(ObjectsCache.topMenuBar, 0, 0, 20);
			if ( ObjectsCache.menuTitle != null) 
				Graphic2D.DrawImage(ObjectsCache.menuTitle, 0, 2, 20);
		}
		if (drawBottom && ObjectsCache.bottomMenuBar != null)
			Graphic2D.DrawImage(ObjectsCache.bottomMenuBar, 0, Application.screenHeight, 36);
	}
	public void drawWindowForeground() {
	}
	public void draw() {
		if (animation!=null) {
			// The frame follows app time. For example, interval 100, time 1250 and 4 frames give
			// 12 % 4 = frame 0. interval must be above zero whenever animation is set.
			currentFrame = (int)((Application.getAppTime() / interval) % animation.length);
			image = animation[currentFrame];
		}
		int textY = 0;
		int textYStart;
		int lineHeight	= Application.defaultFont.getFontHeight();

		// Centres the text block plus the image. For example, height 320, 4 lines of 20 and an
		// image of 100 give an offset of 70.
		int yOffset = (this.height - (textLines.size() * lineHeight) - (image!=null?image.GetHeight():0)) / 2;
		//draw initial offset
		textYStart = 0 + 0 + yOffset;
		for (int i=0; i<textLines.size(); i++) {
			textY = i * lineHeight + textYStart;
			Utils.drawString((String)textLines.elementAt(i), width>>1, textY,
							17, 0);
		}
		//add image if any
		if (image != null) {
			// The image goes one line height below the top of the last text line.
			Graphic2D.DrawImage(image, width >> 1, textY += lineHeight, 17);
		}
	}

}
