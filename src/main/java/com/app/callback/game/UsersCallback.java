/*
 * Callback with one method that receives a raw List of users.
 */
package com.app.callback.game;

import java.util.List;

public interface UsersCallback {
	void notifyUsers(List list);
}
