package com.jallatro.race;
import android.os.Handler;

import com.client.GameManager;
import com.app.model.MotoBhReward;
import com.app.model.page.ListPage;
import com.game.state.InventoryStore;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.game.StageActor;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.StatsReporter;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.track.TrackManager;

public class RaceScreen2 extends PlayTimer {
	public static int gameMode;
	public static FrameBuffer frameBuffer;
	public static World world;
	public static StageActor playerCar;
	public static StageActor[] cars;
	static String hintImageName;
	public static int raceType;
	private static MotoBhReward bonusReward;

	public static boolean isPaused = false;

	public static int modeTimer = 0;
	public static float accelFactor2 = 0f;

	public static String lastMessage = "";
	public static int hudOffsetY = -480;
	public static SimpleVector leftAxis = new SimpleVector(RaceScreen2.nearPlane , 0, 0);
	public static SimpleVector cameraPosition = new SimpleVector(0, 0, RaceScreen2.nearPlane);
	public static SimpleVector rightAxis = new SimpleVector(-RaceScreen2.nearPlane , 0, 0);
	public static SimpleVector downAxis = new SimpleVector(0, -RaceScreen2.nearPlane, 0);

	public static int hitCount = 0;

	public static int boostTicks = 0;
	public static int crashCount2 = 0;

	public static int distanceScore = 0;
	public static int targetIndex = 100;


	public static boolean pvpPending = false;
	public static boolean hudVisible = false;

	public static boolean ejectPending = false;
	public static ListPage result = null;

	public static boolean exitAllowed = false;

	public static float speedScale = 0f;
	public static int modeSingle = 1;

	public static CollisionManager buyButton = null;
	public static TrackManager carController = null;
	public static RGBColor playerTint = new RGBColor(255, 255, 255, 255);


	public static Long cooldownMs = 1000L;
	static Long hintEndTime = 0L;
	public static boolean hintAvailable = true;

	public static Long bannerEndTime = 0L;
	public static Long bannerDuration = 3000L;
	public static int bannerType = 0;


	public static int attackCount = 0;
	public static boolean invincible = false;

	public static boolean enraged = false;
	public static int boostX = 35;
	public static int boostY = 260;


	public static int attackX = 570;
	public static int attackY = 385;
	public static boolean firstPurchase = true;

	public static int btnCX = 695;
	public static int btnCY = 260;
	public static int btnDX = 725;
	public static int btnDY = 5;

	public static boolean cameraLocked = false;
	public static boolean finishedFlag = false;
	float angle = 0;
	public static Handler handler;
	public static float cameraDistance;


	Object3D[] speedFlowObjects;
	int hintX = 300;
	int hintY = 55;

	Matrix flowMatrixD;

	Matrix flowMatrixA;
	Matrix flowMatrixB;

	Matrix flowMatrixC;

	int bannerX = 800;
	int bannerY = 170;
	float bannerScale = 0f;
	int daodanIndex = 1;
	int laneTwo = 1;
	int laneThree = 1;
	int beitiaoxinIndex = 1;
	int gongjiIndex = 1;
	int bossIndex = 1;
	public float brakeForce = 0f;

