package com.jallatro.race;
import com.threed.jpct.FrameBuffer;
import com.app.model.task.Task;
import com.jallatro.game.StageActor;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;


/**
 * Holds the shared state for the race HUD as statics. The challenge box and the result banner read
 * these fields every frame, and other code updates the counters between frames.
 */
public class RaceScreen2 extends PlayTimer {
	public static FrameBuffer frameBuffer;
	public static StageActor playerCar;
	public static Task challenge = null;
	public static boolean finished2 = false;
	public static int lapIndex = 0;
	public static int remainSecs1 = 0;
	public static int hitCount = 0;
	public static int crashCount = 0;
	public static int hitCount2 = 0;
	public static int comboDeadline = 0;
	public static int comboCount = 0;
	public static int bonusCount = 0;
	public static int flagCount = 0;
	public static int boostTicks = 0;
	public static int crashCount2 = 0;
	public static Long lastTipTime = (long) 0;
	public static int bonusCoins = 0;
	public static int gameState = 0;
	static int deltaT = 8;
	static Long beginTime = 0L;
	static boolean flag5 = false;
	static float intervalStep = 0.3f;
	static float intervalStep2 = 0.3f;
	static float intervalStep3 = 0.3f;
	static float scaleDamping = 0.8f;
	static float scaleIndex1 = 0.0f;
	static float scaleIndex2 = 0.0f;
	static float scaleIndex3 = 0.0f;

