package com.jallatro.race;

import com.client.AppContext;
import com.client.GameManager;
import com.game.state.cache.PrizePool;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;
import com.jallatro.game.StageActor;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameConfig;

/**
 * Race screen state and touch/key input handling. Almost everything is static, so all instances
 * share one set of flags and button rectangles.
 */
public class RaceScreen2 extends PlayTimer {
    public static int gameMode;

    // 摄像机
    public static Camera camera;
    // 主车
    public static StageActor playerCar;
    //电脑车
    public static StageActor[] cars;
    static String hintImageName;
    public static int raceType;
    static float farDistanceCount;
    public static boolean isPaused = false;
    public static float gameSpeed = 1.0f;

    public static boolean flag = false;
    public static String lastMessage = "";

    public static int panelLeft = -800;
    public static int finishState = 0;
    /**
     * Built from cameraZ at class initialisation, so later changes to cameraZ do not move this
     * vector.
     */
    public static SimpleVector cameraPosition = new SimpleVector(0, 0, RaceScreen2.cameraZ);

    public static int bonusCount = 0;
    public static int flagCount = 0;
    public static int split3 = 0;
    /**
     * 100 is the "no target chosen" value checked after the attack target search.
     */
    public static int targetIndex = 100;
    public static boolean showTip = false;
    public static boolean exitAllowed = false;

    public static int gameState = 0;
    public static int carIndex = 7;
    public static int frameCount = 0;
    static int currentFps = 0;
    public static int modeMulti = 2;

    public static CollisionManager buyButton = null;
    static boolean resetPending = false;

    static boolean touchLeft = false;
    static boolean touchRight = false;

    /**
     * Boost hint duration in ms, added to elapsedMs when a boost is used.
     */
    public static Long cooldownMs = 1000L;
    static Long hintEndTime = 0L; //提示倒计时
    public static int bannerType = 0;
    public static int alarmCount = 0;
    public static int penaltyCount = 0;
    static boolean inputDisabled; //禁止左右移动
    static boolean cameraFollowLocked;
    public static int devicePerfA = 0;
    public static int attackCount = 0;
    public static int boostCount = 0; //加速道具个数
    static Long deadlineMillis = 0L;

    public static boolean bigButtonFlag = false;
    public static boolean continueFlag = false;
    public static boolean retryFlag = false;
    public static boolean changeFlag = false;
    public static boolean levelHeld = false;
    public static boolean invincible = false;
    public static boolean enraged = false;
    public static int boostX = 35;
    public static int boostY = 260;
    public static int attackX = 570;
    public static int attackY = 385;
    public static boolean firstPurchase = true;
    public static int btnCX = 695;
    public static int btnCY = 260;
    public static int maxSpeedKmh = 180;
    public static int textTicks = 0;
    public static boolean musicOff = false;
    public static int altX = 112;
    public static int altY = 382;
    public static boolean altPressed = false;

    public static int lotteryState = 0;
    public static int shopButtonX = 653;
    public static int shopButtonY = 8;
    public static boolean highRes;
    public static boolean overlayActive = false;
    public static int overlaySubState = 0;
    public static boolean dialogActive = false;
    public static int dialogType = 0;
    protected static int buttonY2 = 379;
    protected static int buttonX2 = 132;
    public static int menuPage = 0;
    public static boolean actionActive = false;
    public static int okButtonX = 0;
    public static int okButtonY = 0;
    public static int buyBtnX = 0;
    public static int buyBtnY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean okPressed = false;
    public static boolean closePressed = false;
    public static boolean buyBtnPressed = false;
    public static boolean pauseMenuOpen;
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

    int lastSide;
    float angle = 0f;
    int gearCount = 9;
    int tickRate = 40;
    /**
     * These two values are the two lastSide markers used by steer (1 for left, 2 for right), not a
     * lap limit.
     */
    int sideLeft = 1, maxLaps = 2;
    int bannerX = 800;
    int bannerY = 170;
    float bannerScale = 0;
    boolean touchEnabled = true;

