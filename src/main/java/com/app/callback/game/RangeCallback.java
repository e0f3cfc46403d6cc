/*
 * Callback receiving an integer range type together with an integer value.
 */
package com.app.callback.game;

public interface RangeCallback {
	void notifyRange(int rangeType,int value);
}
