/*
 * Draws a scrollable, multi-column text list inside a screen area and lets two arrow buttons
 * scroll it smoothly. Each column holds its own item vector, and rows are matched across columns
 * by index, so column 0's item count sets the row count. onUpdate works out whether the rows
 * overflow, shows or hides the arrows, and moves scrollOffset in pixels while a visible arrow
 * stays selected. draw then reads scrollOffset to place the rows, optionally under a header row
 * and inside a tiled frame. Subclasses supply the item-change and item-selection callbacks.
 */
package calsalio.core_gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;
import calsalio.system.Platform;

import java.util.Vector;

public abstract class UIList extends UIScreen {
	/**
	 * Pixel gap added after every column in both the header and item rows, so each column's x is
	 * the previous x plus its width plus this gap.
	 */
	private static int COLUMN_SEPARATOR_WIDTH = 2;
	
	/**
	 * findByID looks the two scroll arrows up by these ids every frame.
	 */
	private final int UP_ARROW_ID = 100;	
	private final int DOWN_ARROW_ID = 101;
	
	/**
	 * Row i is element i of every column's items.
	 */
	protected Vector columns;  //vector of UIListColumn
	protected Vector headers;  //vector of String - column headers
	protected int currentItem;
	protected int centerMode;
	/**
	 * Scroll position in pixels from the top row. It is clamped to 0..fMaxScroll when an arrow
	 * moves it. draw subtracts it from each row's y and divides it by the font height to get
	 * currentItem.
	 */
	protected float scrollOffset;
	protected boolean scrollable;
	
	/**
	 * Pixels per second while an arrow is held; a 0.05 s frame moves 9 px.
	 */
	private final float SCROLL_SPEED = 180.0F;
	
	public boolean drawColumnSeparators;  
	public boolean showHeaders;
	
	protected int fontID;
	private boolean hasBackground;
	private int variant;
	private int highlightListItem;
	
	/**
	 * Sets the defaults first and then the arguments. setupDrawingArea must run last because it
	 * reads hasBackground and adds the arrow buttons.
	 */
	public UIList(int _fontID, boolean _background, int _variant){
		super();
		drawColumnSeparators = false;
		showHeaders = false;
		columns = null;
		fontID = 0;
		hasBackground = true;
		variant = 0;
		currentItem = 0;
		centerMode = 1;
		scrollOffset = 0;
		scrollable = true;
		highlightListItem = -1;
		
		headers = new Vector();		
						
		fontID = _fontID;
		hasBackground = _background;
		variant = _variant;
		showScrollbars = true;
		
		columns = new Vector();
		columns.addElement(new UIListColumn(1, 33));
		
		setupDrawingArea();		
	}
	
	/**
	 * Keeps the caller's column vector by reference. With showHeaders set, headers needs one
	 * String per column, because draw reads headers at every column index.
	 */
	public UIList(Vector _columns, int _fontID, boolean _background){
		super();
		drawColumnSeparators = false;
		showHeaders = false;
		columns = null;
		fontID = 0;
		hasBackground = true;
		variant = 0;
		currentItem = 0;
		centerMode = 1;
		scrollOffset = 0;
		scrollable = true;
		highlightListItem = -1;
		
		headers = new Vector();
		
				
		fontID = _fontID;
		hasBackground = _background;
		variant = 0;
		showScrollbars = true;
		columns = _columns;
		
		setupDrawingArea();		
	}
	
	/**
	 * Returns the column count, not the row count; 0 only when columns is null.
	 */
	public int getSize(){
		return columns != null ? columns.size() : 0;
	}
	
	public void setHighLightIndex(int i){
		highlightListItem = i;	
	}
	
	/**
	 * Puts both arrows at the y where the OK bar starts, side by side around the screen centre,
	 * and leaves them hidden for onUpdate to show. With a 20 px arrow on a 240 px screen, up is at
	 * x 120-20-10 = 90 and down at 120+20-10 = 130.
	 */
	private void AddArrows(){
		int nUpArrowY = Application.screenHeight -  ObjectsCache.menuSbOK.GetHeight();
		int nDownArrowY = nUpArrowY;		
		
		int x = Application.screenWidth/2 - ObjectsCache.arrowUp.GetWidth() - ObjectsCache.arrowUp.GetWidth() / 2;
		int y;
		
		
		y = nUpArrowY;
		
		UIAnimatedButtonV rightB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID, 3);
		rightB.setScreen(this);
		rightB.setAnimDir(1f);
		addButton(rightB);
		
