/*
 * Callback with one method that receives a GroupTheme model object.
 */
package com.app.callback.record;

import com.app.model.GroupTheme;

public interface RecordCallback {
	void notifyRecord(GroupTheme group);
}
