/*
 * Asks the player to confirm a payment with a three-line message, a close button and an ok button,
 * each running a listener the caller supplies. The public shown flag turns true once onCreate has
 * built the view and false on dismiss, so callers can tell whether the dialog is up.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.moto3d2.track.R;

public final class PayConfirmDialog extends Dialog {
	public	boolean				shown=false;
	Context 					context;
	View.OnClickListener 		closeListener;
	View.OnClickListener 		okListener;
	LinearLayout				frame;
	ImageView					closeButton;
	ImageView					okButton;
	private	String 			message="";
	TextView					line1Text;
	TextView					line2Text;
	TextView					line3Text;
	private	String [] lines;

	public PayConfirmDialog(Context context, int alertType, String message, android.view.View.OnClickListener closeListener, android.view.View.OnClickListener okListener) {
			super(context, R.style.l_alert_dialog_DialogAlert);
			this.context = context;
			this.message = message;
			this.closeListener = closeListener;
			this.okListener = okListener;
		}

	public void dismiss(){
		super.dismiss();
		shown=false;
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_mm_dialog);
		frame=(LinearLayout) this.findViewById(R.id.pay_mm_car_tanchuang_bg);
		frame.setBackgroundResource(R.drawable.pay_mm_car_tanchuang_bg);
		
		line1Text = (TextView)this.findViewById(R.id.pay_mm_txt0);
		line2Text = (TextView)this.findViewById(R.id.pay_mm_txt1);
		line3Text = (TextView)this.findViewById(R.id.pay_mm_txt2);
		
		// the message holds three lines separated by '#'
		lines = message.split("#");
		// Needs at least three parts: "Item#Price#Note" fills all three lines, while "a#b", or
		// "a##" (split drops trailing empty parts), leaves fewer parts and makes these reads
		// throw.
		line1Text.setText(lines[0]);
		line2Text.setText(lines[1]);
		line3Text.setText(lines[2]);
		
		closeButton = (ImageView) this.findViewById(R.id.pay_mm_close);
		closeButton.setOnClickListener(closeListener);
		shown=true;
        
		okButton = (ImageView) this.findViewById(R.id.pay_mm_ok);
		okButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.pay_mm_car_tanchuang_button_queding));
		okButton.setOnClickListener(okListener);
		
		// With cancel off, the back key and outside taps do nothing; only the two buttons'
		// listeners can close the dialog.
		this.setCancelable(false);
	}
}
