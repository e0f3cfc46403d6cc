/*
 * Draws the in-race HUD each frame and turns touches into item use, purchase prompts and menu
 * actions. All of it runs on static state inherited from RaceScreen2 and shared with GameActivity
 * and GameConfig. updateAndDraw reads the player car, the timers and the item counts to draw bars,
 * clock, item buttons and per-car markers, and it also advances frame-driven animations such as
 * the pause-menu slide and the result countdown. onTouchMove2 sets pressed flags over dialog and
 * menu buttons, and in gameState 1 it uses in-race items at once. isClearOfButtons handles the
 * release: it acts on the button under the finger for the current gameState and clears the pressed
 * flags that onTouchMove2 set.
 */
package com.jallatro.race;

import com.client.AppContext;
import com.client.GameManager;
import com.game.state.cache.PrizePool;
import com.threed.jpct.Interact2D;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.mypay.PayCallback2;
import com.jallatro.mypay.PayManager;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public final class RaceScreen extends RaceScreen2
{
    public static boolean showTips = false;
    
    public static boolean autoStart = true;
    
    public static int targetDistance = 200;
    
    /**
     * Called once per frame. It draws onto RaceScreen2.frameBuffer in a fixed back-to-front order
     * and steps the per-frame counters (bounces, pulseScale, slideOffset, countdown2), so the
     * frame rate sets how fast those animations play. Dialogs, the pause menu and the result
     * panels come last so that they cover the HUD.
     */
    public static void updateAndDraw()
    {
        // In chase mode the notifier updates only on a frame where getBounceCount() rises above
        // last frame's value. Because lastRank is overwritten right after, a rise from 2 to 3
        // triggers exactly one update.
        if (RaceScreen2.gameMode == RaceScreen2.chaseMode
            && RaceScreen2.lastRank < RaceScreen2.playerCar.getBounceCount()
            && RaceScreen2.overtakeNotifier != null)
        {
            RaceScreen2.overtakeNotifier.update();
        }
        RaceScreen2.lastRank = RaceScreen2.playerCar.getBounceCount();
        
        // The steering arrows are drawn only while zhongliMode is 0; the touch handlers below set
        // it to 1 or 0 from GameActivity.gravityControl.
        if (GameConfig.zhongliMode == 0)
        {
            TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_jiantou_left.png",
                RaceScreen2.arrowLeftX, RaceScreen2.arrowLeftY, 0, 0, 255, false, null);
            TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_jiantou_right.png",
                RaceScreen2.arrowRightX, RaceScreen2.arrowRightY, 0, 0, 255, false, null);
        }
        RaceScreen2.drawButtons();
        
        int i;
        // While neither leftFinished nor finished3 is set, the bar and the number follow the live
        // getSpeedMul(). Once either flag is set, they follow the stored progress value instead.
        if (!RaceScreen2.leftFinished && !RaceScreen2.finished3)
        {
            // A ratio of 1 or more draws the bar image at full size. Below 1, drawAt gets a width
            // of ratio * 319: speedMul 30 against scaleZ * trackFactor 60 gives 0.5 * 319 = 159.5,
            // cast to 159. If scaleZ * trackFactor is 0, any non-negative value passes this test,
            // so the division below is never reached.
            if (RaceScreen2.playerCar.getSpeedMul()
                >= RaceScreen2.playerCar.getScaleZ() * GameConfig.trackFactor)
            {
                TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_tiao2.png", 263,
                    RaceScreen2.hudTopY, 0, 0, 255, false, null);
            }
            else
            {
                TextureBlitter.drawAt(
                    RaceScreen2.frameBuffer,
                    "car_tiao2.png",
                    263,
                    RaceScreen2.hudTopY,
                    (int)(RaceScreen2.playerCar.getSpeedMul() / (RaceScreen2.playerCar.getScaleZ() * GameConfig.trackFactor) * 319.0f),
                    45, 255, false, null);
            }
            // The totalDistance terms cancel, so this is speedFactor * distance / lapLength
            // truncated to int; for example 1.0 * 250 / 100 gives 2. A zero lapLength or
            // totalDistance makes the float result NaN or infinite before the cast.
            i =
                (int)(GameActivity.speedFactor * RaceScreen2.playerCar.getSpeedMul()
                    / RaceScreen2.playerCar.getScaleX() * (RaceScreen2.playerCar.getScaleX() / RaceScreen2.playerCar
                    .getScaleZ()));
        }
        else
        {
            // Same bar rule as the branch above, but driven by progress.
            if (RaceScreen2.progress
                >= RaceScreen2.playerCar.getScaleZ() * GameConfig.trackFactor)
            {
                TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_tiao2.png", 263,
                    RaceScreen2.hudTopY, 0, 0, 255, false, null);
            }
            else
            {
                TextureBlitter.drawAt(
                    RaceScreen2.frameBuffer,
                    "car_tiao2.png",
                    263,
                    RaceScreen2.hudTopY,
                    (int)(RaceScreen2.progress / (RaceScreen2.playerCar.getScaleZ() * GameConfig.trackFactor) * 319.0f),
                    45, 255, false, null);
            }
            // Same computation as the branch above, with progress in place of getSpeedMul().
            i =
                (int)(GameActivity.speedFactor * RaceScreen2.progress
                    / RaceScreen2.playerCar.getScaleX() * (RaceScreen2.playerCar.getScaleX() / RaceScreen2.playerCar
                    .getScaleZ()));
        }
        
        // car_tiao1.png is drawn after the bar at the same x = 263 and hudTopY, so it lies over
        // the partial or full bar.
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_tiao1.png", 263,
            RaceScreen2.hudTopY, 0, 0, 255, false, null);
        TextureBlitter.drawCharString(RaceScreen2.frameBuffer, i + "", 370, 10, 25, 27,
            "car_paimingshu_", 22);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_km.png", 440, 25, 0, 0,
            255, false, null);
        
        // Minutes and seconds are padded to two digits by prefixing "0" below 10, so 7 minutes 5
        // seconds draws "07" and "05". This keeps the digits aligned with the colon at x = 390 and
        // the dot at x = 421.
        if (RaceScreen2.elapsedMinutes < 10)
            TextureBlitter.drawCharString(RaceScreen2.frameBuffer, "0"
                + RaceScreen2.elapsedMinutes, 364, RaceScreen2.hudTopY + 42, 15, 15,
                "car_shuzi_", 13);
        else
        {
            TextureBlitter.drawCharString(RaceScreen2.frameBuffer,
                RaceScreen2.elapsedMinutes + "", 364, RaceScreen2.hudTopY + 42, 15, 15,
                "car_shuzi_", 13);
        }
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_maohao.png", 390,
            RaceScreen2.hudTopY + 42 + 2, 0, 0, 255, false, null);
        if (RaceScreen2.elapsedSeconds < 10)
            TextureBlitter.drawCharString(RaceScreen2.frameBuffer, "0"
                + RaceScreen2.elapsedSeconds, 396, RaceScreen2.hudTopY + 42, 15, 15,
                "car_shuzi_", 13);
        else
        {
            TextureBlitter.drawCharString(RaceScreen2.frameBuffer,
                RaceScreen2.elapsedSeconds + "", 396, RaceScreen2.hudTopY + 42, 15, 15,
                "car_shuzi_", 13);
        }
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_dianhao.png", 421,
            RaceScreen2.hudTopY + 42 + 10, 0, 0, 255, false, null);
        // % 10 keeps only the last digit, so an elapsedTenths of 137 draws 7.
        TextureBlitter.drawCharString(RaceScreen2.frameBuffer,
            RaceScreen2.elapsedTenths % 10 + "", 427, RaceScreen2.hudTopY + 42, 15, 15,
            "car_shuzi_", 13);
        
        boolean bool = RaceScreen.exitAllowed;
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_mubiaokuang.png", 0,
            5, 0, 0, 255, false, null);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_ziti1.png", 1, 10, 0,
            0, 255, false, null);
        TextRenderer.draw(RaceScreen2.frameBuffer, "击败对手，率先抵达终点！", 5, 32);
        
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_mubiaokuang.png", 0, 56,
            0, 0, 255, false, null);
        // The left panel shows cameraUpdateRate over carIndex + 1. The same cameraUpdateRate is
        // what a confirmed quit dialog passes to startPvpUpload.
        TextureBlitter.drawCharString(RaceScreen2.frameBuffer,
            RaceScreen2.cameraUpdateRate + "", 13, 64, 0, 0, "car_paimingshu_",
            22);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_xiegang.png", 53, 81, 0,
            0, 255, false, null);
        TextureBlitter.drawCharString(RaceScreen2.frameBuffer, RaceScreen2.carIndex + 1
            + "", 70, 85, 0, 0, "car_shuzi_", 18);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_ziti3.png", 90, 87, 0, 0,
            255, false, null);
        
        // The boost button is a stack of three images anchored at (boostX, boostY): the ring at
        // -25, -40, the icon, and the count frame at +47, +55. onTouchMove2 tests the box from
        // boostX to boostX + 136 and from boostY to boostY + 120.
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_yuan2.png",
            RaceScreen2.boostX - 25, RaceScreen2.boostY - 40, 0, 0, 255, false, null);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_chongci.png",
            RaceScreen2.boostX, RaceScreen2.boostY, 0, 0, 255, false, null);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_kuang.png",
            RaceScreen2.boostX + 47, RaceScreen2.boostY + 55, 0, 0, 255, false, null);
        
        // The count's x offset falls by 5 for each extra digit (58, 53, 48 for one, two, or three
        // or more digits) so it stays inside the frame. A boostCount of 7 draws at boostX + 58,
        // and 42 draws at boostX + 53. A negative count takes the first branch.
        if (RaceScreen2.boostCount < 10)
            TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                RaceScreen2.boostCount + "", RaceScreen2.boostX + 58,
                RaceScreen2.boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        else if (RaceScreen2.boostCount >= 10 && RaceScreen2.boostCount < 100)
        {
            TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                RaceScreen2.boostCount + "", RaceScreen2.boostX + 53,
                RaceScreen2.boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }
        else if (RaceScreen2.boostCount >= 100)
        {
            TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                RaceScreen2.boostCount + "", RaceScreen2.boostX + 48,
                RaceScreen2.boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }
        
        // The button at (btnCX, btnCY) shows devicePerfA as its count, and onTouchMove2 spends
        // that same field when this button is pressed.
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_yuan1.png",
            RaceScreen2.btnCX - 25, RaceScreen2.btnCY - 40, 0, 0, 255, false,
            null);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_paodan.png",
            RaceScreen2.btnCX, RaceScreen2.btnCY, 0, 0, 255, false, null);
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_kuang.png",
            RaceScreen2.btnCX + 47, RaceScreen2.btnCY + 55, 0, 0, 255, false,
            null);
        
        // Same digit-offset rule as the boost count.
        if (RaceScreen2.devicePerfA < 10)
            TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                RaceScreen2.devicePerfA + "", RaceScreen2.btnCX + 58,
                RaceScreen2.btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        else if (RaceScreen2.devicePerfA >= 10 && RaceScreen2.devicePerfA < 100)
        {
            TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                RaceScreen2.devicePerfA + "", RaceScreen2.btnCX + 53,
                RaceScreen2.btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }
        else if (RaceScreen2.devicePerfA >= 100)
        {
            TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                RaceScreen2.devicePerfA + "", RaceScreen2.btnCX + 48,
                RaceScreen2.btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
        }
        
        // The attack button and its count appear only while buyButton.chainActive is true. A
        // successful attack in onTouchMove2 clears that flag, so the button is gone from the next
        // frame on.
        if (RaceScreen2.buyButton.chainActive)
        {
            TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_yuan1.png",
                RaceScreen2.attackX - 25, RaceScreen2.attackY - 40, 0, 0, 255,
                false, null);
            TextureBlitter.drawImage(RaceScreen2.frameBuffer, "bisai_gongji.png",
                RaceScreen2.attackX, RaceScreen2.attackY, 0, 0, 255, false,
                null);
            TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_daoju_kuang.png",
                RaceScreen2.attackX + 47, RaceScreen2.attackY + 55, 0, 0, 255,
                false, null);
            
            if (RaceScreen2.attackCount < 10)
                TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                    "" + RaceScreen2.attackCount, RaceScreen2.attackX + 58,
                    RaceScreen2.attackY + 54, 0, 0, "car_tongyong_shuzi_", 10,
                    0.5f);
            else if (RaceScreen2.attackCount >= 10
                && RaceScreen2.attackCount < 100)
            {
                TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                    "" + RaceScreen2.attackCount, RaceScreen2.attackX + 53,
                    RaceScreen2.attackY + 54, 0, 0, "car_tongyong_shuzi_", 10,
                    0.5f);
            }
            else if (RaceScreen2.attackCount >= 100)
            {
                TextureBlitter.drawScaledCharString(RaceScreen2.frameBuffer,
                    "" + RaceScreen2.attackCount, RaceScreen2.attackX + 48,
                    RaceScreen2.attackY + 54, 0, 0, "car_tongyong_shuzi_", 10,
                    0.5f);
            }
        }
        
        // First pass: for each car flagged isMoving, bounces counts down once per frame, and
        // isMoving is cleared once it drops below 0. A car with bounces 3 therefore draws its
        // images on four more frames, this one included.
        i = 0;
        while (i < RaceScreen2.cars.length)
        {
            if (RaceScreen2.cars[i].isMoving)
            {
                RaceScreen2.cars[i].bounces--;
                if (RaceScreen2.cars[i].bounces < 0)
                {
                    RaceScreen2.cars[i].isMoving = false;
                }
                // Vertex (11, 2) of the car's polygon manager is projected to the screen. Either
                // getTransformedVertex or project3D2D can give null (project3D2D does so for a
                // point behind the camera), and the car is then skipped for this frame.
                RaceScreen2.npcPositions[i] =
                    RaceScreen2.polygonManagers[i]
                        .getTransformedVertex(11, 2);
                if (null != RaceScreen2.npcPositions[i])
                {
                    RaceScreen2.npcPositions[i] =
                        Interact2D.project3D2D(RaceScreen2.camera,
                            RaceScreen2.frameBuffer, RaceScreen2.npcPositions[i]);
                    if (null != RaceScreen2.npcPositions[i])
                    {
                        // Projected coordinates are divided by screenScaleX and screenScaleY to
                        // reach HUD coordinates, then shifted 65 left and 30 up.
                        TextureBlitter.drawImage(RaceScreen2.frameBuffer,
                            "bisai_xietiao1.png", (int)(RaceScreen2.npcPositions[i].x
                                / GameConfig.screenScaleX - 65.0f),
                            (int)(RaceScreen2.npcPositions[i].y
                                / GameConfig.screenScaleY - 30.0f), 0, 0, 255,
                            false, null);
                        // The second image is drawn only when getPosX() is positive, one pixel
                        // lower, with width 88 * getPosX() / getAlphaDummy(). A getPosX() of 30
                        // against 60 gives 44.
                        if (RaceScreen2.cars[i].getPosX() > 0.0f)
                        {
                            TextureBlitter.drawAt(
                                RaceScreen2.frameBuffer,
                                "bisai_xietiao2.png",
                                (int)(RaceScreen2.npcPositions[i].x
                                    / GameConfig.screenScaleX - 65.0f),
                                (int)(RaceScreen2.npcPositions[i].y
                                    / GameConfig.screenScaleY - 30.0f + 1.0f),
                                (int)(88.0f * RaceScreen2.cars[i].getPosX() / RaceScreen2.cars[i]
                                    .getAlphaDummy()), 13, 255, false, null);
                        }
                    }
                }
            }
            i++;
        }
        
        // only the first targeted, visible car gets the pulsing lock-on marker
        i = 0;
        while (i < RaceScreen2.cars.length)
        {
            if (!RaceScreen2.cars[i].isAlive
                || !RaceScreen2.cars[i].getVisibility())
            {
                i++;
                continue;
            }
            // Unlike the first pass, a null vertex or projection ends the whole loop instead of
            // moving on to the next car, so no marker is drawn that frame.
            RaceScreen2.npcPositions[i] =
                RaceScreen2.polygonManagers[i].getTransformedVertex(11, 2);
            if (null == RaceScreen2.npcPositions[i])
                break;
            RaceScreen2.npcPositions[i] =
                Interact2D.project3D2D(RaceScreen2.camera, RaceScreen2.frameBuffer,
                    RaceScreen2.npcPositions[i]);
            if (null == RaceScreen2.npcPositions[i])
                break;
            // pulseScale moves 0.01 on each frame that draws a marker and reverses once it goes
            // below 0.4 or above 1.0, so it swings between about 0.4 and 1.0.
            if (RaceScreen2.pulseUp)
            {
                RaceScreen2.pulseScale -= 0.01;
                if (RaceScreen2.pulseScale < 0.4f)
                    RaceScreen2.pulseUp = false;
            }
            else
            {
                RaceScreen2.pulseScale += 0.01;
                if (RaceScreen2.pulseScale > 1.0f)
                    RaceScreen2.pulseUp = true;
            }
            // The marker is 67 * pulseScale square, and its top-left corner moves in by half the
            // lost size so the centre stays put. At 0.5 it is 33 pixels wide and starts 16.75
            // further right and lower before the int cast.
            TextureBlitter.drawImage(RaceScreen2.frameBuffer, "bisai_mubiaosuoding.png",
                (int)(RaceScreen2.npcPositions[i].x / GameConfig.screenScaleX
                    - 33.0f + 67.0f * (1.0f - RaceScreen2.pulseScale) / 2.0f),
                (int)(RaceScreen2.npcPositions[i].y / GameConfig.screenScaleY
                    - 20.0f + 67.0f * (1.0f - RaceScreen2.pulseScale) / 2.0f),
                (int)(67.0f * RaceScreen2.pulseScale),
                (int)(67.0f * RaceScreen2.pulseScale), 255, false, null);
            break;
        }
        
        // The first number is capped at bestRank: a getBounceCount() of 4 with bestRank 3 draws 3,
        // so it never exceeds the value after the slash.
        if (RaceScreen2.playerCar.getBounceCount() > RaceScreen2.bestRank)
        {
            TextureBlitter.drawCharString(RaceScreen2.frameBuffer, RaceScreen2.bestRank
                + "", 700, 64, 0, 0, "car_paimingshu_", 28);
        }
        else
        {
            TextureBlitter.drawCharString(RaceScreen2.frameBuffer,
                RaceScreen2.playerCar.getBounceCount() + "", 700, 64, 0, 0,
                "car_paimingshu_", 28);
        }
        
        TextureBlitter.drawImage(RaceScreen2.frameBuffer, "car_xiegang.png", 743, 81, 0,
            0, 255, false, null);
        TextureBlitter.drawCharString(RaceScreen2.frameBuffer, RaceScreen2.bestRank
            + "", 760, 85, 0, 0, "car_shuzi_", 18);
        TextRenderer.draw(RaceScreen2.frameBuffer, "圈", 780, 88);
        
        if (RaceScreen2.overlayActive)
            RaceScreen2.drawDialog();
        // While exitRequested is set, slideOffset drops by slideSpeed each frame. Once it is at or
        // below -480, it is clamped there, the pause menu closes and gameState returns to 1. From
        // 0 at speed 40, it reaches -480 after 12 frames, and the 13th frame does the clamp.
        if (RaceScreen2.exitRequested)
        {
            if (RaceScreen2.slideOffset > -480)
                RaceScreen2.slideOffset -= RaceScreen2.slideSpeed;
            else
            {
                RaceScreen2.slideOffset = -480;
                RaceScreen2.pauseMenuOpen = false;
                RaceScreen2.exitRequested = false;
                RaceScreen2.gameState = 1;
            }
        }
        if (RaceScreen2.pauseMenuOpen)
            RaceScreen2.drawPauseMenu();
        // In states 2 and 3, drawResult shows for countdown2 frames, then drawSettlement takes
        // over. Each release in these states takes 50 off countdown2, so 120 becomes 70.
        if (RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3)
        {
            if (RaceScreen2.countdown2 > 0)
            {
                RaceScreen2.countdown2--;
                RaceScreen2.drawResult();
            }
            else
                RaceScreen2.drawSettlement();
        }
        if (!RaceScreen2.hasCheckpoint && RaceScreen2.elapsedMs < 0L)
            if (RaceScreen.exitAllowed)
            {
                ;
            }
        // Runs once per request. It sets a hint that ends 3000 after the current elapsedMs, puts
        // the player car in state 3, triggers its effect with getGridY() and 3000, and clears
        // replayRequested. replayTimer must be 0 or more.
        if (RaceScreen2.replayTimer >= 0 && RaceScreen2.replayRequested)
        {
            RaceScreen2.hintImageName = "tsh_chjjs";
            RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + 3000L;
            RaceScreen2.playerCar.setState(3);
            RaceScreen2.playerCar.triggerEffect(RaceScreen2.playerCar.getGridY(), 3000);
            RaceScreen2.replayRequested = false;
        }
    }
    
    /**
     * Handles a touch release at (x, y), dispatching on gameState. State 1 checks the sound and
     * control buttons. States 2 and 3 shorten the result countdown or act on the result dialogs.
     * State 5 with the pause menu open handles the pause buttons. Hit boxes include their edges.
     */
    public static void isClearOfButtons(float x, float y)
    {
        if (gameState == 1)
        {
            // The sound button is 70 by 70 at (maxSpeedKmh, musicY). Touches on it are ignored
            // while input is locked or an overlay or dialog is up.
            if ((x >= maxSpeedKmh)
                && (x <= maxSpeedKmh + 70)
                && (y >= musicY) && (y <= musicY + 70))
            {
                if ((GameActivity.inputLocked) || (gameState == 5)
                    || (overlayActive) || (dialogActive))
                {
                    return;
                }
                // With both music and sound off, one press calls toggleMusic() and turns sound on.
                // Otherwise it calls toggleMusic() only if music is on and turns sound off only if
                // sound is on, so the button acts on both at once.
                if ((!GameConfig.musicOn) && (!GameConfig.soundOn))
                {
                    toggleMusic();
                    GameConfig.soundOn = (!GameConfig.soundOn);
                    // The sound flag is saved under "SoundOn". Music state is left to
                    // toggleMusic().
                    DeviceHelper.putPrefBoolean("SoundOn",
                        GameConfig.soundOn);
                }
                else
                {
                    if (GameConfig.musicOn)
                    {
                        toggleMusic();
                    }
                    if (GameConfig.soundOn)
                    {
                        GameConfig.soundOn = (!GameConfig.soundOn);
                        DeviceHelper.putPrefBoolean("SoundOn",
                            GameConfig.soundOn);
                    }
                }
            }
            // The control button flips gravityControl, saves it as "Is_ZhongliPre" and keeps
            // zhongliMode in step: 1 for true, 0 for false.
            if ((x >= buttonX) && (x <= buttonX + 70)
                && (y >= buttonY) && (y <= buttonY + 70))
            {
                if ((!GameActivity.inputLocked) && (gameState != 5)
                    && (!overlayActive) && (!dialogActive))
                {
                    GameActivity.gravityControl = (!GameActivity.gravityControl);
                    DeviceHelper.putPrefBoolean("Is_ZhongliPre",
                        GameActivity.gravityControl);
                    if (GameActivity.gravityControl)
                    {
                        GameConfig.zhongliMode = 1;
                    }
                    else
                    {
                        GameConfig.zhongliMode = 0;
                    }
                }
            }
        }
        else if (((gameState == 3) || (gameState == 2)) && (countdown2 > 0))
        {
            // During the countdown a tap only subtracts 50. The result buttons respond once
            // countdown2 is 0 or below.
            countdown2 -= 50;
        }
        else if (((gameState == 3) || (gameState == 2)) && (countdown2 <= 0))
        {
            // Dialogs are checked in the order quitDialog, dialogPending, then the plain result
            // screen. The quit dialog wins because the pending dialog's close button sets
            // quitDialog while dialogPending stays true.
            if (quitDialog)
            {
                // Quit dialog: OK (120 by 50) calls startPvpUpload with cameraUpdateRate and
                // closes both dialogs. Close (30 by 30) closes only the quit dialog, which brings
                // back the pending one.
                if ((x >= okButtonX)
                    && (x <= okButtonX + 120)
                    && (y >= okButtonY)
                    && (y <= okButtonY + 50))
                {
                    startPvpUpload(cameraUpdateRate);
                    dialogPending = false;
                    quitDialog = false;
                }
                // The pressed flags are reset on every release, whether or not the finger ended on
                // a button, so highlights from onTouchMove2 clear.
                okPressed = false;
                if ((x >= closeButtonX)
                    && (x <= closeButtonX + 30)
                    && (y >= closeButtonY)
                    && (y <= closeButtonY + 30))
                {
                    quitDialog = false;
                }
                closePressed = false;
            }
            else if (dialogPending)
            {
                // The pending dialog's buttons are 140 by 60. OK posts the button message, calls
                // PayManager.pay(11, ..., 23) and posts the follow-up message, and this handler
                // leaves both dialog flags as they were.
                if ((x >= okButtonX)
                    && (x <= okButtonX + 140)
                    && (y >= okButtonY)
                    && (y <= okButtonY + 60))
                {
                    UiIds.postMessage("2", UiIds.buttonPvpFuchou, "", "0");
                    PayManager.getInstance().pay(11,
                        PayCallback2.getInstance(), 23);
                    UiIds.postMessage("4", UiIds.stringPvpGameFuchou, "", "0");
                }
                okPressed = false;
                if ((x >= closeButtonX)
                    && (x <= closeButtonX + 140)
                    && (y >= closeButtonY)
                    && (y <= closeButtonY + 60))
                {
                    quitDialog = true;
                }
                closePressed = false;
            }
            else
            {
                // With no dialog open, the big button clears the 3D world, compacts memory,
                // switches GameView to mode 0 and plays menu music. bigButtonFlag is cleared
                // whether or not the button was hit.
                if ((x >= buttonX2)
                    && (x <= buttonX2 + 140)
                    && (y >= buttonY2)
                    && (y <= buttonY2 + 60))
                {
                    RaceScreen2.world.removeAll();
                    MemoryHelper.compact();
                    GameView.setMode(0);
                    bigButtonFlag = false;
                    playMenuMusic();
                }
                else
                {
                    bigButtonFlag = false;
                }
            }
        }
        else if ((gameState == 5) && (pauseMenuOpen))
        {
            // The four pause toggles are 110 by 40 each and are tested one after another without
            // else, so each box is checked on every release.
            if ((x >= pauseMusicX)
                && (x <= pauseMusicX + 110)
                && (y >= pauseMusicY)
                && (y <= pauseMusicY + 40))
            {
                toggleMusic();
            }
            if ((x >= pauseSoundX)
                && (x <= pauseSoundX + 110)
                && (y >= pauseSoundY)
                && (y <= pauseSoundY + 40))
            {
                GameConfig.soundOn = (!GameConfig.soundOn);
            }
            if ((x >= pauseHelpX)
                && (x <= pauseHelpX + 110)
                && (y >= pauseHelpY)
                && (y <= pauseHelpY + 40))
            {
                // Vibration is toggled through GameActivity and saved under "Is_ZhendongPre".
                GameActivity.toggleVibration();
                DeviceHelper.putPrefBoolean("Is_ZhendongPre",
                    GameActivity.vibration);
            }
            if ((x >= pauseShopX)
                && (x <= pauseShopX + 110)
                && (y >= pauseShopY)
                && (y <= pauseShopY + 40))
            {
                // Same flip, save and zhongliMode sync as the in-race control button.
                GameActivity.gravityControl = (!GameActivity.gravityControl);
                DeviceHelper.putPrefBoolean("Is_ZhongliPre",
                    GameActivity.gravityControl);
                if (GameActivity.gravityControl)
                {
                    GameConfig.zhongliMode = 1;
                }
                else
                {
                    GameConfig.zhongliMode = 0;
                }
            }
            // Home leaves the race. It empties the world and compacts memory, sets GameView.mode
            // to 0, requests scene 6, then starts menu4.ogg at full volume on both channels.
            if ((x >= homeButtonX)
                && (x <= homeButtonX + 140)
                && (y >= homeButtonY)
                && (y <= homeButtonY + 60))
            {
                homePressed = false;
                pauseMenuOpen = false;
                RaceScreen2.world.removeAll();
                MemoryHelper.compact();
                GameView.mode = 0;
                GameActivity.changeScene(6);
                SoundPlayer.playMusic("menu4.ogg");
                SoundPlayer.getMediaPlayer().setVolume(1.0F, 1.0F);
            }
            else
            {
                homePressed = false;
            }
            // Restart is drawn only in single mode, so here it only loses its press.
            pauseRestartTouched = false;
            // Continue does not close the menu here. It sets exitRequested, and updateAndDraw then
            // slides the menu out and restores gameState 1.
            if ((x >= continueButtonX)
                && (x <= continueButtonX + 140)
                && (y >= continueButtonY)
                && (y <= continueButtonY + 60))
            {
                continuePressed = false;
                exitRequested = true;
            }
            else
            {
                continuePressed = false;
            }
        }
    }
    
    /**
     * Handles a touch move. In dialog, result and pause states it only sets pressed flags for
     * highlighting, using the same boxes that isClearOfButtons uses on release. In state 1 the
     * item buttons act here rather than on release, so any move event over a button can use an
     * item. The cooldown and the effect checks below limit repeats.
     */
    public static void onTouchMove2(float x, float y)
    {
        if (quitDialog)
        {
            // Same 120 by 50 OK box and 30 by 30 close box as the quit dialog's release handling.
            if (x >= okButtonX && x <= okButtonX + 120 && y >= okButtonY
                && y <= okButtonY + 50)
            {
                okPressed = true;
            }
            else
                okPressed = false;
            if (x >= closeButtonX && x <= closeButtonX + 30
                && y >= closeButtonY && y <= closeButtonY + 30)
            {
                closePressed = true;
            }
            else
                closePressed = false;
        }
        else if (dialogPending)
        {
            if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY
                && y <= okButtonY + 60)
            {
                okPressed = true;
            }
            else
                okPressed = false;
            if (x >= closeButtonX && x <= closeButtonX + 140
                && y >= closeButtonY && y <= closeButtonY + 60)
            {
                closePressed = true;
            }
            else
                closePressed = false;
        }
        else if (gameState == 3 || gameState == 2)
        {
            // Only highlights the big result button. The action happens on release.
            if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2
                && y <= buttonY2 + 60)
                bigButtonFlag = true;
            else
            {
                bigButtonFlag = false;
            }
        }
        else if (gameState == 5 && pauseMenuOpen)
        {
            if (x >= homeButtonX && x <= homeButtonX + 140 && y >= homeButtonY
                && y <= homeButtonY + 60)
            {
                homePressed = true;
            }
            else
                homePressed = false;
            // The restart flag is only highlighted here, and release just clears it.
            if (x >= pauseRestartX && x <= pauseRestartX + 140
                && y >= pauseRestartY && y <= pauseRestartY + 60)
            {
                pauseRestartTouched = true;
            }
            else
                pauseRestartTouched = false;
            if (x >= continueButtonX && x <= continueButtonX + 140
                && y >= continueButtonY && y <= continueButtonY + 60)
            {
                continuePressed = true;
            }
            else
                continuePressed = false;
        }
        else if (gameState == 1)
        {
            boolean bool;
            // Item button at (btnCX, btnCY), 136 by 120. It works only after elapsedMs turns
            // positive and once deadlineMillis has passed.
            if (x >= btnCX && x <= btnCX + 136 && y >= btnCY
                && y <= btnCY + 120 && elapsedMs > 0L)
            {
                // deadlineMillis acts as a cooldown. A use at elapsedMs 5000 sets it to 6000, and
                // the next use needs elapsedMs above 6000. A press with no stock does not set it,
                // so the purchase overlay can open again on the next move.
                if (deadlineMillis < elapsedMs)
                {
                    DebugLog.warn("price",
                        AppContext.getInstance().getUser().getId()
                            + "--"
                            + PrizePool.getInstance().getById(0).getItemLevel());
                    // With stock, one devicePerfA is spent and reported through postMessage and
                    // GameManager.useProp(0). With none, gameState 5 and overlayActive open the
                    // purchase overlay with overlaySubState 0; the boost and attack buttons use 2
                    // and 1.
                    if (devicePerfA > 0)
                    {
                        devicePerfA--;
                        UiIds.postMessage("2",
                            UiIds.buttonUseMill, "b", "0");
                        GameManager.getInstance();
                        GameManager.useProp(0);
                        bool = true;
                    }
                    else
                    {
                        gameState = 5;
                        overlayActive = true;
                        finishState = 1;
                        overlaySubState = 0;
                        lastMessage = "b";
                        UiIds.postMessage("2",
                            UiIds.buttonBuyMilInGame, "b", "0");
                        bool = false;
                    }
                }
                else
                    bool = false;
                // bool records whether an item was actually used. Only then is the cooldown set
                // and the player car put in state 12 with its shadow timer reset.
                if (bool)
                {
                    deadlineMillis = (elapsedMs + 1000L);
                    playerCar.getShadowActor().setTimer(0.0f);
                    playerCar.setState(12);
                }
            }
            // Boost button, 136 by 120. It is blocked while getComboEffect() is visible and has no
            // time cooldown.
            if (x >= boostX && x <= boostX + 136 && y >= boostY
                && y <= boostY + 120 && elapsedMs > 0L
                && !playerCar.getComboEffect().getVisibility())
            {
                // A ready nitro in raceType 3 is used first and costs no boost item: it sets
                // invincible and empties the nitro with setNitro(0). Otherwise a stocked boost is
                // spent and sets enraged, and with no stock the purchase overlay opens with
                // overlaySubState 2.
                if ((RaceScreen3.nitroReady) && (raceType == 3))
                {
                    SoundPlayer.playEffect(SoundLoader.boost);
                    playerCar.triggerEffect(playerCar.getGridY(), playerCar.getSlot());
                    invincible = true;
                    RaceScreen3.setNitro(0);
                }
                else if (boostCount > 0)
                {
                    SoundPlayer.playEffect(SoundLoader.boost);
                    // boostCount is the same value drawn on the boost button in updateAndDraw.
                    boostCount--;
                    // 使用道具：冲刺
                    UiIds.postMessage("2",
                        UiIds.buttonUseBoost, "b", "0");
                    GameManager.getInstance();
                    GameManager.useProp(2);
                    playerCar.triggerEffect(playerCar.getGridY(), playerCar.getSlot());
                    enraged = true;
                }
                else
                {
                    gameState = 5;
                    overlayActive = true;
                    finishState = 1;
                    overlaySubState = 2;
                    lastMessage = "b";
                    UiIds.postMessage("2",
                        UiIds.buttonBuyBoostInGame, "b", "0");
                }
            }
            
            // The attack button's box is 120 wide and 136 tall. It also needs chainActive and
            // firstPurchase, so it acts at most once until other code sets those again.
            if (x >= attackX && x <= attackX + 120 && y >= attackY
                && y <= attackY + 136 && elapsedMs > 0L && buyButton.chainActive)
            {
                DebugLog.warn("price",
                    AppContext.getInstance().getUser().getId() + "--"
                        + PrizePool.getInstance().getById(1).getItemLevel());
                if (firstPurchase)
                {
                    bool = false;
                    if (attackCount > 0)
                    {
                        // Scans cars with an index below carIndex and takes the first alive one,
                        // marking it not alive and clearing chainActive. With carIndex 3, cars[0]
                        // dead and cars[1] alive, targetIndex becomes 1. Success is then judged by
                        // targetIndex differing from 100.
                        int j = 0;
                        while (j < RaceScreen2.carIndex)
                        {
                            if (RaceScreen2.cars[j].isAlive)
                            {
                                targetIndex = j;
                                RaceScreen2.cars[j].isAlive = false;
                                buyButton.chainActive = false;
                                break;
                            }
                            j++;
                        }
                        if (targetIndex != 100)
                        {
                            SoundPlayer.playEffect(SoundLoader.bump);
                            UiIds.postMessage("2",
                                UiIds.buttonUseAttack, "b", "0");
                            bool = true;
                        }
                        else
                        {
                            bool = false;
                        }
                    }
                    else
                    {
                        gameState = 5;
                        overlayActive = true;
                        finishState = 1;
                        overlaySubState = 1;
                        lastMessage = "b";
                        UiIds.postMessage("2",
                            UiIds.buttonBuyAttackInGame, "b", "0");
                    }
                    
                    // A successful attack puts the player car in state 6 with its shadow timer
                    // reset and clears firstPurchase.
                    if (bool)
                    {
                        playerCar.getShadowActor().setTimer(0.0f);
                        playerCar.setState(6);
                        firstPurchase = false;
                    }
                }
            }
        }
    }
    
    /**
     * Every member here is static and used through the class. The constructor only passes null for
     * both arguments of the RaceScreen2 constructor.
     */
    protected RaceScreen()
    {
        super(null, null);
    }
    
}
