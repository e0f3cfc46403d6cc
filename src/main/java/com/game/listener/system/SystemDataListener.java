/*
 * One-method callback handed the User object as its argument.
 */
package com.game.listener.system;

import com.app.model.User;

public interface SystemDataListener {

	public void onSystemData(User user);
	
}
