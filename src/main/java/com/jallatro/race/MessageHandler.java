/*
 * Performs dialog work chosen by msg.what, so other code can ask for a dialog by posting a code
 * number instead of touching the UI itself. Codes 0 and 3 show and dismiss a full-screen loading
 * dialog. Codes 4 and 5 show and tear down a spinner. Code 6 opens a purchase dialog once. Every
 * dialog lives in a static field of RaceScreen2, and the visibility flags live on GameActivity.
 */
package com.jallatro.race;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.R;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.LoadingProgressDialog;
import com.jallatro.ui.PvpBuyDialog;

final class MessageHandler extends Handler
{
    @Override
    public final void handleMessage(Message msg)
    {

        switch (msg.what)
        {
            // 显示等待弹窗
            case 0:
                // loadingVisible stops repeated code 0 messages from stacking dialogs. It becomes
                // true only after show(), and code 3 clears it, just as both codes reset
                // loadingState to 0.
                if (GameActivity.loadingVisible)
                    break;
                System.out.println("loading");
                GameConfig.loadingState = 0;

                RaceScreen2.loadingDialog = new LoadingProgressDialog(
                        MainActivity.appContext, R.style.FullScreenDialog, "");
                RaceScreen2.loadingDialog.setCancelable(false);
                // The window is fixed at 1280 by 720 pixels, whatever the screen size.
                RaceScreen2.loadingDialog.getWindow()
                        .setLayout(1280, 720);
                RaceScreen2.loadingDialog.show();
                GameActivity.loadingVisible = true;
                break;
            case 3:
                GameConfig.loadingState = 0;
                GameActivity.loadingVisible=false;
                // Expects an earlier code 0 to have created loadingDialog. Clearing the flag lets
                // the next code 0 build a fresh dialog.
                RaceScreen2.loadingDialog.dismiss();
                break;

            // 显示结算中弹窗
            case 4:
                // The spinner is built once and reused until code 5 nulls it. The isShowing check
                // keeps repeated code 4 messages from calling show() again.
                if (RaceScreen2.dialogHolder.progressDialog == null)
                {
                    RaceScreen2.dialogHolder.progressDialog = new ProgressDialog(
                            MainActivity.appContext);
                    RaceScreen2.dialogHolder.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    RaceScreen2.dialogHolder.progressDialog.setIndeterminate(true);
                    RaceScreen2.dialogHolder.progressDialog.setCancelable(true);
                    RaceScreen2.dialogHolder.progressDialog.setCanceledOnTouchOutside(false);
                    RaceScreen2.dialogHolder.progressDialog.setMessage("结算中......");
                }
                if (!RaceScreen2.dialogHolder.progressDialog.isShowing())
                {
                    RaceScreen2.dialogHolder.progressDialog.show();
                }
                break;

            // 销毁结算中弹窗
            case 5:
                // Each reference is dropped only if its dialog was showing. A dialog that exists
                // but is hidden keeps its reference, and code 4 reuses it.
                if (RaceScreen2.dialogHolder.progressDialog != null
                        && RaceScreen2.dialogHolder.progressDialog.isShowing())
                {
                    RaceScreen2.dialogHolder.progressDialog.dismiss();
                    RaceScreen2.dialogHolder.progressDialog = null;
                }
                if (RaceScreen2.dialogHolder.dialog != null
                        && RaceScreen2.dialogHolder.dialog.isShowing())
                {
                    RaceScreen2.dialogHolder.dialog.dismiss();
                    RaceScreen2.dialogHolder.dialog = null;
                }
                break;
            case 6:
                // hasCheckpoint is set after the dialog is shown, which makes code 6 one-shot
                // until something clears the flag.
                if (!RaceScreen2.hasCheckpoint)
                {
                    RaceScreen2.pvpBuyDialog = new PvpBuyDialog(
                            MainActivity.instance,
                            R.style.l_alert_dialog_DialogAlert);

                    RaceScreen2.pvpBuyDialog.setCancelable(false);
                    RaceScreen2.pvpBuyDialog.show();
                    RaceScreen2.setResultType(5);
                    RaceScreen2.hasCheckpoint = true;
                }
                break;

            default:
                break;
        }
    }
}
