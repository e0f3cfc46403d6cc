/*
 * Advances the loading bar one step per run: loadProgress rises by one, capped at 99, and the
 * pointer width becomes loadProgress*390/100 design pixels times scaleX. It reposts itself every
 * 70 ms until LoadingProgressDialog.dismiss removes it.
 */
package com.jallatro.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.moto3d2.track.R;
import com.jallatro.tools.GameConfig;

final class ProgressRunnable implements Runnable {
	final LoadingProgressDialog owner;
	ProgressRunnable(LoadingProgressDialog dialog) { this.owner = dialog; }

	public final void run() {
		GameConfig.loadProgress = GameConfig.loadProgress + 1;
		if (GameConfig.loadProgress >= 99)
			GameConfig.loadProgress = 99;
		this.owner.pointerImage = (ImageView) this.owner.findViewById(R.id.loading_iv_zhizhen);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.owner.pointerImage.getLayoutParams();
		// The integer math runs first. For example, at 50 the width is 50*390/100 = 195, then
		// multiplied by scaleX. At the 99 cap the bar is 386 design pixels.
		lp.width = (int) ((GameConfig.loadProgress * 390) / 100 * GameConfig.scaleX);
		lp.height = (int) (21.0f * GameConfig.scaleY);
		lp.leftMargin = (int) (9.0f * GameConfig.scaleX);
		lp.topMargin = (int) (1.0f * GameConfig.scaleY);
		this.owner.pointerImage.setLayoutParams(lp);
		this.owner.handler.postDelayed(this.owner.progressTask, 70L);
		if (GameConfig.loadProgress >= 100) {
			GameConfig.loadProgress = 100;
		}
	}
}
