/*
 * One-method callback, onListLoaded, taking a single raw list.
 */
package com.game.listener.item;

import java.util.List;

public interface ListListener {
	
	public void onListLoaded(List list);
	
}
