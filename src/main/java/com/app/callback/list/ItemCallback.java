/*
 * Callback with one method that receives one ChatData model item.
 */
package com.app.callback.list;

import com.app.model.ChatData;

public interface ItemCallback {
	void notifyItem(ChatData item);
}
