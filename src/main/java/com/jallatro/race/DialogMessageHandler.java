/*
 * Runs dialog requests keyed by message.what on the handler's thread. The opening cases (0, 1, 2,
 * 4, 6, 8, 12) act only while GameActivity.dialogShowing is false, then set it, so a second
 * request is dropped while one is flagged; case 3, case 7 and the cancel listeners clear the flag.
 * Each dialog is stored in a GameActivity static so a later message or listener can dismiss it.
 * Cases 10 and 11 and the retrying case 15 do not consult the flag.
 */
package com.jallatro.race;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.client.GameManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.MyLogo;
import com.jallatro.moto3d2.track.R;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.ConfirmDialog;
import com.jallatro.ui.EventWebDialog;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.LoadingProgressDialog;
import com.jallatro.ui.NicknameDialog;
import com.jallatro.ui.PhoneDialog;

final class DialogMessageHandler extends Handler
{
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    // Opens a 1280x720 loading screen that cannot be cancelled and resets loadStep; this variant
    // also reports it through setLoadingShown when show() left it visible.
    case 0:
      if (!GameActivity.dialogShowing)
      {
        GameConfig.loadStep = 0;
        System.out.println("loading");
        GameActivity.loadingProgress = new LoadingProgressDialog(MainActivity.appContext, R.style.FullScreenDialog, "这是TIPS");
        GameActivity.loadingProgress.setCancelable(false);
        GameActivity.loadingProgress.getWindow().setLayout(1280, 720);
        GameActivity.loadingProgress.show();
        if (GameActivity.loadingProgress.isShowing())
          GameActivity.setLoadingShown(true);
        GameActivity.dialogShowing = true;
      }
      break;
    // Same loading screen as case 0, but visibility is recorded in loadingFlag instead of through
    // setLoadingShown.
    case 1:
      if (!GameActivity.dialogShowing)
      {
        GameConfig.loadStep = 0;
        System.out.println("loading");
        GameActivity.loadingProgress = new LoadingProgressDialog(MainActivity.appContext, R.style.FullScreenDialog, "这是TIPS");
        GameActivity.loadingProgress.setCancelable(false);
        GameActivity.loadingProgress.getWindow().setLayout(1280, 720);
        GameActivity.loadingProgress.show();
        if (GameActivity.loadingProgress.isShowing())
          GameActivity.loadingFlag = true;
        GameActivity.dialogShowing = true;
      }
      break;
    // Same loading screen again, with no visibility flag recorded.
    case 2:
      if (!GameActivity.dialogShowing)
      {
        GameConfig.loadStep = 0;
        System.out.println("loading");
        GameActivity.loadingProgress = new LoadingProgressDialog(MainActivity.appContext, R.style.FullScreenDialog, "这是TIPS");
        GameActivity.loadingProgress.setCancelable(false);
        GameActivity.loadingProgress.getWindow().setLayout(1280, 720);
        GameActivity.loadingProgress.show();
        GameActivity.dialogShowing = true;
      }
      break;
    // Expects loadingProgress to have been created by case 0, 1 or 2; otherwise dismiss() throws
    // NullPointerException. It closes regardless of dialogShowing.
    case 3:
      GameActivity.dialogShowing = false;
      GameConfig.loadStep = 0;
      GameActivity.loadingProgress.dismiss();
      // When getLoseStreak() returns 1, the dismissal chains into action 18 with pending action 7.
      if (GameManager.getInstance().getLoseStreak() == 1)
      {
        GameActivity.pendingAction = 7;
        GameActivity.runAction(18);
      }
      break;
    case 4:
      // Clears alertFlag, then opens the phone dialog with the extra number text and message held
      // in GameActivity.
      if (!GameActivity.dialogShowing)
      {
        GameActivity.alertFlag = false;
        GameActivity.phoneDialog = new PhoneDialog(MainActivity.appContext, R.style.FullScreenDialog, GameActivity.extraNumText, GameActivity.extraMessage);
        GameActivity.phoneDialog.show();
        GameActivity.dialogShowing = true;
      }
      break;
    case 6:
      if (!GameActivity.dialogShowing)
      {
        GameActivity.nicknameDialog = new NicknameDialog(MainActivity.appContext, R.style.FullScreenDialog, GameActivity.nicknameDefault, GameActivity.nicknameHint);
        GameActivity.nicknameDialog.show();
        GameActivity.dialogShowing = true;
      }
      break;
    // Closes the nickname dialog after the answer and lets the next dialog open.
    case 7:
      GameActivity.dialogShowing = false;
      GameActivity.nicknameDialog.dismiss();
      break;
    case 8:
      // setCancelable(false) runs after show(), and the dialog then stays non-cancellable; case 9
      // dismisses it.
      if (!GameActivity.dialogShowing)
      {
        GameActivity.exchangeDialog = new ExchangeDialog(MainActivity.appContext, R.style.FullScreenDialog, GameActivity.exchangeOkListener, GameActivity.exchangeCancelListener);
        GameActivity.exchangeDialog.show();
        GameActivity.exchangeDialog.setCancelable(false);
        GameActivity.dialogShowing = true;
      }
      break;
    case 9:
      GameActivity.exchangeDialog.dismiss();
      break;
    // Cases 10 and 11 show and hide the shared spinner without touching dialogShowing, so they
    // work alongside any open dialog.
    case 10:
      GameActivity.loadingDialog.show(MainActivity.appContext, "加载中！...");
      break;
    case 11:
      GameActivity.loadingDialog.hide();
      break;
    case 12:
      // Passes eventUrl for both URL arguments and then shows the spinner over the web dialog;
      // this case does not hide that spinner.
      if (!GameActivity.dialogShowing)
      {
        GameActivity.eventDialog = new EventWebDialog(MainActivity.appContext, R.style.l_alert_dialog_DialogAlert, GameActivity.eventUrl, GameActivity.eventUrl);
        GameActivity.eventDialog.setCancelable(false);
        GameActivity.eventDialog.show();
        GameActivity.dialogShowing = true;
        GameActivity.loadingDialog.show(MainActivity.appContext, "加载中,请稍候.....");
      }
      break;
    case 15:
      // Does not check dialogShowing and builds on MainActivity.instance rather than appContext;
      // it posts a UI event first and marks GameConfig.confirmShown once shown.
      if (GameActivity.renderBuffer.isInitialized() && MainActivity.windowFocused)
      {
        UiIds.postMessage("4", UiIds.stringHair, "", "0");
        GameActivity.confirmDialog = new ConfirmDialog(MainActivity.instance, R.style.l_alert_dialog_DialogAlert, "", "", "取消", GameActivity.confirmCancelListener, "参加", GameActivity.confirmOkListener);
        GameActivity.confirmDialog.setCancelable(false);
        GameActivity.confirmDialog.show();
        GameConfig.confirmShown = true;
        break;
      }
      // retry until the frame buffer is ready and the window has focus
      GameActivity.dialogHandler.sendEmptyMessageDelayed(15, 20L);
      break;
    case 16:
      // updateChecked is cleared after the call, so one positive check triggers versionUpgrade at
      // most once.
      if (MyLogo.updateChecked)
      {
        MainActivity.versionUpgrade(MyLogo.appChannel, MyLogo.appExtra, MyLogo.appSource);
        MyLogo.updateChecked = false;
      }
      break;
    case 17:
      // The call intent is kept in GameActivity.callIntent and started from GameActivity.activity.
      GameActivity.callIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
      GameActivity.callIntent.setFlags(276824064);
      GameActivity.activity.startActivity(GameActivity.callIntent);
      break;
    default:
      break;
    }
  }
}
