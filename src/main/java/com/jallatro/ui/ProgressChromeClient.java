package com.jallatro.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jallatro.race.GameActivity;

/**
 * Chrome client for EventWebDialog's WebView; its only job is hiding the shared loading dialog.
 */
final class ProgressChromeClient extends WebChromeClient {

	final EventWebDialog dialog;
	
	ProgressChromeClient(EventWebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// hide the loading indicator once the page has fully loaded
		if(newProgress==100){
			GameActivity.loadingDialog.hide();
		}
	}
}
