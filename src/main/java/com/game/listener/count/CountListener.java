/*
 * One-method callback receiving an int total and a raw list.
 */
package com.game.listener.count;

import java.util.List;

public interface CountListener {
	
	public void onCountChanged(int total, List list);
}
