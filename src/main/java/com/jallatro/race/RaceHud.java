/*
 * Draws the race HUD once per frame and turns screen touches into race and menu actions, all
 * through static state inherited from RaceScreen2. drawHud renders the controls, opponent markers,
 * item buttons, score, timer, progress bar and goal boxes, then whichever overlays the current
 * gameState calls for: the pause menu and time-extension popup in state 5, and the results screens
 * in states 2 and 3. handleTouchDown sets the pressed flags that the drawing code uses for button
 * highlights, and in state 1 it fires the bomb, boost and attack items at once. isClearOfButtons
 * tests the same hit boxes again, runs the action of the button under the point and clears the
 * pressed flags. Several popup button positions that both touch methods test are assigned by
 * drawHud while it draws that popup.
 */
package com.jallatro.race;

import com.client.GameManager;
import com.client.AppContext;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;

/**
 * Every member is static and reads or writes RaceScreen2's static fields directly (frameBuffer,
 * cars, gameState and the button coordinates), so drawing and touch handling share one set of
 * globals rather than per-instance state.
 */
public final class RaceHud extends RaceScreen2 {

    /**
     * While true, drawHud fades out the idle boost button and then plays the pulse-ring animation;
     * while false, it draws the plain button and rewinds both animation values.
     */
    static boolean boosting = false;
    /**
     * Fade level of the boost button while boosting: it starts at 1.0, drops 0.07 per frame, and
     * is pinned to 0 once it is no longer positive.
     */
    static float boostAlpha = 1.0F;
    /**
     * Fade-in level of the pulse ring, used only after boostAlpha reaches 0; it rises 0.07 per
     * frame and is held at 1.0 after that.
     */
    static float boostPulse = 0.0F;
    /**
     * Fractional frame index of the ring animation, truncated to pick the image number. It steps
     * by 0.1 per frame and wraps from above 4.0 back to 1.0, so images 1 to 3 each show for about
     * ten frames and image 4 shows only while the value is not above 4.0.
     */
    static float pulseFrame = 1.0F;
    /**
     * Drawn as the large number in the second goal box; reset() sets it back to 0.
     */
    static int rank = 0;
    /**
     * In state 5 with no overlay open, true means the time-extension popup is shown and its ok and
     * close buttons are live; a successful purchase and reset() both clear it.
     */
    public static boolean racing = false;
    static int initialLives = 2;
    static int maxLives = 4;
    static int hudLeft = 700;
    static int panelTop = 280;
    static int panelLeft2 = 275;
    static int hudRight = 427;
    static int bonus2 = 0;
    /**
     * Cleared when extra time is bought in isClearOfButtons and private to this class.
     */
    private static boolean boostLocked = false;
    /**
     * Set true when extra time is bought and cleared by reset().
     */
    static boolean raceRunning = false;
    public static int screenWidth2 = 427;
    public static int hudBottom = 340;
    /**
     * Remaining race time, recomputed at the start of the timer step in every drawHud call as
     * attackTimeMs minus beginTime; it is a boxed Long that is unboxed for each comparison and
     * division.
     */
    public static Long timeLeft = 0L;
    /**
     * Raised by drawHud once raceStage is zero or more.
     */
    static boolean matchActive = false;
    /**
     * Lets the start hint fire only once: drawHud clears it the first time the hint is scheduled,
     * and reset() does not restore it.
     */
    static boolean startHintPending = true;
    /**
     * Hint kind chosen when the start hint fires; drawHud sets it to 6.
     */
    static int startHintType = 0;

    /**
     * Draws one HUD frame in a fixed order, so later images cover earlier ones: controls and
     * markers, item buttons, score, timer and warnings, progress and speed, goal boxes and boss
     * bar, and last the pause, dialog, gift, time-extension and results overlays. Besides drawing,
     * it advances the animations, recomputes score and remaining time, resets a car that has gone
     * the wrong way for too long, and moves gameState for the exit slide and the gift panel.
     */
    public static void drawHud() {
        int countVal;

        // Only ever raises the flag; nothing in this method lowers it.
        if (raceStage >= 0) matchActive = true;

        // Fires on the first frame whose beginTime falls in 100..1000 inclusive. It sets
        // tipEndTime to elapsedMs plus messageDuration, picks hint type 6, and clears the pending
        // flag so later frames in the same window do not restart the hint.
        if (beginTime >= 100 && beginTime <= 1000 && startHintPending) {
            tipEndTime = elapsedMs + messageDuration;
            startHintType = 6;
            startHintPending = false;
        }

        // Draw D-pad arrows (only mode 0)
        if (com.jallatro.tools.GameConfig.controlMode == 0) {
            // The on-screen arrows are drawn only in control mode 0; both touch handlers switch to
            // mode 1 when gravity control is turned on, which hides them.
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_jiantou_left.png", arrowLeftX, arrowLeftY, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_jiantou_right.png", arrowRightX, arrowRightY, 0, 0, 255, false, null);
        }

        drawButtons();

        // Boss icon above each opponent
        for (int npcTag = 0; npcTag < cars.length; npcTag++) {
            // For each car it takes a transformed vertex from that car's polygon manager and
            // projects it to screen space with jPCT's project3D2D, which returns null when the
            // point cannot be projected. Dividing by scaleX and scaleY turns framebuffer pixels
            // into the HUD's layout coordinates, and the -25 and -30 offsets place the icon above
            // that point. npcPositions and polygonManagers must be at least as long as cars.
            npcPositions[npcTag] = polygonManagers[npcTag].getTransformedVertex(11, 2);
            if (npcPositions[npcTag] != null) {
                npcPositions[npcTag] = Interact2D.project3D2D(camera, frameBuffer, npcPositions[npcTag]);
                if (npcPositions[npcTag] != null) {
                    com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_boss_tubiao.png", (int) (npcPositions[npcTag].x / com.jallatro.tools.GameConfig.scaleX - 25), (int) (npcPositions[npcTag].y / com.jallatro.tools.GameConfig.scaleY - 30), 0, 0, 255, false, null);
                }
            }
        }

