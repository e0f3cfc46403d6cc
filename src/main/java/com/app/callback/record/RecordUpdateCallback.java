/*
 * Callback with one method that receives an updated GroupTheme record.
 */
package com.app.callback.record;

import com.app.model.GroupTheme;

public interface RecordUpdateCallback {
	void notifyRecordUpdate(GroupTheme record);
}
