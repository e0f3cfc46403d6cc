/*
 * Pre-race dialog offering three one-off boosts and a start button. Each item image has its own
 * listener, which either sends payment to PayManager or calls purchaseItem. The start button
 * dismisses the dialog and reports a result to RaceScreen2. purchaseItem charges gold, or diamonds
 * plus gold, by GameActivity.getPurchaseMode, then sets a static RaceScreen2 flag so the boost is
 * not charged again while that flag stays true.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.client.GameManager;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen2;
import com.jallatro.moto3d2.track.R;

public final class PvpBuyDialog extends Dialog {
	Context context;
	Button startButton;
	ImageView item1Image, item2Image, item3Image, haveImage1, haveImage2, haveImage3, haveImage4, haveImage5, haveImage6;
	/**
	 * Set to this in onCreate. DismissListener dismisses the dialog through it.
	 */
	PvpBuyDialog self;
	/**
	 * The listeners are built with the dialog and each keeps a reference back to it.
	 */
	View.OnClickListener startListener = new DismissListener(this);
	View.OnClickListener item1Listener = new Purchase1Listener(this);
	View.OnClickListener item2Listener = new Purchase2Listener(this);
	View.OnClickListener item3Listener = new Purchase3Listener(this);

	public PvpBuyDialog(Context context, int themeResId) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
	}

	/**
	 * The findViewById results are discarded. Each item is applied once per flag. Mode 0 only
	 * deducts gold; mode 1 first trades 10 diamonds for gold.
	 */
	protected final void purchaseItem(int num) {
		findViewById(R.id.pvps_item1);
		findViewById(R.id.pvps_item2);
		findViewById(R.id.pvps_item3);
		switch (num) {
		case 1:
			// skipIntro is the bought flag for item 1. For example, in mode 0 the first tap
			// subtracts 6500 gold and sets the flag, and later taps skip the whole block.
			if (!RaceScreen2.skipIntro) {
				if (GameActivity.getPurchaseMode(6500) == 0) {
					GameManager.getInstance().addGold(-6500);
				} else if (GameActivity.getPurchaseMode(6500) == 1) {
					GameManager.getInstance().spendDiamond(10);
					GameManager.getInstance().addGold(-6500);

				}
				RaceScreen2.skipIntro = true;
				Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// Item 2 follows the same pattern, with 10000 gold and the replayRequested flag.
			if (!RaceScreen2.replayRequested) {
				if (GameActivity.getPurchaseMode(10000) == 0) {
					GameManager.getInstance().addGold(-10000);
				} else if (GameActivity.getPurchaseMode(5000) == 1) {
					GameManager.getInstance().spendDiamond(10);
					GameManager.getInstance().addGold(-10000);
				}
				RaceScreen2.replayRequested = true;
				Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// Item 3 uses 10000 gold and the warmedUp flag, and also logs the purchase.
			if (!RaceScreen2.warmedUp) {
				if (GameActivity.getPurchaseMode(10000) == 0) {
					GameManager.getInstance().addGold(-10000);
				} else if (GameActivity.getPurchaseMode(5000) == 1) {
					GameManager.getInstance().spendDiamond(10);
					GameManager.getInstance().addGold(-10000);
				}
				RaceScreen2.warmedUp = true;
				System.out.println("道具购买成功！Item" + num);
				Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, because every findViewById below depends on it.
		this.setContentView(R.layout.pvp_start_buy);
		self = this;
		haveImage1 = (ImageView) this.findViewById(R.id.zhuli_have_1);
		haveImage2 = (ImageView) this.findViewById(R.id.zhuli_have_2);
		haveImage3 = (ImageView) this.findViewById(R.id.zhuli_have_3);
		haveImage4 = (ImageView) this.findViewById(R.id.zhuli_have2_1);
		haveImage5 = (ImageView) this.findViewById(R.id.zhuli_have2_2);
		haveImage6 = (ImageView) this.findViewById(R.id.zhuli_have2_3);
		item1Image = (ImageView) this.findViewById(R.id.pvps_item1);
		item2Image = (ImageView) this.findViewById(R.id.pvps_item2);
		item3Image = (ImageView) this.findViewById(R.id.pvps_item3);
		startButton = (Button) this.findViewById(R.id.startgame);
		startButton.setOnClickListener(startListener);
		item1Image.setOnClickListener(item1Listener);
		item2Image.setOnClickListener(item2Listener);
		item3Image.setOnClickListener(item3Listener);
	}

}
