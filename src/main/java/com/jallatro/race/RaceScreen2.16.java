package com.jallatro.race;

import com.client.GameManager;
import com.game.state.LotteryDraw;
import com.threed.jpct.FrameBuffer;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;
import java.util.ArrayList;
import java.util.List;

public class RaceScreen2 extends PlayTimer {
	public static FrameBuffer frameBuffer;

	public static int slideSpeed = 30;
	static int cardStartX = 87;
	static int cardStartY = 100;
	static int selectedCard = -1; // 玩家选择的卡牌索引
	public static int lotteryState = 0; // 抽奖动画状态（0~6）
	static float[] cardScales = { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
			1.0f, 1.0f, 1.0f }; // 卡牌缩放比例
	static float[] rewardScales = { 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f,
			8.0f, 8.0f, 8.0f }; // 领取标记缩放比例

	public static List rewardList = new ArrayList(); // 奖励列表
	public static int boxX = 160;
	public static int boxY = 120;
	public static int okButtonX = 0;
	public static int okButtonY = 0;
	public static int closeButtonX = 0;
	public static int closeButtonY = 0;
	public static boolean okPressed = false;
	public static boolean closePressed = false;
	public static int buyButtonX;
	public static int buyButtonY;
	public static boolean buyButtonPressed;
	public static int cancelButtonX;
	public static int cancelButtonY;
	public static boolean cancelPressed;

	// 礼包页面纵向滑入偏移量
	public static int giftOffset = 0;

	/**
	 * Draws the gift page once per frame. A negative giftOffset slides the page down by slideSpeed
	 * each frame, so -120 reaches 0 after 4 frames. Any non-negative value snaps to 0 on the next
	 * call. Every element below adds giftOffset to its y, so the whole page moves as one.
	 */
	public static void drawGiftPage() {
		// 计算当前偏移量（渐渐滑入）
		if (giftOffset < 0) {
			giftOffset += slideSpeed;
		} else
			giftOffset = 0;

		// 绘制黑色背景
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);

		// 礼包背景

		TextureBlitter.drawImage(frameBuffer, "car_kaiju_daoju_bg.png",
				107, giftOffset + 81, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_saiche_tubiao.png",
				129, giftOffset + 151, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_saiche_ziti2.png",
				146, giftOffset + 90, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_saiche_ziti.png", 365,
				giftOffset + 180, 0, 0, 255, false, null);