		rightB.setVisible(false);
		
		
		x = Application.screenWidth/2 + ObjectsCache.arrowUp.GetWidth() - ObjectsCache.arrowUp.GetWidth() / 2;
		y = nDownArrowY;		
		
		UIAnimatedButtonV leftB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID, 3);
		leftB.setScreen(this);	
		leftB.setAnimDir(-1f);
		addButton(leftB);
		
		leftB.setVisible(false);				
	}

	/**
	 * Without a frame the list becomes a fixed-width area centred on screen. It starts 4/3 of the
	 * header height from the top and ends 4/3 of the OK bar height above the bottom. With a frame,
	 * position and size are left as they are.
	 */
	private void setupDrawingArea(){
		if(!hasBackground){
			positionX = Application.screenWidth / 2 -Platform.BASE_BACKGROUND_WIDTH/2;
			positionY = ObjectsCache.menuHeader.GetHeight() * 4/3;
			
			width = Platform.BASE_BACKGROUND_WIDTH;
			height = Application.screenHeight - ObjectsCache.menuSbOK.GetHeight() * 4/3 - positionY;
			
		}
		AddArrows();		
	}
	
	protected UIListColumn getColumn(int id){
		return (UIListColumn) columns.elementAt(id);
	}
	
	/**
	 * maxNumItems is the number of whole rows that fit below the header, and fMaxScroll is the
	 * offset that brings the last row into view. For example, 20 rows with a 16 px font in 200 px
	 * give a 20 px header, (200-20)/16 = 11 rows, and a maximum of 9*16 = 144 px.
	 */
	public void onUpdate(float deltaTime){
		super.onUpdate(deltaTime);
		
		int numItems = getColumn(0).items.size();
		int headerHeight = (Application.getFontByID(fontID).getFontHeight()*5)/4;
		int maxNumItems = (height - headerHeight) / Application.getFontByID(fontID).getFontHeight();
		float fMaxScroll = (numItems - maxNumItems) * Application.getFontByID(fontID).getFontHeight();
		
		showScrollbars = (Application.getFontByID(fontID).getFontHeight()*numItems) > (height-headerHeight);
		if(!showScrollbars){
			currentItem = 0;
			UIButton b;
			b = findByID(UP_ARROW_ID);
			if(b != null){
				b.setVisible(false);
			}
			
			b = findByID(DOWN_ARROW_ID);
			if(b != null){
				b.setVisible(false);
			}
		}else{
			UIButton bUp = findByID(UP_ARROW_ID);
			if(bUp != null){
				bUp.setVisible(true);
			}
			// nItem is the top visible row. Up hides at row 0 and down hides once the window
			// reaches the last row.
			int nItem = (int)scrollOffset/Application.getFontByID(fontID).getFontHeight();
			if((nItem) <= 0){
				bUp.setVisible(false);
			}
			
			UIButton b = findByID(DOWN_ARROW_ID);
			if(b != null){
				b.setVisible(true);
			}
			if((nItem+ maxNumItems) >= numItems){
				b.setVisible(false);
			}
		}
		
		// scroll while an arrow button is held
		UIButton b = findByID(UP_ARROW_ID);
		// Re-shows up whenever any offset remains, so it appears even when scrollOffset is under
		// one font height and nItem is still 0.
		if(b != null && b.isVisible == false && scrollOffset > 0){
			b.setVisible(true);
		}
		
		if(b!= null && b.isActive && b.isVisible && b.isSelected){
			// Once the top is reached, the arrow is hidden and deselected so holding it stops the
			// scroll.
			if(scrollOffset > 0){
				scrollOffset -= SCROLL_SPEED*deltaTime;
				if(scrollOffset < 0){
					scrollOffset = 0;
				}
			}else{
				b.setVisible(false);					
				b.setSelect(false);				
			}
		}
		
		b = findByID(DOWN_ARROW_ID);
		if(b != null && b.isVisible == false && scrollOffset < fMaxScroll){
			b.setVisible(true);
		}
		
		if(b!= null && b.isActive && b.isVisible && b.isSelected){
			// Mirrors the up arrow, clamping at fMaxScroll instead of 0.
			if(scrollOffset < fMaxScroll){
				scrollOffset += SCROLL_SPEED*deltaTime;
				if(scrollOffset > fMaxScroll){
					scrollOffset = fMaxScroll;
				}
			}else{		
				b.setVisible(false);	
				b.setSelect(false);
			}
		}
		
	}
	
	/**
	 * Clips each stage to the list area and restores the full-screen clip at the end. Rows start
	 * 5/4 font heights down when scrolling, or centred when all fit: 3 rows of 16 px in 200 px
	 * start (200-48)/2 = 76 px down. showHeaders then moves the start to just under the header in
	 * both cases.
	 */
	public void draw(){
		int fontHeight = Application.getFontByID(fontID).getFontHeight();
		int itemsBaselineY = positionY + (fontHeight*5)/4;
		int numItems = getColumn(0).items.size();
		showScrollbars = (numItems * fontHeight) > (height - (fontHeight*5)/4);
		if(!showScrollbars){
			currentItem = 0;
			// center the items vertically when they all fit
			int allItemsHeight = numItems * fontHeight;
			int clientAreaY = (height - allItemsHeight)/2;
			itemsBaselineY = positionY + clientAreaY;
			
			UIButton b;
			b = findByID(UP_ARROW_ID);
			if(b != null){
				b.setVisible(false);
			}
			
			b = findByID(DOWN_ARROW_ID);
			if(b != null){
				b.setVisible(false);
			}
		}else{
			// Top row from the pixel offset; offset 40 with a 16 px font gives row 2.
			currentItem = (int)scrollOffset/Application.getFontByID(fontID).getFontHeight();
			
		}
		
		// The clip is widened by one tile on each side because drawTextBoxBackground puts a ring
		// of tiles outside the area.
		if(hasBackground){
			int elW = ObjectsCache.backgroundElements[0].GetWidth();
			int elH = ObjectsCache.backgroundElements[0].GetHeight();
			Graphic2D.SetClip(positionX-elW, positionY-elH, width+elW*2, height+elH*2);
			drawTextBoxBackground(width, height);
		}
		
		Graphic2D.SetClip(positionX, positionY, width, height);
		
		int columnX;		
		int columnWidth;	
		int yPosition;
		
		if(showHeaders){
			int headerHeight = (Application.getFontByID(fontID).getFontHeight()*5)/4;
			itemsBaselineY = positionY + headerHeight;
			columnX = positionX;
			
			for(int col = 0; col < columns.size(); col++){
				UIListColumn column = getColumn(col);
				// column.width multiplies the list width; 0.5 on a 200 px list gives 100 px.
				columnWidth = (int)(width*column.width);
				
				// Alignment 1 centres the header on the column middle; any other value draws it
				// from the column's left edge.
				if(column.alignment == 1){
					Utils.drawString((String)headers.elementAt(col), columnX+columnWidth/2, itemsBaselineY-fontHeight/3, 33, fontID);
				}else{
					Utils.drawString((String)headers.elementAt(col), columnX, itemsBaselineY-fontHeight/3, 36, fontID);
				}
			
				columnX += columnWidth;
				columnX += COLUMN_SEPARATOR_WIDTH;
			}
		}
		
		// Rows are clipped from the header line down, so rows scrolled above it are cut off.
		Graphic2D.SetClip(positionX, itemsBaselineY, width, height-fontHeight);
		
		// Every row is drawn, including off-screen ones, and the clip hides the rest. Each column
		// needs at least numItems items because every column is read at each row index.
		for(int i = 0; i < numItems; i++){
			columnX = positionX;
			// Row 5 with a 16 px font, start 20 and offset 40 lands at 5*16+20-40 = 60.
			yPosition = i*fontHeight + itemsBaselineY - (int)scrollOffset;
			
			for(int col = 0; col < columns.size(); col++){
				UIListColumn column = getColumn(col);
				columnWidth = (int)(width*column.width);
				
				UIListItem item = (UIListItem) column.items.elementAt(i);
				if(item.isVisible()){
					item.draw(columnX, yPosition, columnWidth, fontHeight, column.alignment);
				}
			
				columnX += (columnWidth+COLUMN_SEPARATOR_WIDTH);
			}
			
		}
		
		Graphic2D.SetClip(0,0, Application.screenWidth, Application.screenHeight);
	}
	
	public void autoSize() {
		
	}


	public boolean leftSoftButton() {
		return false;
	}

	public boolean rightSoftButton() {
		return false;
	}


	public void updateSize() {
		
	}
	
	/**
	 * Empties every column but keeps the columns, then scrolls back to the top.
	 */
	public void clearList(){
		for(int i = 0; i < columns.size(); i++){
			getColumn(i).empty();
		}
		scrollOffset = 0;
	}
	public void append(String newItem){
		append(newItem, null);
	}
	
	public void append(String newItem, int columnID){
		append(newItem, null, columnID);
	}
	
	/**
	 * Adds to column 0 only. To fill the other cells of the same row, use the columnID overload
	 * for each column.
	 */
	public void append(String newItem, CGTexture img){
		getColumn(0).items.addElement(new UIListTextItem(newItem));
	}
	
	public void append(String newItem, CGTexture img, int columnID){		
		getColumn(columnID).items.addElement(new UIListTextItem(newItem));
	}
	
	/**
	 * Selecting the arrow starts scrolling; onUpdate keeps moving while it stays selected and
	 * visible.
	 */
	public boolean selectUpAction(){
		UIButton b = findByID(UP_ARROW_ID);
		if(b != null){
			b.setSelect(true);
		}
		return true;
	}
	
	public boolean onUpAction(){
		return true;
	}
	
	public boolean selectDownAction(){
		UIButton b = findByID(DOWN_ARROW_ID);
		if(b != null){
			b.setSelect(true);
		}
		return true;
	}
	
	public boolean onDownAction(){
		return true;
	}
	
	public boolean onFireAction(){
		return leftSoftButton();
	}
	
	private void drawTextBoxBackground(int w, int h){
		int numXElements = width / ObjectsCache.backgroundElements[0].GetWidth();
		int numYElements = height / ObjectsCache.backgroundElements[0].GetHeight();
		
		// tile the frame: corners, edges and fill, one ring outside the area
		for(int x = -1; x <= numXElements; x++){
			for(int y = -1; y <= numYElements; y++){
				int elementID;
				// Picks one of nine pieces: 0, 2, 3 and 5 are corners, 1 and 4 the top and bottom
				// edges, 6 and 7 the left and right edges, and 8 the fill. With 16 px tiles and a
				// 200 px width, x runs from -1 to 12, so the right edge starts 192 px from
				// positionX.
				if(x==-1 && y==-1){
					elementID = 0;
				}else if(x==numXElements && y==-1){
					elementID = 2;
				}else if(x>-1 && y==-1){
					elementID = 1;
				}else if(x==-1 && y==numYElements){
					elementID = 3;
				}else if(x==numXElements && y==numYElements){
					elementID = 5;
				}else if(x>-1 && y==numYElements){
					elementID = 4;
				}else if(x==-1){
					elementID = 6;
				}else if(x==numXElements){
					elementID = 7;
				}else{
					elementID = 8;
				}
				
				int posX = x*ObjectsCache.backgroundElements[0].GetWidth();
				int posY = y*ObjectsCache.backgroundElements[0].GetHeight();
				
				Graphic2D.DrawImage(ObjectsCache.backgroundElements[elementID], positionX+  posX, positionY + posY, 0);				
			}
		}
	}
	
	public void setCenterMode(int mode){
		centerMode = mode;
	}
	
	public abstract void currentItemChanged(int prevItem, int nextItem);
	public abstract void currentItemSelected(int itemIndex);
}
