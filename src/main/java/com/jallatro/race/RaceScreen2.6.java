package com.jallatro.race;

import com.app.model.car.UserCar;
import com.game.state.EquipmentManager;
import com.game.state.cache.PrizePool;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.jallatro.game.StageActor;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.SaveDataManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer {
	public static FrameBuffer frameBuffer = null;
	public static StageActor playerCar;
	public static boolean flag = false;
	public static int panelLeft = -800;
	public static int slideSpeed = 30;
	public static SimpleVector cameraPosition = new SimpleVector(0.0F, 0.0F,
			RaceScreen2.nearPlane);
	public static int gameState = 0;
	static int cutsceneStep = 0;
	static long gcTime = 0L;
	public static int devicePerfA = 0;
	public static int boostCount = 0;

	static Long deadlineMillis = Long.valueOf(0L);
	public static int fadeStep = 0;

	public static boolean invincible = false;
	public static int boostX = 35;
	public static int boostY = 260;
	public static int btnCX = 695;
	public static int btnCY = 260;

	public static int buttonX = 600;
	public static int buttonY = 10;
	public static int textTicks = 0;

	public static int dingPanelY = -480;
	public static int dingPanelState = 0;

	public static int fudongPanelY = -480;
	public static int fudongPanelState = 0;

	public static int chongciPanelY = -480;
	public static int chongciPanelState = 0;

	public static int paodanPanelY = -480;
	public static int paodanPanelState = 0;

	public static int liliangFrames = 0;

	public static int boxX = 160;
	public static int boxY = 120;
	public static int boxMidHeight = 60;
	public static int boxWidth = 480;
	public static int okButtonX = 0;
	public static int okButtonY = 0;
	public static int closeButtonX = 0;
	public static int closeButtonY = 0;
	public static boolean okPressed = false;
	int gearCount = 9;
	int elapsedSeconds2 = 0;
	private float pulseAlpha = 0.0F;
	private boolean pulseFalling = false;

	/**
	 * Slides the tutorial panels in and out and draws the current tutorial or guide overlay.
	 */
	private void updateAndDraw() {
		// A panel state of -1 means the panel is closing. It moves up by slideSpeed each frame
		// until it reaches -480 (fully off screen). Then the tutorial step advances and the panel
		// is reset to -480 with state 0, so it can open again. With slideSpeed 30, closing from 0
		// takes 16 frames.
		if (dingPanelState == -1) {
			if (dingPanelY > -480) {
				dingPanelY -= slideSpeed;
			} else {
				gameState = 1;
				GameContext.tutorialStep = 21;
				dingPanelY = -480;
				dingPanelState = 0;
			}
		}
		if (fudongPanelState == -1) {
			if (fudongPanelY > -480) {
				fudongPanelY -= slideSpeed;
			} else {
				GameContext.tutorialStep = 23;

				fudongPanelY = -480;
				fudongPanelState = 0;
			}
		}
		if (chongciPanelState == -1) {
			if (chongciPanelY > -480) {
				chongciPanelY -= slideSpeed;
			} else {
				gameState = 1;
				SoundPlayer.playEffect(SoundLoader.boost);

				// Closing this panel does more than advance the step. It plays the boost sound,
				// fires the effect at the car's current grid position and slot, and sets
				// invincible, all in the same frame.
				playerCar.triggerEffect(playerCar.getGridY(), playerCar.getSlot());
				invincible = true;
				GameContext.tutorialStep = 25;

				chongciPanelY = -480;
				chongciPanelState = 0;
			}
		}
		if (paodanPanelState == -1) {
			if (paodanPanelY > -480) {
				paodanPanelY -= slideSpeed;
			} else {
				gameState = 1;

				// The deadline is set one second after the current elapsedMs. It is stored boxed
				// in a static Long that other code can read.
				deadlineMillis = Long.valueOf(elapsedMs + 1000L);
				playerCar.getShadowActor().setTimer(0.0F);
				playerCar.setState(12);

				GameContext.tutorialStep = 27;

				paodanPanelY = -480;
				paodanPanelState = 0;
			}
		}
		if (GameConfig.tutorialStyle == 0) {
			switch (GameContext.tutorialStep) {
			case 20:
				// While this first tutorial step is shown, gameState is held at 5 every frame. The
				// closing code sets it back to 1.
				gameState = 5;
				if (dingPanelState != -1) {
					// The panel opens by moving down slideSpeed per frame and is clamped at 0. The
					// clamp still lands exactly on 0 when slideSpeed does not divide 480. The
					// panel's text is drawn only when the offset is exactly 0, so it never shows
					// while the panel is sliding. While the state is -1 the opening slide is
					// skipped, so the closing code above is not undone.
					if (dingPanelY < 0)
						dingPanelY += slideSpeed;
					else
						dingPanelY = 0;
				}
				// pulseAlpha swings back and forth between about 0 and 10 in steps of 0.3, and its
				// int cast is used as the blit alpha of the pause hint. With this step size it
				// goes just past 10 (about 10.2) before turning, and just below 0 on the way down.
				// A value such as -0.1 truncates to 0, so the alpha never goes negative. The field
				// is shared with cases 24 and 26, which step by 0.5 instead.
				if (!pulseFalling) {
					pulseAlpha += 0.3F;
					if (pulseAlpha > 10.0F)
						pulseFalling = true;
				} else {
					pulseAlpha -= 0.3F;
					if (pulseAlpha < 0.0F) {
						pulseFalling = false;
					}
				}
				// The box layout is written to statics every frame, so touch handling can test the
				// same rectangles that are drawn here. With these values okButtonY = 40 + 285 + 51
				// + 5 = 381, closeButtonX = 100 + 590 - 30 = 660 and closeButtonY = 45. The drawn
				// buttons also add dingPanelY, so the stored coordinates match the drawing only
				// once the panel has reached 0.
				boxX = 100;
				boxY = 40;
				boxMidHeight = 285;
				boxWidth = 590;
				// An alpha of 8 only lightly dims the scene here. Cases 24 and 26 draw the same
				// background at 255.
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY + dingPanelY, boxWidth, 51, 255, false,
						null);

				// The frame is built from three pieces: a 51-pixel top, a middle stretched to
				// boxMidHeight, and a 51-pixel bottom. Each piece starts where the one above it
				// ends.
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51 + dingPanelY, boxWidth, boxMidHeight, 255,
						false, null);

				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight + dingPanelY, boxWidth,
						51, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_chucitiyan_kuang.jpg", 118, dingPanelY + 99, 557, 265, 255, false,
						null);

				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_tishikuang1.png", 120, dingPanelY + 100, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_tishikuang2.png", 152, dingPanelY + 251, 0, 0, 255, false, null);
				if (dingPanelY == 0) {
					TextRenderer.draw(frameBuffer, "\u70b9\u51fb\u5c4f\u5e55\u4e0b\u65b9\u7684\u5de6\u53f3\u952e\u6765\u9a7e\u9a76\u8d5b\u8f66", 170, 172);

					TextRenderer.draw(frameBuffer, "\u60a8\u4e5f\u53ef\u4ee5\u5728\u754c\u9762\u4e0a\u65b9", 200, 262);

					TextRenderer.draw(frameBuffer, "\u8c03\u6574\u64cd\u4f5c\u65b9\u5f0f", 200, 300);
				}
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv1.png", 450, dingPanelY + 103, 0, 0, 255, false, null);

				okButtonX = 342;
				okButtonY = boxY + boxMidHeight + 51 + 5;
				closeButtonX = boxX + boxWidth - 30;
				closeButtonY = boxY + 5;
				// While OK is held, the button is drawn through drawPkmImage at 0.9 as pressed
				// feedback, at the same position.
				if (okPressed)
					TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY + dingPanelY, 0, 0,
							255, false, null, 0.9F);
				else {
					TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY + dingPanelY, 0, 0, 255,
							false, null);
				}
				if (GameConfig.giftButtonMode == 0)
					TextureBlitter.drawImage(frameBuffer, "car_bisai_button_chuping.png", buttonX, buttonY + dingPanelY, 0, 0, 255, false, null);
				else {
					TextureBlitter.drawImage(frameBuffer, "car_libao_jinbi.png", buttonX, buttonY + dingPanelY, 0, 0, 255, false, null);
				}

				TextureBlitter.drawBlitted(frameBuffer, "car_jiaoxue_zantingtishi.png", 670, dingPanelY + 30, 0, 0, (int) pulseAlpha, false, null);
				break;
			case 22:
				if (fudongPanelState != -1) {
					if (fudongPanelY < 0)
						fudongPanelY += slideSpeed;
					else
						fudongPanelY = 0;
				}
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, fudongPanelY + 65, 426, 92, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, fudongPanelY + 17, 131, 138, 255, false, null);
				if (fudongPanelY == 0) {
					TextRenderer.drawScaled(frameBuffer, "\u4fa7\u9762\u8d34\u8fd1\u5bf9\u624b", 231, 69, -256, 20.0F);

					TextRenderer.draw(frameBuffer, "\u5c06\u81ea\u52a8\u653b\u51fb", 231, 112);
				}

				break;
			case 24:
				if (chongciPanelState != -1) {
					if (chongciPanelY < 0)
						chongciPanelY += slideSpeed;
					else
						chongciPanelY = 0;
				}
				// textTicks counts down by one each frame while this step is open. It is not read
				// in this method.
				textTicks -= 1;
				if (!pulseFalling) {
					pulseAlpha += 0.5F;
					if (pulseAlpha > 10.0F)
						pulseFalling = true;
				} else {
					pulseAlpha -= 0.5F;
					if (pulseAlpha < 0.0F) {
						pulseFalling = false;
					}
				}
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, chongciPanelY + 65, 426, 92, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_ziti_2.png", 231, chongciPanelY + 52, 120, 40, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, chongciPanelY + 17, 131, 138, 255, false, null);
				if (chongciPanelY == 0) {
					TextRenderer.draw(frameBuffer, "\u70b9\u51fb\u6309\u94ae\uff0c", 231, 100);

					TextRenderer.draw(frameBuffer, "\u77ed\u65f6\u95f4\u5927\u5e45\u5ea6\u63d0\u5347\u8f66\u901f", 231, 120);
				}

				TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);
				// The count's x offset moves 5 pixels left for each extra digit (58, 53, 48), so
				// numbers of different lengths stay in place inside the count frame. A negative
				// count falls into the first branch.
				if (boostCount < 10) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				} else if ((boostCount >= 10) && (boostCount < 100))
					TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				else if (boostCount >= 100) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				}

				TextureBlitter.drawBlitted(frameBuffer, "car_jiaoxue_tishi_3.png", 22, 364, 0, 0, (int) pulseAlpha, false, null);
				break;
			case 26:
				if (paodanPanelState != -1) {
					if (paodanPanelY < 0)
						paodanPanelY += slideSpeed;
					else
						paodanPanelY = 0;
				}
				textTicks -= 1;
				if (!pulseFalling) {
					pulseAlpha += 0.5F;
					if (pulseAlpha > 10.0F)
						pulseFalling = true;
				} else {
					pulseAlpha -= 0.5F;
					if (pulseAlpha < 0.0F) {
						pulseFalling = false;
					}
				}
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, paodanPanelY + 65, 426, 92, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_ziti_2.png", 231, paodanPanelY + 52, 120, 40, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, paodanPanelY + 17, 131, 138, 255, false, null);
				if (paodanPanelY == 0) {
					TextRenderer.draw(frameBuffer, "\u70b9\u51fb\u6309\u94ae\uff0c", 231, 100);

					TextRenderer.draw(frameBuffer, "\u53d1\u5c04\u706b\u7bad\u5f39\uff01", 231, 120);
				}

				TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40, 0, 0, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55, 0, 0, 255, false, null);
				// Same digit alignment as the boost count, using devicePerfA as the number shown.
				if (devicePerfA < 10) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 58, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				} else if ((devicePerfA >= 10) && (devicePerfA < 100))
					TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 53, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				else if (devicePerfA >= 100) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 48, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				}

				TextureBlitter.drawBlitted(frameBuffer, "car_jiaoxue_tishi_2.png", 658, 155, 0, 0, (int) pulseAlpha, false, null);
			default:
			}
		} else if (GameConfig.tutorialStyle == 1) {
			// These persistent cutscene images are skipped while gameState is 2 or 3. The switch
			// below runs whatever gameState is.
			if ((gameState != 2) && (gameState != 3)) {
				// Step 34 is a 100-frame intro animation. The "liliang" image moves down from y =
				// -20 to about y = 4 (frames / 4 - 20). The second image slides in from x = 800 to
				// about x = 602 (800 - frames * 2). Step 35 and later then hold both images at 5
				// and 600, very close to where the animation ends. liliangFrames is not reset
				// here, so replaying step 34 needs it cleared elsewhere.
				if (cutsceneStep == 34) {
					liliangFrames += 1;
					if (liliangFrames < 100) {
						// "liliang" and the other keys without an extension go through drawTexture
						// and are looked up as texture names. Keys ending in .png or .jpg go
						// through drawImage.
						TextureBlitter.drawTexture(frameBuffer, "liliang", 80, liliangFrames / 4 - 20, 0, 0, 255, false, null);
						TextureBlitter.drawTexture(frameBuffer, "zhilixing_ye", 800 - liliangFrames * 2, 150, 200, 42, 255, false, null);
					} else {
						cutsceneStep = 35;
					}
				} else if (cutsceneStep > 34) {
					TextureBlitter.drawTexture(frameBuffer, "liliang", 80, 5, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "zhilixing_ye", 600, 150, 200, 42, 255, false, null);
				}
				if (cutsceneStep >= 318) {
					TextureBlitter.drawLabel(frameBuffer, "5", 755, 320, "game_quan_num", 12);
				}
			}

			switch (cutsceneStep) {
			case 32:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				break;
			case 33:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "xiangkeback", 140, 70, 0, 0, 255, false, null);
				break;
			case 36:
				// Integer division gives whole seconds since gcTime, so "> 1" shows the dialog
				// only after at least 2 full seconds. Until then nothing is drawn for this step
				// and gameState stays unchanged.
				elapsedSeconds2 = ((int) ((System.currentTimeMillis() - gcTime) / 1000L));
				if (elapsedSeconds2 > 1)
				{
					gameState = 5;
					TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				}break;
			case 37:
				// This step waits half a second after gcTime, measured in milliseconds, before
				// showing the dialog and setting gameState to 5.
				if (System.currentTimeMillis() - gcTime > 500L) {
					gameState = 5;
					TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				}
				break;
			case 38:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "shandainyujing_bg", 100, 100, 0, 0, 255, false, null);
				// The hint blinks: it is drawn only in the second half of each wall-clock second,
				// so it is on about 500 ms and off about 500 ms.
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
				}
				break;
			case 39:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
				}
				break;
			case 315:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				break;
			case 316:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				break;
			case 317:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				TextureBlitter.drawLabel(frameBuffer, "5", 755, 320, "game_quan_num", 12);
				break;
			}

		}

		// The guide overlay is drawn after the tutorial overlay, so it appears on top of it in the
		// same frame.
		if ((GameContext.guideActive) && (GameContext.guideActive)) {
			switch (GameContext.guideStep) {
			case 6:
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
				break;
			case 8:
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
				break;
			case 10:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_red0", 6, 262, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_red", 6, 262, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_shandian", 22, 280, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "zuanshi_duihuan", 28, 317, 20, 20, 255, false, null);
				// The label shows the price of the prize with id 1, looked up again every frame.
				TextureBlitter.drawLabel(frameBuffer, PrizePool.getInstance().getById(1).getPrice() + "", 48, 316, "game_quan_num", 12);

				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang0", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				TextureBlitter.drawLabel(frameBuffer, "" + boostCount, 740, 328, "game_quan_num", 12);
				break;
			case 11:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 6, 162, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 6, 162, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
				break;

			case 17:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 18:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				SaveDataManager.getInstance().getCallback();
				UserCar activeCar = EquipmentManager.getInstance().getActiveSlot();
				// With no active car, the shown force falls back to 0 instead of dereferencing
				// null.
				TextureBlitter.drawLabel(frameBuffer, "" + (activeCar == null ? 0 : activeCar.getTotalCompetitiveForce()), 50, 171, "show2_num", 10);

				TextureBlitter.drawTexture(frameBuffer, "jiasu_back_text", 582, 35, 192, 52, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_yindao_back", 235, 20, 256, 53, 255, false, null);

				TextureBlitter.drawTexture(frameBuffer, "pvp_yindao_back", 530, 140, 256, 30, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_yindao_back", 130, 210, 256, 80, 255, false, null);

				break;
			case 19:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 215, 190, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 505, 330, 0, 0, 255, false, null);
				// This clears RaceScreen's fadeStep, not this class's. The pvp_fy_bg2 offset in
				// steps 20 and 21 reads this class's own fadeStep.
				RaceScreen.fadeStep = 0;
				break;
			case 20:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 190, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 330, 0, 0, 255, false, null);
				RaceScreen.fadeStep = 0;
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg2", 290 + fadeStep, 172, 0, 0, 255, false, null);
				break;
			case 21:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 110, 227, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 6, 272, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 6, 272, 0, 0, 255, false, null);
				}
				
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang9", 6, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_fanhudun", 15, 280, 0, 0, 255, false, null);

				// Animated hand gesture centred on the shield skill icon
				Texture tempTexture = TextureBlitter.textureManager.getTexture("jineng_fanhudun");
				// The hand gesture changes frame every 200 ms, cycling through "shoushi_0",
				// "shoushi_1" and "shoushi_2". It is placed 15 pixels up and left of the centre of
				// the shield icon's texture, drawn at 15, 280.
				TextureBlitter.drawTexture(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 15 + tempTexture.getWidth() / 2 - 15, 280 + tempTexture.getHeight() / 2 - 15, 0, 0, 255, false, null);
				
				
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg2", 290 + fadeStep, 172, 0, 0, 255, false, null);
				break;
			case 22:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 23:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 25:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 28:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
				}
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				// The speed label index is level / 3 + 1: levels 0 to 2 use 1, 3 to 5 use 2, and 9
				// uses 4. The loop below always draws 10 bar slots 18 pixels apart, and the first
				// `level` of them are filled. A level above 10 fills all ten.
				TextureBlitter.drawTexture(frameBuffer, "game_speed_" + (playerCar.getLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
				for (int i = 0; i < 10; i++) {
					String speedTex = playerCar.getLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
					TextureBlitter.drawTexture(frameBuffer, speedTex, 315 + i * 18, 420, 0, 0, 255, false, null);
				}
				break;
			case 29:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
				}
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "game_speed_" + (playerCar.getLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
				for (int i = 0; i < 10; i++) {
					String speedTex = playerCar.getLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
					TextureBlitter.drawTexture(frameBuffer, speedTex, 315 + i * 18, 420, 0, 0, 255, false, null);
				}
				break;
			default:
			}
		}
	}
}
