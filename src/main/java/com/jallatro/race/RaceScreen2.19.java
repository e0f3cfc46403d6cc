package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.client.GameManager;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.game.CarModelManager;
import com.jallatro.game.StageActor;
import com.jallatro.game.TextureLoader;
import com.jallatro.moto3d2.track.CTrackData;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

import javax.microedition.khronos.opengles.GL10;

/**
 * Render loop for a race: an asset-loading pass until flag_ is set, then per-frame drawing of the
 * world, countdown, mode banners and HUD, followed by game logic, finish checks and an FPS sample.
 * Most state is static, so one race's values carry into the next unless resetState clears them.
 */
public class RaceScreen2 extends PlayTimer {
	public static CTrackData raceData;
	static float[][] cameraPoints;
	public static int gameMode;// 1 为单机模式 2为联机模式
	public static Context context;
	public static FrameBuffer frameBuffer;
	public static World world;
	public static Camera camera;
	public static StageActor playerCar;
	public static StageActor[] cars;
	public static int raceType;
	static int bestRank;
	static float farDistanceCount;
	static int bonusCount2;
	static int targetScore;
	public static boolean featureFlag = false;
	public static boolean extraFlag = false;
	public static int hudOffsetY = -480;
	public static int finishState = 0;
	public static int slideSpeed = 30;
	public static int panelOffset = -480;
	public static int gameState = 0;
	public static int carIndex = 7;
	public static long lastFpsTime = System.currentTimeMillis();
	public static int frameCount = 0;
	public static int lastFps = 0;
	static int currentFps = 0;
	static int minFps = 10;
	static int maxFps = 24;
	public static float accelFactor2 = 0.0F;
	public static boolean flag_ = false;
	static int cameraUpdateRate = 8;
	public static int modeSingle = 1;
	public static int modeMulti = 2;
	public static ActorPool actorPool = null;
	public static boolean isAiInit = false;
	static float baseDistance = 0.0F;
	static boolean turningLeft = false;
	static boolean turningRight = false;
	public static boolean ProgressTips2 = true;
	static Long stime = 0L;
	public static Long start = 0L;
	static boolean inputDisabled = false;
	static boolean cameraFollowLocked = false;
	static Long elapsedTime2 = 0L;
	static Long nextSpawnTime = 0L;
	static int maxLaps2 = 0;
	public static Long timeThreshold = 0L;
	static boolean decelerating = false;
	public static Long attackTimeMs = 0L;
	static Long beginTime = 0L;
	public static Long frameDuration = 960L;
	public static int guideState = 0;
	public static boolean overlayActive = false;
	public static int countdown2 = 280;
	public static SimpleVector aimPoint = null;
	public static Handler handler;
	public Resources resources;
	float carDistance;
	float temp_rotate_id = 0.0F;
	int gaisCount = 9;
	Thread renderThread = new Thread();
	float accelFactor = 1.0F;
	float countdownScale2 = 1.0F;
	float brakeFactor = 1.0F;
	float goScale = 0.0F;
	float goSpeed = 0.0F;
	int tickRate = 40;
	int lastStage = 0;
	boolean touchEnabled = true;
	boolean isLast = false;
	public boolean[] stageTriggered = {false, false, false};

