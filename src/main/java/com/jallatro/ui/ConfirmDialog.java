/*
 * Confirmation dialog with a promo image, a background panel and OK and Cancel buttons whose click
 * handlers come from the caller. The constructor only keeps the context and the two listeners.
 * Inflation, bitmap loading and listener wiring happen in onCreate, when the dialog is first
 * shown.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.moto3d2.track.R;

public final class ConfirmDialog extends Dialog{
	Context context;
	Button cancelButton;
	Button okButton;
	LinearLayout bgLayout;
	ImageView promoImage;
	View.OnClickListener cancelListener;
	View.OnClickListener okListener;
	
	public ConfirmDialog(Context context, int themeResId, String num, String des, String figure, View.OnClickListener cancel, String price, View.OnClickListener ok){
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		this.cancelListener = cancel;
		this.okListener = ok;
	}
	
	public final void dismiss(){
		super.dismiss();
	}
	
	protected final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls below, which return null
		// without it.
		this.setContentView(R.layout.l_alert_dialog_party);
		this.promoImage = (ImageView) this.findViewById(R.id.img_xiangou);
		this.promoImage.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_0_1yousheng_xiangou));
		this.cancelButton = (Button) this.findViewById(R.id.ad_cancel);
		this.cancelButton.setOnClickListener(cancelListener);
		this.okButton = (Button) this.findViewById(R.id.ad_ok);
		this.bgLayout = (LinearLayout) this.findViewById(R.id.yimao_bg);
		// The panel uses loadDrawable, which keeps full resolution, unlike the scaled promo and OK
		// images.
		this.bgLayout.setBackgroundDrawable(BitmapHelper.loadDrawable(context, R.drawable.car_libao_yimao));
		this.okButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_ercitanchuang_button_goumai1));
		this.okButton.setOnClickListener(okListener);
	}
}
