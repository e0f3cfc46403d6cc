package com.jallatro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.moto3d2.track.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** The dialogs that build now open through their own code, find their views and decode their art. */
	@Test
	public void dialogsOpenWithTheirViewsAndArt() {
		ConfirmDialog confirm = new ConfirmDialog(activity, 0, "1", "", "", null, "2", null);
		confirm.show();
		assertTrue(confirm.findViewById(R.id.ad_ok).getBackground() instanceof BitmapDrawable);
		PayConfirmDialog pay = new PayConfirmDialog(activity, 0, "a#b#c", null, null);
		pay.show();
		assertEquals("c", ((TextView) pay.findViewById(R.id.pay_mm_txt2)).getText().toString());
		UpgradeDialog upgrade = new UpgradeDialog(activity, 0, null, null, true, "t", "c");
		upgrade.show();
		assertTrue(upgrade.okButton.getBackground() instanceof BitmapDrawable);
		upgrade.dismiss();
		LoadingDialog.show(activity, "wait");
		LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
		assertEquals("wait", ((TextView) loading.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		loading.onWindowFocusChanged(true);
		assertTrue(((AnimationDrawable) loading.findViewById(R.id.loadingImageView).getBackground()).isRunning());
		LoadingDialog.dismissLoading();
	}

	/** The layouts whose dialogs still wait for GameActivity hold each view id with the type the casts need. */
	@Test
	public void layoutsHoldTheViewsTheDialogsCast() {
		Object[][] table = {
			{R.layout.log, R.id.startlogo, ImageView.class},
			{R.layout.loading, R.id.loading_bg, LinearLayout.class, R.id.loading_iv_back, LinearLayout.class,
				R.id.loading_icon, ImageView.class, R.id.loading_iv_zhizhen, ImageView.class, R.id.loading_tips, TextView.class},
			{R.layout.pvp_start_buy, R.id.pvps_item1, ImageView.class, R.id.pvps_item2, ImageView.class, R.id.pvps_item3, ImageView.class,
				R.id.zhuli_have_1, ImageView.class, R.id.zhuli_have_2, ImageView.class, R.id.zhuli_have_3, ImageView.class,
				R.id.zhuli_have2_1, ImageView.class, R.id.zhuli_have2_2, ImageView.class, R.id.zhuli_have2_3, ImageView.class,
				R.id.startgame, Button.class},
			{R.layout.activities, R.id.car_huodong_kuang1, LinearLayout.class, R.id.car_huodong_kuang2, LinearLayout.class,
				R.id.login_back, ImageView.class, R.id.login_back1, ImageView.class, R.id.online_record_bg, LinearLayout.class,
				R.id.web, WebView.class},
			{R.layout.duihuan, R.id.duihuan_lltopbg, LinearLayout.class, R.id.duihuan_llcontentbg, LinearLayout.class,
				R.id.duihuan_llbottombg, LinearLayout.class, R.id.titile_duihuan, ImageView.class, R.id.i_alert_main_name, EditText.class,
				R.id.i_alert_main_buy, Button.class, R.id.i_alert_main_quxiao, Button.class},
			{R.layout.name, R.id.duihuan_lltopbg, LinearLayout.class, R.id.duihuan_llcontentbg, LinearLayout.class,
				R.id.duihuan_llbottombg, LinearLayout.class, R.id.i_alert_main_name, EditText.class,
				R.id.i_alert_main_buy, Button.class, R.id.i_alert_main_quxiao, Button.class},
			{R.layout.l_activity_dialog_inertphone, R.id.activity_add1, ImageView.class, R.id.activity_close, ImageButton.class,
				R.id.activity_input, EditText.class, R.id.activity_prize1, LinearLayout.class, R.id.activity_prizeid, TextView.class,
				R.id.activity_time, TextView.class, R.id.bg_1, LinearLayout.class, R.id.scroll, LinearLayout.class}};
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (Object[] row : table) {
			View root = inflater.inflate((Integer) row[0], null);
			for (int i = 1; i < row.length; i += 2)
				assertTrue(activity.getResources().getResourceEntryName((Integer) row[i]),
						((Class<?>) row[i + 1]).isInstance(root.findViewById((Integer) row[i])));
		}
	}
}
