package com.jallatro.race;

import com.client.GameManager;
import com.app.model.task.Task;
import com.game.state.EquipmentManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer{
    public static int slideOffset = -480;
    public static boolean exitRequested = false;
    public static int modeSingle = 1;
    public static int slideSpeed = 30;
    public static FrameBuffer frameBuffer;
    //按钮x y坐标
    public static int musicButtonX,musicButtonY,pauseSoundX,
            pauseSoundY, pauseVibX, pauseVibY, modeButtonX, modeButtonY,
            homeButtonX, homeButtonY, pauseRestartX, pauseRestartY, continueButtonX, continueButtonY;
    public static boolean musicOff = false;
    public static boolean dialogActive = false;
    public static int dialogType = 0;
    public static boolean resultFlag = false;
    public static int gameMode;
    public static boolean homePressed,pauseRestartTouched,continuePressed;
    public static int boxX = 160;
    public static int boxY = 120;
    public static int boxMidHeight = 60;
    public static int boxWidth = 480;
    public static int okButtonX = 0;
    public static int okButtonY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    // 确认按下
    public static boolean okPressed = false;
    // 关闭按下
    public static boolean closePressed = false;
    protected static int frameCounter3 = 0;
    protected static int roundTick = 0;
    public static Task challenge = null;
    public static boolean finished2 = false;
    public static boolean retryPending = false;
    static boolean finished4;
    public static float apertureFrame = 0.0F;

    /*******************退出*************************/
    public static void drawQuitDialog() {
        // Resets the box geometry on every call because other dialogs share these statics. This
        // dialog uses a 100 px middle section instead of the default 60.
        boxX = 160;
        boxY = 120;
        boxMidHeight = 100;
        boxWidth = 480;
        TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0,
                0, 800, 480, 255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51,
                255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51, boxWidth,
                boxMidHeight, 255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_kuang_down.png", boxX,
                boxY + 51 + boxMidHeight, boxWidth, 51, 255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_ziti_tishi.png", boxX + boxWidth / 2
                        - 50, boxY + 10, 0, 0,255, false, null);
        // 绘制确认取消按钮
        okButtonX = 342;
        // The OK button sits 5 px below the bottom border: boxY + 51 (top) + boxMidHeight, e.g.
        // 120 + 51 + 100 + 5 = 276. Touch handling reads these statics, so they must be set before
        // any tap is tested.
        okButtonY = boxY + boxMidHeight + 51 + 5;
        // The close button is 30 px in from the box's right edge: 160 + 480 − 30 = 610.
        closeButtonX = boxX + boxWidth - 30;
        closeButtonY = boxY + 5;
        TextRenderer.drawScaled(frameBuffer,
                "放弃本局比赛并退出", boxX + 50 + 95, boxY + 51 + 20,
                0xff000000, 25);
        TextRenderer.drawScaled(frameBuffer,
                "您确定吗？", boxX + 50 + 140, boxY + 51 + 30 + 30,
                0xff000000, 25);
        if (okPressed) {
            TextureBlitter.drawPkmImage(frameBuffer,
                    "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY,
                    0, 0, 255, false, null, 0.9f);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY,
                    0, 0, 255, false, null);
        }
        if (closePressed) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_tongyongtanchuang_button_cha_press.png", closeButtonX,
                    closeButtonY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_tongyongtanchuang_button_cha_normal.png", closeButtonX,
                    closeButtonY, 0, 0, 255, false, null);
        }
    }

    /*******************暂停*************************/
    public static void drawPauseMenu() {
        // Slides the pause panel down from -480 by slideSpeed per frame (30 → 16 frames) and
        // clamps at exactly 0. The labels below are only drawn when slideOffset == 0, so the clamp
        // must land on 0 rather than overshoot.
        if (!exitRequested) {
            if (slideOffset < 0) {
                slideOffset += slideSpeed;
            } else {
                slideOffset = 0;
            }
        }
        TextureBlitter.drawImage(frameBuffer, "black_bg.png",
                0, 0, 800, 480, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_guangquan.png",
                285, slideOffset + 35, 0, 0, 255, false, null);
        // Cycles through frames 1..3: it steps by 0.2 and resets once it reaches 2.9, so
        // (int)(apertureFrame + 1) yields 1, 2 or 3 and never 4. The file index therefore always
        // stays within game_finish_aperture_1..3.
        if ((apertureFrame += 0.2f) >= 2.9) {
            apertureFrame = 0;
        }
        TextureBlitter.drawImage(
                frameBuffer,
                "game_finish_aperture_"
                        + (int) (apertureFrame + 1)
                        + ".png", 259,
                slideOffset + 10, 300, 300, 255, true,
                new RGBColor(0xF1, 0xDD, 0x64));
        TextureBlitter.drawImage(frameBuffer,
                "car_zanting_ziti.png", 320, slideOffset + 120, 0, 0, 255,
                false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_left.png",
                322, slideOffset + 126, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_right.png",
                332, slideOffset + 148, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_front.png",
                366, slideOffset + 155, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_left.png",
                449, slideOffset + 152, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_right.png",
                499, slideOffset + 134, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer,
                "car_zanting_kuang.png", 0, slideOffset + 167, 0, 0, 255,
                false, null);
        // The text labels are positioned in absolute coordinates, not offset by slideOffset, so
        // they are hidden until the panel has finished sliding in.
        if (slideOffset == 0) {
            TextRenderer.drawScaled(frameBuffer,
                    "音乐", 160, 200, -1, 25);
            TextRenderer.drawScaled(frameBuffer,
                    "音效", 430, 200, -1, 25);
            TextRenderer.drawScaled(frameBuffer,
                    "震动", 160, 280, -1, 25);
            TextRenderer.drawScaled(frameBuffer,
                    "控制", 430, 280, -1, 25);
        }
        if (GameConfig.musicOn) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_ON.png",musicButtonX,
                    slideOffset + musicButtonY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_OFF.png", musicButtonX,
                    slideOffset + musicButtonY, 0, 0, 255, false, null);
        }
        if (GameConfig.soundOn) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_ON.png", pauseSoundX,
                    slideOffset + pauseSoundY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_OFF.png", pauseSoundX,
                    slideOffset + pauseSoundY, 0, 0, 255, false, null);
        }
        if (GameActivity.vibrationOn) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_ON.png", pauseVibX,
                    slideOffset + pauseVibY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_OFF.png",pauseVibX,
                    slideOffset + pauseVibY, 0, 0, 255, false, null);
        }
        if(GameConfig.controlMode == 0){
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_chuping.png", modeButtonX,
                    slideOffset + modeButtonY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_zhongli.png", modeButtonX,
                    slideOffset + modeButtonY, 0, 0, 255, false, null);
        }
        // The pressed state draws at a fixed 122×53 size while the normal state passes 0, 0. The
        // same pattern applies to the restart and continue buttons.
        if (homePressed) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_return_hall.png",
                    homeButtonX, slideOffset + homeButtonY, 122, 53, 255,
                    false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_return_hall.png",homeButtonX,
                    slideOffset + homeButtonY, 0, 0, 255, false, null);
        }
        // Restart is only drawn in single mode. Its touch area should be ignored otherwise.
        if (gameMode == modeSingle) {
            if (pauseRestartTouched) {
                TextureBlitter.drawImage(
                        frameBuffer, "car_button_chongxin.png", pauseRestartX,
                        slideOffset + pauseRestartY, 122, 53, 255, false, null);
            } else {
                TextureBlitter.drawImage(
                        frameBuffer, "car_button_chongxin.png",
                        pauseRestartX, slideOffset + pauseRestartY, 0, 0, 255,
                        false, null);
            }
        }
        if (continuePressed) {
            TextureBlitter.drawImage(
                    frameBuffer, "car_button_juxu.png", continueButtonX,
                    slideOffset + continueButtonY, 122, 53, 255,
                    false, null);
        } else {
            TextureBlitter.drawImage(
                    frameBuffer, "car_button_juxu.png",
                    continueButtonX, slideOffset + continueButtonY, 0, 0, 255,
                    false, null);
        }
    }

    // 游戏结束
    static int resultKind;/**结果**/
    static Long checkpointTime;
    public static int killCount;
    public static int split2 = 0;
    public static int bonus;/**奖励**/
    public static int extraPoints;/**额外**/
    public static boolean finishFlag = false;
    public static int lapIndex = 0;
    public static int crashCount = 0;
    public static int bonusCount = 0;
    public static int distanceScore = 0;
    public static int gameState = 0;
    static int cameraUpdateRate = 8;
    public static int menuPage = 0;
    public static boolean actionActive = false;

    /**
     * @Description: 游戏结束更新
     */
    static void updateMatchState() {
        // finished4 latches the one-time settlement: sounds, messages, experience and upload run
        // once per match end. Later frames fall through to the drawing only. Clearing finished4
        // elsewhere would award experience again.
        if (!finished4) {
            roundTick = 0;
            resetState2();
            checkpointTime = elapsedMs;
            frameCounter3 = 0;

            SoundPlayer.stopMusic();
            if (gameState == 3) {//赢
                resultKind = 0;
                SoundPlayer.playEffectWithVolume(SoundLoader.win, 0.4f, 0, 0l);
                SoundPlayer.playEffect(SoundLoader.boostStop);
                UiIds.postMessage("5", UiIds.emptyString
                        + GameActivity.progress.getLevel(), "", "0");
                // A pending retry on a win shows gift dialog type 4 and is consumed here. On a
                // loss it is consumed without showing a dialog (see below).
                if (retryPending) {
                    UiIds.postMessage("4", UiIds.stringGameover19GiftFirst,
                            "", "0");
                    resultFlag = false;
                    dialogType = 4;
                    dialogActive = true;
                    retryPending = false;
                }
                // A win gives 4 minus cameraUpdateRate extra points, floored at 0. With the
                // default rate of 8 this is 4 − 8 = −4 → 0.
                extraPoints = 4 - cameraUpdateRate;
                if (extraPoints < 0) {
                    extraPoints = 0;
                }
                if (MainActivity.flagB) {
                    musicOff = false;
                } else {
                    musicOff = true;
                }
            } else {//输
                resultKind = 1;
                SoundPlayer.playEffectWithVolume(SoundLoader.lose, 0.4f, 0, 0l);
                SoundPlayer.playEffect(SoundLoader.boostStop);
                UiIds.postMessage("5", UiIds.emptyString
                        + GameActivity.progress.getLevel(), "", "1");
                // Only mode 1 may offer a gift on loss, and only when no retry was pending and
                // MainActivity.flagI is set.
                if (GameActivity.playMode == 1) {
                    if (!retryPending) {
                        if (MainActivity.flagI) {
                            decideResult();
                        }
                    } else {
                        retryPending = false;
                    }
                }
                extraPoints = 0;
            }

            // Only modes 0 and 1 compute bonus/killCount. In other modes killCount keeps whatever
            // value it last had when it is used for experience below.
            if (GameActivity.playMode == 1 || GameActivity.playMode == 0) {
                if (GameActivity.progress.getTaskId() != 0) {
                    // challenge must be non-null whenever a task id is set, or this call throws.
                    // Only task type 2 sets finished2, and only when lapIndex ≥ 0.
                    switch (challenge.getTaskCommon()) {
                        case 2:
                            if (lapIndex >= 0) {
                                finished2 = true;
                            }
                            break;
                    }
                }

                if (GameActivity.progress.getTaskId() != 0) {
                    if (finished2) {
                        bonus = 2;
                    } else {
                        bonus = 0;
                    }
                } else {
                    // Without a task, the 2 points go to extraPoints instead of bonus. killCount
                    // is still bonus + extraPoints, e.g. a win with extraPoints 0 gives killCount
                    // 2.
                    bonus = 0;
                    extraPoints += 2;
                }
                killCount = bonus + extraPoints;
            }

            int carStarTotel;  //骑行累计星星数量;
            // Mode 2 earns only gate and box experience; carStarTotel is stored as stars rather
            // than added as experience. For example, 3 gates and 1 box give 600 + 2000 = 2600.
            if (GameActivity.playMode == 2) {
                carStarTotel = 1 * distanceScore;
                // - 每进入一个Gate     ---增加200经验
                int addGateExp = 200 * split2;
                // - 每吃到一个氮气盒   ---增加2000经验
                int addNitrogenBoxExp = 2000 * bonusCount;
                // 每次任务完成后，挑战赛获得经验
                startTask(100, 0 + addGateExp + addNitrogenBoxExp);
                GameManager.getInstance().addExp(0 + addGateExp + addNitrogenBoxExp);
                GameManager.getInstance().setCarStar(carStarTotel);
            } else if(GameActivity.playMode == 1 || GameActivity.playMode == 0){
                // Modes 0/1 add distance to experience at 300 per point. Gate experience is capped
                // at 2000 (100 gates) and crash experience at 500 (10 crashes). Box experience has
                // no cap.
                carStarTotel = 300 * distanceScore;
                // - 每进入一个Gate     ---增加20经验 最高经验2000
                int addGateExp = 20 * split2;
                if (addGateExp > 2000) {
                    addGateExp = 2000;
                }
                // - 每吃到一个氮气盒   ---增加300经验
                int addNitrogenBoxExp = 300 * bonusCount;
                // - 每撞到护栏 ---计50经验  最多500经验
                int addCollisionExp = 50 * crashCount;
                if (addCollisionExp > 500) {
                    addCollisionExp = 500;
                }
                startTask(100, carStarTotel + addGateExp + addNitrogenBoxExp + addCollisionExp);
                GameManager.getInstance().addExp(carStarTotel + addGateExp + addNitrogenBoxExp + addCollisionExp);
            }
            // Adds killCount × 50 in every mode, on top of the per-mode experience. For example,
            // killCount 2 adds 100.
            GameManager.getInstance().addExp(killCount * 50);
            uploadSettlement(0, extraPoints, finished2);
            finished4 = true;
        }
        // Runs every frame after settlement, so the result screen keeps redrawing while the
        // one-time work above is skipped.
        drawResult2();
        drawButtons(0);
        // The popup is drawn only when a dialog was raised and finishFlag is also set.
        if (dialogActive && finishFlag) {
            drawScreen();
        }

        if (actionActive) {
            if (menuPage == 2) {
                drawGiftPage();
            } else if (menuPage == 3) {
                drawLotteryPage();
            } else if (menuPage == 4) {
                drawServicePage();
            } else if (menuPage == 5) {
                drawSecondPopup();
            }
        }
    }

    /**
     * Chooses which gift dialog to raise after a loss. Item 3 owned below level 10 always wins and
     * sets resultFlag. Otherwise the offer type 1/2/3 maps to a slot id threshold of 6/7/10, and
     * any other type maps to 2.
     */
    protected static void decideResult() {
        int level = 10;
        resultFlag = false;
        if (GameManager.getInstance().isItemOwned(3)
                && (GameActivity.progress.getLevel() < level)) {
            UiIds.postMessage("4", UiIds.stringGameover29aGiftFirst, "", "0");
            resultFlag = true;
            dialogType = 1;
            dialogActive = true;
        } else {
            int res = GameActivity.progress.getOfferType();
            int levelID = 0;
            switch (res) {
                case 1:
                    levelID = 6;
                    break;
                case 2:
                    levelID = 7;
                    break;
                case 3:
                    levelID = 10;
                    break;
                default:
                    levelID = 2;
                    break;
            }
            // The slot id is compared against the threshold. If it is below, the offer-specific
            // dialog is shown; offer types other than 1–3 show nothing on this branch. Otherwise
            // dialog type 3 is shown.
            if (EquipmentManager.getInstance().findUsableSlot().getId() < levelID) {
                if (res == 1) {
                    UiIds.postMessage("4", UiIds.stringGameover19Gift, "", "0");
                    dialogType = 0;
                    dialogActive = true;
                } else if (res == 2) {
                    UiIds.postMessage("4", UiIds.stringGameover29aGift, "", "0");
                    dialogType = 1;
                    dialogActive = true;
                } else if (res == 3) {
                    UiIds.postMessage("4", UiIds.stringGameover29bGift, "", "0");
                    dialogType = 2;
                    dialogActive = true;
                }
            } else {
                UiIds.postMessage("4", UiIds.stringGameover2Gift, "", "0");
                dialogType = 3;
                dialogActive = true;
            }
        }
    }
}
