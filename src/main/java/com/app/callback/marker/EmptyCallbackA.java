/*
 * Declares no methods, so implementing it only tags a class.
 */
package com.app.callback.marker;

public interface EmptyCallbackA {
	
}
