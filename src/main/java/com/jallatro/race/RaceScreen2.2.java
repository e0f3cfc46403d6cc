package com.jallatro.race;

import com.app.model.speed.Gallanter;
import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.config.GameBalance;
import com.jallatro.game.StageActor;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextureBlitter;
import com.jallatro.track.TrackManager;
import java.util.ArrayList;
import java.util.List;

public class RaceScreen2 extends PlayTimer {
    public static Gallanter npcSpec;
    public static int gameMode;
    public static Camera camera;
    public static StageActor playerCar;
    public static StageActor[] cars;
    public static int raceType;
    static int bestRank;
    public static boolean isPaused = false;
    public static int finishState = 0;
    public static int hitCount = 0;
    public static int rewardExtra = 0;
    public static int lapLength = 0;
    public static int gameState = 0;
    public static int countdown = 0;
    public static boolean leftFinished = false;
    public static boolean finished3 = false;
    public static float progress = 0.0f;
    public static Object3D cameraTarget = null;
    public static float accelFactor2 = 0.0f;
    static int cameraUpdateRate = 8;
    static int cameraMaxSpeed = 8;
    public static int modeSingle = 1;
    public static int modeMulti = 2;
    public static CollisionManager buyButton = null;
    public static TrackManager carController = null;
    static boolean resetPending = false;
    static boolean turningLeft = false;
    static boolean turningRight = false;
    public static boolean hintAvailable = true;
    public static Long bannerEndTime = 0L;
    public static Long bannerDuration = 3000L;
    public static int bannerType = 0;
    public static int alarmCount = 0;
    public static int penaltyCount = 0;
    static boolean cameraFollowLocked = false;
    static Long elapsedTime2 = 0L;
    public static Long timeThreshold = 0L;
    static boolean decelerating = false;
    public static int cameraStartFrames = 20;
    public static int cameraOrbitFrames = 45;
    public static int cameraEndFrames = 40;
    public static float cameraStep = 0.0f;
    public static SimpleVector cameraDirection = null;
    public static boolean cameraPanning = false;
    public static boolean cameraLocked = false;
    public static float steerStep = 0.045f;
    public static int frameCounter = 0;
    public static List effectList = new ArrayList();
    public static int effectIndex = 0;
    public static boolean autoAid = false;
    public static boolean overtaking = false;
    public static Long lastLapTime = -1L;
    public static Long cooldownUntil = -1L;
    public static int penaltyTicks = 0;
    public static float cameraDistance;
    public boolean rankingReady;
    public float[] npcSpeeds;
    int lastSide;
    public int rankingTick = 0;
    public int rankNext = 8;
    public int rankPrev = 8;
    public int finishFrames = 0;
    int sideLeft = 1;
    int maxLaps = 2;

