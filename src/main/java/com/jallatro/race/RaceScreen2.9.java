package com.jallatro.race;

import android.os.Handler;
import android.util.Log;

import com.client.AppContext;
import com.client.GameManager;
import com.gamecore.logic.ItemStore;
import com.gamecore.logic.LotteryManager;
import com.gamecore.logic.ProgressManager;
import com.app.model.racer.Racer;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.mypay.PayCallback2;
import com.jallatro.mypay.PayManager;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.storage.ProfileInitializer;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.game.StageActor;
import com.jallatro.tools.GameConfig;
import java.util.ArrayList;
import java.util.List;

// Shared state of the race screen and its touch handling for the menus, dialogs and result pages.
public class RaceScreen2 extends PlayTimer {
	public static int gameMode;
	public static World world;
	public static StageActor playerCar;
	public static int raceType;
	public static String lastMessage = "";
	public static int finishState = 0;
	public static boolean retryPending = false;
	public static boolean showTip = false;
	public static int gameState = 0;
	public static boolean hudVisible2 = false;
	public static int modeSingle = 1;
	public static int modeMulti = 2;
	static boolean turningLeft = false;
	static boolean turningRight = false;
	public static int devicePerfA = 0;
	public static int attackCount = 0;
	public static int boostCount = 0;
	public static boolean bigButtonFlag = false;
	public static boolean continueFlag = false;
	public static boolean retryFlag = false;
	public static boolean changeFlag = false;
	public static boolean levelPressed = false;
	public static boolean levelHeld = false;
	public static int btnDX = 725;
	public static int btnDY = 5;
	public static int maxSpeedKmh = 180;
	public static int musicY = 10;
	public static int buttonX = 600;
	public static int buttonY = 10;
	public static boolean exitRequested = false;
	public static boolean musicOff = false;
	public static int altX = 112;
	public static int altY = 382;
	public static boolean altPressed = false;
	static int cardStartX = 87;
	static int cardStartY = 100;
	static int selectedCard = -1;
	public static int lotteryState = 0;
	public static List rewardList = new ArrayList();
	public static int shopButtonX = 653;
	public static int shopButtonY = 8;
	public static boolean highRes = false;
	public static boolean overlayActive = false;
	public static int overlaySubState = 0;
	public static int overlayPending = 0;
	public static boolean dialogActive = false;
	public static int dialogType = 0;
	public static boolean resultFlag = false;
	protected static int buttonY2 = 379;
	protected static int buttonX2 = 132;
	public static int menuPage = 0;
	public static boolean actionActive = false;
	public static int boxX = 160;
	public static int boxY = 120;
	public static int boxMidHeight = 60;
	public static int okButtonX = 0;
	public static int okButtonY = 0;
	public static int buyBtnX = 0;
	public static int buyBtnY = 0;
	public static int closeButtonX = 0;
	public static int closeButtonY = 0;
	public static boolean okPressed = false;
	public static boolean closePressed = false;
	public static boolean buyBtnPressed = false;
	public static int countdown2 = 280;
	public static boolean pauseMenuOpen;
	public static int musicButtonX;
	public static int musicButtonY;
	public static int pauseSoundX;
	public static int pauseSoundY;
	public static int pauseVibX;
	public static int pauseVibY;
	public static int modeButtonX;
	public static int modeButtonY;
	public static boolean homePressed;
	public static int homeButtonX;
	public static int homeButtonY;
	public static boolean pauseRestartTouched;
	public static int pauseRestartX;
	public static int pauseRestartY;
	public static boolean continuePressed;
	public static int continueButtonX;
	public static int continueButtonY;
	public static int buyButtonX;
	public static int buyButtonY;
	public static boolean buyButtonPressed;
	public static int cancelButtonX;
	public static int cancelButtonY;
	public static boolean cancelPressed;
	public static int giftOffset;
	public static Handler handler;
	public static Runnable uiRunnable;

