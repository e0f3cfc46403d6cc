package com.jallatro.race;

import android.widget.Toast;

import com.client.AppContext;
import com.client.GameManager;
import com.game.state.EquipmentManager;
import com.jallatro.storage.SaveDataManager;
import com.jallatro.tools.GameConfig;

/**
 * Polled step of the login flow; it re-posts itself every 500 ms until the save data is loaded or
 * the retry limit is reached.
 */
final class LoginPollTask implements Runnable
{
  final GameActivity owner;

  LoginPollTask(GameActivity owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.gameManager = GameManager.getInstance();
    // The login request goes out only while not logged in and a user is known.
    if ((!GameActivity.loggedIn) && (GameConfig.imei != null))
      this.owner.gameManager.sendLogin(GameConfig.imei, GameConfig.model);
    // If loadLocal fails, sendDataSync is called and this pass falls through to the retry counting
    // below.
    if (!SaveDataManager.loadLocal())
    {
      System.out.println("Load info");
      this.owner.gameManager.sendDataSync();
    }
    else if (!SaveDataManager.getInstance().isLoaded())
    {
      SaveDataManager.getInstance().loadAll();
      GameActivity.logStep("_read");
    }
    if ((GameActivity.loggedIn) && (SaveDataManager.getInstance().isLoaded()))
    {
      System.out.println("load Success");
      GameConfig.gameType = GameConfig.tutorialLevel = GameConfig.techMode = AppContext.getInstance().getUser().getTeachState();
      // Tech mode 0 with at least one equipment slot switches nextMode to 12.
      if ((GameConfig.techMode == 0) && (EquipmentManager.getInstance().getSlots().size() != 0))
        GameActivity.nextMode = 12;
      // The active slot is read only when the slot list is non-null and non-empty.
      if ((EquipmentManager.getInstance().getSlots() != null) && (EquipmentManager.getInstance().getSlots().size() != 0))
      {
        RaceScreen2.carIndex = EquipmentManager.getInstance().indexOfSlot(EquipmentManager.getInstance().getActiveSlot().getCarId());
        System.out.println("Render_Menu.Car_Index" + RaceScreen2.carIndex);
      }
      GameActivity.refreshUi();
      System.out.println("Commons.techMode" + GameConfig.techMode);
      GameActivity.logStep("login_successs");
      // A first login hides the spinner and asks for loading dialog 0; a retried login routes by
      // getLoseStreak and getSignDays instead.
      if (!GameActivity.retryLogin)
      {
        GameActivity.loadingDialog.hide();
        GameActivity.dialogHandler.sendEmptyMessage(0);
      }
      else
      {
        GameActivity.loadingDialog.hide();
        GameActivity.loggedIn = false;
        if (GameManager.getInstance().getLoseStreak() == 1)
        {
          // Sign days of 3 or fewer choose pending action 10, more choose action 9; either one then
          // runs action 18.
          if (GameManager.getInstance().getSignDays() <= 3)
          {
            GameActivity.pendingAction = 10;
            GameActivity.runAction(18);
          }
          else
          {
            GameActivity.pendingAction = 9;
            GameActivity.runAction(18);
          }
        }
        else
        {
          GameActivity.runAction(6);
        }
      }
    }
    else if (++GameActivity.loginRetries >= GameActivity.maxLoginRetries)
    {
      // Removes queued polls and resets the counter so the next login attempt starts again at
      // zero.
      this.owner.loginHandler.removeCallbacks(this.owner.loginPoll);
      GameActivity.loginRetries = 0;
      GameActivity.loadingDialog.hide();
      Toast.makeText(GameActivity.activity, "登录失败，请重试", 0).show();
    }
    else
    {
      System.out.println("load Again");
      this.owner.loginHandler.postDelayed(this.owner.loginPoll, 500L);
    }
  }
}
