/*
 * Callback with one method that receives a raw, untyped List.
 */
package com.app.callback.text;

import java.util.List;

public interface ListCallback {
	void notifyList(List list);
}