    /**
     * Advances one simulation step of the player, the opponents, the slow-motion finish camera and
     * the ranking hints. Every frame counter here is in calls to this method, and the timers move
     * 20 ms per call during slow motion.
     */
    private void updateKart() {
        if (GameConfig.steerMode == 0) {
            if (turningLeft) {
                // Steering alternates by side. A left turn applies only when the last turn was to
                // the right (lastSide == maxLaps), unless resetPending allows either side. maxLaps
                // and sideLeft are used here only as side markers, with values 2 and 1.
                if ((!resetPending && this.lastSide == this.maxLaps) || resetPending) {
                    // Each accepted step turns the heading by 1.15 degrees. Lean grows by
                    // steerStep until it reaches ±maxAngle.
                    playerCar.turnAngle -= CameraController.toRadians(1.15f);
                    if (playerCar.tilt > (-playerCar.maxAngle)) {
                        playerCar.tilt -= steerStep;
                    }
                    // The camera's sideways offset follows the lean. For example, tilt 0.3 gives
                    // offsetX -0.66.
                    CameraController.offsetX = (-playerCar.tilt) * 2.2f;
                    this.lastSide = this.sideLeft;
                }
            } else if (turningRight) {
                // This mirrors the left branch. A right turn applies only after a left one
                // (lastSide == sideLeft) or while resetPending is set.
                if ((!resetPending && this.lastSide == this.sideLeft) || resetPending) {
                    playerCar.turnAngle += CameraController.toRadians(1.15f);
                    if (playerCar.tilt < playerCar.maxAngle) {
                        playerCar.tilt += steerStep;
                    }
                    CameraController.offsetX = (-playerCar.tilt) * 2.2f;
                    this.lastSide = this.maxLaps;
                }
            } else if (!turningLeft || !turningRight) {
                // With no turn input, the lean eases back toward zero by steerStep - 0.02 per
                // frame (0.025 normally, 0.045 while drifting). Once it falls inside that band it
                // snaps to exactly 0, so it cannot overshoot back and forth.
                if (playerCar.tilt < (-(steerStep - 0.02f))) {
                    playerCar.tilt += steerStep - 0.02f;
                } else if (playerCar.tilt > (steerStep - 0.02f)) {
                    playerCar.tilt -= steerStep - 0.02f;
                } else {
                    playerCar.tilt = 0.0f;
                }
                CameraController.offsetX = (-playerCar.tilt) * 2.2f;
            }
        }
        playerCar.followPath(playerCar.getPath());
        if (playerCar.getGuardChild().getSpeedMul() > 0.0f) {
            playerCar.getGuardChild().followPath(playerCar.getGuardChild().getPath());
        }
        SimpleVector zAxis = playerCar.getZAxis();
        // On this level the player's heading is set by path-following helpers, and turnAngle is
        // zeroed every frame, so steering input has no lasting effect.
        if (GameConfig.gameType == 0 && GameActivity.levelId == 22) {
            CameraController.resetRotation(playerCar);
            CameraController.updateChaseState(playerCar);
            CameraController.updateHeading(playerCar);
            playerCar.rotateY(playerCar.rotationBase);
            playerCar.turnAngle = 0.0f;
        } else {
            // Rotation is rebuilt from scratch each frame in this order: yaw from the negated Y
            // axis, then obstacle avoidance, then lean about the Z axis captured before the yaw.
            // Reordering these steps changes the final pose.
            CameraController.resetRotation(playerCar);
            SimpleVector yAxis = playerCar.getYAxis();
            yAxis.scalarMul(-1.0f);
            playerCar.rotateAxis(yAxis, playerCar.turnAngle + playerCar.rotationBase);
            CameraController.avoidObstacles(playerCar, cameraTarget);
            playerCar.rotateAxis(zAxis, playerCar.tilt);
        }
        boolean flagC = MainActivity.flagC;
        // moveSpeed is used as a pitch angle about the X axis. While isFrozen is set it rises by
        // 0.05 per frame up to turnRate. Otherwise it falls by 0.05 per frame and is clamped at 0.
        if (playerCar.isFrozen) {
            if (playerCar.moveSpeed < playerCar.turnRate) {
                playerCar.moveSpeed += 0.05f;
            }
        } else if (playerCar.moveSpeed > 0.0f) {
            playerCar.moveSpeed -= 0.05f;
        } else if (playerCar.moveSpeed < 0.0f) {
            playerCar.moveSpeed = 0.0f;
        }
        SimpleVector xAxis = playerCar.getXAxis();
        playerCar.rotateAxis(xAxis, playerCar.moveSpeed);
        CameraController.updateFacingFlag(playerCar);
        SimpleVector transformedCenter = playerCar.getTransformedCenter();
        if (countdown > 0) {
            countdown--;
        }
        // comboCount 1 starts the first slow-motion sequence. The current speeds are saved first
        // so they can be restored when the sequence ends, and everything is then run at one tenth
        // of that speed. leftFinished keeps the trigger from firing again while the sequence runs.
        if (playerCar.comboCount == 1 && !leftFinished) {
            for (int i = 0; i < this.npcSpeeds.length; i++) {
                this.npcSpeeds[i] = cars[i].getSpeedMul();
            }
            progress = playerCar.getSpeedMul();
            playerCar.comboCount = 0;
            // countdown is 50 - counter, so a counter above 50 makes it negative. The decrement
            // above only runs while countdown is positive.
            countdown = 50 - playerCar.counter;
            float posX = 1.0f;
            // In race type 2 the sequence starts only if some crashed car (crashTimer ≥ 10) would
            // have its posX driven to 0 or below by the player's strikes. posX keeps the value
            // from the last matching car, and it stays 1 (no trigger) when no car matches.
            if (raceType == 2) {
                for (int i = 0; i < cars.length; i++) {
                    if (cars[i].crashTimer >= 10) {
                        posX = cars[i].getPosX() - playerCar.strikes;
                    }
                }
            }
            if (raceType == 0 || (raceType == 2 && posX <= 0.0f)) {
                this.finishFrames = 0;
                cameraFollowLocked = true;
                leftFinished = true;
                cameraPanning = true;
                for (int i2 = 0; i2 < cars.length; i2++) {
                    // A car that is mid-crash (crashTimer 2..99) follows the player's slowed
                    // speed, or stops if its multiplier is 10. Every other car runs at one tenth
                    // of its own saved speed.
                    if (cars[i2].crashTimer > 1 && cars[i2].crashTimer < 100) {
                        if (cars[i2].multiplier == 10) {
                            cars[i2].setSpeedMul(0.0f);
                        } else {
                            cars[i2].setSpeedMul(progress * 0.1f);
                        }
                    } else {
                        cars[i2].setSpeedMul(this.npcSpeeds[i2] * 0.1f);
                    }
                }
                playerCar.setSpeedMul(progress * 0.1f);
                updateCamera();
            }
            hitCount++;
        }
        // comboCount 2 is the second trigger, guarded by finished3. In race type 2 any car with
        // crashTimer > 0 qualifies, which is looser than the ≥ 10 test used for the first trigger.
        if (playerCar.comboCount == 2 && !finished3) {
            for (int i3 = 0; i3 < this.npcSpeeds.length; i3++) {
                this.npcSpeeds[i3] = cars[i3].getSpeedMul();
            }
            progress = playerCar.getSpeedMul();
            playerCar.comboCount = 0;
            countdown = 50 - playerCar.counter;
            float posX2 = 1.0f;
            if (raceType == 2) {
                for (int i4 = 0; i4 < cars.length; i4++) {
                    if (cars[i4].crashTimer > 0) {
                        posX2 = cars[i4].getPosX() - playerCar.strikes;
                    }
                }
            }
            if (raceType == 0 || (raceType == 2 && posX2 <= 0.0f)) {
                this.finishFrames = 0;
                cameraFollowLocked = true;
                finished3 = true;
                cameraPanning = true;
                for (int i5 = 0; i5 < cars.length; i5++) {
                    if (cars[i5].crashTimer > 1 && cars[i5].crashTimer < 100) {
                        if (cars[i5].multiplier == 10) {
                            cars[i5].setSpeedMul(0.0f);
                        } else {
                            cars[i5].setSpeedMul(progress * 0.1f);
                        }
                    } else {
                        cars[i5].setSpeedMul(this.npcSpeeds[i5] * 0.1f);
                    }
                }
                playerCar.setSpeedMul(progress * 0.1f);
                updateCamera();
            }
            hitCount++;
        }
        // Slowed-down camera sequence: move in, follow from the side, then move back behind the player.
        if (leftFinished || finished3) {
            // These speed scalings are reapplied every frame because other code below (the
            // acceleration and crash handling) overwrites speedMul.
            this.finishFrames++;
            elapsedTime2 = Long.valueOf(elapsedTime2.longValue() + 20);
            timeThreshold = Long.valueOf(timeThreshold.longValue() + 20);
            for (int i6 = 0; i6 < cars.length; i6++) {
                if (cars[i6].crashTimer > 1 && cars[i6].crashTimer < 100) {
                    if (cars[i6].multiplier == 10) {
                        cars[i6].setSpeedMul(0.0f);
                    } else {
                        cars[i6].setSpeedMul(progress * 0.1f);
                    }
                } else {
                    cars[i6].setSpeedMul(this.npcSpeeds[i6] * 0.1f);
                }
            }
            playerCar.setSpeedMul(progress * 0.1f);
            // Camera timeline with the defaults 20/45/40. Frames 1-20 move in along
            // cameraDirection in equal steps. Frames 21-64 hold beside the player at probe point 3
            // or 5. Frame 65 plans the return path. Frames 66-105 move back. Frame 106 restores
            // the saved speeds.
            if (this.finishFrames <= cameraStartFrames) {
                camera.moveCamera(cameraDirection, cameraStep / cameraStartFrames);
                camera.lookAt(transformedCenter);
            } else if (this.finishFrames > cameraStartFrames && this.finishFrames < cameraOrbitFrames + cameraStartFrames) {
                if (CameraController.facingFlag) {
                    camera.setPosition(CameraController.getProbePoints(playerCar, 6.0f)[3].x, camera.getPosition().y, CameraController.getProbePoints(playerCar, 6.0f)[3].z);
                } else {
                    camera.setPosition(CameraController.getProbePoints(playerCar, 6.0f)[5].x, camera.getPosition().y, CameraController.getProbePoints(playerCar, 6.0f)[5].z);
                }
                camera.lookAt(transformedCenter);
            } else if (this.finishFrames == cameraOrbitFrames + cameraStartFrames) {
                SimpleVector position = camera.getPosition();
                SimpleVector pointP = CameraController.getProbePoints(playerCar, 6.0f)[0];
                SimpleVector backward = playerCar.getZAxis();
                // The target point sits behind probe point 0 by about the distance the player
                // covers over the return frames at the current slowed speed, so the camera arrives
                // roughly behind the player. offsetY then raises it to the normal chase height.
                backward.scalarMul(-playerCar.getSpeedMul() * cameraEndFrames);
                pointP.add(backward);
                pointP.set(pointP.x, pointP.y + CameraController.offsetY, pointP.z);
                cameraDirection = pointP.calcSub(position);
                cameraStep = cameraDirection.length();
                cameraDirection = cameraDirection.normalize();
                camera.lookAt(transformedCenter);
            } else if (this.finishFrames > cameraOrbitFrames + cameraStartFrames && this.finishFrames <= cameraOrbitFrames + cameraEndFrames + cameraStartFrames) {
                camera.moveCamera(cameraDirection, cameraStep / cameraEndFrames);
                camera.lookAt(transformedCenter);
            } else {
                leftFinished = false;
                finished3 = false;
                cameraFollowLocked = false;
                this.finishFrames = 0;
                // Restoring speeds from npcSpeeds assumes cars and npcSpeeds have the same length
                // and order.
                for (int i7 = 0; i7 < this.npcSpeeds.length; i7++) {
                    cars[i7].setSpeedMul(this.npcSpeeds[i7]);
                }
                playerCar.setSpeedMul(progress);
            }
        }
        SimpleVector vector;
        // Boss cars, and cars whose start time has not yet come, move along the AnchorA→AnchorB
        // direction on the XZ plane. They are also nudged 0.025 per frame toward AnchorA to pull
        // them back onto the path.
        if (playerCar.isBoss || playerCar.startTime > elapsedMs) {
            if (playerCar.isBoss && playerCar.getSpeedMul() > 1.0f) {
                playerCar.setSpeedMul(playerCar.getSpeedMul() - playerCar.getAlphaA());
            }
            SimpleVector calcSub = playerCar.getAnchorB().calcSub(playerCar.getAnchorA());
            calcSub.set(calcSub.x, 0.0f, calcSub.z);
            vector = calcSub.normalize();
            vector.scalarMul(playerCar.getSpeedMul() * accelFactor2);
            SimpleVector normalize = playerCar.getAnchorA().calcSub(transformedCenter).normalize();
            normalize.set(normalize.x, 0.0f, normalize.z);
            normalize.scalarMul(0.025f);
            playerCar.translate(normalize);
        } else {
            zAxis.set(zAxis.x, 0.0f, zAxis.z);
            vector = zAxis.normalize();
            vector.scalarMul((-playerCar.getSpeedMul()) * accelFactor2);
        }
        // The position only advances while pausedTotal is positive.
        if (pausedTotal > 0) {
            playerCar.translate(vector);
            if (!playerCar.isBoss && playerCar.startTime <= elapsedMs) {
                // While decelerating, speed drops by 0.01 per frame. When it reaches 0 the result
                // state is chosen by race type; type 0 gets no state change here.
                if (decelerating) {
                    if (playerCar.getSpeedMul() > 0.0f) {
                        playerCar.setSpeedMul(playerCar.getSpeedMul() - 0.01f);
                    } else {
                        playerCar.setSpeedMul(0.0f);
                        if (raceType == 3) {
                            gameState = 5;
                            RaceScreen3.racing = true;
                            finishState = 1;
                        } else if (raceType == 1) {
                            gameState = 5;
                            RaceScene.renewDialogShown = true;
                            finishState = 1;
                        } else if (raceType == 2) {
                            gameState = 5;
                            KnockoutRace.racing = true;
                            finishState = 1;
                            cameraUpdateRate = 4;
                        }
                    }
                } else {
                    // Approach-to-cap acceleration: the gain is AlphaA*AlphaC*(1 - speed/ScaleX).
                    // For example, with AlphaA*AlphaC = 0.02 and ScaleX = 2, a speed of 1 gains
                    // 0.01, and the gain falls to 0 at the cap. A ScaleX of 0 would divide by
                    // zero.
                    playerCar.setSpeedMul(playerCar.getSpeedMul() + (playerCar.getAlphaA() * playerCar.getAlphaC() * (1.0f - (playerCar.getSpeedMul() / playerCar.getScaleX()))));
                }
            }
            playerCar.swingEffects();
        }
        // The companion (ground marker) is rebuilt every frame. It lies flat (rotateX 90°), faces
        // the player's heading, and sits at a fixed height of 0.6 at the position the player is
        // moving to.
        playerCar.getCompanion().clearRotation();
        playerCar.getCompanion().clearTranslation();
        playerCar.getCompanion().rotateX(CameraController.toRadians(90.0f));
        playerCar.getCompanion().rotateY(CameraController.toRadians(90.0f) + playerCar.turnAngle + playerCar.rotationBase);
        transformedCenter.add(vector);
        playerCar.getCompanion().translateXYZ(transformedCenter.x, 0.6f, transformedCenter.z);
        SimpleVector calcSub2 = playerCar.getAnchorA().calcSub(playerCar.getAnchorB());
        calcSub2.y = 0.0f;
        SimpleVector zAxis2 = playerCar.getZAxis();
        zAxis2.y = 0.0f;
        // resetPending is set while the angle between the path direction and the bike's facing is
        // at most cameraDistance (0.35 rad, or 0.5 while drifting). That lets either steering side
        // apply, as used at the top of the method.
        resetPending = !(calcSub2.calcAngle(zAxis2) > cameraDistance);
        // A lean of ±30° (0.5236 rad) or more enters drift. Drift speeds up steering, raises the
        // lean limit to 36°, widens the alignment band and sets the pitch target turnRate to 0.
        if ((playerCar.tilt >= 0.5235987755982988d) || (playerCar.tilt <= -0.5235987755982988d)) {
            cameraLocked = true;
            steerStep = 0.065f;
            cameraDistance = 0.5f;
            playerCar.maxAngle = 0.62831855f;
            playerCar.turnRate = 0.0f;
        } else {
            cameraLocked = false;
            steerStep = 0.045f;
            cameraDistance = 0.35f;
            playerCar.maxAngle = 0.5235988f;
            playerCar.turnRate = 0.62831855f;
        }
        updateCar(playerCar);
        buyButton.update();
        if (cameraLocked) {
            SoundPlayer.playEffectWithVolume(SoundLoader.motoDrift, 1.0f, 0, 50L);
        }

        // Drift effect objects are placed every third frame, cycling through effectList as a ring
        // buffer. effectList must not be empty while drifting.
        if (frameCounter < 2) {
            frameCounter++;
        } else {
            frameCounter = 0;
            if (cameraLocked) {
                Object3D object3D3 = (Object3D) effectList.get(effectIndex);
                object3D3.clearTranslation();
                object3D3.translate(playerCar.getTransformedCenter());
                object3D3.translate(0.0f, 0.4f, 0.0f);
                object3D3.clearRotation();
                object3D3.rotateX(CameraController.toRadians(90.0f));
                object3D3.rotateY(playerCar.turnAngle + playerCar.rotationBase);
                effectIndex++;
                if (effectIndex >= effectList.size()) {
                    effectIndex = 0;
                }
            }
        }
        // In multiplayer race type 3, every change of path node is worth 10 reward points.
        if (gameMode == modeMulti && raceType == 3 && playerCar.getPath().getCurrentNode().getIndex() != lapLength) {
            rewardExtra += 10;
            lapLength = playerCar.getPath().getCurrentNode().getIndex();
        }
        for (int i8 = 0; i8 < cars.length; i8++) {
            // Rubber-banding. Once a car's startStamp has passed, a car behind the player by no
            // more than SubType, or ahead by at least Kind, gets a boosted AlphaA for lifeTime ms,
            // and its speed cap switches to FadeB or FadeA accordingly.
            if ((gameMode == modeSingle && raceType == 0) || (raceType == 2 && !overtaking)) {
                int passCount = cars[i8].getPassCount();
                int passCount2 = playerCar.getPassCount();
                if (autoAid) {
                    if (cars[i8].startStamp < elapsedMs) {
                        if (passCount < passCount2) {
                            // passCount - passCount2 is negative in this branch, so it is compared
                            // against SubType as a negative distance.
                            if (passCount - passCount2 <= cars[i8].getSubType()) {
                                cars[i8].priority = 1;
                                cars[i8].setAlphaA(cars[i8].getAlphaB() * cars[i8].scaleFactor);
                                cars[i8].startStamp = elapsedMs + cars[i8].lifeTime;
                            } else {
                                cars[i8].priority = 0;
                                cars[i8].setAlphaA(cars[i8].getAlphaB());
                            }
                        } else if (passCount - passCount2 >= cars[i8].getKind()) {
                            cars[i8].priority = 2;
                            cars[i8].setAlphaA(cars[i8].getAlphaB() * cars[i8].scaleFactor);
                            cars[i8].startStamp = elapsedMs + cars[i8].lifeTime;
                        } else {
                            cars[i8].priority = 0;
                            cars[i8].setAlphaA(cars[i8].getAlphaB());
                        }
                    }
                    if (cars[i8].priority == 1) {
                        cars[i8].setScaleX(cars[i8].getFadeB());
                    } else if (cars[i8].priority == 2) {
                        cars[i8].setScaleX(cars[i8].getFadeA());
                    } else {
                        cars[i8].setScaleX(cars[i8].getBaseScale());
                    }
                }
            }
            // Knockout: when the player leads a car by 5 or more passes, that car is given 1.5
            // times ScaleZ as both its cap and its speed. The catch-up ends once it leads the
            // player by 50.
            if (raceType == 2) {
                int passCount3 = cars[i8].getPassCount();
                int passCount4 = playerCar.getPassCount();
                if (passCount3 < passCount4) {
                    if (passCount4 - passCount3 >= 5) {
                        overtaking = true;
                        cars[i8].setScaleX(cars[i8].getScaleZ() * 1.5f);
                        cars[i8].setSpeedMul(cars[i8].getScaleZ() * 1.5f);
                    }
                } else if (passCount3 - passCount4 >= 50) {
                    overtaking = false;
                }
            }
            // Respawn pacing for race type 2. Cars are respawned at their current node every 2 s,
            // up to three times in total, followed by a cooldown of 10 s the first time and 12 s
            // afterwards. These timers are shared by all cars rather than kept per car.
            if (raceType == 2) {
                if (cooldownUntil.longValue() < 0) {
                    if (lastLapTime.longValue() < 0) {
                        cars[i8].resetToIdle();
                        carController.spawnTrack(cars[i8].getPath().getCurrentNode().getIndex());
                        penaltyTicks++;
                        lastLapTime = Long.valueOf(elapsedMs + 2000L);
                    } else if (elapsedMs >= lastLapTime.longValue()) {
                        if (penaltyTicks < 2) {
                            if (KnockoutRace.rank != 0) {
                                cars[i8].resetToIdle();
                                carController.spawnTrack(cars[i8].getPath().getCurrentNode().getIndex());
                            }
                            penaltyTicks++;
                            lastLapTime = Long.valueOf(elapsedMs + 2000L);
                        } else if (penaltyTicks == 2) {
                            cars[i8].resetToIdle();
                            carController.spawnTrack(cars[i8].getPath().getCurrentNode().getIndex());
                            penaltyTicks = 0;
                            cooldownUntil = Long.valueOf(elapsedMs + 10000);
                        }
                    }
                } else if (elapsedMs >= cooldownUntil.longValue() && elapsedMs >= lastLapTime.longValue()) {
                    if (penaltyTicks < 2) {
                        cars[i8].resetToIdle();
                        carController.spawnTrack(cars[i8].getPath().getCurrentNode().getIndex());
                        penaltyTicks++;
                        lastLapTime = Long.valueOf(elapsedMs + 2000L);
                    } else if (penaltyTicks == 2) {
                        cars[i8].resetToIdle();
                        carController.spawnTrack(cars[i8].getPath().getCurrentNode().getIndex());
                        penaltyTicks = 0;
                        cooldownUntil = Long.valueOf(elapsedMs + 12000);
                    }
                }
            }
            SimpleVector zAxis3 = cars[i8].getZAxis();
            // Only cars that are ranked below bestRank and visible are simulated fully. All other
            // cars coast to a stop along their path.
            if (cars[i8].getBounceCount() < bestRank && cars[i8].getVisibility()) {
                if (cars[i8].crashTimer == 0) {
                    cars[i8].followPath(cars[i8].getPath());
                    // On early levels of game type 0, car 0 (up to level 22) and cars 1-3 (up to
                    // level 26) do not accelerate on their own.
                    if ((GameConfig.gameType != 0 || GameActivity.levelId > 22 || i8 != 0)
                            && (GameConfig.gameType != 0 || GameActivity.levelId > 26 || i8 != 1 && i8 != 2 && i8 != 3)) {
                        cars[i8].setSpeedMul(cars[i8].getSpeedMul() + (cars[i8].getAlphaA() * cars[i8].getAlphaC() * (1.0f - (cars[i8].getSpeedMul() / cars[i8].getScaleX()))));
                    }
                }
                CameraController.resetRotation(cars[i8]);
                if (cars[i8].crashTimer == 0) {
                    CameraController.updateChaseState(cars[i8]);
                    CameraController.updateHeading(cars[i8]);
                }
                cars[i8].rotateY(cars[i8].rotationBase + cars[i8].turnAngle);
                cars[i8].swingEffects();
                SimpleVector transformedCenter2 = cars[i8].getTransformedCenter();
                transformedCenter2.y = 0.6f;
                cars[i8].getCompanion().clearRotation();
                cars[i8].getCompanion().clearTranslation();
                cars[i8].getCompanion().rotateX(CameraController.toRadians(90.0f));
                cars[i8].getCompanion().rotateY(CameraController.toRadians(90.0f) + cars[i8].turnAngle + cars[i8].rotationBase);
                cars[i8].getCompanion().moveBy(transformedCenter2);
                if (!cars[i8].isBoss && cars[i8].startTime <= elapsedMs) {
                    zAxis3.scalarMul((-cars[i8].getSpeedMul()) * accelFactor2);
                } else {
                    zAxis3 = cars[i8].getAnchorB().calcSub(cars[i8].getAnchorA()).normalize();
                    zAxis3.scalarMul(cars[i8].getSpeedMul() * accelFactor2);
                    zAxis3.set(zAxis3.x, 0.0f, zAxis3.z);
                    SimpleVector normalize2 = cars[i8].getAnchorA().calcSub(cars[i8].getTransformedCenter()).normalize();
                    normalize2.set(normalize2.x, 0.0f, normalize2.z);
                    normalize2.scalarMul(0.5f);
                    cars[i8].translate(normalize2);
                }
                cars[i8].translate(zAxis3);
                if (pausedTotal > 0 && gameState == 1) {
                    if ((raceType == 3 || raceType == 2) && cars[i8].isTriggered() && cars[i8].getVisibility()) {
                        cars[i8].updateKnockback();
                    } else if (GameConfig.gameType == 0 && GameActivity.levelId == 27 && cars[i8].isTriggered()) {
                        cars[i8].updateKnockback();
                    }
                    // stage 1 and stage 2 are hits that start a crash, and they differ only in the
                    // direction of the roll (isReady). In race type 2 the player's strikes wear
                    // down posX. At 0 or below the car is knocked out with crashTimer 130 and the
                    // rank increases; otherwise it gets a 2 s front effect and a catch-up boost.
                    if (cars[i8].stage == 1) {
                        if (raceType == 2) {
                            cars[i8].setPosX(cars[i8].getPosX() - playerCar.strikes);
                            if (cars[i8].getPosX() <= 0.0f) {
                                cars[i8].crashTimer = 130;
                                cars[i8].isReady = true;
                                KnockoutRace.rank++;
                            } else {
                                cars[i8].isMoving = true;
                                cars[i8].bounces = 100;
                                cars[i8].getFrontActor().setTimer(0.0f);
                                cars[i8].getFrontActor().setExpireAt(Long.valueOf(2000 + elapsedMs));
                                cars[i8].getFrontActor().setVisibility(true);
                                overtaking = true;
                                cars[i8].setScaleX(playerCar.getScaleZ() * 1.5f);
                                cars[i8].setSpeedMul(playerCar.getScaleZ() * 1.5f);
                            }
                            cars[i8].stage = 0;
                        } else {
                            if (raceType == 0) {
                                cars[i8].crashTimer = 130;
                            } else {
                                cars[i8].crashTimer = 100;
                            }
                            cars[i8].stage = 0;
                            cars[i8].isReady = true;
                        }
                    } else if (cars[i8].stage == 2) {
                        if (raceType == 2) {
                            cars[i8].setPosX(cars[i8].getPosX() - playerCar.strikes);
                            if (cars[i8].getPosX() <= 0.0f) {
                                cars[i8].crashTimer = 130;
                                cars[i8].isReady = false;
                                KnockoutRace.rank++;
                            } else {
                                cars[i8].isMoving = true;
                                cars[i8].bounces = 100;
                                cars[i8].getFrontActor().setTimer(0.0f);
                                cars[i8].getFrontActor().setExpireAt(Long.valueOf(2000 + elapsedMs));
                                cars[i8].getFrontActor().setVisibility(true);
                                overtaking = true;
                                cars[i8].setScaleX(playerCar.getScaleZ() * 1.5f);
                                cars[i8].setSpeedMul(playerCar.getScaleZ() * 1.5f);
                            }
                            cars[i8].stage = 0;
                        } else {
                            if (raceType == 0) {
                                cars[i8].crashTimer = 130;
                            } else {
                                cars[i8].crashTimer = 100;
                            }
                            cars[i8].stage = 0;
                            cars[i8].isReady = false;
                        }
                    }
                    // crashTimer counts down from 130 or 100. Values of 100 and above are a wait
                    // with no motion. Values 2-99 are the tumble. Value 1 resets the car.
                    if (cars[i8].crashTimer >= 100) {
                        cars[i8].crashTimer--;
                    }
                    if (cars[i8].crashTimer > 1 && cars[i8].crashTimer < 100) {
                        cars[i8].crashTimer--;
                        if (!cameraPanning) {
                            cars[i8].multiplier = 1;
                        }
                        // At tick 90 the root effect is shown at the car for 1 s.
                        if (cars[i8].crashTimer == 90) {
                            cars[i8].getRootActor().clearTranslation();
                            cars[i8].getRootActor().setVisibility(true);
                            cars[i8].getRootActor().moveBy(cars[i8].getTransformedCenter());
                            cars[i8].getRootActor().setExpireAt(Long.valueOf(elapsedMs + 1000));
                        }
                        if (cars[i8].isReady) {
                            // The roll grows by π/200 times the multiplier each frame and is
                            // clamped at ±90°. Because rotateAxis is applied every frame, the
                            // visible rotation builds on top of that angle.
                            if (((double) cars[i8].recoil) < 1.5707963267948966d) {
                                cars[i8].recoil = (float) (((double) cars[i8].recoil) + (0.015707963267948967d * ((double) cars[i8].multiplier)));
                            } else {
                                cars[i8].recoil = 1.5707964f;
                            }
                            cars[i8].rotateAxis(cars[i8].getZAxis(), cars[i8].recoil);
                            cars[i8].getShadowActor().rotateX(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateY(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateZ(0.03f * ((float) cars[i8].multiplier));
                            float random2 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            // This call's result is discarded. It only consumes one random value
                            // between the two that are used.
                            Math.random();
                            float random3 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            cars[i8].getShadowActor().translateXYZ(random2, -0.03f, random3);
                        } else {
                            if (((double) cars[i8].recoil) > -1.5707963267948966d) {
                                cars[i8].recoil = (float) (((double) cars[i8].recoil) - (0.015707963267948967d * ((double) cars[i8].multiplier)));
                            } else {
                                cars[i8].recoil = -1.5707964f;
                            }
                            cars[i8].rotateAxis(cars[i8].getZAxis(), cars[i8].recoil);
                            cars[i8].getShadowActor().rotateX(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateY(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateZ(0.03f * ((float) cars[i8].multiplier));
                            float random4 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            Math.random();
                            float random5 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            cars[i8].getShadowActor().translateXYZ(random4, -0.03f, random5);
                        }
                    } else if (cars[i8].crashTimer == 1) {
                        cars[i8].multiplier = 1;
                        cars[i8].recoil = 0.0f;
                        cars[i8].crashTimer = 0;
                        cars[i8].isAttacking = false;
                        cars[i8].turnAngle = 0.0f;
                        cars[i8].tilt = 0.0f;
                        cars[i8].rotationBase = 0.0f;
                        cars[i8].setSpeedMul(0.0f);
                        cars[i8].getShadowActor().clearTranslation();
                        cars[i8].getShadowActor().clearRotation();
                        cars[i8].getShadowActor().translate(cars[i8].getOffset()[0], cars[i8].getOffset()[1], cars[i8].getOffset()[2]);
                        CameraController.resetRotation(cars[i8]);
                        cars[i8].clearTranslation();
                        if (gameMode == modeMulti) {
                            if (raceType == 3) {
                                cars[i8].setStartPos((float) GameActivity.eventTrack.getStartPos());
                            } else {
                                cars[i8].setStartPos((float) npcSpec.getAiHp());
                            }
                        } else {
                            StageActor stageActor = cars[i8];
                            float speedMul = GameActivity.currentTrack.getLength();
                            if (GameBalance.instance == null) {
                                GameBalance.instance = new GameBalance();
                            }
                            // In single-player the start distance is the track length times a
                            // per-car factor from the level table, indexed 6 - i8. This assumes at
                            // most 7 cars.
                            stageActor.setStartPos(speedMul * GameBalance.instance.getLevelDiscounts()[6 - i8]);
                        }
                        cars[i8].translate((SimpleVector) cars[i8].getPath().getStartPoint());
                        CameraController.updateHeading(cars[i8]);
                        cars[i8].rotateY(cars[i8].rotationBase + cars[i8].turnAngle);
                    }
                }
            } else {
                cars[i8].followPath(cars[i8].getPath());
                if (cars[i8].getSpeedMul() > 0.0f) {
                    cars[i8].setSpeedMul(cars[i8].getSpeedMul() - 0.015f);
                } else {
                    cars[i8].setSpeedMul(0.0f);
                }
                CameraController.resetRotation(cars[i8]);
                CameraController.updateChaseState(cars[i8]);
                CameraController.updateHeading(cars[i8]);
                cars[i8].rotateY(cars[i8].rotationBase + cars[i8].turnAngle);
                cars[i8].swingEffects();
                SimpleVector zAxis4 = cars[i8].getZAxis();
                cars[i8].rotateAxis(zAxis4, cars[i8].tilt);
                SimpleVector transformedCenter3 = cars[i8].getTransformedCenter();
                transformedCenter3.y = 0.6f;
                cars[i8].getCompanion().clearRotation();
                cars[i8].getCompanion().clearTranslation();
                cars[i8].getCompanion().rotateX(CameraController.toRadians(90.0f));
                cars[i8].getCompanion().rotateY(CameraController.toRadians(90.0f) + cars[i8].turnAngle + cars[i8].rotationBase);
                cars[i8].getCompanion().moveBy(transformedCenter3);
                if (!cars[i8].isBoss && cars[i8].startTime <= elapsedMs) {
                    zAxis3.scalarMul((-cars[i8].getSpeedMul()) * accelFactor2);
                } else {
                    zAxis3 = cars[i8].getAnchorB().calcSub(cars[i8].getAnchorA()).normalize();
                    zAxis3.scalarMul(cars[i8].getSpeedMul() * accelFactor2);
                    zAxis3.set(zAxis3.x, 0.0f, zAxis3.z);
                    SimpleVector normalize3 = cars[i8].getAnchorA().calcSub(cars[i8].getTransformedCenter()).normalize();
                    normalize3.set(normalize3.x, 0.0f, normalize3.z);
                    normalize3.scalarMul(0.5f);
                    cars[i8].translate(normalize3);
                }
                cars[i8].translate(zAxis3);
            }
            updateCar(cars[i8]);
        }
        // A crashed car counts as 0 passes, so it always ranks behind.
        List arrayList2 = new ArrayList();
        for (int i9 = 0; i9 < cars.length; i9++) {
            if (cars[i9].crashTimer == 0) {
                arrayList2.add(Integer.valueOf(cars[i9].getPassCount()));
            } else {
                arrayList2.add(0);
            }
        }
        carController.checkCollisions();
        // The player's rank is stored in both cameraMaxSpeed and cameraUpdateRate.
        // cameraUpdateRate is also read as the rank below.
        cameraMaxSpeed = cameraUpdateRate = TextureBlitter.rankIn(playerCar.getPassCount(), arrayList2);
        this.rankingReady = true;
        List arrayList3 = new ArrayList();
        // Every 70 frames compare the player's rank with the previous check to trigger hints.
        this.rankingTick++;
        // A better rank (a lower number) looks for the car that now holds the next rank, meaning
        // the one just passed. With a 25% chance it queues a hint and sets the player's state to 5
        // or 4, depending on whether the cars hit front-on. A worse rank in race type 0 queues
        // hint type 4.
        if (this.rankingTick >= 70) {
            this.rankingTick = 0;
            this.rankNext = cameraUpdateRate;
            if (this.rankPrev > this.rankNext) {
                for (int i10 = 0; i10 < cars.length; i10++) {
                    // arrayList3 is the pass list without car i10, so this computes the rank that
                    // car would have among the others. It is cleared at the end of each iteration
                    // that does not stop the loop.
                    arrayList3.addAll(arrayList2);
                    arrayList3.remove(i10);
                    if (TextureBlitter.rankIn(cars[i10].getPassCount(), arrayList3) == this.rankNext) {
                        if (Math.random() < 0.25d) {
                            if (hintAvailable) {
                                alarmCount = 50;
                                penaltyCount = 3;
                                hintAvailable = false;
                            }
                            if (CollisionManager.isFrontHit(playerCar, cars[i10])) {
                                if (playerCar.getState() == playerCar.getPendingState()) {
                                    playerCar.getShadowActor().setTimer(0.0f);
                                    playerCar.setState(5);
                                }
                                break;
                            }
                            if (playerCar.getState() == playerCar.getPendingState()) {
                                playerCar.getShadowActor().setTimer(0.0f);
                                playerCar.setState(4);
                            }
                        }
                        break;
                    }
                    arrayList3.clear();
                }
            } else if (this.rankPrev < this.rankNext && raceType == 0) {
                if (gameMode == modeSingle) {
                    if (Math.random() < 0.25d && hintAvailable) {
                        alarmCount = 50;
                        penaltyCount = 4;
                        hintAvailable = false;
                    }
                } else if (hintAvailable) {
                    alarmCount = 50;
                    penaltyCount = 4;
                    hintAvailable = false;
                }
            }
            this.rankPrev = this.rankNext;
        }
        // Hints are shown after a delay. alarmCount counts down from 50, and at 1 the banner of
        // the pending type is shown for bannerDuration. alarmCount then stays at -1 until the next
        // hint.
        if (alarmCount >= 0) {
            alarmCount--;
            if (alarmCount == 1) {
                bannerEndTime = Long.valueOf(elapsedMs + bannerDuration);
                if (penaltyCount == 4) {
                    bannerType = 4;
                } else if (penaltyCount == 3) {
                    bannerType = 3;
                }
            }
        }
    }

}
