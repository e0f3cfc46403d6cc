/*
 * Callback with one method that receives a freshly loaded raw List.
 */
package com.app.callback.list;

import java.util.List;

public interface ListLoadCallback {
	void notifyListLoaded(List list);
}