	// Draws the challenge box with its progress, depending on the challenge type.
	public static void drawRaceStatus() {
		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 107, 152, 70, 255, false,
				null);
		TextureBlitter.drawImage(frameBuffer, "car_paiwei_ziti_ewai.png", 5, 110, 0, 0, 255,
				false, null);
		TextRenderer.drawText(frameBuffer,
				challenge.getTitle(), 8, 135, -1, 18.0f);
		switch (challenge.getType()) {
		case 1:
			if (finished2) {
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			} else {
				// The remaining time is the limit minus the whole seconds in beginTime. For
				// example, a limit of 60 with beginTime at 45000 shows 15. Once more seconds have
				// passed than the limit allows, the value goes negative and the failure image is
				// shown.
				remainSecs1 = challenge.getTimeLimit()
						- (int) ((long) beginTime / 1000);
				if (remainSecs1 >= 0) {
					TextRenderer.drawText(frameBuffer,
							"*剩余" + remainSecs1 + "秒", 10, 153,
							-1, 15.0f);
					// The challenge completes only while time remains. After that, finished2 stays
					// true and this branch is no longer evaluated.
					if (deltaT <= challenge.getTargetCount()) {
						finished2 = true;
					}
				} else {
					// Once the time runs out, finished2 is kept false so that the failure image is
					// shown on every later frame.
					finished2 = false;
					TextureBlitter.drawImage(frameBuffer,
							"car_paiwei_ziti_shibai.png", 10, 152, 0, 0,
							255, false, null, 0.75f);
				}
			}
			break;
		case 2:
			lapIndex = challenge.getTimeLimit()
					- (int) ((long) beginTime / 1000);
			if (lapIndex >= 0) {
				TextRenderer.drawText(frameBuffer,
						"*剩余" + lapIndex + "秒", 10, 153, -1,
						15.0f);
			} else {
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_shibai.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 3:
			if (bonusCoins < challenge.getTargetCount()) {
				TextureBlitter.drawNumber(frameBuffer, "" + bonusCoins,
						15, 155, 15, 15, "car_paimingshu_",
						13);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 55,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer,
						"" + challenge.getTargetCount(), 70, 155, 15,
						15, "car_shuzi_", 13);
				TextRenderer.drawText(frameBuffer, "金币", 130,
						155);
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		// Shows the whole seconds since lastTipTime against a fixed 30, as long as crashCount is
		// zero or less.
		case 4:
			if (crashCount <= 0) {
				// One-digit values are drawn further right (x 20) than two-digit values (x 5), so
				// the number stays aligned against the slash.
				if ((int) ((elapsedMs - lastTipTime) / 1000) < 10) {
					TextureBlitter.drawNumber(frameBuffer, ""
							+ (int) ((elapsedMs - lastTipTime) / 1000),
							20, 155, 15, 15, "car_paimingshu_", 15);
				} else {
					TextureBlitter.drawNumber(frameBuffer, ""
							+ (int) ((elapsedMs - lastTipTime) / 1000),
							5, 155, 15, 15, "car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer, "30", 50, 155,
						15, 15, "car_shuzi_", 15);
				TextRenderer.drawText(frameBuffer, "秒", 80, 155);
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 5:
			if (hitCount2 < challenge.getTargetCount()) {
				// This uses the same alignment as above: x 20 for a single digit and x 5 for two
				// digits.
				if (hitCount2 < 10) {
					TextureBlitter.drawNumber(frameBuffer, ""
							+ hitCount2, 20, 155, 15, 15,
							"car_paimingshu_", 15);
				} else {
					TextureBlitter.drawNumber(frameBuffer, ""
							+ hitCount2, 5, 155, 15, 15,
							"car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer,
						"" + challenge.getTargetCount(), 50, 155, 15,
						15, "car_shuzi_", 15);
				// The KO image moves right when the target has two digits, so it clears the longer
				// number.
				if (challenge.getTargetCount() < 10) {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							65, 155, 0, 0, 255, false, null);
				} else {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							80, 155, 0, 0, 255, false, null);
				}
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 6:
			if (!finished2) {
				// While no combo is running, the deadline is recomputed every frame. The window
				// therefore starts at the first combo hit, and it is fixed at limit seconds after
				// that point.
				if (comboCount == 0) {
					comboDeadline = challenge.getTimeLimit()
							+ (int) (beginTime / 1000);
				}
				if (comboCount > 0) {
					if (comboCount < 10) {
						TextRenderer.drawText(frameBuffer, "连击", 15,
								155);
						TextureBlitter.drawNumber(frameBuffer, ""
								+ comboCount, 50, 155, 15, 15,
								"car_paimingshu_", 15);
					} else {
						TextRenderer.drawText(frameBuffer, "连击", 0,
								155);
						TextureBlitter.drawNumber(frameBuffer, ""
								+ comboCount, 35, 155, 15, 15,
								"car_paimingshu_", 15);
					}
					TextureBlitter.drawImage(frameBuffer, "car_xiegang.png",
							65, 155, 14, 18, 255, false, null);
					TextureBlitter.drawNumber(frameBuffer,
							"" + challenge.getTargetCount(), 80, 155, 15, 15,
							"car_shuzi_", 15);
					// While the deadline has not passed, show the time left and check the target.
					// Once it passes, the count drops to 0, which restarts the window on the next
					// frame.
					if (comboDeadline
							- (int) (beginTime / 1000) >= 0) {
						if (challenge.getTargetCount() < 10) {
							TextRenderer
									.drawText(frameBuffer,
											"，剩余"
													+ (comboDeadline - (int) ((long) beginTime / 1000))
													+ "秒", 100, 158);
						} else {
							TextRenderer
									.drawText(frameBuffer,
											"，剩余"
													+ (comboDeadline - (int) ((long) beginTime / 1000))
													+ "秒", 115, 158);
						}
						if (comboCount >= challenge.getTargetCount()) {
							finished2 = true;
						}
					} else {
						// combo window expired
						comboCount = 0;
					}
				}
			} else {
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 7:
			// Types 7 to 9 complete as soon as their counter goes above zero, so the target shown
			// is always 1.
			if (bonusCount <= 0) {
				TextRenderer.drawText(frameBuffer, "使用冲刺", 10, 155);
				TextureBlitter.drawNumber(frameBuffer, "" + bonusCount, 80,
						155, 15, 15, "car_paimingshu_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer, "1", 110, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 8:
			if (flagCount <= 0) {
				TextRenderer.drawText(frameBuffer, "使用导弹", 10, 155);
				TextureBlitter.drawNumber(frameBuffer, "" + flagCount, 80,
						155, 15, 15, "car_paimingshu_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer, "1", 110, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 9:
			if (boostTicks <= 0) {
				TextRenderer.drawText(frameBuffer, "击落对手", 10, 155);
				TextureBlitter.drawNumber(frameBuffer, "" + boostTicks,
						80, 155, 15, 15, "car_paimingshu_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer, "1", 110, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 10:
			if (crashCount2 < challenge.getTargetCount()) {
				if (crashCount2 < 10) {
					TextureBlitter.drawNumber(frameBuffer, ""
							+ crashCount2, 20, 155, 15, 15,
							"car_paimingshu_", 15);
				} else {
					TextureBlitter.drawNumber(frameBuffer, ""
							+ crashCount2, 5, 155, 15, 15,
							"car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer,
						"" + challenge.getTargetCount(), 50, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 11:
			if (hitCount < challenge.getTargetCount()) {
				if (hitCount < 10) {
					TextureBlitter.drawNumber(frameBuffer, "" + hitCount,
							20, 155, 15, 15, "car_paimingshu_", 15);
				} else {
					TextureBlitter.drawNumber(frameBuffer, "" + hitCount,
							5, 155, 15, 15, "car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawNumber(frameBuffer,
						"" + challenge.getTargetCount(), 50, 155, 15,
						15, "car_shuzi_", 15);
				if (challenge.getTargetCount() < 10) {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							65, 155, 0, 0, 255, false, null);
				} else {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							80, 155, 0, 0, 255, false, null);
				}
			} else {
				finished2 = true;
				TextureBlitter.drawImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		}
	}
		
	/**
	 * drawResult treats 3 as a victory. Any other value draws the defeat banner.
	 */
	public static void setResultType(int type) {
		gameState = type;
	}	
	
	// Draws the victory (state 3) or defeat banner; each piece zooms in with a damped
	// bounce before the next piece starts.
	public static void drawResult() {
		// The victory banner's vertical position depends on playerCar.counter: 140 when it is 2,
		// otherwise -20. The defeat banner always uses fixed positions.
		int i=-20;
		if (playerCar.counter==2)
			i=140;
		
		if (gameState == 3){
			if (intervalStep > 0.05) {
				if (scaleIndex1 < 1) {
					scaleIndex1 += intervalStep;
					// flag5 is cleared on each rise, so the damping happens once per overshoot
					// rather than once per frame. Sharing the flag across the three pieces works
					// because only one piece animates at a time.
					flag5 = false;
				} else if (scaleIndex1 > 1) {
					if (!flag5) {
						intervalStep *= scaleDamping;
						flag5 = true;
					}
					scaleIndex1 -= intervalStep;
				}
				// The scale is drawn after the update, so the first frame already shows the scale
				// at one step.
				TextureBlitter.drawImage(frameBuffer, "shengli_yuan.png", 300, i, 0,
						0, 255, false, null, scaleIndex1);
			} else {
				TextureBlitter.drawImage(frameBuffer, "shengli_yuan.png", 300, i, 0, 0,
						255, false, null);
				if (intervalStep2 > 0.05) {
					if (scaleIndex2 < 1) {
						scaleIndex2 += intervalStep2;
						flag5 = false;
					} else if (scaleIndex2 > 1) {
						if (!flag5) {
							intervalStep2 *= scaleDamping;
							flag5 = true;
						}
						scaleIndex2 -= intervalStep2;
					}
					TextureBlitter.drawImage(frameBuffer, "shengli_ziti1.png", 260, i + 65, 0,
							0, 255, false, null, scaleIndex2);
				} else {
					TextureBlitter.drawImage(frameBuffer, "shengli_ziti1.png", 260, i + 65, 0, 0, 255, false,
							null);
					if (intervalStep3 > 0.05) {
						if (scaleIndex3 < 1) {
							scaleIndex3 += intervalStep3;
							flag5 = false;
						} else if (scaleIndex3 > 1) {
							if (!flag5) {
								intervalStep3 *= scaleDamping;
								flag5 = true;
							}
							scaleIndex3 -= intervalStep3;
						}
						TextureBlitter.drawImage(frameBuffer, "shengli_ziti2.png", 384, i + 48, 0, 0,
								255, false, null, scaleIndex3);
					} else {
						TextureBlitter.drawImage(frameBuffer, "shengli_ziti2.png", 384, i + 48, 0, 0, 255,
								false, null);
					}
				}
			}
		} else {
			if (intervalStep > 0.05) {
				if (scaleIndex1 < 1) {
					scaleIndex1 += intervalStep;
					flag5 = false;
				} else if (scaleIndex1 > 1) {
					if (!flag5) {
						intervalStep *= scaleDamping;
						flag5 = true;
					}
					scaleIndex1 -= intervalStep;
				}
				TextureBlitter.drawImage(frameBuffer, "shibai_yuan.png", 300, 60, 0,
						0, 255, false, null, scaleIndex1);
			} else {
				TextureBlitter.drawImage(frameBuffer, "shibai_yuan.png", 300, 60, 0,
						0, 255, false, null);
				if (intervalStep2 > 0.05) {
					if (scaleIndex2 < 1) {
						scaleIndex2 += intervalStep2;
						flag5 = false;
					} else if (scaleIndex2 > 1) {
						if (!flag5) {
							intervalStep2 *= scaleDamping;
							flag5 = true;
						}
						scaleIndex2 -= intervalStep2;
					}
					TextureBlitter.drawImage(frameBuffer, "shibai_ziti1.png", 260, 125, 0, 0,
							255, false, null, scaleIndex2);
				} else {
					TextureBlitter.drawImage(frameBuffer, "shibai_ziti1.png", 260, 125, 0, 0, 255,
							false, null);
					if (intervalStep3 > 0.05) {
						if (scaleIndex3 < 1) {
							scaleIndex3 += intervalStep3;
							flag5 = false;
						} else if (scaleIndex3 > 1) {
							if (!flag5) {
								intervalStep3 *= scaleDamping;
								flag5 = true;
							}
							scaleIndex3 -= intervalStep3;
						}
						TextureBlitter.drawImage(frameBuffer, "shibai_ziti2.png", 384, 108, 0, 0, 255, false,
								null, scaleIndex3);
					} else {
						TextureBlitter.drawImage(frameBuffer, "shibai_ziti2.png", 384, 108, 0, 0, 255, false,
								null);
					}
				}
			}
		}
	}
}
