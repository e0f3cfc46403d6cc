/*
 * One-method callback, onListChanged, taking a single raw list.
 */
package com.game.listener.item;

import java.util.List;

public interface ListCallback {
	
	public void onListChanged(List list);
}
