/*
 * One-method callback whose only argument is a MailItem.
 */
package com.game.listener.task;

import com.app.model.mail.MailItem;

public interface TaskDataListener {
	
	public void onTaskData(MailItem item);

}
