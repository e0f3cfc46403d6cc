/*
 * Callback with one method that receives a MessageInfo model object.
 */
package com.app.callback.file;

import com.app.model.MessageInfo;

public interface InfoCallback {
	void notifyInfo(MessageInfo info);
}