	public static void handleTouch(float x, float y) {
		RaceScreen2.turningLeft = false;
		RaceScreen2.turningRight = false;
		if (GameActivity.dialogShown) {
			if (x > GameActivity.closeX && y > GameActivity.closeY
					&& x < GameActivity.closeX + 35
					&& y < GameActivity.closeY + 35) {
				GameActivity.dialogShown = false;
			}
			com.jallatro.race.GameActivity.touchLocked = false;
			if (x > GameActivity.payX && y > GameActivity.payY
					&& x < GameActivity.payX + 190
					&& y < GameActivity.payY + 60) {
				if (GameActivity.payType == 1) {
					PayManager.getInstance().payDirectSdk("",
							GameActivity.payAmount);
					GameActivity.dialogShown = false;
				} else if (GameActivity.payType == 2) {
					PayManager.getInstance().payOrDefer("",
							GameActivity.payAmount,
							GameActivity.payListener,
							GameActivity.payChannel);
					GameActivity.dialogShown = false;
				}
				GameActivity.payPending = false;
			} else {
				GameActivity.payPending = false;
			}
		} else if (dialogActive) {
			if (showTip) {
				if ((x >= okButtonX) && (x <= okButtonX + 116)
						&& (y >= okButtonY) && (y <= okButtonY + 43)) {
					UiIds.postMessage("2",
							UiIds.buttonGameoverIsTryCar, "", "0");
					retryPending = true;
					RaceScreen2.showTip = false;
					RaceScreen2.dialogActive = false;
					RaceScreen2.hudVisible2 = false;
					GameConfig.currentLevel = GameConfig.levelLoader
							.load(GameActivity.currentRacer.getNitro());
					GameActivity.switchScreen(GameActivity.pendingScreen);
					okPressed = false;
				} else {
					okPressed = false;
				}
			} else {
				int dx;
				int dy;
				dx = altX;
				if ((x >= dx) && (x <= dx + 116)) {
					dy = altY;
					if ((y >= dy) && (y <= dy + 56)) {
						closePressed = false;
						dialogActive = false;
						actionActive = true;
						menuPage = 4;
					}
				}
				altPressed = false;
				switch (dialogType) {
				case 0:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						UiIds.postMessage(
								"2",
								UiIds.buttonGameover19Gift, "", "0");
						buyBtnPressed = false;
						PayManager.getInstance().pay(8,
								PayCallback2.getInstance(), 19);
					} else {
						buyBtnPressed = false;
					}
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						closePressed = false;
						dialogActive = false;
						if (MainActivity.flagD) {
							actionActive = true;
						}
						menuPage = 2;
						break;
					}
					closePressed = false;
					break;

				case 1:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						if (resultFlag) {
							GameManager.getInstance().setLockState(3);
							UiIds.postMessage(
									"2",
									UiIds.buttonGameover29aGiftFirst, "", "0");
						} else {
							UiIds.postMessage(
									"2",
									UiIds.buttonGameover29aGift, "", "0");
						}
						PayManager.getInstance().pay(9,
								PayCallback2.getInstance(), 20);
					}
					buyBtnPressed = false;
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						if (resultFlag) {
							UiIds.postMessage("4",
									UiIds.stringGameoverIsTryCar, "", "0");
							GameManager.getInstance().setLockState(3);
							RaceScreen2.showTip = true;
						} else {
							RaceScreen2.dialogActive = false;
							if (MainActivity.flagD) {
								actionActive = true;
							}
							menuPage = 2;
						}
						closePressed = false;
						break;
					}
					closePressed = false;
					break;

