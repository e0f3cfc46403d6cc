/*
 * Shows short toasts on the application context for result and error codes sent as message.what.
 * Each handled code maps to one fixed text, except 11, which reads GameActivity.noticeText at the
 * time of handling. Codes without a case, such as 7, 8 and 10, show nothing.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class ToastMessageHandler extends Handler
{
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      Toast.makeText(MainActivity.appContext, "钻石不足！", 0).show();
      break;
    case 1:
      Toast.makeText(MainActivity.appContext, " 招募赛车手异常,不存在，请重试", 0).show();
      break;
    case 2:
      Toast.makeText(MainActivity.appContext, "购买的赛车不存在,请重试", 0).show();
      break;
    case 3:
      Toast.makeText(MainActivity.appContext, "已经拥有此辆车了", 0).show();
      break;
    case 4:
      Toast.makeText(MainActivity.appContext, "金币不足！", 0).show();
      break;
    case 5:
      Toast.makeText(MainActivity.appContext, "升级异常！,请重试", 0).show();
      break;
    case 6:
      // Only code 6 also writes its message to standard output.
      System.out.println("网络错误，请重新 登录网络错误，请重新 登录");
      Toast.makeText(MainActivity.appContext, "网络错 ，请重新 登录", 0).show();
      break;
    case 9:
      Toast.makeText(MainActivity.appContext, "升级成功 ", 0).show();
      break;
    case 11:
      // Case 11 shows whatever text was put in noticeText beforehand.
      Toast.makeText(MainActivity.appContext, GameActivity.noticeText, 0).show();
      break;
    case 12:
      Toast.makeText(MainActivity.appContext, "亲，请检查一下网络呦", 0).show();
      break;
    default:
      break;
    }
  }
}
