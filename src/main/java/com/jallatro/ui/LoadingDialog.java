/*
 * Keeps one shared loading dialog in a static field. show builds it on first use with a dimmed,
 * centred window and the given message, then shows it if it is not already showing. A message
 * passed while an instance exists is ignored. dismissLoading closes the dialog and clears the
 * field, so the next show builds a fresh one.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.moto3d2.track.R;

public final class LoadingDialog extends Dialog {

	private static LoadingDialog instance = null;
	private Context context = null;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	private LoadingDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
	}

	public static void show(Context context, String message) {
		if (instance == null) {
			LoadingDialog reference = instance;
			instance = new LoadingDialog(context, R.style.CustomProgressDialog);
			instance.setContentView(R.layout.customprogressdialog);
			instance.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
			// dimAmount runs from 0 (no dimming) to 1 (fully dark). It only takes effect once
			// FLAG_DIM_BEHIND is added below.
			lp.dimAmount = 0.8f;
			instance.getWindow().setAttributes(lp);
			instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			reference = instance;
			LoadingDialog current = instance;
			TextView message2TextView = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);
			if (message2TextView != null)
				message2TextView.setText(message);
			current = instance;
		}
		if (!instance.isShowing())
			instance.show();
	}

	public static void dismissLoading() {
		// An instance that exists but is not showing is kept, so a later show reuses it with its
		// old message.
		if (instance != null && instance.isShowing()) {
			instance.dismiss();
			instance = null;
		}
	}

	/** Callers hold any LoadingDialog (GameActivity.loadingDialog); hiding it hides the one shown. */
	public final void hide() {
		if (instance != null && instance != this)
			instance.hide();
		super.hide();
	}

	/**
	 * This reads the shared instance rather than this, so the spinner starts whichever
	 * LoadingDialog gets focus. The cast assumes the image background is an AnimationDrawable.
	 */
	public final void onWindowFocusChanged(boolean hasFocus) {
		if (instance != null) {
			ImageView imageView = (ImageView) instance.findViewById(R.id.loadingImageView);
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
			animationDrawable.start();
		}
		return;
	}

}