        // Draw target marker (first targetable car)
        for (int targetVal = 0; targetVal < cars.length; targetVal++) {
            // Skips dead or hidden cars. The break at the end of the body means only the first car
            // that passes this test is handled, so at most one lock-on marker is drawn, and none
            // if that car's projection fails.
            if (!cars[targetVal].isAlive || !cars[targetVal].getVisibility()) continue;

            npcPositions[targetVal] = polygonManagers[targetVal].getTransformedVertex(11, 2);
            if (npcPositions[targetVal] != null) {
                npcPositions[targetVal] = Interact2D.project3D2D(camera, frameBuffer, npcPositions[targetVal]);
                if (npcPositions[targetVal] != null) {
                    // pulseScale ping-pongs between about 0.4 and 1.0 in steps of 0.01, and it
                    // advances only on frames that draw the marker.
                    if (pulseUp) {
                        pulseScale = (float) (pulseScale - 0.01);
                        if (pulseScale < 0.4f) pulseUp = false;
                    } else {
                        pulseScale = (float) (pulseScale + 0.01);
                        if (pulseScale > 1.0f) pulseUp = true;
                    }
                    // The marker is 67 px scaled by pulseScale and shifted right and down by half
                    // the lost size, so it shrinks about a fixed center. For example, at scale 0.5
                    // it is drawn 33 px square, shifted 16.75 px on each axis.
                    com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "bisai_mubiaosuoding.png",
                            (int) (npcPositions[targetVal].x / com.jallatro.tools.GameConfig.scaleX - 33 + (1.0f - pulseScale) * 67.0f / 2.0f),
                            (int) (npcPositions[targetVal].y / com.jallatro.tools.GameConfig.scaleY - 20 + (1.0f - pulseScale) * 67.0f / 2.0f),
                            (int) (67.0f * pulseScale), (int) (67.0f * pulseScale), 255, false, null);
                }
            }
            break;
        }

        // Bomb button
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40, 0, 0, 255, false, null);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0, 255, false, null);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55, 0, 0, 255, false, null);
        // The count is right-aligned over the badge: the x offset is 58 for one digit, 53 for two
        // and 48 for three or more, moving left 5 px per extra digit. Values below 10, including
        // negatives, take the one-digit offset.
        if (devicePerfA < 10) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, devicePerfA + "", btnCX + 58, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        else if (devicePerfA >= 10 && devicePerfA < 100) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, devicePerfA + "", btnCX + 53, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        else if (devicePerfA >= 100) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, devicePerfA + "", btnCX + 48, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);

        // Draw boost button
        if (boosting) {
            // Phase one fades the idle button out by 0.07 per frame. When alpha is no longer
            // positive, the else branch pins it to exactly 0, which makes the equality test below
            // true from that frame on.
            if (boostAlpha > 0) {
                boostAlpha -= 0.07f;
                com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null, boostAlpha);
                com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null, boostAlpha);
                com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null, boostAlpha);
            } else {
                boostAlpha = 0;
            }
            if (boostAlpha == 0) {
                // Phase two fades the ring in. The boost icon joins once boostPulse passes 0.2,
                // drawn at boostPulse minus 0.2, so it trails the ring by about three frames.
                if (boostPulse < 1.0f) {
                    boostPulse += 0.07f;
                    com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "yuan_donghua1.png", boostX - 25 - 18, boostY - 40 - 5, 0, 0, 255, false, null, boostPulse);
                    if (boostPulse > 0.2f) {
                        com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "daoju_chongci2.png", boostX - 16, boostY - 12, 0, 0, 255, false, null, boostPulse - 0.2f);
                    }
                } else {
                    // Phase three holds the ring at full strength and cycles the ring images
                    // through pulseFrame, with the icon drawn at a fixed 0.8.
                    boostPulse = 1.0f;
                    pulseFrame = pulseFrame + 0.1f;
                    if (pulseFrame > 4.0f) pulseFrame = 1.0f;
                    com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "yuan_donghua" + (int) pulseFrame + ".png", boostX - 25 - 18, boostY - 40 - 5, 0, 0, 255, false, null);
                    com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "daoju_chongci2.png", boostX - 16, boostY - 12, 0, 0, 255, false, null, 0.8f);
                }
            }
        } else {
            // Rewinding both values here makes the next boost replay the fade from the start.
            boostAlpha = 1.0f;
            boostPulse = 0;
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);
            // Uses the same one-, two- and three-digit alignment as the bomb count.
            if (boostCount < 10) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, boostCount + "", boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            else if (boostCount >= 10 && boostCount < 100) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, boostCount + "", boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            else if (boostCount >= 100) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, boostCount + "", boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }

        // Attack button
        if (buyButton.chainActive) {
            // Shown only while buyButton.chainActive is true; firing the attack in handleTouchDown
            // clears that flag, which removes the button.
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", attackX - 25, attackY - 40, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "bisai_gongji.png", attackX, attackY, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", attackX + 47, attackY + 55, 0, 0, 255, false, null);
            if (attackCount < 10) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, attackCount + "", attackX + 58, attackY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            else if (attackCount >= 10 && attackCount < 100) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, attackCount + "", attackX + 53, attackY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
            else if (attackCount >= 100) com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, attackCount + "", attackX + 48, attackY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }

        // Pause button
        if (RaceScreen2.gameMode == modeSingle) {
            // The pause button exists only in single mode; the matching hit box in
            // isClearOfButtons is checked in every mode.
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_zanting.png", btnDX, btnDY, 0, 0, 255, false, null);
        }

        // Score display
        if (RaceScreen2.gameMode == modeMulti) {
            // Multi-mode score is recomputed each frame. For example, distanceScore 2, split2 1,
            // bonusCount 0 and crashCount 1 give 3000 + 1000 + 0 + 2000 = 6000, and the number
            // shown is that plus rewardExtra.
            rewardBase = distanceScore * 1500 + split2 * 1000 + bonusCount * 1000 + crashCount * 2000;
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, (rewardBase + rewardExtra) + "", 700, 68, 18, 18, "car_shuzi_", 15);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_paiwei_ziti_defen.png", 660, 65, 0, 0, 255, false, null);
        } else {
            // For any playMode other than 0, 1 or 2, bonusCoins and bonusScore keep their previous
            // values.
            if (GameActivity.playMode == 2) {
                // In mode 2, distance feeds bonusScore one to one, and coins come only from
                // split2 and bonusCount.
                countVal = distanceScore * 1;
                bonusCoins = split2 * 200 + bonusCount * 2000;
                bonusScore = countVal;
            } else if (GameActivity.playMode == 1 || GameActivity.playMode == 0) {
                // In modes 0 and 1 coins are distance times 300, plus split2 times 20 capped at
                // 2000 (reached at 100), plus bonusCount times 300 uncapped, plus crashCount times
                // 50 capped at 500 (reached at 10). For example, 5, 150, 2 and 20 give 1500 + 2000
                // + 600 + 500 = 4600. bonusScore is left unchanged on this path.
                countVal = distanceScore * 300;
                int splitScore = split2 * 20;
                if (splitScore > 2000) splitScore = 2000;
                int bonusPrice = bonusCount * 300;
                int crashScore = crashCount * 50;
                if (crashScore > 500) crashScore = 500;
                bonusCoins = splitScore + countVal + bonusPrice + crashScore;
            }
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, bonusCoins + "", 730, scoreY, 18, 18, "car_paimingshu_", 15);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 700, scoreY - 5, 0, 0, 255, false, null);
            // The second row is drawn only when bonusScore is positive; outside mode 2 it keeps
            // whatever value it last had.
            if (bonusScore > 0) {
                com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, bonusScore + "", 730, scoreY + 30, 18, 18, "car_shuzi_", 15);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_qiandao_lingjian.png", 695, scoreY + 30 - 5, 30, 30, 255, false, null);
            }
        }

        // Timer display
        timeLeft = attackTimeMs - beginTime;
        // The minutes value uses long division by frameDuration before dividing by 60.0. The
        // seconds value uses double division and then a modulo of 60. The third value counts
        // tenths of frameDuration, and only its last digit is shown. With frameDuration at 1000
        // and timeLeft at 75430, this gives 1, 75 % 60 = 15 and 754 % 10 = 4, shown as 01:15.4.
        if (timeLeft > 0) {
            int timeMinutes = (int) (timeLeft / frameDuration / 60.0);
            int timeSeconds = (int) ((double) timeLeft / frameDuration.longValue()) % 60;
            int timeMicro = (int) ((double) timeLeft / (frameDuration / 10L));

            if (timeMinutes < 10) com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, "0" + timeMinutes, 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            else com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, timeMinutes + "", 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255, false, null);
            if (timeSeconds < 10) com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, "0" + timeSeconds, 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            else com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, timeSeconds + "", 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, (timeMicro % 10) + "", 427, hudTopY + 42, 15, 15, "car_shuzi_", 13);
        } else {
            // Once time is up or below zero, the clock shows all zeros instead of negative digits.
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, "00", 364, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, "00", 396, hudTopY + 42, 15, 15, "car_shuzi_", 13);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, "00", 427, hudTopY + 42, 15, 15, "car_shuzi_", 13);
        }

        // Danger warning (< 6 seconds)
        if (timeLeft < 6000 && timeLeft > 0) {
            // Shown while 0 < timeLeft < 6000, which disables restarting on each such frame. The
            // digit is whole thousands of timeLeft, so 5999 shows 5 and 999 shows 0, and
            // activeNpcIndex follows that same digit.
            allowRestart = false;
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "bisai_tishi_weixiankuang.png", 293, 75, 214, 39, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "bisai_tishi_ziti_shengyu.png", 346, 80, 135, 29, 255, false, null);
            com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, timeLeft / 1000 + "", 405, 80, 28, 29, "bisai_weixian_shuzi_", 12);
            if (activeNpcIndex != (int) (timeLeft / 1000)) activeNpcIndex = (int) (timeLeft / 1000);
        }

        // Distance progress bar
        if (leftFinished || finished3) {
            // Either flag switches the bar's source from the car's getSpeedMul() to progress. The
            // fill is full once the value reaches getScaleZ() times finishRatio, and otherwise it
            // is a proportional share of 319 px. For example, half the target draws 159 px.
            if (progress >= playerCar.getScaleZ() * com.jallatro.tools.GameConfig.finishRatio) {
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255, false, null);
            } else {
                com.jallatro.tools.TextureBlitter.drawAt(frameBuffer, "car_tiao2.png", 263, hudTopY, (int) (progress / (playerCar.getScaleZ() * com.jallatro.tools.GameConfig.finishRatio) * 319.0f), 45, 255, false, null);
            }
            // Speed readout: the getLength factors cancel, so this is speedFactor * progress /
            // maxDistance, truncated to int; negative results are clamped to 0 below.
            countVal = (int) (GameActivity.speedFactor * (progress / playerCar.getScaleX()) * (playerCar.getScaleX() / playerCar.getScaleZ()));
        } else {
            if (playerCar.getSpeedMul() >= playerCar.getScaleZ() * com.jallatro.tools.GameConfig.finishRatio) {
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255, false, null);
            } else {
                com.jallatro.tools.TextureBlitter.drawAt(frameBuffer, "car_tiao2.png", 263, hudTopY, (int) (playerCar.getSpeedMul() / (playerCar.getScaleZ() * com.jallatro.tools.GameConfig.finishRatio) * 319.0f), 45, 255, false, null);
            }
            // Same readout as the progress branch, but fed by getSpeedMul().
            countVal = (int) (GameActivity.speedFactor * (playerCar.getSpeedMul() / playerCar.getScaleX()) * (playerCar.getScaleX() / playerCar.getScaleZ()));
        }
        // The frame image is drawn after the fill so that it sits on top of it.
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tiao1.png", 263, hudTopY, 0, 0, 255, false, null);
        // Clamps the readout so negative results show as 0.
        int progressPercent = countVal <= 0 ? 0 : countVal;
        if (raceStage >= 0 && gameState == 1) {
            // Called on every frame where raceStage is zero or more and the race is in state 1.
            com.jallatro.sound.SoundPlayer.playQuietEffect(com.jallatro.sound.SoundLoader.boostSteady);
        }
        com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, progressPercent + "", 370, 10, 25, 27, "car_bisai_shisu_", 22);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_km.png", 440, 25, 0, 0, 255, false, null);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 5, 0, 0, 255, false, null);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_ziti1.png", 5, 10, 0, 0, 255, false, null);

        // Shows the count-bearing message, which includes bonusCount2, only when hunterCount is
        // above 1; otherwise it shows the fixed message.
        if (hunterCount > 1) com.jallatro.tools.TextRenderer.draw(frameBuffer, "击败" + bonusCount2 + "名首领车手！", 5, 32);
        else com.jallatro.tools.TextRenderer.draw(frameBuffer, "击败首领车手！", 5, 32);

        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 56, 0, 0, 255, false, null);
        // Second goal box: rank, a slash image, then bonusCount2.
        com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, rank + "", 5, 64, 30, 30, "car_paimingshu_", 24);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 50, 81, 0, 0, 255, false, null);
        com.jallatro.tools.TextureBlitter.drawCharString(frameBuffer, bonusCount2 + "", 60, 85, 0, 0, "car_shuzi_", 18);
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png", 100, 87, 0, 0, 255, false, null);

        if (GameActivity.stats.getBossMode() != 0) {
            // The extra race status panel is drawn only when the boss mode reported by stats is
            // nonzero.
            drawRaceStatus();
        }

        // Boss health bar
        com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_boss_bg.png", 211, 390, 0, 0, 255, false, null);
        // The fill shows only while cars[0].getPosX() is positive, with a width of 218 px times
        // getPosX() over getAlphaDummy(). For example, 50 over 100 draws 109 px.
        if (cars[0].getPosX() > 0) {
            com.jallatro.tools.TextureBlitter.drawAt(frameBuffer, "car_boss_xietiao.png", 290, 423, (int) (218.0f * cars[0].getPosX() / cars[0].getAlphaDummy()), 24, 255, false, null);
        }

        // Exit animation
        if (exitRequested) {
            // Continue in the pause menu only sets exitRequested. This block slides slideOffset
            // down by slideSpeed each frame, and once it reaches -480 it pins the value, closes
            // the menu, clears the request and returns gameState to 1.
            if (slideOffset > -480) {
                slideOffset -= slideSpeed;
            } else {
                slideOffset = -480;
                pauseMenuOpen = false;
                exitRequested = false;
                RaceScreen2.gameState = 1;
            }
        }

        // Pause menu overlay
        if (pauseMenuOpen) {
            // The quit dialog is drawn after the pause menu so that it covers it.
            drawPauseMenu();
            if (quitDialog) drawQuitDialog();
        }

        // Overlay dialog
        if (overlayActive) drawDialog();

        // Wrong direction warning
        if (farDistanceCount > 2.0f && farDistanceCount < 5.0f && System.currentTimeMillis() % 1000 > 500) {
            // Blinks while farDistanceCount is strictly between 2 and 5, visible in the second
            // half of each wall-clock second.
            com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "tishi_fangxiangcuowu.png", 329, 100, 0, 0, 255, false, null);
        }

        // Reset orientation after driving the wrong way too long
        if (farDistanceCount >= 5.0f) {
            // Puts the car back on its path. It clears rotation, speed and translation, computes a
            // heading from the path's next point toward its head point, resets rotation, reapplies
            // rotationBase, moves the car to the head point, turns it by the new heading and
            // stores that heading as rotationBase. Restoring farDistanceCount to baseDistance
            // keeps this block from firing again next frame unless baseDistance is itself 5 or
            // more.
            playerCar.clearRotation();
            playerCar.moveSpeed = 0.0f;
            playerCar.clearTranslation();
            float newYaw = com.jallatro.tools.CameraController.heading((SimpleVector) playerCar.getPath().peekNext(), (SimpleVector) playerCar.getPath().headValue());
            com.jallatro.log.DebugLog.warn("roty", newYaw + "");
            com.jallatro.tools.CameraController.resetRotation(playerCar);
            playerCar.rotateY(playerCar.rotationBase);
            playerCar.translate((SimpleVector) playerCar.getPath().headValue());
            playerCar.rotateY(newYaw);
            playerCar.rotationBase = newYaw;
            farDistanceCount = baseDistance;
            playerCar.setSpeedMul(0.0f);
            resetPending = true;
        }

        // Open the gift panel
        if (lowMemory) {
            // Consumes the flag, so the gift panel is opened once per trigger, on menu page 1 in
            // state 5.
            lowMemory = false;
            actionActive = true;
            RaceScreen2.gameState = 5;
            menuPage = 1;
        }

        // Extend-time popup
        if (RaceScreen2.gameState == 5) {
            // In state 5 the gift dialog and the time-extension popup are independent checks, so
            // both can be drawn on the same frame.
            if (actionActive && menuPage == 1) drawGiftDialog();

            if (racing && !overlayActive) {
                // Geometry for the time-extension popup. The ok and close positions assigned
                // further down are the ones the touch handlers test, so their hit boxes follow the
                // last frame that drew this popup.
                boxX = 277; boxY = 117; boxMidHeight = 186; boxWidth = 250;
                // Covers the whole 800 by 480 screen with black_bg.png, passing 8 where the other
                // draws pass 255.
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY + hudOffsetY, boxWidth, 51, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51 + hudOffsetY, boxWidth, boxMidHeight, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight + hudOffsetY, boxWidth, 51, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "xufei_shijian_di.png", 348, hudOffsetY + 187, 0, 0, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "xufei_wenzi_60S.png", 370, hudOffsetY + 285, 0, 0, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "xufei_zuanshitiao.png", 286, hudOffsetY + 128, 0, 0, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_shangcheng_zuanshi3.png", hudOffsetY + 294, 134, 25, 25, 255, false, null);
                com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, AppContext.getInstance().getUser().getDiamond() + "", 325, hudOffsetY + 130, 0, 0, "car_tongyong_shuzi_", 13, 0.7f);
                if (finishState == 0) {
                    // The message is drawn twice, one pixel apart, in ARGB white and then ARGB
                    // black, which gives a shadowed text.
                    com.jallatro.tools.TextRenderer.drawScaled(frameBuffer, "时间耗尽，本局游戏将会失败", 292, 331, -1, 20.0f);
                    com.jallatro.tools.TextRenderer.drawScaled(frameBuffer, "时间耗尽，本局游戏将会失败", 292, 330, -16777216, 20.0f);
                }
                // With the sizes above, ok sits at y = 117 + 186 + 51 + 5 = 359, and close at x =
                // 277 + 250 - 30 = 497, y = 127.
                okButtonX = 318; okButtonY = boxY + boxMidHeight + 51 + 5;
                closeButtonX = boxX + boxWidth - 30; closeButtonY = boxY + 10;
                // While pressed, the ok button is drawn at 0.9 alpha as a highlight.
                if (okPressed) com.jallatro.tools.TextureBlitter.drawPkmImage(frameBuffer, "xufei_button_jixu.png", okButtonX, okButtonY + hudOffsetY, 0, 0, 255, false, null, 0.9f);
                else com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "xufei_button_jixu.png", okButtonX, okButtonY + hudOffsetY, 0, 0, 255, false, null);
                // The displayed price of 200 matches the diamond cost checked and deducted in
                // isClearOfButtons.
                com.jallatro.tools.TextureBlitter.drawScaledCharString(frameBuffer, "200", 445, hudOffsetY + 365, 0, 0, "car_tongyong_shuzi_", 10, 0.6f);
                if (closePressed) com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY + hudOffsetY, 0, 0, 255, false, null);
                else com.jallatro.tools.TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY + hudOffsetY, 0, 0, 255, false, null);
            }
        }

        // Draw results screen
        if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3) {
            // State 3 first counts countdown2 down by one per frame while showing drawResult. A
            // tap during the countdown subtracts 50 (see isClearOfButtons). At zero, multi mode
            // shows drawSettlement and other modes run updateMatchState. State 2 skips the
            // countdown.
            if (RaceScreen2.gameState == 3) {
                if (countdown2 > 0) { countdown2--; drawResult(); }
                else if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3) {
                    if (RaceScreen2.gameMode == modeMulti) drawSettlement();
                    else updateMatchState();
                }
            } else if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3) {
                if (RaceScreen2.gameMode == modeMulti) drawSettlement();
                else updateMatchState();
            }
        }

        // One-shot request: it sets enraged, triggers the car effect with 3000 as its second
        // argument, and clears itself so it runs only once.
        if (raceStage >= 0 && replayRequested) {
            enraged = true;
            playerCar.triggerEffect(playerCar.getGridY(), 3000);
            replayRequested = false;
        }
    }

    /**
     * Runs the action of whatever button lies under the point and clears the matching pressed
     * flags set by handleTouchDown. The hit boxes match the drawn layouts. Branches follow
     * gameState: state 5 covers the pause menu, time-extension popup and gift page 1; state 1
     * covers the race buttons; states 2 and 3 cover the result screens and their purchase and
     * lottery panels. Early returns in the race branch skip every later check.
     */
    public static void isClearOfButtons(float touchX, float touchY) {
        // Clears both steering flags before anything else, so every call through here ends
        // steering.
        touchLeft = false;
        touchRight = false;

        if (RaceScreen2.gameState == 5) {
            if (pauseMenuOpen) {
                if (quitDialog) {
                    // Close on the quit dialog only hides the dialog; the pause menu stays open.
                    if (touchX >= closeButtonX && touchX <= closeButtonX + 32 && touchY >= closeButtonY && touchY <= closeButtonY + 32) { closePressed = false; quitDialog = false; }
                    else closePressed = false;
                    if (touchX >= okButtonX && touchX <= okButtonX + 140 && touchY >= okButtonY && touchY <= okButtonY + 50) {
                        // Confirming quit removes all world objects and compacts memory before
                        // switching to screen 6, then starts the menu track at full volume. Home
                        // in single mode below does the same.
                        quitDialog = false; pauseMenuOpen = false;
                        world.removeAll(); MemoryHelper.compact();
                        GameView.setMode(0);
                        GameActivity.switchScreen(6);
                        com.jallatro.sound.SoundPlayer.playMusic("menu4.ogg");
                        com.jallatro.sound.SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
                    }
                    okPressed = false;
                }
                // The pause-menu toggles are checked even while the quit dialog is open. The
                // vibration and gravity choices are saved to preferences, and gravity control maps
                // to controlMode 1, or 0 when it is off.
                if (touchX >= pauseMusicX && touchX <= pauseMusicX + 110 && touchY >= pauseMusicY && touchY <= pauseMusicY + 40) toggleMusic();
                if (touchX >= pauseSoundX && touchX <= pauseSoundX + 110 && touchY >= pauseSoundY && touchY <= pauseSoundY + 40) com.jallatro.tools.GameConfig.soundOn = !com.jallatro.tools.GameConfig.soundOn;
                if (touchX >= pauseHelpX && touchX <= pauseHelpX + 110 && touchY >= pauseHelpY && touchY <= pauseHelpY + 40) {
                    GameActivity.toggleVibration();
                    com.jallatro.storage.DeviceHelper.putPrefBoolean("Is_ZhendongPre", GameActivity.vibration);
                }
                if (touchX >= pauseShopX && touchX <= pauseShopX + 110 && touchY >= pauseShopY && touchY <= pauseShopY + 40) {
                    GameActivity.gravityControl = !GameActivity.gravityControl;
                    com.jallatro.storage.DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
                    if (GameActivity.gravityControl) com.jallatro.tools.GameConfig.controlMode = 1;
                    else com.jallatro.tools.GameConfig.controlMode = 0;
                }
                if (touchX >= homeButtonX && touchX <= homeButtonX + 140 && touchY >= homeButtonY && touchY <= homeButtonY + 60) {
                    homePressed = false;
                    // In multi mode, home first asks through the quit dialog; in other modes it
                    // leaves at once.
                    if (RaceScreen2.gameMode == modeMulti) quitDialog = true;
                    else {
                        pauseMenuOpen = false;
                        world.removeAll(); MemoryHelper.compact();
                        GameView.setMode(0);
                        GameActivity.switchScreen(6);
                        com.jallatro.sound.SoundPlayer.playMusic("menu4.ogg");
                        com.jallatro.sound.SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
                    }
                } else homePressed = false;
                if (touchX >= pauseRestartX && touchX <= pauseRestartX + 140 && touchY >= pauseRestartY && touchY <= pauseRestartY + 60) {
                    pauseRestartTouched = false; sceneLoaded = false; pauseMenuOpen = false;
                    // Restart reloads the track for the current track id before starting
                    // currentLevel again, with sceneLoaded cleared.
                    com.jallatro.tools.GameConfig.currentTrack = com.jallatro.tools.GameConfig.levelLoader.load(GameActivity.stats.getTrackId());
                    GameActivity.startLevel(GameActivity.currentLevel);
                } else pauseRestartTouched = false;
                // Continue only requests the exit slide; drawHud then returns gameState to 1 once
                // the slide ends.
                if (touchX >= continueButtonX && touchX <= continueButtonX + 140 && touchY >= continueButtonY && touchY <= continueButtonY + 60) { continuePressed = false; exitRequested = true; }
                else continuePressed = false;
            } else if (RaceHud.racing) {
                // Declining the extension ends the race straight to state 2 with finishState -1
                // and no result countdown.
                if (touchX >= closeButtonX && touchX <= closeButtonX + 32 && touchY >= closeButtonY && touchY <= closeButtonY + 32) { finishState = -1; countdown2 = 0; RaceScreen2.gameState = 2; }
                closePressed = false;
                if (touchX >= okButtonX && touchX <= okButtonX + 140 && touchY >= okButtonY && touchY <= okButtonY + 50) {
                    com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonPveAddTime, "", "0");
                    // With 200 diamonds available, it deducts them, resumes in state 1 and sets
                    // the deadline to elapsedMs plus 60 frameDuration units, which is 60000 when
                    // frameDuration is 1000. It also clears racing so the popup stops drawing.
                    // Otherwise it hands the 200 price to PayManager's payFallback.
                    if (GameActivity.canAfford(200)) {
                        GameManager.getInstance(); GameManager.addDiamond(-200);
                        RaceScreen2.gameState = 1; RaceScreen2.resumeRace(); raceRunning = true;
                        tempTime = 60L * frameDuration; attackTimeMs = RaceScreen2.elapsedMs + tempTime;
                        RaceScreen2.bestTime = RaceScreen2.elapsedMs + 5000L; boostLocked = false; RaceHud.racing = false; decelerating = false;
                        com.jallatro.moto3d2.track.UiIds.postMessage("4", com.jallatro.moto3d2.track.UiIds.stringPveAddTime, "", "0");
                    } else com.jallatro.mypay.PayManager.getInstance().payFallback(200);
                    okPressed = false;
                } else okPressed = false;
            }
            if (actionActive && menuPage == 1) {
                // Gift page 1: the title area starts the race. Close hides the panel, parks
                // giftOffset at -480 and returns to state 1.
                if (touchX >= pauseTitleX && touchX <= pauseTitleX + 256 && touchY >= pauseTitleY && touchY <= pauseTitleY + 60) startRace();
                buyButtonPressed = false;
                if (touchX >= pauseCloseX && touchX <= pauseCloseX + 35 && touchY >= pauseCloseY && touchY <= pauseCloseY + 35) {
                    giftOffset = -480; RaceScreen2.gameState = 1; actionActive = false; cancelPressed = false;
                } else cancelPressed = false;
            }
        } else if ((RaceScreen2.gameState != 3 && RaceScreen2.gameState != 2) || countdown2 <= 0) {
            if ((RaceScreen2.gameState != 3 && RaceScreen2.gameState != 2) || countdown2 > 0) {
                if (RaceScreen2.gameState == 1) {
                    // Pause needs elapsedMs above 0 and no input lock, open overlay or dialog; if
                    // any of these blocks it, the method returns and skips the other race buttons.
                    if (touchX >= btnDX && touchX <= btnDX + 70 && touchY >= btnDY && touchY <= btnDY + 70 && elapsedMs > 0) {
                        if (GameActivity.inputLocked || RaceScreen2.gameState == 5 || overlayActive || dialogActive) return;
                        RaceScreen2.gameState = 5; pauseMenuOpen = true;
                    }
                    // The x bound here uses maxSpeedKmh as the button's left edge. The button
                    // works as mute-all and unmute-all: if music and sound are both off, it turns
                    // both on; otherwise it turns off whichever is on. For example, music on with
                    // sound off ends with both off.
                    if (touchX >= maxSpeedKmh && touchX <= maxSpeedKmh + 70 && touchY >= musicY && touchY <= musicY + 70) {
                        if (GameActivity.inputLocked || RaceScreen2.gameState == 5 || overlayActive || dialogActive) return;
                        if (!com.jallatro.tools.GameConfig.musicOn && !com.jallatro.tools.GameConfig.soundOn) {
                            toggleMusic(); com.jallatro.tools.GameConfig.soundOn = !com.jallatro.tools.GameConfig.soundOn; com.jallatro.storage.DeviceHelper.putPrefBoolean("SoundOn", com.jallatro.tools.GameConfig.soundOn);
                        } else {
                            if (com.jallatro.tools.GameConfig.musicOn) toggleMusic();
                            if (com.jallatro.tools.GameConfig.soundOn) { com.jallatro.tools.GameConfig.soundOn = !com.jallatro.tools.GameConfig.soundOn; com.jallatro.storage.DeviceHelper.putPrefBoolean("SoundOn", com.jallatro.tools.GameConfig.soundOn); }
                        }
                    }
                    // Gravity toggle, with the same guards as the pause button but without
                    // returning early.
                    if (touchX >= buttonX && touchX <= buttonX + 70 && touchY >= buttonY && touchY <= buttonY + 70 && !GameActivity.inputLocked && RaceScreen2.gameState != 5 && !overlayActive && !dialogActive) {
                        GameActivity.gravityControl = !GameActivity.gravityControl;
                        com.jallatro.storage.DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
                        if (GameActivity.gravityControl) com.jallatro.tools.GameConfig.controlMode = 1;
                        else com.jallatro.tools.GameConfig.controlMode = 0;
                    }
                }
            } else if (actionActive) {
                if (menuPage == 2) {
                    // Page 2 buy button starts a payment with codes 8 and 31.
                    if (touchX >= pauseTitleX && touchX <= pauseTitleX + 256 && touchY >= pauseTitleY && touchY <= pauseTitleY + 60) com.jallatro.mypay.PayManager.getInstance().pay(8, com.jallatro.mypay.PayCallback2.getInstance(), 31);
                    buyButtonPressed = false;
                    if (touchX >= pauseCloseX && touchX <= pauseCloseX + 35 && touchY >= pauseCloseY && touchY <= pauseCloseY + 35) { actionActive = false; giftOffset = -480; cancelPressed = false; }
                    else cancelPressed = false;
                } else if (menuPage == 3) {
                    int sel;
                    if (lotteryState == 0) {
                        // The lottery grid is 2 rows by 5 columns of 123 by 136 cards on a 128 by
                        // 134 pitch. The first card hit gets index c + r * 5, which rolls rewards,
                        // moves lotteryState to 1 and returns. Each miss resets selectedCard to
                        // -1. For example, row 1 column 2 is card 7, at x from cardStartX + 256 to
                        // + 379.
                        for (int r = 0; r < 2; r++) {
                            for (int c = 0; c < 5; c++) {
                                if (touchX >= cardStartX + c * 128 && touchX <= cardStartX + 123 + c * 128 && touchY >= cardStartY + r * 134 && touchY <= cardStartY + 136 + r * 134) {
                                    sel = c + r * 5; selectedCard = sel;
                                    rewardList = com.game.state.LotteryDraw.getInstance().rollRewards(selectedCard);
                                    lotteryState = 1; return;
                                }
                                selectedCard = -1;
                            }
                        }
                    } else if (lotteryState == 5) {
                        if (touchX >= okButtonX && touchX <= okButtonX + 148 && touchY >= okButtonY && touchY <= okButtonY + 56) {
                            GameManager.getInstance();
                            // Charge type 0 is free: it moves to state 6, enables the lottery and
                            // applies the rolled rewards. Types 19 and 29 start payments 20 and
                            // 21. Any other type does nothing beyond clearing the pressed flag.
                            sel = GameManager.getLotteryChargeType();
                            if (sel == 0) {
                                lotteryState = 6;
                                GameManager.getInstance();
                                GameManager.enableLottery();
                                com.game.state.LotteryDraw.getInstance();
                                com.game.state.LotteryDraw.applyItems(rewardList);
                            } else if (sel == 19) com.jallatro.mypay.PayManager.getInstance().pay(20, com.jallatro.mypay.PayCallback2.getInstance(), 35);
                            else if (sel == 29) com.jallatro.mypay.PayManager.getInstance().pay(21, com.jallatro.mypay.PayCallback2.getInstance(), 36);
                            okPressed = false;
                        } else okPressed = false;
                        // Closing here, or confirming in state 6, sets musicOff, which routes
                        // later taps to the post-lottery results buttons.
                        if (touchX >= closeButtonX && touchX <= closeButtonX + 148 && touchY >= closeButtonY && touchY <= closeButtonY + 56) { actionActive = false; musicOff = true; closePressed = false; }
                        else closePressed = false;
                    } else if (lotteryState == 6) {
                        if (touchX >= okButtonX && touchX <= okButtonX + 116 && touchY >= okButtonY && touchY <= okButtonY + 43) { actionActive = false; musicOff = true; okPressed = false; }
                        else okPressed = false;
                    }
                } else if (menuPage == 4) {
                    // Page 4's ok button only hides the panel.
                    if (touchX >= okButtonX && touchX <= okButtonX + 150 && touchY >= okButtonY && touchY <= okButtonY + 60) { actionActive = false; okPressed = false; }
                    else okPressed = false;
                } else if (menuPage == 5) {
                    // Page 5's ok button posts a tracking message and calls PayManager's
                    // payDirectSdk with an empty first argument and 14.
                    if (touchX >= okButtonX && touchX <= okButtonX + 226 && touchY >= okButtonY && touchY <= okButtonY + 97) {
                        com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonHair, "10", "0");
                        com.jallatro.mypay.PayManager.getInstance().payDirectSdk("", 14);
                    }
                    okPressed = false;
                    if (touchX >= closeButtonX && touchX <= closeButtonX + 35 && touchY >= closeButtonY && touchY <= closeButtonY + 35) {
                        // Page 5 close returns to lottery page 3 unless musicOff is already set,
                        // in which case it closes the panel.
                        if (musicOff) actionActive = false; else menuPage = 3;
                        closePressed = false;
                    } else closePressed = false;
                }
            } else if (musicOff) {
                // Left results button: clears the world and compacts memory, sets GameView.mode to
                // 0, then calls playMenuMusic.
                if (touchX >= buttonX2 && touchX <= buttonX2 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 55) {
                    world.removeAll(); MemoryHelper.compact();
                    GameView.mode = 0; bigButtonFlag = false; playMenuMusic();
                } else bigButtonFlag = false;
                if (stageIndex < 4) {
                    // The next-level button is skipped when chapter * 10 + stage equals 49, for
                    // example chapter 4 stage 9.
                    if (GameActivity.chapter * 10 + GameActivity.stage != 49) {
                        if (touchX >= buttonX2 + 444 && touchX <= buttonX2 + 444 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 55) {
                            sceneLoaded = false; com.jallatro.log.DebugLog.warn("-------", "下一关"); enterLevel();
                        }
                        continueFlag = false;
                    }
                    // The shop button opens page 5 only when payment is enabled and GameManager
                    // reports competition chances.
                    if (com.jallatro.tools.GameConfig.payEnabled) {
                        GameManager.getInstance();
                        if (GameManager.hasCompetitionChances()) {
                            if (touchX >= shopButtonX && touchX <= shopButtonX + 103 && touchY >= shopButtonY && touchY <= shopButtonY + 106) {
                                actionActive = true; menuPage = 5; highRes = false;
                            } else highRes = false;
                        }
                    }
                } else {
                    if (levelPressed) {
                        // The button at +222 is live only while levelPressed is set, and it opens
                        // dialog type 2 with a 100 px middle height.
                        if (touchX >= buttonX2 + 222 && touchX <= buttonX2 + 222 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 55) { dialogType = 2; boxMidHeight = 100; dialogActive = true; }
                        levelHeld = false;
                    }
                    if (touchX >= buttonX2 + 203 && touchX <= buttonX2 + 203 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 60) {
                        world.removeAll(); MemoryHelper.compact();
                        GameView.mode = 0; changeFlag = false;
                        // After clearing the world, it compares the total competitive force of the
                        // slot returned by findUsableSlot against the car's requiredLevel. Above
                        // it calls only playMenuMusic; otherwise it switches to screen 20 and
                        // starts the menu track.
                        if (com.game.state.EquipmentManager.getInstance().findUsableSlot().getTotalCompetitiveForce() > playerCar.requiredLevel) playMenuMusic();
                        else {
                            GameActivity.switchScreen(20);
                            com.jallatro.sound.SoundPlayer.playMusic("menu4.ogg");
                            com.jallatro.sound.SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
                        }
                    } else changeFlag = false;
                    if (touchX >= buttonX2 + 444 && touchX <= buttonX2 + 444 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 55) {
                        sceneLoaded = false;
                        // Retry on this screen reloads the track and restarts currentLevel, as the
                        // pause menu's restart does.
                        com.jallatro.tools.GameConfig.currentTrack = com.jallatro.tools.GameConfig.levelLoader.load(GameActivity.stats.getTrackId());
                        GameActivity.startLevel(GameActivity.currentLevel);
                        com.jallatro.log.DebugLog.warn("-------", "重玩"); retryFlag = false;
                    } else retryFlag = false;
                }
            } else if (RaceScreen2.gameState == 3) {
                // In state 3 before the lottery, the left button opens page 5 when payment and
                // competition chances allow, and lottery page 3 otherwise.
                if (touchX >= buttonX2 && touchX <= buttonX2 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 60) {
                    actionActive = true;
                    if (com.jallatro.tools.GameConfig.payEnabled) {
                        GameManager.getInstance();
                        if (GameManager.hasCompetitionChances()) menuPage = 5; else menuPage = 3;
                    } else menuPage = 3;
                    bigButtonFlag = false;
                } else bigButtonFlag = false;
            } else {
                // The remaining result screen has leave, change and retry buttons, with retry at
                // +407 instead of +444.
                if (touchX >= buttonX2 && touchX <= buttonX2 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 60) {
                    world.removeAll(); MemoryHelper.compact();
                    GameView.mode = 0; bigButtonFlag = false; playMenuMusic();
                } else bigButtonFlag = false;
                if (touchX >= buttonX2 + 203 && touchX <= buttonX2 + 203 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 60) {
                    world.removeAll(); MemoryHelper.compact();
                    GameView.mode = 0; changeFlag = false;
                    if (com.game.state.EquipmentManager.getInstance().findUsableSlot().getTotalCompetitiveForce() > playerCar.requiredLevel) playMenuMusic();
                    else {
                        GameActivity.switchScreen(20);
                        com.jallatro.sound.SoundPlayer.playMusic("menu4.ogg");
                        com.jallatro.sound.SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
                    }
                } else changeFlag = false;
                if (touchX >= buttonX2 + 407 && touchX <= buttonX2 + 407 + 140 && touchY >= buttonY2 && touchY <= buttonY2 + 60) {
                    sceneLoaded = false;
                    com.jallatro.tools.GameConfig.currentTrack = com.jallatro.tools.GameConfig.levelLoader.load(GameActivity.stats.getTrackId());
                    GameActivity.startLevel(GameActivity.currentLevel);
                    com.jallatro.log.DebugLog.warn("-------", "重玩"); retryFlag = false;
                } else retryFlag = false;
            }
        } else {
            // A tap while a result countdown is running cuts it by 50 frames.
            countdown2 -= 50;
        }
    }

    /**
     * Clears only racing, raceRunning and rank; the boost animation and the start hint keep their
     * state.
     */
    public static void reset() {
        racing = false;
        raceRunning = false;
        rank = 0;
    }

    /**
     * Handles the start of a touch: it sets the pressed flags that drawHud uses for highlights,
     * using the same hit boxes that isClearOfButtons acts on. In state 1 it also fires the bomb,
     * boost and attack items straight away, each one opening the in-game purchase overlay (state
     * 5, finishState 1) when its count is empty.
     */
    public static void handleTouchDown(float sx, float sy) {
        boolean activated;

        if (RaceScreen2.gameState == 3 || RaceScreen2.gameState == 2) {
            if (dialogActive) {
                switch (dialogType) {
                    case 0:
                        // Dialog types 0 and 1 run identical checks: a 116 by 43 ok box and a 30
                        // by 30 close box.
                        if (sx >= okButtonX && sx <= okButtonX + 116 && sy >= okButtonY && sy <= okButtonY + 43) { okPressed = false; dialogActive = false; }
                        else okPressed = false;
                        if (sx >= closeButtonX && sx <= closeButtonX + 30 && sy >= closeButtonY && sy <= closeButtonY + 30) { closePressed = false; dialogActive = false; }
                        else closePressed = false;
                        break;
                    case 1:
                        if (sx >= okButtonX && sx <= okButtonX + 116 && sy >= okButtonY && sy <= okButtonY + 43) { okPressed = false; dialogActive = false; }
                        else okPressed = false;
                        if (sx >= closeButtonX && sx <= closeButtonX + 30 && sy >= closeButtonY && sy <= closeButtonY + 30) { closePressed = false; dialogActive = false; }
                        else closePressed = false;
                        break;
                }
                // These checks run after the switch and overwrite okPressed and closePressed with
                // a test against a row at boxY + boxMidHeight + 20.
                if (sx >= okButtonX && sx <= okButtonX + 120 && sy >= boxY + boxMidHeight + 20 && sy <= boxY + boxMidHeight + 20 + 50) okPressed = true; else okPressed = false;
                if (sx >= closeButtonX && sx <= closeButtonX + 120 && sy >= boxY + boxMidHeight + 20 && sy <= boxY + boxMidHeight + 20 + 50) closePressed = true; else closePressed = false;
            } else if (actionActive) {
                if (menuPage == 2) {
                    // Page 2's title hit box here is 265 px wide.
                    if (sx >= pauseTitleX && sx <= pauseTitleX + 265 && sy >= pauseTitleY && sy <= pauseTitleY + 60) buyButtonPressed = true; else buyButtonPressed = false;
                    if (sx >= pauseCloseX && sx <= pauseCloseX + 35 && sy >= pauseCloseY && sy <= pauseCloseY + 35) cancelPressed = true; else cancelPressed = false;
                } else if (menuPage == 3) {
                    if (lotteryState == 5) {
                        // Lottery state 5 marks both its 148 by 56 buttons; state 6 marks only ok.
                        if (sx >= okButtonX && sx <= okButtonX + 148 && sy >= okButtonY && sy <= okButtonY + 56) okPressed = true; else okPressed = false;
                        if (sx >= closeButtonX && sx <= closeButtonX + 148 && sy >= closeButtonY && sy <= closeButtonY + 56) closePressed = true; else closePressed = false;
                    } else if (lotteryState == 6) {
                        if (sx >= okButtonX && sx <= okButtonX + 116 && sy >= okButtonY && sy <= okButtonY + 43) okPressed = true; else okPressed = false;
                    }
                } else if (menuPage == 4) {
                    if (sx >= okButtonX && sx <= okButtonX + 150 && sy >= okButtonY && sy <= okButtonY + 60) okPressed = true; else okPressed = false;
                } else if (menuPage == 5) {
                    if (sx >= okButtonX && sx <= okButtonX + 226 && sy >= okButtonY && sy <= okButtonY + 97) okPressed = true; else okPressed = false;
                    if (sx >= closeButtonX && sx <= closeButtonX + 35 && sy >= closeButtonY && sy <= closeButtonY + 35) closePressed = true; else closePressed = false;
                }
            } else {
                // The results-button presses mirror the release layout, including the chapter * 10
                // + stage == 49 exclusion for the next-level button.
                if (sx >= buttonX2 && sx <= buttonX2 + 140 && sy >= buttonY2 && sy <= buttonY2 + 55) bigButtonFlag = true; else bigButtonFlag = false;
                if (stageIndex < 4) {
                    if (GameActivity.chapter * 10 + GameActivity.stage != 49) {
                        if (sx >= buttonX2 + 444 && sx <= buttonX2 + 444 + 140 && sy >= buttonY2 && sy <= buttonY2 + 55) continueFlag = true; else continueFlag = false;
                    }
                    if (sx >= shopButtonX && sx <= shopButtonX + 103 && sy >= shopButtonY && sy <= shopButtonY + 106) highRes = true; else highRes = false;
                } else {
                    if (sx >= buttonX2 + 222 && sx <= buttonX2 + 222 + 140 && sy >= buttonY2 && sy <= buttonY2 + 55) levelHeld = true; else levelHeld = false;
                    if (sx >= buttonX2 + 203 && sx <= buttonX2 + 203 + 140 && sy >= buttonY2 && sy <= buttonY2 + 60) changeFlag = true; else changeFlag = false;
                    if (sx >= buttonX2 + 444 && sx <= buttonX2 + 444 + 140 && sy >= buttonY2 && sy <= buttonY2 + 55) retryFlag = true; else retryFlag = false;
                }
            }
        } else if (RaceScreen2.gameState == 1) {
            // Bomb button, 136 by 120. Taps count only when deadlineMillis is already behind
            // elapsedMs; activation sets a one-second cooldown, so at elapsedMs 20000 the next use
            // is possible after 21000. Taps during the cooldown are ignored and do not open the
            // purchase overlay.
            if (sx >= btnCX && sx <= btnCX + 136 && sy >= btnCY && sy <= btnCY + 120 && elapsedMs > 0) {
                activated = false;
                if (deadlineMillis < elapsedMs) {
                    com.jallatro.log.DebugLog.warn("price", AppContext.getInstance().getUser().getDiamond() + "--" + com.game.state.cache.PrizePool.getInstance().getById(0).getItemLevel());
                    if (devicePerfA > 0) {
                        devicePerfA--;
                        // The level is zero-padded to three digits in the message, so 7 becomes
                        // 007, 42 becomes 042 and 123 stays 123.
                        if (GameActivity.stats.getLevel() < 10) com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseMill, "00" + GameActivity.stats.getLevel(), "0");
                        else if (GameActivity.stats.getLevel() >= 10 && GameActivity.stats.getLevel() < 100) com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseMill, "0" + GameActivity.stats.getLevel(), "0");
                        else com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseMill, "" + GameActivity.stats.getLevel(), "0");
                        GameManager.getInstance();
                        GameManager.useProp(0);
                        flagCount++;
                        activated = true;
                    } else { RaceScreen2.gameState = 5; RaceScreen2.overlayActive = true; RaceScreen2.finishState = 1; RaceScreen2.overlaySubState = 0; RaceScreen2.lastMessage = "a"; com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonBuyMilInGame, "a", "0"); }
                }
                if (activated) {
                    // Only a real activation restarts the cooldown, zeroes the shadow actor's
                    // timer and sets the car's state to 12.
                    deadlineMillis = elapsedMs + 1000L;
                    playerCar.getShadowActor().setTimer(0.0f);
                    playerCar.setState(12);
                }
            }
            // Boost is refused while the combo effect is visible, so boosts do not stack. A use
            // spends one boostCount, sets invincible and raises bonusCount, which feeds all three
            // score formulas in drawHud. It also shows the boost hint image until elapsedMs plus
            // cooldownMs.
            if (sx >= boostX && sx <= boostX + 136 && sy >= boostY && sy <= boostY + 120 && elapsedMs > 0 && !playerCar.getComboEffect().getVisibility()) {
                if (boostCount > 0) {
                    com.jallatro.sound.SoundPlayer.playEffect(com.jallatro.sound.SoundLoader.boost);
                    boostCount--;
                    GameManager.getInstance();
                    GameManager.useProp(2);
                    playerCar.triggerEffect(playerCar.getGridY(), playerCar.getSlot());
                    invincible = true;
                    bonusCount++;
                    com.jallatro.moto3d2.track.UiIds.postMessage("4", com.jallatro.moto3d2.track.UiIds.stringPveUseBoostCoin, "", "0");
                    com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonPveGameUseBoost, "", "0");
                    if (GameActivity.stats.getLevel() < 10) com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseBoost, "00" + GameActivity.stats.getLevel(), "0");
                    else if (GameActivity.stats.getLevel() >= 10 && GameActivity.stats.getLevel() < 100) com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseBoost, "0" + GameActivity.stats.getLevel(), "0");
                    else com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseBoost, "" + GameActivity.stats.getLevel(), "0");
                    hintEndTime = elapsedMs + cooldownMs;
                    hintImageName = "hudong_jisuchongci.png";
                } else { RaceScreen2.gameState = 5; RaceScreen2.overlayActive = true; RaceScreen2.finishState = 1; RaceScreen2.overlaySubState = 2; RaceScreen2.lastMessage = "a"; com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonBuyBoostInGame, "a", "0"); }
            }
            if (sx >= attackX && sx <= attackX + 120 && sy >= attackY && sy <= attackY + 136 && elapsedMs > 0 && buyButton.chainActive) {
                com.jallatro.log.DebugLog.warn("price", AppContext.getInstance().getUser().getDiamond() + "--" + com.game.state.cache.PrizePool.getInstance().getById(1).getItemLevel());
                // The attack fires only while firstPurchase is set. It marks the first alive car
                // among npcCount as dead, records it in targetIndex and clears chainActive, so one
                // tap fires once. If no car is alive, targetIndex keeps its previous value, and a
                // value of 100 means no activation.
                if (firstPurchase) {
                    activated = false;
                    if (attackCount > 0) {
                        for (int i = 0; i < RaceScreen2.npcCount; i++) {
                            if (cars[i].isAlive) {
                                RaceScreen2.targetIndex = i;
                                cars[i].isAlive = false;
                                buyButton.chainActive = false;
                                break;
                            }
                        }
                        if (targetIndex != 100) { com.jallatro.sound.SoundPlayer.playEffect(com.jallatro.sound.SoundLoader.missile); activated = true; }
                    } else { RaceScreen2.gameState = 5; RaceScreen2.overlayActive = true; RaceScreen2.finishState = 1; RaceScreen2.overlaySubState = 1; RaceScreen2.lastMessage = "a"; com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonBuyAttackInGame, "a", "0"); }
                    if (activated) {
                        // After firing, it zeroes the shadow timer, sets the car's state to 6,
                        // posts usage messages with the padded level, and clears firstPurchase,
                        // which turns this button off until that flag is set again.
                        playerCar.getShadowActor().setTimer(0.0f);
                        playerCar.setState(6);
                        com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonPveGameUseAttack, "", "0");
                        if (GameActivity.stats.getLevel() < 10) com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseAttack, "00" + GameActivity.stats.getLevel(), "0");
                        else if (GameActivity.stats.getLevel() >= 10 && GameActivity.stats.getLevel() < 100) com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseAttack, "0" + GameActivity.stats.getLevel(), "0");
                        else com.jallatro.moto3d2.track.UiIds.postMessage("2", com.jallatro.moto3d2.track.UiIds.buttonUseAttack, "" + GameActivity.stats.getLevel(), "0");
                        firstPurchase = false;
                    }
                }
            }
        } else if (RaceScreen2.gameState == 5) {
            if (pauseMenuOpen) {
                if (quitDialog) {
                    // The pause-menu presses use the same boxes as the release path: 32 by 32 for
                    // close and 140 by 50 for ok on the quit dialog, and 140 by 60 for home,
                    // restart and continue.
                    if (sx >= closeButtonX && sx <= closeButtonX + 32 && sy >= closeButtonY && sy <= closeButtonY + 32) closePressed = true; else closePressed = false;
                    if (sx >= okButtonX && sx <= okButtonX + 140 && sy >= okButtonY && sy <= okButtonY + 50) okPressed = true; else okPressed = false;
                }
                if (sx >= homeButtonX && sx <= homeButtonX + 140 && sy >= homeButtonY && sy <= homeButtonY + 60) homePressed = true; else homePressed = false;
                if (sx >= pauseRestartX && sx <= pauseRestartX + 140 && sy >= pauseRestartY && sy <= pauseRestartY + 60) pauseRestartTouched = true; else pauseRestartTouched = false;
                if (sx >= continueButtonX && sx <= continueButtonX + 140 && sy >= continueButtonY && sy <= continueButtonY + 60) continuePressed = true; else continuePressed = false;
            } else if (RaceHud.racing) {
                // Time-extension popup presses, using the ok and close positions drawHud assigned
                // while drawing it.
                if (sx >= closeButtonX && sx <= closeButtonX + 32 && sy >= closeButtonY && sy <= closeButtonY + 32) closePressed = true; else closePressed = false;
                if (sx >= okButtonX && sx <= okButtonX + 140 && sy >= okButtonY && sy <= okButtonY + 50) okPressed = true; else okPressed = false;
            }
            if (actionActive && menuPage == 1) {
                // Gift page 1 presses are checked apart from the branches above, as they are on
                // release.
                if (sx >= pauseTitleX && sx <= pauseTitleX + 265 && sy >= pauseTitleY && sy <= pauseTitleY + 60) buyButtonPressed = true; else buyButtonPressed = false;
                if (sx >= pauseCloseX && sx <= pauseCloseX + 35 && sy >= pauseCloseY && sy <= pauseCloseY + 35) cancelPressed = true; else cancelPressed = false;
            }
        }
    }

    /**
     * Passes null for both of RaceScreen2's constructor arguments; all of this class's members are
     * static, so an instance holds no HUD state of its own.
     */
    protected RaceHud() {
        super(null, null);
    }
}
