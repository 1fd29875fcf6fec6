/*
 * Shows a vertical menu of UICheckButton entries with a current index and a window of visible
 * entries; each up or down action shifts both by one step. Each frame, onUpdate marks the current
 * entry, hides every entry, then shows and places only those in the window, centring them when
 * they all fit. It also toggles the arrows at the window's ends. Entries get button ids from
 * START_ITEM_ID upward in append order, which maps a pressed button back to its index. AddArrows
 * reads items.size() and clientAreaHeight, so call it after those are set.
 */
package calsalio.core_gui;

import calsalio.core.Application;
import calsalio.graphic2d.CGTexture;
import calsalio.system.ObjectsCache;
import calsalio.system.Platform;

import java.util.Vector;

public abstract class UIListAnimated extends UIScreen{
	/**
	 * Entry i has id START_ITEM_ID + i, so actionSoftButton treats ids at or above this as entries
	 * and the rest as arrows.
	 */
	public static final int START_ITEM_ID = 1000;
	private final int UP_ARROW_ID = 100;	
	private final int DOWN_ARROW_ID = 101;
	
	protected Vector items;  //vector of UIList Items 
	
	/**
	 * Half-open range of visible entries; both ends move together, so its width stays fixed.
	 */
	private int wndStartIndex;
	private int wndEndIndex;
	
	protected boolean enableSelection;
	
	protected int currentItem;
	
	protected int elementsOnScreen;
	
	public UIListAnimated() {
		super();
		items = new Vector();
		wndStartIndex = 0;
		wndEndIndex = 0; 
		
		enableSelection = true;		
		currentItem = 0;
		elementsOnScreen = 0;
		showScrollbars = false;
		// Window size comes from height at construction: 200 px with 40 px spacing shows 5
		// entries. autoSize later resets clientAreaHeight but not the window.
		clientAreaHeight = height;
		
		wndStartIndex = 0;
		currentItem = 0;
		wndEndIndex = clientAreaHeight / Platform.UI_LIST_ITEMS_SPACING;
		elementsOnScreen = wndEndIndex;
	}
	
	
	
	/**
	 * Does nothing at entry 0; otherwise moves the selection and the window up one and reports the
	 * change.
	 */
	protected void moveUp(){
		int i = 1;
		
		
		if(currentItem > 0){

			int prevItem = currentItem;
			
			currentItem -= i;
			wndStartIndex -= i;
			wndEndIndex -= i;
			currentItemChanged(prevItem, currentItem);
		}
	}
	
	public void moveDown(){
		int i = 1;
		
		int numElements =  items.size();
		// Stops at the last entry, moving the window in step with the selection.
		if(currentItem < (numElements-1)){
			int prevItem = currentItem;
			
			currentItem += i;
			wndStartIndex += i;
			wndEndIndex += i;
	
			currentItemChanged(prevItem, currentItem);
		}
	}
	
	public abstract void currentItemChanged(int prevItem, int nextItem);	
	public abstract void currentItemSelected(int itemIndex);
	
	public void draw() {
	}
	
