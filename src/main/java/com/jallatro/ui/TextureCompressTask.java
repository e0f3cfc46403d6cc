/*
 * Calls jPCT's TextureManager.compress and swallows any exception. LoadingProgressDialog runs it
 * on a new thread.
 */
package com.jallatro.ui;

import com.threed.jpct.TextureManager;

final class TextureCompressTask implements Runnable {
	public final void run() {
		try {
			TextureManager.getInstance().compress();
		} catch (Exception e) {
		}
	}
}
