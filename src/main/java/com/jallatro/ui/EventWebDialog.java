/*
 * Shows a dialog around a WebView that loads the event page, tagged with this device's mac, the
 * PaySdk app id and the vid as query parameters. onCreate builds the frame and button backgrounds
 * and wires the caller's ok and cancel listeners. It then sets up the WebView with
 * LinkWebViewClient, so links open in place, and ProgressChromeClient, which hides the shared
 * loading dialog once the page reaches full progress.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.moto3d2.track.R;
import com.jallatro.race.GameActivity;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.util.IdProvider;
import com.jallatro.tools.GameConfig;

public final class EventWebDialog extends Dialog {
	Context context;
	View.OnClickListener cancelListener;
	View.OnClickListener clickListener;
	ImageView okButton;
	ImageView cancelButton;
	/**
	 * Built once per instance; the host comes from the game.server.host system property when it is
	 * set, else from the fixed default, and the port is always 1286.
	 */
	String activityUrl = "http://" + System.getProperty("game.server.host", "203.0.113.10") + ":1286/GameServer/motoHuodong/index.jsp";
	LinearLayout recordBg;
	LinearLayout topFrame;
	LinearLayout bottomFrame;

	public EventWebDialog(Context context, int alertType,
			android.view.View.OnClickListener cancelListener, android.view.View.OnClickListener clickListener) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.cancelListener = cancelListener;
		this.clickListener = clickListener;
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activities);
		topFrame=(LinearLayout) findViewById(R.id.car_huodong_kuang1);
		bottomFrame=(LinearLayout) findViewById(R.id.car_huodong_kuang2);
		topFrame.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_kuang1));
		bottomFrame.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_kuang2));
		
		recordBg = (LinearLayout) this.findViewById(R.id.online_record_bg);
		okButton = (ImageView) this.findViewById(R.id.login_back);
		okButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_button_queding));
		WebView web = (WebView)this.findViewById(R.id.web);
		WebSettings webSettings = web.getSettings(); 
		 webSettings.setJavaScriptEnabled(true); 
		 webSettings.setPluginsEnabled(true); 	
		okButton.setOnClickListener(clickListener);
		cancelButton = (ImageView) this.findViewById(R.id.login_back1);
		cancelButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_tongyongtanchuang_button_quxiao));
		cancelButton.setOnClickListener(cancelListener);
		webSettings.setBuiltInZoomControls(true);
		web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		web.setWebChromeClient(new ProgressChromeClient(this));
		web.setWebViewClient(new LinkWebViewClient(this));
		// Clearing the cache, disk files included, makes each opening fetch the page fresh instead
		// of showing a stale copy.
		web.clearCache(true);
		web.loadUrl(activityUrl + "?mac="+GameConfig.mac + "&cid=" + PaySdk.getAppid(context) + "&vid=" +IdProvider.getVid(context));
		// loadUrl returns before the page arrives, so this hide runs early, and
		// ProgressChromeClient hides the dialog again at 100.
		GameActivity.loadingDialog.hide();
	}
}
