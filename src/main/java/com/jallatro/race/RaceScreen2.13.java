package com.jallatro.race;
import android.os.Handler;

import com.client.GameManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer {
   public static boolean finished = false;
   public static int rewardBase = 0;
   public static int rewardExtra = 0;
   public static boolean exitAllowed = false;
   public static int gameState = 0;
   static int cameraUpdateRate = 8;
   public static int raceType;
    public static FrameBuffer frameBuffer;
    public static boolean[] glowDone = new boolean[] {false, true};
    public static boolean finishedFlag = false;
    static boolean finished4;
    static Long checkpointTime;
    static boolean dialogPending = false;
    static boolean quitDialog = false;
    public static float sidaiProgress = 0.0F;
    public static float sanjiaoProgress = 0.0F;
    public static float posX = 0.0F;
    public static float posY = 0.0F;
    public static float angle2 = 0.0F;
    public static float apertureProgress = 0.0F;
    public static float checkProgress = 0.0F;
    public static float drift = 0.0F;
    public static float friction = 0.0F;
    public static float glowProgress1 = 0.5F;
    public static float glowProgress2 = 0.5F;
    public static float apertureFrame = 0.0F;
    public static int boxX = 160;
    public static int boxY = 120;
    public static int boxMidHeight = 60;
    public static int boxWidth = 480;
    public static int okButtonX = 0;
    public static int okButtonY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean okPressed = false;
    public static boolean closePressed = false;
   public static Handler handler;

    /**
     * Settlement for a finished race, called once per frame. The upload/sound block runs only on
     * the first call, guarded by finished4. After that, each call only draws. finishedFlag selects
     * the animated result panel and dialogPending selects the overlay dialog, and either or both
     * may draw in the same frame.
     */
    static void drawSettlement() {
      // finished4 is set before any return in this block, so the result is sent or played only
      // once. A second call will not resend the track or replay the sounds unless finished4 is
      // cleared elsewhere.
      if(!finished4) {
         if(raceType == 3) {
            finished4 = true;
            resetState2();
            int resultFlag;
            // A tie counts as resultFlag 0, the same as when the player's score is higher. Only a
            // pvpScore strictly above the player's score gives 1.
            if(GameConfig.pvpScore <= GameContext.me.getScore()) {
               resultFlag = 0;
            } else {
               resultFlag = 1;
            }

            gameState = 3;
            // The two reward parts are added here and sent as one total, for example 30 + 20 sends
            // 50.
            int rewardTotal = rewardBase + rewardExtra;
            startTask(105, 1);
            handler.sendEmptyMessage(4);
            System.out.println("开始pvp飞车竞技模式上传  结算！");
            // The return value is discarded. The call is kept ahead of the static sendTrack, in
            // the same order as before.
            GameManager.getInstance();
            GameManager.sendTrack(rewardTotal, resultFlag);
         } else {
            finished4 = true;
            resetState2();
            checkpointTime = elapsedMs;
            // A value of 0 or 1 takes the win branch and 2 or more takes the loss branch. Changing
            // the threshold swaps which sound and which gameState (3 or 2) a race gets.
            if(cameraUpdateRate < 2) {
               gameState = 3;
               SoundPlayer.playEffect(SoundLoader.win);
               SoundPlayer.playEffect(SoundLoader.boostStop);
            } else {
               SoundPlayer.playEffect(SoundLoader.lose);
               SoundPlayer.playEffect(SoundLoader.boostStop);
               gameState = 2;
            }

            // a loss without exit permission shows the dialog instead
            if(gameState == 2 && !exitAllowed) {
               dialogPending = true;
               return;
            }

            // This is reached for any win, and for a loss only when exitAllowed is true.
            startPvpUpload(cameraUpdateRate);
         }
      }
      
      if(finishedFlag) {
          TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
          if(MainActivity.flagA)
          	TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi3.png", 0, 273, 0, 0, 255, false, null);

          TextureBlitter.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, null);
         if(raceType == 3) {
             // The ribbon grows from 0 to full scale in steps of 0.05, which takes about 20
             // frames. The floating-point sum can overshoot 1.0, and the else branch clamps it, so
             // later stages that test angle2 == 1.0F still start. Without the clamp, the
             // exact-equality checks below could never become true.
             if(angle2 < 1.0F) {
               angle2 = (float)((double)angle2 + 0.05D);
             } else {
               angle2 = 1.0F;
             }
             
             // This is a centred scale-in. The x position is 121 + 554*(1-s)/2, so the image grows
             // around its centre. At s=0.5, x = 121 + 138.5 gives 259 and the width is 277.
             TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
             if(MainActivity.flagA)
              TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, null);

             // The aperture stage waits until the ribbon is clamped at exactly 1.0F. It then grows
             // in 0.08 steps, which takes about 13 frames, drawing the first aperture frame plus
             // the halo and circle at the same scale.
             if(angle2 == 1.0F && apertureProgress < 1.0F) {
               apertureProgress = (float)((double)apertureProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(10.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(244.0F * apertureProgress), (int)(244.0F * apertureProgress), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305.0F + 183.0F * (1.0F - apertureProgress) / 2.0F), (int)(42.0F + 181.0F * (1.0F - apertureProgress) / 2.0F), (int)(183.0F * apertureProgress), (int)(181.0F * apertureProgress), 255, false, null);
             } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
               // The clamp to exactly 1.0F is what unlocks the checkmark stage. That stage tests
               // apertureProgress == 1.0F.
               apertureProgress = 1.0F;
               // This is the frame counter for the looping aperture animation. At 0.2 per call it
               // goes 0, 0.2, ... 2.8, then resets once it passes 2.9. That makes (int)(f+1) cycle
               // through the images _1, _2 and _3, each held for about 5 frames.
               apertureFrame += 0.2F;
               if((double)apertureFrame >= 2.9D) {
                  apertureFrame = 0.0F;
               }

               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               // These are two halo rings in a hand-off. glowDone starts as {false, true}, so ring
               // 1 starts first. Once ring 1 reaches scale 1.0 it enables ring 2, and ring 2 at
               // 1.0 keeps ring 1 running. Each ring scales from 0.5 to 1.5 and then wraps back to
               // 0.5.
               if(glowDone[1]) {
                  // Alpha fades with scale, using 50*(1 - s/1.5). At s=0.5 the alpha is about 33,
                  // at s=1.0 about 16, and near s=1.5 it reaches 0, which is where the ring
                  // resets.
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)(50.0D * (1.0D - ((double)glowProgress1 / 1.5D))), false, null);
                  glowProgress1 += 0.015F;
                  if(glowProgress1 >= 1.0F) {
                     glowDone[0] = true;
                     if(glowProgress1 >= 1.5F) {
                        glowProgress1 = 0.5F;
                     }
                  }
               }

               if(glowDone[0]) {
                  glowProgress2 += 0.015F;
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)(50.0D * (1.0D - ((double)glowProgress2 / 1.5D))), false, null);
                  if(glowProgress2 >= 1.0F) {
                     glowDone[1] = true;
                     if(glowProgress2 >= 1.5F) {
                        glowProgress2 = 0.5F;
                     }
                  }
               }

               // The circle is redrawn at full size after the rings so that it sits on top of
               // them.
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, null);
             }

             // The checkmark starts only after the aperture is clamped at exactly 1.0F. It grows
             // by 0.05 per frame, and the else branch pins it at 1.0F so the next stage can test
             // for equality.
             if(apertureProgress == 1.0F && checkProgress < 1.0F) {
               checkProgress = (float)((double)checkProgress + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - checkProgress) / 2.0F), (int)(55.0F + 113.0F * (1.0F - checkProgress) / 2.0F), (int)(168.0F * checkProgress), (int)(113.0F * checkProgress), 255, false, null);
             } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
               checkProgress = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - checkProgress) / 2.0F), (int)(55.0F + 113.0F * (1.0F - checkProgress) / 2.0F), (int)(168.0F * checkProgress), (int)(113.0F * checkProgress), 255, false, null);
             }

             // The final banner is chained to checkProgress == 1.0F. updateStarBurst runs only
             // once this last stage has finished growing.
             if(checkProgress == 1.0F && drift < 1.0F) {
               drift = (float)((double)drift + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             } else if(checkProgress == 1.0F && drift >= 1.0F) {
               drift = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
               updateStarBurst();
             }
         } else if(gameState == 2) {
             if(angle2 < 1.0F) {
               angle2 = (float)((double)angle2 + 0.08D);
             } else {
               angle2 = 1.0F;
             }
             
             // With flagA set, the loss panel reuses the victory ribbon and leaf image, and
             // without it the panel shows the defeat ribbon.
             if(MainActivity.flagA) {
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, null);
             } else {
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
             }

             if(angle2 == 1.0F && apertureProgress < 1.0F) {
               apertureProgress = (float)((double)apertureProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(10.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(244.0F * apertureProgress), (int)(244.0F * apertureProgress), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_yuan.png", (int)(305.0F + 183.0F * (1.0F - apertureProgress) / 2.0F), (int)(42.0F + 181.0F * (1.0F - apertureProgress) / 2.0F), (int)(183.0F * apertureProgress), (int)(181.0F * apertureProgress), 255, false, null);
             } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
               apertureProgress = 1.0F;
               apertureFrame += 0.2F;
               if((double)apertureFrame >= 2.9D) {
                  apertureFrame = 0.0F;
               }

               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               if(glowDone[1]) {
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)(50.0D * (1.0D - ((double)glowProgress1 / 1.5D))), false, null);
                  glowProgress1 += 0.015F;
                  if(glowProgress1 >= 1.0F) {
                     glowDone[0] = true;
                     if(glowProgress1 >= 1.5F) {
                        glowProgress1 = 0.5F;
                     }
                  }
               }

               if(glowDone[0]) {
                  glowProgress2 += 0.015F;
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)(50.0D * (1.0D - ((double)glowProgress2 / 1.5D))), false, null);
                  if(glowProgress2 >= 1.0F) {
                     glowDone[1] = true;
                     if(glowProgress2 >= 1.5F) {
                        glowProgress2 = 0.5F;
                     }
                  }
               }

               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_yuan.png", 305, 42, 183, 181, 255, false, null);
             }

             if(apertureProgress == 1.0F && checkProgress < 1.0F) {
               checkProgress = (float)((double)checkProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_chahao.png", (int)(350.0F + 91.0F * (1.0F - checkProgress) / 2.0F), (int)(80.0F + 93.0F * (1.0F - checkProgress) / 2.0F), (int)(91.0F * checkProgress), (int)(93.0F * checkProgress), 255, false, null);
             } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
               checkProgress = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_chahao.png", (int)(350.0F + 91.0F * (1.0F - checkProgress) / 2.0F), (int)(80.0F + 93.0F * (1.0F - checkProgress) / 2.0F), (int)(91.0F * checkProgress), (int)(93.0F * checkProgress), 255, false, null);
             }

             if(checkProgress == 1.0F && drift < 1.0F) {
               drift = (float)((double)drift + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             } else if(checkProgress == 1.0F && drift >= 1.0F) {
               drift = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             }

             // This is the last loss stage. The image slides down half a pixel per frame from y=50
             // to y=90, which takes 80 frames. The clamp at 40 keeps it fixed at 90 after that.
             if(drift == 1.0F && friction < 40.0F) {
               friction = (float)((double)friction + 0.5D);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_handi.png", 440, (int)(50.0F + friction), 0, 0, 255, false, null);
             } else if(drift == 1.0F && friction >= 40.0F) {
               friction = 40.0F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_handi.png", 440, 90, 0, 0, 255, false, null);
             }
         } else {
             if(angle2 < 1.0F) {
               angle2 = (float)((double)angle2 + 0.05D);
             } else {
               angle2 = 1.0F;
             }
             
             TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
             if(MainActivity.flagA)
              TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, null);

             if(angle2 == 1.0F && apertureProgress < 1.0F) {
               apertureProgress = (float)((double)apertureProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(10.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(244.0F * apertureProgress), (int)(244.0F * apertureProgress), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305.0F + 183.0F * (1.0F - apertureProgress) / 2.0F), (int)(42.0F + 181.0F * (1.0F - apertureProgress) / 2.0F), (int)(183.0F * apertureProgress), (int)(181.0F * apertureProgress), 255, false, null);
             } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
               apertureProgress = 1.0F;
               apertureFrame += 0.2F;
               if((double)apertureFrame >= 2.9D) {
                  apertureFrame = 0.0F;
               }

               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               if(glowDone[1]) {
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)(50.0D * (1.0D - ((double)glowProgress1 / 1.5D))), false, null);
                  glowProgress1 += 0.015F;
                  if(glowProgress1 >= 1.0F) {
                     glowDone[0] = true;
                     if(glowProgress1 >= 1.5F) {
                        glowProgress1 = 0.5F;
                     }
                  }
               }

               if(glowDone[0]) {
                  glowProgress2 += 0.015F;
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)(50.0D * (1.0D - ((double)glowProgress2 / 1.5D))), false, null);
                  if(glowProgress2 >= 1.0F) {
                     glowDone[1] = true;
                     if(glowProgress2 >= 1.5F) {
                        glowProgress2 = 0.5F;
                     }
                  }
               }

               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, null);
             }

             if(apertureProgress == 1.0F && checkProgress < 1.0F) {
               checkProgress = (float)((double)checkProgress + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "car_PVP_jiesuan_shengli_star.png", (int)(331.0F + 129.0F * (1.0F - checkProgress) / 2.0F), (int)(45.0F + 135.0F * (1.0F - checkProgress) / 2.0F), (int)(129.0F * checkProgress), (int)(135.0F * checkProgress), 255, false, null);
             } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
               checkProgress = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "car_PVP_jiesuan_shengli_star.png", (int)(331.0F + 129.0F * (1.0F - checkProgress) / 2.0F), (int)(45.0F + 135.0F * (1.0F - checkProgress) / 2.0F), (int)(129.0F * checkProgress), (int)(135.0F * checkProgress), 255, false, null);
             }

             if(checkProgress == 1.0F && drift < 1.0F) {
               drift = (float)((double)drift + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             } else if(checkProgress == 1.0F && drift >= 1.0F) {
               drift = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
               updateStarBurst();
             }
         }

         // The buttons are drawn after the panel so that they stay above every animated layer.
         drawButtons(1);
      }

      if(dialogPending) {
         // In the quit-confirmation layout, the box position and size are reset every frame. The
         // button positions are derived from them, so the hit areas track the drawn box.
         if(quitDialog) {
            boxX = 160;
            boxY = 120;
            // A middle height of 100 makes the box 51 + 100 + 51 = 202 pixels tall, from y=120
            // down to 322.
            boxMidHeight = 100;
            boxWidth = 480;
            TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51, boxWidth, boxMidHeight, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight, boxWidth, 51, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", boxX + boxWidth / 2 - 50, boxY + 10, 0, 0, 255, false, null);
            okButtonX = 342;
            // The OK button sits 5 pixels below the bottom cap, at 120 + 100 + 51 + 5 = 276.
            okButtonY = boxY + boxMidHeight + 51 + 5;
            // The close button sits 30 pixels in from the right edge of the box (160 + 480 - 30 =
            // 610) and 5 pixels below its top.
            closeButtonX = boxX + boxWidth - 30;
            closeButtonY = boxY + 5;
            // -16777216 is opaque black in ARGB (0xFF000000).
            TextRenderer.drawScaled(frameBuffer, "若您退出，将失去累计的连胜奖励！", (int) ( boxX + 50 + 25), (int) (boxY + 51 + 20), -16777216, 25.0F);
            TextRenderer.drawScaled(frameBuffer, "您确定吗？", boxX + 50 + 140, boxY + 51 + 30 + 30, -16777216, 25.0F);
            if(okPressed) {
               TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
            } else {
               TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255, false, null);
            }

            if(closePressed) {
               TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
            } else {
               TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
            }
         } else {
            // With alpha 8, the dark backdrop barely dims the scene behind it.
            TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
            if(MainActivity.flagA)
         	TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi3.png", 0, 273, 0, 0, 255, false, null);
         TextureBlitter.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 190, 800, 149, 255, false, null);
         TextureBlitter.drawImage(frameBuffer, "fuchou_tu.png", 130, 210, 0, 0, 255, false, null);
         if(MainActivity.flagA) {
        	 TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", 122, 138, 0, 0, 255, false, null);
        	 TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 200, 0, 0, 255, false, null);
         }

         // The two flags only unfold after the word image below has reached full scale. posY gates
         // them, so on the first frames they are not drawn.
         if(posY == 1.0F) {
            if(posX < 1.0F) {
               posX = (float)((double)posX + 0.05D);
            } else {
               posX = 1.0F;
            }

            // The left flag grows leftward from x=368, so its right edge stays fixed. The right
            // flag grows rightward from x=432. Both grow upward from y=139.
            TextureBlitter.drawImage(frameBuffer, "car_PVP_qi_left.png", 368 - (int)(128.0F * posX), 139 - (int)(54.0F * posX), (int)(128.0F * posX), (int)(54.0F * posX), 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_PVP_qi_right.png", 432, 139 - (int)(54.0F * posX), (int)(128.0F * posX), (int)(54.0F * posX), 255, false, null);
         }

         // The stages run in the order triangle, then ribbon, then word, then flags. Each stage
         // waits for the previous one to be clamped at exactly 1.0F, so dropping a clamp would
         // stop the chain at that stage.
         if(sanjiaoProgress < 1.0F) {
            sanjiaoProgress = (float)((double)sanjiaoProgress + 0.05D);
         } else {
            sanjiaoProgress = 1.0F;
         }

         TextureBlitter.drawImage(frameBuffer, "fuchou__sanjiao.png", (int)(302.0F + 197.0F * (1.0F - sanjiaoProgress) / 2.0F), (int)(102.0F + 144.0F * (1.0F - sanjiaoProgress) / 2.0F), (int)(197.0F * sanjiaoProgress), (int)(144.0F * sanjiaoProgress), 255, false, null);
         if(sanjiaoProgress == 1.0F) {
            if(sidaiProgress < 1.0F) {
               sidaiProgress = (float)((double)sidaiProgress + 0.05D);
            } else {
               sidaiProgress = 1.0F;
            }

            TextureBlitter.drawImage(frameBuffer, "fuchou__sidai.png", (int)(234.0F + 332.0F * (1.0F - sidaiProgress) / 2.0F), (int)(130.0F + 80.0F * (1.0F - sidaiProgress) / 2.0F), (int)(332.0F * sidaiProgress), (int)(80.0F * sidaiProgress), 255, false, null);
         }

         if(sidaiProgress == 1.0F) {
            if(posY < 1.0F) {
               posY = (float)((double)posY + 0.05D);
            } else {
               posY = 1.0F;
            }

            TextureBlitter.drawImage(frameBuffer, "fuchou_ziti_fuchou.png", (int)(348.0F + 103.0F * (1.0F - posY) / 2.0F), (int)(140.0F + 52.0F * (1.0F - posY) / 2.0F), (int)(103.0F * posY), (int)(52.0F * posY), 255, false, null);
         }

         TextureBlitter.drawImage(frameBuffer, "fuchou_ziti_1.png", 390, 250, 0, 0, 255, false, null);

         // The button positions are fixed here and overwrite any values the quit layout left
         // behind, so touch handling sees the layout that was drawn this frame.
         okButtonX = 480;
         okButtonY = 348;
         closeButtonX = 167;
         closeButtonY = 348;
         // flagL and flagK both choose the same alternative retry image. The default image is used
         // only when both are false.
         if(MainActivity.flagL) {
        	  if(okPressed) {
                  TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
               } else {
                  TextureBlitter.drawImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null);
               }
         } else {
        	 if(MainActivity.flagK) {
	        	  if(okPressed) {
	                  TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
	               } else {
	                  TextureBlitter.drawImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null);
	               }
        	 } else {
	        	  if(okPressed) {
	                  TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_zaizhan.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
	               } else {
	                  TextureBlitter.drawImage(frameBuffer, "fuchou_button_zaizhan.png", okButtonX, okButtonY, 0, 0, 255, false, null);
	               }
        	 }
         }

         if(closePressed) {
            TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_fangqi.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9F);
         } else {
            TextureBlitter.drawImage(frameBuffer, "fuchou_button_fangqi.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
         }
         }
      }

   }
}
