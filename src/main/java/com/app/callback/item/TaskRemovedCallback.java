/*
 * Callback with one method that receives the AdData that was removed.
 */
package com.app.callback.item;

import com.app.model.AdData;

public interface TaskRemovedCallback {
	void notifyTaskRemoved(AdData data);
}
