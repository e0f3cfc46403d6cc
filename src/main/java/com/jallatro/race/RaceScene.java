/*
 * Runs the race screen's HUD, its end-of-race settlement and its touch handling, all through
 * static fields it shares with RaceScreen2. updateAndDraw resets the per-race fields and loads the
 * limits from GameActivity.profile. drawHud, whose counters and animations advance once per call,
 * draws the HUD, grants lap time through addTime, shows the renew and gift dialogs, and hands over
 * to updateCar once gameState is 2 or 3. Touches go through two handlers: onTouchPress marks the
 * button under the finger so it is drawn pressed, and fires the item buttons while racing;
 * isClearOfButtons runs the action for the button hit and clears those flags. gameState picks the
 * branch everywhere: 1 while racing, 5 for the pause, renew and purchase dialogs, 3 after a win
 * and 2 after a loss.
 */
package com.jallatro.race;

import com.client.AppContext;
import com.client.GameManager;
import com.game.state.ChallengeManager;
import com.game.state.EquipmentManager;
import com.game.state.LotteryDraw;
import com.game.state.cache.PrizePool;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.config.GameBalance;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.mypay.PayCallback2;
import com.jallatro.mypay.PayManager;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;
import com.jallatro.track.TrackSegment;

/**
 * Holds only static state and static methods. The constructor is the one instance member, so every
 * caller reaches this screen through the class itself and through RaceScreen2's shared fields.
 */
public final class RaceScene extends RaceScreen2 {


    /**
     * Race limits copied in by updateAndDraw: timeLimit and the profile values come from
     * GameActivity.profile, and stockA and stockB come from the GameBalance column and row counts.
     * stockB, multiplied by RaceScreen2.frameDuration, is the time added by addTime on each lap
     * change.
     */
    public static int timeLimit;
    public static int bestLaps;
    public static int stockA;
    public static int stockB;
    public static int maxHp;

    /**
     * While gameState is 5, this makes drawHud draw the renew (buy more time) dialog, and it makes
     * both touch handlers hit-test that dialog's ok and close buttons. It is cleared by
     * updateAndDraw and by a successful 200-diamond renewal.
     */
    public static boolean renewDialogShown = false;
    public static boolean isReady = true;
    public static boolean isActive = true;


    /**
     * Layout offsets. updateAndDraw resets hideOffset and screenWidth3 to these starting values
     * before each race.
     */
    public static int hideOffset = -144;
	public static int screenWidth3 = 480;
    public static int infoY = 285;
    public static int menuX = 340;
    public static int menuY = 272;

	public static boolean isRaceOver = false;
	public static boolean isStarted = false;
	/**
	 * Set together by addTime each time it grants time. extraTime keeps the last delta and
	 * timerIndex restarts at 0.
	 */
	private static boolean isTimerRunning = false;
	private static long extraTime = 0;
	private static int timerIndex = 0;

	public static int lapIndex2 = 0;
	public static int speedLevel = 1;

	private static long lastTapTime = 0;
	/**
	 * isRenewed is set whenever the renew dialog's ok button is tapped, whether the diamonds were
	 * spent or the payment fallback ran.
	 */
	private static boolean isRetry = false;
	private static boolean isRenewed = false;


    static int pendingAction = -1;
    public static int selectedIndex = -1;
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeThree = 3;
    public static int modeFour = 4;
    public static int modeFive = 5;
    /**
     * Becomes true once time has been bought with diamonds during the race. updateCar then lowers
     * a win's extraPoints to 1 in place of 4 - stageIndex.
     */
    static boolean isFirstRun = false;
    /**
     * Vertical lift of the "+NS" time popup. drawHud adds 0.4 per call while the popup is showing
     * and resets it to 0 afterwards.
     */
    public static float hintOffset = 0;

    private static boolean isTutorialDone = true;
    /**
     * Wall-clock time, from System.currentTimeMillis, of the last grant accepted by addTime. It
     * throttles addTime to one grant per 1000 ms.
     */
    public static long lastAddTime = 0L;

    // Update settlement
    private static void updateCar() {
        // The finished4 guard makes the whole payout block run once. Later calls skip it and only
        // redraw the result screen and its overlays, so gold and the settlement upload are not
        // repeated frame after frame.
        if (!RaceScreen2.finished4) {
            RaceScreen2.sceneReady = true;
            RaceScreen2.roundTick = 0;
            resetState2();
            RaceScreen2.checkpointTime = RaceScreen2.elapsedMs;
            RaceScreen2.frameCounter3 = 0;
            SoundPlayer.stopMusic();

            // gameState 3 is the winning path: resultKind 0, the win sound, and a result message
            // ending in "0". Every other state counts as a loss, with resultKind 1 and a message
            // ending in "1".
            if (RaceScreen2.gameState == 3) {
                RaceScreen2.resultKind = 0;
                SoundPlayer.playEffectWithVolume(SoundLoader.win, 0.4f, 0, 0L);
                SoundPlayer.playEffect(SoundLoader.boostStop);

                UiIds.postMessage("5", UiIds.emptyString + GameActivity.profile.getLevelId(), "", "0");

                // Rank-based points: stageIndex 0 gives 4, stageIndex 1 gives 3, and so on. Buying
                // time (isFirstRun) overrides this to 1.
                RaceScreen2.extraPoints = 4 - RaceScreen2.stageIndex;
                if (isFirstRun) {
                    RaceScreen2.extraPoints = 1;
                }

                // musicOff ends up as the inverse of MainActivity.flagB. In isClearOfButtons,
                // musicOff being true is what activates the result-screen buttons in place of the
                // single lottery button.
                if (MainActivity.flagB) {
                    RaceScreen2.musicOff = false;
                } else {
                    RaceScreen2.musicOff = true;
                }
            } else {
                RaceScreen2.resultKind = 1;
                SoundPlayer.playEffectWithVolume(SoundLoader.lose, 0.4f, 0, 0L);
                SoundPlayer.playEffect(SoundLoader.boostStop);
                UiIds.postMessage("5", UiIds.emptyString + GameActivity.profile.getLevelId(), "", "1");

				// decideResult is called on a loss only in playMode 1, and only when
				// MainActivity.flagI is set.
				if (GameActivity.playMode == 1 && MainActivity.flagI) {
					decideResult();
				}

                RaceScreen2.extraPoints = 0;
            }

			// On any track other than 0, finished2 is raised only when the challenge status for
			// this level is 2 and lapIndex is not negative. Any other status leaves finished2 as
			// it was.
			if (GameActivity.profile.getTrackId() != 0) {
				switch (ChallengeManager.getInstance().getStatus(GameActivity.profile.getLevelId())) {
					case 2:
						if (RaceScreen2.lapIndex >= 0) {
							RaceScreen2.finished2 = true;
						}
						break;
					default:
						break;
				}
			}

            // Track 0 never earns the bonus. It gets 2 extra points instead, so a win at
            // stageIndex 1 on track 0 gives extraPoints 3 + 2 = 5.
            if (GameActivity.profile.getTrackId() != 0) {
                if (RaceScreen2.finished2) {
                    RaceScreen2.bonus = 2;
                } else {
                    RaceScreen2.bonus = 0;
                }
            } else {
                RaceScreen2.bonus = 0;
                RaceScreen2.extraPoints += 2;
            }

            // Example: a win at stageIndex 1 on a non-zero track where finished2 is set gives
            // bonus 2 + extraPoints 3, so killCount is 5. A loss on the same track gives 2 + 0 =
            // 2.
            RaceScreen2.killCount = RaceScreen2.bonus + RaceScreen2.extraPoints;

            // The same bonusCoins value computed by drawHud is granted both as task progress and
            // as gold.
            startTask(100, RaceScreen2.bonusCoins);
            GameManager.getInstance().addGold(RaceScreen2.bonusCoins);

            // Reports the points and the finished2 outcome. It runs after the gold grant and
            // before finished4 is set, inside the once-only block.
            uploadSettlement(0, RaceScreen2.extraPoints, RaceScreen2.finished2);

            RaceScreen2.finished4 = true;
        }
        // Drawing happens on every call, whether or not the payout block ran.
        drawResult2();
        drawButtons(0);

        // The dialog and action overlays are drawn after the result screen so that they sit on top
        // of it. menuPage picks which action page is shown; pages other than 2 to 5 draw nothing.
        if (RaceScreen2.dialogActive) {
        	drawScreen();
        }
        if (RaceScreen2.actionActive) {
            if (RaceScreen2.menuPage == 2) {
    			drawGiftPage();
    		}else if (RaceScreen2.menuPage == 3) {
    			drawLotteryPage();
    		}else if (RaceScreen2.menuPage == 4) {
    			drawServicePage();
    		}else if (RaceScreen2.menuPage == 5) {
    			drawSecondPopup();
    		}
		}
    }


