/*
 * Shows a version-upgrade notice with a title, a scrollable body and an ok button, plus a close
 * button for optional upgrades. Title and content are read only in onCreate, so changing the
 * public fields afterwards does not change the shown text. shown mirrors whether the dialog is up,
 * and dismiss frees the background and ok-button bitmaps before closing.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.moto3d2.track.R;

public final class UpgradeDialog extends Dialog {
	public	boolean				shown=false;
	Context 					context;
	View.OnClickListener 		closeListener;
	View.OnClickListener 		okListener;
	public LinearLayout			bgFrame;
	public	boolean				closable = false;
	public ImageView				closeButton;
	public ImageView				okButton;
	public String				title;
	TextView					titleText;
	public String				content;
	public TextView				contentText;

	public UpgradeDialog(Context context, int alertType, View.OnClickListener closeListener,
			View.OnClickListener okListener, boolean closable, String title,
			String content) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.closeListener = closeListener;
		this.okListener = okListener;
		this.closable = closable;
		this.title = title;
		this.content = content;
	}
	
	public void dismiss(){
		// Bitmaps are freed before super.dismiss, while the views are still on screen; shown is
		// reset only afterwards.
		BitmapHelper.recycle(bgFrame);
		BitmapHelper.recycleImage(okButton);
		super.dismiss();
		shown=false;
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.version_upgrade_dialog);
		titleText = (TextView) this.findViewById(R.id.update_title);
		titleText.setText(title);
		contentText = (TextView) this.findViewById(R.id.update_content);
		contentText.setText(content);
		// Lets a long body scroll inside the fixed-size text view.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance()); 
		bgFrame=(LinearLayout) this.findViewById(R.id.version_upgrade_bg);
		bgFrame.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.version_upgrade_bg));
		closeButton = (ImageView) this.findViewById(R.id.version_upgrade_close);
		// the close button is only shown and active for optional upgrades
		if(closable){
			closeButton.setBackgroundResource(R.drawable.pay_mm_car_tanchuang_cha);
			closeButton.setOnClickListener(closeListener);
		}
		shown=true;
        
		okButton = (ImageView) this.findViewById(R.id.version_upgrade_ok);
		okButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.version_upgrade_ok));
		okButton.setOnClickListener(okListener);
		
		// Not cancelable, so with closable false the ok button is the only control wired here;
		// with closable true the close listener is wired too.
		this.setCancelable(false);
	}
}
