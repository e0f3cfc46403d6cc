/*
 * Tracks every racing actor registered through addBall and, once per frame in update, resolves two
 * kinds of contact. The first is a visible guard child touching another actor, which attaches a
 * timed bomb and gives hit rewards; the second is close car-to-car contact started by a local
 * actor. Update first builds nearbyBalls from the actors within 50 progress units of balls[0],
 * then keeps or picks one chained actor slightly ahead of it, and then runs checkPairs, which
 * hands close pairs to handleCollision and resolveHit. These steps read and write RaceScreen2's
 * static race state (difficulty, counters, hint and banner timers) and each actor's state, stage
 * and speed multiplier. sortByScore sets path marks from position for findByRank, and
 * findNeighbors returns a reused list of actors near a given one.
 */
package com.jallatro.race;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.game.CarModelManager;
import com.jallatro.game.StageActor;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;

import java.util.ArrayList;

public final class CollisionManager {

    public static int collisionStep = 1;
    /**
     * Every actor registered by addBall, in insertion order until sortByScore reorders it by path
     * position; update treats index 0 as the reference actor for all progress offsets.
     */
    ArrayList balls = null;
    /**
     * Rebuilt in each update from balls and emptied again by checkPairs or by the single-actor
     * branch, so it holds entries only during one update call.
     */
    public ArrayList nearbyBalls = null;

    public int hitCount = 0;
    /**
     * Together with chainHead, marks that one actor ahead of balls[0] has been picked; it stays
     * picked across updates while its offset stays between 4 and 14 and its stage stays 0.
     */
    public boolean chainActive = false;
    public SimpleVector anchorPoint = null;
    private StageActor chainHead = null;

    private final int startOffset = 0;
    public final int bucketSize = 4;
    private final int gridSize = 8;
    // 由 findNeighbors 填充的邻近车辆列表
    ArrayList neighbors = null;
    /**
     * Stamped at the start of update, while lastUpdateTime is stamped at its end.
     */
    long frameStartTime = System.currentTimeMillis();
    long lastUpdateTime = System.currentTimeMillis();

    public CollisionManager()   ///////////////////////////////////////////////////////////创建一个碰撞管理器
    {

        this.balls = new ArrayList();
        this.nearbyBalls = new ArrayList();

        this.neighbors = new ArrayList();
    }

    /**
     * Applies a knock-out from a0 onto b0, skipped entirely while RaceScreen2 is invincible or
     * enraged, while overtaking on difficulty 2, or when b0.stage is already non-zero, so a target
     * with a set stage cannot be knocked out again. On success it updates the race counters and
     * hints, then picks one of two state pairs at random and uses hitFromLeft to choose within it:
     * true gives a0 state 11 or 3, b0.stage 2 and comboCount 1, false gives state 10 or 2,
     * b0.stage 1 and comboCount 2.
     */
    private static void resolveHit(StageActor a0, StageActor b0, boolean hitFromLeft) {
        if ((!RaceScreen2.overtaking || RaceScreen2.getDifficulty() != 2) && !RaceScreen2.invincible && !RaceScreen2.enraged && b0.stage == 0) {
            if (RaceScreen2.getDifficulty() == 3) {
                RaceScreen3.onKnockout(1, false);
                RaceScreen3.setRank(RaceScreen3.updateCar() + 1);
            }
            RaceScreen2.comboCount++;
            RaceScreen2.split2++;
            if (RaceScreen2.getGameMode() != RaceScreen2.modeMulti) {
                // The knock-out coin message is posted in every mode except RaceScreen2.modeMulti.
                UiIds.postMessage("4", UiIds.stringPveKnockCoin, RaceScreen2.maxSpeedKmh + "", "0");
            }
            RaceScreen2.startTask(106, 1);
            RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + RaceScreen2.cooldownMs;
            RaceScreen2.hintImageName = "hudong_Knock-Out.png";
            // hintAvailable is cleared here, so later hits in this class do not restart the banner
            // until the flag is set again.
            if (RaceScreen2.hintAvailable) {
                RaceScreen2.bannerEndTime = RaceScreen2.elapsedMs + RaceScreen2.bannerDuration;
                RaceScreen2.bannerType = 2;
                RaceScreen2.hintAvailable = false;
            }

            if (Math.random() < 0.5) {
                if (hitFromLeft) {
                    if (a0.getState() != 10 || a0.getState() != 11) {
                        // Difficulty 0 sets the shadow timer to 0; every other difficulty uses
                        // 0.3.
                        if (RaceScreen2.getDifficulty() == 0) {
                            a0.getShadowActor().setTimer(0.0F);
                        } else {
                            a0.getShadowActor().setTimer(0.3F);
                        }
                        a0.setState(11);
                        b0.stage = 2;
                        a0.comboCount = 1;
                    }
                } else if (a0.getState() != 10 || a0.getState() != 11) {
                    if (RaceScreen2.getDifficulty() == 0) {
                        a0.getShadowActor().setTimer(0.0F);
                    } else {
                        a0.getShadowActor().setTimer(0.3F);
                    }

                    a0.setState(10);
                    b0.stage = 1;
                    a0.comboCount = 2;
                }
            } else if (hitFromLeft) {
                if (a0.getState() != 2 || a0.getState() != 3) {
                    if (RaceScreen2.getDifficulty() == 0) {
                        a0.getShadowActor().setTimer(0.0F);
                    } else {
                        a0.getShadowActor().setTimer(0.3F);
                    }
                    a0.setState(3);
                    b0.stage = 2;
                    a0.comboCount = 1;
                }
            } else if (a0.getState() != 2 || a0.getState() != 3) {
                if (RaceScreen2.getDifficulty() == 0) {
                    a0.getShadowActor().setTimer(0.0F);
                } else {
                    a0.getShadowActor().setTimer(0.3F);
                }

                a0.setState(2);
                b0.stage = 1;
                a0.comboCount = 2;
            }
        }

    }

