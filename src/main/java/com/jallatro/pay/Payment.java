/*
 * Payment dispatcher kept as one shared instance. getInstance loads settings from assets, then
 * posts PaymentInitTask, which picks channels from the SIM's IMSI type and the close flags. pay
 * routes each request by UpdateGame settings to AlipayChannel, to WinXinSdkPay, or to the default
 * channel through doPay. Each path rejects requests arriving too soon after the last, using
 * lastPayTime, lastCodeType and lastRmb shared by all paths. It then records the request and hands
 * it with the callback to a channel; rejections are reported straight through
 * PayCallback.payResult.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;

import com.jallatro.pay.alipay.AlipayChannel;
import com.jallatro.pay.cmcc.CmccChannel;
import com.jallatro.pay.ct189.Ct189Channel;
import com.jallatro.pay.mm.MMChannel;
import com.jallatro.pay.unicom.UnionComWoChannel;
import com.jallatro.pay.util.GetChannel;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.pay.weixin.WeiXinPay;
import com.jallatro.pay.weixin.WinXinSdkPay;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ObjectInputStream;

public class Payment {
    private static final String TAG = "XOPayment";
    public static final String version = "1.2.2";
    /**
     * Deserialized from the xo.const.bin2 asset by loadConfig; it stays null if that load fails
     * before the assignment.
     */
    public static Const config;
    /**
     * Set through GetChannel in getInstance; it stays empty until then or if an earlier step
     * throws.
     */
    public static String subChannleId = "";
    public static String appid;
    public static Payment instance;
    /**
     * The close flags are copied from config in loadConfig and read by PaymentInitTask to skip
     * building channels; they stay false if loading fails.
     */
    private static boolean closeMM = false;
    static boolean closeCmcc = false;
    static boolean closeCT189 = false;
    static boolean closeUnicomWo = false;
    static boolean closeAlipay = false;
    static boolean closeWeiXin = false;
    private static boolean debug = false;
    /**
     * Repeating key applied byte by byte to the config asset in loadConfig.
     */
    private static final byte[] xorKey = "=+@j.&6^)(0-=+6^)@".getBytes();
    /**
     * Filled by PaymentInitTask from PubUtils.getIMSI; a value of 1 makes doPay skip both interval
     * checks.
     */
    int imsiType = 0;
    boolean simReady = true;
    Activity activity;
    /**
     * Default channel used by doPay and onActivityResult. It is set by PaymentInitTask or by pay;
     * while it is null, doPay reports result 2.
     */
    PayChannel channel;
    private ProgressDialog progressDialog;
    /**
     * Time in milliseconds of the last accepted request, shared by doPay, payByAlipay and
     * payByWeiXin and also set by PayChannel.updatePayTimes.
     */
    private long lastPayTime = 0L;
    /**
     * Minimum gap for a request with the same code type and amount as the last one; altPayInterval
     * applies when either differs. Both default to 1000 ms. The message strings are only the
     * rejection text, and setPayTimeInterval30s does not change them.
     */
    private long payInterval = 1000L;
    private String intervalMessage = "1秒";
    private String lastCodeType = "";
    private int lastRmb = 0;
    private long altPayInterval = 1000L;
    private String altIntervalMessage = "1秒";

    private PayChannel mmChannel;
    private PayChannel cmccChannel;
    private PayChannel alipayChannel;
    private PayChannel weixinChannel;

    private static int initCount;

    private Payment() {
    }

    /**
     * Reports result 2 when there is no default channel. It reports result 3 when a request comes
     * within payInterval with the same code type and amount, or within altPayInterval when either
     * differs. Example: after "A" with amount 6 at t=0, the same request at t=500 is refused; at
     * t=1000 it passes, since 1000 is not below 1000.
     */
    private void doPay(int index, int rmb, String codeType, String xo, PayCallback callback) {
        long now = System.currentTimeMillis();
        if (this.channel == null) {
            callback.payResult(index, 2, "计费对象获取失败！");
        } else if (this.imsiType != 1 && this.lastCodeType.equals(codeType) && this.lastRmb == rmb && now - this.lastPayTime < this.payInterval) {
            callback.payResult(index, 3, "计费失败,时间间隔小于" + this.intervalMessage + "！");
        } else if (this.imsiType != 1 && (!this.lastCodeType.equals(codeType) || this.lastRmb != rmb) && now - this.lastPayTime < this.altPayInterval) {
            callback.payResult(index, 3, "计费失败,时间间隔小于" + this.altIntervalMessage + "！");
        } else {
            // The dialog cannot be cancelled by the user and stays up until closeProgressDialog
            // runs.
            this.showProgressDialog();
            // An empty xo is replaced by the appid read from assets. xo must not be null, since
            // equals is called on it.
            String payXo = xo.equals("") ? appid : xo;
            this.lastCodeType = codeType;
            this.lastRmb = rmb;
            // The time, code type and amount are recorded before the channel is called, so a
            // request made while this one is in progress is already throttled.
            this.updatePayTimes(now);
            this.channel.pay(index, rmb, codeType, payXo, appid, callback);
        }
    }

    /**
     * Reads the xo.const.bin2 asset in 1024-byte chunks and XORs each byte with the repeating key.
     * It deserializes the result as a Const, reads the xo.appid asset as text, then copies the
     * flags from config. instance.activity must be set first. Any exception is printed and
     * swallowed, so fields not reached keep their earlier values.
     */
    private static void loadConfig() {
        try {
            int keyLength = xorKey.length;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream decoded = new ByteArrayOutputStream();
            DataInputStream constInput = new DataInputStream(instance.activity.getAssets().open("xo.const.bin2"));
            // keyIndex carries across chunks, so each key byte lines up with the byte's position
            // in the whole file, not within its chunk.
            int keyIndex = 0;

            int read;
            while ((read = constInput.read(buffer)) != -1) {
                for (int pos = 0; pos < read; ++pos) {
                    buffer[pos] = (byte) (buffer[pos] ^ xorKey[keyIndex]);
                    ++keyIndex;
                    if (keyIndex == keyLength) {
                        keyIndex = 0;
                    }

                    decoded.write(buffer[pos]);
                }
            }

            constInput.close();
            ByteArrayInputStream byteInput = new ByteArrayInputStream(decoded.toByteArray());
            ObjectInputStream objectInput = new ObjectInputStream(byteInput);
            config = (Const) objectInput.readObject();
            decoded.close();
            objectInput.close();
            DataInputStream appidInput = new DataInputStream(instance.activity.getAssets().open("xo.appid"));
            byte[] appidBuffer = new byte[1024];
            // Only one read of up to 1024 bytes is made, and the text uses the platform default
            // charset. An empty file returns -1, which makes the String constructor throw into the
            // catch below.
            read = appidInput.read(appidBuffer);
            String appidText = new String(appidBuffer, 0, read);
            appid = appidText;
            appidInput.close();
            System.out.println("XOPaymentconfig init getGameName:" + config.getGameName());
            System.out.println("XOPaymentconfig init getAppid:" + appid);
            closeMM = config.isCloseMM();
            closeCmcc = config.isCloseCmcc();
            closeCT189 = config.isCloseCT189();
            closeUnicomWo = config.isCloseUnicomWo();
            closeAlipay = config.isCloseAlipay();
            closeWeiXin = config.isCloseWeiXin();
            debug = config.isDebug();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void scheduleInit() {
        new Handler().post(new PaymentInitTask(this));
    }

    public static String getAppid() {
        return appid;
    }

    public static String getGameID() {
        return config.GameId;
    }

    /**
     * Creates the shared instance on the first call; later calls return it and ignore their
     * arguments. The activity is stored before loadConfig, which opens assets through it.
     * PaymentInitTask is posted to a Handler on the calling thread, so that thread needs a Looper.
     * Channels stay null until the looper runs the task, and by then the flags are loaded.
     */
    public static Payment getInstance(Activity activity, int type) {
        if (instance == null) {
            System.out.println("XOPaymentnull instance...version:1.2.2");
            instance = new Payment();
            instance.activity = activity;

            try {
                Payment payment = instance;
                loadConfig();
                new Handler().post(new PaymentInitTask(payment));

                subChannleId = new GetChannel().GetChannelCode(activity);

            } catch (Exception e) {
                System.out.println("XOPaymentconfig init error");
                e.printStackTrace();
            }
        }

        return instance;
    }

    private void initDefaultChannel() {
        this.channel = new AlipayChannel(this.activity, instance);
    }

    /**
     * Chooses mmChannel, or cmccChannel when closeMM is set, only if no default channel exists and
     * both have been built; pay makes the same choice inline.
     */
    private void selectDefaultChannel() {
        if (this.channel == null && this.mmChannel != null && this.cmccChannel != null) {
            this.channel = closeMM ? this.cmccChannel : this.mmChannel;
        }

    }

    public static boolean isDebug() {
        return debug;
    }

    private void showProgressDialog() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.activity);
        }

        this.progressDialog.setTitle("等待");
        this.progressDialog.setMessage("正在支付...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public static void setCloseAlipay(boolean close) {
    }

    public static void setDebug(boolean debug) {
        Payment.debug = debug;
    }

    /**
     * Clearing the field makes the next showProgressDialog build a fresh dialog.
     */
    public void closeProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        this.progressDialog = null;
    }

    /**
     * Builds the AlipayChannel once; later calls keep the existing object.
     */
    public void initAlipay() {
        if(alipayChannel == null) {
            this.alipayChannel = new AlipayChannel(this.activity, instance);
        }
    }

    /**
     * initCmcc and initMM replace their stored channel on every call, while initCt189 and
     * initUnionComWO set the default channel directly.
     */
    public void initCmcc() {
        this.cmccChannel = CmccChannel.create(this.activity, instance);
    }

    public void initCt189() {
        this.channel = new Ct189Channel(this.activity, instance);
    }

    public void initMM() {
            this.mmChannel = MMChannel.create(this.activity, instance);
    }

    public void initUnionComWO() {
        this.channel = new UnionComWoChannel(this.activity, instance);
    }

    public void initWeiXin() {

        if(weixinChannel == null) {
            this.weixinChannel = new WinXinSdkPay(this.activity, instance);
        }
    }

    /**
     * Forwards only to the default channel, so a result meant for the Alipay or WeiXin channel
     * objects does not reach them here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.channel.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * A positive UpdateGame.otherCharge wins: 1 uses AlipayChannel, and 2 uses WinXinSdkPay, or
     * AlipayChannel when the app check fails. Otherwise, a positive chinaMobile with getIMSI
     * returning 1 picks mmChannel for 1 or cmccChannel for 2. Failing both, the existing default
     * or the MM/CMCC choice goes through doPay.
     */
    public void pay(int index, int rmb, String codeType, String xo, PayCallback callback) {

        if (UpdateGame.instance != null && UpdateGame.otherCharge > 0) {
            if(UpdateGame.otherCharge == 1) {

                // Channels are built here on demand, so these paths work even before
                // PaymentInitTask runs or when it skipped them.
                if(this.alipayChannel == null) {
                    this.alipayChannel = new AlipayChannel(this.activity, instance);
                }

                payByAlipay(index,rmb,codeType,xo,callback);

            }else if(UpdateGame.otherCharge == 2) {

                if(this.weixinChannel == null) {
                    this.weixinChannel = new WinXinSdkPay(this.activity, instance);
                }

                // Fall back to Alipay when the WeChat app is not installed
                if(!WeiXinPay.instance.isWXAppInstalled()) {
                    if(this.alipayChannel == null) {
                        this.alipayChannel = new AlipayChannel(this.activity, instance);
                    }

                    payByAlipay(index,rmb,codeType,xo,callback);

                }else {
                    payByWeiXin(index,rmb,codeType,xo,callback);
                }

            }
        } else {
            if (UpdateGame.instance != null
                    && UpdateGame.chinaMobile > 0) {
                // The IMSI type is read again here rather than taken from imsiType.
                int type = PubUtils.getIMSI(activity);
                if(type == 1) {
                    if(UpdateGame.chinaMobile == 1) {
                        channel = this.mmChannel;
                    }else if(UpdateGame.chinaMobile == 2) {
                        channel =  this.cmccChannel;
                    }

                    // A chinaMobile value other than 1 or 2 keeps the current default; the return
                    // skips the fallback choice below.
                    doPay(index, rmb, codeType, xo, callback);
                    return;

                }
            }


            if (this.channel == null && this.mmChannel != null && this.cmccChannel != null) {
                this.channel = closeMM ? this.cmccChannel : this.mmChannel;
            }

            doPay(index, rmb, codeType, xo, callback);

        }
    }

    /**
     * Same checks and bookkeeping as doPay but against alipayChannel and without the imsiType 1
     * exemption. Because the last time, code type and amount are shared, an Alipay request right
     * after a default-channel one is throttled too.
     */
    public void payByAlipay(int index, int rmb, String codeType, String xo, PayCallback callback) {
        long now = System.currentTimeMillis();
        if (this.alipayChannel == null) {
            callback.payResult(index, 2, "计费对象获取失败！");
        } else if (this.lastCodeType.equals(codeType) && this.lastRmb == rmb && now - this.lastPayTime < this.payInterval) {
            callback.payResult(index, 3, "计费失败,时间间隔小于" + this.intervalMessage + "！");
        } else if ((!this.lastCodeType.equals(codeType) || this.lastRmb != rmb) && now - this.lastPayTime < this.altPayInterval) {
            callback.payResult(index, 3, "计费失败,时间间隔小于" + this.altIntervalMessage + "！");
        } else {
            this.showProgressDialog();
            String payXo = xo.equals("") ? appid : xo;
            this.lastCodeType = codeType;
            this.lastRmb = rmb;
            this.updatePayTimes(now);
            this.alipayChannel.pay(index, rmb, codeType, payXo, appid, callback);
        }
    }

    /**
     * Like payByAlipay but for the WinXinSdkPay channel, and it shows no progress dialog.
     */
    public void payByWeiXin(int index, int rmb, String codeType, String xo, PayCallback callback) {
        long now = System.currentTimeMillis();
        if (this.weixinChannel == null) {
            callback.payResult(index, 2, "计费对象获取失败！");
        } else if (this.lastCodeType.equals(codeType) && this.lastRmb == rmb && now - this.lastPayTime < this.payInterval) {
            callback.payResult(index, 3, "计费失败,时间间隔小于" + this.intervalMessage + "！");
        } else if ((!this.lastCodeType.equals(codeType) || this.lastRmb != rmb) && now - this.lastPayTime < this.altPayInterval) {
            callback.payResult(index, 3, "计费失败,时间间隔小于" + this.altIntervalMessage + "！");
        } else {

            String payXo = xo.equals("") ? appid : xo;
            this.lastCodeType = codeType;
            this.lastRmb = rmb;
            this.updatePayTimes(now);
            this.weixinChannel.pay(index, rmb, codeType, payXo, appid, callback);
        }
    }

    /**
     * Changes only the same-request interval, in milliseconds; altPayInterval and the rejection
     * text stay as they are.
     */
    public void setPayTimeInterval30s(long interval) {
        this.payInterval = interval;
    }

    public void updatePayTimes(long time) {
        this.lastPayTime = time;
    }
}
