/*
 * Keeps every link clicked in the event page inside the same WebView by loading it there and
 * returning true.
 */
package com.jallatro.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {

	final EventWebDialog dialog;
	
	LinkWebViewClient(EventWebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
