/*
 * Callback with one method that receives a raw List of records.
 */
package com.app.callback.batch;

import java.util.List;

public interface RecordsCallback {
	void notifyRecords(List list);
}
