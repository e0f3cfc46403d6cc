/*
 * Callback with one method that receives a raw List of pages.
 */
package com.app.callback.batch;

import java.util.List;

public interface PagesCallback {
	void notifyPages(List pages);
}
