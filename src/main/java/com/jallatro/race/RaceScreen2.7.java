package com.jallatro.race;

import android.os.Handler;

import com.client.GameManager;
import com.app.model.MotoBhReward;
import com.app.model.RandomCardReward;
import com.app.model.speed.Gallanter;
import com.game.state.EquipmentManager;
import com.game.state.ItemRangeFinder;
import com.threed.jpct.FrameBuffer;
import com.jallatro.game.StageActor;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextureBlitter;
import com.jallatro.track.TrackManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RaceScreen2 extends PlayTimer {

	/**
	 * All state here is static, so every instance and caller shares one frame buffer, car set and
	 * set of button flags.
	 */
	public static FrameBuffer frameBuffer = null;
	public static int gameState = 0;
	public static StageActor[] cars;
	public static StageActor playerCar = null;
	public static TrackManager carController = null;
	public static boolean bigButtonFlag = false;
	public static boolean continueFlag = false;
	public static boolean retryFlag = false;
	public static boolean changeFlag = false;
	public static boolean levelPressed = false;
	public static boolean levelHeld = false;
	public static boolean musicOff = false;
	public static List rewardList = new ArrayList();
	public static Gallanter npcSpec;
	private static MotoBhReward bonusReward;
	protected static int buttonY2 = 379;
	protected static int buttonX2 = 132;
	public static Handler handler;

	/**
	 * Lays out the result-screen buttons in one row on buttonY2. The return-hall button sits at
	 * buttonX2, and the others sit at fixed offsets of +203 and +407 from it. With the left start
	 * of 132, they land at 132, 335 and 539. When only one button is shown, buttonX2 becomes 322
	 * instead. buttonX2 is static and rewritten here, so anything reading it afterwards sees the
	 * layout of the last call.
	 */
	protected static void drawButtons(int mode) {
		if (mode == 0) {
			if (musicOff) {
				if (GameContext.raceType == 1) {
					buttonX2 = 132;
					// Each flag picks the 0.9 scale for its button and the default size otherwise,
					// so the same texture draws slightly smaller while the flag is set.
					if (bigButtonFlag)
						TextureBlitter.blit(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null, 0.9F);
					else
						TextureBlitter.blit(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null);
					if (GameConfig.mode == 0) {
						// This if has no braces and wraps only the following if/else, so the
						// continue button appears only at progressStep 27 and nothing else is
						// drawn here otherwise.
						if (GameContext.progressStep == 27)
							if (continueFlag)
								TextureBlitter.blit(frameBuffer,
										"jiesuan_button_jixu.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							else
								TextureBlitter.blit(frameBuffer,
										"jiesuan_button_jixu.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null);
					} else if (gameState == 3) {
						// On track 99 only the return-hall button is drawn in this state.
						if (GameContext.track.getId() != 99) {
							if (continueFlag)
								TextureBlitter.blit(
										frameBuffer,
										"car_jiesuan_button_xiayiguan.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							else
								TextureBlitter.blit(
										frameBuffer,
										"car_jiesuan_button_xiayiguan.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null);
						}
					} else {
						if (levelPressed) {
							if (levelHeld)
								TextureBlitter.blitTexture(
										frameBuffer,
										"luxury_package2_lite",
										buttonX2 + 222,
										buttonY2,
										0,
										0,
										255,
										false,
										null);
							else
								TextureBlitter.blitTexture(
										frameBuffer,
										"luxury_package_lite",
										buttonX2 + 222,
										buttonY2,
										0,
										0,
										255,
										false,
										null);
						}
						// The Change button and its hint replace the tuning button only while the
						// usable slot's value exceeds playerCar.counter, so playerCar must be set
						// before this screen draws in this branch.
						if (EquipmentManager.getInstance().findUsableSlot().getValue() > playerCar.counter) {
							if (changeFlag) {
								TextureBlitter.blit(frameBuffer,
										"jiesuan_button_change.png", buttonX2
												+ 203, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							} else
								TextureBlitter
										.blit(frameBuffer,
												"jiesuan_button_change.png",
												buttonX2 + 203, buttonY2, 0, 0,
												255, false, null);
							// The hint sits 70 pixels left of and 50 below the Change button, at x
							// 265 and y 429 with the default layout.
							TextureBlitter.blit(frameBuffer,
									"jiesuan_genghuan_tishi.png", buttonX2 + 203
											- 70, buttonY2 + 50, 0, 0, 255,
									false, null);
						} else
						{
							if (changeFlag)
								TextureBlitter.blit(
										frameBuffer,
										"car_jiesuan_button_gaizhuang.png",
										buttonX2 + 203, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							else
								TextureBlitter.blit(
										frameBuffer,
										"car_jiesuan_button_gaizhuang.png",
										buttonX2 + 203, buttonY2, 0, 0, 255,
										false, null);
						}
						if (retryFlag)
							TextureBlitter.blit(frameBuffer,
									"car_jiesuan_button_zailaiyici.png",
									buttonX2 + 407, buttonY2, 0, 0, 255, false,
									null, 0.9F);
						else
							TextureBlitter.blit(frameBuffer,
									"car_jiesuan_button_zailaiyici.png",
									buttonX2 + 407, buttonY2, 0, 0, 255, false,
									null);
					}
				} else {
					// Any raceType other than 1 gets the single centred return-hall button.
					buttonX2 = 322;
					if (bigButtonFlag)
						TextureBlitter.blit(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null, 0.9F);
					else
						TextureBlitter.blit(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null);
				}
			} else if (GameConfig.mode == 0) {
				buttonX2 = 132;
				if (bigButtonFlag)
					TextureBlitter.blit(frameBuffer, "car_button_return_hall.png",
							buttonX2, buttonY2, 0, 0, 255, false, null,
							0.9F);
				else
					TextureBlitter.blit(frameBuffer, "car_button_return_hall.png",
							buttonX2, buttonY2, 0, 0, 255, false, null);
				if (continueFlag)
					TextureBlitter.blit(frameBuffer, "jiesuan_button_jixu.png",
							buttonX2 + 407, buttonY2, 0, 0, 255, false, null,
							0.9F);
				else
					TextureBlitter.blit(frameBuffer, "jiesuan_button_jixu.png",
							buttonX2 + 407, buttonY2, 0, 0, 255, false, null);
			} else if (gameState == 3) {
				buttonX2 = 322;
				if (bigButtonFlag)
					TextureBlitter
							.blit(frameBuffer, "jiesuan_button_jixu.png",
									buttonX2, buttonY2, 0, 0, 255, false, null,
									0.9F);
				else
					TextureBlitter.blit(frameBuffer, "jiesuan_button_jixu.png",
							buttonX2, buttonY2, 0, 0, 255, false, null);
			} else {
				buttonX2 = 132;
				if (bigButtonFlag)
					TextureBlitter.blit(RaceScreen2.frameBuffer,
							"car_button_return_hall.png", buttonX2, buttonY2,
							0, 0, 255, false, null, 0.9F);
				else
					TextureBlitter.blit(RaceScreen2.frameBuffer,
							"car_button_return_hall.png", buttonX2, buttonY2,
							0, 0, 255, false, null);
				// Same slot-versus-counter rule as the musicOff branch, chosen again here with
				// buttonX2 at 132.
				if (EquipmentManager.getInstance().findUsableSlot().getValue() > playerCar.counter) {
					if (changeFlag)
						TextureBlitter.blit(frameBuffer,
								"jiesuan_button_change.png", buttonX2 + 203,
								buttonY2, 0, 0, 255, false, null, 0.9F);
					else
						TextureBlitter.blit(frameBuffer,
								"jiesuan_button_change.png", buttonX2 + 203,
								buttonY2, 0, 0, 255, false, null);
					TextureBlitter.blit(frameBuffer, "jiesuan_genghuan_tishi.png",
							buttonX2 + 203 - 70, buttonY2 + 50, 0, 0, 255,
							false, null);
				} else
				{
					if (changeFlag)
						TextureBlitter.blit(frameBuffer,
								"car_jiesuan_button_gaizhuang.png",
								buttonX2 + 203, buttonY2, 0, 0, 255, false,
								null, 0.9F);
					else
						TextureBlitter.blit(frameBuffer,
								"car_jiesuan_button_gaizhuang.png",
								buttonX2 + 203, buttonY2, 0, 0, 255, false,
								null);
				}
				if (retryFlag)
					TextureBlitter.blit(frameBuffer,
							"car_jiesuan_button_zailaiyici.png", buttonX2 + 407,
							buttonY2, 0, 0, 255, false, null, 0.9F);
				else
					TextureBlitter.blit(frameBuffer,
							"car_jiesuan_button_zailaiyici.png", buttonX2 + 407,
							buttonY2, 0, 0, 255, false, null);
			}
		}
		else {
			// Any mode other than 0 shows just the centred return-hall button.
			buttonX2 = 322;
			if (bigButtonFlag)
				TextureBlitter.blit(frameBuffer, "car_button_return_hall.png",
						buttonX2, buttonY2, 0, 0, 255, false, null,
						0.9F);
			else
				TextureBlitter.blit(frameBuffer, "car_button_return_hall.png",
						buttonX2, buttonY2, 0, 0, 255, false, null);
		}
	}

	/**
	 * Logs the id and forwards it with total to GameManager.setCarStat.
	 */
	public static void startTask(int id, int total) {
		System.out.println(id + "TaskID");
		GameManager.getInstance().setCarStat(id, total);
	}

	/**
	 * index must be valid for rewardList, and every element must be a RandomCardReward or the cast
	 * throws. Ids other than 3, 4, 5, 6, 8 and 9 draw nothing, as do unmatched values under id 5
	 * and unmatched type ids under id 9. Icons and labels are offset around x and y, and the count
	 * is drawn 60 below and the label 90 below.
	 */
	private static void drawRewardItem(int index, int x, int y, float scale) {
		RandomCardReward cardReward = (RandomCardReward) rewardList.get(index);
		switch (cardReward.getId()) {
		case 3:
			TextureBlitter.blit(frameBuffer, "car_shangcheng_jinbi2.png", x - 28,
					y, 0, 0, 255, false, null, 0.8F * scale);
			// Amounts of 10000 or more are shown in units of 10000 with integer division, so 25000
			// shows as "x2w" and the remainder is dropped.
			if (cardReward.getValue() >= 10000)
				TextureBlitter.drawNumber(frameBuffer,
						"x" + cardReward.getValue() / 10000 + "w", x + 8,
						y + 60, "car_choujiang_shuzi_", 15, scale);
			else
				TextureBlitter.drawNumber(frameBuffer,
						"x" + cardReward.getValue(), x + 8, y + 60,
						"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.blit(frameBuffer, "car_choujiang_ziti2.png", x + 4,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 4:
			TextureBlitter.blit(frameBuffer, "car_shangcheng_zuanshi2.png", x - 15,
					y, 0, 0, 255, false, null, 0.8F * scale);
			TextureBlitter.drawNumber(frameBuffer,
					"x" + cardReward.getValue(), x + 18, y + 60,
					"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.blit(frameBuffer, "car_choujiang_ziti3.png", x + 4,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 5:
			// For this id the value selects which picture and caption to show, not a count, so no
			// number is drawn.
			switch (cardReward.getValue()) {
			case 2:
				TextureBlitter.blit(frameBuffer, "car_duobao_che8.png", x - 5, y,
						0, 0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti11.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 3:
				TextureBlitter.blit(frameBuffer, "car_qiandao_lingmoche.png", x - 5, y,
						0, 0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti11.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 4:
				TextureBlitter.blit(frameBuffer, "car_duobao_che2.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti12.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 5:
				TextureBlitter.blit(frameBuffer, "car_duobao_che5.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti13.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 6:
				TextureBlitter.blit(frameBuffer, "car_duobao_che1.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti8.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 7:
				TextureBlitter.blit(frameBuffer, "car_duobao_che3.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti16.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 8:
				TextureBlitter.blit(frameBuffer, "car_duobao_che7.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti17.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 9:
				TextureBlitter.blit(frameBuffer, "car_duobao_che6.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti9.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 10:
				TextureBlitter.blit(frameBuffer, "car_duobao_che4.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti14.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			}
			break;
		case 6:
			TextureBlitter.blit(frameBuffer, "car_shangcheng_lingjian2.png", x
					- 6, y, 0, 0, 255, false, null, 0.8F * scale);
			TextureBlitter.drawNumber(frameBuffer,
					"x" + cardReward.getValue(), x + 20, y + 60,
					"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.blit(frameBuffer, "car_choujiang_ziti4.png", x + 4,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 8:
			TextureBlitter
					.blit(frameBuffer, "car_PVE_shangjinling_tubiao.png", x + 20,
							y + 10, 0, 0, 255, false, null, scale * 1.5F);
			TextureBlitter.drawNumber(frameBuffer,
					"x" + cardReward.getValue(), x + 20, y + 60,
					"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.blit(frameBuffer, "car_choujiang_ziti10.png", x + 0,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 9:
			// Here the type id picks the picture, and the value is the count shown.
			switch (cardReward.getTypeId()) {
			case 0:
				TextureBlitter.blit(frameBuffer, "car_goumai_daojv2.png", x, y, 0,
						0, 255, false, null, 0.8F * scale);
				TextureBlitter.drawNumber(frameBuffer, "x" + cardReward.getValue(),
						x + 20, y + 60, "car_choujiang_shuzi_", 15, scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti7.png", x - 2,
						y + 90, 0, 0, 255, false, null, scale);

				break;
			case 1:
				TextureBlitter.blit(frameBuffer, "car_goumai_daojv3.png", x - 8, y,
						0, 0, 255, false, null, 0.8F * scale);
				TextureBlitter.drawNumber(frameBuffer, "x" + cardReward.getValue(),
						x + 20, y + 60, "car_choujiang_shuzi_", 15, scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti15.png",
						x - 8, y + 90, 0, 0, 255, false, null, scale);

				break;
			case 2:
				TextureBlitter.blit(frameBuffer, "car_goumai_daojv1.png", x, y, 0,
						0, 255, false, null, 0.8F * scale);
				TextureBlitter.drawNumber(frameBuffer, "x" + cardReward.getValue(),
						x + 20, y + 60, "car_choujiang_shuzi_", 15, scale);
				TextureBlitter.blit(frameBuffer, "car_choujiang_ziti5.png", x + 6,
						y + 90, 0, 0, 255, false, null, scale);

				break;
			}
			break;
		}
	}

	/**
	 * Sends the end-of-race task counts and the result upload. handler must be assigned before
	 * this runs, or sendEmptyMessage throws.
	 */
	protected static void uploadSettlement(int rank, int score, boolean isf) {
		// nextInt(4)+5 gives a total from 5 to 8 inclusive.
		startTask(113, new Random().nextInt(4) + 5);
		startTask(101, 1);
		// Only a positive score counts toward task 102.
		if (score > 0) {
			startTask(102, 1);
		}
		// Both the task and the extra-task message are sent only when isf is true. A raceType
		// other than 0 or 1 posts no message.
		if (isf) {
			startTask(103, 1);
			if (GameContext.raceType == 1) {
				UiIds.postMessage("4", UiIds.stringExtraTask,
						GameContext.track.getId() + "", "0");
			} else if (GameContext.raceType == 0) {
				UiIds.postMessage("4", UiIds.stringExtraTask, "practise", "0");
			}
		}
		System.out.println("开始pve上传  结算！");
		handler.sendEmptyMessage(4);

		// Track 401 takes a separate path. It uses sendPurchase instead of sendResult and posts
		// the game-over message whatever the score.
		if (GameContext.track.getId() != 401) {
			if (score > 0) {
				UiIds.postMessage("4", UiIds.stringPveGameMainOver,
						GameContext.track.getId() + "", "0");
			}
			GameManager.getInstance().sendResult(score, isf, false,
					GameContext.raceData);
		} else {
			GameManager.getInstance().sendPurchase(score, false, 30);
			UiIds.postMessage("4", UiIds.stringPveGameMainOver,
					GameContext.track.getId() + "", "0");
			if (GameContext.bonusEnabled) {
				// bonusName must be non-null here because equals is called on it. An empty name
				// skips the bonus, and bonusReward then keeps whatever the last call left in it.
				if (!GameContext.bonusName.equals("")) {
					// The id sent to the server and the one looked up locally are the same sum, so
					// changing baseId or bonusOffset changes both together.
					int jsonId = BonusConfig.baseId + GameContext.bonusOffset;
					GameManager.getInstance().sendTrackPair(jsonId,
							GameContext.bonusValue);
					bonusReward = ItemRangeFinder.getInstance()
							.findItemRange(jsonId);
					// findItemRange may return null, and only the logging depends on it.
					if (bonusReward != null) {
						System.out.println("motoBhreward.getdes"
								+ bonusReward.toString());
					}
				}
			}
		}
	}

	/**
	 * Gives the player, every non-null entry of cars, and the controller the same category and
	 * activates their paths. Null slots in cars are skipped. playerCar, its guard child,
	 * carController and cars itself must be non-null.
	 */
	private static void applyCarState(int category, boolean state) {
		playerCar.getPath().setCategory(category);
		playerCar.getPath().setActive(true);
		playerCar.getGuardChild().getPath().setActive(true);
		carController.setPathActive(true);
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] != null) {
				cars[i].getPath().setCategory(category);
				cars[i].getPath().setActive(true);
			}
		}
	}
	
	public static void setResultListener(Gallanter g) {
		npcSpec = g;
	}

}
