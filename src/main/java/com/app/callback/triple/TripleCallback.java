/*
 * Callback receiving an integer result plus total and message strings.
 */
package com.app.callback.triple;

public interface TripleCallback {
	void notifyTriple(int result,String total,String msg);
}
