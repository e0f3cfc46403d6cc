/*
 * Checks the nickname typed in NicknameDialog; if it passes, shows the loading dialog and sends
 * the encoded name through GameManager.
 */
package com.jallatro.ui;

import android.view.View;
import android.widget.Toast;

import com.client.GameManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.tools.TextEncoder;

final class NicknameClickListener implements View.OnClickListener {

	public final void onClick(View v) {
		if (NicknameDialog.nicknameInput.getText().toString().equals("")) {
			Toast.makeText(MainActivity.appContext, "昵称不能为空", Toast.LENGTH_SHORT).show();;
		}else if(NicknameDialog.nicknameInput.getText().toString().length()>5){
			Toast.makeText(MainActivity.appContext, "昵称太长！", Toast.LENGTH_SHORT).show();;
		}else {
			GameActivity.loadingDialog.show(MainActivity.appContext, "上传中 ");
			GameManager.getInstance().sendNicknameChange(TextEncoder.encode(NicknameDialog.nicknameInput.getText().toString()));
			// The flag is cleared as soon as the request is sent, not when a reply arrives.
			GameActivity.nicknameRequired=false;
		}
	}
}