    /**
     * Takes a0's probe points at scale 10 and reports whether point 6 lies closer to b2's center
     * than point 2; equal distances return false.
     */
    public static boolean isFrontHit(StageActor a0, StageActor b2) {
        SimpleVector currPoint = null;
        SimpleVector transPoint = null;
        float dist[] = {0.0F, 0.0F};
        currPoint = (SimpleVector) (CameraController.getProbePoints(a0, 10.0F)[6]);

        transPoint = (SimpleVector) (CameraController.getProbePoints(a0, 10.0F)[2]);
        SimpleVector pieceCenter = b2.getTransformedCenter();
        dist[0] = currPoint.distance(pieceCenter);
        dist[1] = transPoint.distance(pieceCenter);

        return dist[0] < dist[1];
    }

    /**
     * Classifies the contact by which of a0's eight probe points at scale 1.5 lies nearest b0's
     * center, then applies one of three reactions, each gated by its own center-to-center
     * distance: point 0 adjusts speeds, point 4 knocks b0 out into state 14, and points 1 to 3 or
     * 5 to 7 go through resolveHit with a side flag.
     */
    private static void handleCollision(StageActor a0, StageActor b0) {
        SimpleVector b2 = b0.getTransformedCenter();
        SimpleVector newVelocity0 = null;
        float dist[] = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        dist[0] = CameraController.getProbePoints(a0, 1.5F)[0].distance(b2);
        dist[1] = CameraController.getProbePoints(a0, 1.5F)[1].distance(b2);
        dist[2] = CameraController.getProbePoints(a0, 1.5F)[2].distance(b2);
        dist[3] = CameraController.getProbePoints(a0, 1.5F)[3].distance(b2);
        dist[4] = CameraController.getProbePoints(a0, 1.5F)[4].distance(b2);
        dist[5] = CameraController.getProbePoints(a0, 1.5F)[5].distance(b2);
        dist[6] = CameraController.getProbePoints(a0, 1.5F)[6].distance(b2);
        dist[7] = CameraController.getProbePoints(a0, 1.5F)[7].distance(b2);
        // 找出离对方中心最近的探测点
        int minIndex = 0;
        // The test uses >=, so on a tie the later index wins: with dist[0] and dist[4] both 1.0
        // and the rest larger, minIndex ends at 4.
        for (int j = 1; j < dist.length; j++) {
            if (dist[minIndex] >= dist[j])
                minIndex = j;
        }
        if (minIndex == 0) {
            if (a0.getTransformedCenter().distance(b0.getTransformedCenter()) < 3.0F) {

                // When a0 is stopped, b0 is moved to its own probe point 0 at scale 1.6, lifted to
                // y 0.62, and its speed is reversed and halved; a b0 speed of 10 becomes -5 here
                // and -4 after the 0.8 factor below.
                if (a0.getSpeedMul() == 0.0F) {
                    newVelocity0 = new SimpleVector();
                    newVelocity0 = CameraController.getProbePointsAt(b0, 1.6F, b0.getTransformedCenter())[0];
                    newVelocity0.y = 0.62F;
                    b0.clearTranslation();

                    b0.translateBy(newVelocity0);
                    b0.setSpeedMul(-b0.getSpeedMul() / 2.0F);
                    a0.setSpeedMul(a0.getSpeedMul() / 2.0F);
                }

                // Applied on every point-0 contact within range: an a0 speed of 10 becomes 10.2
                // and a b0 speed of 10 becomes 8.
                a0.setSpeedMul(a0.getSpeedMul() * 1.02F);
                b0.setSpeedMul(b0.getSpeedMul() * 0.8F);

                DeviceHelper.vibrate();
            }
        } else if (minIndex == 4) {
            if (a0.getTransformedCenter().distance(b0.getTransformedCenter()) < 3.0F) {

                if (RaceScreen2.getDifficulty() == 0 && RaceScreen2.getDifficulty() == 1) {
                    RaceScreen2.lastTipTime = RaceScreen2.elapsedMs;
                }

                // On difficulty 3 with enraged or invincible active, b0 gets startAttack(6)
                // instead of a knock-out; hitCount2 counts only enraged hits.
                if (RaceScreen2.getDifficulty() == 3 && (RaceScreen2.enraged || RaceScreen2.invincible)) {
                    b0.startAttack(6);
                    if (RaceScreen2.enraged) {
                        RaceScreen2.hitCount2++;
                    }
                    RaceScreen2.startTask(106, 1);
                    if (RaceScreen2.hintAvailable) {
                        RaceScreen2.bannerEndTime = RaceScreen2.elapsedMs + RaceScreen2.bannerDuration;
                        RaceScreen2.bannerType = 2;
                        RaceScreen2.hintAvailable = false;
                    }
                } else {
                    DeviceHelper.vibrate();

                    // Same gate and scoring as resolveHit, but a0 goes to state 14 and the stage
                    // and comboCount pair is chosen at random instead of by side.
                    if ((!RaceScreen2.overtaking || RaceScreen2.getDifficulty() != 2) && !RaceScreen2.invincible && !RaceScreen2.enraged && b0.stage == 0) {
                        if (RaceScreen2.getDifficulty() == 3) {
                            RaceScreen3.onKnockout(1, false);
                            RaceScreen3.setRank(RaceScreen3.updateCar() + 1);
                        }

                        RaceScreen2.comboCount++;
                        RaceScreen2.split2++;

                        if (RaceScreen2.getGameMode() != RaceScreen2.modeMulti) {
                            UiIds.postMessage("4", UiIds.stringPveKnockCoin, RaceScreen2.maxSpeedKmh + "", "0");
                        }

                        RaceScreen2.startTask(106, 1);
                        RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + RaceScreen2.cooldownMs;
                        RaceScreen2.hintImageName = "hudong_Knock-Out.png";

                        if (RaceScreen2.hintAvailable) {
                            RaceScreen2.bannerEndTime = RaceScreen2.elapsedMs + RaceScreen2.bannerDuration;
                            RaceScreen2.bannerType = 2;
                            RaceScreen2.hintAvailable = false;
                        }

                        // Skipped when a0 is already in state 14, though the counters above have
                        // already been updated.
                        if (a0.getState() != 14) {
                            if (RaceScreen2.getDifficulty() == 0) {
                                a0.getShadowActor().setTimer(0.0F);
                            } else {
                                a0.getShadowActor().setTimer(0.3F);
                            }
                            a0.setState(14);
                            if (Math.random() < 0.5D) {
                                b0.stage = 1;
                                a0.comboCount = 2;
                            } else {
                                b0.stage = 2;
                                a0.comboCount = 1;
                            }
                        }
                    }
                }
            }
        } else {
            // The contact radius grows with a0.counter: a counter of 4 gives 2.2 + 0.2 = 2.4.
            if (a0.getTransformedCenter().distance(b0.getTransformedCenter()) < (2.2F + a0.counter * 0.05D)) {
                DeviceHelper.vibrate();

                // Points 5 to 7 pass true and points 1 to 3 pass false; both wait until
                // RaceScreen2.countdown has reached zero or below.
                if (minIndex == 5 || minIndex == 6 || minIndex == 7) {
                    if (RaceScreen2.countdown <= 0) {
                        resolveHit(a0, b0, true);
                    }
                } else if ((minIndex == 1 || minIndex == 2 || minIndex == 3) && RaceScreen2.countdown <= 0) {
                    resolveHit(a0, b0, false);
                }

                // resolveHit does nothing while enraged or invincible, so in that case on
                // difficulty 3 this attack is the only effect, and isTriggered keeps it from
                // restarting on a b0 that is already triggered.
                if (RaceScreen2.getDifficulty() == 3 && (RaceScreen2.enraged || RaceScreen2.invincible)) {
                    if (!b0.isTriggered()) {
                        b0.startAttack(6);
                        if (RaceScreen2.enraged) {
                            RaceScreen2.hitCount2++;
                        }
                        RaceScreen2.startTask(106, 1);

                        if (RaceScreen2.hintAvailable) {
                            RaceScreen2.bannerEndTime = RaceScreen2.elapsedMs + RaceScreen2.bannerDuration;
                            RaceScreen2.bannerType = 2;
                            RaceScreen2.hintAvailable = false;
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces the car's shield actor content with a fresh clone of item model 4 named bomb,
     * attaches it to the car and adds it to the world, visible, with an expiry 1000 elapsedMs
     * units from now. While that shield actor is visible, checkPairs skips the car as a collision
     * target.
     */
    public static void spawnBomb(StageActor car) {
        car.getShieldActor().clearObject();
        car.clearHurtEffect(new StageActor(((CarModelManager.getInstance()).getItemModels())[4].cloneObject(), GameConfig.itemSetting, "bomb"));
        car.getShieldActor().flagStateCode(2);
        car.attachMesh((Object3D) car.getShieldActor());
        RaceScreen2.world.addObject(car.getShieldActor());
        car.getShieldActor().setTimer(0.0F);
        car.getShieldActor().setExpireAt(Long.valueOf(1000L + RaceScreen2.elapsedMs));
        car.getShieldActor().setVisibility(true);
        RaceScreen2.hitCount++;
    }

    /**
     * Only local actors act as hitters, and each is tested against the actors listed after it in
     * nearbyBalls within 5 units; handleCollision then applies the tighter distance checks. A
     * target must have no visible shield actor and stage 0. Outside the difficulty 3 enraged or
     * invincible case, a local actor whose combo effect is visible does not hit at all.
     * nearbyBalls is emptied at the end, so the next update builds it again.
     */
    private void checkPairs() {
        int size = this.nearbyBalls.size();

        for (int i = 0; i < size; i++) {
            if (RaceScreen2.getDifficulty() == 3 && (RaceScreen2.enraged || RaceScreen2.invincible)) {
                if (((StageActor) this.nearbyBalls.get(i)).isLocal) {
                    for (int j = i + 1; j < size; j++) {
                        if (((StageActor) this.nearbyBalls.get(i)).getTransformedCenter().distance(((StageActor) this.nearbyBalls.get(j)).getTransformedCenter()) < 5.0F) {

                            if (!((StageActor) this.nearbyBalls.get(j)).getShieldActor().getVisibility() && ((StageActor) this.nearbyBalls.get(j)).stage == 0) {
                                DebugLog.warn("coinn", !((StageActor) this.nearbyBalls.get(j)).isTriggered() + "--" + !((StageActor) this.nearbyBalls.get(i)).isTriggered());
                                handleCollision((StageActor) this.nearbyBalls.get(i), (StageActor) this.nearbyBalls.get(j));
                            }
                        }
                    }
                }
            } else if (!((StageActor) this.nearbyBalls.get(i)).getComboEffect().getVisibility() && ((StageActor) this.nearbyBalls.get(i)).isLocal) {
                for (int j = i + 1; j < size; j++) {
                    if (((StageActor) this.nearbyBalls.get(i)).getTransformedCenter().distance(((StageActor) this.nearbyBalls.get(j)).getTransformedCenter()) < 5.0F) {

                        if ((!((StageActor) this.nearbyBalls.get(j)).getShieldActor().getVisibility() || RaceScreen2.getDifficulty() == 3) && !((StageActor) this.nearbyBalls.get(j)).getShieldActor().getVisibility() && ((StageActor) this.nearbyBalls.get(j)).stage == 0) {
                            DebugLog.warn("coinn", !((StageActor) this.nearbyBalls.get(j)).isTriggered() + "--" + !((StageActor) this.nearbyBalls.get(i)).isTriggered());
                            handleCollision((StageActor) this.nearbyBalls.get(i), (StageActor) this.nearbyBalls.get(j));
                        }
                    }
                }
            }
        }
        clearNearby();
    }

    private void clearNearby() {
        for (int i = 0; i < nearbyBalls.size(); i++)
            nearbyBalls.remove(i);
        nearbyBalls.clear();
    }

    /**
     * Returns the first actor whose path mark equals rank, as assigned by sortByScore, or null
     * when none matches; the position of each actor that does not match is logged along the way.
     */
    public final StageActor findByRank(int rank) {
        for (int i = 0; i < balls.size(); i++) {
            if (((StageActor) balls.get(i)).getPath().getMark() == rank) {
                return (StageActor) balls.get(i);
            } else {

                DebugLog.warn("SORT", "排序结果 ：" + ((StageActor) balls.get(i)).getPath().getPosition());
            }

        }
        return null;
    }

    // 返回与 a0 进度相差在 5000 以内的其他车辆，没有则返回 null
    public final ArrayList findNeighbors(StageActor a0) {
        // Compares positions taken modulo a0's path size, and the band does not wrap: with size
        // 10000, positions 12000 and 6500 give 2000 and 6500, a difference of 4500 that lies in
        // the band, while 9900 and 100 differ by 9800 and are left out. The returned list is the
        // shared neighbors field, and its contents are replaced on the next call.
        boolean nearby = false;
        int ballsLength = balls.size();
        int yScore = a0.getPath().getPosition();
        int rangePerLine = a0.getPath().getSize();
        clearNeighbors();
        // A path size of zero or less returns null before any modulo, which would otherwise throw
        // ArithmeticException.
        if (ballsLength <= 0 || rangePerLine <= 0)
            nearby = false;
        else {
            for (int i = 0; i < ballsLength; i++) {
                int xScore = ((StageActor) balls.get(i)).getPath().getPosition();
                // Identity is tested with equals, so a0 itself is never returned.
                if (!((StageActor) balls.get(i)).equals(a0)) {  //自己就不在添加到链表中，这样就不会让自己也一起受到伤害了。。。
                    if ((xScore % rangePerLine - yScore % rangePerLine) < 5000 && (xScore % rangePerLine - yScore % rangePerLine) >= -5000)
                        neighbors.add(balls.get(i));
                } else {
                    DebugLog.warn("COLL", "自己就不在添加到链表中，这样就不会让自己也一起受到伤害了。。。");
                }
            }
            if (neighbors.size() > 0)
                nearby = true;
        }
        if (nearby) {
            return this.neighbors;
        } else
            return null;
    }

    private void clearNeighbors() {
        for (int i = 0; i < neighbors.size(); i++) {
            neighbors.remove(i);
        }
        neighbors.clear();
    }

    /**
     * Exchange sort into descending path position: after the inner loop, index i holds the
     * furthest remaining actor and its mark is set to i, so mark 0 goes to the leader. Positions
     * 30, 80 and 50 end as 80, 50, 30 with marks 0, 1 and 2.
     */
    public final void sortByScore() {

        for (int i = 0; i < this.balls.size(); i++) {
            for (int j = i + 1; j < this.balls.size(); j++) {
                if (((StageActor) this.balls.get(i)).getPath().getPosition() < ((StageActor) this.balls.get(j)).getPath().getPosition()) {
                    StageActor temp2 = (StageActor) this.balls.get(i);
                    StageActor temp3 = (StageActor) this.balls.get(j);
                    // j is removed before i so that index i still points at the same element;
                    // after temp3 is inserted at i, inserting temp2 at j puts it exactly where
                    // temp3 was.
                    this.balls.remove(j);
                    this.balls.remove(i);
                    this.balls.add(i, temp3);
                    this.balls.add(j, temp2);
                }
            }
            ((StageActor) this.balls.get(i)).getPath().setMark(i);
            DebugLog.warn("SORT", "排序结果 ：" + ((StageActor) this.balls.get(i)).getPath().getPosition() + "排行为：" + ((StageActor) this.balls.get(i)).getPath().getMark());

        }
    }

    /**
     * Runs once per frame in three phases: guard-child hits across all actors, the progress filter
     * that builds nearbyBalls around balls[0], and chain selection followed by checkPairs. balls
     * must not be empty and balls[0] must have a non-zero path size, or the get(0) and the modulo
     * below throw.
     */
    public final void update() {
        this.frameStartTime = System.currentTimeMillis();

        for (int i = 0; i < balls.size(); i++) {
            if (((StageActor) balls.get(i)).getGuardChild().getVisibility()) {
                int DISTANCE_THRESHOLD;
                // gameType 0 uses a hit radius of 4 units; every other game type uses 3.
                if (GameConfig.gameType == 0) {
                    DISTANCE_THRESHOLD = 4; // 检测范围
                } else {
                    DISTANCE_THRESHOLD = 3; // 检测范围
                }
                for (int j = 0; j < balls.size(); j++) {
                    if (((StageActor) balls.get(i)).getGuardChild().getTransformedCenter().distance(
                            ((StageActor) balls.get(j)).getTransformedCenter()) < DISTANCE_THRESHOLD
                            && i != j) {
                        ((StageActor) balls.get(i)).getGuardChild().setVisibility(false);
                        spawnBomb((StageActor) balls.get(j));

                        // Explosion volume falls off linearly with progress distance from the
                        // player car: 30 apart plays at 0.7, and 100 or more plays nothing.
                        int distBehindPlayer = Math.abs(((StageActor) balls.get(j)).getPath().getPosition() - RaceScreen2.playerCar.getPath().getPosition());
                        DebugLog.warn("Volume", distBehindPlayer + "");
                        if (distBehindPlayer < 100) {
                            SoundPlayer.playEffectWithVolume(SoundLoader.bomb, (100 - distBehindPlayer) * 0.01F, 0, Long.valueOf(0L));
                        }

                        // Rewards and hints apply only when the guard's owner is local or not
                        // network-controlled; otherwise the hit only places the bomb and may
                        // vibrate.
                        if (((StageActor) balls.get(i)).isLocal || !((StageActor) balls.get(i)).isNetworkControlled) {
                            RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + RaceScreen2.cooldownMs;
                            RaceScreen2.hintImageName = "hudong_wanmeijizhong.png";

                            if (RaceScreen2.hintAvailable) {
                                RaceScreen2.bannerEndTime = RaceScreen2.elapsedMs + RaceScreen2.bannerDuration;
                                RaceScreen2.bannerType = 1;
                                RaceScreen2.hintAvailable = false;
                            }

                            //攻击
                            if (RaceScreen2.getDifficulty() == 3) {
                                ((StageActor) balls.get(j)).startTrigger(CameraController.randomInt(1, 3), StageActor.MODE_DEFEND);
                                RaceScreen3.setRank(RaceScreen3.updateCar() + 1);
                                RaceScreen3.onKnockout(1, true);
                            } else if (RaceScreen2.getDifficulty() == 2) {
                                ((StageActor) balls.get(j)).setPosX(((StageActor) balls.get(j)).getPosX() - RaceScreen2.playerCar.strikes * 1.5F);
                                if (((StageActor) balls.get(j)).getPosX() <= 0.0F) {
                                    ((StageActor) balls.get(j)).startTrigger(CameraController.randomInt(1, 3), StageActor.MODE_DEFEND);
                                    ++RaceHud.rank;
                                }
                            } else if (GameConfig.gameType == 0 && GameActivity.guideStep == 27) {
                                ((StageActor) balls.get(j)).startTrigger(CameraController.randomInt(1, 3), StageActor.MODE_DEFEND);
                            }

                            ++RaceScreen2.distanceScore;

                            UiIds.postMessage("4", UiIds.stringPveMillCoin
                                    , "", "0");
                            RaceScreen2.hitCount++;
                            RaceScreen2.comboCount++;

                            RaceScreen2.startTask(106, 1);
                        }
                        // Vibration follows the target: only a local car that was hit vibrates.
                        if (((StageActor) balls.get(j)).isLocal) {
                            DeviceHelper.vibrate();
                        }
                    }
                }
            }
        }


        int xLength = balls.size();
        // 第一辆车的进度
        int xFirstId = ((StageActor) balls.get(0)).getPath().getPosition();
        // Each offset below is taken between positions reduced modulo this path size of balls[0].
        int columRange = ((StageActor) balls.get(0)).getPath().getSize();

        nearbyBalls.add(balls.get(0)); // 直接把领航车加进去

        // Actors whose offset from the reference lies in [-50, 50) join nearbyBalls; all others
        // get isAlive false straight away.
        for (int i = 1; i < xLength; i++) {

            int xArrayId = ((StageActor) balls.get(i)).getPath().getPosition();
            // 与第一辆车进度相差 50 以内的车视为邻近
            if ((xArrayId % columRange - xFirstId % columRange) < 50 && (xArrayId % columRange - xFirstId % columRange) >= -50)
                nearbyBalls.add(balls.get(i));
            else
                ((StageActor) balls.get(i)).isAlive = false;
        }


        // With only the reference actor nearby there is nothing to pair, so the else branch resets
        // the chain flag and marks every other actor not alive.
        if (nearbyBalls.size() > 1) {
            if (chainActive) {
                int chainedScore = chainHead.getPath().getPosition();
                // The release band is wider than the pick band below (offsets 6 to 13): a chained
                // actor at offset 4 or 14 stays chained but would not be picked fresh. A change of
                // stage also releases it.
                if (chainedScore % columRange - xFirstId % columRange > 14 || chainedScore % columRange - xFirstId % columRange < 4 || chainHead.stage != 0) {
                    chainActive = false;
                    chainHead.isAlive = false;
                    chainHead = null;
                }
            } else {

                // Picks the first nearby actor in list order with an offset from 6 to 13, stage 0
                // and not triggered; each actor outside that band seen before the pick is marked
                // not alive, and actors inside the band that fail the stage or trigger test are
                // left unchanged.
                for (int i = 1; i < nearbyBalls.size(); i++) {

                    int xArrayId = ((StageActor) nearbyBalls.get(i)).getPath().getPosition();
                    if ((xArrayId % columRange - xFirstId % columRange) < 14 && (xArrayId % columRange - xFirstId % columRange) > 5) {
                        if (((StageActor) nearbyBalls.get(i)).stage == 0 && !((StageActor) nearbyBalls.get(i)).isTriggered())
                        {
                            chainActive = true;   //位置合适才会赋	true
                            ((StageActor) nearbyBalls.get(i)).isAlive = true;
                            chainHead = (StageActor) nearbyBalls.get(i);   //记录该小球实例
                            break;
                        }
                    } else {
                        chainActive = false;
                        ((StageActor) nearbyBalls.get(i)).isAlive = false;
                    }
                }
            }
            // Without a chain, every actor except balls[0] is marked not alive.
            if (!chainActive)
                for (int j = 1; j < xLength; j++) {
                    ((StageActor) balls.get(j)).isAlive = false;
                }

            // checkPairs empties nearbyBalls when it finishes.
            checkPairs();
        } else {    //只剩下自己一个的时候
            clearNearby();
            chainActive = false;
            for (int i = 1; i < xLength; i++) {
                ((StageActor) balls.get(i)).isAlive = false;
            }

        }

        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Appends without a duplicate check; the first actor added serves as the update reference
     * until sortByScore reorders the list.
     */
    public final void addBall(StageActor stageActor) {
        this.balls.add(stageActor);
    }

    /**
     * Empties the pair, neighbor and actor lists; chain state and counters keep their values.
     */
    public final void clear() {
        clearNearby();
        clearNeighbors();
        for (int i = 0; i < this.balls.size(); i++) {
            this.balls.remove(i);
        }
        this.balls.clear();
    }
} /* endofclass */
