/*
 * Callback with one method that receives a raw, untyped List.
 */
package com.app.callback.batch;

import java.util.List;

public interface BatchListCallback {
	void notifyBatchList(List list);
}