				case 2:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						UiIds.postMessage(
								"2",
								UiIds.buttonGameover29bGift, "", "0");
						if (AppContext.getInstance().getPlayer().getGold() >= 7600) {
							UiIds.postMessage("3",
									UiIds.labelGameover29bGift, "2900", "0");
							RaceScreen2.dialogActive = false;
							GameManager.getInstance().addDiamond(-7600);
							GameManager.getInstance().getTrackRecord(10);
							GameActivity.selectedLevel = 10;
							ProfileInitializer.getInstance().apply(
									ProgressManager.getInstance().getData());
							GameActivity.applyLevel(GameActivity.selectedLevel);
							GameManager.getInstance().addExp(99000);
							GameManager.getInstance()
									.setWeather(20);
							RaceScreen2.hudVisible2 = false;
							GameConfig.currentLevel = GameConfig.levelLoader
									.load(GameActivity.currentRacer.getNitro());
							GameActivity.switchScreen(GameActivity.pendingScreen);
						} else {
							PayManager.getInstance().pay(5,
									PayCallback2.getInstance(), 21);
						}
						buyBtnPressed = false;
					} else {
						buyBtnPressed = false;
					}
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						closePressed = false;
						dialogActive = false;
						if (MainActivity.flagD) {
							actionActive = true;
						}
						menuPage = 2;
						break;
					}
					closePressed = false;
					break;

				case 3:
					if ((x >= okButtonX) && (x <= okButtonX + 116)
							&& (y >= okButtonY) && (y <= okButtonY + 43)) {
						UiIds.postMessage(
								"2",
								UiIds.buttonGameover2Gift, "", "0");
						PayManager.getInstance().pay(13,
								PayCallback2.getInstance(), 22);
					}
					okPressed = false;
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						closePressed = false;
						dialogActive = false;
						break;
					}
					closePressed = false;
					break;

				case 4:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						UiIds.postMessage("2",
								UiIds.buttonGameover19GiftFirst, "", "0");
						PayManager.getInstance().pay(8,
								PayCallback2.getInstance(), 26);
					}
					buyBtnPressed = false;
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						dialogActive = false;
					}
					closePressed = false;
					break;

				default:
					break;
				}
			}
		} else if (overlayActive) {
			int dx;
			int dy;
			dx = okButtonX;
			if ((x >= dx) && (x <= dx + 116)) {
				dy = okButtonY;
				if ((y >= dy) && (y <= dy + 43)) {
					if (overlayPending == 2) {
						switch (overlaySubState) {
						case 0:
							PayManager.getInstance().payBestMatch(2,
									PayCallback2.getInstance(), 16);
							break;
						case 1:
							PayManager.getInstance().payBestMatch(2,
									PayCallback2.getInstance(), 18);
							break;
						default:
							break;
						}
					} else {
						if (overlayPending == 1) {
							GameManager.getInstance().setCarLevel(200);
							overlayPending = 0;
						}
						switch (overlaySubState) {
						case 0:
							if (GameActivity.hasGold(200)) {
								GameManager.getInstance().setRaceMode(10);
								UiIds.postMessage(
										"4",
										UiIds.stringBuyMilInGame,
										lastMessage, "0");
								GameManager.getInstance().addDiamond(-200);
								RaceScreen2.devicePerfA = ItemStore.getInstance()
										.getCount(0);
								RaceScreen2.overlayActive = false;
								RaceScreen2.gameState = 1;
							} else {
								PayManager.getInstance().payBestMatch(
										200, PayCallback2.getInstance(),
										16);
							}
							break;
						case 1:
							if (GameActivity.hasGold(200)) {
								GameManager.getInstance().setSpeedMode(10);
								UiIds.postMessage(
										"4",
										UiIds.stringBuyAttackInGame,
										lastMessage, "0");
								GameManager.getInstance().addDiamond(-200);
								RaceScreen2.attackCount = ItemStore.getInstance()
										.getCount(1);
								RaceScreen2.overlayActive = false;
								RaceScreen2.gameState = 1;
							} else {
								PayManager.getInstance().payBestMatch(
										200, PayCallback2.getInstance(),
										18);
							}
							break;
						case 2:
							if (GameActivity.hasGold(200)) {
								GameManager.getInstance().setWeather(10);
								UiIds.postMessage(
										"4",
										UiIds.stringBuyAttackInGame,
										lastMessage, "0");
								GameManager.getInstance().addDiamond(-200);
								RaceScreen2.boostCount = ItemStore.getInstance()
										.getCount(2);
								RaceScreen2.overlayActive = false;
								RaceScreen2.gameState = 1;
							} else {
								PayManager.getInstance().payBestMatch(
										200, PayCallback2.getInstance(),
										1);
							}
							break;
						default:
							break;
						}
					}
				}
			}
			okPressed = false;
			dx = closeButtonX;
			if ((x >= dx) && (x <= dx + 30)) {
				dy = closeButtonY;
				if ((y >= dy) && (y <= dy + 30)) {
					if (overlayPending != 0) {
						overlayPending = 0;
					}
					RaceScreen2.finishState = -1;
					RaceScreen2.gameState = 1;
				}
			}
			closePressed = false;
		} else if (GameConfig.gameType == 0 && lastState >= 0
				&& (GameActivity.stageType == 20 || GameActivity.stageType == 24 || GameActivity.stageType == 26)) {
			boolean isTouchGas = (x >= 410 && x <= 529 && y >= 290 && y <= 340);
			if (GameConfig.gameType == 0) {
				if (GameActivity.stageType == 20) {
					if ((x >= DefaultGameLayer.okButtonX) && (x <= DefaultGameLayer.okButtonX + 140)
							&& (y >= DefaultGameLayer.okButtonY)
							&& (y <= DefaultGameLayer.okButtonY + 60)) {
						DefaultGameLayer.dingPanelState = -1;
						DefaultGameLayer.okPressed = false;
					} else {
						DefaultGameLayer.okPressed = false;
					}
				} else if (GameActivity.stageType == 24) {
					if ((x >= DefaultGameLayer.boostX - 20) && (x <= DefaultGameLayer.boostX + 90)
							&& (y >= DefaultGameLayer.boostY - 20)
							&& (y <= DefaultGameLayer.boostY + 90)) {
						DefaultGameLayer.chongciPanelState = -1;
						DefaultGameLayer.okPressed = false;
					} else {
						DefaultGameLayer.okPressed = false;
					}
				} else if (GameActivity.stageType == 26) {
					if ((x >= DefaultGameLayer.btnCX - 20) && (x <= DefaultGameLayer.btnCX + 90)
							&& (y >= DefaultGameLayer.btnCY - 20)
							&& (y <= DefaultGameLayer.btnCY + 90)) {
						DefaultGameLayer.paodanPanelState = -1;
					}
					DefaultGameLayer.okPressed = false;
				}
				if ((gameState == 3 || gameState == 2)) {
					if ((y >= 405 && y <= 460)
							&& (x >= 338 && x <= 480)) {
						DefaultGameLayer.hudVisible2 = false;
						Log.w("-------", "");
						DefaultGameLayer.world.removeAll();

						GameActivity.speedX = 5d;
						GameActivity.speedY = 167d;
						GameActivity.friction = 0.08d;
						if (GameActivity.racerIndex < 9)
							GameActivity.racerIndex++;

						GameConfig.currentLevel = GameConfig.levelLoader
								.load(((Racer) GameConfig.racers
										.get(GameActivity.racerPage
												* 10 + GameActivity.racerIndex))
										.getNitro());
						GameConfig.gameType = AppContext
								.getInstance().getPlayer().getType();
						GameActivity.startLevel(modeSingle);
					}
				}
			} else if (GameConfig.gameType == 1) {
				// Touches advance the cutscene step by step
				if (DefaultGameLayer.cutsceneStep == 31) {
					// no touch action at this step
				} else if (DefaultGameLayer.cutsceneStep == 32 && isTouchGas) {
					DefaultGameLayer.cutsceneStep = 33;
				} else if (DefaultGameLayer.cutsceneStep == 33) {
					DefaultGameLayer.cutsceneStep = 34;
					gameState = 1;
				} else if (DefaultGameLayer.cutsceneStep == 34 || DefaultGameLayer.cutsceneStep == 35) {
					// no touch action at these steps
				} else if (DefaultGameLayer.cutsceneStep == 36 && isTouchGas) {
					DefaultGameLayer.cutsceneStep = 37;
					DefaultGameLayer.cars[6].setActive(true);
					DefaultGameLayer.gcTime = System.currentTimeMillis();
				} else if (DefaultGameLayer.cutsceneStep == 37 && isTouchGas) {
					DefaultGameLayer.gcTime = System.currentTimeMillis();
					DefaultGameLayer.cutsceneStep = 38;
				} else if (DefaultGameLayer.cutsceneStep == 38) {
					if ((System.currentTimeMillis() - DefaultGameLayer.gcTime) / 1000 > 1) {
						DefaultGameLayer.cutsceneStep = 39;
					}
				} else if (x >= 10 && x <= 85 && y >= 165 && y <= 245
						&& DefaultGameLayer.cutsceneStep == 39 && gameState == 5) {
					gameState = 1;
					DefaultGameLayer.cameraFollowLocked = false;
					DefaultGameLayer.playerCar.triggerEffect(4, 20000);
					DefaultGameLayer.gcTime = System.currentTimeMillis();
					DefaultGameLayer.cutsceneStep = 310;
				} else if (DefaultGameLayer.cutsceneStep == 315) {
					if (isTouchGas) {
						DefaultGameLayer.cutsceneStep = 316;
					}
				} else if (DefaultGameLayer.cutsceneStep == 316) {
					DefaultGameLayer.cutsceneStep = 317;
				} else if (DefaultGameLayer.cutsceneStep == 317) {
					DefaultGameLayer.cutsceneStep = 318;
					gameState = 1;
				}
				if ((gameState == 3 || gameState == 2)) {
					if ((y >= 405 && y <= 460)
							&& (x >= 142 && x <= 288)) {
						DefaultGameLayer.exitToMenu();
						DefaultGameLayer.world.removeAll();
						MemoryHelper.compact();
						GameView.setMode(0);
					}
				}
			}
		} else if (!GameActivity.paused) {
			if ((gameMode == RaceScreen2.modeMulti) && (raceType == 0)) {
				RaceScreen.isClearOfButtons(x, y);
			} else if (raceType == 1) {
				RaceScene.isClearOfButtons(x, y);
			} else if (raceType == 2) {
				RaceHud.isClearOfButtons(x, y);
			} else if ((raceType == 3) && (gameState == 5)) {
				RaceScreen3.isClearOfButtons(x, y);
			} else if (gameState == 1) {
				if ((gameMode != modeMulti || raceType != 3)) {
					if ((x >= btnDX) && (x <= btnDX + 70) && (y >= btnDY)
							&& (y <= btnDY + 70)) {
						if (playTime > 0L) {
							if (GameActivity.paused || gameState == 5 || overlayActive || dialogActive) {
								return;
							}
							gameState = 5;
							pauseMenuOpen = true;
						}
					}
				}
				if ((x >= maxSpeedKmh) && (x <= maxSpeedKmh + 70)
						&& (y >= musicY) && (y <= musicY + 70)) {
					if (GameActivity.paused || gameState == 5 || overlayActive || dialogActive) {
						return;
					}
					if (!GameConfig.musicFlag && !GameConfig.soundOn) {
						toggleMusic();
						GameConfig.soundOn = !GameConfig.soundOn;
						DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
					}
					else{
						if (GameConfig.musicFlag) {
							toggleMusic();
						}
						if (GameConfig.soundOn) {
							GameConfig.soundOn = !GameConfig.soundOn;
							DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
						}
					}
				}
				if ((x >= buttonX) && (x <= buttonX + 70) && (y >= buttonY)
						&& (y <= buttonY + 70)) {
					if (GameActivity.paused || gameState == 5 || overlayActive || dialogActive) {
						return;
					}
					GameActivity.zhongliEnabled = !GameActivity.zhongliEnabled;
					DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.zhongliEnabled);
					if (GameActivity.zhongliEnabled) {
						GameConfig.controlMode = 1;
					} else {
						GameConfig.controlMode = 0;
					}
				}
			} else if (((gameState == 3) || (gameState == 2))
					&& (countdown2 <= 0)) {
				if ((raceType == 3) && (gameMode == modeMulti)) {
					RaceScreen.isClearOfButtons(x, y);
					return;
				}
				if (!actionActive) {
					if (musicOff) {
						if (GameActivity.resultPanelMode == 1) {
							if (GameConfig.gameType == 0) {
								if (GameActivity.stageType == 27) {
									if ((x >= buttonX2 + 407)
											&& (x <= buttonX2 + 407 + 140)
											&& (y >= buttonY2)
											&& (y <= buttonY2 + 66)) {
										world.removeAll();
										MemoryHelper.compact();
										GameView.setMode(0);
										playMenuMusic();
										handler.postDelayed(
												uiRunnable, 10L);
										continueFlag = false;
									} else {
										continueFlag = false;
									}
								}
							} else if (gameState == 3) {
								if (GameActivity.currentRacer == null
										|| GameActivity.currentRacer
												.getRacerId() != 99) {
									if ((x >= buttonX2 + 407)
											&& (x <= buttonX2 + 407 + 140)
											&& (y >= buttonY2)
											&& (y <= buttonY2 + 66)) {
										DebugLog.warn("", "");
										RaceScreen2.enterLevel();
										RaceScreen2.hudVisible2 = false;
									}
									continueFlag = false;
								}
								if (GameConfig.lotteryUnlocked) {
									if (GameManager.getInstance()
											.isFirstLaunch()) {
										if ((x >= shopButtonX)
												&& (x <= shopButtonX + 103)
												&& (y >= shopButtonY)
												&& (y <= shopButtonY
														+ 106)) {
											actionActive = true;
											menuPage = 5;
											highRes = false;
										} else {
											highRes = false;
										}
									}
								}
							} else {
								if (levelPressed) {
									if ((x >= buttonX2 + 222)
											&& (x <= buttonX2
													+ 222 + 140)
											&& (y >= buttonY2)
											&& (y <= buttonY2 + 55)) {
										RaceScreen2.dialogType = 2;
										RaceScreen2.boxMidHeight = 100;
										RaceScreen2.dialogActive = true;
									}
									RaceScreen2.levelHeld = false;
								}
								if ((x >= buttonX2 + 203)
										&& (x <= buttonX2 + 203 + 140)
										&& (y >= buttonY2)
										&& (y <= buttonY2 + 60)) {
									world.removeAll();
									MemoryHelper.compact();
									GameView.mode = 0;
									RaceScreen2.changeFlag = false;
									if (ProgressManager.getInstance().getCurrentStage()
											.getIndex() > RaceScreen2.playerCar.counter) {
										playMenuMusic();
									} else {
										GameActivity
												.openScene(20);
										SoundPlayer
												.playMusic("menu4.ogg");
										SoundPlayer
												.getMediaPlayer()
												.setVolume(1.0f,
														1.0f);
									}
								} else {
									RaceScreen2.changeFlag = false;
								}
								if ((x >= buttonX2 + 407)
										&& (x <= buttonX2 + 407 + 140)
										&& (y >= buttonY2)
										&& (y <= buttonY2 + 60)) {
									RaceScreen2.hudVisible2 = false;
									GameConfig.currentLevel = GameConfig.levelLoader
											.load(GameActivity.currentRacer
													.getNitro());
									GameActivity
											.switchScreen(GameActivity.pendingScreen);
									DebugLog.warn("", "");
								}
								RaceScreen2.retryFlag = false;
							}
						}
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();

							MemoryHelper.compact();
							GameView.mode = 0;

							RaceScreen2.bigButtonFlag = false;

							playMenuMusic();
							if ((GameConfig.gameType == 0
									&& GameActivity.stageType == 27)) {
								handler.postDelayed(uiRunnable,
										10L);
							}
						} else {
							RaceScreen2.bigButtonFlag = false;
						}
					} else if (GameConfig.gameType == 0) {
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.mode = 0;

							RaceScreen2.bigButtonFlag = false;

							playMenuMusic();
							handler.postDelayed(uiRunnable,
									10L);
						} else {
							RaceScreen2.bigButtonFlag = false;
						}
						if ((x >= buttonX2 + 407)
								&& (x <= buttonX2 + 407
										+ 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 66)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.setMode(0);
							playMenuMusic();
							handler.postDelayed(uiRunnable,
									10L);
							continueFlag = false;
						} else {
							continueFlag = false;
						}
					} else if (gameState == 3) {
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							actionActive = true;
							if (GameConfig.lotteryUnlocked) {
								if (GameManager
										.getInstance()
										.isFirstLaunch())
									menuPage = 5;
								else
									menuPage = 3;
							} else {
								menuPage = 3;
							}
							RaceScreen2.bigButtonFlag = false;
						} else {
							RaceScreen2.bigButtonFlag = false;
						}
					} else {
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.mode = 0;

							RaceScreen2.bigButtonFlag = false;

							playMenuMusic();

						} else {
							RaceScreen2.bigButtonFlag = false;
						}
						if ((x >= buttonX2 + 203)
								&& (x <= buttonX2 + 203
										+ 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.mode = 0;
							RaceScreen2.changeFlag = false;
							if (ProgressManager.getInstance().getCurrentStage()
									.getIndex() > RaceScreen2.playerCar.counter) {
								playMenuMusic();
							} else {
								GameActivity
										.openScene(20);
								SoundPlayer
										.playMusic("menu4.ogg");
								SoundPlayer
										.getMediaPlayer()
										.setVolume(1.0f,
												1.0f);
							}
						} else {
							RaceScreen2.changeFlag = false;
						}
						if ((x >= buttonX2 + 407)
								&& (x <= buttonX2 + 407
										+ 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							RaceScreen2.hudVisible2 = false;
							GameConfig.currentLevel = GameConfig.levelLoader
									.load(GameActivity.currentRacer
											.getNitro());
							GameActivity
									.switchScreen(GameActivity.pendingScreen);
							DebugLog.warn("", "");
						}
						RaceScreen2.retryFlag = false;
					}
				} else if (menuPage == 2) {
					if ((x >= buyButtonX)
							&& (x <= buyButtonX + 256)
							&& (y >= buyButtonY)
							&& (y <= buyButtonY + 60)) {
						PayManager.getInstance().pay(8,
								PayCallback2.getInstance(),
								31);
					}
					buyButtonPressed = false;
					if ((x >= cancelButtonX)
							&& (x <= cancelButtonX + 35)
							&& (y >= cancelButtonY)
							&& (y <= cancelButtonY + 35)) {
						actionActive = false;
						giftOffset = -480;
					}
					cancelPressed = false;
				} else if (menuPage == 3) {
					// 抽奖界面
					if (lotteryState == 0) {
						// 选择卡牌
						for (int row = 0; row < 2; row++) {
							for (int col = 0; col < 5; col++) {
								if ((x >= cardStartX + col * 128)
										&& (x <= cardStartX
												+ 123 + col
												* 128)
										&& (y >= cardStartY
												+ row * 134)
										&& (y <= cardStartY
												+ 136 + row
												* 134)) {
									selectedCard = col + row
											* 5;
									rewardList = LotteryManager
											.getInstance()
											.rollRewards(
													selectedCard);
									lotteryState = 1;
									return;
								}
							}
						}
						RaceScreen2.selectedCard = -1;
					} else if (RaceScreen2.lotteryState == 5) {
						if ((x >= RaceScreen2.okButtonX)
								&& (x <= RaceScreen2.okButtonX + 148)
								&& (y >= RaceScreen2.okButtonY)
								&& (y <= RaceScreen2.okButtonY + 56)) {
							int score = GameManager.getInstance().getScore();
							if (score == 0) {
								RaceScreen2.lotteryState = 6;
								GameManager.getInstance().clearScore();
								LotteryManager.getInstance().applyRewards(RaceScreen2.rewardList);
							} else if (score == 19) {
								PayManager.getInstance().pay(20, PayCallback2.getInstance(), 35);
							} else if (score == 29) {
								PayManager.getInstance().pay(21, PayCallback2.getInstance(), 36);
							}
							RaceScreen2.okPressed = false;
						} else {
							RaceScreen2.okPressed = false;
						}
						// 关闭按钮
						if ((x >= RaceScreen2.closeButtonX)
								&& (x <= RaceScreen2.closeButtonX + 148)
								&& (y >= RaceScreen2.closeButtonY)
								&& (y <= RaceScreen2.closeButtonY + 56)) {
							RaceScreen2.actionActive = false;
							RaceScreen2.musicOff = true;
							RaceScreen2.closePressed = false;
						} else {
							RaceScreen2.closePressed = false;
						}
					} else if (RaceScreen2.lotteryState == 6) {
						if ((x >= RaceScreen2.okButtonX)
								&& (x <= RaceScreen2.okButtonX + 116)
								&& (y >= RaceScreen2.okButtonY)
								&& (y <= RaceScreen2.okButtonY + 43)) {
							RaceScreen2.actionActive = false;
							RaceScreen2.musicOff = true;
							RaceScreen2.okPressed = false;
						} else {
							RaceScreen2.okPressed = false;
						}
					}
				} else if (menuPage == 4) {
					if ((x >= okButtonX)
							&& (x <= okButtonX + 150)
							&& (y >= okButtonY)
							&& (y <= okButtonY + 60)) {
						actionActive = false;
					}
					okPressed = false;
					if ((x >= boxX + 170)
							&& (x <= boxX + 170 + 300)
							&& (y >= boxY + 268 + 10)
							&& (y <= boxY + 268 + 10 + 50)) {
						GameActivity.uiHandler
								.sendEmptyMessage(17);
					}
				} else if (menuPage == 5) {
					if ((x >= okButtonX)
							&& (x <= okButtonX + 226)
							&& (y >= okButtonY)
							&& (y <= okButtonY + 97)) {
						UiIds.postMessage("2",
								UiIds.buttonHair, "10", "0");
						PayManager.getInstance()
								.payDirectSdk(
										"",
										14);
					}
					okPressed = false;
					if ((x >= closeButtonX)
							&& (x <= closeButtonX + 35)
							&& (y >= closeButtonY)
							&& (y <= closeButtonY + 35)) {
						if (musicOff) {
							actionActive = false;
						} else {
							menuPage = 3;
						}
						closePressed = false;
					} else {
						closePressed = false;
					}
				}
			} else if ((gameState == 3) || (gameState == 2)) {
				RaceScreen2.countdown2 -= 50;
			} else if (RaceScreen2.gameState == 5) {
				if (RaceScreen2.pauseMenuOpen) {
					if ((x >= RaceScreen2.musicButtonX)
							&& (x <= RaceScreen2.musicButtonX + 110)
							&& (y >= RaceScreen2.musicButtonY)
							&& (y <= RaceScreen2.musicButtonY + 40)) {
						toggleMusic();
					}
					if ((x >= RaceScreen2.pauseSoundX)
							&& (x <= RaceScreen2.pauseSoundX + 110)
							&& (y >= RaceScreen2.pauseSoundY)
							&& (y <= RaceScreen2.pauseSoundY + 40)) {
						GameConfig.soundOn = !GameConfig.soundOn;
						DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
					}
					if ((x >= RaceScreen2.pauseVibX)
							&& (x <= RaceScreen2.pauseVibX + 110)
							&& (y >= RaceScreen2.pauseVibY)
							&& (y <= RaceScreen2.pauseVibY + 40)) {
						GameActivity.toggleZhendong();
						DeviceHelper.putPrefBoolean("Is_ZhendongPre", GameActivity.zhendongEnabled);
					}
					if ((x >= RaceScreen2.modeButtonX)
							&& (x <= RaceScreen2.modeButtonX + 110)
							&& (y >= RaceScreen2.modeButtonY)
							&& (y <= RaceScreen2.modeButtonY + 40)) {
						GameActivity.zhongliEnabled = !GameActivity.zhongliEnabled;
						DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.zhongliEnabled);
						if (GameActivity.zhongliEnabled) {
							GameConfig.controlMode = 1;
						} else {
							GameConfig.controlMode = 0;
						}
					}
					if ((x >= RaceScreen2.homeButtonX)
							&& (x <= RaceScreen2.homeButtonX + 140)
							&& (y >= RaceScreen2.homeButtonY)
							&& (y <= RaceScreen2.homeButtonY + 60)) {
						RaceScreen2.homePressed = false;
						RaceScreen2.pauseMenuOpen = false;
						world.removeAll();
						// 清理内存
						MemoryHelper.compact();
						GameView.mode = 0;
						GameActivity.openScene(6);
						SoundPlayer.playMusic("menu4.ogg");
						SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
					} else {
						RaceScreen2.homePressed = false;
					}
					if ((x >= RaceScreen2.pauseRestartX)
							&& (x <= RaceScreen2.pauseRestartX + 140)
							&& (y >= RaceScreen2.pauseRestartY)
							&& (y <= RaceScreen2.pauseRestartY + 60)) {
						RaceScreen2.pauseRestartTouched = false;
						RaceScreen2.hudVisible2 = false;
						RaceScreen2.pauseMenuOpen = false;
						GameConfig.currentLevel = GameConfig.levelLoader
								.load(GameActivity.currentRacer.getNitro());
						GameActivity.switchScreen(GameActivity.pendingScreen);
					} else {
						RaceScreen2.pauseRestartTouched = false;
					}
					if ((x >= RaceScreen2.continueButtonX)
							&& (x <= RaceScreen2.continueButtonX + 140)
							&& (y >= RaceScreen2.continueButtonY)
							&& (y <= RaceScreen2.continueButtonY + 60)) {
						RaceScreen2.continuePressed = false;
						RaceScreen2.exitRequested = true;
					} else {
						RaceScreen2.continuePressed = false;
					}
				}
				if (RaceScreen2.actionActive && RaceScreen2.menuPage == 1) {
					if ((x >= RaceScreen2.buyButtonX)
							&& (x <= RaceScreen2.buyButtonX + 256)
							&& (y >= RaceScreen2.buyButtonY)
							&& (y <= RaceScreen2.buyButtonY + 60)) {
						RaceScreen2.buyGift();
					}
					RaceScreen2.buyButtonPressed = false;
					if ((x >= RaceScreen2.cancelButtonX)
							&& (x <= RaceScreen2.cancelButtonX + 35)
							&& (y >= RaceScreen2.cancelButtonY)
							&& (y <= RaceScreen2.cancelButtonY + 35)) {
						RaceScreen2.giftOffset = -480;
						RaceScreen2.gameState = 1;
						RaceScreen2.actionActive = false;
					}
					RaceScreen2.cancelPressed = false;
				}
			}
		}
	}
}