	public void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);
		
		// Order matters: checks are set, then all entries are hidden, so only the window loop
		// below turns entries back on.
		ActualizeList();
		UnvisibleAll();
		
		int fontHeight = Platform.UI_LIST_ITEMS_SPACING;
		// When all entries fit, half the spare height goes above them: 3 entries at 40 px in 200
		// px start 40 px down.
		int offset = clientAreaHeight - items.size()*fontHeight;
		if(offset < 0){
			offset = 0;
		}else{
			offset /= 2;
		}
		
		// Only entries inside the window and below the list size are shown and placed.
		for(int i = wndStartIndex; i < wndEndIndex && i < items.size(); i++){
			int yPosition = positionY + clientAreaY + offset + (i-wndStartIndex)*fontHeight;
			UICheckButton item = ((UICheckButton) items.elementAt(i));			
			item.setVisible(true);
			item.setTop(yPosition);
		}
		if(wndStartIndex == 0){
			if(findByID(UP_ARROW_ID) != null){
				findByID(UP_ARROW_ID).setVisible(false);
			}
		}else{
			if(findByID(UP_ARROW_ID) != null){
				findByID(UP_ARROW_ID).setVisible(true);
			}
		}
		if(wndEndIndex >= items.size()){
			if(findByID(DOWN_ARROW_ID) != null){
				findByID(DOWN_ARROW_ID).setVisible(false);
			}
		}else{
			if(findByID(DOWN_ARROW_ID) != null){
				findByID(DOWN_ARROW_ID).setVisible(true);
			}
		}		
	}
	
	protected void UnvisibleAll(){
		int nS = items.size();
		for(int i = 0; i < nS; i++){
			((UICheckButton)items.elementAt(i)).setVisible(false);
		}
	}
	
	
	public void autoSize() {
		clientAreaX = 0;
		clientAreaWidth = width;
		
		clientAreaY = 0;
		clientAreaHeight = height;
	}
	
	public boolean leftSoftButton() {
		currentItemSelected(currentItem);
		return true;
	}

	
	public boolean rightSoftButton() {
		return false;
	}


	/**
	 * Because new ids come from items.size(), ids start again at START_ITEM_ID after clearing.
	 * currentItem and the window are not reset.
	 */
	public void clearList(){
		items.removeAllElements();
		removeButtons(START_ITEM_ID);
	}
	
	public void append(String newItem){
		boolean isOdd;		
		isOdd = items.size() % 2 == 0 ? true : false;
		
		CGTexture selectionYes;
		selectionYes = isOdd ? ObjectsCache.menuListItemSelect : ObjectsCache.menuListItemSelect;
		
		CGTexture menuListItem;
		menuListItem = isOdd ? ObjectsCache.menuListItem : ObjectsCache.menuListItem;
		
		append(newItem, menuListItem, selectionYes, menuListItem, false);
	}
	
	public void append(String newItem, boolean blink){
		boolean isOdd;		
		isOdd = items.size() % 2 == 0 ? true : false;
		
		CGTexture selectionYes;
		selectionYes = isOdd ? ObjectsCache.menuListItemSelect : ObjectsCache.menuListItemSelect;
		
		CGTexture menuListItem;
		menuListItem = isOdd ? ObjectsCache.menuListItem : ObjectsCache.menuListItem;
		
		append(newItem, menuListItem, selectionYes, menuListItem, blink);
	}
	
	public void append(String newItem, CGTexture imgNormal, CGTexture imgSelect, CGTexture imgInactive, boolean blink){
		// The third appended entry (size 2) gets id 1002.
		int nNewID = items.size() + START_ITEM_ID;
		
		// Centres the entry on the normal image width, or the selected one if that is null, else x
		// 0. onUpdate sets y later.
		int left = 0;
		if(imgNormal != null){
			left = (Application.screenWidth - imgNormal.GetWidth()) / 2;
		}else if(imgSelect != null){
			left = (Application.screenWidth - imgSelect.GetWidth()) / 2;
		}

		UICheckButton b = new UICheckButton(left, 0, imgNormal, imgSelect, imgInactive, nNewID);
		b.setCaption(newItem);		
		b.setFontID(0);
		b.setBlink(blink);
		
		addButton(b);		
		items.addElement(b);
	}
	
	/**
	 * A press selects only that button and makes an entry current. Releasing an arrow moves the
	 * selection; any other release returns false so the caller can handle it.
	 */
	public boolean actionSoftButton(int nID, boolean pressed){
		boolean rv = true;
		if(pressed){
			UIButton button = findByID(nID);
			unselectAllButtons();
			button.setSelect(true);
				
			if(nID >= START_ITEM_ID){
				currentItem = nID - START_ITEM_ID;
			}
			
		}else{
			if(nID == UP_ARROW_ID){
				onUpAction();
			}else if(nID == DOWN_ARROW_ID){
				onDownAction();
			}else{
				rv = false;
			}
		}
		return rv;
	}
	
	public boolean selectUpAction(){
		UIButton b = findByID(UP_ARROW_ID);
		if(b != null){
			b.setSelect(true);
		}

		return true;
	}
	
	public boolean selectDownAction(){
		UIButton b = findByID(DOWN_ARROW_ID);
		if(b != null){
			b.setSelect(true);
		}
		return true;
	}
	
	public boolean onUpAction(){
		if(enableSelection){
			moveUp();
		}	
		return true;
	}
	
	public boolean onDownAction(){
		if(enableSelection){
			moveDown();
		}	
		return true;
	}
	
	public boolean onFireAction(){
		// A currentItem of -1 means no selection.
		if(enableSelection && currentItem != -1){			
			currentItemSelected(currentItem);			
		}
		return true;
	}
	
	/**
	 * Clears all check marks, then checks the entry whose id matches currentItem.
	 */
	public void ActualizeList(){
			
		uncheckAllButtons();
		UIButton b = findByID(currentItem + START_ITEM_ID);
		if(b != null){
			b.setCheck(true);
		}		
	}
	
	
	/**
	 * Replaces any earlier arrows, centring both. With pitch 40, a 200 px client area, no spare
	 * height and a client top at y 100, up goes at 100-60 = 40 and down at 100+5*40 = 300, just
	 * past the last row slot.
	 */
	public void AddArrows(){
		removeByID(UP_ARROW_ID);
		removeByID(DOWN_ARROW_ID);
		
		int fontHeight = Platform.UI_LIST_ITEMS_SPACING;
		int offset = clientAreaHeight - items.size()*fontHeight;
		int nCount = clientAreaHeight / Platform.UI_LIST_ITEMS_SPACING;
		if(offset < 0){
			offset = 0;
		}else{
			offset /= 2;
		}
		
		
		int nUpArrowY = offset + (positionY + clientAreaY);
		nUpArrowY = nUpArrowY - fontHeight*3/2;
		int nDownArrowY = positionY + clientAreaY + offset + (nCount)*fontHeight;
		
		
		int x = Application.screenWidth/2 - ObjectsCache.arrowUp.GetWidth()/2;
		int y;
		
		
		y = nUpArrowY;
		
		UIAnimatedButtonV rightB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID, 3);
		rightB.setScreen(this);
		rightB.setAnimDir(1f);
		addButton(rightB);
		
		rightB.setVisible(true);
		
		y = nDownArrowY;		
		UIAnimatedButtonV leftB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID, 3);
		leftB.setScreen(this);	
		leftB.setAnimDir(-1f);
		addButton(leftB);
		
		leftB.setVisible(true);	
				
	}
	
}
