/*
 * Callback with one method that receives a UserGroup model object.
 */
package com.app.callback.game;

import com.app.model.UserGroup;

public interface PlayerCallback {
	void notifyPlayer(UserGroup player);
}
