/*
 * Applies the server's daily-info switches to static flags on GameConfig, GameActivity and
 * MainActivity, then calls GameActivity.updateState with mode 0. Each switch is a map entry keyed
 * by Integer, where the value 1 means on. The map must not be null and its values must be Integer,
 * or a cast throws.
 */
package com.client;

import com.game.listener.task.TaskDetailListener;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen2;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.SignRewardManager;

import java.util.List;
import java.util.Map;

final class DailyInfoListener implements TaskDetailListener
{
	final GameManager manager;

	DailyInfoListener(GameManager localGameManager)
	{
		manager = localGameManager;
	}

	@Override
	public final void onTaskDetail(int stats, boolean flag, Map map, List list,
			List list1, int ni, boolean flag1, int ndata, String msg)
	{
		System.out.println("doSystemInfoMsg签到信息" + stats + flag);
		// Keys 1, 17, 18, 19 and 20 set their flags both on and off. Keys 7, 12, 14 and 15 only
		// turn things on, and leave earlier values in place when they are absent or not 1.
		if (map.get(Integer.valueOf(1)) != null
				&& ((Integer) map.get(Integer.valueOf(1))).intValue() == 1)
		{
			GameConfig.dailySignEnabled = true;
		} else
		{
			GameConfig.dailySignEnabled = false;
		}

		if (map.get(Integer.valueOf(7)) != null
				&& ((Integer) map.get(Integer.valueOf(7))).intValue() == 1)
		{
			GameConfig.dailyBonusEnabled = true;
		}
		// Rewards are applied only for a non-empty list; list1 is passed along without a check.
		if ((list != null) && (list.size() > 0))
			SignRewardManager.getInstance()
					.applyRewards(true, list, list1);
		if (map.get(Integer.valueOf(12)) != null
				&& ((Integer) map.get(Integer.valueOf(12))).intValue() == 1)
		{
			GameActivity.extraLevel = ni;
			RaceScreen2.extraFlag = flag1;
		}
		if (map.get(Integer.valueOf(14)) != null
				&& ((Integer) map.get(Integer.valueOf(14))).intValue() == 1)
		{
			GameActivity.extraOpen = true;
			GameActivity.extraNumText = "" + ndata;
			GameActivity.extraMessage = msg;
		}
		if (map.get(Integer.valueOf(15)) != null
				&& ((Integer) map.get(Integer.valueOf(15))).intValue() == 1)
		{
			GameActivity.goldGameOpen = true;
			System.out
					.println(new StringBuilder()
							.append("Render_Menu.Is_OpenGoldGameActivity ")
							.append(GameActivity.goldGameOpen).toString());
		}
		if (map.get(Integer.valueOf(17)) != null
				&& ((Integer) map.get(Integer.valueOf(17))).intValue() == 1)
		{
			MainActivity.flagH = true;
		} else
		{
			MainActivity.flagH = false;
		}
		if (map.get(Integer.valueOf(18)) != null
				&& ((Integer) map.get(Integer.valueOf(18))).intValue() == 1)
		{
			MainActivity.flagI = true;
			MainActivity.flagE = true;
		} else
		{
			MainActivity.flagI = false;
			MainActivity.flagE = false;
		}
		if (map.get(Integer.valueOf(19)) != null
				&& ((Integer) map.get(Integer.valueOf(19))).intValue() == 1)
		{
			MainActivity.flagD = true;
		} else
		{
			MainActivity.flagD = false;
		}
		if (map.get(Integer.valueOf(20)) != null
				&& ((Integer) map.get(Integer.valueOf(20))).intValue() == 1)
		{
			MainActivity.flagB = true;
		} else
		{
			MainActivity.flagB = false;
		}
		// Key 21 counts whenever it is present, with any value, not only 1.
		if (map.get(Integer.valueOf(21)) != null)
		{
			GameActivity.hasTimedBonus = true;
			// 配置值为小时数，换算为截止时间
			long lastTime = ((Integer) map.get(Integer.valueOf(21))).intValue() * 3600L
					* 1000L + System.currentTimeMillis();
			GameManager.setChargeActivity(lastTime);
			System.out.println("pengju_k");
		} else
		{
			GameActivity.hasTimedBonus = false;
			GameManager.setChargeActivity(-1L);
			System.out.println("pengju_g");
		}

		GameActivity.updateState(stats, flag, 0);
	}
}
