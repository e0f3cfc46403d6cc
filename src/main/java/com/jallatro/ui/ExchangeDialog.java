/*
 * Full-screen dialog where the player types an exchange code. onCreate inflates the layout and
 * gives each panel, the input field and the confirm button a scaled background bitmap. It then
 * wires confirm to the shared ExchangeClickListener and cancel to the caller's listener. The input
 * field and the entered code are static so ExchangeClickListener and ExchangeRunnable can reach
 * them without a dialog reference. dismiss recycles the background bitmaps after the window
 * closes.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatro.moto3d2.track.R;

public final class ExchangeDialog extends Dialog {
	
	/**
	 * Because this is static, each new dialog's onCreate replaces it, so it always points at the
	 * field of the most recently created dialog.
	 */
	static EditText codeInput;
	LinearLayout contentLayout;
	LinearLayout topLayout;
	ImageView titleImage;
	LinearLayout bottomLayout;
	Button confirmButton;
	Button cancelButton;
	Context context;
	/**
	 * ExchangeClickListener writes this just before posting the delayed send that reads it.
	 */
	static String code;
	View.OnClickListener okListener;
	View.OnClickListener cancelListener;
	/**
	 * One listener instance is shared by every ExchangeDialog.
	 */
	public static View.OnClickListener exchangeListener = new ExchangeClickListener();

	public ExchangeDialog(Context context, int themeResId, View.OnClickListener ok, View.OnClickListener cancel) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		this.okListener = ok;
		this.cancelListener = cancel;
	}
	
	public final void dismiss(){
		super.dismiss();
		// Each recycle call casts a background to BitmapDrawable. The catch keeps a failure inside
		// dismiss, but any views after the failing one are then left unrecycled.
		try {
			BitmapHelper.recycle(topLayout);
			BitmapHelper.recycle(contentLayout);
			BitmapHelper.recycle(bottomLayout);
			BitmapHelper.recycle(codeInput);
			BitmapHelper.recycle(confirmButton);
		} catch (Exception e) {}
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.duihuan);
		this.topLayout = ((LinearLayout) this.findViewById(R.id.duihuan_lltopbg));
		this.contentLayout = ((LinearLayout) this
				.findViewById(R.id.duihuan_llcontentbg));
		this.bottomLayout = ((LinearLayout) this
				.findViewById(R.id.duihuan_llbottombg));
		this.titleImage = ((ImageView) this.findViewById(R.id.titile_duihuan));
		this.titleImage.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_duihuan_ziti_1));
		this.topLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_kuang1));
		this.contentLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_tongyongtanchuang_kuang1));
		this.bottomLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_kuang2));
		ExchangeDialog.codeInput = (EditText) this.findViewById(R.id.i_alert_main_name);
		ExchangeDialog.codeInput.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_genghuannicheng_tiao));
		this.confirmButton = ((Button) this.findViewById(R.id.i_alert_main_buy));
		this.confirmButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_button_queding));
		this.confirmButton.setOnClickListener(exchangeListener);
		this.cancelButton = ((Button) this.findViewById(R.id.i_alert_main_quxiao));
		this.cancelButton.setOnClickListener(cancelListener);
		
	}
}
