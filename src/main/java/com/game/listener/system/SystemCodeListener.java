/*
 * One-method callback receiving a single int named code.
 */
package com.game.listener.system;

public interface SystemCodeListener {
	
	public void onSystemCode(int code);


}
