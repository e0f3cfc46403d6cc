package com.jallatro.race;

import android.os.Handler;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.log.Logger;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GeometryUtil;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;

import javax.microedition.khronos.opengles.GL10;

public class RaceScreen2 extends PlayTimer {
	public static void setMode(int mode) {
		RaceScreen2.gameMode = mode;
	}
	
	static String hintImageName;
	public static PolygonManager[] polygonManagers;
	public static SimpleVector[] npcPositions;

	public static int gameMode;

	public static FrameBuffer frameBuffer = null;
	public static Camera camera = null;
	public static com.jallatro.game.StageActor playerCar;
	public static com.jallatro.game.StageActor[] cars;
	static int bestRank;

	public static float cameraPitch = 0;
	
	public static int panelLeft = -800;
	public static int hudOffsetY = -480;
	public static int slideSpeed = 30;

	
	public static SimpleVector leftAxis = new SimpleVector(nearPlane, 0, 0);
	public static int crashCount = 0;
	public static int bonusCount = 0;
	public static Long lastTipTime = 0L;
	
	/* 奖励积分 ，奖励金币 */
	public static int distanceScore = 0, split2 = 0, bonusCoins = 0,
			bonusScore = 0;

	public static int scoreY = 115;
	public static int gameState = 0;
	public static boolean leftFinished = false, finished3 = false;
	public static float progress = 0f;
	public static int carIndex = 7;

	int maxLaps = 2;
	float angle = 0;
	static int cameraUpdateRate = 8;

	public static CollisionManager collisionManager = null;
	static boolean resetPending = false;
	static float baseDistance = 0, farDistanceCount;
	public static Long cooldownMs = 1000L;
	static Long hintEndTime = 0L;

	public static float pulseScale = 0.4f;
	public static boolean pulseUp = false;

	public static int devicePerfA = 0;

	public static int attackCount = 0;
	public static int boostCount = 0;

	public static int hudTopY = -5;
	public static int boostX = 35, boostY = 260;
	public static int attackX = 570, attackY = 385;
	public static int btnCX = 695, btnCY = 260;
	public static int btnDX = 725, btnDY = 5;

	public static int maxSpeedKmh = 180;
	public static int musicY = 10;

	public static int buttonX = 600, buttonY = 10;

