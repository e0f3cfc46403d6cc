/*
 * Receives upgrade-check results through IShowUpgrade, logs all six values under a blank tag, and
 * copies them into MyLogo's static fields, where UpdateClickListener later reads the version and
 * name.
 */
package com.jallatro.moto3d2.track;

import android.util.Log;

import com.jallatro.pay.util.update.IShowUpgrade;

final class UpgradeInfoCallback implements IShowUpgrade 
{	
	final MyLogo logo;
	
	UpgradeInfoCallback(MyLogo logo)
	{
		this.logo = logo;
	}

	public final void showUpgrade(boolean checked, String version, String source, String channel, String extra, String name) {
		Log.v(" ", "arg0=" + checked + ",arg1=" + version + ",arg2=" + source + ",arg3=" + channel + ",arg4=" + extra + ",arg5=" + name);
		MyLogo.updateChecked = checked;
		MyLogo.appVersion = version;
		MyLogo.appSource = source;
		MyLogo.appChannel = channel;
		// Every literal "br" becomes a newline, so "line1brline2" turns into two lines. The match
		// is plain text, so "br" inside a word is replaced too. A null extra throws
		// NullPointerException here, before appName is assigned.
		MyLogo.appExtra = extra.replace("br", "\n");
		MyLogo.appName = name;
	}
}