		// MainActivity.flagL picks which buy-button image is shown. Both branches share the same
		// position, so touch handling does not depend on the flag.
		if (MainActivity.flagL) {
			// A pressed button is drawn through drawPkmImage at 0.9 scale as press feedback.
			// Released buttons use the plain drawImage call.
			if (buyButtonPressed) {
				TextureBlitter
						.drawPkmImage(frameBuffer,
								"car_libao_button_goumai.png", // 图片路径
								buyButtonX, buyButtonY + giftOffset, 0, 0, 255,
								false, null,
								0.9f // 缩放比例
						);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png",
						buyButtonX, buyButtonY + giftOffset, 0, 0, 255, false, null);
			}
		} else {
			if (buyButtonPressed) {
				TextureBlitter
						.drawPkmImage(frameBuffer,
								"car_libao_button_huoqu.png", // 图片路径
								buyButtonX, buyButtonY + giftOffset, 0, 0, 255,
								false, null,
								0.9f // 缩放比例
						);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_huoqu.png",
						buyButtonX, buyButtonY + giftOffset, 0, 0, 255, false, null);
			}
		}

		// 取消按钮
		if (cancelPressed) {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png",
					cancelButtonX, cancelButtonY + giftOffset, 0, 0, 255, false,
					null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png",
					cancelButtonX, cancelButtonY + giftOffset, 0, 0, 255, false,
					null);
		}
	}

	/**
	 * The popup fixes its OK and close button positions on every draw. Touch code reading
	 * okButtonX/closeButtonX sees these values only after this page has been drawn at least once.
	 */
	public static void drawSecondPopup() {
		// 绘制黑色背景
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		// 绘制弹出框
		TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_dikuang.png",
				97, 49, 0, 0, 255, false, null);
		okButtonX = 394;
		okButtonY = 356;
		closeButtonX = 629;
		closeButtonY = 102;

		if (okPressed) {
			TextureBlitter
					.drawPkmImage(frameBuffer,
							"car_ercitanchuang_button_goumai1.png", // 图片路径
							okButtonX, okButtonY, 0, 0, 255,
							false, null,
							0.9f // 缩放比例
					);
		} else {
			TextureBlitter.drawImage(frameBuffer, "car_ercitanchuang_button_goumai2.png",
					okButtonX, okButtonY, 0, 0, 255, false, null);
		}
		// 绘制提示文字
		TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_xiangou.png", 261,
				144, 0, 0, 255, false, null);

		// 关闭按钮
		if (closePressed) {
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png",
					closeButtonX, closeButtonY, 0, 0, 255, false, null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png",
					closeButtonX, closeButtonY, 0, 0, 255, false, null);
		}
	}

	/**
	 * Per-frame state machine for the lottery card grid, driven by lotteryState. 0 shows all
	 * backs. 1 shrinks the chosen card to 0. 2 grows it back face up and lands its claim mark. 3
	 * shrinks the other cards. 4 grows them back face up. 5 shows the total and the claim/cancel
	 * buttons. 6 lands the other claim marks. States 1 to 6 index the arrays with selectedCard, so
	 * it must be 0..9 there; -1 is valid only in state 0.
	 */
	public static void drawLotteryPage() {
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_choujiang_bg.png", 67, 33, 0, 0,
				255, false, null);
		GameManager.getInstance();
		int score = GameManager.getScore();
		// 绘制10张卡牌 - 根据抽奖状态显示不同的卡牌和动画效果
		if (lotteryState == 0) {
			// 初始状态 - 显示10张背面卡牌
			for (int i = 0; i < 2; i++) {
				// A grid of 2 rows by 5 columns, 128 px apart horizontally and 134 px vertically.
				// The 10 entries of cardScales and rewardScales match these cells.
				for (int j = 0; j < 5; j++) {
					TextureBlitter.drawImage(frameBuffer, "car_choujiang_kapai1.png",
							cardStartX + j * 128, cardStartY + i * 134, 0, 0,
							255, false, null);
				}
			}
		} else if (lotteryState == 1) {
			// 缩小效果
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					// Row-major index. Row 1, column 2 gives 7, drawn at x = 87 + 256 = 343, y =
					// 100 + 134 = 234.
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						// 选中的卡牌缩小
						if (cardScales[selectedCard] > 0) {
							// Steps of 0.05 take about 20 frames from 1.0 to 0. Float steps need
							// not land exactly on 0, so the else branch clamps to 0 and advances
							// the state one frame later.
							cardScales[selectedCard] -= 0.05f;
						} else {
							cardScales[selectedCard] = 0;
							lotteryState = 2; // 进入翻转状态
						}

						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai1.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
					} else {
						// 其他卡牌保持原样
						TextureBlitter
								.drawImage(frameBuffer, "car_choujiang_kapai1.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null);
					}
				}
			}
		} else if (lotteryState == 2) {
			// 翻转动画效果
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						// 选中的卡牌放大
						if (cardScales[selectedCard] < 1.0f) {
							cardScales[selectedCard] += 0.05f;
						} else {
							// Clamping to exactly 1.0f is what lets the equality test below
							// succeed. Without the clamp, the claim mark would never appear and
							// the state would never leave 2.
							cardScales[selectedCard] = 1.0f;
						}
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						// The claim mark animates only after the card is fully grown.
						if (cardScales[selectedCard] == 1.0f) {
							if (rewardScales[selectedCard] > 1.0f) {
								// The mark shrinks from 8.0 by a factor of 0.8 per frame: 8, 6.4,
								// 5.12, and so on. After 10 frames it falls to about 0.86, and the
								// else branch then pins it to 1.0.
								rewardScales[selectedCard] *= 0.8f;
							} else {
								rewardScales[selectedCard] = 1.0f;
								lotteryState = 3; // 进入下一状态,收缩中间牌
							}
							TextureBlitter // 领取标记
									.drawPkmImage(frameBuffer,
											"car_choujiang_lingqu.png", // 图片路径
											cardStartX + j * 128,
											cardStartY + i * 134, 0, 0, 255,
											false, null,
											rewardScales[selectedCard] // 缩放比例
									);
						}

					} else {
						// 代表这次还没有点击到的牌
						TextureBlitter
								.drawImage(frameBuffer, "car_choujiang_kapai1.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null);
					}
				}
			}

		} else if (lotteryState == 3) {
			// From here on, the selected card and its mark are redrawn at their final scales each
			// frame.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						// 选中的卡牌放大保持中
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						// 非选中的收缩
						if (cardScales[cardIndex] > 0) {
							// All non-selected cards start at 1.0 and shrink in the same frame, so
							// they reach 0 together. The first one to hit the else branch moves
							// the state to 4.
							cardScales[cardIndex] -= 0.05f;
						} else {
							cardScales[cardIndex] = 0;
							// The remaining cards in this frame are still drawn at scale 0 before
							// the new state takes effect.
							lotteryState = 4; // 进入下一状态
						}
						TextureBlitter
								.drawPkmImage(frameBuffer, "car_choujiang_kapai1.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[cardIndex] // 缩放比例
								);
					}
				}
			}
		} else if (lotteryState == 4) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						// This reverses state 3. The other cards now show their face image and
						// reward as they grow back to 1.
						if (cardScales[cardIndex] < 1f) {
							cardScales[cardIndex] += 0.05f;
						} else {
							cardScales[cardIndex] = 1f;
							lotteryState = 5; // 进入下一状态
						}
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[cardIndex] // 缩放比例
								);
						// 显示其余卡牌的奖励
						drawRewardItem(cardIndex, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[cardIndex]);
					}
				}
			}
		} else if (lotteryState == 5) {
			// Static display. No scale changes here, so the screen stays in this state until
			// something outside sets lotteryState.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						TextureBlitter
								.drawPkmImage(frameBuffer, "car_choujiang_kapai2.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null, cardScales[cardIndex] // 缩放比例
								);
						// 显示其余卡牌的奖励
						drawRewardItem(cardIndex, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[cardIndex]);
					}
				}
			}

			// 此处提示价格
			okButtonX = 456;
			okButtonY = 398;
			closeButtonX = 203;
			closeButtonY = 398;
			LotteryDraw.getInstance();
			// The sum of rewardList is shown as a float in the message, so it prints with a
			// decimal part, for example 30.0.
			float total = (float) LotteryDraw.totalValue(rewardList);
			// A score of 0 means the free claim, and the message leaves out the price.
			if (score == 0) {
				TextRenderer.draw(frameBuffer, "您可以一键领取全部奖励", 304, 367);
			} else {
				TextRenderer.draw(frameBuffer, "您可以一键领取全部奖励，总价值高达" + total + "元！",
						224, 367);
			}
			// 领取按钮（免费或付费）
			if (score == 0) {
				if (okPressed) {
					TextureBlitter
							.drawPkmImage(frameBuffer,
									"car_choujiang_button_mianfei_nomal.png", // 图片路径
									okButtonX, okButtonY, 0, 0, 255,
									false, null,
									0.9f // 缩放比例
							);
				} else {
					TextureBlitter.drawImage(frameBuffer, "car_choujiang_button_mianfei_nomal.png",
							okButtonX, okButtonY, 0, 0, 255, false, null);
				}
			} else if (score == 19) {
				if (okPressed) {
					TextureBlitter
							.drawPkmImage(frameBuffer,
									"car_choujiang_button_19_nomal.png", // 图片路径
									okButtonX, okButtonY, 0, 0, 255,
									false, null,
									0.9f // 缩放比例
							);
				} else {
					TextureBlitter
							.drawImage(frameBuffer, "car_choujiang_button_19_nomal.png",
									okButtonX, okButtonY, 0, 0, 255, false,
									null);
				}
			} else if (score == 29) {
				if (okPressed) {
					TextureBlitter
							.drawPkmImage(frameBuffer,
									"car_choujiang_button_29_nomal.png", // 图片路径
									okButtonX, okButtonY, 0, 0, 255,
									false, null,
									0.9f // 缩放比例
							);
				} else {
					TextureBlitter
							.drawImage(frameBuffer, "car_choujiang_button_29_nomal.png",
									okButtonX, okButtonY, 0, 0, 255, false,
									null);
				}
			}
			// 取消按钮
			if (closePressed) {
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png", closeButtonX, closeButtonY,
						0, 0, 255, false, null, 0.9f);
			} else {
				TextureBlitter.drawImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png", closeButtonX, closeButtonY,
						0, 0, 255, false, null);
			}
		} else if (lotteryState == 6) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						TextureBlitter
								.drawPkmImage(frameBuffer, "car_choujiang_kapai2.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null, cardScales[cardIndex] // 缩放比例
								);
						drawRewardItem(cardIndex, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[cardIndex]);
						// The other cards' claim marks use the same 8.0 × 0.8 per frame shrink as
						// the selected one. This state has no exit, so the marks stay at 1.0 once
						// they land.
						if (rewardScales[cardIndex] > 1f) {
							rewardScales[cardIndex] *= 0.8f;
						} else {
							rewardScales[cardIndex] = 1f;
						}
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[cardIndex] // 缩放比例
								);
					}
				}
			}
			// The single confirm button is centred and replaces the two buttons from state 5.
			okButtonX = 329;
			okButtonY = 398;
			if (okPressed) {
				TextureBlitter
						.drawPkmImage(frameBuffer,
								"car_tongyongtanchuang_button_queding.png",
								// 图片路径
								okButtonX, okButtonY, 0, 0, 255,
								false, null,
								0.9f // 缩放比例
						);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png",
						okButtonX, okButtonY, 0, 0, 255, false, null);
			}
		}

	}

	/**
	 * boxX/boxY are overwritten here, so other pages that read them see the service-page values
	 * afterwards.
	 */
	public static void drawServicePage() {
		// 绘制弹出框
		boxX = 135;
		boxY = 79;
		// 绘制黑色背景
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kefu_bg.png", boxX, boxY, 0, 0,
				255, false, null);
		// When MainActivity.appId is "7870", the contact line is not drawn; the rest of the page
		// is unchanged.
		if (!MainActivity.appId.equals("7870")) {
			// The text is drawn at an offset inside the box, with colour -256 and size 20.
			TextRenderer.drawScaled(frameBuffer, "客服QQ：123456789", (boxX + 173),
					(boxY + 231),
					-256, 20.0F);
		}
		TextureBlitter.drawImage(frameBuffer, "car_kefu_ziti1.png", boxX + 170,
				boxY + 268 + 10, 0, 0, 255, false, null);
		// The OK button is drawn with the close image in the top-right corner, so okButtonX/Y act
		// as the close target on this page.
		okButtonX = 643;
		okButtonY = 100;
		if (okPressed) {
			TextureBlitter
					.drawPkmImage(frameBuffer,
							"libao_button_cha.png", // 图片路径
							okButtonX, okButtonY, 0, 0, 255,
							false, null,
							0.9f // 缩放比例
					);
		} else {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", okButtonX,
					okButtonY, 0, 0, 255, false, null);
		}
	}
}
