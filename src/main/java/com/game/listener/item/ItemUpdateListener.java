/*
 * One-method callback receiving a boolean flag, an int type and a raw list.
 */
package com.game.listener.item;

import java.util.List;

public interface ItemUpdateListener {
	
	public void onItemsChanged(boolean uniform, int type, List list);
	
}
