/*
 * Lets the player enter a nickname. onCreate inflates the layout, loads scaled backgrounds, and
 * wires the confirm button to the shared static nicknameListener and the cancel button to the
 * caller's listener. The input field is static so that listener can read the text of the dialog
 * created most recently. dismiss hides the dialog and then frees the loaded backgrounds.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallatro.moto3d2.track.R;

public final class NicknameDialog extends Dialog{
	Context 					context;
	View.OnClickListener 		cancelListener;
	LinearLayout				topFrame;
	LinearLayout				contentFrame;
	LinearLayout				bottomFrame;
	/**
	 * Overwritten by each onCreate; after dismiss it still points at the last dialog's view.
	 */
	static	EditText			nicknameInput;
	Button						buyButton;
	Button						cancelButton;
	/**
	 * One listener instance shared by every dialog; it reads nicknameInput rather than the clicked
	 * view.
	 */
	public	static	View.OnClickListener 		nicknameListener=new NicknameClickListener();

	public NicknameDialog(Context context, int alertType, android.view.View.OnClickListener cancelListener, android.view.View.OnClickListener nicknameListener) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		this.cancelListener = cancelListener;
	}
	
	public void dismiss(){
		super.dismiss();
		// Recycling runs after super.dismiss so the views are off screen first; any exception is
		// swallowed so dismissing still completes.
		try{
	    	BitmapHelper.recycle(topFrame);
	    	BitmapHelper.recycle(contentFrame);
	    	BitmapHelper.recycle(bottomFrame);
	    	BitmapHelper.recycle(nicknameInput);
	    	BitmapHelper.recycle(buyButton);

		}catch (Exception e) {
			}
	}
	
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.name);
		topFrame = (LinearLayout) this.findViewById(R.id.duihuan_lltopbg);
		contentFrame = (LinearLayout) this.findViewById(R.id.duihuan_llcontentbg);
		bottomFrame = (LinearLayout) this.findViewById(R.id.duihuan_llbottombg);
		topFrame.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_kuang1));
		contentFrame.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_tongyongtanchuang_kuang1));
		bottomFrame.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_kuang2));
		
		nicknameInput = (EditText) this.findViewById(R.id.i_alert_main_name);
		nicknameInput.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_genghuannicheng_tiao));
		buyButton = (Button) this.findViewById(R.id.i_alert_main_buy);
		buyButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.car_huodong_button_queding));
		buyButton.setOnClickListener(nicknameListener);
		cancelButton = (Button) this.findViewById(R.id.i_alert_main_quxiao);
		cancelButton.setOnClickListener(cancelListener);
	}
}