	@Override
	public final void drawFrame(GL10 gl) {

		// While flag_ is false each frame shows the loading background and sends message 0.
		// Textures and item models load only on the first pass, tracked by isAiInit; later passes
		// only call resetState.
		if (!flag_) {

			frameBuffer.clear(RGBColor.BLACK);
			TextureBlitter.blit(frameBuffer, "back.jpg", 0, 0, 800, 512,
					255, false, null);
             handler.sendEmptyMessage(0);
			if (!isAiInit) {
				TextureLoader.loadGameTextures(context);
				CarModelManager.getInstance().loadItemModels(context.getResources());
				resetState();
				isAiInit = true;
			}else{
				resetState();
			}
			// Message 3 is sent only when resetState, or something it reaches, has set flag_
			// during this same frame.
			if (flag_&&isAiInit) {
                handler.sendEmptyMessage(3);
			}

			frameBuffer.display();
		} else {
			try {
				if (gameState == 1) {
					PlayTimer.totalTime = System.currentTimeMillis() - PlayTimer.lastTime;
					PlayTimer.ratio = Math.min(PlayTimer.totalTime, 100L) / 100.0F;
					PlayTimer.lastTime = System.currentTimeMillis();

					// Once-per-second bookkeeping: startTime moves forward by exactly 1000 ms so
					// whole seconds are not lost. If the frame stalled past a further second, it
					// snaps to now instead of catching up one second per frame.
					if (PlayTimer.lastTime - PlayTimer.startTime > 1000) {

						PlayTimer.startTime -= 1000;

						if ((PlayTimer.lastTime - PlayTimer.startTime) > 1000) {
							PlayTimer.startTime = PlayTimer.lastTime;
						}
						PlayTimer.tick = PlayTimer.stage;
						PlayTimer.stage = 0;
						// lastState counts seconds. Each time it reaches 60, counter goes up by
						// one and lastState wraps back to 0. For example, 59 becomes 60, which
						// adds 1 to counter and leaves 0.
						PlayTimer.counter += (PlayTimer.lastState += 1) >= 60 ? 1	: 0;
						PlayTimer.lastState %= 60;
						PlayTimer.interval = 1000;
						PlayTimer.frame = 0;
					}

					PlayTimer.stage += 1;

					PlayTimer.frameTime = PlayTimer.lastTime - PlayTimer.startTime;

					// interval is reset to 1000 at each second boundary, so it ends up holding the
					// shortest frame time of the current second. frame is reset to 0, so it holds
					// the longest.
					PlayTimer.interval = (int) Math.min(PlayTimer.interval,	PlayTimer.totalTime);
					PlayTimer.frame = (int) Math.max(PlayTimer.frame, PlayTimer.totalTime);

				}
				
				frameBuffer.clear(GameConfig.clearColor);
				
				world.renderScene(frameBuffer);
				
				world.draw(frameBuffer);

				// Negative lastState values are the pre-race countdown, in seconds. At -7 the
				// camera jumps once to a fixed point on each track, using hard-coded indices into
				// cameraPoints. cameraPoints must be longer than the largest of these indices,
				// which is 880.
				if (lastState == -7) {

					if (!stageTriggered[0]) {
						switch (raceData.getTrackIndex()) {
						
						case 0:
							 System.out.println("----------------------0");
							 
							camera.setPosition(
									cameraPoints[880][0] - 15f,
									cameraPoints[880][1] - 2f,
									cameraPoints[880][2]);
							camera.lookAt(new SimpleVector(
									cameraPoints[880][0] - 5f,
									cameraPoints[880][1] - 2f,
									cameraPoints[880][2]));
							break;
						case 1:
							 System.out.println("----------------------1");
							 
							camera.setPosition(
									cameraPoints[220][0] - 15f,
									cameraPoints[220][1] - 2f,
									cameraPoints[220][2]);
							camera.lookAt(new SimpleVector(
									cameraPoints[220][0] - 5f,
									cameraPoints[220][1] - 2f,
									cameraPoints[220][2]));
							break;

						case 2:
							System.out.println("----------------------2");
							camera.setPosition(
									cameraPoints[490][0] - 10f,
									cameraPoints[490][1] - 3f,
									cameraPoints[490][2]);
							camera.lookAt(new SimpleVector(
									cameraPoints[490][0] - 5f,
									cameraPoints[490][1] - 3f,
									cameraPoints[490][2]));
							break;

						case 3:
							System.out.println("----------------------3");
							if (GameConfig.tutorialLevel == 0) {
								camera.setPosition(
										cars[0].getTransformedCenter().x - 10f,
										cars[0].getTransformedCenter().y,
										cars[0].getTransformedCenter().z);
								camera.lookAt(cars[0].getTransformedCenter());
							} else {
								camera.setPosition(
										cameraPoints[260][0] - 15f,
										cameraPoints[260][1] - 2f,
										cameraPoints[260][2]);
								camera.lookAt(new SimpleVector(
										cameraPoints[260][0] - 5f,
										cameraPoints[260][1] - 2f,
										cameraPoints[260][2]));
							}
							break;
						case 4:
							System.out.println("----------------------4");
							
							camera.setPosition(
									cameraPoints[55][0] + 200f,
									cameraPoints[55][1] - 3f,
									cameraPoints[55][2]) ;
							camera.lookAt(new SimpleVector(
									cameraPoints[55][0],
									cameraPoints[55][1] - 3f,
									cameraPoints[55][2] - 300f));

							break;
						default:
							System.out.println("----------------------defalut");
							break;
						}

					
						// This is set even for an unknown track index, so the placement runs at
						// most once per race. stageTriggered is cleared by resetState, or this
						// never fires again.
						stageTriggered[0] = true;
					}
				}
			
				// From -8 up to -5 the camera slowly pans around the scene unless gameState is 5.
				if (lastState >= -8 && lastState < -4&&gameState != 5) {
					camera.rotateY(0.01f);
				}
				if (lastState == -4) {
					if (!stageTriggered[1]) {
						// At -4 the camera is placed once behind the player using probe point 5.
						// The probe list must have at least 6 entries.
						camera.setPosition(CameraController.getProbePoints(playerCar, 6.0F)[5].x,
								CameraController.getProbePoints(playerCar, 6.0F)[5].y - 1f,
								CameraController.getProbePoints(playerCar, 6.0F)[5].z);
						camera.lookAt(playerCar.getTransformedCenter());
						stageTriggered[1] = true;
					}
				}
				if (lastState == -1) {
					if (!stageTriggered[2]) {
						// At -1 the camera height is fixed at -1.8 instead of following the probe
						// point.
						camera.setPosition(CameraController.getProbePoints(playerCar, 7.0F)[0].x,
								-1.8f,
								CameraController.getProbePoints(playerCar, 7.0F)[0].z);
						camera.lookAt(playerCar.getTransformedCenter());
						stageTriggered[2] = true;
					}
				}

                // From -4 up to -2 the camera keeps looking at the player car while it creeps
                // along direction 5, unless gameState is 5.
                if (lastState >=-4 && lastState <-1) {
                    camera.lookAt(playerCar.getTransformedCenter());
                    if(gameState != 5)
                        camera.moveCamera(5, 0.06f);
                }

				if (lastState < 0) {
				
					if (lastState >=-4 && lastState <-3) {
						
						// Each countdown digit starts at scale 1.0 and shrinks by 0.05 per frame.
						// Between 0.1 and 0.3 it shrinks by only 0.005, so it lingers while small.
						// It disappears once it reaches 0.1 or below. At scale 1.0 it is drawn at
						// 800x800 centred on (400,240).
						accelFactor = accelFactor > 0.1 && accelFactor < 0.3 ? (float) (accelFactor - 0.005) : (float) (accelFactor - 0.05);
						if (accelFactor > 0.1) {
							TextureBlitter.blit(frameBuffer,"bisai_zhunbei_3.png", 400 - (int) (800.0F * accelFactor / 2.0F),240 - (int) (800.0F * accelFactor / 2.0F),
									(int) (800 * accelFactor),(int) (800 * accelFactor),255, false,null);
						}
					} else if (lastState >=-3 && lastState <-2) {
						countdownScale2 = countdownScale2 > 0.1 && countdownScale2 < 0.3 ? (float) (countdownScale2 - 0.005) : (float) (countdownScale2 - 0.05);
						if (countdownScale2 > 0.1) {
							TextureBlitter.blit(frameBuffer,"bisai_zhunbei_2.png", 400 - (int) (800.0F * countdownScale2 / 2.0F),240 - (int) (800.0F * countdownScale2 / 2.0F),
									(int) (800 * countdownScale2),(int) (800 * countdownScale2),255, false,null);
						}
					} else if (lastState >=-2 && lastState <-1) {
						brakeFactor = brakeFactor > 0.1 && brakeFactor < 0.3 ? (float) (brakeFactor - 0.005) : (float) (brakeFactor - 0.05);
						if (brakeFactor > 0.1) {
							TextureBlitter.blit(frameBuffer,"bisai_zhunbei_1.png", 400 - (int) (800.0F * brakeFactor / 2.0F),240 - (int) (800.0F * brakeFactor / 2.0F),
									(int) (800 * brakeFactor),(int) (800 * brakeFactor),255, false,null);
						}
					} else if (lastState >=-1 && lastState <0) {
						// The "go" image grows with accelerating speed. The speed rises by 2.5
						// each frame, so the scale after n frames is 0.0125·n(n+1)/2, which passes
						// 5 after about 28 frames. The scale is used on the 892x488 source and
						// centred on (400,240).
						goSpeed = (float) (goSpeed + 2.5);
						goScale = (float) (goScale + 0.005 *goSpeed );
						if (goScale < 5) {
							TextureBlitter.blit(frameBuffer,"bisai_zhunbei_go.png",400 - (int) (892.0F * goScale / 2.0F),240 - (int) (488.0F * goScale / 2.0F),
									(int)(892*goScale),(int)(488*goScale),255,false,null);
						}
					}
                    // The tip panel slides down by slideSpeed per frame until it reaches offset 0
                    // before "go", then slides back up to -480 once the countdown reaches -1.
                    if(lastState < -1)
                    {
                        if(panelOffset < 0)
                            panelOffset += slideSpeed;
                        else
                            panelOffset = 0;
                    }
                    if(lastState >= -1)
                    {
                        if(panelOffset > -480)
                            panelOffset -= slideSpeed;
                        else
                            panelOffset = -480;
                    }
					// Banner text is drawn only when the panel is fully down (offset 0). Which
					// text appears depends on race type and on whether item 1 or item 2 is owned.
					// setLockState is called on every frame that matches, not just once.
					if(raceType == 3  && gameMode == modeSingle && GameActivity.teachMode != 2) {
                        GameManager gm = GameManager.getInstance();
                        if(gm.isItemOwned(1)) {
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"在破坏赛中跑再快都没用，", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"击败你的对手们", 231, 112);
                            }
                            GameManager.getInstance().setLockState(1);
                        }
                        else {
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"破坏赛模式", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"击败指定数量的对手", 231, 112);
                            }
                        }
                    }
                    else if(raceType == 1)
                    {
                        GameManager gm = GameManager.getInstance();
                        if(!gm.isItemOwned(2)) {
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"别理那些烦人的家伙。", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"尽快抵达终点！", 231, 112);
                            }
                            GameManager.getInstance().setLockState(2);
                        }
                        else {
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.blit(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"计时赛模式", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"时间内完成比赛", 231, 112);
                            }

                        }
                    }
                    else if(raceType == 2)
                    {
                        TextureBlitter.blit(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                        TextureBlitter.blit(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                        if(panelOffset == 0) {
                            TextRenderer.drawScaled(frameBuffer,"首领追逐战", 231, 69, 0xFFFFFF00, 20.0F);
                            TextRenderer.draw(frameBuffer,"追上并击败首领车手！", 231, 112);
                        }
                    }

				}
                // Countdown sounds play once per new second. lastStage remembers the last second
                // that was handled, so each cue fires one time. The wait and boost sounds are
                // skipped when soundMode is 2.
                if (lastStage != lastState && elapsedMs <= 0) {
                    boolean flag_input = GameConfig.inputFlag;

                    if (lastState == -4) {
                        SoundPlayer.playEffect(SoundLoader.engine3);
                    }else if (lastState == -3) {
                        SoundPlayer.playEffect(SoundLoader.engine2);
                        if(GameActivity.soundMode != 2)
                            SoundPlayer.playEffect(SoundLoader.wait);
                    } else if (lastState == -2) {
                        SoundPlayer.playEffect(SoundLoader.engine1);
                    } else if (lastState == -1) {
                        SoundPlayer.playEffect(SoundLoader.engineStart);
                        if(GameActivity.soundMode != 2)
                            SoundPlayer.playEffectWithVolume(SoundLoader.boostAccelerate,0.7f,0, Long.valueOf(0L));
                    }
                    lastStage = lastState;
                    onCountdownTick();
                }
				// Progress tips start after 10 ms for race type 2 and after 3000 ms for other
				// types. Until then, stime and start are kept at 0.
				if (raceType == 2) {
					if (ProgressTips2 && elapsedMs > 10) {

                            updateAndDraw();

					} else {
						stime = 0L;
						start = 0L;
					}
				} else {

					if (elapsedMs > 3000 && ProgressTips2) {

						updateAndDraw();

					} else {
						stime = 0L;
						start = 0L;
					}
				}
		// finishState 1 slides the result HUD down to 0. finishState -1 slides it up to -480, then
		// closes the overlay and clears the racing flags. Both return to 0 once the slide ends.
		if (finishState == 1) {
					if (hudOffsetY < 0) {
						hudOffsetY += slideSpeed;
					} else {
						hudOffsetY = 0;
						finishState = 0;
					}
				} else if (finishState == -1) {
					if (hudOffsetY > -480) {
						hudOffsetY -= slideSpeed;
					} else {
						overlayActive = false;
						RaceScene.panelShown = false;
						RaceScreen3.racing=false;
						hudOffsetY = -480;
						finishState = 0;
					}
				}
				
				if(gameMode == modeSingle){
					
					if (raceType == 0) {
						drawHud(gl);
                    } else if (raceType == 1 ) {

						RaceScene.drawHud();	
						
					}else if(raceType == 3){
                        RaceScreen3.updateAndDraw();
                    }
				     else if (raceType == 2) {

						ProgressTips.updateAndDraw();
					
					}
					if (playerCar.getFlashActor().getVisibility() == true&& (gameState == 1 || gameState == 5)) {

						// The boost overlay cycles through four frames, boost0 to boost3, changing
						// every 25 ms. It is drawn at twice the screen size, offset by
						// (-400,-240), so it covers the 800x480 view.
						TextureBlitter.blitFrame(frameBuffer,"boost" + System.currentTimeMillis() / 25L % 4L,-400,-240,1600,960,255,false, null);
					}
				}else if(gameMode == modeMulti){
				
					if(raceType == 3){
						RaceScreen3.updateAndDraw();
					}
					else {
						RaceScreen.updateAndDraw();
					}
				}

                // Tutorial-only script, keyed on the current guide step and the player's path
                // node. At node 145 the car is snapped back onto the path and its heading is
                // reset.
                if (GameConfig.tutorialLevel == 0) {                                                //新手引导角度转换
                    if (GameActivity.guideStep == 21 && playerCar.getPath().getNodeIndex() == 145) {
                        playerCar.clearTranslation();
                        playerCar.translate((SimpleVector) playerCar.getPath().getPoint());
                        CameraController.updateHeading(playerCar);
                        playerCar.rotateY(playerCar.rotationBase);
                        GameActivity.guideStep = 22;
                    } else if (GameActivity.guideStep == 22 && playerCar.getPath().getNodeIndex() == 160) {
                        guideState = -1;
                    } else if (GameActivity.guideStep == 23 && playerCar.getPath().getNodeIndex() == 455){
                        gameState = 5;
                        GameActivity.guideStep = 24;
                    }
                    else if (GameActivity.guideStep == 25 && playerCar.getPath().getNodeIndex() == 575){
                            gameState = 5;
                            GameActivity.guideStep = 26;
                    }
                }

				if (GameConfig.tutorialLevel <= 0 && lastState >= 0){
					updateGuide();
				}

                if (GameActivity.dialogShown)
                    GameActivity.drawDialog();
				frameBuffer.display();

			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Drawing thread terminated!", 2);
			}
			// 每帧更新逻辑
			if (flag_) {
				// Game logic runs after drawing. This includes the case where drawing threw an
				// exception that was caught above.
				if (lastState >= 0 ) {
                    playerCar.syncTimes();
					testGame2();
				}
				if (pausedTotal > 0 && gameState == 1 && lastState >= 0 ) {
                    updateKart();
				}

				if (countdown2 > 0 && (gameState == 2 || gameState == 3)) {
                    updateCar();
				}
				if (pausedTotal > 0 && gameState == 1) {

					// The last-lap sound plays once, when the lap count is one short of bestRank.
					// isLast keeps it from repeating.
					if (bestRank > 1 && playerCar.getBounceCount() == bestRank - 1 && !isLast){
                        SoundPlayer.playEffect(SoundLoader.lastLap);
						isLast = true;
                    }
					if (raceType == 0) {

						if (playerCar.getBounceCount() >= bestRank) {
                            if (gameMode == modeMulti) {
								// For a finished race, cameraUpdateRate is used as a threshold
								// that picks the result state: 2 when it is above the threshold, 3
								// otherwise. Single-player tutorial always picks 3.
								if (cameraUpdateRate > 1) 
									gameState = 2;
								else
									gameState = 3;
								
							}else{
								if (GameConfig.tutorialLevel == 0 )
									gameState = 3;
								else {
									if (cameraUpdateRate > 3)
										gameState = 2;
									else
										gameState = 3;
								}

							}
						}
					} else if (raceType == 4) {
						if (playerCar.getBounceCount() >= bestRank) {

							if (cameraUpdateRate > 1)
								gameState = 2;
							else
								gameState = 3;

						}
					
					} else if (raceType == 3) {
						if(beginTime > timeThreshold ){
                            if(RaceScreen3.rank < targetScore){
                            	decelerating = true;
							}
							else{
                                computeAimPoint();
								gameState = 3;
								// Reaching targetScore is rated by margin. Below 115% of the
								// target gives rate 3, below 130% gives 2, and anything higher
								// gives 1. For example, with a target of 10, a rank of 11 gives 3
								// and 12 gives 2. When started is set, the result is always 3.
								if(RaceScreen3.rank < Math.ceil(targetScore * 1.15))
									cameraUpdateRate = 3;
								else if(RaceScreen3.rank < Math.ceil(targetScore * 1.3))
									cameraUpdateRate = 2;
								else
									cameraUpdateRate = 1;
								if(RaceScreen3.started)
									cameraUpdateRate = 3;
							}
                        }

					} else if (raceType == 2) {
						if (ProgressTips.rank >= bonusCount2) {
							
							// This local variable hides the static flag_. The race ends only when
							// every car has damageLevel 3 or more and no visible shield.
							boolean flag_ = true;
							for (int i = 0; i < cars.length; i++) {
								if (cars[i].damageLevel >= 3 || cars[i].getShieldActor().getVisibility())
									flag_ = false;
							}
							if (flag_) {
                                computeAimPoint();
								gameState = 3;
                                if(ProgressTips.timeLeft >= 20000)
									cameraUpdateRate = 1;
                                else if(ProgressTips.timeLeft >= 10000)
									cameraUpdateRate = 2;
								else
									cameraUpdateRate = 3;
								if(ProgressTips.raceRunning)
									cameraUpdateRate = 3;
							}
						} else {
							if (beginTime > attackTimeMs) {

								decelerating = true;

							}
						}	
					} else if (raceType == 20) {
                        if(playerCar.getBounceCount() >= bestRank|| carIndex == cars.length-maxLaps2){
                            gameState = 3;
                        }else {
                            // When beginTime reaches nextSpawnTime, the car at carIndex is
                            // checked. A local car ends the race. Any other car is deactivated and
                            // moved 100 units up, and the next check is scheduled 20 frameDuration
                            // later, which is 19200 ms with the default of 960.
                            if(Long.valueOf(nextSpawnTime.longValue() - beginTime.longValue())<=0L){
                                actorPool.getItemModels();
                                StageActor c1 = actorPool.getStageActor(carIndex);
                                if(c1.isLocal){
                                    gameState = 2;
                                }else {
                                    nextSpawnTime=beginTime+20L*frameDuration;
                                    carIndex--;
                                    c1.setActive(false);
                                    c1.translateXYZ(0.0f, 100.0f, 0.0f);
                                }
                            }
                        }

					} else if (raceType == 1) {

						if (beginTime > elapsedTime2) {

							decelerating = true;

						} else {
							if (playerCar.getBounceCount() >= bestRank) {

								gameState = 3;
								// The rating depends on the share of the time limit left. 30% or
								// more gives rate 1, 15% or more gives 2, and less gives 3. When
								// isFirstRun is set, the result is always 3.
								if (elapsedTime2 - beginTime >= (int) (RaceScene.timeLimit * 0.3 * 1000))
									cameraUpdateRate = 1;
								else if (elapsedTime2 - beginTime >= (int) (RaceScene.timeLimit * 0.15 * 1000))
									cameraUpdateRate = 2;
								else
									cameraUpdateRate = 3;
								if(RaceScene.isFirstRun)
									cameraUpdateRate = 3;
							}
						}
					}

					if (!cameraFollowLocked) {
						// In race type 2, once car 0 is triggered or wrecked the camera follows
						// car 0 instead of the player.
						if (raceType == 2 && (cars[0].isTriggered() || cars[0].wrecked)) {

							CameraController.updateCamera(camera, cars[0],
									world);

						} else {

							CameraController.updateCamera(camera, playerCar,
									world);
						}
					}

				} else if (countdown2 > 0 && (gameState == 2 || gameState == 3)) {
					
					if(gameState == 3)
                        camera.setPosition(aimPoint);
						
					camera.lookAt(playerCar.getTransformedCenter());

				}
			}

			// This runs about once a second. If the car has drifted more than 50 units from its
			// path point, farDistanceCount goes up. Otherwise it goes back to baseDistance.
			if ((System.currentTimeMillis() - lastFpsTime) >= 1000) {
				
				if (elapsedMs > 0) {

					carDistance = ((SimpleVector) playerCar.getPath().getPoint()).distance(
							playerCar.getTransformedCenter());

					if (carDistance > 50)
						farDistanceCount++;
					else
						farDistanceCount = baseDistance;
				}
				lastFps = frameCount;
				currentFps = frameCount;
				if (currentFps < minFps && currentFps > 10)
					minFps = currentFps;
				if (currentFps > minFps && currentFps <= 60)
					maxFps = currentFps;
	
				// Below 40 fps, but above 10, motion is scaled by 40/fps to keep speed steady. For
				// example, 20 fps gives a factor of 2.0. Outside that range the factor is 1.
				accelFactor2 = ((currentFps < 40 && currentFps > 10) ? (40.0F / currentFps)
						: 1);

				frameCount = 0;
				lastFpsTime = System.currentTimeMillis();

				
			}
			frameCount++;

			// beginTime follows elapsedMs only while racing after the countdown. The time checks
			// above therefore use the previous frame's value.
			if (gameState == 1 && lastState >= 0) {
				beginTime = elapsedMs;
			}

		}
	}

    @Override
	public final void onViewportChanged(GL10 gl, int w, int h) {
	}

    @Override
    public final void initSurface(GL10 gl) {
        // The world and blend state are created only while masterActivity is null, so a recreated
        // surface reuses the existing world. Blending uses premultiplied alpha, which is GL_ONE
        // and ONE_MINUS_SRC_ALPHA.
        resources = context.getResources();

        if (MainActivity.masterActivity == null) {
            world = new World();
            World.setDefaultThread(renderThread);
            world.setAmbientLight(10, 10, 10);
            world.setClippingPlanes(-1, 18000);

            gl.glEnable(GL10.GL_BLEND);// 启用混合

            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

            if (MainActivity.masterActivity == null) {
                MainActivity.masterActivity = MainActivity.instance;
            }
        }
    }

    /**
     * Steering by touch: touches left of x=400 turn left and touches right of it turn right.
     * Exactly 400 changes nothing. Touches are also ignored while a dialog is shown or over
     * buttons.
     */
    public final void handleTouchMove(float f2, float f3) {
    	System.out.println("(checkCanTurn()0"+(touchEnabled && !inputDisabled));
    	System.out.println("canTouchTurn(f2, f3)"+isClearOfButtons(f2, f3));
        if (!GameActivity.dialogShown) {
            if (touchEnabled && !inputDisabled)
                isClearOfButtons(f2, f3);
            if ((touchEnabled && !inputDisabled) && isClearOfButtons(f2, f3) && GameConfig.controlMode == 0
                    && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {
                if (f2 < 400) {
                    turningLeft = true;
                    turningRight = false;
                    System.out.println("doTouchMovefleft"+f2);
                } else if (f2 > 400) {
                    turningLeft = false;
                    turningRight = true;
                    System.out.println("doTouchMovef2right"+f2);
                }
            }
        }
    }
}
