/*
 * Full-screen dialog that collects a phone number and shows a remaining-days countdown and rule
 * text. onCreate binds the views, sets the text and scaled background bitmaps, and makes this
 * dialog the click handler for the close button, the add button and the rule text. On add, a
 * number of 11 characters that starts with a listed three-digit prefix is stored in the static
 * userPhone and sent through GameManager.sendDeviceBind. dismiss recycles the background bitmaps.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.client.GameManager;
import com.jallatro.race.GameActivity;
import com.jallatro.moto3d2.track.R;

//输入手机号界面
public final class PhoneDialog extends Dialog implements android.view.View.OnClickListener {
	
	ImageButton closeButton;
	ImageView addButton;
	TextView ruleText;
	TextView countdownText;
	LinearLayout bgLayout,scrollLayout,prizeLayout;
	EditText phoneInput;
	Context context;
	String days;
	String rule;
	/**
	 * Because this is static, the last accepted number stays readable after the dialog is gone.
	 */
	public static String userPhone;
	boolean handled;
	/**
	 * Only the first three characters are matched against this list. Order does not matter,
	 * because the scan stops at the first match.
	 */
	String[] phonePrefixes = {"134","135","136","137","138","139","150","151","152","157",
			"158","159","182","183","187","188","147","130","131","132","155","156",
			"185","186","145","133","153","180","189","178","176","177"};

	public PhoneDialog(Context context, int themeResId, String days, String rule) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		// A null days throws NullPointerException here.
		this.days = days.toString();
		this.rule = rule;
	}
	
	//判断手机号前三位是否有效
	private boolean isValidPrefix(String prefix){
		boolean result = false;
		for(int i = 0; i < phonePrefixes.length; i ++){
			// substring(0, 3) throws for inputs shorter than three characters. onClick tests for
			// length 11 first and the || short-circuits, so only 11-character input reaches this
			// call.
			if(prefix.substring(0, 3).equals(phonePrefixes[i])){
				result = true;
				break;
			}
		}
		return result;
	}
	
	public final void dismiss(){
		super.dismiss();
		try {
			BitmapHelper.recycle(bgLayout);
			BitmapHelper.recycle(scrollLayout);
			BitmapHelper.recycle(prizeLayout);
			BitmapHelper.recycle(phoneInput);
		} catch (Exception e) {}
	}

	/**
	 * Both buttons reset handled and clear GameActivity.dialogShowing before the dialog closes, so
	 * the game can open another dialog.
	 */
	public final void onClick(View v) {
		switch (v.getId()) {
		// 点击关闭按钮
		case R.id.activity_close: {
			handled = false;
			GameActivity.dialogShowing = false;
			this.dismiss();
			break;
		}
		// 点击添加按钮
		case R.id.activity_add1: {
			handled = false;
			try {
				//获取手机号
				userPhone = "" + phoneInput.getText();
				System.out.println("userPhone:" + userPhone);
				if(userPhone.length() != 11 || userPhone == null || !isValidPrefix(userPhone)){
					Toast.makeText(context, "手机号不正确！", Toast.LENGTH_SHORT).show();
				}else{
					// dialogShowing is cleared only on success. An invalid number leaves the
					// dialog open and shows a toast.
					GameActivity.dialogShowing = false;
					GameManager.getInstance().sendDeviceBind(userPhone);
					this.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		}
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.l_activity_dialog_inertphone);
		//获取各控件并设置参数
		closeButton = (ImageButton) findViewById(R.id.activity_close);
		addButton = (ImageView) findViewById(R.id.activity_add1);
		ruleText = (TextView) findViewById(R.id.activity_prizeid);
		countdownText = (TextView) findViewById(R.id.activity_time);
		countdownText.setText("开奖倒计时：剩余 " + this.days + " 天");
		// Each "br" becomes a newline, so "line1brline2" shows as two lines.
		String ruleSt = rule.replace("br", "\n");
		ruleText.setText(ruleSt);
		closeButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Taps on the rule text reach onClick but match no case, so they do nothing.
		ruleText.setOnClickListener(this);
		phoneInput = (EditText) this.findViewById(R.id.activity_input);
		phoneInput.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.activity_input));
		bgLayout = ((LinearLayout) this.findViewById(R.id.bg_1));
		this.scrollLayout = ((LinearLayout) this.findViewById(R.id.scroll));
		this.prizeLayout = ((LinearLayout) this.findViewById(R.id.activity_prize1));
		this.bgLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.activity_bg));
		this.scrollLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.activity_jiang));
		this.prizeLayout.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.activity_prize1));
		addButton.setBackgroundDrawable(BitmapHelper.loadScaledDrawable(context, R.drawable.activity_add1));
	}
}
