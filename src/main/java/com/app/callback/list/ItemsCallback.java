/*
 * Callback with one method that receives a raw List of items.
 */
package com.app.callback.list;

import java.util.List;

public interface ItemsCallback {
	void notifyItems(List list);
}
