/*
 * Menu list variant whose append adds every item with the shared selectUp and selectDown images
 * and a final false flag, and logs each addition.
 */
package calsalio.gui;

import calsalio.core.Log;
import calsalio.system.ObjectsCache;

public class MainListAnimatedEx extends MainListAnimated {
	public MainListAnimatedEx() {
		super();
	}

	public void append(String newItem) {
		super.append(newItem, ObjectsCache.selectUp, ObjectsCache.selectDown, ObjectsCache.selectUp, false);

		Log.DEBUG_LOG(Log.LOG_INFOS, "Dodano");
	}
}
