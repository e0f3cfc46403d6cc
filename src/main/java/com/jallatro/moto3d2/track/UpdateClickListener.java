/*
 * On click, either closes the upgrade dialog or puts it into a waiting state. In both cases it
 * then starts the update download with MyLogo's stored version and name.
 */
package com.jallatro.moto3d2.track;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener
{	
	public final void onClick(View view)
    {
		if (MainActivity.upgradeFlag)
		{
			MainActivity.upgradeDialog.dismiss();
		}
		else 
		{
			// The text says an update is in progress and asks the user to wait. The OK button is
			// then disabled and made INVISIBLE, which hides it but keeps its layout space.
			MainActivity.upgradeDialog.contentText.setText("正在更新...\n请稍后。");
			MainActivity.upgradeDialog.okButton.setEnabled(false);
			MainActivity.upgradeDialog.okButton.setVisibility(View.INVISIBLE);
		}
    	// This runs after either branch, so the download starts even when the dialog was just
    	// dismissed. appVersion and appName are fields that UpgradeInfoCallback.showUpgrade sets.
    	MyLogo.updater.updateDownLoad(MyLogo.appVersion, MyLogo.appName, "3D暴力摩托2");	
    }
}
