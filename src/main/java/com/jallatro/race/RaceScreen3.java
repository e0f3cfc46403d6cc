/*
 * Draws the race HUD every frame and turns touches into race-screen actions, using static state
 * inherited from RaceScreen2. updateAndDraw reads the cars, timers, scores and flags to draw
 * health bars, a lock-on marker, item buttons, score, clock, speed bar and nitro gauge, plus the
 * pause, time-out, gift and result overlays. It also changes state: it resets a car that has
 * strayed, opens the gift dialog on lowMemory and steps the result countdown. updateButtonHover
 * sets pressed flags while a finger is down, and isClearOfButtons runs the button under the finger
 * on release. onKnockout and setNitro keep the knockout streak, its timers and the nitro charge
 * that the HUD shows.
 */
package com.jallatro.race;

import com.client.AppContext;
import com.client.GameManager;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.mypay.PayManager;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public final class RaceScreen3 extends RaceScreen2 {

	/**
	 * Set by reset; nothing else in this class reads or writes it.
	 */
	static boolean resetDone;
	/**
	 * Whether the nitro button shows its charged animation; setNitro recomputes it every time
	 * nitro changes.
	 */
	static boolean nitroReady = false;
	/**
	 * Fade-out alpha of the charged nitro button's normal images; it runs from 1 down to 0 and is
	 * set back to 1 whenever nitro is not ready.
	 */
	static float chargeAlpha = 1.0F;
	/**
	 * Fade-in alpha of the charged overlay once chargeAlpha reaches 0; it runs from 0 up to 1.
	 */
	static float chargeAnim = 0.0F;
	/**
	 * Float frame counter for the looping charged animation; its integer part picks one of four
	 * numbered images.
	 */
	static float animFrame = 1.0F;
	/**
	 * Number drawn in the objective panel; it is set through setRank and read back through
	 * updateCar.
	 */
	static int rank = 0;
	/**
	 * Knockout streak. onKnockout raises it, and it drops to 0 once elapsedMs passes cooldownEnd.
	 */
	static int roundCount = 0;
	/**
	 * Nitro charge, kept within 0 to 10 by setNitro.
	 */
	static int nitro = 0;
	/**
	 * elapsedMs time after which the knockout streak ends.
	 */
	static Long cooldownEnd = 0L;
	/**
	 * A timer that onKnockout sets; updateAndDraw pushes it 2 s ahead whenever it has passed while
	 * nitro is above 0.
	 */
	static Long timerEnd2 = 0L;
	/**
	 * True while the time-out dialog is up. That dialog is drawn in gameState 5 and its buttons
	 * are handled when the pause menu is closed.
	 */
	public static boolean racing = false;
	static int stepCount = 2;
	static int maxLaps3 = 4;
	static int hudBaseX = 700;
	static int hudBaseY = 280;
	static int nitroBarX = 275;
	static int nitroBarY = 427;
	static int settleDelay = 0;
	static int comboTier = 0;
	static boolean started = false;
	static boolean timeExtended = false;
	static boolean paused = false;
	static Long timeoutStart = -1L;
	static int pendingScore = 0;
	/**
	 * Named gameState values. The methods here compare gameState with the literals 1, 2, 3 and 5
	 * directly.
	 */
	public static int stateReady = 1;
	public static int stateRacing = 2;
	public static int stateSettle = 3;
	public static int stateOver = 4;
	public static int stateExit = 5;
	public static int nitroIconX = 427;
	public static int nitroIconY = 340;

	/**
	 * Returns rank as it is, the value last given to setRank.
	 */
	public static int updateCar() {
		return rank;
	}

	/**
	 * Called once per frame. The frame-based animations below advance a fixed step per call, so
	 * their speed depends on the frame rate.
	 */
	public static void updateAndDraw() {
		// Keeps timerEnd2 rolling forward in 2000 ms steps while any nitro is held. Once nitro is
		// 0 it is left to expire.
		if (timerEnd2 < RaceScreen2.elapsedMs) {
			if (nitro > 0) {
				timerEnd2 = RaceScreen2.elapsedMs + 2000L;
			}
		}

		// The steering arrows show only in controlMode 0. Turning gravity control on in the pause
		// menu sets controlMode to 1.
		if (GameConfig.controlMode == 0) {
			TextureBlitter.drawImage(frameBuffer, "car_jiantou_left.png", arrowLeftX, arrowLeftY, 0, 0, 255, false, null);
			TextureBlitter.drawImage(frameBuffer, "car_jiantou_right.png", arrowRightX, arrowRightY, 0, 0, 255, false, null);

		}
		drawButtons();
		// Health bar over each car flagged isMoving. bounces counts frames down, and the bar
		// disappears after it goes below zero.
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].isMoving) {
				cars[i].bounces--;
				if (cars[i].bounces < 0) {
					cars[i].isMoving = false;
				}
				// Vertex 11 of the car's mesh is the anchor point. jPCT's project3D2D returns null
				// when the point can't be projected, so both null checks skip the draw rather than
				// fail.
				npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
				if (npcPositions[i] != null) {
					npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer, npcPositions[i]);
					if (npcPositions[i] != null) {
						// Projected positions are screen pixels, so they are divided by the scale
						// factors to get back into the layout's coordinate space before the bar is
						// offset by -65 and -30.
						TextureBlitter.drawImage(frameBuffer, "bisai_xietiao1.png",
								(int) ((npcPositions[i].x / GameConfig.scaleX) - 65.0F),
								(int) ((npcPositions[i].y / GameConfig.scaleY) - 30.0F), 0, 0, 255, false, null);
						// The fill is 88 px wide at full value, in proportion to getPosX over
						// getAlphaDummy. For example, 50 of 100 gives 44 px. Nothing is drawn at
						// or below zero.
						if (cars[i].getPosX() > 0.0f) {
							TextureBlitter.drawAt(frameBuffer, "bisai_xietiao2.png",
									(int) ((npcPositions[i].x / GameConfig.scaleX) - 65.0F),
									(int) (((npcPositions[i].y / GameConfig.scaleY)) - 30.0F + 1.0F),
									(int) ((88.0F * cars[i].getPosX()) / cars[i].getAlphaDummy()), 13, 255, false, null);
						}
					}
				}
			}

		}

		// only the first visible target gets the lock-on marker
		for (int i = 0; i < cars.length; i++) {
			// The first car that is alive and visible gets the marker. The break comes even if its
			// projection is null, so later cars are never tried that frame.
			if (cars[i].isAlive) {
				if (cars[i].getVisibility()) {
					npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
					if (npcPositions[i] != null) {
						npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer, npcPositions[i]);
						if (npcPositions[i] != null) {
							// pulseScale swings between 0.4 and 1 in steps of 0.01 per frame,
							// reversing at each end.
							if (pulseUp) {
								pulseScale -= 0.01;
								if (pulseScale < 0.4f) {
									pulseUp = false;
								}
							} else {
								pulseScale += 0.01;
								if (pulseScale > 1f) {
									pulseUp = true;
								}
							}
							// The 67 px marker is shrunk by pulseScale and shifted by half the
							// lost size so it stays centred. At scale 0.6 it is 40 px wide and
							// moved 13 px right and down.
							TextureBlitter.drawImage(frameBuffer, "bisai_mubiaosuoding.png",
									(int) (((npcPositions[i].x / GameConfig.scaleX) - 33.0F) + ((67.0F * (1.0F - pulseScale)) / 2.0F)),
									(int) (((npcPositions[i].y / GameConfig.scaleY) - 20.0F)
											+ ((67.0F * (1.0F - pulseScale)) / 2.0F)),
									(int) (67.0F * pulseScale), (int) (67.0F * pulseScale), 255, false, null);

						}
					}
					break;
				}
			}
		}

		TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55, 0, 0, 255, false, null);

		// The count is right-aligned in its frame by moving 5 px left for each extra digit: +58
		// for one digit, +53 for two, +48 for three or more. A negative value falls into the first
		// branch.
		if (devicePerfA < 10) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 58, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		} else if ((devicePerfA >= 10) && (devicePerfA < 100)) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 53, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		} else if ((devicePerfA >= 100)) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 48, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		}
		// Once charged, the button fades out over about 15 frames (0.07 per frame). The overlay
		// then fades in over about 15 frames, and after that the four-image loop plays.
		if (nitroReady) {

			if (chargeAlpha > 0.0F) {
				chargeAlpha -= 0.07f;
				TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255,
						false, null, chargeAlpha);
				TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false,
						null, chargeAlpha);
				TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255,
						false, null, chargeAlpha);
			} else {
				chargeAlpha = 0.0F;
			}
			if (chargeAlpha == 0.0F) {
				if (chargeAnim < 1.0F) {
					chargeAnim += 0.07f;
					TextureBlitter.drawPkmImage(frameBuffer, "yuan_donghua1.png", boostX - 25 - 18, boostY - 40 - 5, 0,
							0, 255, false, null, chargeAnim);
					// The second overlay image starts only after the first has reached 0.2 alpha,
					// and it trails it by 0.2.
					if (chargeAnim > 0.2F) {
						TextureBlitter.drawPkmImage(frameBuffer, "daoju_chongci2.png", boostX - 16, boostY - 12, 0, 0,
								255, false, null, chargeAnim - 0.2f);
					}
				} else {
					chargeAnim = 1.0F;
					// Stepping 0.1 per frame, each of images 1 to 4 stays on screen about ten
					// frames before the counter wraps back to 1.
					animFrame += 0.1f;
					if (animFrame > 4.0F) {
						animFrame = 1.0F;
					}
					TextureBlitter.drawImage(frameBuffer, "yuan_donghua" + (int) animFrame + ".png", boostX - 25 - 18,
							boostY - 40 - 5, 0, 0, 255, false, null);

					TextureBlitter.drawPkmImage(frameBuffer, "daoju_chongci2.png", boostX - 16, boostY - 12, 0, 0, 255,
							false, null, 0.8f);
				}
			}

		} else {
			// While not charged, both fade values are reset so the full sequence replays the next
			// time nitro becomes ready.
			chargeAlpha = 1.0F;
			chargeAnim = 0.0F;
			TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false,
					null);
			TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
			TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false,
					null);
			if (boostCount < 10) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			} else if (boostCount >= 10 && boostCount < 100) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			} else if (boostCount >= 100) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			}
		}

		// The attack button and its count appear only while buyButton.chainActive is set.
		if (buyButton.chainActive) {
			TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", attackX - 25, attackY - 40, 0, 0, 255, false,
					null);
			TextureBlitter.drawImage(frameBuffer, "bisai_gongji.png", attackX, attackY, 0, 0, 255, false, null);
			TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", attackX + 47, attackY + 55, 0, 0, 255, false,
					null);

			if (attackCount < 10) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 58, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			} else if (attackCount >= 10 && attackCount < 100) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 53, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			} else if (attackCount >= 100) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 48, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			}
		}

		if (RaceScreen2.gameMode == RaceScreen2.modeSingle) {
			TextureBlitter.drawImage(frameBuffer, "car_zanting.png", btnDX, btnDY, 0, 0, 255, false, null);
		}

		// score
		if (RaceScreen2.gameMode == RaceScreen2.modeMulti) {
			// For example, distanceScore 2, split2 3, bonusCount 1 and crashCount 0 give 3000 +
			// 3000 + 1000 = 7000, and rewardExtra is added on top when drawn.
			rewardBase = distanceScore * 1500 + split2 * 1000 + bonusCount * 1000 + crashCount * 2000;

			TextureBlitter.drawCharString(frameBuffer, "" + (rewardBase + rewardExtra), 700, 68, 18, 18,
					"car_shuzi_", 15);
			TextureBlitter.drawImage(frameBuffer, "car_paiwei_ziti_defen.png", 660, 65, 0, 0, 255, false, null);
		} else {
			// In playMode 2, coins come from split2 and bonusCount, and the raw distanceScore
			// becomes bonusScore, which gets its own row. PlayModes outside 0 to 2 leave
			// bonusCoins unchanged.
			if (GameActivity.playMode == 2) {
				int partScore = distanceScore * 1;
				bonusCoins = split2 * 200 + bonusCount * 2000;
				bonusScore = partScore;
			} else if (GameActivity.playMode == 1 || GameActivity.playMode == 0) {
				// The split part is capped at 2000 and the crash part at 500. For example,
				// distanceScore 3, split2 150, bonusCount 2 and crashCount 12 give 900 + 2000 +
				// 600 + 500 = 4000.
				int distancePart = distanceScore * 300;
				int splitPart = split2 * 20;
				int cappedSplit = splitPart > 2000 ? 2000 : splitPart;
				int bonusPart = bonusCount * 300;
				int crashPart = crashCount * 50;
				bonusCoins = cappedSplit + distancePart + bonusPart + (crashPart > 500 ? 500 : crashPart);
			}
			TextureBlitter.drawCharString(frameBuffer, "" + bonusCoins, 730, scoreY, 18, 18,
					"car_paimingshu_", 15);
			TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 700, scoreY - 5, 0, 0, 255, false, null);
			if (bonusScore > 0) {
				TextureBlitter.drawCharString(frameBuffer, "" + bonusScore, 730, scoreY + 30, 18, 18,
						"car_shuzi_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_qiandao_lingjian.png", 695, scoreY + 30 - 5, 30, 30, 255,
						false, null);
			}
		}

		Long remainingTime = 0L;

		// Time left before timeThreshold. When it is zero or negative, the clock shows all zeros.
		remainingTime = timeThreshold - beginTime;
		if (remainingTime > 0L) {
			// frameDuration is the length of one second in elapsed-time units. With a value of
			// 1000, 75300 left gives 1 minute, 15 seconds and 753 tenths, of which only the last
			// digit, 3, is drawn.
			int min = (int) (remainingTime / frameDuration / 60.0);
			int sec = (int) ((double) remainingTime / frameDuration.longValue()) % 60;
			int mil = (int) ((double) remainingTime / (frameDuration / 10L));
			if (min < 10) {
				TextureBlitter.drawCharString(frameBuffer, "0" + min, 364, hudTopY + 42, 15, 15,
						"car_shuzi_", 13);
			} else {
				TextureBlitter.drawCharString(frameBuffer, "" + min, 364, hudTopY + 42, 15, 15,
						"car_shuzi_", 13);
			}
			TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255, false, null);
			if (sec < 10) {
				TextureBlitter.drawCharString(frameBuffer, "0" + sec, 396, hudTopY + 42, 15, 15,
						"car_shuzi_", 13);
			} else {
				TextureBlitter.drawCharString(frameBuffer, "" + sec, 396, hudTopY + 42, 15, 15, "car_shuzi_",
						13);
			}

			TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0, 255, false, null);
			TextureBlitter.drawCharString(frameBuffer, "" + mil % 10, 427, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		} else {
			TextureBlitter.drawCharString(frameBuffer, "00", 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
			TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255, false, null);
			TextureBlitter.drawCharString(frameBuffer, "00", 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
			TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0, 255, false, null);
			TextureBlitter.drawCharString(frameBuffer, "00", 427, hudTopY + 42, 15, 15, "car_shuzi_", 13);
		}

		// In the last six seconds restarting is blocked and a warning shows whole seconds left.
		// For example, 4800 ms shows 4, which is also stored in activeNpcIndex.
		if (remainingTime < 6000L && remainingTime > 0L) {
			RaceScreen2.allowRestart = false;
			TextureBlitter.drawImage(frameBuffer, "bisai_tishi_weixiankuang.png", 293, 75, 214, 39, 255, false, null);
			TextureBlitter.drawImage(frameBuffer, "bisai_tishi_ziti_shengyu.png", 346, 80, 135, 29, 255, false, null);
			TextureBlitter.drawCharString(frameBuffer, "" + remainingTime.longValue() / 1000L, 405, 80, 28, 29,
					"bisai_weixian_shuzi_", 12);
			if (RaceScreen2.activeNpcIndex != (int) (remainingTime.longValue() / 1000L)) {
				activeNpcIndex = (int) (remainingTime / 1000L);
			}
		}
		int text3;
		// Before the finish the bar follows the live speed. After leftFinished or finished3 it
		// follows progress instead. In both cases it fills up to 319 px at scaleZ times
		// speedLimitFactor and is drawn whole at or above that.
		if (!leftFinished && !finished3) {
			if (playerCar.getSpeedMul() >= playerCar.getScaleZ() * GameConfig.speedLimitFactor) {
				TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255, false, null);
			} else {
				TextureBlitter.drawAt(frameBuffer, "car_tiao2.png", 263, hudTopY,
						(int) (playerCar.getSpeedMul() / (playerCar.getScaleZ() * GameConfig.speedLimitFactor) * 319.0F), 45, 255, false,
						null);
			}
			// scaleX cancels out, so the shown speed is speedFactor times speed over scaleZ. It is
			// truncated to int and any negative result is clamped to 0 below.
			text3 = (int) (GameActivity.speedFactor
					* (playerCar.getSpeedMul() / playerCar.getScaleX())
					* (playerCar.getScaleX() / playerCar.getScaleZ()));
		} else {
			if (progress >= playerCar.getScaleZ() * GameConfig.speedLimitFactor) {
				TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255, false, null);
			} else {
				TextureBlitter.drawAt(frameBuffer, "car_tiao2.png", 263, hudTopY,
						(int) (progress / (playerCar.getScaleZ() * GameConfig.speedLimitFactor) * 319.0F), 45, 255, false,
						null);
			}
			text3 = (int) (GameActivity.speedFactor
					* (progress / playerCar.getScaleX())
					* (playerCar.getScaleX() / playerCar.getScaleZ()));
		}
		TextureBlitter.drawImage(frameBuffer, "car_tiao1.png", 263, hudTopY, 0, 0, 255, false, null);
		if (text3 <= 0) {
			text3 = 0;
		}

		// This sound is requested on every frame that has raceStage at or above 0 and gameState 1.
		if ((raceStage >= 0) && (RaceScreen2.gameState == 1)) {
			SoundPlayer.playQuietEffect(SoundLoader.boostSteady);
		}
		TextureBlitter.drawCharString(frameBuffer, "" + text3, 370, 10, 25, 27,
				"car_bisai_shisu_", 22);
		TextureBlitter.drawImage(frameBuffer, "car_km.png", 440, 25, 0, 0, 255, false, null);

		// cars the player has overtaken and that are off screen count as passed
		for (int i = 0; i < cars.length; i++) {
			if ((playerCar.getSpeedMul() > cars[i].getSpeedMul())
					&& (Interact2D.projectCenter3D2D(RaceScreen2.frameBuffer, cars[i]) == null)
					&& !cars[i].isHidden) {
				cars[i].isHidden = true;
			}
		}
		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 5, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_ziti1.png", 5, 10, 0, 0, 255, false, null);
		// A single race in playMode 2, or any multi race, shows just the rank with a KO icon.
		// Other single races also show the knockout count, bonusCount2, after a slash.
		if (((RaceScreen2.gameMode == RaceScreen2.modeSingle) && (GameActivity.playMode == 2))
				|| ((RaceScreen2.gameMode == RaceScreen2.modeMulti))) {
			if ((RaceScreen2.gameMode == RaceScreen2.modeMulti)) {
				TextRenderer.draw(frameBuffer, "尽可能取得高分！", 5, 32);
			} else {
				TextRenderer.draw(frameBuffer, "击败对手，取得赏金！", 5, 32);
			}
			TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 56, 0, 0, 255, false, null);

			TextureBlitter.drawCharString(frameBuffer, "" + rank, 5, 64, 30, 30,
					"car_paimingshu_", 25);
			TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png", 60, 87, 0, 0, 255, false, null);
		} else {
			TextRenderer.draw(frameBuffer, "击飞" + bonusCount2 + "名车手", 5, 32);
			TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 56, 0, 0, 255, false, null);
			TextureBlitter.drawCharString(frameBuffer, "" + rank, 5, 64, 30, 30,
					"car_paimingshu_", 24);
			TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 50, 81, 0, 0, 255, false, null);
			TextureBlitter.drawCharString(frameBuffer, "" + bonusCount2, 60, 85, 0, 0, "car_shuzi_", 18);
			TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png", 100, 87, 0, 0, 255, false, null);
		}
		// The extra race status shows only for single races in playModes 0 and 1 whose level has a
		// non-zero target type.
		if (((RaceScreen2.gameMode == RaceScreen2.modeSingle) && (GameActivity.playMode == 1
				|| GameActivity.playMode == 0)) && (GameActivity.currentLevel.getTargetType() != 0)) {

			drawRaceStatus();
		}

		// The streak also ends here even with no new knockout, so it expires on screen without
		// waiting for the next onKnockout.
		if (RaceScreen2.elapsedMs > cooldownEnd) {
			roundCount = 0;
		}
		if (GameActivity.playMode == 2) {
			// In playMode 2 the bar fills at 7 nitro, 186 / 7 px each; otherwise it fills at 10,
			// 18 px each (18.6 truncated).
			TextureBlitter.drawImage(frameBuffer, "bisai_nuqitao1.png", nitroBarX, nitroBarY, 0, 0, 255, false, null);
			TextureBlitter.drawAt(frameBuffer, "bisai_nuqitao2.png", nitroBarX, nitroBarY,
					nitro * 186 / 7, 32, 255, false, null);

			TextureBlitter.drawImage(frameBuffer, "bisai_nuqitubiao1.png", nitroIconX, nitroIconY, 0, 0, 255, false,
					null);
			// The icon's fill argument is nitro itself (nitro * 7 / 7), from 0 to 10.
			TextureBlitter.drawBlitted(frameBuffer, "bisai_nuqitubiao2.png", nitroIconX, nitroIconY, 0, 0,
					nitro * 7 / 7, false, null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "bisai_nuqitao1.png", nitroBarX, nitroBarY, 0, 0, 255, false, null);
			TextureBlitter.drawAt(frameBuffer, "bisai_nuqitao2.png", nitroBarX, nitroBarY,
					nitro * 186 / 10, 32, 255, false, null);

			TextureBlitter.drawImage(frameBuffer, "bisai_nuqitubiao1.png", nitroIconX, nitroIconY, 0, 0, 255, false,
					null);
			TextureBlitter.drawBlitted(frameBuffer, "bisai_nuqitubiao2.png", nitroIconX, nitroIconY, 0, 0,
					nitro * 10 / 10, false, null);
		}

		// Continue in the pause menu sets exitRequested. The menu then slides up by slideSpeed per
		// frame until -480, after which the menu closes and gameState goes back to 1.
		if (exitRequested) {
			if (slideOffset > -480) {
				slideOffset -= slideSpeed;
			} else {
				slideOffset = -480;
				pauseMenuOpen = false;
				exitRequested = false;
				RaceScreen2.gameState = 1;
			}
		}
		if (pauseMenuOpen) {
			drawPauseMenu();
			if (quitDialog) {
				drawQuitDialog();
			}
		}
		if (overlayActive) {
			drawDialog();
		}

		// Between 2 and 5, the wrong-direction hint blinks, shown during the second half of each
		// wall-clock second.
		if ((farDistanceCount > 2.0F) && (farDistanceCount < 5.0F) && System.currentTimeMillis() % 1000L > 500L) {
			TextureBlitter.drawImage(frameBuffer, "tishi_fangxiangcuowu.png", 329, 100, 0, 0, 255, false, null);
		}
		if (farDistanceCount >= 5.0F) {
			// put the car back on the track facing the driving direction
			playerCar.clearRotation();
			playerCar.turnAngle = 0.0F;
			playerCar.clearTranslation();
			float newHeading = CameraController.heading((SimpleVector) playerCar.getPath().peekNext(),
					(SimpleVector) playerCar.getPath().headValue());
			DebugLog.warn("roty", "" + newHeading);
			CameraController.resetRotation(playerCar);
			playerCar.rotateY(playerCar.rotationBase);

			playerCar.translate((SimpleVector) playerCar.getPath().headValue());

			playerCar.rotateY(newHeading);

			playerCar.rotationBase = newHeading;

			// Setting farDistanceCount back to baseDistance stops the reset from firing again on
			// the next frame.
			farDistanceCount = baseDistance;

			playerCar.setSpeedMul(0.0F);
			resetPending = true;
		}

		// lowMemory is used up here. It moves the screen to gameState 5 with gift page 1 open.
		if (lowMemory) {
			lowMemory = false;
			actionActive = true;
			RaceScreen2.gameState = 5;
			menuPage = 1;
		}
		if (RaceScreen2.gameState == 5) {
			if (actionActive && menuPage == 1) {
				drawGiftDialog();
			}
			// Time-out dialog. The ok and close positions set here are the same ones
			// isClearOfButtons and updateButtonHover hit-test, so those checks use what was last
			// drawn.
			if ((racing) && (!overlayActive)) {
				boxX = 277;
				boxY = 117;
				boxMidHeight = 186;
				boxWidth = 250;
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX,
						boxY + hudOffsetY, boxWidth, 51, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX,
						boxY + 51 + hudOffsetY, boxWidth, boxMidHeight, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,
						boxY + 51 + boxMidHeight + hudOffsetY, boxWidth, 51, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "xufei_shijian_di.png", 348, hudOffsetY + 187, 0, 0, 255,
						false, null);
				TextureBlitter.drawImage(frameBuffer, "xufei_wenzi_60S.png", 370, hudOffsetY + 285, 0, 0, 255, false,
						null);
				TextureBlitter.drawImage(frameBuffer, "xufei_zuanshitiao.png", 286, hudOffsetY + 128, 0, 0, 255,
						false, null);
				TextureBlitter.drawImage(frameBuffer, "car_shangcheng_zuanshi3.png", hudOffsetY + 294, 134, 25, 25,
						255, false, null);

				TextureBlitter.drawScaledCharString(frameBuffer, "" + AppContext.getInstance().getUser().getDiamond(), 325,
						hudOffsetY + 130, 0, 0, "car_tongyong_shuzi_", 13, 0.7f);
				if (finishState == 0) {
					// The message is drawn twice, one pixel apart in two colours, giving an
					// outline effect. It appears only while finishState is 0.
					TextRenderer.drawScaled(frameBuffer, "时间耗尽，本局游戏将会失败", 292, 331, -1, 20f);

					TextRenderer.drawScaled(frameBuffer, "时间耗尽，本局游戏将会失败", 292, 330, 0xff000000, 20f);
				}

				okButtonX = 318;
				okButtonY = boxY + boxMidHeight + 51 + 5;
				closeButtonX = boxX + boxWidth - 30;
				closeButtonY = boxY + 10;
				if (okPressed) {
					TextureBlitter.drawPkmImage(frameBuffer, "xufei_button_jixu.png", okButtonX, okButtonY + hudOffsetY, 0, 0, 255, false, null, 0.9f);
				} else {
					TextureBlitter.drawImage(frameBuffer, "xufei_button_jixu.png", okButtonX, okButtonY + hudOffsetY, 0, 0, 255, false, null);
				}

				// The 200 shown is the same diamond cost that isClearOfButtons checks with
				// canAfford and deducts.
				TextureBlitter.drawScaledCharString(frameBuffer, "200", 445,
						hudOffsetY + 365, 0, 0, "car_tongyong_shuzi_", 10, 0.6f);
				if (closePressed) {
					TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX,
							closeButtonY + hudOffsetY, 0, 0, 255, false, null);
				} else {
					TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX,
							closeButtonY + hudOffsetY, 0, 0, 255, false, null);
				}

			}

		}
		// In state 3 the result view stays for countdown2 frames before moving on to settlement
		// (multi) or updateMatchState (single). State 2 goes there at once.
		if ((RaceScreen2.gameState == 2) || RaceScreen2.gameState == 3) {
			if (RaceScreen2.gameState == 3) {
				if (countdown2 > 0) {
					countdown2--;
					drawResult();
				} else if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3) {
					if (RaceScreen2.gameMode == RaceScreen2.modeMulti) {
						drawSettlement();
					} else {
						updateMatchState();
					}
				}

			} else if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3) {

				if (RaceScreen2.gameMode == RaceScreen2.modeMulti) {
					drawSettlement();
				} else {
					updateMatchState();
				}
			}
		}

		// One-shot: it sets enraged and starts a 3000-length effect on the player car, then clears
		// the request so it doesn't repeat.
		if ((raceStage >= 0) && (replayRequested)) {
			enraged = true;

			playerCar.triggerEffect(playerCar.getGridY(), 3000);
			replayRequested = false;
		}
	}

	/**
	 * Release handler. Each rectangle is tested on its own, so one point inside several
	 * overlapping rectangles runs all their actions. Pressed flags are cleared whether or not the
	 * button was hit, so highlights end on release.
	 */
	public static void isClearOfButtons(float x, float y) {
		// Steering flags end with any release.
		touchLeft = false;
		touchRight = false;
		if (pauseMenuOpen) {
			if (quitDialog) {
				if ((x >= closeButtonX) && (x <= closeButtonX + 32) && (y >= closeButtonY)
						&& (y <= closeButtonY + 32)) {
					closePressed = false;
					quitDialog = false;
				} else {
					closePressed = false;
				}
				// Confirming quit clears the 3D world, compacts memory, switches to screen 6 and
				// starts the menu music at full volume.
				if ((x >= okButtonX) && (x <= okButtonX + 140) && (y >= okButtonY)
						&& (y <= okButtonY + 50)) {

					quitDialog = false;
					pauseMenuOpen = false;
					world.removeAll();
					MemoryHelper.compact();
					GameView.setMode(0);
					GameActivity.switchScreen(6);
					SoundPlayer.playMusic("menu4.ogg");
					SoundPlayer.getMediaPlayer().setVolume(1.0F, 1.0F);
				}
				okPressed = false;
			}

			if ((x >= (pauseMusicX)) && (x <= (pauseMusicX + 110)) && (y >= pauseMusicY)
					&& (y <= (pauseMusicY + 40))) {
				toggleMusic();
			}
			if ((x >= (pauseSoundX)) && (x <= (pauseSoundX + 110)) && (y >= pauseSoundY)
					&& (y <= (pauseSoundY + 40))) {
				GameConfig.soundOn = !GameConfig.soundOn;
			}
			// Vibration and gravity toggles are saved to preferences at once, so they outlast this
			// race.
			if ((x >= pauseHelpX) && (x <= pauseHelpX + 110) && (y >= pauseHelpY)
					&& (y <= pauseHelpY + 40)) {
				GameActivity.toggleVibration();
				DeviceHelper.putPrefBoolean("Is_ZhendongPre", GameActivity.vibration);
			}
			if ((x >= pauseShopX) && (x <= pauseShopX + 110) && (y >= pauseShopY)
					&& (y <= pauseShopY + 40)) {
				GameActivity.gravityControl = !GameActivity.gravityControl;
				DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
				if (GameActivity.gravityControl) {
					GameConfig.controlMode = 1;
				} else {
					GameConfig.controlMode = 0;
				}
			}
			// In multi races Home opens the quit confirmation. Single races leave straight away,
			// in the same steps as the confirmed quit.
			if ((x >= homeButtonX) && (x <= homeButtonX + 140) && (y >= homeButtonY) && (y <= homeButtonY + 60)) {
				homePressed = false;
				if (RaceScreen2.gameMode == RaceScreen2.modeMulti) {
					quitDialog = true;
				} else {
					pauseMenuOpen = false;
					world.removeAll();
					MemoryHelper.compact();
					GameView.setMode(0);
					GameActivity.switchScreen(6);
					SoundPlayer.playMusic("menu4.ogg");
					SoundPlayer.getMediaPlayer().setVolume(1.0F, 1.0F);
				}
			} else {
				homePressed = false;
			}
			// Restart reloads the current level's track through levelLoader before reloading the
			// race screen, so the new screen starts from fresh track data.
			if ((x >= pauseRestartX) && (x <= pauseRestartX + 140) && (y >= pauseRestartY)
					&& (y <= pauseRestartY + 60)) {
				pauseRestartTouched = false;
				sceneLoaded = false;
				pauseMenuOpen = false;
				GameConfig.currentTrack = GameConfig.levelLoader.load(GameActivity.currentLevel.getTrackId());
				GameActivity.reloadScreen(GameActivity.raceScreenId);
			} else {
				pauseRestartTouched = false;
			}
			// Continue only starts the slide-out. updateAndDraw closes the menu when the slide
			// ends.
			if ((x >= continueButtonX) && (x <= continueButtonX + 140) && (y >= continueButtonY)
					&& (y <= continueButtonY + 60)) {
				continuePressed = false;
				exitRequested = true;
			} else {
				continuePressed = false;
			}
		} else if (racing) {
			// Closing the time-out dialog gives up. finishState becomes -1 and countdown2 0, and
			// gameState 2 skips the result countdown and goes to settlement.
			if ((x >= closeButtonX) && (x <= closeButtonX + 32) && (y >= closeButtonY)
					&& (y <= closeButtonY + 32)) {
				finishState = -1;
				countdown2 = 0;
				RaceScreen2.gameState = 2;
			}
			closePressed = false;
			// Each press of ok sends a message first. Then, if 200 diamonds are affordable, they
			// are spent, the race resumes with 60 seconds of time and a 5000 ms grace, and racing
			// is cleared so the dialog stops drawing. If not, payFallback(200) is called instead.
			if ((x >= okButtonX) && (x <= okButtonX + 140) && (y >= okButtonY) && (y <= okButtonY + 50)) {
				UiIds.postMessage("2", UiIds.buttonPveAddTime, "", "0");
				if (GameActivity.canAfford(200)) {
					GameManager.getInstance();
					GameManager.addDiamond(-200);
					RaceScreen2.gameState = 1;
					RaceScreen2.resumeRace();
					timeExtended = true;
					timeLimit = 60L * frameDuration;
					timeThreshold = RaceScreen2.elapsedMs + timeLimit;
					RaceScreen2.graceEndTime = RaceScreen2.elapsedMs + 5000L;
					started = false;
					racing = false;
					decelerating = false;
					UiIds.postMessage("4", UiIds.stringPveAddTime, "", "0");
				} else {
					PayManager.getInstance().payFallback(200);
				}
				okPressed = false;
			} else {
				okPressed = false;
			}
		}
		// On gift page 1, the title area starts the race and the close area hides the dialog off
		// screen at -480 and returns to gameState 1.
		if (actionActive && menuPage == 1) {
			if ((x >= pauseTitleX) && (x <= pauseTitleX + 256) && (y >= pauseTitleY) && (y <= pauseTitleY + 60)) {
				startRace();
			}
			buyButtonPressed = false;
			if ((x >= pauseCloseX) && (x <= pauseCloseX + 35) && (y >= pauseCloseY) && (y <= pauseCloseY + 35)) {
				giftOffset = -480;
				RaceScreen2.gameState = 1;
				actionActive = false;
			}
			cancelPressed = false;
		}

	}

	/**
	 * Counts a knockout. A streak that has expired while above 0 drops to 0 rather than counting
	 * this knockout. With a streak of 0, the knockout makes it 1.
	 */
	public static void onKnockout(int index, boolean heavy) {
		if (RaceScreen3.roundCount > 0 && RaceScreen2.elapsedMs > cooldownEnd) {
			RaceScreen3.roundCount = 0;
		} else {
			RaceScreen3.roundCount++;
		}
		// Every knockout adds one nitro; setNitro caps it at 10.
		setNitro(nitro + 1);
		if (heavy) {
			// A heavy knockout keeps the streak alive for 4 s and pushes timerEnd2 far ahead. A
			// normal one gives 3 s to both.
			cooldownEnd = RaceScreen2.elapsedMs + 4000L;
			timerEnd2 = RaceScreen2.elapsedMs + 200000000L;
		} else {
			cooldownEnd = RaceScreen2.elapsedMs + 3000L;
			timerEnd2 = RaceScreen2.elapsedMs + 3000L;
		}
		// pick a random effect tier from the current knockout streak
		int tier = RaceScreen3.roundCount;
		// For example, a streak of 5 draws a tier from the 3 to 5 range, and a streak of 20 from
		// the 6 to 8 range.
		if (RaceScreen3.roundCount <= 2) {
			tier = CameraController.randomInt(0, 2);
		} else if (RaceScreen3.roundCount > 2 && RaceScreen3.roundCount <= 14) {
			tier = CameraController.randomInt(3, 5);
		} else if (RaceScreen3.roundCount > 14) {
			tier = CameraController.randomInt(6, 8);
		}
		comboTier = tier;
	}

	public static void setCooldownEnd(Long cooldownEnd) {
		RaceScreen3.cooldownEnd = cooldownEnd;
	}

	/**
	 * Clears the time-out state and sets timeoutStart back to -1.
	 */
	public static void reset() {
		racing = false;
		timeExtended = false;
		timeoutStart = -1L;
		resetDone = true;
	}

	/**
	 * Press and move handler. It only sets highlight flags for the same rectangles
	 * isClearOfButtons acts on, and runs no action itself.
	 */
	public static void updateButtonHover(float x, float y) {
		if (pauseMenuOpen) {
			if (quitDialog) {
				if ((x >= closeButtonX) && (x <= closeButtonX + 32) && (y >= closeButtonY)
						&& (y <= closeButtonY + 32)) {
					closePressed = true;
				} else {
					closePressed = false;
				}
				if ((x >= okButtonX) && (x <= okButtonX + 140) && (y >= okButtonY) && (y <= okButtonY + 50)) {
					okPressed = true;
				} else {
					okPressed = false;
				}
			}
			if ((x >= homeButtonX) && (x <= homeButtonX + 140) && (y >= homeButtonY) && (y <= homeButtonY + 60)) {
				homePressed = true;
			} else {
				homePressed = false;
			}
			if ((x >= pauseRestartX) && (x <= pauseRestartX + 140) && (y >= pauseRestartY)
					&& (y <= pauseRestartY + 60)) {
				pauseRestartTouched = true;
			} else {
				pauseRestartTouched = false;
			}
			if ((x >= continueButtonX) && (x <= continueButtonX + 140) && (y >= continueButtonY)
					&& (y <= continueButtonY + 60)) {
				continuePressed = true;
			} else {
				continuePressed = false;
			}
		} else if (racing) {
			if ((x >= closeButtonX) && (x <= closeButtonX + 32) && (y >= closeButtonY)
					&& (y <= closeButtonY + 32)) {
				closePressed = true;
			} else {
				closePressed = false;
			}
			if ((x >= okButtonX) && (x <= okButtonX + 140) && (y >= okButtonY) && (y <= okButtonY + 50)) {
				okPressed = true;
			} else {
				okPressed = false;
			}
		}
		if (actionActive && menuPage == 1) {
			if ((x >= pauseTitleX) && (x <= pauseTitleX + 265) && (y >= pauseTitleY) && (y <= pauseTitleY + 60)) {
				buyButtonPressed = true;
			} else {
				buyButtonPressed = false;
			}
			if ((x >= pauseCloseX) && (x <= pauseCloseX + 35) && (y >= pauseCloseY) && (y <= pauseCloseY + 35)) {
				cancelPressed = true;
			} else {
				cancelPressed = false;
			}
		}
	}

	public static void setTimerEnd2(Long timerEnd2) {
		RaceScreen3.timerEnd2 = timerEnd2;
	}

	public static void resetRoundCount(int value) {
		roundCount = 0;
	}

	/**
	 * Clamps nitro to the range 0 to 10, then marks it ready at 7 in playMode 2 or at 10
	 * otherwise.
	 */
	public static void setNitro(int nitro) {
		// For example, setNitro(12) stores 10 and is ready in every mode, while setNitro(8) is
		// ready only in playMode 2.
		if (nitro > 10) {
			nitro = 10;
		}
		if (nitro < 0) {
			nitro = 0;
		}
		RaceScreen3.nitro = nitro;
		if (GameActivity.playMode == 2) {
			if (nitro >= 7) {
				nitroReady = true;
			} else {
				nitroReady = false;
			}
		} else if (nitro >= 10) {
			nitroReady = true;
		} else {
			nitroReady = false;
		}
	}

	/**
	 * The value goes both to rank, which is drawn in the objective panel and returned by
	 * updateCar, and to GameActivity.bonusOffset.
	 */
	public static void setRank(int rank) {
		// the knock-offs are also the offset of the bounty's knock-off reward id
		RaceScreen3.rank = GameActivity.bonusOffset = rank;
	}

	/**
	 * Passes null for both of RaceScreen2's constructor arguments; every member declared here is
	 * static.
	 */
	protected RaceScreen3() {
		super(null, null);
	}

}