    // 触摸左半屏向右转，右半屏向左转
    public final void onTouchMove(float x, float y) {
        boolean flag = true;
        if (inputDisabled) {
            flag = false;
        }
        boolean flag2 = touchEnabled ? flag : false;
        if (flag2 && isClearOfButtons(x, y)
            && GameConfig.lockState == 0 && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {
            // Unlike onTouchDown and onTouchUp, a move on the left half sets touchRight and a move
            // on the right half sets touchLeft. x exactly 400 changes neither flag.
            if (x < 400) {
                touchLeft = false;
                touchRight = true;

            } else if (x > 400) {
                touchRight = false;
                touchLeft = true;
            }

        }
        System.out.println("touchLeftE" + touchLeft);
        System.out.println("touchRightE()" + touchRight);
    }

    public final void onKeyDown(int keyCode) {
        switch (keyCode) {
            case 8:
                // Keys 8 and 9 free the camera and rotate angle by 0.2 per press.
                cameraFollowLocked = false;
                angle += 0.2f;
                break;

            case 9:
                cameraFollowLocked = false;
                angle -= 0.2f;
                break;

            case 12:
                // These keys lock the camera to follow the car. Each one moves it in a different
                // direction by gameSpeed and then re-aims it at the player car's centre.
                cameraFollowLocked = true;
                camera.moveCamera(1, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 13:
                cameraFollowLocked = true;
                camera.moveCamera(2, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 20:
                cameraFollowLocked = true;
                camera.moveCamera(3, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 19:
                cameraFollowLocked = true;
                camera.moveCamera(4, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 21:
                cameraFollowLocked = true;
                camera.moveCamera(6, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 22:
                cameraFollowLocked = true;
                camera.moveCamera(5, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            // Key 4 pauses only during play (gameState 1) and only when gameType is above 0, and
            // it opens the pause menu.
            case 4:
                if (gameState == 1 && GameConfig.gameType > 0) {
                    gameState = 5;
                    pauseMenuOpen = true;
                }
                break;

            // Keys 10 and 11 set and clear the pause flag directly, without changing gameState.
            case 10:
                isPaused = true;
                break;

            case 11:
                isPaused = false;
                break;
        }
        return;
    }

    public final void onTouchUp(float x, float y) {

        boolean flag = true;
        if (inputDisabled) {
            flag = false;
        }
        boolean flag2 = touchEnabled ? flag : false;
        if (flag2 && isClearOfButtons(x, y)
            && GameConfig.lockState == 0 && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {

            // Touch-up sets one side and clears the other, so only one steering flag stays set. x
            // == 400 leaves both unchanged.
            if (x < 400) {
                touchLeft = true;
                touchRight = false;

            } else if (x > 400) {
                touchRight = true;
                touchLeft = false;
            }

        }
        System.out.println("touchLeftE" + touchLeft);
        System.out.println("touchRightE()" + touchRight);


    }

    public final void onTouchDown(float x, float y) {
        System.out.println("doTouchDown---------");
        // The popup takes priority over all other touch handling while it is visible. Its hit
        // tests use strict bounds, so a tap exactly on an edge misses. The close box is 35x35 and
        // the button is 190x60.
        if (GameContext.popupVisible) {
            if (x > GameContext.popupCloseX && y > GameContext.popupCloseY
                && x < GameContext.popupCloseX + 35 && y < GameContext.popupCloseY + 35) {
                GameContext.popupClosePressed = true;
            } else {
                GameContext.popupClosePressed = false;
            }
            if (x > GameContext.popupButtonX && y > GameContext.popupButtonY
                && x < GameContext.popupButtonX + 190 && y < GameContext.popupButtonY + 60) {
                GameContext.popupButtonPressed = true;
            } else {
                GameContext.popupButtonPressed = false;
            }
        } else {
            // Steering input is read only while gameState is 1. The button tests below still run
            // in other states.
            if (gameState == 1) {

                boolean flag = true;
                if (inputDisabled) {
                    flag = false;
                }
                boolean flag2 = touchEnabled ? flag : false;
                if (flag2 && isClearOfButtons(x, y)
                    && GameConfig.lockState == 0 && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {

                    // Touch-down only raises a flag and never clears the opposite one. Clearing is
                    // left to onTouchUp and onTouchMove.
                    if (x < 400) {
                        touchLeft = true;

                    } else if (x > 400) {
                        touchRight = true;
                    }
                }
            }
            if (overlayActive) {
                // Overlay and dialog hit tests include their edges (>= / <=), unlike the popup
                // tests above. Each tap rewrites every flag it tests, so a miss clears a press
                // left over from an earlier tap.
                if (x >= okButtonX && x <= okButtonX + 116 && y >= okButtonY && y <= okButtonY + 43) {
                    okPressed = true;
                } else {
                    okPressed = false;
                }
                if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                    closePressed = true;
                } else {
                    closePressed = false;
                }
            }
            if (dialogActive) {
                // While showTip is set, the dialog only checks the OK button. The alt button and
                // the per-type buttons are skipped.
                if (showTip) {
                    if (x >= okButtonX
                        && x <= okButtonX + 116
                        && y >= okButtonY
                        && y <= okButtonY + 43) {
                        okPressed = true;
                    } else {
                        okPressed = false;
                    }
                } else {
                    if (x >= altX
                        && x <= altX + 116
                        && y >= altY
                        && y <= altY + 56) {
                        altPressed = true;
                    } else {
                        altPressed = false;
                    }
                    // Dialog types 0, 1, 2 and 4 share the 260x48 buy button. Type 3 uses the
                    // 116x43 OK button instead. Every type also tests the 30x30 close box.
                    switch (dialogType) {
                        case 0:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 1:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 2:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 3:
                            if (x >= okButtonX
                                && x <= okButtonX + 116
                                && y >= okButtonY
                                && y <= okButtonY + 43) {
                                okPressed = true;
                            } else {
                                okPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 4:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                    }
                }
            } else {
                // This branch runs only for gameType 0, resultType 20, 24 or 26, and lastState >=
                // 0. When it is taken, none of the race-type or game-state branches below run for
                // this tap.
                if (GameConfig.gameType == 0
                    && (GameContext.resultType == 20 || GameContext.resultType == 24 || GameContext.resultType == 26)
                    && lastState >= 0) {
                    if (GameContext.resultType == 20) {
                        if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY && y <= okButtonY + 60) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                    } else if (GameContext.resultType == 21) {
                        if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY && y <= okButtonY + 60) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                    } else if (GameContext.resultType == 23) {
                        if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY && y <= okButtonY + 60) {
                            // OK on this result only registers once textTicks has gone negative. A
                            // hit while it is still counting leaves okPressed unchanged.
                            if (textTicks < 0) {
                                okPressed = true;
                            }
                        } else {
                            okPressed = false;
                        }
                    }

                } else if (gameMode == modeMulti && raceType == 0) {
                    RaceScreen.onTouchMove2(x, y);
                } else if (raceType == 1) {
                    RaceScene.onTouchPress(x, y);
                } else if (raceType == 2) {
                    RaceHud.handleTouchDown(x, y);
                } else if (raceType == 3 && gameState == 5) {
                    RaceScreen3.onHover(x, y);
                } else if (gameState != 3 && gameState != 2) {
                    if (gameState == 5) {
                        // 暂停
                        if (pauseMenuOpen) {
                            if (x >= homeButtonX && x <= homeButtonX + 140 && y >= homeButtonY && y <= homeButtonY + 60) {
                                homePressed = true;
                            } else {
                                homePressed = false;
                            }
                            if (x >= pauseRestartX && x <= pauseRestartX + 140 && y >= pauseRestartY && y <= pauseRestartY + 60) {
                                pauseRestartTouched = true;
                            } else {
                                pauseRestartTouched = false;
                            }
                            if (x >= continueButtonX && x <= continueButtonX + 140 && y >= continueButtonY && y <= continueButtonY + 60) {
                                continuePressed = true;
                            } else {
                                continuePressed = false;
                            }
                        }
                        if (actionActive) {
                            if (menuPage == 1) {
                                if (x >= buyButtonX && x <= buyButtonX + 265 && y >= buyButtonY && y <= buyButtonY + 60) {
                                    buyButtonPressed = true;
                                } else {
                                    buyButtonPressed = false;
                                }
                                if (x >= cancelButtonX && x <= cancelButtonX + 35 && y >= cancelButtonY && y <= cancelButtonY + 35) {
                                    cancelPressed = true;
                                } else {
                                    cancelPressed = false;
                                }
                            }
                        }
                    } else if (gameState == 1) {
                        // The hit area pads the icon by 20 px on the top and left and spans 110 px
                        // in total (btnCX - 20 to btnCX + 90). elapsedMs > 0 ignores taps before
                        // the race clock starts.
                        if (x >= btnCX - 20 && x <= btnCX + 90 && y >= btnCY - 20 && y <= btnCY + 90
                            && elapsedMs > 0) {
                            boolean allowed = false;
                            // 1000 ms cooldown between uses. For example, a use at elapsedMs 5000
                            // sets deadlineMillis to 6000, and further taps do nothing until
                            // elapsedMs passes 6000.
                            if (deadlineMillis < elapsedMs) {
                                String price =
                                    AppContext.getInstance().getConfig().getPriceLevel()
                                        + "--"
                                        + PrizePool.getInstance().getById(0).getPrice();
                                DebugLog.log("price", price);
                                // While stock remains, one item is used and the player state
                                // changes. With no stock, the game is paused and the buy overlay
                                // opens (overlaySubState 0), posting "c" in multi mode or "a"
                                // otherwise.
                                if (devicePerfA > 0) {
                                    devicePerfA--;
                                    GameManager.begin();
                                    GameManager.useItem(0);
                                    flagCount++;
                                    if (gameMode == modeMulti) {
                                        UiIds.postMessage("2", UiIds.buttonUseMill, "c", "0");
                                    } else {
                                        // The level id is zero-padded to three digits: 7 becomes
                                        // "007", 42 becomes "042", and 123 stays "123". The same
                                        // padding is repeated for the boost and attack messages.
                                        if (GameContext.currentLevel.getId() < 10) {
                                            UiIds.postMessage("2", UiIds.buttonUseMill, "00"
                                                + GameContext.currentLevel.getId(), "0");
                                        } else if (GameContext.currentLevel.getId() >= 10 && GameContext.currentLevel.getId() < 100) {
                                            UiIds.postMessage("2", UiIds.buttonUseMill, "0"
                                                + GameContext.currentLevel.getId(), "0");
                                        } else {
                                            UiIds.postMessage("2", UiIds.buttonUseMill, GameContext.currentLevel
                                                .getId()
                                                + "", "0");
                                        }
                                    }
                                    allowed = true;
                                    startTask(
                                        104,
                                        1);
                                } else {
                                    gameState = 5;
                                    overlayActive = true;
                                    finishState = 1;
                                    overlaySubState = 0;
                                    if (gameMode == modeMulti) {
                                        lastMessage = "c";
                                        UiIds.postMessage("2", UiIds.buttonBuyMilInGame, "c", "0");
                                    } else {
                                        lastMessage = "a";
                                        UiIds.postMessage("2", UiIds.buttonBuyMilInGame, "a", "0");
                                    }
                                }
                            }
                            // allowed is only true after a stocked use. The cooldown and state
                            // change are skipped when the buy overlay opened instead.
                            if (allowed) {
                                deadlineMillis = elapsedMs + 1000;
                                playerCar.getShadowActor().setTimer(0f);
                                playerCar.setState(12);
                            }
                        }
                        // 加速
                        if (x >= boostX - 20 && x <= boostX + 90 && y >= boostY - 20 && y <= boostY + 90 && elapsedMs > 0) {
                            if (!playerCar.getFlashActor().getVisibility()) {
                                if (RaceScreen3.nitroReady && raceType == 3) {
                                    SoundPlayer.playEffect(SoundLoader.boost);
                                    playerCar.triggerEffect(
                                        playerCar.getGridY(),
                                        playerCar.getSlot());
                                    enraged = true;
                                    split3++;
                                    RaceScreen3.setNitro(0); // 工具归零

                                } else if (boostCount > 0) {
                                    boostCount--;
                                    SoundPlayer.playEffect(SoundLoader.boost);
                                    GameManager.begin();
                                    GameManager.useItem(2);

                                    playerCar.triggerEffect(
                                        playerCar.getGridY(),
                                        playerCar.getSlot());
                                    invincible = true;
                                    bonusCount++;
                                    UiIds.postMessage("4", UiIds.stringPveUseBoostCoin, "", "0");
                                    UiIds.postMessage("2", UiIds.buttonPveGameUseBoost, "", "0");
                                    if (gameMode == modeMulti) {
                                        UiIds.postMessage("2", UiIds.buttonUseBoost, "c", "0");
                                    } else {
                                        if (GameContext.currentLevel.getId() < 10) {
                                            UiIds.postMessage("2", UiIds.buttonUseBoost, "00"
                                                + GameContext.currentLevel.getId(), "0");
                                        } else if (GameContext.currentLevel.getId() >= 10 && GameContext.currentLevel.getId() < 100) {
                                            UiIds.postMessage("2", UiIds.buttonUseBoost, "0"
                                                + GameContext.currentLevel.getId(), "0");
                                        } else {
                                            UiIds.postMessage("2", UiIds.buttonUseBoost, GameContext.currentLevel
                                                .getId()
                                                + "", "0");
                                        }
                                    }
                                    startTask(104, 1);
                                    hintEndTime = elapsedMs + cooldownMs;
                                    hintImageName = "hudong_jisuchongci.png";
                                } else {
                                    gameState = 5;
                                    overlayActive = true;
                                    finishState = 1;
                                    overlaySubState = 2;
                                    if (gameMode == modeMulti) {
                                        lastMessage = "c";
                                        UiIds.postMessage("2", UiIds.buttonBuyBoostInGame, "c", "0");
                                    } else {
                                        lastMessage = "a";
                                        UiIds.postMessage("2", UiIds.buttonBuyBoostInGame, "a", "0");
                                    }
                                }
                            }

                        }
                        // 急速冲刺
                        if (x >= RaceScreen3.nitroIconX - 20
                            && x <= RaceScreen3.nitroIconX + 90
                            && y >= RaceScreen3.nitroIconY - 20
                            && y <= RaceScreen3.nitroIconY + 90
                            && elapsedMs > 0
                            && raceType == 3
                            && !playerCar.getFlashActor().getVisibility() && RaceScreen3.nitroReady) {
                            SoundPlayer.playEffect(SoundLoader.boost);
                            playerCar
                                .triggerEffect(playerCar.getGridY(), playerCar.getSlot());
                            enraged = true;
                            split3++;
                            RaceScreen3.setNitro(0); // 工具归零
                        }
                        // 攻击
                        if (x >= attackX && x <= attackX + 120
                            && y >= attackY && y <= attackY + 120
                            && elapsedMs > 0 && buyButton.enabled) {
                            boolean allowed = true;
                            String price =
                                AppContext.getInstance().getConfig().getPriceLevel()
                                    + "--"
                                    + PrizePool.getInstance().getById(1).getPrice();
                            DebugLog.log("price", price);

                            // Attack runs only while firstPurchase is true. A successful attack
                            // sets it to false, so later taps skip this whole block until it is
                            // set true again.
                            if (firstPurchase) {
                                // With no attack stock, the game pauses and the buy overlay opens
                                // with overlaySubState 1. allowed is cleared so no attack is
                                // triggered.
                                if (attackCount > 0) {
                                    int idx;
                                    // Picks the first car still alive among indexes 0 to carIndex
                                    // - 1 (7 by default), marks it dead, and disables the button.
                                    // cars must hold at least carIndex entries.
                                    for (idx = 0; idx < carIndex; idx++) {
                                        if (cars[idx].alive) {
                                            targetIndex = idx;
                                            cars[idx].alive = false;
                                            buyButton.enabled = false;
                                            break;
                                        }
                                    }
                                    // 100 is the "no target" value. If it is still 100 after the
                                    // loop, no car was alive and the attack is cancelled.
                                    // targetIndex is not reset before the loop.
                                    if (targetIndex != 100) {
                                        SoundPlayer.playEffect(SoundLoader.bump);
                                    } else {
                                        allowed = false;
                                    }
                                } else {
                                    // 购买
                                    gameState = 5;
                                    overlayActive = true;
                                    finishState = 1;
                                    overlaySubState = 1;
                                    if (gameMode == modeMulti) {
                                        lastMessage = "c";
                                        UiIds.postMessage("2", UiIds.buttonBuyAttackInGame, "c", "0");
                                    } else {
                                        lastMessage = "a";
                                        UiIds.postMessage("2", UiIds.buttonBuyAttackInGame, "a", "0");
                                    }
                                    allowed = false;
                                }
                                if (allowed) {
                                    playerCar.getShadowActor().setTimer(0f);
                                    playerCar.setState(6);
                                    UiIds.postMessage("2",
                                        UiIds.buttonPveGameUseAttack,
                                        "",
                                        "0");
                                    if (gameMode == modeMulti) {
                                        UiIds.postMessage("2", UiIds.buttonUseAttack, "c", "0");
                                    } else {
                                        if (GameContext.currentLevel.getId() < 10) {
                                            UiIds.postMessage("2", UiIds.buttonUseAttack, "00"
                                                + GameContext.currentLevel.getId(), "0");
                                        } else if (GameContext.currentLevel.getId() >= 10 && GameContext.currentLevel.getId() < 100) {
                                            UiIds.postMessage("2", UiIds.buttonUseAttack, "0"
                                                + GameContext.currentLevel.getId(), "0");
                                        } else {
                                            UiIds.postMessage("2", UiIds.buttonUseAttack, GameContext.currentLevel
                                                .getId()
                                                + "", "0");
                                        }
                                    }
                                    firstPurchase = false;
                                }
                            }
                        }
                    }
                } else if (actionActive) {
                    // Menu pages use different button sizes. Page 2 uses buy 265x60 with cancel
                    // 35x35, page 3 depends on lotteryState (5 or 6), page 4 uses 150x60, and page
                    // 5 uses 226x97 with close 35x35.
                    if (menuPage == 2) {
                        if (x >= buyButtonX && x <= buyButtonX + 265 && y >= buyButtonY && y <= buyButtonY + 60) {
                            buyButtonPressed = true;
                        } else {
                            buyButtonPressed = false;
                        }
                        if (x >= cancelButtonX && x <= cancelButtonX + 35 && y >= cancelButtonY && y <= cancelButtonY + 35) {
                            cancelPressed = true;
                        } else {
                            cancelPressed = false;
                        }
                    } else if (menuPage == 3) {
                        if (lotteryState == 5) {
                            if (x >= okButtonX && x <= okButtonX + 148 && y >= okButtonY && y <= okButtonY + 56) {
                                okPressed = true;
                            } else {
                                okPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 148 && y >= closeButtonY && y <= closeButtonY + 56) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                        } else if (lotteryState == 6) {
                            if (x >= okButtonX && x <= okButtonX + 116 && y >= okButtonY && y <= okButtonY + 43) {
                                okPressed = true;
                            } else {
                                okPressed = false;
                            }
                        }
                    } else if (menuPage == 4) {
                        if (x >= okButtonX && x <= okButtonX + 150 && y >= okButtonY && y <= okButtonY + 60) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                    } else if (menuPage == 5) {
                        if (x >= okButtonX && x <= okButtonX + 226 && y >= okButtonY && y <= okButtonY + 97) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                        if (x >= closeButtonX && x <= closeButtonX + 35 && y >= closeButtonY && y <= closeButtonY + 35) {
                            closePressed = true;
                        } else {
                            closePressed = false;
                        }
                    }
                } else if (musicOff) {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                    if (gameState == 3) {
                        // Continue is hidden for level 99. A null level still gets the continue
                        // check.
                        if (GameContext.currentLevel == null || GameContext.currentLevel.getId() != 99) {
                            if (x >= buttonX2 + 444 && x <= buttonX2 + 444 + 140 && y >= buttonY2 && y <= buttonY2 + 55) {
                                continueFlag = true;
                            } else {
                                continueFlag = false;
                            }
                        }
                        if (x >= shopButtonX && x <= shopButtonX + 103 && y >= shopButtonY && y <= shopButtonY + 106) {
                            highRes = true;
                        } else {
                            highRes = false;
                        }
                    } else {
                        if (x >= buttonX2 + 222 && x <= buttonX2 + 222 + 140 && y >= buttonY2 && y <= buttonY2 + 55) {
                            levelHeld = true;
                        } else {
                            levelHeld = false;
                        }
                        if (x >= buttonX2 + 203 && x <= buttonX2 + 203 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                            changeFlag = true;
                        } else {
                            changeFlag = false;
                        }
                        if (x >= buttonX2 + 444 && x <= buttonX2 + 444 + 140 && y >= buttonY2 && y <= buttonY2 + 55) {
                            retryFlag = true;
                        } else {
                            retryFlag = false;
                        }
                    }
                } else if (GameConfig.gameType == 0) {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                    if (x >= buttonX2 + 407 && x <= buttonX2 + 407 + 140 && y >= buttonY2 && y <= buttonY2 + 66) {
                        continueFlag = true;
                    } else {
                        continueFlag = false;
                    }
                } else if (gameState == 3) {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                } else {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                    if (x >= buttonX2 + 203 && x <= buttonX2 + 203 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        changeFlag = true;
                    } else {
                        changeFlag = false;
                    }
                    if (x >= buttonX2 + 407 && x <= buttonX2 + 407 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        retryFlag = true;
                    } else {
                        retryFlag = false;
                    }
                }
            }

        }
    }

    // 左右键转向，同一方向不能连续转向
    public final void steer(final int codigo) {
        // Steering alternates sides. Left (21) only acts when the last turn was to the right
        // (lastSide == maxLaps), and right (22) only when it was to the left (lastSide ==
        // sideLeft). resetPending lets either key act regardless. lastSide starts at 0, so while
        // resetPending is false neither key does anything until lastSide is set elsewhere.
        switch (codigo) {
            case 21:
                // Each accepted turn moves the angle by 0.04 and records the side. The next turn
                // must go the other way.
                if ((!resetPending && lastSide == maxLaps) || resetPending) {
                    playerCar.angle -= 0.04f;
                    lastSide = sideLeft;
                }
                break;

            case 22:
                if ((!resetPending && lastSide == sideLeft) || resetPending) {
                    playerCar.angle += 0.04f;
                    lastSide = maxLaps;
                }
                break;
        }
    }
}
