/*
 * One-method callback, onItemList, that receives a single raw list.
 */
package com.game.listener.item;

import java.util.List;

public interface ItemListListener {
	
	public void onItemList(List list);
	
}
