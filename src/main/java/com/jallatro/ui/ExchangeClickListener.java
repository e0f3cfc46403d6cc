/*
 * Handles the exchange dialog's confirm tap. An empty code is rejected with a toast. Otherwise the
 * code is stored in ExchangeDialog.code and, when the network is connected, the UI handler is
 * signalled and the code is sent 100 ms later through ExchangeRunnable.
 */
package com.jallatro.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.client.AppContext;
import com.jallatro.race.GameActivity;
import com.jallatro.moto3d2.track.MainActivity;

final class ExchangeClickListener implements View.OnClickListener {
	public final void onClick(View v) {
		if (ExchangeDialog.codeInput.getText().toString().equals("")) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(MainActivity.appContext, "兑换码不能为空", 0).show();
		} else {
			ExchangeDialog.code = ExchangeDialog.codeInput.getText().toString();
			if (AppContext.getInstance().isNetworkConnected()) {
				GameActivity.uiHandler.sendEmptyMessage(10);
				new Handler().postDelayed(new ExchangeRunnable(this), 100L);
				GameActivity.dialogShowing = false;
			} else {
				Toast.makeText(MainActivity.appContext, "请检查网络！", 0).show();
			}
		}
	}
}
