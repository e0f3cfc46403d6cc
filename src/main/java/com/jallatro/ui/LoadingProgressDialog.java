/*
 * Full-screen loading screen with a progress bar, an icon and a random tip. onCreate sizes the
 * views from an 800x480 design scaled by GameConfig.scaleX and scaleY, loads the bitmaps and posts
 * ProgressRunnable. That runnable widens the bar every 70 ms from the shared
 * GameConfig.loadProgress. dismiss stops the loop, recycles the bitmaps and starts a background
 * thread that compresses jPCT textures.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import com.client.GameManager;
import com.jallatro.moto3d2.track.R;
import com.jallatro.tools.GameConfig;

public final class LoadingProgressDialog extends Dialog {

	LinearLayout barLayout, backLayout;
	ImageView pointerImage, iconImage;
	TextView tipsText;
	/**
	 * Bound to the looper of the thread that constructs the dialog. ProgressRunnable reposts
	 * itself through it.
	 */
	final Handler handler = new Handler();
	Context context;
	/**
	 * A single runnable instance, so removeCallbacks in dismiss can cancel its pending repost.
	 */
	final Runnable progressTask = new ProgressRunnable(this);
	String message;

	public LoadingProgressDialog(Context context, int themeResId,
			String message) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		// Full screen is set before the content is created.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The message argument is ignored. The tip text is a random car tip from getTip.
		this.message = GameManager.getInstance().getTip();
	}

	public final void dismiss() {
		super.dismiss();
		// Removing the callback ends the bar loop. Without it, the runnable would keep reposting
		// and resizing a view of the closed dialog.
		handler.removeCallbacks(progressTask);
		try {
			BitmapHelper.recycleImage(pointerImage);
			BitmapHelper.recycle(backLayout);
			BitmapHelper.recycleImage(iconImage);
			// Compression runs on a new thread after the screen closes, keeping it off the UI
			// thread.
			Thread thread = new Thread(new TextureCompressTask());
			thread.start();
		} catch (Exception e) {
		}
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loading);
		barLayout = ((LinearLayout) findViewById(R.id.loading_bg));
		LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) barLayout.getLayoutParams();
		// For example, with scaleX 1.5 the panel is 1200 pixels wide. The int cast truncates
		// toward zero.
		lp0.width = (int) (800.0f * GameConfig.scaleX);
		lp0.height = (int) (480.0f * GameConfig.scaleY);
		barLayout.setLayoutParams(lp0);
		pointerImage = (ImageView) this.findViewById(R.id.loading_iv_zhizhen);
		pointerImage.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(
				context, R.drawable.car_loading_tiao2));
		backLayout = (LinearLayout) this.findViewById(R.id.loading_iv_back);
		backLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(
				context, R.drawable.car_loading_tiao1));
		iconImage = (ImageView) this.findViewById(R.id.loading_icon);
		iconImage.setBackgroundDrawable(BitmapHelper.loadDrawable(context,
				R.drawable.car_loading_tubiao));
		tipsText = ((TextView) this.findViewById(R.id.loading_tips));
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) backLayout
				.getLayoutParams();
		lp1.width = (int) (402.0f * GameConfig.scaleX);
		lp1.height = (int) (34.0f * GameConfig.scaleY);
		lp1.leftMargin = (int) (8.0f * GameConfig.scaleX);
		lp1.topMargin = (int) (-8.0f * GameConfig.scaleY);
		backLayout.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) pointerImage
				.getLayoutParams();
		// The pointer starts one design pixel wide, and ProgressRunnable widens it as progress
		// rises.
		lp2.width = (int) (1.0f * GameConfig.scaleX);
		lp2.height = (int) (21.0f * GameConfig.scaleY);
		lp2.leftMargin = (int) (8.0f * GameConfig.scaleX);
		lp2.topMargin = (int) (2.0f * GameConfig.scaleX);
		pointerImage.setLayoutParams(lp2);
		LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) iconImage
				.getLayoutParams();
		lp3.width = (int) (617.0f * GameConfig.scaleX);
		lp3.height = (int) (163.0f * GameConfig.scaleY);
		lp3.leftMargin = (int) (25.0f * GameConfig.scaleX);
		iconImage.setLayoutParams(lp3);
		tipsText.getLayoutParams();
		tipsText.setText(this.message);
		// Posted once here, after which the runnable keeps itself going.
		handler.post(progressTask);
	}
}