    // Detaches every track segment of kind 9 and removes it from the list
    private static void updateCamera() {
		// Removing an element shifts the indices after it, so each removal restarts the scan from
		// index 0 through the labelled continue. flag turns true only after a full pass finds no
		// segment of kind 9. The segment is detached from RaceScreen2.world before it leaves the
		// list, so nothing stays in the world once the list no longer refers to it.
		boolean flag = false;
		outer:
		while (!flag) {
			for (int i = 0; i < carController.tracks.size(); i++) {
				if (((TrackSegment)carController.tracks.get(i)).getTypeId() == 9) {
					((TrackSegment)carController.tracks.get(i)).removeFromWorld(RaceScreen2.world);
					carController.tracks.remove(i);
					flag = false;
					continue outer;
				}
			}
			flag = true;
		}
	}

    public static void updateAndDraw() {
    	// Puts the per-race statics back to their starting values and reloads the limits. Any
    	// field it skips, such as lastTapTime or isRetry, keeps its value from the previous race.
    	isReady = true;
		isRaceOver = false;
		isActive = true;
		isStarted = false;
    	hideOffset = -144;
    	screenWidth3 = 480;
    	lapIndex2 = 0;
    	speedLevel = 1;

    	renewDialogShown = false;
    	isRenewed = false;
    	isTimerRunning = false;
    	lastAddTime = 0;
    	hintOffset = 0;
    	isFirstRun = false;

    	timeLimit = GameActivity.profile.getTimeLimit();
    	bestLaps = GameActivity.profile.getBestLaps();

    	// GameBalance.instance is created on first use, so stockA and stockB can be read even if
    	// nothing has built the balance table yet.
    	if(GameBalance.instance == null) GameBalance.instance = new GameBalance();
        stockA = GameBalance.instance.getColumnCount();

        if(GameBalance.instance == null) GameBalance.instance = new GameBalance();
        stockB = GameBalance.instance.getRowCount();
        maxHp = GameActivity.profile.getMaxHp();
    }

    // Touch input
    public static void isClearOfButtons(float tx, float ty) {
		// Steering flags are cleared first, on every call, so a tap that lands on a button never
		// leaves the car turning.
		RaceScreen2.touchLeft = false;
		RaceScreen2.touchRight = false;

		// Each pause-menu box is tested on its own, not with else-if. The toggles use 110x40 boxes
		// and the home, restart and continue buttons use 140x60 boxes. Every pressed flag is
		// cleared whether or not its box was hit.
		if (pauseMenuOpen) {
			float rx, ry;
			rx = pauseMusicX;
			ry = pauseMusicY;
			if (tx >= rx && tx <= rx + 110 && ty >= ry && ty <= ry + 40) {
				toggleMusic();
			}

			rx = pauseSoundX;
			ry = pauseSoundY;
			if (tx >= rx && tx <= rx + 110 && ty >= ry && ty <= ry + 40) {
				// This flips the sound flag without writing a preference, unlike the in-race sound
				// toggle further down, which writes "SoundOn".
				GameConfig.soundOn = !GameConfig.soundOn;
			}

			rx = pauseHelpX;
			ry = pauseHelpY;
			if (tx >= rx && tx <= rx + 110 && ty >= ry && ty <= ry + 40) {
				// Vibration and gravity control are saved as preference booleans under the same
				// keys that the in-race gravity button uses.
				GameActivity.toggleVibration();
	            DeviceHelper.putPrefBoolean("Is_ZhendongPre", GameActivity.vibration);
			}

			rx = pauseShopX;
			ry = pauseShopY;
			if (tx >= rx && tx <= rx + 110 && ty >= ry && ty <= ry + 40) {
				GameActivity.gravityControl = !GameActivity.gravityControl;
	            DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
	            // controlMode 1 means tilt steering. With controlMode 0, drawHud draws the
	            // on-screen left and right arrows.
	            if (GameActivity.gravityControl) {
	                GameConfig.controlMode = 1;
	            } else {
                	GameConfig.controlMode = 0;
                }
			}

			rx = homeButtonX;
			ry = homeButtonY;
			// Home clears the 3D world and compacts memory before leaving, then opens page 6 and
			// starts the menu track at full volume.
			if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
				RaceScene.homePressed = false;
				pauseMenuOpen = false;
				RaceScreen2.world.removeAll();
				MemoryHelper.compact();
				GameView.setMode(0);
				GameActivity.openPage(6);
                SoundPlayer.playMusic("menu4.ogg");
                SoundPlayer.getMediaPlayer().setVolume(1f, 1f);
			} else {
				RaceScene.homePressed = false;
			}

			rx = pauseRestartX;
			ry = pauseRestartY;
			// A restart reloads the current track record, then re-enters the same
			// pageId, so the level reloads from scratch.
			if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
				RaceScene.pauseRestartTouched = false;

                RaceScreen2.sceneLoaded = false;
                RaceScreen2.pauseMenuOpen = false;


                GameConfig.currentTrack = GameConfig.levelLoader.load(GameActivity.profile.getTrackId());
                GameActivity.switchPage(GameActivity.pageId);

			} else {
				RaceScene.pauseRestartTouched = false;
			}

