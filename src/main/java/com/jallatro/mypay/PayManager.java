/*
 * Picks a product tier, an index into the PayProducts price, reward and type arrays, from a
 * requested amount and the recharge limits that GameManager reports. It then opens a PaySdk
 * payment or parks the request on GameActivity's pending fields. Each entry point attaches its own
 * callback: payOrDefer uses SuccessPayCallback, payDirectSdk uses MultiPayCallback, payWithAlipay
 * uses PayResultCallback and payAlipay uses SdkPayCallback. Those callbacks post result tasks onto
 * mainHandler, and the tasks call back into rewardCoins, grantCoins and onPayFinished to credit
 * the player.
 */
package com.jallatro.mypay;

import android.os.Handler;

import com.client.GameManager;
import com.jallatro.util.IdProvider;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.race.GameActivity;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameConfig;

public final class PayManager {
	/**
	 * Singleton created on the first getInstance call and reused afterwards.
	 */
	public static PayManager instance;
	/**
	 * minPrice and maxPrice default to 6 and are replaced only by positive limits from
	 * GameManager; toPayIndex maps 6 to tier 5.
	 */
	public static int minPrice=6;
	public static int maxPrice=6;
	/**
	 * Set after the first choosePayIndex call, so that method reads the GameManager limits once
	 * and later changes to them are not seen there.
	 */
	public static boolean configLoaded=false;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs PayManager, so
	 * getInstance must first run on a thread with a Looper; every result task runs on that thread.
	 */
	Handler mainHandler = new Handler();
	
	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}
	
	/**
	 * Maps a price in the range 1 to 5 to tiers 0 to 4; any other value, including the default 6
	 * or 0, maps to tier 5.
	 */
	private static int toPayIndex(int rmb) {
        switch (rmb) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return 5;
        }
    }
	
	/**
	 * Returns the first tier from 1 to 5 whose price is at least rmb, comparing in order. It
	 * returns 0 when rmb is at most productPrices[0] and 5 when rmb is above every listed price;
	 * for example, rmb equal to productPrices[2] returns 2 if it exceeds productPrices[1].
	 */
	private static int toRangeIndex(int rmb) {
        if (rmb > PayProducts.productPrices[0]) {
            if (rmb <= PayProducts.productPrices[1]) {
                return 1;
            }
            if (rmb <= PayProducts.productPrices[2]) {
                return 2;
            }
            if (rmb <= PayProducts.productPrices[3]) {
                return 3;
            }
            if (rmb <= PayProducts.productPrices[4]) {
                return 4;
            }
            if (rmb <= PayProducts.productPrices[5]) {
                return 5;
            }
            return 5;
        }
        return 0;
    }
	
	/**
	 * After loading the limits once, it keeps the minimum tier when rmb fits its price, then tries
	 * the maximum tier, then tier 5. Past that it tries 16, 17 and 18 with strict less-than
	 * comparisons, and falls back to 6 for anything larger.
	 */
	public static int choosePayIndex(int rmb) {
        if (!configLoaded) {
            if (GameManager.getInstance().getRechargeMin() > 0) {
                minPrice = GameManager.getInstance().getRechargeMin();
            }
            if (GameManager.getInstance().getRechargeMax() > 0) {
                maxPrice = GameManager.getInstance().getRechargeMax();
            }
            configLoaded = true;
        }
        int minPayIndex = toPayIndex(minPrice);
        int maxPayIndex = toPayIndex(maxPrice);
        int payIndex = minPayIndex;
        if (rmb > PayProducts.productPrices[minPayIndex]) {
            if (rmb <= PayProducts.productPrices[maxPayIndex]) {
                payIndex = maxPayIndex;
            } else if (rmb <= PayProducts.productPrices[5]) {
                payIndex = 5;
            } else if (rmb < PayProducts.productPrices[16]) {
                payIndex = 16;
            } else if (rmb < PayProducts.productPrices[17]) {
                payIndex = 17;
            } else if (rmb < PayProducts.productPrices[18]) {
                payIndex = 18;
            } else {
                payIndex = 6;
            }
        }
        return payIndex;
    }

	/**
	 * Always adds the amount to GameManager's total recharge; GameConfig.totalCoins grows only for
	 * amounts of 1000 or more, so 600 changes the recharge total alone while 1000 changes both.
	 */
	public static void rewardCoins(int index) {

		if (index >= 1000) {
			GameConfig.totalCoins += index;
		}
		GameManager.getInstance().addTotalRecharge(index);
	}
	
	// Called after a pay result has been handled; nothing to do here.
	static void onPayFinished() {
	}
	
	// Delivers the product's diamonds at the listed price.
	final void deliverProduct(int payIndex) {
		GameManager.getInstance().addDiamond(PayProducts.productPrices[payIndex]);
	}

	/**
	 * VIP players get 1.2 times the diamonds, truncated: 600 gives 720, and 5 gives 6.
	 */
	public static void grantCoins(int index) {
		if (!GameManager.getInstance().getVip()) {
			GameManager.getInstance().addDiamond(index);
		} else {
			GameManager.getInstance().addDiamond((int) (1.2D * index));
		}
	}

	/**
	 * Posts a type "2" message naming the shop button for tiers 0 to 5 and 16 to 18; any other
	 * index posts nothing.
	 */
	private static void reportPayShown(int payIndex) {
		switch (payIndex) {
		case 0:
			UiIds.postMessage("2", UiIds.buttonShopd2, "", "0");
			break;
		case 1:
			UiIds.postMessage("2", UiIds.buttonShopd6, "", "0");
			break;
		case 2:
			UiIds.postMessage("2", UiIds.buttonShopd10, "", "0");
			break;
		case 16:
			UiIds.postMessage("2", UiIds.buttonShopd50, "", "0");
			break;

		case 4:
			UiIds.postMessage("2", UiIds.buttonShopd19, "", "0");
			break;
		case 5:
			UiIds.postMessage("2", UiIds.buttonShopd29, "", "0");
			break;
		case 17:
			UiIds.postMessage("2", UiIds.buttonShopd100, "", "0");
			break;
		case 3:
			UiIds.postMessage("2", UiIds.buttonShopd15, "", "0");
			break;

		case 18:
			UiIds.postMessage("2", UiIds.buttonShopd200, "", "0");
			break;
		}
	}

	public final void pay(int index, PaySuccessListener listener, int listenerCode) {
		payOrDefer("", index, listener, listenerCode);
	}

	public final void payByAmount(int amount, final PaySuccessListener listener,
			final int listenerCode) {
		// When flagJ is clear the amount goes through payFallback and the listener is never
		// called.
		if (!MainActivity.flagJ) {
			payFallback(amount);
			return;
		} else {

			// Amounts up to productPrices[16] use tier 16 and amounts up to productPrices[17] use
			// tier 17; everything larger uses 18, whatever its size.
			int index = -1;
			if (amount <= PayProducts.productPrices[16]) {
				index = 16;
			} else {
				if (amount <= PayProducts.productPrices[17]) {
					index = 17;
				} else {
					index = 18;
				}

			}
			reportPayShown(index);
			payWithAlipay(null, index, listener, listenerCode);

		}
	}

	/**
	 * Charges productRewards[payIndex] under the name productTypes[payIndex]; the result reaches
	 * PayResultCallback, which notifies the listener on success.
	 */
	private void payWithAlipay(String ussdContent, int payIndex, PaySuccessListener listener,
			int listenerCode) {
		int mrmb = PayProducts.productRewards[payIndex];
		String gameName = PayProducts.productTypes[payIndex];
		PaySdk.showPaySDK4Alipay(PaySdk.getAppid(MainActivity.appContext), mrmb, gameName,
				new PayResultCallback(this, payIndex, listener, listenerCode));
	}

	public final void payAlipay(String ussdContent, final int payIndex) {
		int mrmb = PayProducts.productRewards[payIndex];
		String gameName = PayProducts.productTypes[payIndex];
		PaySdk.showPaySDK4Alipay(PaySdk.getAppid(MainActivity.appContext), mrmb, gameName,
				new SdkPayCallback(this, payIndex));
	}

	public final void payOrDefer(String ussdContent, final int payIndex, final PaySuccessListener listener,
			final int listenerCode) {
			String gameName = PayProducts.productTypes[payIndex];
			// With feature 400 disabled the method returns without paying or calling the listener.
			if (GameConfig.isEnabled(400)) {
				// When flagH is set and no request is pending, the request is stored on
				// GameActivity with type 2 for later handling. On this path the listener must be a
				// PayCallback2 or null, otherwise the cast throws ClassCastException. If a request
				// is already pending, the payment opens at once instead.
				if ((MainActivity.flagH) && (!GameActivity.pendingPay)) {
					GameActivity.pendingType = 2;
					GameActivity.pendingOrder = ussdContent;
					GameActivity.pendingIndex = payIndex;
					GameActivity.pendingName = gameName;
					GameActivity.pendingCallback = ((PayCallback2) listener);
					GameActivity.pendingCode = listenerCode;
					GameActivity.pendingPay = true;
				} else {
					int mrmb = PayProducts.productRewards[payIndex];
					PaySdk.showPaySDK(PaySdk.getAppid(MainActivity.appContext), mrmb, gameName,
							new SuccessPayCallback(this, payIndex, listener, listenerCode));
				}
			}
	}

	/**
	 * Follows the same gating as payOrDefer but stores pending type 1 with no listener, and pays
	 * through MultiPayCallback.
	 */
	public final void payDirectSdk(String ussdContent, final int payIndex) {
			String gameName = PayProducts.productTypes[payIndex];
			if (GameConfig.isEnabled(400)) {
				if ((MainActivity.flagH) && (!GameActivity.pendingPay)) {
					GameActivity.pendingType = 1;
					GameActivity.pendingOrder = ussdContent;
					GameActivity.pendingIndex = payIndex;
					GameActivity.pendingName = gameName;
					GameActivity.pendingPay = true;
				} else {
					int mrmb = PayProducts.productRewards[payIndex];
					System.out.println("srmb" + mrmb + "productType" + gameName);
					PaySdk.showPaySDK(PaySdk.getAppid(MainActivity.appContext), mrmb, gameName,
							new MultiPayCallback(this, payIndex));
				}
			}
	}
	
	public final void payBestMatch(int amount, final PaySuccessListener listener,
			final int listenerCode) {
	int payIndex = -1;

		UiIds.postMessage("4", UiIds.stringUiBuyDimmod, "", "0");
				System.out.println("Diammod" + amount);
				
				// When both limits are 0, the tier comes from toRangeIndex and payDirectSdk starts
				// the payment, so the listener is not used on this path.
				if (GameManager.getInstance().getRechargeMin() == 0
						&& GameManager.getInstance().getRechargeMax() == 0) {
					payDirectSdk("", toRangeIndex(amount));
					return;
				}
				// A limit that is not positive falls back to 6, which toPayIndex turns into tier
				// 5.
				int flookupMin;
				if (GameManager.getInstance().getRechargeMin() > 0) {
					flookupMin = GameManager.getInstance().getRechargeMin();
				} else {
					flookupMin = 6;
				}

				int flookupMax;
				if (GameManager.getInstance().getRechargeMax() > 0) {

					flookupMax = GameManager.getInstance().getRechargeMax();
				} else {
					flookupMax = 6;
				}
				System.out.println("MIN" + flookupMin);
				System.out.println("MAX" + flookupMax);
				int flookupMinPayindex = toPayIndex(flookupMin);
				int flookupMaxPayindex = toPayIndex(flookupMax);

				System.out.println("MIN_PAYINDEX" + flookupMinPayindex);
				System.out.println("MAX_PAYINDEX" + flookupMaxPayindex);

				// Channel type 3 caps the choice at tier 4: both inner branches pick 4 when the
				// amount exceeds the maximum tier's price. For example, min 2 and max 5 give tiers
				// 1 and 4, and an amount above productPrices[4] still pays tier 4.
				if (IdProvider.getChannelType(MainActivity.appContext) == 3) {
					if (amount <= PayProducts.productPrices[flookupMinPayindex]) {
						payIndex = flookupMinPayindex;
						reportPayShown(payIndex);
						payOrDefer("", payIndex, listener, listenerCode);
					} else {
						if (amount <= PayProducts.productPrices[flookupMaxPayindex]) {
							payIndex = flookupMaxPayindex;
							reportPayShown(payIndex);
							payOrDefer("", payIndex, listener, listenerCode);
						} else {
							if (amount <= PayProducts.productPrices[4]) {
								payIndex = 4;
								reportPayShown(payIndex);
								payOrDefer("", payIndex, listener, listenerCode);

							} else {
								payIndex = 4;
								reportPayShown(payIndex);
								payOrDefer("", payIndex, listener, listenerCode);
							}

						}

					}

				} else {

					// Other channels cap the choice at tier 5 once the amount exceeds the maximum
					// tier's price.
					if (amount <= PayProducts.productPrices[flookupMinPayindex]) {
						payIndex = flookupMinPayindex;
						reportPayShown(payIndex);
						payOrDefer("", payIndex, listener, listenerCode);


					} else {
						if (amount <= PayProducts.productPrices[flookupMaxPayindex]) {
							payIndex = flookupMaxPayindex;
							reportPayShown(payIndex);
							payOrDefer("", payIndex, listener, listenerCode);

						} else {
							payIndex = 5;
							reportPayShown(payIndex);
							payOrDefer("", payIndex, listener, listenerCode);
						}

					}
				}
			
	}
	/**
	 * Uses the same tier selection as payBestMatch, but every branch pays through payDirectSdk, so
	 * results go to MultiPayCallback and no listener is called.
	 */
	public final void payFallback(int amount) {
		int payIndex = -1;

		UiIds.postMessage("4", UiIds.stringUiBuyDimmod, "", "0");
				System.out.println("Diammod" + amount);
				
				if (GameManager.getInstance().getRechargeMin() == 0
						&& GameManager.getInstance().getRechargeMax() == 0) {
					payDirectSdk("", toRangeIndex(amount));
					return;
				}
				int flookupMin;
				if (GameManager.getInstance().getRechargeMin() > 0) {
					flookupMin = GameManager.getInstance().getRechargeMin();
				} else {
					flookupMin = 6;
				}

				int flookupMax;
				if (GameManager.getInstance().getRechargeMax() > 0) {

					flookupMax = GameManager.getInstance().getRechargeMax();
				} else {
					flookupMax = 6;
				}

				int flookupMinPayindex = toPayIndex(flookupMin);
				int flookupMaxPayindex = toPayIndex(flookupMax);
				System.out.println("MIN_PAYINDEX = " + flookupMinPayindex);
				System.out.println("MAX_PAYINDEX = " + flookupMaxPayindex);

				if (IdProvider.getChannelType(MainActivity.appContext) == 3) {

					if (amount <= PayProducts.productPrices[flookupMinPayindex]) {
						payIndex = flookupMinPayindex;
						reportPayShown(payIndex);
						payDirectSdk("", payIndex);
						

					} else {
						if (amount <= PayProducts.productPrices[flookupMaxPayindex]) {
							payIndex = flookupMaxPayindex;

							reportPayShown(payIndex);
							payDirectSdk("", payIndex);
						} else {
							if (amount <= PayProducts.productPrices[4]) {
								payIndex = 4;

								reportPayShown(payIndex);

								payDirectSdk("", payIndex);
							} else {
								payIndex = 4;

								reportPayShown(payIndex);

								payDirectSdk("", payIndex);
							}

						}

					}
				} else {
					if (amount <= PayProducts.productPrices[flookupMinPayindex]) {
						payIndex = flookupMinPayindex;

						reportPayShown(payIndex);

						payDirectSdk("", payIndex);
					} else {
						if (amount <= PayProducts.productPrices[flookupMaxPayindex]) {
							payIndex = flookupMaxPayindex;
							reportPayShown(payIndex);
							payDirectSdk("", payIndex);

						} else {
							payIndex = 5;
							reportPayShown(payIndex);

							payDirectSdk("", payIndex);
						}
					}
				}
	

	}
}
