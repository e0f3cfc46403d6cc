/*
 * Routes game payment requests and analytics calls through static state that every method shares.
 * initPay must run first: it stores the Activity, creates the Handler and the Payment, then calls
 * statistics to configure UMGameAgent and StatService. The show methods and setEvent only post
 * work to that Handler, so it runs later, and payment results reach the caller only through the
 * PayCallback.
 */
package com.jallatro.singlegamepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.baidu.mobstat.StatService;
import com.chinaMobile.MobileAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

public class PaySdk {

	static Payment payment;
	static Handler mHandler;
	static Activity mContext = null;
	/**
	 * Post-incremented inside each posted Runnable, so request numbers start at 0 and follow the
	 * order in which the Handler runs them.
	 */
	static int payNumber = 0;
	public static String apikey="YOUR_BAIDU_STAT_APP_KEY";
	public static String vsersion ="1.1.9";
	public PaySdk() {
	}

	public static void initPay(Activity activity, int payType) {
		mContext = activity;
		// The no-argument Handler binds to the Looper of the thread calling initPay, and every
		// posted payment and event later runs there.
		mHandler = new Handler();
		payment = Payment.getInstance(mContext, payType);
		statistics();
	}

	public static  void showPaySDK(final String xo, final int rmb,
			String productType, final PayCallback payCallback) {
		
				System.out.println("pay.showpaysdk"+vsersion);
				final String str = xo;
				final int i = rmb;
				final String str2 = productType;
				// Before initPay, payment is null and the request is dropped without calling
				// payCallback.
				if (payment != null)
					mHandler.post(new Runnable() {
						public void run() {
							payment.pay(payNumber++, i, str2, str,
									payCallback);
						}
					});
	}
	
	
	public static void showPaySDK4Alipay(final String xo, final int rmb,
			String productType, final PayCallback payCallback) {
		
		System.out.println("pay.showPaySDK4Alipay"+vsersion);
		final String str = xo;
		final int i = rmb;
		final String str2 = productType;
		if (payment != null)
			mHandler.post(new Runnable() {
				public void run() {
					payment.payByAlipay(payNumber++, i, str2, str,
							payCallback);
				}
			});
	}
	
	public static void statistics() {

		UMGameAgent.init(mContext);
		if (PubUtils.getBDID(mContext) != null) {
			apikey = PubUtils.getBDID(mContext);
		}
		StatService.setAppKey(apikey);
		StatService.setAppChannel(PubUtils.getAppID(mContext));
		StatService.setSessionTimeOut(30);

	}

	/**
	 * Returns 0 in every case and does nothing when initPay has not set mContext.
	 */
	public static int setEvent(final String event_id, final String label,
			final int acc) {
		// The try covers only the posting; an exception inside run happens later on the Handler
		// thread and is not caught here.
		try {
			if (mContext != null) {
				mHandler.post(new Runnable() {
					public void run() {
						StatService.onEvent(mContext, event_id, label, acc);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public static void  onPause(Context context){
		if (context != null) {
			StatService.onPause(context);
			MobileAgent.onPause(context);
	    }
	}
	
    public static void  onResume(Context context) {
		if (context != null) {
			StatService.onResume(context);
			MobileAgent.onResume(context);
		}
	}
    
    public static String getAppid( Context context ){
		if (PubUtils.getAppID(context) != null) {
			return PubUtils.getAppID(context);
		} else {
			return "1000";
		}
    }
}
