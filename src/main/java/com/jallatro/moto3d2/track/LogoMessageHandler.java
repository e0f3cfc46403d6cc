/*
 * A Handler tied to a MyLogo whose handleMessage ignores every message. Posted Runnables still run
 * through Handler's normal dispatch.
 */
package com.jallatro.moto3d2.track;

import android.os.Handler;
import android.os.Message;

final class LogoMessageHandler extends Handler 
{
	final MyLogo logo;
	
	LogoMessageHandler(MyLogo logo)
	{
		this.logo = logo;
	}

	public final void handleMessage(Message message) {}
}