	/**
	 * This runs once per frame for each car. It applies pending player events, then advances the
	 * shield, flash boost, guard, missile, slowdown recovery, hit marker and smoke, each against
	 * elapsedMs.
	 */
	private void accelerateCar(StageActor car) {
		if (car.isLocal) {
			tryTriggerRollOrReverse();
			// These pending flags are set elsewhere and consumed here once, so each event fires a
			// single time.
			if (pvpPending) {
				playerCar.triggerEffect(12, playerCar.getLayer());
				attackCount--;
				SoundPlayer.playEffect(SoundLoader.bump);
				InventoryStore.getInstance().getCount(1);
				GameManager.getInstance();
				GameManager.setTrackId(1);
				pvpPending = false;
			}
			if (hudVisible) {
				playerCar.getHpLabel().setVisibility(true);
				playerCar.triggerEffect(8, playerCar.getLayer());
				hudVisible = false;
			}
			if (ejectPending) {
				SoundPlayer.playEffect(SoundLoader.ramp);
				ejectPending = false;
			}

		}

		// Only remote cars in race type 2 step their shadow animation here. When the animation
		// reports that it has finished, the timer restarts and the pending state is applied.
		if (!car.isLocal && RaceScreen2.raceType == 2) {
			brakeForce = 0.03f;
			if (car.getShadowActor().updateAnimation(brakeForce, 1, car.getState())) {
				car.getShadowActor().setTimer(0f);
				car.setState(car.getPendingState());
			}
		}

		carController.updateAnimations();
		if (car.getPrevActor().getVisibility()) {
			car.getPrevActor().animateLoop(0.20f, 1, 1);
		} else if (car.getNextActor().getVisibility()) {
			car.getNextActor().animateLoop(0.20f, 1, 1);
		}

		if (car.getShieldActor().getVisibility()) {
			// When the shield actor expires it is hidden, cleared, and removed from the world, but
			// only if the world still holds it by name. This avoids removing it twice.
			if (car.getShieldActor().getExpireAt() <= elapsedMs) {
				car.getShieldActor().setVisibility(false);
				car.getShieldActor().clearObject();
				if (world.getObjectByName(car.getShieldActor().getName()) != null) {
					world.removeObject(car.getShieldActor());
				}
			} else {
				switch (car.getShieldActor().getStateCode()) {
					case 0:
						car.setSpeedMul(0);
						car.getShieldActor().animateLoop(0.20f, 100, 1);
						break;
					case 1:
						// cap speed at 30% of max
						if (car.getSpeedMul() > car.getScaleX() * 0.3f) {
							car.setSpeedMul(car.getScaleX() * 0.3f);
						}
						car.getShieldActor().animateLoop(0.02f, 100, 2);
						break;
					case 3:
						car.setSpeedMul(0);
						car.getShieldActor().animateLoop(0.04f, 0, 1);
						break;
					default:
						System.out.println("obj.getHurtAni()");
						if (car.isLocal) {
							if (!car.getFlashActor().getVisibility()) {
								car.setSpeedMul(car.getScaleZ() * 0.2f);
							}
						} else {
							car.setSpeedMul(0);
						}
						// The texture cycles through 7 frames, one every 90 ms of wall-clock time,
						// independent of elapsedMs.
						car.getShieldActor().setTexture("car_bomb" + ((System.currentTimeMillis() / 90) % 7));
						break;
				}
			}

		}

		// An expiry below zero means the flash has no deadline, so it stays active. Once the
		// deadline passes, the boost ends and every doubled value goes back to its base.
		if (car.getFlashActor().getExpireAt() <= elapsedMs
				&& car.getFlashActor().getExpireAt() >= 0L) {
			car.getFlashActor().setVisibility(false);

			if (car.isInvincible) {
				// The speed cap (scaleX) and alphaC are restored from their base values. For the
				// player, the speed-flow effect and camera pull-back are also undone.
				car.setScaleX(car.getScaleZ());
				car.setAlphaC(playerCar.getAlphaD());
				car.isInvincible = false;
			}
			if (car.equals(playerCar)) {
				for (int i = 0; i < this.speedFlowObjects.length; i++) {
					speedFlowObjects[i].setVisibility(false);

				}
				invincible = false;
				enraged = false;
				car.getShadowActor().isWaiting = true;
				car.isFrozen = false;
				cameraDistance = 0.35f;


			}



		} else {
			car.getFlashActor().setVisibility(true);
			// While the flash is active, the speed cap and alphaC are 1.75x their base values. For
			// example, a base of 2.0 gives a cap of 3.5.
			car.setScaleX(car.getScaleZ() * 1.75f);
			car.setAlphaC(car.getAlphaD() * 1.75f);
			car.getFlashActor().animateLoop(0.25f, 100, 1);
			car.isInvincible = true;

			if (car.isLocal) {




				if (invincible || enraged) {
					if (enraged) {
						car.getFlashActor().setAdditionalColor(new RGBColor(255, 94, 136));
					}
					// The speed-flow objects are shown and tinted only on the first frame of the
					// boost, which is detected by the first object's visibility. After that, only
					// their matrices scroll.
					if (!this.speedFlowObjects[0].getVisibility()) {
						for (int i = 0; i < this.speedFlowObjects.length; i++) {
							speedFlowObjects[i].setVisibility(true);
							speedFlowObjects[i].clearAdditionalColor();
							if (enraged) {
								speedFlowObjects[i].setAdditionalColor(new RGBColor(255, 94, 136));
							} else {
								speedFlowObjects[i]
										.setAdditionalColor(new RGBColor(208, 208, 208));
							}
						}
					}
					flowMatrixA.translate(-0.04f, 0f, 0f);
					flowMatrixB.translate(-0.04f, 0f, 0f);

					flowMatrixC.translate(0f, 0.04f, 0f);
					flowMatrixD.translate(0f, 0.04f, 0f);

				}
				cameraDistance = 0.7f;
				car.isFrozen = true;
				cameraLocked = false;

			}

		}

		if (car.getGuardChild().getSpeedMul() > 0) {
			if (car.getAttachedActor() == null || !car.getAttachedActor().getVisibility()) {


				com.jallatro.tools.CameraController.faceTarget(car);
				SimpleVector zAxis = car.getGuardChild().getZAxis();

				zAxis.scalarMul(-car.getGuardChild().getSpeedMul() * speedScale);
				car.getGuardChild().translate(zAxis);

				// An expired guard is stopped, hidden and parked 50 units below the scene.
				if (car.getGuardChild().getExpireAt() <= elapsedMs) {
					car.getGuardChild().setSpeedMul(0);

					car.getGuardChild().setVisibility(false);
					car.getGuardChild().translateXYZ(0f, -50f, 0f);
				}

			}

			// The guard keeps an exact 0.01f as a marker value. It is replaced by the working
			// speed of 2.5 after the first move.
			if (car.getGuardChild().getSpeedMul() == 0.01f) {
				car.getGuardChild().setSpeedMul(2.5f);

			}

		}




		if (car.getParentRef().getSpeedMul() > 0) {
			// A targetIndex of 100 means there is no target. It is reset to 100 on impact so the
			// same hit is not applied again on the next frame.
			if (targetIndex != 100) {
				float targetDis = cars[targetIndex].distanceTo(
						car.getParentRef().getTransformedCenter());
				// A missile within 2 units of the target counts as a hit. It is parked 50 units
				// below the scene and hidden, so it is out of play until fired again.
				if (targetDis < 2f) {
					firstPurchase = true;
					car.getParentRef().setSpeedMul(0);
					switch (playerCar.getWeaponType()) {
						case 1:
							SoundPlayer.playEffect(SoundLoader.hitSmall);
							break;
						case 2:
							SoundPlayer.playEffect(SoundLoader.hitSmall);
							break;
						case 3:
							SoundPlayer.playEffect(SoundLoader.hitLarge);
							break;
						case 4:
							SoundPlayer.playEffect(SoundLoader.hitLarge);
							break;
						case 5:
							SoundPlayer.playEffect(SoundLoader.hitSpecial);
							break;
						default:
							break;
					}
					if (raceType == 2) {
						cars[targetIndex].setHealth(cars[targetIndex].getHealth() - playerCar.attackDamage);
						cars[targetIndex].getHitMarker().setTimer(0f);
						cars[targetIndex].getHitMarker().setExpireAt(Long.valueOf(2000L + elapsedMs));
						cars[targetIndex].getHitMarker().setVisibility(true);
						if (cars[targetIndex].getHealth() <= 0f) {
							cars[targetIndex].deathTimer = 100;
							cars[targetIndex].isDestroyed = true;
							boostTicks++;
							hitCount++;
							RaceStats.kills++;
							startTask(106, 1);
							hintEndTime = elapsedMs + cooldownMs;
							hintImageName = "hudong_wanmeijizhong.png";
							// Only one banner is shown at a time. hintAvailable stays false until
							// drawHints has slid the portrait off screen.
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 1;
								hintAvailable = false;
							}
						} else {
							cars[targetIndex].isHit = true;
							cars[targetIndex].hitTimer = 100;
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 5;
								hintAvailable = false;
							}
							// A missile that hits without killing slows the target to 75% of its
							// speed cap. The line at 417 restores the cap from scaleZ after 3 s.
							cars[targetIndex].setScaleX(cars[targetIndex].getScaleX() * 0.75f);
							cars[targetIndex].recoverAt = elapsedMs + 3000L;
						}
					} else if (playerCar.getWeaponType() == 5) {
						CollisionManager.hitCar(cars[targetIndex]);
						boostTicks++;
						ScoreBoard.setKills(ScoreBoard.getKills() + 1);
						startTask(106, 1);
					} else {
						cars[targetIndex].setHealth(cars[targetIndex].getHealth() - playerCar.attackDamage);
						cars[targetIndex].getHitMarker().setTimer(0f);
						cars[targetIndex].getHitMarker().setExpireAt(Long.valueOf(2000L + elapsedMs));
						cars[targetIndex].getHitMarker().setVisibility(true);
						if (cars[targetIndex].getHealth() <= 0f) {
							cars[targetIndex].deathTimer = 100;
							boostTicks++;
							hitCount++;
							ScoreBoard.setKills(ScoreBoard.getKills() + 1);
							startTask(106, 1);
							hintEndTime = elapsedMs + cooldownMs;
							hintImageName = "hudong_wanmeijizhong.png";
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 1;
								hintAvailable = false;
							}
						} else {
							cars[targetIndex].isHit = true;
							cars[targetIndex].hitTimer = 100;
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 5;
								hintAvailable = false;
							}
						}
					}
					car.getParentRef().setVisibility(false);
					car.getParentRef().translateXYZ(0f, -50f, 0f);
					targetIndex = 100;
					distanceScore++;
					StatsReporter.report("4", StatsReporter.eventMissileHit, "", "0");
					startTask(104, 1);
				} else {
					// steer the missile towards a point just above the target's center
					SimpleVector vector = cars[targetIndex].getTransformedCenter()
							.calcSub(new SimpleVector(0f, 1f, 0f))
							.calcSub(car.getParentRef().getTransformedCenter()).normalize();
					// The missile speed eases toward its cap, scaleX, with each gain shrinking as
					// it nears the cap. With accel 0.1, speed 0 and cap 1, it goes 0 -> 0.1 ->
					// 0.19.
					car.getParentRef().setSpeedMul(car.getParentRef().getSpeedMul()
							+ car.getParentRef().getAcceleration()
									* (1f - car.getParentRef().getSpeedMul() / car.getParentRef().getScaleX()));
					vector.scalarMul(car.getParentRef().getSpeedMul() * speedScale);
					car.getParentRef().translate(vector);
					car.getParentRef().rotateX(0.2f);
					car.getParentRef().rotateY(0.1f);
					car.getParentRef().rotateZ(0.3f);
				}
			} else {
				firstPurchase = true;
			}
		} else if (car.isLocal) {
			firstPurchase = true;
		}

		if (car.recoverAt > 0L && car.recoverAt < elapsedMs) {
			car.setScaleX(car.getScaleZ());
			car.recoverAt = -1L;
		}

		if (car.getHitMarker().getVisibility()) {
			if (car.getHitMarker().getExpireAt() <= elapsedMs) {
				car.getHitMarker().setVisibility(false);
			} else {
				car.getHitMarker().animateLoop(0.01f, 100, 1);
			}
		}

		if (car.getSmokeActor().getVisibility()) {
			if (car.getSmokeActor().getExpireAt() <= elapsedMs) {
				car.getSmokeActor().setVisibility(false);
			} else {
				car.getSmokeActor().animateFade(0.04f, 1, 0.9f);
			}
		}

		if (car.getGuardChild().getVisibility()) {
			car.getGuardChild().animateLoop(0.04f, 50, 1);
		}
	}

	/**
	 * Sets finishedFlag and stores the result before posting message 5, so that whatever handles
	 * the message can read both.
	 */
	public static void onPveResult(boolean success, ListPage result) {
		System.out.println("pve\u7ed3\u7b97\u6210\u529f\uff01 ");
		finishedFlag = true;
		RaceScreen2.result = result;
		handler.sendEmptyMessage(5);
		System.out.println(result.toString());
	}

	// returns false when the touch lies on one of the on-screen buttons
	private static boolean isTouchFree(float x, float y) {
		boolean free;
		if (y > boostY - 20 && y < boostY + 90 && x > boostX - 20 && x < boostX + 90
				|| y > attackY - 20 && y < attackY + 90 && x > attackX - 20 && x < attackX + 90 && buyButton.enabled
				|| y > btnCY - 20 && y < btnCY + 90 && x > btnCX - 20 && x < btnCX + 90
				|| y > btnDY && y < btnDY + 70 && x > btnDX && x < btnDX + 70) {
			DebugLog.print("cant", "false");
			free = false;
		} else {
			DebugLog.print("cant", "true");
			free = true;
		}
		return free;
	}

	private void drawHints() {
		// The hint stays up until hintEndTime. Its reward image depends on the game mode, the
		// reward mode and the hint image name, and it is drawn 96 px right of and 40 px below the
		// hint.
		if (hintEndTime >= elapsedMs) {
			ImageDrawer.draw(frameBuffer, hintImageName, hintX, hintY, 0, 0, 255, false, null);
			if (gameMode == modeSingle) {
				switch (RaceConfig.rewardMode) {
					case 0:
					case 1:
						if (hintImageName.equals("hudong_wanmeijizhong.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_jinbi_300.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_Knock-Out.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_jinbi_20.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_jisuchongci.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_jinbi_300.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_wanmeijiashi.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_jinbi_50.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
						}
						break;
					case 2:
						if (hintImageName.equals("hudong_wanmeijizhong.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_lingjian_1.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_Knock-Out.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_jinbi_200.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_jisuchongci.png")) {
							ImageDrawer.draw(frameBuffer, "hudong_jinbi_2000.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
						}
						break;
					default:
						break;
				}
			} else if (raceType == 3) {
				if (hintImageName.equals("hudong_wanmeijizhong.png")) {
					ImageDrawer.draw(frameBuffer, "hudong_score_150.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				} else if (hintImageName.equals("hudong_Knock-Out.png")) {
					ImageDrawer.draw(frameBuffer, "hudong_score_100.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				} else if (hintImageName.equals("hudong_jisuchongci.png")) {
					ImageDrawer.draw(frameBuffer, "hudong_score_100.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				} else if (hintImageName.equals("hudong_wanmeijiashi.png")) {
					ImageDrawer.draw(frameBuffer, "hudong_score_200.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				}
			}
		}
		if (bannerEndTime >= elapsedMs) {
			// Types 1, 2 and 6 show in every race type. Types 3 to 5 show only when raceType is 0,
			// so in other race types such a banner is neither drawn nor retracted.
			if (bannerType == 6 || bannerType == 1 || bannerType == 2 || bannerType == 3 && raceType == 0
					|| bannerType == 4 && raceType == 0 || bannerType == 5 && raceType == 0) {
				// slide the portrait in, then grow the speech bubble
				if (bannerX > 710) {
					bannerX -= 6;
				} else {
					bannerX = 710;
				}
				if (bannerType == 6) {
					ImageDrawer.draw(frameBuffer, "hudong_touxiang_1.png", bannerX, bannerY, 0, 0, 255, false, null);
				} else {
					ImageDrawer.draw(frameBuffer, "hudongi_touxiang_2.png", bannerX, bannerY, 0, 0, 255, false, null);
				}
				// The bubble grows only while the portrait is left of 760. It slides in 6 px per
				// frame from 800, so the bubble starts on the 7th frame (800 - 42 = 758).
				if (bannerX < 760) {
					if (bannerScale < 1f) {
						bannerScale += 0.08f;
					} else {
						bannerScale = 1f;
					}
					// The bubble is anchored at its bottom-right corner, so it grows up and to the
					// left. At scale 0.5 it is 93x21 and drawn at (bannerX - 87, bannerY + 1).
					ImageDrawer.draw(frameBuffer, "hudong_duihua_kuang.png",
							bannerX - 180 + 186 - (int) (186f * bannerScale),
							bannerY - 20 + 42 - (int) (42f * bannerScale), (int) (186f * bannerScale),
							(int) (42f * bannerScale), 255, false, null);
				}
				if (bannerScale == 1f) {
					if (bannerType == 1) {
						// The missile-hit text is shown only once the bubble has fully grown,
						// because bannerScale reaches exactly 1f only through the clamp in the
						// else branch.
						ImageDrawer.draw(frameBuffer, "ziti_daodanjizhong_" + daodanIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 2) {
						ImageDrawer.draw(frameBuffer, "ziti_tiren_" + laneTwo + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 3 && raceType == 0) {
						ImageDrawer.draw(frameBuffer, "ziti_tiaoxin_" + laneThree + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 4 && raceType == 0) {
						ImageDrawer.draw(frameBuffer, "ziti_beitiaoxin_" + beitiaoxinIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 5 && raceType == 0) {
						ImageDrawer.draw(frameBuffer, "ziti_gongji_" + gongjiIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 6) {
						ImageDrawer.draw(frameBuffer, "car_boss_ziti" + bossIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					}
				}
			}
		} else if (bannerType == 6 || bannerType == 1 || bannerType == 2 || bannerType == 3 && raceType == 0
				|| bannerType == 4 && raceType == 0 || bannerType == 5 && raceType == 0) {
			// shrink the speech bubble, then slide the portrait out
			if (bannerScale > 0.08) {
				bannerScale -= 0.08f;
			} else {
				bannerScale = 0.05f;
			}
			ImageDrawer.draw(frameBuffer, "hudong_duihua_kuang.png", bannerX - 180 + 186 - (int) (186f * bannerScale),
					bannerY - 20 + 42 - (int) (42f * bannerScale), (int) (186f * bannerScale),
					(int) (42f * bannerScale), 255, false, null);
			// The portrait starts sliding out only after the bubble has shrunk to its floor of
			// 0.05f. Any scale at or below 0.08 snaps to 0.05f, so this exact float comparison can
			// be met.
			if (bannerScale == 0.05f) {
				if (bannerX < 800) {
					bannerX += 6;
				} else {
					bannerX = 800;
				}
			}
			if (bannerType == 6) {
				ImageDrawer.draw(frameBuffer, "hudong_touxiang_1.png", bannerX, bannerY, 0, 0, 255, false, null);
			} else {
				ImageDrawer.draw(frameBuffer, "hudongi_touxiang_2.png", bannerX, bannerY, 0, 0, 255, false, null);
			}
			// Once the portrait is fully off screen at x = 800, a new banner may start and each
			// text variant is re-rolled. Variants run from 1 to 4, boss text from 1 to 7.
			if (bannerX == 800) {
				hintAvailable = true;
				daodanIndex = (int) (4.0 * Math.random()) + 1;
				laneTwo = (int) (4.0 * Math.random()) + 1;
				laneThree = (int) (4.0 * Math.random()) + 1;
				beitiaoxinIndex = (int) (4.0 * Math.random()) + 1;
				gongjiIndex = (int) (4.0 * Math.random()) + 1;
				bossIndex = (int) (7.0 * Math.random()) + 1;
			}
		}
	}

	/**
	 * A rank above 1 counts as a loss, and winFlag becomes 0. The per-level loss event is also
	 * sent when exitAllowed is set.
	 */
	protected static void reportPvpResult(int rank) {
		int winFlag = 1;
		startTask(105, 1);
		startTask(101, 1);
		handler.sendEmptyMessage(4);
		if (rank > 1) {
			winFlag = 0;
			StatsReporter.report("4", StatsReporter.eventPvpLost, "", "0");
			if (exitAllowed) {
				StatsReporter.report("4", StatsReporter.eventPvpLostLevel, "" + RaceConfig.levelId, "0");
			}
		} else {
			StatsReporter.report("4", StatsReporter.eventPvpWon, "", "0");
		}
		System.out.println("\u5f00\u59cbpvp\u4e0a\u4f20  \u7ed3\u7b97\uff01");
		GameManager.getInstance();
		GameManager.submitPvpResult(winFlag);
	}

	/**
	 * Clears every actor link this car holds, so it no longer refers to other cars or objects.
	 */
	private static void clearLinks(StageActor car) {
		car.setShadowRef(null);
		car.setFrontCar((StageActor) null);
		car.setAttachedObject((Object3D) null);
		car.setEffectRef(null);
		car.setBehindCar((StageActor) null);
		car.setLeftCar((StageActor) null);
		car.setMarkerRef(null);
		car.setTrailObject((Object3D) null);
		car.setRightCar((StageActor) null);
		car.setTargetCar((StageActor) null);
	}

}
