/*
 * Callback with one method that receives the AdData that was added.
 */
package com.app.callback.item;

import com.app.model.AdData;

public interface TaskAddedCallback {
	void notifyTaskAdded(AdData data);
}
