package com.jallatro.race;

import android.graphics.Color;

import com.client.GameManager;
import com.app.model.MotoBhReward;
import com.app.model.gift.Gift;
import com.app.model.page.ListPage;
import com.app.model.task.Task;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer {
   public static FrameBuffer frameBuffer;
   public static int raceType = 0;
   public static int killCount = 0;
   static int hunterCount = 0;
   public static float gameSpeed = 1.0F;
   public static boolean finished = false;
   public static Task challenge = null;
   public static boolean finished2 = false;
   public static int bonusCoins = 0;
   public static int bonusScore = 0;
   public static ListPage result = null;
   public static int gameState = 0;
   static int cameraUpdateRate = 8;
   public static boolean musicOff = false;
   public static int soundFrame = 0;
   public static float soundOffset = 0.0F;
   public static int shopButtonX = 653;
   public static int shopButtonY = 8;
   public static boolean highRes = false;
   static boolean brakeFlag = false;
   public static float[] starScales = new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F};
   public static float[] bonusScales = new float[]{0.1F, 0.1F, 0.1F, 0.1F, 0.1F};
   public static boolean[] activeFlags = new boolean[]{false, false, false, false, false};
   public static int[] counters = new int[]{0, 0, 0, 0, 0};
   public static int shakeIndex = 0;
   public static float shrinkRatio = 0.6F;
   public static boolean finishFlag = false;
   public static int[] offsets = new int[]{-50, -50, -50, -50};
   public static int slideSpeed2 = 3;
   public static int pveCount1 = 0;
   public static int pveCount2 = 0;
   public static int totalScore = 0;
   public static float angle2 = 0.0F;
   public static float apertureProgress = 0.0F;
   public static float checkProgress = 0.0F;
   public static float drift = 0.0F;
   public static float glowProgress1 = 0.5F;
   public static float glowProgress2 = 0.5F;
   public static float apertureFrame = 0.0F;
   public static boolean[] glowDone = new boolean[]{false, true};
   private static MotoBhReward bonusReward;

   /**
    * Draws one frame of the result screen. Every animation here advances by a fixed step per call,
    * so its speed follows the frame rate. Progress lives in static fields, so they must be reset
    * before the screen is shown again.
    */
   public static void drawResult2() {
      TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, (RGBColor)null);
      int i;
      if(GameActivity.settleMode == 2) {
         if(MainActivity.flagA) {
            TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi3.png", 0, 273, 0, 0, 255, false, (RGBColor)null);
         }

         TextureBlitter.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, (RGBColor)null);
         // The ribbon grows by 0.05 per frame and is clamped to exactly 1.0, because the later
         // stages compare angle2 == 1.0F.
         if(angle2 < 1.0F) {
            angle2 = (float)((double)angle2 + 0.05D);
         } else {
            angle2 = 1.0F;
         }

         // Scales the ribbon about its centre. At angle2 = 0.5 the width is 277 and x = 121 + 554
         // * 0.5 / 2 = 259.5, drawn at 259.
         TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, (RGBColor)null);
         if(MainActivity.flagA) {
            TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, (RGBColor)null);
         }

         float scale;
         // The aperture only starts once the ribbon is fully open. Its 0.08 steps overshoot 1.0
         // (13 steps give about 1.04), and the next frame's else branch snaps the value to exactly
         // 1.0.
         if(angle2 == 1.0F && apertureProgress < 1.0F) {
            scale = (float)((double)apertureProgress + 0.08D);
            apertureProgress = scale;
            TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - scale) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - scale) / 2.0F), (int)(294.0F * scale), (int)(296.0F * scale), 255, true, RGBColor.WHITE);
            TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - scale) / 2.0F), (int)(10.0F + 244.0F * (1.0F - scale) / 2.0F), (int)(244.0F * scale), (int)(244.0F * scale), 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305.0F + 183.0F * (1.0F - scale) / 2.0F), (int)(42.0F + 181.0F * (1.0F - scale) / 2.0F), (int)(183.0F * scale), (int)(181.0F * scale), 255, false, (RGBColor)null);
         } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
            apertureProgress = 1.0F;
            apertureFrame += 0.2F;
            // apertureFrame runs 0.0 to 2.8 in 0.2 steps, so (int)(apertureFrame + 1) cycles
            // through frames 1, 2 and 3 and then wraps.
            if((double)apertureFrame >= 2.9D) {
               apertureFrame = 0.0F;
            }

            TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
            // two glow rings grow and fade in turn, each one starting the other
            if(glowDone[1]) {
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)((1.0D - (double)glowProgress1 / 1.5D) * 50.0D), false, (RGBColor)null);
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
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)((1.0D - (double)glowProgress2 / 1.5D) * 50.0D), false, (RGBColor)null);
               if(glowProgress2 >= 1.0F) {
                  glowDone[1] = true;
                  if(glowProgress2 >= 1.5F) {
                     glowProgress2 = 0.5F;
                  }
               }
            }

            TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, (RGBColor)null);
         }

         // The tick only starts when apertureProgress is exactly 1.0, which happens only after the
         // snap above. This gives one frame of delay after the aperture passes 1.0.
         if(apertureProgress == 1.0F && checkProgress < 1.0F) {
            scale = (float)((double)checkProgress + 0.05D);
            checkProgress = scale;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - scale) / 2.0F), (int)(55.0F + 113.0F * (1.0F - scale) / 2.0F), (int)(168.0F * scale), (int)(113.0F * scale), 255, false, (RGBColor)null);
         } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
            checkProgress = 1.0F;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - checkProgress) / 2.0F), (int)(55.0F + 113.0F * (1.0F - checkProgress) / 2.0F), (int)(168.0F * checkProgress), (int)(113.0F * checkProgress), 255, false, (RGBColor)null);
         }

         // Same pattern as the tick. The label appears after the tick and is held at exactly 1.0
         // once grown.
         if(checkProgress == 1.0F && drift < 1.0F) {
            scale = (float)((double)drift + 0.05D);
            drift = scale;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - scale) / 2.0F), (int)(154.0F + 102.0F * (1.0F - scale) / 2.0F), (int)(256.0F * scale), (int)(102.0F * scale), 255, false, (RGBColor)null);
         } else if(checkProgress == 1.0F && drift >= 1.0F) {
            drift = 1.0F;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, (RGBColor)null);
            // Runs every frame after the label settles, so brakeFlag stays set and the settlement
            // keeps redrawing each frame.
            updateStarBurst();
            brakeFlag = true;
         }

         if(brakeFlag) {
            showSettlement();
            if(GameActivity.prizeShown && bonusReward != null) {
               // drift is 1.0 here, so the box is drawn at its full 256 by 102 size.
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_jiangli_kuang.png", 520, 60, (int)(256.0F * drift), (int)(102.0F * drift), 255, false, (RGBColor)null);
               TextRenderer.drawScaled(frameBuffer, "恭喜您：完成" + bonusReward.getKoNum() + " KO数", 530, 68, Color.rgb(157, 10, 2), 22.0F);
               TextRenderer.drawScaled(frameBuffer, "获得了奖励：" + bonusReward.getRewardDes(), 530, 100, Color.rgb(157, 10, 2), 22.0F);
            }
         }
      } else {
         TextureBlitter.drawImage(frameBuffer, "jiesuan2_bg.png", 0, 113, 0, 0, 255, false, (RGBColor)null);
         if(MainActivity.flagA) {
            TextureBlitter.drawImage(frameBuffer, "car_xuanguan_zhuzi.png", 0, 84, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "car_xuanguan_zhuzi.png", 0, 334, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_zongzi.png", 692, 263, 0, 0, 255, false, (RGBColor)null);
         }

         if(raceType == 0) {
            // In race type 0 the title image name is built from cameraUpdateRate, and that value
            // also decides how many side stars fill in below.
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_mingci" + cameraUpdateRate + ".png", 250, 8, 0, 0, 255, false, (RGBColor)null);
         } else if(gameState == 3) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_shengli.png", 268, 8, 0, 0, 255, false, (RGBColor)null);
         } else if(gameState == 2) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_shibai.png", 268, 8, 0, 0, 255, false, (RGBColor)null);
         }

         // The sound icon only wiggles after a win, with musicOff and sound both set, on first
         // launch.
         if(gameState == 3 && musicOff && GameConfig.soundOn) {
            GameManager.getInstance();
            if(GameManager.isFirstLaunch()) {
               ++soundFrame;
               if(soundFrame > 99) {
                  soundFrame = 0;
               }

               // soundFrame cycles 0 to 99. Over frames 0 to 7 the offset rises to 5.6. Over
               // frames 8 to 23 it drops by 12.8 to -7.2. Over frames 24 to 31 it rises by 6.4 to
               // -0.8. It then holds still until the wrap resets it to 0.
               if(soundFrame >= 0 && soundFrame < 8) {
                  soundOffset = 0.8F * (float)soundFrame;
               } else if(soundFrame >= 8 && soundFrame < 24) {
                  soundOffset -= 0.8F;
               } else if(soundFrame >= 24 && soundFrame < 32) {
                  soundOffset += 0.8F;
               }

               if(highRes) {
                  TextureBlitter.drawPkmImage(frameBuffer, "car_0.1yousheng_icon2.png", shopButtonX + (int)soundOffset, shopButtonY, 0, 0, 255, false, (RGBColor)null, 0.9F);
                  TextureBlitter.drawPkmImage(frameBuffer, "car_0.1yousheng_icon1.png", shopButtonX, shopButtonY, 0, 0, 255, false, (RGBColor)null, 0.9F);
               } else {
                  TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_icon2.png", shopButtonX + (int)soundOffset, shopButtonY, 0, 0, 255, false, (RGBColor)null);
                  TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_icon1.png", shopButtonX, shopButtonY, 0, 0, 255, false, (RGBColor)null);
               }
            }
         }

         // Empty star slots are drawn first so that earned stars land on top of them. Slots sit 40
         // px apart starting at x = 307.
         for(i = 0; i < 5; ++i) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", i * 40 + 307, 79, 0, 0, 255, false, (RGBColor)null);
         }

         // stars drop in one after another; each landing shakes the screen briefly
         for(i = 0; i < killCount; ++i) {
            if(i == 0) {
               if(starScales[i] > 1.0F) {
                  // Each drop starts at scale 10 and is multiplied by 0.6 each frame: 10, 6, 3.6,
                  // 2.16, 1.296, then 0.78, which is snapped to 1. That is about five frames of
                  // falling.
                  starScales[i] *= shrinkRatio;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               } else if(starScales[i] <= 1.0F) {
                  // The sound and the shake start only once per star. activeFlags stops the effect
                  // from replaying while the star stays at rest.
                  if(!activeFlags[i]) {
                     if(GameConfig.effectsOn) {
                        SoundPlayer.playEffectImmediate(SoundLoader.overPaixingxing);
                     }

                     counters[i] = 10;
                     activeFlags[i] = true;
                  }

                  starScales[i] = 1.0F;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               }
            } else if(starScales[i - 1] == 1.0F && counters[i - 1] == 0) {
               if(starScales[i] > 1.0F) {
                  starScales[i] *= shrinkRatio;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", i * 40 + 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               } else {
                  if(!activeFlags[i]) {
                     if(GameConfig.effectsOn) {
                        SoundPlayer.playEffectImmediate(SoundLoader.overPaixingxing);
                     }

                     counters[i] = 10;
                     activeFlags[i] = true;
                  }

                  starScales[i] = 1.0F;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", i * 40 + 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               }
            }

            // A counter of 10 gives 9 frames of shake using the offset pattern -5, -5, 5, 5. At 1,
            // the offset is set back to 0 and the counter reaches 0, which releases the next star.
            if(counters[i] > 1) {
               --counters[i];
               switch(shakeIndex) {
               case 0:
                  TextureBlitter.offsetX = -5.0F;
                  break;
               case 1:
                  TextureBlitter.offsetX = -5.0F;
                  break;
               case 2:
                  TextureBlitter.offsetX = 5.0F;
                  break;
               case 3:
                  TextureBlitter.offsetX = 5.0F;
               }

               ++shakeIndex;
               if(shakeIndex > 3) {
                  shakeIndex = 0;
               }
            } else if(counters[i] == 1) {
               TextureBlitter.offsetX = 0.0F;
               --counters[i];
            }
         }

         TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 153, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 203, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 253, 0, 0, 255, false, (RGBColor)null);
         if(raceType == 0) {
            TextRenderer.drawScaled(frameBuffer, "获得比赛冠军", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "获得比赛亚军", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "获得比赛季军", 75, 262, 0, 22.0F);
         } else if(raceType == 1) {
            // Time thresholds are rounded up. With timeLimit 100 they read 70, 85 and 100.
            TextRenderer.drawScaled(frameBuffer, (int)Math.ceil((double)RaceScene.timeLimit * 0.7D) + "秒内完成比赛", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, (int)Math.ceil((double)RaceScene.timeLimit * 0.85D) + "秒内完成比赛", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, RaceScene.timeLimit + "秒内完成比赛", 75, 262, 0, 22.0F);
         } else if(raceType == 3) {
            // Hit-count thresholds are rounded up. With hunterCount 10 they read 13, 12 (from
            // 11.5) and 10.
            TextRenderer.drawScaled(frameBuffer, "击飞" + (int)Math.ceil((double)hunterCount * 1.3D) + "名车手以上", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "击飞" + (int)Math.ceil((double)hunterCount * 1.15D) + "名车手以上", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "击飞" + (int)Math.ceil((double)hunterCount) + "名车手以上", 75, 262, 0, 22.0F);
         } else if(raceType == 2) {
            TextRenderer.drawScaled(frameBuffer, "提前20秒完成比赛", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "提前10秒完成比赛", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "击败赛道首领", 75, 262, 0, 22.0F);
         }

         // The upper bound is 6 - cameraUpdateRate. A value of 1 fills i = 2, 3, 4 (three stars),
         // 2 fills two, 3 fills one, and the default of 8 fills none. Row y = 153 + (4 - i) * 50,
         // so i = 4 is the top row at 153.
         for(i = 2; i < 4 - cameraUpdateRate + 2; ++i) {
            // Each side star waits for the previous index to reach 1.0. Index 1 is set to 1.0
            // either by the challenge stars below or directly when no challenge is shown.
            if(bonusScales[i - 1] == 1.0F) {
               if(bonusScales[i] < 1.0F) {
                  // Side stars grow from 0.1 by dividing by 0.6: 0.1, 0.17, 0.28, 0.46, 0.77, then
                  // 1.29, which is clamped to 1. At scale 1 the position 66 - 34 lands on x = 32,
                  // over the empty slot.
                  bonusScales[i] /= shrinkRatio;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 66 - (int)(34.0F * bonusScales[i]), 153 + (4 - i) * 50 + 35 - (int)(35.0F * bonusScales[i]), 0, 0, 255, false, (RGBColor)null, bonusScales[i]);
               } else {
                  bonusScales[i] = 1.0F;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 66 - (int)(34.0F * bonusScales[i]), 153 + (4 - i) * 50 + 35 - (int)(35.0F * bonusScales[i]), 0, 0, 255, false, (RGBColor)null, bonusScales[i]);
               }
            }
         }

         // A non-zero mode requires challenge to be set, because its task name is read here.
         if(GameActivity.speedTracker.getMode() != 0) {
            TextRenderer.drawScaled(frameBuffer, challenge.getTaskName(), 76, 322, Color.rgb(255, 144, 2), 25.0F);
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 6, 316, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 40, 316, 0, 0, 255, false, (RGBColor)null);
            if(finished2) {
               if(bonusScales[0] < 1.0F) {
                  bonusScales[0] /= shrinkRatio;
               } else {
                  bonusScales[0] = 1.0F;
               }

               TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 40 - (int)(34.0F * bonusScales[0]), 351 - (int)(35.0F * bonusScales[0]), 0, 0, 255, false, (RGBColor)null, bonusScales[0]);
               if(bonusScales[0] == 1.0F) {
                  if(bonusScales[1] < 1.0F) {
                     bonusScales[1] /= shrinkRatio;
                  } else {
                     bonusScales[1] = 1.0F;
                  }

                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 74 - (int)(34.0F * bonusScales[1]), 351 - (int)(35.0F * bonusScales[1]), 0, 0, 255, false, (RGBColor)null, bonusScales[1]);
               }
            } else {
               bonusScales[0] = 1.0F;
               bonusScales[1] = 1.0F;
            }
         } else {
            bonusScales[0] = 1.0F;
            bonusScales[1] = 1.0F;
         }

         // reward rows slide in one after another while the total counts up
         if(offsets[0] < 0) {
            offsets[0] += slideSpeed2;
         } else {
            offsets[0] = 0;
         }

         TextureBlitter.drawImage(frameBuffer, "jiesuan2_saidaojiangli.png", 423, offsets[0] + 145, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[0] + 141, 0, 0, 255, false, (RGBColor)null);
         int index;
         if(result.getRankList().size() > 0) {
            for(index = 0; index < result.getRankList().size(); ++index) {
               // Only gifts with id 3 (first column) and id 6 (second column) are drawn. Other ids
               // are skipped, and id 3 also sets pveCount1 for the total.
               switch(((Gift)result.getRankList().get(index)).getId()) {
               case 3:
                  pveCount1 = ((Gift)result.getRankList().get(index)).getValue();
                  TextureBlitter.drawCharString(frameBuffer, pveCount1 + "", 560, offsets[0] + 145, 0, 0, "pve_shuzi_", 10);
                  break;
               case 6:
                  TextureBlitter.drawImage(frameBuffer, "main_icon_lingjian.png", 611, offsets[0] + 140, 0, 0, 255, false, (RGBColor)null);
                  TextureBlitter.drawCharString(frameBuffer, ((Gift)result.getRankList().get(index)).getValue() + "", 655, offsets[0] + 145, 0, 0, "pve_shuzi_", 10);
               }
            }
         } else {
            // pveCount1 is cleared here so that an empty list does not carry a value over from an
            // earlier result.
            pveCount1 = 0;
            TextureBlitter.drawCharString(frameBuffer, pveCount1 + "", 560, offsets[0] + 145, 0, 0, "pve_shuzi_", 10);
         }

         if(result.isLoaded()) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, offsets[0] + 137, 0, 0, 255, false, (RGBColor)null);
         }

         // While a row is above -10 the total ticks up by 3 per frame, about 13 frames, as a
         // rolling count. In the last -10 to -2 steps it snaps to the true running sum.
         if(offsets[0] < -10) {
            totalScore += 3;
         } else if(offsets[0] >= -10 && offsets[0] < -1) {
            totalScore = pveCount1;
         }

         if(offsets[0] == 0) {
            if(offsets[1] < 0) {
               offsets[1] += slideSpeed2;
            } else {
               offsets[1] = 0;
            }

            TextureBlitter.drawImage(frameBuffer, "jiesuan2_ewaitiaozhan.png", 423, offsets[1] + 182, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[1] + 178, 0, 0, 255, false, (RGBColor)null);
            if(result.getItemList().size() > 0) {
               for(index = 0; index < result.getItemList().size(); ++index) {
                  switch(((Gift)result.getItemList().get(index)).getId()) {
                  case 3:
                     pveCount2 = ((Gift)result.getItemList().get(index)).getValue();
                     TextureBlitter.drawCharString(frameBuffer, pveCount2 + "", 560, offsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                     break;
                  case 6:
                     TextureBlitter.drawImage(frameBuffer, "main_icon_lingjian.png", 611, offsets[1] + 177, 0, 0, 255, false, (RGBColor)null);
                     TextureBlitter.drawCharString(frameBuffer, ((Gift)result.getItemList().get(index)).getValue() + "", 655, offsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                  }
               }
            } else {
               pveCount2 = 0;
               TextureBlitter.drawCharString(frameBuffer, pveCount2 + "", 560, offsets[1] + 182, 0, 0, "pve_shuzi_", 10);
            }

            if(result.isHasMore()) {
               TextureBlitter.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, offsets[1] + 174, 0, 0, 255, false, (RGBColor)null);
            }

            if(offsets[1] < -10) {
               totalScore += 3;
            } else if(offsets[1] >= -10 && offsets[1] < -1) {
               totalScore = pveCount1 + pveCount2;
            }
         }

         if(offsets[1] == 0) {
            if(offsets[2] < 0) {
               offsets[2] += slideSpeed2;
            } else {
               offsets[2] = 0;
            }

            TextureBlitter.drawImage(frameBuffer, "jiesuan2_bisaibiaoxian.png", 423, offsets[2] + 219, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[2] + 215, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawCharString(frameBuffer, bonusCoins + "", 560, offsets[2] + 219, 0, 0, "pve_shuzi_", 10);
            if(bonusScore > 0) {
               TextureBlitter.drawImage(frameBuffer, "main_icon_lingjian.png", 611, offsets[2] + 214, 0, 0, 255, false, (RGBColor)null);
               TextureBlitter.drawCharString(frameBuffer, bonusScore + "", 655, offsets[2] + 219, 0, 0, "pve_shuzi_", 10);
            }

            if(offsets[2] < -10) {
               totalScore += 3;
            } else if(offsets[2] >= -10 && offsets[2] < -1) {
               totalScore = pveCount1 + pveCount2 + bonusCoins;
            }
         }

         if(offsets[2] == 0) {
            if(offsets[3] < 0) {
               offsets[3] += slideSpeed2;
            } else {
               offsets[3] = 0;
            }

            TextureBlitter.drawImage(frameBuffer, "jiesuan2_pingxing.png", 423, offsets[3] + 256, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[3] + 252, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawCharString(frameBuffer, killCount * 50 + "", 560, offsets[3] + 256, 0, 0, "pve_shuzi_", 10);
            // The last row's else branch also covers 1 and 0. This sets the final total and
            // finishFlag, which stay set on every later frame.
            if(offsets[3] < -10) {
               totalScore += 3;
            } else {
               totalScore = pveCount1 + pveCount2 + bonusCoins + killCount * 50;
               finishFlag = true;
            }
         }

         TextureBlitter.drawImage(frameBuffer, "jiesuan2_zongjinbi.png", 423, 328, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, 324, 0, 0, 255, false, (RGBColor)null);
         // The total is drawn every frame, so it shows the rolling count while the rows are still
         // sliding in.
         TextureBlitter.drawCharString(frameBuffer, totalScore + "", 560, 328, 0, 0, "pve_shuzi_", 10);
      }

   }

}