			rx = continueButtonX;
			ry = continueButtonY;
			// Continue does not resume at once. It sets exitRequested, and drawHud slides the
			// pause menu out by slideSpeed per call, then closes it and sets gameState 1 once
			// slideOffset reaches -480.
			if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
				RaceScene.continuePressed = false;
				RaceScreen2.exitRequested = true;
			} else {
				RaceScene.continuePressed = false;
			}
		}


    	if (RaceScreen2.gameState == 5) {
    		if (renewDialogShown) {
    			// Closing the renew dialog (a 32x32 box) gives up on the race. gameState 2 makes
    			// drawHud call updateCar, which takes the loss branch, and countdown2 0 skips the
    			// result delay.
    			float rx = closeButtonX;
    			float ry = closeButtonY;
                if (tx >= rx && tx <= rx + 32 && ty >= ry && ty <= ry + 32) {
                	RaceScreen2.failReason = -1;
                    RaceScreen2.countdown2 = 0;
                    RaceScreen2.gameState = 2;
                }
                RaceScreen2.closePressed = false;

                rx = okButtonX;
                ry = okButtonY;
                // Renewal costs 200 diamonds, the same "200" that drawHud shows on the button.
                // Without enough diamonds, payFallback(200) is called and the race stays paused.
                if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 50) {
                    UiIds.postMessage("2", UiIds.buttonPveAddTime, "", "0");
                    if(GameActivity.canAfford(200)){
                    	GameManager.getInstance().addDiamond(-200);
                        RaceScreen2.gameState = 1;
                        RaceScreen2.resumeRace();
                        isFirstRun = true;
                        // Grants 60 seconds in frameDuration units and moves the deadline to now
                        // plus that. Example: with frameDuration 1000, tempTime is 60000, and the
                        // drawHud popup reads "+60S" for the next 3000 ms of elapsedMs.
                        RaceScreen2.tempTime = RaceScreen2.frameDuration * 60;
                        RaceScreen2.elapsedTime2 = RaceScreen2.elapsedMs + RaceScreen2.tempTime;
                        RaceScreen2.bestTime = RaceScreen2.elapsedMs + 3000;

                        isRetry = false;
                        renewDialogShown = false;
                        RaceScreen2.decelerating = false;

                        UiIds.postMessage("4", UiIds.stringPveAddTime, "", "0");
                    }else{
                    	PayManager.getInstance().payFallback(200);
                    }

                    isRenewed = true;
                }
                RaceScene.okPressed = false;
    		}

    		if (RaceScreen2.actionActive) {

    			// menuPage 1 is the page that drawHud opens when lowMemory is set. Its title box
    			// starts startRace, and its 35x35 close box resumes racing with giftOffset back at
    			// -480.
    			if (RaceScreen2.menuPage == 1) {
    				float rx = pauseTitleX;
                    float ry = pauseTitleY;
					if (tx >= rx && tx <= rx + 256 && ty >= ry && ty <= ry + 60) {
						startRace();
					}
                    RaceScene.buyButtonPressed = false;

                    rx = pauseCloseX;
					ry = pauseCloseY;
					if (tx >= rx && tx <= rx + 35 && ty >= ry && ty <= ry + 35) {
						RaceScreen2.giftOffset = -480;
						RaceScreen2.gameState = 1;
						RaceScreen2.actionActive = false;
					}
					RaceScene.cancelPressed = false;
    			}
    		}
    	}else if (((RaceScreen2.gameState != 3 && RaceScreen2.gameState != 2) || RaceScreen2.countdown2 <= 0)) {
    		if (((RaceScreen2.gameState != 3 && RaceScreen2.gameState != 2) || RaceScreen2.countdown2 > 0)) {
    			if (RaceScreen2.gameState == 1) {
		    		// The pause button only works once elapsedMs is above 0. It is ignored while
		    		// input is blocked, while gameState is already 5, or while an overlay or
		    		// dialog is open.
		    		if (tx >= btnDX && tx <= btnDX + 70 && ty >= btnDY && ty <= btnDY + 70 && RaceScreen2.elapsedMs > 0L) {
						if (GameActivity.blockInput || RaceScreen2.gameState == 5 || RaceScreen2.overlayActive || RaceScreen2.dialogActive) return;
						RaceScreen2.gameState = 5;
						RaceScene.pauseMenuOpen = true;
		    		}

		    		if (tx >= maxSpeedKmh  && tx <= maxSpeedKmh  + 70 && ty >= musicY && ty <= musicY + 70) {
		    			if (GameActivity.blockInput || RaceScreen2.gameState == 5 || RaceScreen2.overlayActive || RaceScreen2.dialogActive ) return;

		    			// This cycles through the sound states. When music is on, it is
		    			// toggled off and sound is forced off. Otherwise, if sound is on it is turned
		    			// off, and if it is off both music and sound are turned back on.
		    			if (GameConfig.musicOn) {
		    				// Example of the cycle: music on with sound on gives music off and
		    				// sound off. The next tap finds both off and turns both back on.
		    				toggleMusic();
		    				if (GameConfig.soundOn) {
		    					GameConfig.soundOn = !GameConfig.soundOn;
		    					 DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
		    				}
		                } else {
		                	if (GameConfig.soundOn) {
		                		GameConfig.soundOn = !GameConfig.soundOn;
		                		DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
		                    }else{
		                    	toggleMusic();
		                        GameConfig.soundOn = !GameConfig.soundOn;
		                        DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
		                    }
		                }


		    		}

		    		float rx = buttonX;
                    float ry = buttonY;
                    // Same gravity toggle as in the pause menu. It is refused whenever any overlay
                    // or dialog is showing.
                    if (tx >= rx && tx <= rx + 70 && ty >= ry && ty <= ry + 70 ) {
        				if (GameActivity.blockInput || RaceScreen2.gameState == 5 || RaceScreen2.overlayActive || RaceScreen2.dialogActive) return;
        				GameActivity.gravityControl = !GameActivity.gravityControl;
        	            DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
        	            if (GameActivity.gravityControl) {
        	                GameConfig.controlMode = 1;
        	            } else {
        	            	GameConfig.controlMode = 0;
        	            }
        			}
		    	}
    		} else if (RaceScreen2.actionActive) {
				float rx = 0;
				float ry = 0;
    			if (RaceScreen2.menuPage == 2) {
					rx = pauseTitleX;
					ry = pauseTitleY;
					if (tx >= rx && tx <= rx + 256 && ty >= ry && ty <= ry + 60) {
						PayManager.getInstance().pay(8, PayCallback2.getInstance(), 31);
					}
					RaceScene.buyButtonPressed = false;

					rx = pauseCloseX;
	                ry = pauseCloseY;
					if (tx >= rx && tx <= rx + 35 && ty >= ry && ty <= ry + 35) {
						RaceScreen2.actionActive = false;
						RaceScreen2.giftOffset = -480;
						RaceScene.cancelPressed = false;
					}else{
						RaceScene.cancelPressed = false;
					}
				} else if (RaceScreen2.menuPage == 3) {
					// Lottery cards lie in a 2x5 grid with a 128 px column pitch and a 134 px row
					// pitch, each card 123x136. selectedCard = j + i * 5, so row 1, column 2 gives
					// card 7. A hit rolls the rewards and returns at once. Each miss resets
					// selectedCard to -1.
					if (RaceScreen2.lotteryState == 0) {
						for (int i = 0; i < 2; i++) {
							for (int j = 0; j < 5; j++) {
								float rx2 = cardStartX + j * 128;
								float ry2 = cardStartY + i * 134;
								if (tx >= rx2 && tx <= rx2 + 123 && ty >= ry2 && ty <= ry2 + 136) {
									selectedCard = j + i * 5;
									RaceScreen2.rewardList = LotteryDraw.getInstance().rollRewards(selectedCard);
									RaceScreen2.lotteryState = 1;
									return;
								}
								selectedCard = -1;
							}
						}
					}else if (RaceScreen2.lotteryState == 5) {
						rx = okButtonX;
						ry = okButtonY;
						if (tx >= rx && tx <= rx + 148 && ty >= ry && ty <= ry + 56) {
							// The charge type picks how the chosen rewards are paid for. Type 0
							// applies them directly and moves to lotteryState 6. Types 19 and 29
							// start two different payments. Any other value does nothing on tap.
							int mode = GameManager.getInstance().getLotteryChargeType();

							if (mode == 0) {
								RaceScreen2.lotteryState = 6;
								GameManager.getInstance().enableLottery();
								LotteryDraw.getInstance();
								LotteryDraw.applyItems(RaceScreen2.rewardList);
							}else if (mode == 19) {
								PayManager.getInstance().pay(20, PayCallback2.getInstance(), 35);
							}else if (mode == 29) {
								PayManager.getInstance().pay(21, PayCallback2.getInstance(), 36);
							}
							RaceScene.okPressed = false;
						}else{
							RaceScene.okPressed = false;
						}

						rx = closeButtonX;
						ry = closeButtonY;
						if (tx >= rx && tx <= rx + 148 && ty >= ry && ty <= ry + 56) {
							// Closing the lottery sets musicOff, so the next tap on the result
							// screen reaches the menu, next and retry buttons.
							RaceScreen2.actionActive = false;
							RaceScreen2.musicOff = true;
							RaceScene.closePressed = false;
						}else{
							RaceScene.closePressed = false;
						}
					}else if (RaceScreen2.lotteryState == 6) {
						rx = okButtonX;
	                ry = okButtonY;
						if (tx >= rx && tx <= rx + 116 && ty >= ry && ty <= ry + 43) {
							RaceScreen2.actionActive = false;
							RaceScreen2.musicOff = true;
							RaceScene.okPressed = false;
						}else{
							RaceScene.okPressed = false;
						}
					}
				} else if (RaceScreen2.menuPage == 4) {
					float rx2 = okButtonX;
					float ry2 = okButtonY;
					if (tx >= rx2 && tx <= rx2 + 150 && ty >= ry2 && ty <= ry2 + 60) {
						RaceScreen2.actionActive = false;
						RaceScene.okPressed = false;
					}else{
						RaceScene.okPressed = false;
					}
				} else if (RaceScreen2.menuPage == 5) {
					rx = okButtonX;
					ry = okButtonY;
					if (tx >= rx && tx <= rx + 226 && ty >= ry && ty <= ry + 97) {
						UiIds.postMessage("2", UiIds.buttonHair, "10", "0");
						PayManager.getInstance().payDirectSdk("", 14);
					}
					RaceScene.okPressed = false;

					rx = closeButtonX;
					ry = closeButtonY;
					if (tx >= rx && tx <= rx + 35 && ty >= ry && ty <= ry + 35) {
						// Closing page 5 leads to the lottery (page 3) unless musicOff is already
						// set. This matches the win path, where page 5 is shown before the
						// lottery.
						if (RaceScreen2.musicOff) {
							RaceScreen2.actionActive = false;
						}else{
							RaceScreen2.menuPage = 3;
						}
						RaceScene.closePressed = false;
					}else{
						RaceScene.closePressed = false;
					}
				}
			} else if (RaceScreen2.musicOff) {
				// Result buttons sit in a row from buttonX2. The left one (140x55) clears the
				// world and returns to the menu through playMenuMusic.
				float rx = buttonX2;
	            float ry = buttonY2;
				if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 55) {
					RaceScreen2.world.removeAll();
					MemoryHelper.compact();
					GameView.mode = 0;
                	RaceScene.bigButtonFlag = false;
                	playMenuMusic();
				}else{
					RaceScene.bigButtonFlag = false;
				}

				// The next-level button (offset 444) is offered only while stageIndex is under 4
				// and stageMajor * 10 + stageMinor is not 49. For example, major 4 with minor 9
				// hides it.
				if (RaceScreen2.stageIndex < 4) {
	                if (GameActivity.stageMajor * 10 + GameActivity.stageMinor != 49) {

	    				rx = buttonX2 + 444;
	    	            ry = buttonY2;

	    				if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 55) {
	    					RaceScreen2.sceneLoaded = false;
	    					DebugLog.warn("-------", "下一关");

	    					enterLevel();
	    				}
	    				RaceScene.continueFlag = false;
	                }
	                // The shop button (103x106) opens page 5 only in proMode while competition
	                // chances remain.
	                if (GameConfig.proMode) {
	                	if( GameManager.getInstance().hasCompetitionChances()) {
		                	rx = shopButtonX;
				            ry = shopButtonY;
				            if (tx >= rx && tx <= rx + 103 && ty >= ry && ty <= ry + 106) {
				            	RaceScreen2.actionActive = true;
				            	RaceScreen2.menuPage = 5;
				            	RaceScene.highRes = false;
				            }
				            RaceScene.highRes = false;
		                }
	                }
				}else{

					// From stageIndex 4 up, the middle slot holds a level dialog (offset 222) if
					// levelPressed is set, a change button (offset 203) and a retry button (offset
					// 444). Retry reloads the current track record and re-enters the same page.
					if (RaceScene.levelPressed) {
						rx = buttonX2 + 222;
			            ry = buttonY2;
						if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 55) {
							RaceScreen2.dialogType = 2;
							RaceScreen2.boxMidHeight = 100;
							RaceScreen2.dialogActive = true;
						}
						RaceScene.levelHeld = false;
					}

					rx = buttonX2 + 203;
                    ry = buttonY2;
					if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
						RaceScreen2.world.removeAll();
                    	MemoryHelper.compact();
                    	GameView.mode = 0;
                    	RaceScene.changeFlag = false;

                    	// Leaving by this button goes to the menu only when the usable equipment
                    	// slot's total competitive force is above the car's cost. Otherwise it
                    	// opens page 20 with the menu music.
                    	if (EquipmentManager.getInstance().findUsableSlot().getTotalCompetitiveForce() > playerCar.cost) {
                    		playMenuMusic();
                    	}else{
		                	GameActivity.openPage(20);
		                	SoundPlayer.playMusic("menu4.ogg");
		                    SoundPlayer.getMediaPlayer().setVolume(1f, 1f);
                    	}
					}else {
						RaceScene.changeFlag = false;
					}
					rx = buttonX2 + 444;
                    ry = buttonY2;
					if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 55) {
						RaceScreen2.sceneLoaded = false;
		            	GameConfig.currentTrack = GameConfig.levelLoader.load(GameActivity.profile.getTrackId());
		                GameActivity.switchPage(GameActivity.pageId);
						DebugLog.warn("-------", "重玩");
		            }
					RaceScene.retryFlag = false;
				}

		    } else if (RaceScreen2.gameState == 3) {
	            // A win whose musicOff is still false offers a single button. It opens the overlay
	            // on page 5 or page 3, and that overlay flow later sets musicOff.
	            float rx = buttonX2;
	            float ry = buttonY2;
	            if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
	                RaceScreen2.actionActive = true;
	                // In proMode with a competition chance left, page 5 opens first. Every other case goes
	                // straight to the lottery page 3.
	                if (GameConfig.proMode) {
	                	if (GameManager.getInstance().hasCompetitionChances()) {
	                		RaceScreen2.menuPage = 5;
	                	}else {
	                		RaceScreen2.menuPage = 3;
	                	}
	                }else{
	                	RaceScreen2.menuPage = 3;
	                }
	                RaceScene.bigButtonFlag = false;
	            }else {
	            	RaceScene.bigButtonFlag = false;
	            }
		    } else {

		    	// The loss screen has menu, change and retry buttons. Here retry sits at offset
		    	// 407, not the 444 used after a win.
		    	float rx = buttonX2;
                float ry = buttonY2;
				if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
					RaceScreen2.world.removeAll();
                	MemoryHelper.compact();
                	GameView.mode = 0;
                	RaceScene.bigButtonFlag = false;
                	playMenuMusic();
				}else {
					RaceScene.bigButtonFlag = false;
				}


				rx = buttonX2 + 203;
                ry = buttonY2;
				if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
					RaceScreen2.world.removeAll();
                	MemoryHelper.compact();
                	GameView.mode = 0;
                	RaceScene.changeFlag = false;
                	if (EquipmentManager.getInstance().findUsableSlot().getTotalCompetitiveForce() > playerCar.cost) {
                		playMenuMusic();
                	}else{
	                	GameActivity.openPage(20);
	                	SoundPlayer.playMusic("menu4.ogg");
	                    SoundPlayer.getMediaPlayer().setVolume(1f, 1f);
                	}
				}else {
					RaceScene.changeFlag = false;
				}



				rx = buttonX2 + 407;
                ry = buttonY2;
				if (tx >= rx && tx <= rx + 140 && ty >= ry && ty <= ry + 60) {
					RaceScreen2.sceneLoaded = false;
	            	GameConfig.currentTrack = GameConfig.levelLoader.load(GameActivity.profile.getTrackId());
	                GameActivity.switchPage(GameActivity.pageId);
					DebugLog.warn("-------", "重玩");
	            }
				RaceScene.retryFlag = false;
		    }
    	}
    	else {
    		// Taps during the result delay shorten it: drawHud removes 1 per call and each tap
    		// removes 50. For example, countdown2 of 120 reaches 0 after 3 taps at most.
    		RaceScreen2.countdown2 -= 50;
		}
	}

    /**
	 * [加时功能]
	 *
	 */

	public static void addTime(long delta) {
		// Only raceType 1 accepts time, and at most one grant per 1000 wall-clock ms; calls inside
		// that window are dropped entirely. Example: stockB 10 and frameDuration 1000 give delta
		// 10000, which extends elapsedTime2 and shows "+10S". A delta of 0 or less still changes
		// the deadline but shows no popup.
		if (RaceScreen2.raceType == 1 && System.currentTimeMillis() - lastAddTime >= 1000) {
			if (delta > 0) {
				RaceScreen2.tempTime = delta;
				RaceScreen2.bestTime = RaceScreen2.elapsedMs + 3000;
			}

			RaceScreen2.elapsedTime2 = RaceScreen2.elapsedTime2 + delta;

			isTimerRunning = true;
			timerIndex = 0;
			extraTime = delta;

			lastAddTime = System.currentTimeMillis();
		}
	}

    /**
     * Draws the racing HUD and also runs per-call logic: lap-change time bonuses, the renew
     * dialog, settlement hand-off, pause-menu slide-out, wrong-way reset and the periodic crash
     * counter. The order matters: settlement and the pause menu are drawn after the HUD, so they
     * appear on top.
     */
    public static void drawHud() {
        // Touch controls (left/right arrows) — only in button mode
        if (GameConfig.controlMode == 0) {
            TextureBlitter.drawImage(frameBuffer, "car_jiantou_left.png", arrowLeftX, arrowLeftY, 0, 0, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_jiantou_right.png", arrowRightX, arrowRightY, 0, 0, 255, false, null);
        }

        drawButtons();

        // Health bars above hit cars
        for (int i = 0; i < cars.length; ++i) {
            if (cars[i].isMoving) {
                // bounces counts down by one per call while the car is moving. When it drops below
                // 0, the health bar stops showing for that car.
                cars[i].bounces--;
                if (cars[i].bounces < 0) {
                    cars[i].isMoving = false;
                }
                // Vertex 11 of the car's polygon manager is projected to the screen. A null
                // result, from either step, skips the bar for that call. The position is divided
                // by the scale factors and offset by (-65, -30) so the bar sits above the car.
                npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
                if (npcPositions[i] != null) {
                    npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer, npcPositions[i]);
                    if (npcPositions[i] != null) {
                        TextureBlitter.drawImage(frameBuffer, "bisai_xietiao1.png", (int)(npcPositions[i].x / GameConfig.scaleX - 65.0f), (int)(npcPositions[i].y / GameConfig.scaleY - 30.0f), 0, 0, 255, false, null);
                        if (cars[i].getPosX() > 0.0f) {
                            // The fill width is 88 px times getPosX / getAlphaDummy. For example,
                            // 30 of 60 draws 44 px. Nothing is drawn when getPosX is 0 or below.
                            TextureBlitter.drawAt(frameBuffer, "bisai_xietiao2.png", (int)(npcPositions[i].x / GameConfig.scaleX - 65.0f), (int)(npcPositions[i].y / GameConfig.scaleY - 30.0f + 1.0f), (int)(88.0f * cars[i].getPosX() / cars[i].getAlphaDummy()), 13, 255, false, null);
                        }
                    }
                }
            }
        }

        // Target lock indicator on the first targeted car
        for (int i = 0; i < cars.length; ++i) {
            // Only the first car that is alive and visible gets the lock marker, because of the
            // break. pulseScale steps by 0.01 per call between about 0.4 and 1.0. The 67 px icon
            // is scaled and shifted by 67 * (1 - scale) / 2 to stay centred; scale 0.5 draws 33 px
            // offset by 16.75.
            if (cars[i].isAlive && cars[i].getVisibility()) {
                npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
                if (npcPositions[i] != null) {
                    npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer, npcPositions[i]);
                    if (npcPositions[i] != null) {
                        if (pulseUp) {
                            pulseScale = (float) (pulseScale - 0.01);
                            if (pulseScale < 0.4f) {
                                pulseUp = false;
                            }
                        } else {
                            pulseScale = (float) (pulseScale + 0.01);
                            if (pulseScale > 1.0f) {
                                pulseUp = true;
                            }
                        }
                        TextureBlitter.drawImage(frameBuffer, "bisai_mubiaosuoding.png", (int)((npcPositions[i].x) / GameConfig.scaleX - 33.0f + 67.0f * (1.0f - pulseScale) / 2.0f), (int)((npcPositions[i].y) / GameConfig.scaleY - 20.0f + 67.0f * (1.0f - pulseScale) / 2.0f), (int)(67.0f * pulseScale), (int)(67.0f * pulseScale), 255, false, null);
                    }
                }
                break;
            }
        }

        if (retryPending) {
            TextureBlitter.drawTexture(frameBuffer, "shijia", 515, 10, 0, 0, 255, false, null);
            TextureBlitter.drawTexture(frameBuffer, "car_iconpre_" + GameActivity.selectedCarId, 520, 5, 0, 0, 255, false, null);
        }

        // Item buttons with their remaining counts
        TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40, 0, 0, 255, false, null);
        // Each count label moves 5 px left for every extra digit so it stays right-aligned in its
        // frame: one digit at +58, two at +53, three or more at +48. Negative counts fall into the
        // one-digit branch.
        TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55, 0, 0, 255, false, null);
        if (devicePerfA < 10) {
            TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 58, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        } else if (devicePerfA >= 10 && devicePerfA < 100) {
            TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 53, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        } else if (devicePerfA >= 100) {
            TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 48, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }

        TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);
        if (boostCount < 10) {
            TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        } else if (boostCount >= 10 && boostCount < 100) {
            TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        } else if (boostCount >= 100) {
            TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }

        // The attack button is drawn only while buyButton.chainActive is set. onTouchPress clears
        // that flag when an attack is used.
        if (buyButton.chainActive) {
            TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", attackX - 25, attackY - 40, 0, 0, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "bisai_gongji.png", attackX, attackY, 0, 0, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", attackX + 47, attackY + 55, 0, 0, 255, false, null);
            if (attackCount < 10) {
                TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 58, attackY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            } else if (attackCount >= 10 && attackCount < 100) {
                TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 53, attackY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            } else if (attackCount >= 100) {
                TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 48, attackY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            }
        }
		TextureBlitter.drawImage(frameBuffer, "car_zanting.png", btnDX, btnDY, 0, 0, 255, false, null);

		// Bonus coins

		if (GameActivity.playMode == 2) {
			// playMode 2 pays split2 * 200 plus 2000 per bonusCount. For example, split2 3 and one
			// boost give 2600. Play modes other than 0, 1 and 2 leave bonusCoins at its previous
			// value.
			bonusScore = distanceScore * 1;
			bonusCoins = split2 * 200 + bonusCount * 2000;

		} else if (GameActivity.playMode == 1 || GameActivity.playMode == 0) {
			// In playMode 0/1, the time part is capped at 2000 (split2 100 or more) and the crash
			// part at 500 (crashCount 10 or more). For example, distance 2, split2 50, bonusCount
			// 1 and crashCount 3 give 600 + 1000 + 300 + 150 = 2050.
			int distancePart = distanceScore * 300;

			int freeTime = split2 * 20;
			if (freeTime > 2000) freeTime = 2000;
            int boostCount2 = bonusCount * 300;
            int collision = crashCount * 50;
            if (collision > 500) collision = 500;

    		bonusCoins = freeTime + distancePart + boostCount2 + collision;
		}


		// The value drawn here is the one updateCar later hands out as gold, so a change to either
		// formula changes the payout.
		TextureBlitter.drawCharString(frameBuffer, "" + bonusCoins, 730, scoreY, 18, 18, "car_paimingshu_", 15);
		TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 700, scoreY - 5, 0, 0, 255, false, null);


		// bonusScore is only set in playMode 2. In modes 0 and 1 it keeps whatever value it
		// already had.
		if (bonusScore > 0) {
			TextureBlitter.drawCharString(frameBuffer, "" + bonusScore, 730, scoreY + 30, 18, 18, "car_shuzi_", 15);
			TextureBlitter.drawImage(frameBuffer, "car_qiandao_lingjian.png", 695, scoreY + 30 - 5, 30, 30, 255, false, null);
		}

        // Remaining time
        long remaining = RaceScreen2.elapsedTime2 - RaceScreen2.beginTime;
        if (remaining > 0L) {
            // The time splits into minutes, seconds and one tenth digit. With frameDuration 1000
            // and remaining 75300: minutes 1, seconds 15, and millis 753, whose last digit 3 is
            // drawn, giving "01:15.3".
            int minutes = (int) (remaining / RaceScreen2.frameDuration / 60.0D);
            int seconds = (int) ((double) remaining / RaceScreen2.frameDuration) % 60;
            int millis = (int) ((double) remaining / (double) (RaceScreen2.frameDuration / 10L));
            if (minutes < 10) {
                TextureBlitter.drawCharString(frameBuffer, "0" + minutes, 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            } else {
                TextureBlitter.drawCharString(frameBuffer, "" + minutes, 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            }

            TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255, false, null);
            if (seconds < 10) {
                TextureBlitter.drawCharString(frameBuffer, "0" + seconds, 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            } else {
                TextureBlitter.drawCharString(frameBuffer, "" + seconds, 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            }
            TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0, 255, false, null);
            TextureBlitter.drawCharString(frameBuffer, "" + millis % 10, 427, hudTopY + 42, 15, 15, "car_shuzi_", 13);
        } else {
            // At 0 or less the clock is drawn as all zeros, never negative.
            TextureBlitter.drawCharString(frameBuffer, "00", 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255, false, null);
            TextureBlitter.drawCharString(frameBuffer, "00", 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0, 255, false, null);
            TextureBlitter.drawCharString(frameBuffer, "00", 427, hudTopY + 42, 15, 15, "car_shuzi_", 13);
        }

        // Low time warning
        if (remaining < 6000L && remaining > 0L) {
            // The warning shows for the last 6000 units. Its digit divides by a fixed 1000, not by
            // frameDuration, so 5400 shows "5". Tips are switched off while it shows.
            RaceScreen2.tipsEnabled = false;
            TextureBlitter.drawImage(frameBuffer, "bisai_tishi_weixiankuang.png", 293, 75, 214, 39, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "bisai_tishi_ziti_shengyu.png", 346, 80, 135, 29, 255, false, null);
            long secondLeft = remaining / 1000L;
            TextureBlitter.drawCharString(frameBuffer, "" + secondLeft, 405, 80, 28, 29, "bisai_weixian_shuzi_", 12);
        }

        // Progress bar and speedometer
        int speed;
        // The bar is 319 px wide at full. Its fill is speedMul / (scaleZ * fillFactor) * 319; a
        // ratio of 0.5 draws 159 px. From that ratio up, the bar is drawn whole. After
        // leftFinished or finished3, RaceScreen2.progress drives the bar and the readout in place
        // of speedMul.
        if (!RaceScreen2.leftFinished && !RaceScreen2.finished3) {
            if (playerCar.getSpeedMul() >= playerCar.getScaleZ() * GameConfig.fillFactor) {
                TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255, false, null);
            } else {
                TextureBlitter.drawAt(frameBuffer, "car_tiao2.png", 263, hudTopY, (int) (playerCar.getSpeedMul() / (playerCar.getScaleZ() * GameConfig.fillFactor) * 319.0f), 45, 255, false, null);
            }
            // The lapLength terms cancel, so this is speedFactor * distance / trackLength. A
            // negative result is clamped to 0 below.
            speed = (int) (GameActivity.speedFactor * (playerCar.getSpeedMul() / playerCar.getScaleZ()) * (playerCar.getScaleZ() / playerCar.getScaleZ()));
        } else {
            if (RaceScreen2.progress >= playerCar.getScaleZ() * GameConfig.fillFactor) {
                TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255, false, null);
            } else {
                TextureBlitter.drawAt(frameBuffer, "car_tiao2.png", 263, hudTopY, (int) (RaceScreen2.progress / (playerCar.getScaleZ() * GameConfig.fillFactor) * 319.0f), 45, 255, false, null);
            }
            speed = (int) (GameActivity.speedFactor * (RaceScreen2.progress / playerCar.getScaleZ()) * (playerCar.getScaleZ() / playerCar.getScaleZ()));
        }

        TextureBlitter.drawImage(frameBuffer, "car_tiao1.png", 263, hudTopY, 0, 0, 255, false, null);
        if (speed <= 0) {
            speed = 0;
        }

        // The steady boost sound is requested on every call while racing whenever lastState is 0
        // or more.
        if (lastState >= 0 && RaceScreen2.gameState == 1) {
            SoundPlayer.playQuietEffect(SoundLoader.boostSteady);
        }

        TextureBlitter.drawCharString(frameBuffer, "" + speed, 370, 10, 25, 27, "car_bisai_shisu_", 22);
        TextureBlitter.drawImage(frameBuffer, "car_km.png", 440, 25, 0, 0, 255, false, null);

        int bestRank = RaceScene.bestRank;


        if (RaceScreen2.overlayActive) {
            drawRaceStatus();
        }

        if (RaceScreen2.gameState == 1) {
            // A change in the car's bounce count is treated as a lap change. It adds stockB
            // seconds through addTime, removes kind-9 track segments and draws stars. lapCounter
            // is updated at the end of the block, so this fires once per change.
            if (lapCounter != playerCar.getBounceCount()) {
                addTime(stockB * RaceScreen2.frameDuration);
                updateCamera();
            	drawStars();
            }

            // Time bonus popup
            if (RaceScreen2.bestTime > RaceScreen2.elapsedMs) {
            	// The "+NS" popup rises 0.4 px per call from y 60 until elapsedMs passes bestTime,
            	// which addTime and the renewal set 3000 ahead.
            	hintOffset += .4f;

            	TextureBlitter.drawCharString(frameBuffer, "+" + RaceScreen2.tempTime / RaceScreen2.frameDuration + "S", 480, (int) (60 - hintOffset), 0, 0, "xufei_S_", 21);
            }else{
            	hintOffset = 0;
            }


			lapCounter = playerCar.getBounceCount();
        }

		// Objective and lap counter
		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 5, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_ziti1.png", 5, 10, 0, 0, 255, false, null);

		TextRenderer.drawScaled(frameBuffer, "在" + timeLimit + "秒内完成" + RaceScene.bestRank + "圈比赛", 5, 32, -1, 20.0f);

		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 56, 0, 0, 255, false, null);
		if (playerCar.getBounceCount() > RaceScene.bestRank) {
			TextureBlitter.drawCharString(frameBuffer, "" + RaceScene.bestRank, 10, 64, 0, 0, "car_paimingshu_", 28);
		} else {
			TextureBlitter.drawCharString(frameBuffer, "" + playerCar.getBounceCount(), 10, 64, 0, 0, "car_paimingshu_", 28);
		}

		TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 53, 81, 0, 0, 255, false, null);
		TextureBlitter.drawCharString(frameBuffer, "" + RaceScene.bestRank, 70, 85, 0, 0, "car_shuzi_", 18);
		TextRenderer.draw(frameBuffer, "圈", 90, 88);

		// The extra dialog is drawn only in play modes 0 and 1, and not on track 0.
		if ((GameActivity.playMode == 1 || GameActivity.playMode == 0) && GameActivity.profile.getTrackId() != 0) {
			drawDialog();
		}

		// lowMemory is consumed once. It pauses the race and opens action page 1, which the gift
		// dialog below then draws.
		if (RaceScene.lowMemory) {
    		RaceScene.lowMemory = false;
    		RaceScreen2.actionActive = true;
    		RaceScreen2.gameState = 5;
    		RaceScreen2.menuPage = 1;
    	}

        // Gift and renew dialogs
        if (RaceScreen2.gameState == 5) {
            if (RaceScreen2.actionActive && RaceScreen2.menuPage == 1) {
                drawGiftDialog();
            }

            // Renew dialog when time runs out
			if (renewDialogShown && !RaceScreen2.overlayActive){

				// The renew box is fixed at 277,117 with a 186 px middle, so the ok button is
				// placed at y 117 + 186 + 51 + 5 = 359 and the close button at 277 + 250 - 30 =
				// 497, y 127. Both positions are stored in RaceScreen2 for the touch handlers.
				RaceScreen2.boxX = 277;
				RaceScreen2.boxY = 117;
				RaceScreen2.boxMidHeight = 186;
				RaceScreen2.boxWidth = 250;

				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);


				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", RaceScreen2.boxX, RaceScreen2.boxY + hudOffsetY, RaceScreen2.boxWidth, 51, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", RaceScreen2.boxX, RaceScreen2.boxY + 51 + hudOffsetY, RaceScreen2.boxWidth, RaceScreen2.boxMidHeight, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", RaceScreen2.boxX, RaceScreen2.boxY + 51 + RaceScreen2.boxMidHeight + hudOffsetY, RaceScreen2.boxWidth, 51, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "xufei_shijian_di.png", 348, hudOffsetY + 187, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "xufei_wenzi_60S.png", 370, hudOffsetY + 285, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "xufei_zuanshitiao.png", 286, hudOffsetY + 128, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_shangcheng_zuanshi3.png", 294, hudOffsetY + 134, 25, 25, 255, false, null);
				TextureBlitter.drawScaledCharString(frameBuffer, "" + AppContext.getInstance().getUser().getDiamond(), 325, hudOffsetY + 130, 0, 0, "car_tongyong_shuzi_", 13, .7f);
				// The time-out message is drawn twice, one pixel apart, in two colours, so the
				// second copy sits over the first as a shadow. It appears only when failReason is
				// 0.
				if (RaceScreen2.failReason == 0) {

					TextRenderer.drawScaled(frameBuffer, "时间耗尽，本局游戏将会失败", 292, 331, -1, 20.0f);
        			TextRenderer.drawScaled(frameBuffer, "时间耗尽，本局游戏将会失败", 292, 330, -16777216, 20.0f);

				}
				RaceScreen2.okButtonX = 318;
        		RaceScreen2.okButtonY = RaceScreen2.boxY + RaceScreen2.boxMidHeight + 51 + 5;
        		RaceScreen2.closeButtonX = RaceScreen2.boxX + RaceScreen2.boxWidth - 30;
	            RaceScreen2.closeButtonY = RaceScreen2.boxY + 10;
				// okPressed, set by onTouchPress, draws the button at 0.9 scale as its pressed
				// look.
				if (RaceScene.okPressed) {
					TextureBlitter.drawPkmImage(frameBuffer, "xufei_button_jixu.png", RaceScreen2.okButtonX, RaceScreen2.okButtonY + hudOffsetY, 0, 0, 255, false, null, 0.9f);
				}else{
					TextureBlitter.drawImage(frameBuffer, "xufei_button_jixu.png", RaceScreen2.okButtonX, RaceScreen2.okButtonY + hudOffsetY, 0, 0, 255, false, null);
				}
				TextureBlitter.drawScaledCharString(frameBuffer, "200", 445, hudOffsetY + 365, 0, 0, "car_tongyong_shuzi_", 10, .6f);



				 if (RaceScene.closePressed) {
			        	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", RaceScreen2.closeButtonX, RaceScreen2.closeButtonY + hudOffsetY, 0, 0, 255, false, null);
			        } else {
			        	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", RaceScreen2.closeButtonX, RaceScreen2.closeButtonY + hudOffsetY, 0, 0, 255, false, null);
			        }
			}
        }

        // Settlement
        if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3) {
            // A win waits for countdown2 to run down one step per call, drawing drawResult, before
            // settlement. A loss goes to updateCar straight away.
            if (RaceScreen2.gameState == 3) {
                if (countdown2 > 0) {
                    --countdown2;
                    drawResult();
                } else {
                    updateCar();
                }
            } else {
                updateCar();
            }
        }

        // Pause menu slide-out animation
        if (exitRequested) {
            // slideOffset moves by slideSpeed each call. Once it reaches -480 it is pinned there,
            // and the menu closes and racing resumes in the same step.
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
        }

        // At 3 or 4 the wrong-way hint blinks, shown in the second half of each wall-clock second.
        if(RaceScreen2.farDistanceCount > 2 && RaceScreen2.farDistanceCount < 5){

        	long visi = System.currentTimeMillis() % 1000;
			if(visi > 500){
				TextureBlitter.drawImage(frameBuffer, "tishi_fangxiangcuowu.png", 329, 100, 0, 0, 255, false, null);
			}
        }

    	// From 5 on, the car is put back on its path: rotation and translation are cleared, it is
    	// moved to the path head and turned to face the next point (heading tr, kept as
    	// rotationBase). Its speed is zeroed and resetPending is raised. The count falls back to
    	// baseDistance so the reset does not repeat on the next call.
    	if(RaceScreen2.farDistanceCount >= 5){
			playerCar.clearRotation();
			playerCar.spin = 0;
			playerCar.clearTranslation();
			float tr = CameraController.heading((SimpleVector) playerCar.getPath().peekNext(), (SimpleVector) playerCar.getPath().headValue());
			DebugLog.warn("roty", ""+tr);
			CameraController.resetRotation(playerCar);
			playerCar.rotateY(playerCar.rotationBase);
			playerCar.translate((SimpleVector) playerCar.getPath().headValue());
			playerCar.rotateY(tr);
			playerCar.rotationBase = tr;

    		RaceScreen2.farDistanceCount = RaceScreen2.baseDistance;

    		playerCar.setSpeedMul(0.0f);
			RaceScreen2.resetPending = true;
    	}

        // Hide cars left behind and off screen
        for (int i = 0; i < cars.length; ++i) {
            // Only cars slower than the player, whose centre no longer projects onto the screen
            // and that are not already hidden, are hidden.
            if (playerCar.getSpeedMul() > cars[i].getSpeedMul() &&
                    Interact2D.projectCenter3D2D(RaceScreen2.frameBuffer, cars[i]) == null &&
                    !cars[i].isHidden) {
                cars[i].hideAll();
            }
        }

		// Every 30000 units of elapsedMs this adds one to crashCount and shows a hint image until
		// hintEndTime. In play modes 0 and 1 each step is worth 50 coins, and the coin part stops
		// growing at 10 steps (500).
		if ((RaceScreen2.lastTipTime + 30000) <= RaceScreen2.elapsedMs) {
			crashCount++;
			RaceScreen2.lastTipTime = RaceScreen2.elapsedMs;
			RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + RaceScreen2.cooldownMs;
			RaceScreen2.hintImageName = "hudong_wanmeijiashi.png";
		}

    }

    /**
     * Press handler. It mostly sets the pressed flags that the drawing code reads and that
     * isClearOfButtons later clears. In gameState 1, however, the missile, boost and attack
     * buttons act here, on the press itself.
     */
    public static void onTouchPress(final float n, final float n2) {
		if (RaceScreen2.gameState == 3 || RaceScreen2.gameState == 2) {
			if (RaceScreen2.dialogActive) {
				// Dialog types 0 and 1 behave the same: a hit on ok (116x43) or close (30x30)
				// closes the dialog. After the switch, both flags are recomputed from 120x50 boxes
				// measured from boxY + boxMidHeight + 20, and the method returns, so those boxes
				// decide the final pressed state.
				switch (RaceScreen2.dialogType) {
					case 0: {
						if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 116.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 43.0f) {
							RaceScene.okPressed = false;
							RaceScreen2.dialogActive = false;
						} else {
							RaceScene.okPressed = false;
						}
						if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 30.0f && n2 >= RaceScreen2.closeButtonY && n2 <= RaceScreen2.closeButtonY + 30.0f) {
							RaceScene.closePressed = false;
							RaceScreen2.dialogActive = false;
							break;
						} else {
							RaceScene.closePressed = false;
							break;
						}
					}
					case 1: {
						if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 116.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 43.0f) {
							RaceScene.okPressed = false;
							RaceScreen2.dialogActive = false;
						} else {
							RaceScene.okPressed = false;
						}
						if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 30.0f && n2 >= RaceScreen2.closeButtonY && n2 <= RaceScreen2.closeButtonY + 30.0f) {
							RaceScene.closePressed = false;
							RaceScreen2.dialogActive = false;
							break;
						} else {
							RaceScene.closePressed = false;
							break;
						}
					}
					default:
						break;
				}
				if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 120.0f && n2 >= RaceScreen2.boxY + RaceScreen2.boxMidHeight + 20.0f && n2 <= RaceScreen2.boxY + RaceScreen2.boxMidHeight + 20.0f + 50.0f) {
					RaceScene.okPressed = true;
				} else {
					RaceScene.okPressed = false;
				}
				if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 120.0f && n2 >= RaceScreen2.boxY + RaceScreen2.boxMidHeight + 20.0f && n2 <= RaceScreen2.boxY + RaceScreen2.boxMidHeight + 20.0f + 50.0f) {
					RaceScene.closePressed = true;
					return;
				} else {
					RaceScene.closePressed = false;
					return;
				}
			} 
			else if (RaceScreen2.actionActive) {
				// Pressed states for the action pages. Only lottery states 5 and 6 highlight
				// buttons, and the lottery cards have no pressed state.
				if (RaceScreen2.menuPage == 2) {
					if (n >= RaceScene.pauseTitleX && n <= RaceScene.pauseTitleX + 265.0f && n2 >= RaceScene.pauseTitleY && n2 <= RaceScene.pauseTitleY + 60.0f) {
						RaceScene.buyButtonPressed = true;
					} else {
						RaceScene.buyButtonPressed = false;
					}
					if (n >= RaceScene.pauseCloseX && n <= RaceScene.pauseCloseX + 35.0f && n2 >= RaceScene.pauseCloseY && n2 <= RaceScene.pauseCloseY + 35.0f) {
						RaceScene.cancelPressed = true;
						return;
					} else {
						RaceScene.cancelPressed = false;
						return;
					}
				}
				else if (RaceScreen2.menuPage == 3) {
					if (RaceScreen2.lotteryState == 5) {
						if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 148.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 56.0f) {
							RaceScene.okPressed = true;
						} else {
							RaceScene.okPressed = false;
						}
						if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 148.0f && n2 >= RaceScreen2.closeButtonY && n2 <= RaceScreen2.closeButtonY + 56.0f) {
							RaceScene.closePressed = true;
							return;
						} else {
							RaceScene.closePressed = false;
							return;
						}
					}else if (RaceScreen2.lotteryState == 6) {
						if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 116.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 43.0f) {
							RaceScene.okPressed = true;
						} else {
							RaceScene.okPressed = false;
						}
					}
				}
				else if (RaceScreen2.menuPage == 4) {
					if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 150.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 60.0f) {
						RaceScene.okPressed = true;
					} else {
						RaceScene.okPressed = false;
					}
				}
				else if (RaceScreen2.menuPage == 5) {
					if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 226.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 97.0f) {
						RaceScene.okPressed = true;
					} else {
						RaceScene.okPressed = false;
					}
					if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 35.0f && n2 >= RaceScreen2.closeButtonY && n2 <= RaceScreen2.closeButtonY + 35.0f) {
						RaceScene.closePressed = true;
						return;
					} else {
						RaceScene.closePressed = false;
						return;
					}
				}
			} else {
				// Highlights follow the same layout as the result buttons in isClearOfButtons:
				// offsets 444 and the shop before stageIndex 4, offsets 222, 203 and 444 from
				// stageIndex 4 on.
				if (n >= RaceScene.buttonX2 && n <= RaceScene.buttonX2 + 140.0f && n2 >= RaceScene.buttonY2 && n2 <= RaceScene.buttonY2 + 55.0f) {
					RaceScene.bigButtonFlag = true;
				} else {
					RaceScene.bigButtonFlag = false;
				}
				if (RaceScreen2.stageIndex < 4) {
					if (GameActivity.stageMajor * 10 + GameActivity.stageMinor != 49) {
						if (n >= RaceScene.buttonX2 + 444.0f && n <= RaceScene.buttonX2 + 444.0f + 140.0f && n2 >= RaceScene.buttonY2 && n2 <= RaceScene.buttonY2 + 55.0f) {
							RaceScene.continueFlag = true;
						} else {
							RaceScene.continueFlag = false;
						}
					}
					if (n >= RaceScene.shopButtonX && n <= RaceScene.shopButtonX + 103.0f && n2 >= RaceScene.shopButtonY && n2 <= RaceScene.shopButtonY + 106.0f) {
						RaceScene.highRes = true;
					} else {
						RaceScene.highRes = false;
					}
				} else {
					if (n >= RaceScene.buttonX2 + 222.0f && n <= RaceScene.buttonX2 + 222.0f + 140.0f && n2 >= RaceScene.buttonY2 && n2 <= RaceScene.buttonY2 + 55.0f) {
						RaceScene.levelHeld = true;
					} else {
						RaceScene.levelHeld = false;
					}
					if (n >= RaceScene.buttonX2 + 203.0f && n <= RaceScene.buttonX2 + 203.0f + 140.0f && n2 >= RaceScene.buttonY2 && n2 <= RaceScene.buttonY2 + 60.0f) {
						RaceScene.changeFlag = true;
					} else {
						RaceScene.changeFlag = false;
					}
					if (n >= RaceScene.buttonX2 + 444.0f && n <= RaceScene.buttonX2 + 444.0f + 140.0f && n2 >= RaceScene.buttonY2 && n2 <= RaceScene.buttonY2 + 55.0f) {
						RaceScene.retryFlag = true;
					} else {
						RaceScene.retryFlag = false;
					}
				}
			}
		}
		else if (RaceScreen2.gameState == 1) {
			// The missile button is 136x120 and needs elapsedMs above 0.
			if (n >= RaceScene.btnCX && n <= RaceScene.btnCX + 136.0f && n2 >= RaceScene.btnCY && n2 <= RaceScene.btnCY + 120.0f && RaceScene.elapsedMs > 0L) {
				boolean b = true;
				// deadlineMillis is the missile cooldown: each shot moves it 1000 past
				// currentTime.
				if (RaceScene.deadlineMillis < RaceScene.elapsedMs) {
					// deadlineMillis gates repeated firing. With stock, it uses one missile,
					// reports the level id padded to three digits (level 7 gives "007", level 42
					// gives "042") and sets state 12. With none, it opens the purchase overlay
					// with overlaySubState 0, and the cooldown is left unchanged.
					DebugLog.warn("price", AppContext.getInstance().getUser().getDiamond() + "--" + PrizePool.getInstance().getById(0).getItemLevel());

					if (RaceScene.devicePerfA > 0) {

						--RaceScene.devicePerfA;

						if (GameActivity.profile.getLevelId() < 10) {
							UiIds.postMessage("2", UiIds.buttonUseMill, "00" + GameActivity.profile.getLevelId(), "0");
						} else if (GameActivity.profile.getLevelId() >= 10 && GameActivity.profile.getLevelId() < 100) {
							UiIds.postMessage("2", UiIds.buttonUseMill, "0" + GameActivity.profile.getLevelId(), "0");
						} else {
							UiIds.postMessage("2", UiIds.buttonUseMill, "" + GameActivity.profile.getLevelId(), "0");
						}

						GameManager.getInstance().useProp(0);

						++RaceScene.flagCount;
					} else {
						RaceScreen2.gameState = 5;
						RaceScreen2.overlayActive = true;
						RaceScreen2.failReason = 1;
						RaceScreen2.overlaySubState = 0;
						RaceScreen2.lastMessage = "a";
						b = false;

						UiIds.postMessage("2", UiIds.buttonBuyMilInGame, "a", "0");
					}
					if (b) {
						RaceScene.deadlineMillis = RaceScene.elapsedMs + 1000L;
						RaceScene.playerCar.getShadowActor().setTimer(0.0f);
						RaceScene.playerCar.setState(12);
					}
				}
			}

			// Boost is refused while the combo effect is still visible, so boosts cannot overlap.
			// Each boost uses one charge, sets invincible and adds one to bonusCount, which is
			// worth 300 coins in modes 0 and 1 and 2000 in mode 2. With no charges, it opens the
			// purchase overlay with overlaySubState 2.
			if (n >= RaceScene.boostX && n <= RaceScene.boostX + 136.0f && n2 >= RaceScene.boostY && n2 <= RaceScene.boostY + 120.0f && RaceScene.elapsedMs > 0L && !RaceScene.playerCar.getComboEffect().getVisibility()) {
				if (RaceScene.boostCount > 0) {
					SoundPlayer.playEffect(SoundLoader.boost);

					--RaceScene.boostCount;

					GameManager.getInstance().useProp(2);

					RaceScene.playerCar.triggerEffect(RaceScene.playerCar.getGridY(), RaceScene.playerCar.getSlot());
					RaceScene.invincible = true;
					++RaceScene.bonusCount;

					UiIds.postMessage("4", UiIds.stringPveUseBoostCoin, "", "0");
                    UiIds.postMessage("2", UiIds.buttonPveGameUseBoost, "", "0");

					if (GameActivity.profile.getLevelId() < 10) {
						UiIds.postMessage("2", UiIds.buttonUseBoost, "00" + GameActivity.profile.getLevelId(), "0");
					} else if (GameActivity.profile.getLevelId() >= 10 && GameActivity.profile.getLevelId() < 100) {
						UiIds.postMessage("2", UiIds.buttonUseBoost, "0" + GameActivity.profile.getLevelId(), "0");
					} else {
						UiIds.postMessage("2", UiIds.buttonUseBoost, "" + GameActivity.profile.getLevelId(), "0");
					}

					RaceScene.hintEndTime = RaceScene.elapsedMs + RaceScene.cooldownMs;
					RaceScene.hintImageName = "hudong_jisuchongci.png";
				} else {
					RaceScreen2.gameState = 5;
					RaceScreen2.overlayActive = true;
					RaceScreen2.failReason = 1;
					RaceScreen2.overlaySubState = 2;
					RaceScreen2.lastMessage = "a";
					UiIds.postMessage("2", UiIds.buttonBuyBoostInGame, "a", "0");
				}
			}
			// An attack needs chainActive and firstPurchase. It marks the first living car among
			// the first carIndex cars as not alive and clears chainActive, then plays the hit
			// sound, sets state 6 and clears firstPurchase. With attackCount at 0, it opens the
			// purchase overlay with overlaySubState 1.
			if (n >= RaceScene.attackX && n <= RaceScene.attackX + 120.0f && n2 >= RaceScene.attackY && n2 <= RaceScene.attackY + 136.0f && RaceScene.elapsedMs > 0L && RaceScene.buyButton.chainActive) {
				boolean b2 = true;
				DebugLog.warn("price", AppContext.getInstance().getUser().getDiamond() + "--" + PrizePool.getInstance().getById(1).getItemLevel());
				if (RaceScene.firstPurchase) {
					if (RaceScene.attackCount > 0) {
						for (int i = 0; i < RaceScene.carIndex; ++i) {
							if (RaceScreen2.cars[i].isAlive) {
								RaceScene.targetIndex = i;
								RaceScreen2.cars[i].isAlive = false;
								RaceScene.buyButton.chainActive = false;
								break;
							}
						}
						// When targetIndex equals 100 after the search, no sound plays and the
						// attack state is not entered.
						if (RaceScene.targetIndex != 100) {
							SoundPlayer.playEffect(SoundLoader.bump);
						} else {
							b2 = false;
						}
					} else {
						RaceScreen2.gameState = 5;
						RaceScreen2.overlayActive = true;
						RaceScreen2.failReason = 1;
						RaceScreen2.overlaySubState = 1;
						RaceScreen2.lastMessage = "a";
						UiIds.postMessage("2", UiIds.buttonBuyAttackInGame, "a", "0");
						b2 = false;
					}
					if (b2) {

						RaceScene.playerCar.getShadowActor().setTimer(0.0f);
						RaceScene.playerCar.setState(6);

						UiIds.postMessage("2", UiIds.buttonPveGameUseAttack, "", "0");

						if (GameActivity.profile.getLevelId() < 10) {
							UiIds.postMessage("2", UiIds.buttonUseAttack, "00" + GameActivity.profile.getLevelId(), "0");
						} else if (GameActivity.profile.getLevelId() >= 10 && GameActivity.profile.getLevelId() < 100) {
							UiIds.postMessage("2", UiIds.buttonUseAttack, "0" + GameActivity.profile.getLevelId(), "0");
						} else {
							UiIds.postMessage("2", UiIds.buttonUseAttack, "" + GameActivity.profile.getLevelId(), "0");
						}

						RaceScene.firstPurchase = false;
					}
				}
			}
		}
		else if (RaceScreen2.gameState == 5) {
			// The renew dialog's boxes here (32x32 close, 140x50 ok) match the ones
			// isClearOfButtons acts on, so a pressed button is the one that fires.
			if (RaceScene.renewDialogShown) {
				if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 32.0f && n2 >= RaceScreen2.closeButtonY && n2 <= RaceScreen2.closeButtonY + 32.0f) {
					RaceScene.closePressed = true;
				} else {
					RaceScene.closePressed = false;
				}
				if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 140.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 50.0f) {
					RaceScene.okPressed = true;
				} else {
					RaceScene.okPressed = false;
				}
			}
			else if (RaceScreen2.pauseMenuOpen) {
				// The ok and close boxes are also checked for the pause menu, but only when
				// quitDialog is set.
				if (RaceScene.quitDialog) {
					if (n >= RaceScreen2.closeButtonX && n <= RaceScreen2.closeButtonX + 32.0f && n2 >= RaceScreen2.closeButtonY && n2 <= RaceScreen2.closeButtonY + 32.0f) {
						RaceScene.closePressed = true;
					}
					else {
						RaceScene.closePressed = false;
					}
					if (n >= RaceScreen2.okButtonX && n <= RaceScreen2.okButtonX + 140.0f && n2 >= RaceScreen2.okButtonY && n2 <= RaceScreen2.okButtonY + 50.0f) {
						RaceScene.okPressed = true;
					}
					else {
						RaceScene.okPressed = false;
					}
				}
				// The home, restart and continue boxes are 140x60, matching the pause-menu checks
				// in isClearOfButtons.
				if (n >= RaceScene.homeButtonX && n <= RaceScene.homeButtonX + 140.0f && n2 >= RaceScene.homeButtonY && n2 <= RaceScene.homeButtonY + 60.0f) {
					RaceScene.homePressed = true;
				} else {
					RaceScene.homePressed = false;
				}
				if (n >= RaceScene.pauseRestartX && n <= RaceScene.pauseRestartX + 140.0f && n2 >= RaceScene.pauseRestartY && n2 <= RaceScene.pauseRestartY + 60.0f) {
					RaceScene.pauseRestartTouched = true;
				} else {
					RaceScene.pauseRestartTouched = false;
				}
				if (n >= RaceScene.continueButtonX && n <= RaceScene.continueButtonX + 140.0f && n2 >= RaceScene.continueButtonY && n2 <= RaceScene.continueButtonY + 60.0f) {
					RaceScene.continuePressed = true;
				} else {
					RaceScene.continuePressed = false;
				}
			}
			// Gift page 1 can be highlighted on top of the renew dialog or the pause menu, since
			// this test is not part of that else-if chain.
			if (RaceScreen2.actionActive && RaceScreen2.menuPage == 1) {
				if (n >= RaceScene.pauseTitleX && n <= RaceScene.pauseTitleX + 265.0f && n2 >= RaceScene.pauseTitleY && n2 <= RaceScene.pauseTitleY + 60.0f) {
					RaceScene.buyButtonPressed = true;
				} else {
					RaceScene.buyButtonPressed = false;
				}
				if (n >= RaceScene.pauseCloseX && n <= RaceScene.pauseCloseX + 35.0f && n2 >= RaceScene.pauseCloseY && n2 <= RaceScene.pauseCloseY + 35.0f) {
					RaceScene.cancelPressed = true;
					return;
				}
				RaceScene.cancelPressed = false;
			}
		}
	}

    /**
     * Passes null for both RaceScreen2 constructor arguments. Nothing in this class creates an
     * instance, because all of its state is static.
     */
    protected RaceScene() {
        super(null, null);
    }

}
