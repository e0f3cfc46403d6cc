/*
 * Declares no methods, so implementing it only tags a class.
 */
package com.app.callback.game;

public interface EmptyMarker {
	
}
