/*
 * Callback with one method that receives a raw List of records.
 */
package com.app.callback.record;

import java.util.List;

public interface RecordListCallback {
	void notifyRecordList(List list);
}
