/*
 * Callback with one method that receives a raw List of groups.
 */
package com.app.callback.batch;

import java.util.List;

public interface GroupsCallback {
	void notifyGroups(List list);
}