	public static int arrowLeftX = 25, arrowLeftY = 365;
	public static int arrowRightX = 705, arrowRightY = 365;
	public static int slideOffset = -480;
	public static boolean exitRequested = false;
	public static boolean autoAid = false;
	public static boolean overlayActive = false;
	public static boolean finishedFlag = false;
	public static boolean lowMemory = false;
	public static int menuPage = 0;
	public static boolean actionActive = false;
	public static int countdown2 = 280;
	public static boolean pauseMenuOpen = false;
	public static int buyButtonX, buyButtonY, cancelButtonX, cancelButtonY;
	public static boolean buyButtonPressed = false, cancelPressed = false;
	public static int giftOffset = 0;
	public static Handler handler = null;
	/**
	 * handler must be set before this is called. Message 5 is sent whatever test1 is, and only
	 * test1 == 1 posts the success notice.
	 */
	public static void finishPvpRace(int test1) {
		if (test1 ==1) {
			UiIds.postMessage("4", UiIds.stringPvpFeicheOverSuccess, "", "0");			
		}
		System.out.println("new pvp飞车竞技结算成功！ ");
		handler.sendEmptyMessage(5);
		finishedFlag = true;
	}
	/**
	 * This runs every frame, so the counters, slide offsets and pulse values it changes advance
	 * once per drawn frame.
	 */
	private static void drawHud(GL10 gl) {

		playerCar.getPassCount();
		if (lastState >= 10) {
			autoAid = true;
		}
		if (com.jallatro.tools.GameConfig.controlMode == 0) {
			ImageDrawer.drawImage(frameBuffer, "car_jiantou_left.png", arrowLeftX, arrowLeftY, 0,
					0, 255, false, null);
			ImageDrawer.drawImage(frameBuffer, "car_jiantou_right.png", arrowRightX, arrowRightY,
					0, 0, 255, false, null);
		}
		drawButtons();
		// A moving car shows a health bar for its remaining bounces frames. Positions projected to
		// screen are divided by scaleX/scaleY to return to the 800x480 layout. The fill width is
		// 88*posX/alphaDummy, so posX 50 of 100 gives 44 px.
		for (int i = 0; i < cars.length; i++) {

			if (cars[i].isMoving) {
				cars[i].bounces -= 1;
				if (cars[i].bounces < 0) {
					cars[i].isMoving = false;
				}
				// polygonManagers[i] and npcPositions[i] are indexed alongside cars, so all three
				// arrays must be at least cars.length long. project3D2D may return null, which
				// skips drawing for that car.
				npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
				if (npcPositions[i] != null) {
					npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer,
							npcPositions[i]);
					if (npcPositions[i] != null) {
						ImageDrawer.drawImage(frameBuffer, "bisai_xietiao1.png",
								(int) (npcPositions[i].x / com.jallatro.tools.GameConfig.scaleX - 65),
								(int) (npcPositions[i].y / com.jallatro.tools.GameConfig.scaleY - 30),
								0, 0, 255, false, null);
						if (cars[i].getPosX() > 0) {
							ImageDrawer
									.drawCropped(
											frameBuffer,
											"bisai_xietiao2.png",
											(int) (npcPositions[i].x
													/ com.jallatro.tools.GameConfig.scaleX - 65),
											(int) (npcPositions[i].y
													/ com.jallatro.tools.GameConfig.scaleY - 30 + 1),
											(int) ((88 * cars[i]
													.getPosX() / (cars[i]
													.getAlphaDummy()))),
											13, 255, false, null);
						}
					}
				}
			}
		}
		for (int i = 0; i < cars.length; i++) {
			com.jallatro.game.StageActor car = cars[i];
			if (car.isAlive && car.getVisibility()) {
				npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
				if (npcPositions[i] != null) {
					npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer,
							npcPositions[i]);
					if (npcPositions[i] != null) {
						// The pulse changes by 0.01 per drawn frame, bouncing between about 0.4
						// and 1. The offset 67*(1-s)/2 keeps the shrunken 67 px marker centred. At
						// s = 0.4 the image is 26 px wide and is shifted 20 px.
						if (pulseUp) {
							pulseScale -= .01;
							if (pulseScale < .4f)
								pulseUp = false;
						} else {
							pulseScale += .01;
							if (pulseScale > 1f)
								pulseUp = true;
						}
						ImageDrawer
								.drawImage(
										frameBuffer,
										"bisai_mubiaosuoding.png",
										(int) (npcPositions[i].x
												/ com.jallatro.tools.GameConfig.scaleX - 33 + (67 * (1 - pulseScale) / 2)),
										(int) (npcPositions[i].y
												/ com.jallatro.tools.GameConfig.scaleY - 20 + (67 * (1 - pulseScale) / 2)),
										(int) (pulseScale * 67),
										(int) (pulseScale * 67), 255, false, null);
					}
				}
				// Only the first alive, visible car in array order gets the lock-on marker, and
				// the pulse advances once per frame at most.
				break;
			}
		}

		ImageDrawer.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40,
				0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0,
				255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55,
				0, 0, 255, false, null);
		// Each extra digit moves the number 5 px left (58, 53, 48) so it stays inside its frame.
		// The same pattern repeats for boostCount and attackCount.
		if (devicePerfA < 10) {
			ImageDrawer.drawNumber(frameBuffer, "" + devicePerfA, btnCX + 58, btnCY + 54, 0,
					0, "car_tongyong_shuzi_", 10, 0.5f);
		} else if (devicePerfA >= 10 && devicePerfA < 100) {
			ImageDrawer.drawNumber(frameBuffer, "" + devicePerfA, btnCX + 53, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		} else if (devicePerfA >= 100) {
			ImageDrawer.drawNumber(frameBuffer, "" + devicePerfA, btnCX + 48, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		}
		ImageDrawer.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40,
				0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0,
				255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55,
				0, 0, 255, false, null);
		if (boostCount < 10) {
			ImageDrawer.drawNumber(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0,
					0, "car_tongyong_shuzi_", 10, 0.5f);
		} else if (boostCount >= 10 && boostCount < 100) {
			ImageDrawer.drawNumber(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		} else if (boostCount >= 100) {
			ImageDrawer.drawNumber(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		}
		if (collisionManager.chainActive) {
			ImageDrawer.drawImage(frameBuffer, "car_daoju_yuan1.png", attackX - 25, attackY - 40,
					0, 0, 255, false, null);
			ImageDrawer.drawImage(frameBuffer, "bisai_gongji.png", attackX, attackY, 0, 0,
					255, false, null);
			ImageDrawer.drawImage(frameBuffer, "car_daoju_kuang.png", attackX + 47, attackY + 54,
					0, 0, 255, false, null);
			if (attackCount < 10) {
				ImageDrawer.drawNumber(frameBuffer, "" + attackCount, attackX + 58, attackY + 54, 0,
						0, "car_tongyong_shuzi_", 10, 0.5f);
			} else if (attackCount >= 10 && attackCount < 100) {
				ImageDrawer.drawNumber(frameBuffer, "" + attackCount, attackX + 53, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			} else if (attackCount >= 100) {
				ImageDrawer.drawNumber(frameBuffer, "" + attackCount, attackX + 48, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			}
		}
		ImageDrawer.drawImage(frameBuffer, "car_zanting.png", btnDX, btnDY, 0, 0, 255,
				false, null);
		if (GameActivity.raceMode == 2) {
			// 竞技模式积分计算
			final int not = distanceScore * 1;
			// For mode 2, coins = split2*200 + bonusCount*2000, so split2 3 and bonusCount 1 give
			// 2600. bonusScore takes distanceScore unscaled, and the parts row below is drawn only
			// when it is above zero.
			bonusCoins = split2 * 200 + bonusCount * 2000;
			bonusScore = not;
		} else if (GameActivity.raceMode == 1 || GameActivity.raceMode == 0) {
			// For modes 0 and 1, coins = distanceScore*300 + min(split2*20, 2000) + bonusCount*300
			// + min(crashCount*50, 500). Example: distanceScore 2, split2 150, bonusCount 1,
			// crashCount 12 gives 600 + 2000 + 300 + 500 = 3400.
			final int not = distanceScore * 300;
			final int spt = split2 * 20;
			int sptRst = (spt > 2000) ? 2000 : spt;
			final int bct = bonusCount * 300;
			int crc = crashCount * 50;
			int crcRst = (crc > 500) ? 500 : crc;
			bonusCoins = not + sptRst + bct + crcRst;
		}
		ImageDrawer.drawNumber(frameBuffer, "" + bonusCoins, 730, scoreY, 18, 18,
				"car_paimingshu_", 15);
		ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 700, scoreY - 5, 0, 0,
				255, false, null);
		if (bonusScore > 0) {
			ImageDrawer.drawNumber(frameBuffer, "" + bonusScore, 730, scoreY + 30, 18, 18,
					"car_shuzi_", 15);
			ImageDrawer.drawImage(frameBuffer, "car_qiandao_lingjian.png", 695, scoreY + 30 - 5,
					30, 30, 255, false, null);
		}
		// Minutes and seconds are padded to two digits. Tenths use only their last digit.
		if (elapsedMinutes < 10) {
			ImageDrawer.drawNumber(frameBuffer, "0" + elapsedMinutes, 364, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		} else {
			ImageDrawer.drawNumber(frameBuffer, "" + elapsedMinutes, 364, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		}
		ImageDrawer.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255,
				false, null);
		if (elapsedSeconds < 10) {
			ImageDrawer.drawNumber(frameBuffer, "0" + elapsedSeconds, 396, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		} else {
			ImageDrawer.drawNumber(frameBuffer, "" + elapsedSeconds, 396, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		}
		ImageDrawer.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0,
				255, false, null);
		ImageDrawer.drawNumber(frameBuffer, "" + elapsedTenths % 10, 427, hudTopY + 42, 15, 15,
				"car_shuzi_", 13);

		int speedKmh = 0;
		if (!leftFinished && !finished3) {
			if (playerCar.getSpeedMul() >= playerCar.getScaleZ()
					* com.jallatro.tools.GameConfig.speedBarFactor) {
				ImageDrawer.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255,
						false, null);
			} else {
				// The bar is cropped to speed / (scaleZ*speedBarFactor) of its 319 px width. At or
				// above that limit the full image is drawn instead.
				ImageDrawer
						.drawCropped(
								frameBuffer,
								"car_tiao2.png",
								263,
								hudTopY,
								(int) (playerCar.getSpeedMul()
										/ (playerCar.getScaleZ() * com.jallatro.tools.GameConfig.speedBarFactor) * 319f),
								45, 255, false, null);
			}
			 // The scaleX factors cancel, so this is speedFactor*speedMul/scaleZ. Once either
			 // finish flag is set, progress stands in for the live speed.
			 speedKmh = (int) (GameActivity.speedFactor * (playerCar.getSpeedMul() / playerCar
					.getScaleX()) * (playerCar.getScaleX() / playerCar.getScaleZ()));
		} else {
			if (progress >= playerCar.getScaleZ() * com.jallatro.tools.GameConfig.speedBarFactor) {
				ImageDrawer.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255,
						false, null);
			} else {
				ImageDrawer.drawCropped(frameBuffer, "car_tiao2.png", 263, hudTopY,
						(int) (progress
								/ (playerCar.getScaleZ() * com.jallatro.tools.GameConfig.speedBarFactor) * 319f),
						45, 255, false, null);
			}
			speedKmh = (int) (GameActivity.speedFactor * (progress / playerCar
					.getScaleX()) * (playerCar.getScaleX() / playerCar.getScaleZ()));
		}
		ImageDrawer.drawImage(frameBuffer, "car_tiao1.png", 263, hudTopY, 0, 0, 255, false,
				null);
		// A negative result, for example while reversing, is shown as 0.
		if (speedKmh <= 0) {
			speedKmh = 0;
		}
			if ((lastState >= 0) && (gameState == 1)) {

				SoundPlayer.playQuietEffect(SoundLoader.boostSteady);
			}
		ImageDrawer.drawNumber(frameBuffer, "" + speedKmh, 370, 10, 25, 27,
				"car_bisai_shisu_", 22);
		ImageDrawer.drawImage(frameBuffer, "car_km.png", 440, 25, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 5, 0, 0, 255, false,
				null);
		ImageDrawer.drawImage(frameBuffer, "car_ziti1.png", 5, 10, 0, 0, 255, false, null);

		TextDrawer.drawText(frameBuffer, "前三名完成比赛", 0, 32);

		ImageDrawer.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 7 * 8, 0, 0, 255,
				false, null);

		ImageDrawer.drawNumber(frameBuffer, "" + cameraUpdateRate, 13, 64, 0, 0,
				"car_paimingshu_", 22);
		ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 53, 81, 0, 0, 255, false,
				null);
		ImageDrawer.drawNumber(frameBuffer, "" + (carIndex + 1), 70, 85, 0, 0, "car_shuzi_", 18);
		ImageDrawer.drawImage(frameBuffer, "car_ziti3.png", 90, 87, 0, 0, 255, false, null);
		if ((GameActivity.raceMode == 1 || GameActivity.raceMode == 0)
				&& GameActivity.matchInfo.getState() != 0) {
			drawRaceStatus();
		}
		// The current lap shows the lesser of getBounceCount() and bestRank, so it never reads
		// above the total drawn after the slash.
		int bestRank = RaceScreen2.bestRank;
		if (playerCar.getBounceCount() > RaceScreen2.bestRank) {
			ImageDrawer.drawNumber(frameBuffer, "" + RaceScreen2.bestRank, 700, 64, 0, 0,
					"car_paimingshu_", 28);
		} else {
			ImageDrawer.drawNumber(frameBuffer, "" + playerCar.getBounceCount(), 700, 64, 0, 0,
					"car_paimingshu_", 28);
		}

		ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 743, 81, 0, 0, 255, false,
				null);
		ImageDrawer.drawNumber(frameBuffer, "" + RaceScreen2.bestRank, 760, 85, 0, 0, "car_shuzi_",
				18);

		TextDrawer.drawText(frameBuffer, "圈", 780, 88);
		// Closing the pause menu slides it up by slideSpeed per frame. Once it reaches -480 the
		// menu is closed and play resumes with gameState 1.
		if (exitRequested) {
			if (slideOffset > -480)
			{
				 slideOffset -= slideSpeed;
			} else {
					slideOffset = -480;
					pauseMenuOpen = false;
					exitRequested = false;
					gameState = 1;
			}
		}
		if (pauseMenuOpen) {
			drawPauseMenu();
		}
		// For states 2 and 3 the result screen is drawn for countdown2 frames, 280 by default, and
		// then the match state is advanced.
		if (gameState == 2 || gameState == 3) 
		{
			if (countdown2 > 0) 
			{
				countdown2 -= 1;
				drawResult();
			} 
			else 
			{
				updateMatchState();
			}
		}
		// lowMemory is a one-shot flag. It is cleared here and switches the screen to the gift
		// dialog on page 1 in the same frame.
		if (lowMemory) {
			lowMemory = false;
			actionActive = true;
			gameState = 5;
			menuPage = 1;
		}
		if (gameState == 5 && actionActive && menuPage == 1) {

			drawGiftDialog();
		}
		if (overlayActive) {
			drawDialog();
		}
		// The wrong-way image shows only while the counter is above 2 and below 5. Testing
		// currentTimeMillis() % 1000 > 500 makes it blink, visible for the second half of each
		// second. At 5 or more the snap-back below takes over.
		if (farDistanceCount > 2 && farDistanceCount < 5) 
		{
			if(System.currentTimeMillis()%1000>500){
				ImageDrawer.drawImage(frameBuffer, "tishi_fangxiangcuowu.png", 329, 100,
						0, 0, 255, false, null);
			}
		}
		// Put the car back onto its path and stop it
		if (farDistanceCount >= 5) 
		{
			playerCar.clearRotation();
			playerCar.turnAngle = 0;
			playerCar.clearTranslation();
			// roty must be read from the path before GeometryUtil.reset touches the car, because
			// both of its points come from playerCar.getPath().
			float roty = GeometryUtil.angleBetween((SimpleVector)playerCar
							.getPath().getNextPoint(), (SimpleVector) playerCar
							.getPath().getCurrentPoint());
			Logger.warn("roty",roty+"");
			GeometryUtil.reset(playerCar);
			playerCar.rotateY(playerCar.rotationBase);
			playerCar.translate((SimpleVector) playerCar
					.getPath().getCurrentPoint());
			playerCar.rotateY(roty);
			playerCar.rotationBase = roty;
			// Restoring the counter to baseDistance rather than zero lets the off-track count
			// build up again from its starting value after every snap back.
			farDistanceCount = baseDistance;
			playerCar.setSpeedMul(0);
			resetPending = true;
		}
		// This fires once per 30000 ms of elapsedMs counted from lastTipTime. With lastTipTime at
		// 0 it first fires at elapsedMs 30000. Each firing adds one to crashCount, which the mode
		// 0/1 coin formula rewards. The hint image stays up until elapsedMs + cooldownMs, which is
		// 1000 ms by default.
		if (lastTipTime + 30000 <= elapsedMs) 
		{
			SoundPlayer.playEffect(SoundLoader.playPerfect);
			crashCount += 1;
			UiIds.postMessage("4", UiIds.stringPveWanmeijiashiCoin, "", "0");
			startTask(107, 1);
			lastTipTime = elapsedMs;
			hintEndTime = elapsedMs + cooldownMs;
			hintImageName = "hudong_wanmeijiashi.png";
		}
	}
	public static void drawGiftDialog() {

		// The dialog slides in by slideSpeed per frame from a negative giftOffset and stays
		// clamped at 0. Every element is drawn relative to that offset.
		if (giftOffset < 0) {
			giftOffset += slideSpeed;
		} else {
			giftOffset = 0;
		}

		ImageDrawer
				.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255,
						false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_bg.png", 107,
				giftOffset + 81, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_tubiao.png", 144,
				giftOffset + 159, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_ziti2.png", 146,
				giftOffset + 90, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_ziti.png", 362,
				giftOffset + 180, 0, 0, 255, false, null);
		// MainActivity.flagL picks which button label is shown. Pressed state draws the same image
		// at 0.9 scale.
		if (MainActivity.flagL) {
			if (buyButtonPressed) {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png",
						buyButtonX, buyButtonY + giftOffset, 0, 0, 255,
						false, null, 0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png",
						buyButtonX, buyButtonY + giftOffset, 0, 0, 255,
						false, null);
			}
		} else {
			if (buyButtonPressed) {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png",
						buyButtonX, buyButtonY + giftOffset, 0, 0, 255,
						false, null, 0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png",
						buyButtonX, buyButtonY + giftOffset, 0, 0, 255,
						false, null);
			}
		}
		if (cancelPressed) {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", cancelButtonX,
					cancelButtonY + giftOffset, 0, 0, 255, false,
					null);
		} else {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", cancelButtonX,
					cancelButtonY + giftOffset, 0, 0, 255, false,
					null);
		}
	}

	/**
	 * The music button reads "on" when either music or sound is enabled. Its x position comes from
	 * maxSpeedKmh.
	 */
	protected static void drawButtons() {
		if (com.jallatro.tools.GameConfig.musicEnabled || com.jallatro.tools.GameConfig.soundEnabled) {
			ImageDrawer.drawImage(frameBuffer, "car_bisai_button_music_on.png",
					maxSpeedKmh, musicY, 0, 0, 255, false, null);
		} else {
			ImageDrawer.drawImage(frameBuffer, "car_bisai_button_music_off.png",
					maxSpeedKmh, musicY, 0, 0, 255, false, null);
		}
		if (com.jallatro.tools.GameConfig.controlMode == 0) {
			ImageDrawer.drawImage(frameBuffer, "car_bisai_button_chuping.png",
					buttonX, buttonY, 0, 0, 255, false, null);
		} else {
			ImageDrawer.drawImage(frameBuffer, "car_libao_jinbi.png", buttonX, buttonY,
					0, 0, 255, false, null);
		}
	}

}
