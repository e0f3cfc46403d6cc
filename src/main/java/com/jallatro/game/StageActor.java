/*
 * Wraps a jPCT 3D object as a race actor that carries gameplay state, linked helper actors and a
 * cursor over the track's waypoints. placeOnTrack and followPath put the actor at a point of the
 * player car's path and move its cursor past waypoints already reached. triggerEffect shows,
 * recolors or builds linked effect actors whose expiry times are counted from
 * RaceScreen2.elapsedMs. setState records the animation state and toggles the bossChild and
 * milkLink helpers, while the animate and update methods advance the per-actor timer each frame
 * and report when a sequence ends. Most methods read and write static fields of RaceScreen2 and
 * RaceScreen3, so that screen must be set up before they run.
 */
package com.jallatro.game;

import android.util.Log;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.config.GameBalance;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen;
import com.jallatro.race.RaceScreen2;
import com.jallatro.race.RaceScreen3;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.ListCursor;

import java.util.ArrayList;

public final class StageActor extends BaseModel3D {
  /**
   * Waypoint cursor; it stays null until initPath, and followPath and placeOnTrack need it set.
   */
  ListCursor path = null;
  /**
   * triggerEffect sets this to 3 or 0 on the hurt effect actor it builds; flagStateCode sets it to
   * 2.
   */
  int stateCode;
  public boolean isLocal;
  public float turnAngle;
  /**
   * Local translation that placeOnTrack applies to the shadow actor after clearing it; getOffset
   * hands out this same array, so writes through it change later placements.
   */
  private float[] offset = { 0.0F, 0.0F, 0.0F };
  public boolean isLocked = false;
  public int counter = 0;
  public boolean isWaiting = false;
  public boolean isDone = false;
  public int priority = 0;
  public Long lifeTime = Long.valueOf(5000L);
  public float scaleFactor = 1.0F;
  public Long startStamp = Long.valueOf(0L);
  public Long endStamp = Long.valueOf(-1L);
  /**
   * Absolute deadline on the RaceScreen2.elapsedMs clock; triggerEffect sets it on effect actors
   * as the current time plus a duration.
   */
  Long expireAt = Long.valueOf(0L);
  /**
   * Written by followPath once the cursor position reaches the path size, from (position + 2) /
   * size.
   */
  int bounceCount = 0;
  int passCount = 0;
  int targetIndex = 0;
  /**
   * Set through setGuardChild, which also gives it its own ListCursor; triggerEffect case 8 places
   * and moves it.
   */
  StageActor milkChild = null;
  public int typeId;
  Object3D cachedMesh = null;
  Object3D tempMesh = null;
  /**
   * Shown and hidden with this actor; updateKnockback and setVisibleWithCompanion use it without a
   * null check, while hideAll and showAll skip it when null.
   */
  StageActor companion = null;
  StageActor milkLink = null;
  public float rotationBase = 0.0F;
  public String textureName = "";
  public float turnRate = 0.62831855F;
  public boolean isFrozen = false;
  public boolean isHidden = false;
  public float maxAngle = 0.5235988F;
  public float spin = 0.0F;
  public int stage = 0;
  public int comboCount = 0;
  public int variant = 0;
  public int multiplier = 1;
  public boolean isReady = false;
  public float recoil = 0.0F;
  public boolean isAttacking = false;
  public boolean isAlive = false;
  public boolean isMoving = false;
  public int tier = 0;
  public float xOffset = 0.0F;
  public float baseY = 0.0F;
  public int bounces = 0;
  public int strikes = 0;
  /**
   * anchorA and anchorB are the cursor's head and next waypoint, refreshed by followPath each time
   * the cursor moves.
   */
  SimpleVector anchorA;
  SimpleVector anchorB;
  /**
   * Scales the knockback step along the camera axis, the swing angle of the effect actors, and the
   * step of the milkChild launched by triggerEffect.
   */
  float speedMul = 0.0F;
  /**
   * scaleX and scaleZ are derived from baseScale by addLevel, randomised by placeOnTrack and
   * multiplied by triggerEffect.
   */
  float scaleX = 0.0F;
  float scaleZ = 0.0F;
  float baseScale = 0.0F;
  int subType = 0;
  int kind = 0;
  float fadeA = 0.0F;
  float fadeB = 0.0F;
  float alphaA = 0.0F;
  float alphaB = 0.0F;
  float alphaC = 0.0F;
  float alphaD = 0.0F;
  public boolean isBoss = false;
  /**
   * Made visible by setState(12) and hidden by every other state; updateAnimation drives it
   * through the parent actor.
   */
  StageActor bossChild = null;
  boolean wasHit = false;
  public boolean hasGuard = false;
  int gridX;
  int gridY;
  int gridZ;
  int duration;
  int layer;
  int slot;
  public boolean isInvincible = false;
  StageActor effectA = null;
  StageActor effectB = null;
  StageActor parentRef = null;
  private int linkIndex = 0;
  StageActor prevActor = null;
  StageActor nextActor = null;
  StageActor hurtEffect = null;
  StageActor guardTarget = null;
  StageActor trailActor = null;
  StageActor frontActor = null;
  int level;
  int maxLevel;
  StageActor colEffect = null;
  StageActor comboEffect = null;
  StageActor rootActor = null;
  /**
   * timeA, timeB and timeC hold durations that syncTimes turns into the deadlines timeD, timeE and
   * timeF.
   */
  Long timeA = Long.valueOf(0L);
  Long timeB = Long.valueOf(0L);
  Long timeC = Long.valueOf(0L);
  Long timeD = Long.valueOf(0L);
  Long timeE = Long.valueOf(0L);
  Long timeF = Long.valueOf(0L);
  /**
   * Animation progress. The update and animate methods add a step each call and reset it to zero
   * when a sequence ends, so it mostly runs from 0 to about 1.
   */
  float timer = 0.0F;
  float hitScale = 0.0F;
  int hitCounter = 0;
  public int colorMode = 1;
  public int colorModeAlt = 2;
  public boolean isNetworkControlled = false;
  public StageActor partner = null;
  /**
   * Both stay -1 until startAttack or startTrigger. updateKnockback picks the spin from
   * triggerType and updates the ranking only when triggerMode equals MODE_IDLE.
   */
  int triggerType = -1;
  int triggerMode = -1;
  public float glow = 0.0F;
  public boolean isLinked = false;
  public int linkCount = 0;
  public float pulse = 0.0F;
  public int modeIndex = 0;
  public boolean isBlocked = false;
  public boolean isEnabled = true;
  public boolean isCharging = false;
  public boolean isDefending = false;
  public int stepIndex = 0;
  public static int MODE_IDLE = 0;
  public static int MODE_ATTACK = 1;
  public static int MODE_DEFEND = 2;
  public float roadFactor;
  public float moveSpeed;
  public boolean isActive;
  public boolean isPaused;
  public long startTime;
  /**
   * pendingState is written only by setPendingState, while currentState follows every setState
   * call.
   */
  private int pendingState;
  private int currentState;
  /**
   * resetToIdle, updateKnockback, placeOnTrack and triggerEffect all use this without a null
   * check, so it must be set before any of them runs.
   */
  private StageActor shadowActor;
  public int crashTimer;
  public long recoverAt;
  public boolean isDestroyed;
  public int damageLevel;
  public int cost;
  public int requiredLevel;
  
  /**
   * Returns baseY, the start position stored by setStartPos.
   */
  public final float getAlphaDummy()
  {
    return this.baseY;
  }
  
  public final StageActor getGuardChild()
  {
    return this.milkChild;
  }
  
  public StageActor(Object3D paramObject3D)
  {
    super(paramObject3D);
  }
  
  public StageActor(Object3D paramObject3D, int paramInt, String paramString)
  {
    super(paramObject3D);
    this.typeId = paramInt;
    setName(paramString);
  }
  
  public final SimpleVector getAnchorA()
  {
    return this.anchorA;
  }
  
  public final SimpleVector getAnchorB()
  {
    return this.anchorB;
  }
  
  /**
   * Tilts both effect actors about X by -speedMul * 50 each call. With speedMul 0.2 that is -10
   * per call, passed through CameraController.toRadians. Both effect actors must be set.
   */
  public final void swingEffects()
  {
    this.effectA.rotateX(CameraController.toRadians(-this.speedMul * 50.0F));
    this.effectB.rotateX(CameraController.toRadians(-this.speedMul * 50.0F));
  }
  
  public final int getStateCode()
  {
    return this.stateCode;
  }
  
  public final StageActor getGuardTarget()
  {
    return this.guardTarget;
  }
  
  public final StageActor getFrontActor()
  {
    return this.frontActor;
  }
  
  public final StageActor getMpBar()
  {
    return this.bossChild;
  }
  
  public final StageActor getMpLabel()
  {
    return this.milkLink;
  }
  
  public final StageActor getRootActor()
  {
    return this.rootActor;
  }
  
  public final void syncTimes()
  {
    // Each stored duration becomes an absolute deadline measured from RaceScreen2.elapsedMs: timeE from
    // timeB, timeD from timeA and timeF from timeC.
    this.timeE = Long.valueOf(RaceScreen2.elapsedMs + this.timeB.longValue());
    this.timeD = Long.valueOf(RaceScreen2.elapsedMs + this.timeA.longValue());
    this.timeF = Long.valueOf(RaceScreen2.elapsedMs + this.timeC.longValue());
  }
  
  public final int getGridX()
  {
    return this.gridX;
  }
  
  public final int getGridY()
  {
    return this.gridY;
  }
  
  public final int getLayer()
  {
    return this.layer;
  }
  
  public final int getSlot()
  {
    return this.slot;
  }
  
  /**
   * Readies the mesh for rendering: it computes normals and the bounding box before build, and
   * strip comes last. triggerEffect inlines the same sequence for the effect actors it creates.
   */
  public final void prepareMesh()
  {
    getMesh().compress();
    calcNormals();
    calcBoundingBox();
    build(true);
    strip();
  }
  
  public final StageActor getPartner()
  {
    return this.partner;
  }
  
  public final boolean isTriggered()
  {
    return this.isTriggered;
  }
  
  public final void resetToIdle()
  {
    // The guard resets the shadow timer only when the actor enters state 15, so repeated calls
    // don't restart the idle animation.
    if (this.currentState != 15)
    {
      this.shadowActor.timer = 0.0F;
      setState(15);
    }
  }
  
  boolean isTriggered = false;
  
  /**
   * Arms the same knockback as startTrigger, with type 6 and mode MODE_IDLE fixed, so
   * updateKnockback spins the actor about Z and counts a knockout.
   */
  public final void startAttack(int paramInt)
  {
    RaceScreen2.boostTicks++;
    RaceScreen2.hitCount++;
    this.isTriggered = true;
    this.triggerType = 6;
    this.triggerMode = MODE_IDLE;
  }
  
  /**
   * Increments the boost and hit counters and sets isTriggered, so each later updateKnockback call
   * moves the actor until it can no longer be projected onto the frame buffer.
   */
  public final void startTrigger(int paramInt1, int paramInt2)
  {
    RaceScreen2.boostTicks++;
    RaceScreen2.hitCount++;
    this.isTriggered = true;
    this.triggerType = paramInt1;
    this.triggerMode = paramInt2;
  }
  
  public final void updateKnockback()
  {
    // Once the knocked-back actor leaves the screen it is placed back on the track.
    if ((Interact2D.projectCenter3D2D(RaceScreen2.frameBuffer, this) == null) && (this.isTriggered))
    {
      placeOnTrack();
      this.isTriggered = false;
      setVisibility(true);
      this.companion.setVisibility(true);
      // Only MODE_IDLE knockbacks affect the ranking: the rank becomes updateCar() + 1 and
      // onKnockout is reported.
      if (this.triggerMode == MODE_IDLE)
      {
        RaceScreen3.setRank(RaceScreen3.updateCar() + 1);
        RaceScreen3.onKnockout(1, false);
      }
      DebugLog.warn("tran", "" + getTransformedCenter());
    }
    else
    {
      SimpleVector localSimpleVector;
      // Type 6 spins +50 about Z and moves back along the camera's Z axis by speedMul *
      // accelFactor2, type 2 mirrors both, and any other type tumbles about X. Each branch also
      // drops the actor 0.15 per frame. With speedMul 0.5 and accelFactor2 2 the actor moves 1
      // unit per frame.
      if (this.triggerType == 6)
      {
        rotateZ(CameraController.toRadians(50.0F));
        localSimpleVector = RaceScreen2.camera.getZAxis();
        localSimpleVector.scalarMul(-this.speedMul * RaceScreen2.accelFactor2);
        translate(localSimpleVector);
        translate(new SimpleVector(0.0F, -0.15F, 0.0F));
      }
      else if (this.triggerType == 2)
      {
        rotateZ(CameraController.toRadians(-50.0F));
        localSimpleVector = RaceScreen2.camera.getZAxis();
        localSimpleVector.scalarMul(this.speedMul * RaceScreen2.accelFactor2);
        translate(localSimpleVector);
        translate(new SimpleVector(0.0F, -0.15F, 0.0F));
      }
      else
      {
        rotateX(CameraController.toRadians(-50.0F));
        translate(new SimpleVector(0.0F, -0.15F, 0.0F));
      }
      // The shadow actor turns 0.03 rad about each axis and rises 0.12 per frame, with x and z
      // jitter in [-0.25, 0.25) because (random - 0.5) * 0.5 maps [0, 1) there.
      this.shadowActor.rotateX(0.03F);
      this.shadowActor.rotateY(0.03F);
      this.shadowActor.rotateZ(0.03F);
      float f = (float)(Math.random() - 0.5D) * 0.5F;
      Math.random();
      this.shadowActor.translate(f, 0.12F, (float)(Math.random() - 0.5D) * 0.5F);
    }
  }
  
  public final void placeOnTrack()
  {
    // Only variant 0 actors are repositioned; for any other variant the call does nothing.
    if (this.variant == 0)
    {
      this.bounces = 0;
      
      clearTranslation();
      CameraController.resetRotation(this);
      this.turnAngle = 0.0F;
      this.rotationBase = 0.0F;
      // The target waypoint index is taken relative to the player car's current head on the shared
      // path, so the actor reappears near the player.
      int head = RaceScreen2.playerCar.path.getHead().getIndex();
      int index;
      int shift;
      // Difficulties 3 and 1 pick a random forward shift between two GameBalance bounds,
      // difficulty 0 places the actor 20 waypoints behind, difficulty 2 places it 20 ahead, and
      // any other value uses index 0.
      if (RaceScreen2.getDifficulty() == 3)
      {
        // GameBalance.instance is created lazily, so these branches work even if nothing built it
        // earlier.
        if (GameBalance.instance == null) {
          GameBalance.instance = new GameBalance();
        }
        int batchSize = GameBalance.instance.getBatchSize();
        if (GameBalance.instance == null) {
          GameBalance.instance = new GameBalance();
        }
        shift = CameraController.randomInt(batchSize, GameBalance.instance.getMaxBatchSize());
        // Adding the path size before the modulo keeps the index in range for negative sums. With
        // size 100 and head 5 under difficulty 0, head becomes -15 and (-15 + 100) % 100 = 85.
        index = (head + shift + RaceScreen2.playerCar.path.getSize()) % RaceScreen2.playerCar.path.getSize();
      }
      else if (RaceScreen2.getDifficulty() == 1)
      {
        if (GameBalance.instance == null) {
          GameBalance.instance = new GameBalance();
        }
        int listSize = GameBalance.instance.getListSize();
        if (GameBalance.instance == null) {
          GameBalance.instance = new GameBalance();
        }
        shift = CameraController.randomInt(listSize, GameBalance.instance.getPageSize());
        index = (head + shift + RaceScreen2.playerCar.path.getSize()) % RaceScreen2.playerCar.path.getSize();
      }
      else if (RaceScreen2.getDifficulty() == 0)
      {
        head -= 20;
        index = (head + RaceScreen2.playerCar.path.getSize()) % RaceScreen2.playerCar.path.getSize();
        shift = -20;
      }
      else if (RaceScreen2.getDifficulty() == 2)
      {
        head += 20;
        index = (head + RaceScreen2.playerCar.path.getSize()) % RaceScreen2.playerCar.path.getSize();
        shift = 20;
      }
      else
      {
        shift = 0;
        index = 0;
      }
      // A lateral offset along the actor's X axis, CameraController.randomInt(0, 8) in magnitude
      // with a random sign, spreads placed actors across the road.
      SimpleVector localSimpleVector1 = getXAxis();
      if (CameraController.randomBoolean()) {
        localSimpleVector1.scalarMul(CameraController.randomInt(0, 8));
      } else {
        localSimpleVector1.scalarMul(0 - CameraController.randomInt(0, 8));
      }
      SimpleVector localSimpleVector3 = (SimpleVector) RaceScreen2.playerCar.path.get(index);
      SimpleVector localSimpleVector2 = SimpleVector.ORIGIN;
      // Height is fixed at 0.67 whatever the waypoint's y.
      SimpleVector localSimpleVector4 = new SimpleVector(localSimpleVector1.x + localSimpleVector3.x, 0.67F, localSimpleVector3.z + localSimpleVector1.z);
      // The shadow actor's transform is rebuilt from offset, so earlier drift from updateKnockback
      // does not carry over.
      this.shadowActor.clearTranslation();
      this.shadowActor.clearRotation();
      this.shadowActor.translate(this.offset[0], this.offset[1], this.offset[2]);
      translate(localSimpleVector4);
      // Seeks the cursor to the chosen index with position shift + the player's position, then
      // followPath moves it past any waypoints the new location has already reached.
      this.path.seekAndSet(index, shift + RaceScreen2.playerCar.path.getPosition());
      followPath(this.path);
      CameraController.updateHeading(this);
      rotateY(this.rotationBase + this.turnAngle);
      // On difficulty 2 the random scale is skipped. Instead xOffset goes back to baseY and, if a
      // hint is available, banner type 6 is scheduled for bannerDuration and the flag is cleared
      // so it shows once.
      float f = CameraController.randomScale(0.2F, 0.4F);
      if (RaceScreen2.getDifficulty() != 2)
      {
        this.scaleX = f;
        this.scaleZ = f;
      }
      else
      {
        this.xOffset = this.baseY;
        if (RaceScreen2.hintAvailable)
        {
          RaceScreen2.bannerEndTime = RaceScreen2.elapsedMs + RaceScreen2.bannerDuration;
          RaceScreen2.bannerType = 6;
          RaceScreen2.hintAvailable = false;
        }
      }
    }
  }
  
  public final int getLevel()
  {
    return this.level;
  }
  
  public final int getMaxLevel()
  {
    return this.maxLevel;
  }
  
  public final float getBaseScale()
  {
    return this.baseScale;
  }
  
  public final float getFadeA()
  {
    return this.fadeA;
  }
  
  public final void setTimer(float paramFloat)
  {
    this.timer = paramFloat;
  }
  
  public final void setOffset(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    this.offset[0] = paramFloat1;
    this.offset[1] = paramFloat2;
    this.offset[2] = paramFloat3;
  }
  
  public final float[] getOffset()
  {
    return this.offset;
  }
  
  /**
   * Clamps level to [0, 10] and sets scaleX = scaleZ = baseScale * (1 + 0.05 * level). With
   * baseScale 1, level 4 gives 1.2; adding 20 then clamps to 10 and gives 1.5.
   */
  public final void addLevel(int paramInt)
  {
    this.level += paramInt;
    if (this.level > 10)
    {
      this.level = 10;
    }
    if (this.level < 0)
    {
      this.level = 0;
    }
    this.scaleX = (this.baseScale * (1.0F + this.level * 0.05F));
    this.scaleZ = (this.baseScale * (1.0F + this.level * 0.05F));
  }
  
  public final void clearHurtEffect(StageActor paramStageActor)
  {
    this.hurtEffect = paramStageActor;
  }
  
  public final StageActor getShieldActor()
  {
    return this.hurtEffect;
  }
  
  public final void setParentRef(StageActor paramStageActor, int paramInt)
  {
    this.parentRef = paramStageActor;
    this.linkIndex = paramInt;
  }
  
  /**
   * Starts from the cursor's head and next waypoint and keeps advancing while the actor's center
   * is nearer anchorB than anchorA, leaving anchorA as the last waypoint reached.
   */
  public final void followPath(ListCursor paramListCursor)
  {
    this.anchorA = ((SimpleVector)paramListCursor.headValue());
    this.anchorB = ((SimpleVector)paramListCursor.peekNext());
    boolean bool = true;
    while (bool)
    {
      if (((getTransformedCenter().distance(this.anchorA) > getTransformedCenter().distance(this.anchorB)) && (getTransformedCenter().distance(this.anchorB) < this.anchorA.distance(this.anchorB))) || (getTransformedCenter().distance(this.anchorA) > getTransformedCenter().distance(this.anchorB)))
      {
        // Once the position reaches the path size, bounceCount records (position + 2) / size. With
        // size 50 and position 60 that is 62 / 50 = 1.
        if (paramListCursor.getPosition() >= paramListCursor.getSize()) {
          this.bounceCount = (paramListCursor.getPosition() + 2) / paramListCursor.getSize();
        }
        paramListCursor.next();
        this.anchorA = ((SimpleVector)paramListCursor.headValue());
        this.anchorB = ((SimpleVector)paramListCursor.peekNext());
        // passCount keeps the cursor position after the latest advance.
        this.passCount = paramListCursor.getPosition();
      }
      else
      {
        bool = false;
      }
    }
  }
  
  /**
   * paramInt1 selects the effect: 0-3 recolor and show comboEffect, 4-7 build a new colEffect, 8,
   * 9 and 11 launch milkChild or build hurtEffect, and 12 shows parentRef. paramInt2 is a duration
   * in ms added to RaceScreen2.elapsedMs, though cases 8 and 9 use 10000 and 3000.
   */
  public final void triggerEffect(int paramInt1, int paramInt2)
  {
    if ((paramInt1 == 0) || (paramInt1 == 1) || (paramInt1 == 2) || (paramInt1 == 3))
    {
      this.comboEffect.clearAdditionalColor();
      if (paramInt1 == 0) {
        this.comboEffect.setAdditionalColor(new RGBColor(208, 208, 208));
      } else if (paramInt1 == 1) {
        this.comboEffect.setAdditionalColor(new RGBColor(238, 94, 255));
      } else if (paramInt1 == 2) {
        this.comboEffect.setAdditionalColor(RGBColor.WHITE);
      } else if (paramInt1 == 3) {
        this.comboEffect.setAdditionalColor(new RGBColor(255, 94, 136));
      }
      this.comboEffect.setVisibility(true);
      this.comboEffect.timer = 0.0F;
      // Compounds on every call, so two combo triggers leave scaleX at 2.25 times its value.
      this.scaleX *= 1.5F;
      this.comboEffect.expireAt = Long.valueOf(RaceScreen2.elapsedMs + paramInt2);
      if (this.isLocal)
      {
        // A local actor enters state 7 only once. Setting the shadow's isWaiting lets
        // updateAnimation advance the state 7 sequence.
        if (this.currentState != 7)
        {
          this.shadowActor.timer = 0.0F;
          setState(7);
          this.shadowActor.isWaiting = true;
        }
        DebugLog.warn("ttime", this.comboEffect.expireAt + "--" + RaceScreen2.elapsedMs + "::" + paramInt2);
      }
    }
    else if ((paramInt1 == 4) || (paramInt1 == 5) || (paramInt1 == 6) || (paramInt1 == 7))
    {
      // Kinds 4 and 5 use item model 3 and kinds 6 and 7 use item model 1. Each call creates a
      // fresh actor and replaces the colEffect reference.
      int i = (paramInt1 != 6) && (paramInt1 != 7) ? 1 : 2;
      if (i == 1)
      {
        this.colEffect = new StageActor(CarModelManager.getInstance().getItemModels()[3].cloneObject(), GameConfig.itemTypeId, "baohu");
        this.colEffect.hitScale = 0.08F;
      }
      else
      {
        this.colEffect = new StageActor(CarModelManager.getInstance().getItemModels()[1].cloneObject(), GameConfig.itemTypeId, "baohu1");
        this.colEffect.hitScale = 0.08F;
      }
      this.colEffect.clearAdditionalColor();
      if (paramInt1 == 4) {
        this.colEffect.setAdditionalColor(new RGBColor(208, 208, 208));
      } else if (paramInt1 == 5) {
        this.colEffect.setAdditionalColor(new RGBColor(238, 94, 255));
      } else if (paramInt1 == 6) {
        this.colEffect.setAdditionalColor(RGBColor.WHITE);
      } else if (paramInt1 == 7) {
        this.colEffect.setAdditionalColor(new RGBColor(255, 94, 136));
      }
      StageActor localStageActor = this.colEffect;
      localStageActor.getMesh().compress();
      localStageActor.calcNormals();
      localStageActor.calcBoundingBox();
      localStageActor.build(true);
      localStageActor.strip();
      // The effect is added to the world and also attached as a child, so it follows this actor;
      // hasGuard marks the actor as guarded.
      RaceScreen2.world.addObject(this.colEffect);
      this.colEffect.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
      addChild(this.colEffect);
      this.colEffect.timer = 0.0F;
      this.colEffect.hitCounter = 1;
      this.hasGuard = true;
      // The effect is made visible here only for local or non-network actors.
      if ((this.isLocal) || (!this.isNetworkControlled)) {
        this.colEffect.setVisibility(true);
      }
      this.colEffect.expireAt = Long.valueOf(RaceScreen2.elapsedMs + paramInt2);
      if (this.isLocal) {
        Log.w("Guardtime", "" + (RaceScreen2.elapsedMs + paramInt2));
      }
    }
    else if ((paramInt1 == 8) || (paramInt1 == 9) || (paramInt1 == 11) || (paramInt1 == 11))
    {
      if (paramInt1 == 11) {
        paramInt1 = 11;
      }
      StageActor localStageActor;
      // Needs milkChild, its path and bossChild set. milkChild starts at bossChild's x and z at
      // height -1.5 with this actor's rotation and waypoint, then moves at the small speedMul
      // 0.01.
      if (paramInt1 == 8)
      {
        UiIds.postMessage("2", UiIds.buttonPveGameUseMill, "", "0");
        this.milkChild.expireAt = Long.valueOf(RaceScreen2.elapsedMs + 10000L);
        this.milkChild.clearTranslation();
        this.milkChild.setVisibility(true);
        this.milkChild.translate(this.bossChild.getTransformedCenter().x, -1.5F, this.bossChild.getTransformedCenter().z);
        this.milkChild.path.seek(this.path.getHead().getIndex());
        this.milkChild.setRotationMatrix(getRotationMatrix().cloneMatrix());
        CameraController.faceTarget(this);
        this.milkChild.speedMul = 0.01F;
        // The sound plays only when sound is on and the actor is local or not network controlled.
        if (((this.isLocal) || (!this.isNetworkControlled)) && (GameConfig.soundOn))
        {
          SoundPlayer.playEffect(SoundLoader.missile);
        }
      }
      else if (paramInt1 == 9)
      {
        this.hurtEffect = new StageActor(CarModelManager.getInstance().getItemModels()[2].cloneObject(), GameConfig.itemTypeId, "HURT_STONE");
        this.hurtEffect.setAdditionalColor(125, 0, 0);
        localStageActor = this.hurtEffect;
        localStageActor.getMesh().compress();
        localStageActor.calcNormals();
        localStageActor.calcBoundingBox();
        localStageActor.build(true);
        localStageActor.strip();
        RaceScreen2.world.addObject(this.hurtEffect);
        addChild(this.hurtEffect);
        this.hurtEffect.timer = 0.0F;
        this.hurtEffect.setVisibility(true);
        this.hurtEffect.expireAt = Long.valueOf(RaceScreen2.elapsedMs + 3000L);
        // After the ranking is sorted, the actor ranked just ahead (mark - 1) is looked up. If
        // that is the player car, the warning hint is shown for cooldownMs.
        RaceScreen2.buyButton.sortByScore();
        int i = this.path.getMark();
        StageActor previousCar = RaceScreen2.buyButton.findByRank(i - 1);
        if ((previousCar != null) && (previousCar.equals(RaceScreen2.playerCar)))
        {
          RaceScreen2.loadTag = "tsh_renengyujing";
          RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + RaceScreen2.cooldownMs;
        }
        this.hurtEffect.stateCode = 3;
        if (!this.isLocal) {
          boolean networkControlled = this.isNetworkControlled;
        }
      }
      else if (paramInt1 == 11)
      {
        // Case 11 clears the existing hurtEffect before replacing it, so an earlier case 9 or 11
        // must have created one.
        this.hurtEffect.clearObject();
        this.hurtEffect = new StageActor(CarModelManager.getInstance().getItemModels()[2].cloneObject(), GameConfig.itemTypeId, "HURT_FLASH");
        this.hurtEffect.setAdditionalColor(255, 0, 0);
        localStageActor = this.hurtEffect;
        localStageActor.getMesh().compress();
        localStageActor.calcNormals();
        localStageActor.calcBoundingBox();
        localStageActor.build(true);
        localStageActor.strip();
        RaceScreen2.world.addObject(this.hurtEffect);
        addChild(this.hurtEffect);
        this.hurtEffect.timer = 0.0F;
        this.hurtEffect.setVisibility(true);
        this.hurtEffect.expireAt = Long.valueOf(RaceScreen2.elapsedMs + paramInt2);
        this.hurtEffect.stateCode = 0;
        if (!this.isLocal) {
          boolean networkControlled = this.isNetworkControlled;
        }
        // Any neighbour of this actor that is the player car triggers the other warning hint; a
        // null neighbour list skips the check.
        ArrayList localArrayList = RaceScreen2.buyButton.findNeighbors(this);
        if (localArrayList != null) {
          for (int j = 0; j < localArrayList.size(); j++) {
            if (((StageActor)localArrayList.get(j)).equals(RaceScreen2.playerCar))
            {
              RaceScreen2.loadTag = "tsh_shandianyujing";
              RaceScreen2.hintEndTime = RaceScreen2.elapsedMs + RaceScreen2.cooldownMs;
            }
          }
        }
      }
    }
    else if (paramInt1 == 12)
    {
      // parentRef must be set. It is moved to one unit below this actor's center and shown with
      // scaleX 5, alphaA 0.1 and speedMul 1.
      this.parentRef.clearTranslation();
      this.parentRef.setVisibility(true);
      this.parentRef.translate(getTransformedCenter().calcSub(new SimpleVector(0.0F, 1.0F, 0.0F)));
      this.parentRef.scaleX = 5.0F;
      this.parentRef.alphaA = 0.1F;
      this.parentRef.speedMul = 1.0F;
    }
  }
  
  public final void clearCachedMesh(Object3D paramObject3D)
  {
    this.cachedMesh = paramObject3D;
  }
  
  public final void applyColor(RGBColor paramRGBColor)
  {
    super.setAdditionalColor(paramRGBColor);
  }
  
  public final void translateBy(SimpleVector paramSimpleVector)
  {
    super.translate(paramSimpleVector);
  }
  
  public final void addTo(World paramWorld)
  {
    paramWorld.addObject(this);
  }
  
  public final float getScaleZ()
  {
    return this.scaleZ;
  }
  
  public final void setTimeA(Long paramLong)
  {
    this.timeA = paramLong;
  }
  
  public final void setVisibleWithCompanion(boolean paramBoolean)
  {
    setVisibility(paramBoolean);
    this.companion.setVisibility(paramBoolean);
  }
  
  /**
   * Both parameters are unused; the timer always steps 0.025 per call. From 0.3 the transparency
   * is (int)(16 - 20 * timer), so 10 at 0.3, 6 at 0.5 and 0 near 0.78.
   */
  public final boolean animateFlash(float paramFloat, int paramInt)
  {
    boolean finished = true;
    float f = this.timer + 0.025F;
    animate(f, 1);
    this.timer = f;
    if (f >= 0.3D) {
      setTransparency((int) ((float) 16 - (float) 20 * f));
    }
    // After about 32 calls the timer passes 0.8. The actor is hidden, transparency goes back to 10
    // and GameActivity.flashActive is cleared, and only then does the call return true.
    if (f >= 0.8D)
    {
      this.timer = 0.0F;
      setVisibility(false);
      setTransparency(10);
      GameActivity.flashActive = false;
    }
    else
    {
      finished = false;
    }
    return finished;
  }
  
  /**
   * Steps the timer by a fixed 0.04 and ignores its parameters; it returns true and hides the
   * actor once the timer reaches 0.9, about 23 calls.
   */
  public final boolean animateFade(float paramFloat1, int paramInt, float paramFloat2)
  {
    boolean finished = true;
    float f = this.timer + 0.04F;
    animate(f, 1);
    this.timer = f;
    if (f >= 0.9F)
    {
      this.timer = 0.0F;
      setVisibility(false);
    }
    else
    {
      finished = false;
    }
    return finished;
  }
  
  public final boolean animateLoop(float paramFloat, int paramInt1, int paramInt2)
  {
    boolean finished = false;
    paramFloat += this.timer;
    // Only the fractional part feeds animate, so the sequence paramInt2 loops, while the integer
    // part counts completed loops.
    animate(paramFloat - (int) paramFloat, paramInt2);
    int i = (int) paramFloat / 1;
    this.timer = paramFloat;
    // The loop ends once more than paramInt1 loops have run. With step 0.2 and a limit of 10 the
    // timer reaches 11 after about 55 calls, so the actor is hidden and true is returned.
    if (i > paramInt1)
    {
      this.timer = 0.0F;
      setVisibility(false);
      finished = true;
    }
    return finished;
  }
  
  public final void setAlphaA(float paramFloat)
  {
    this.alphaA = paramFloat;
  }
  
  public final Long getTimeA()
  {
    return this.timeA;
  }
  
  public final void setTimeB(Long paramLong)
  {
    this.timeB = paramLong;
  }
  
  public final void setTimeC(Long paramLong)
  {
    this.timeC = paramLong;
  }
  
  public final void setTimeD(Long paramLong)
  {
    this.timeD = paramLong;
  }
  
  public final float getAlphaA()
  {
    return this.alphaA;
  }
  
  public final float getAlphaB()
  {
    return this.alphaB;
  }
  
  public final float getAlphaC()
  {
    return this.alphaC;
  }
  
  public final float getAlphaD()
  {
    return this.alphaD;
  }
  
  public final float getFadeB()
  {
    return this.fadeB;
  }
  
  public final void setExpireAt(Long paramLong)
  {
    this.expireAt = paramLong;
  }
  
  public final Long getExpireAt()
  {
    return this.expireAt;
  }
  
  public final StageActor getComboEffect()
  {
    return this.comboEffect;
  }
  
  public final void setComboEffect(StageActor paramStageActor)
  {
    this.comboEffect = paramStageActor;
  }
  
  public final void setLevel(int paramInt)
  {
    this.level = paramInt;
  }
  
  public final void setMaxLevel(int paramInt)
  {
    if (paramInt > RaceScreen.targetDistance) {
      paramInt = RaceScreen.targetDistance;
    }
    this.maxLevel = paramInt;
  }
  
  public final void setScaleX(float paramFloat)
  {
    this.scaleX = paramFloat;
  }
  
  public final void setScaleZ(float paramFloat)
  {
    this.scaleZ = paramFloat;
  }
  
  public final void setSpeedMul(float paramFloat)
  {
    this.speedMul = paramFloat;
  }
  
  public final void setBaseScale(float paramFloat)
  {
    this.baseScale = paramFloat;
  }
  
  public final float getScaleX()
  {
    return this.scaleX;
  }
  
  public final float getSpeedMul()
  {
    return this.speedMul;
  }
  
  public final void setSubType(int paramInt)
  {
    this.subType = paramInt;
  }
  
  public final void setKind(int paramInt)
  {
    this.kind = paramInt;
  }
  
  public final void setFadeA(float paramFloat)
  {
    this.fadeA = paramFloat;
  }
  
  public final void setFadeB(float paramFloat)
  {
    this.fadeB = paramFloat;
  }
  
  public final int getSubType()
  {
    return this.subType;
  }
  
  public final int getKind()
  {
    return this.kind;
  }
  
  public final void setGuardTarget(StageActor paramStageActor)
  {
    this.guardTarget = paramStageActor;
  }
  
  public final void setGridX(int paramInt)
  {
    this.gridX = paramInt;
  }
  
  public final void setGridY(int paramInt)
  {
    this.gridY = paramInt;
  }
  
  public final void setGridZ(int paramInt)
  {
    this.gridZ = paramInt;
  }
  
  public final void setDuration(int paramInt)
  {
    this.duration = 5000;
  }
  
  public final void setLayer(int paramInt)
  {
    this.layer = paramInt;
  }
  
  public final void setSlot(int paramInt)
  {
    this.slot = paramInt;
  }
  
  public final void setEffectA(StageActor paramStageActor)
  {
    this.effectA = paramStageActor;
  }
  
  public final void setEffectB(StageActor paramStageActor)
  {
    this.effectB = paramStageActor;
  }
  
  public final StageActor getEffectA()
  {
    return this.effectA;
  }
  
  public final StageActor getEffectB()
  {
    return this.effectB;
  }
  
  public final void setAlphaB(float paramFloat)
  {
    this.alphaB = paramFloat;
  }
  
  public final void setAlphaC(float paramFloat)
  {
    this.alphaC = paramFloat;
  }
  
  public final void setAlphaD(float paramFloat)
  {
    this.alphaD = paramFloat;
  }
  
  public final void setPrevActor(StageActor paramStageActor)
  {
    this.prevActor = paramStageActor;
  }
  
  public final void setNextActor(StageActor paramStageActor)
  {
    this.nextActor = paramStageActor;
  }
  
  public final StageActor getPrevActor()
  {
    return this.prevActor;
  }
  
  public final StageActor getNextActor()
  {
    return this.nextActor;
  }
  
  public final void clearTrail(StageActor paramStageActor)
  {
    this.trailActor = paramStageActor;
  }
  
  @Override
  public final void addCollisionListener(CollisionListener paramCollisionListener)
  {
    super.addCollisionListener(paramCollisionListener);
  }
  
  public final float distanceTo(SimpleVector paramSimpleVector)
  {
    return super.getTransformedCenter().distance(paramSimpleVector);
  }
  
  public final void translateXYZ(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    super.translate(paramFloat1, paramFloat2, paramFloat3);
  }
  
  public final void flagStateCode(int paramInt)
  {
    this.stateCode = 2;
  }
  
  public final void setShadowActor(StageActor paramStageActor)
  {
    this.shadowActor = paramStageActor;
  }
  
  public final StageActor getShadowActor()
  {
    return this.shadowActor;
  }
  
  public final void initPath()
  {
    this.path = new ListCursor();
  }
  
  public final ListCursor getPath()
  {
    return this.path;
  }
  
  public final int getLinkIndex()
  {
    return this.linkIndex;
  }
  
  public final StageActor getParentRef()
  {
    return this.parentRef;
  }
  
  public final int getBounceCount()
  {
    return this.bounceCount;
  }
  
  public final int getPassCount()
  {
    return this.passCount;
  }
  
  public final void setFrontActor(StageActor paramStageActor)
  {
    this.frontActor = paramStageActor;
  }
  
  /**
   * setState runs first, so the helper visibility rules apply before pendingState records the
   * value.
   */
  public final void setPendingState(int paramInt)
  {
    setState(paramInt);
    this.pendingState = paramInt;
  }
  
  /**
   * Any state other than 12 hides bossChild and milkLink when both exist and bossChild is visible.
   * State 12 shows bossChild and needs it set.
   */
  public final void setState(int paramInt)
  {
    if (paramInt != 12)
    {
      if ((this.bossChild != null) && (this.milkLink != null) && (this.bossChild.getVisibility()))
      {
        this.bossChild.setVisibility(false);
        this.milkLink.setVisibility(false);
      }
    }
    else
    {
      this.bossChild.setVisibility(true);
    }
    this.currentState = paramInt;
  }
  
  public final int getState()
  {
    return this.currentState;
  }
  
  public final int getPendingState()
  {
    return this.pendingState;
  }
  
  public final void hideAll()
  {
    setVisibility(false);
    if (this.effectA != null) {
      this.effectA.setVisibility(false);
    }
    if (this.effectB != null) {
      this.effectB.setVisibility(false);
    }
    if (this.companion != null) {
      this.companion.setVisibility(false);
    }
  }
  
  public final void showAll()
  {
    setVisibility(true);
    if (this.effectA != null) {
      this.effectA.setVisibility(true);
    }
    if (this.effectB != null) {
      this.effectB.setVisibility(true);
    }
    if (this.companion != null) {
      this.companion.setVisibility(true);
    }
  }
  
  /**
   * Only positive factors are passed to scale; zero or negative values are ignored.
   */
  @Override
  public final void setScale(float paramFloat)
  {
    if (paramFloat > 0.0F) {
      scale(paramFloat);
    }
  }
  
  /**
   * Skips super.setTexture when the name equals the one already applied, and caches each newly
   * applied name in textureName.
   */
  @Override
  public final void setTexture(String paramString)
  {
    if ((this.textureName.equals("")) || (!this.textureName.equals(paramString)))
    {
      super.setTexture(paramString);
      this.textureName = paramString;
    }
  }
  
  public final void clearTempMesh(Object3D paramObject3D)
  {
    this.tempMesh = paramObject3D;
  }
  
  public final void setPosX(float paramFloat)
  {
    this.xOffset = paramFloat;
  }
  
  public final float getPosX()
  {
    return this.xOffset;
  }
  
  public final void setCompanion(StageActor paramStageActor)
  {
    this.companion = paramStageActor;
  }
  
  public final StageActor getCompanion()
  {
    return this.companion;
  }
  
  public final float getTimer()
  {
    return this.timer;
  }
  
  /**
   * Stores the same value as both xOffset and baseY; placeOnTrack later restores xOffset from
   * baseY on difficulty 2.
   */
  public final void setStartPos(float paramFloat)
  {
    this.xOffset = paramFloat;
    this.baseY = paramFloat;
  }
  
  public final void attachMesh(Object3D paramObject3D)
  {
    super.addChild(paramObject3D);
  }
  
  public final void setMpBar(StageActor paramStageActor)
  {
    this.bossChild = paramStageActor;
  }
  
  public final void setMpLabel(StageActor paramStageActor)
  {
    this.milkLink = paramStageActor;
  }
  
  public final void setRootActor(StageActor paramStageActor)
  {
    this.rootActor = paramStageActor;
  }
  
  /**
   * Passing null clears the old child's path first, so a child must already be set. A non-null
   * child gets a fresh ListCursor, replacing any path it had.
   */
  public final void setGuardChild(StageActor paramStageActor)
  {
    if (paramStageActor == null)
    {
      this.milkChild.path = null;
      this.milkChild = paramStageActor;
    }
    else
    {
      this.milkChild = paramStageActor;
      this.milkChild.path = new ListCursor();
    }
  }
  
  /**
   * Advances the timer by paramFloat1 for animation sequence paramInt2 and returns true on the
   * call where a sequence ends. States 7, 8 and 9 have their own rules.
   */
  public final boolean updateAnimation(float paramFloat1, int paramInt1, int paramInt2)
  {
    boolean finished;
    if (paramInt2 == 7)
    {
      float current = this.timer;
      // State 7 advances only while isWaiting. With step 0.02 the timer lands on 0.70, inside
      // (0.68, 0.715), which clears isWaiting, and the pose then holds until something sets it
      // again.
      if (this.isWaiting)
      {
        float next = current + paramFloat1;
        animate(next, paramInt2);
        this.timer = next;
        if ((next > 0.68D) && (next < 0.715D))
        {
          this.isWaiting = false;
        }
        else if (next > 1.0F)
        {
          this.timer = 0.0F;
          return true;
        }
        finished = false;
      }
      else
      {
        // Holds the current pose without advancing the timer, so this call never finishes the
        // sequence.
        animate(current, paramInt2);
        finished = false;
      }
    }
    else if ((paramInt2 != 8) && (paramInt2 != 9))
    {
      float current = this.timer;
      // States 2, 3, 10, 11 and 14 past 0.3 force a step of 0.04 and stop camera panning, and
      // below 0.35 they raise ejectPending. At timer 0.32 the next value is 0.36 and ejectPending
      // is set.
      if (((paramInt2 == 2) || (paramInt2 == 3) || (paramInt2 == 10) || (paramInt2 == 11) || (paramInt2 == 14)) && (current > 0.3D))
      {
        paramFloat1 = 0.04F;
        RaceScreen2.cameraPanning = false;
        if (current < 0.35F) {
          RaceScreen2.ejectPending = true;
        }
      }
      float next = paramFloat1 + current;
      animate(next, paramInt2);
      // State 12 also animates the first parent's bossChild and loops its milkLink, so that parent
      // must be a StageActor with both helpers set.
      if (paramInt2 == 12)
      {
        ((StageActor)getParents()[0]).bossChild.animate(next);
        ((StageActor)getParents()[0]).milkLink.animateLoop(0.2F, 10, 1);
      }
      this.timer = next;
      // Frame windows fire one-shot flags: state 6 between 0.48 and 0.52 sets pvpPending, and
      // state 12 between 0.3 and 0.32 sets hudVisible.
      if ((next > 0.48D) && (next < 0.52D) && (paramInt2 == 6))
      {
        RaceScreen2.pvpPending = true;
      }
      else if ((next > 0.3D) && (next < 0.32D) && (paramInt2 == 12))
      {
        RaceScreen2.hudVisible = true;
      }
      else if (next > 1.0F)
      {
        // Past 1.0 the timer resets and true is returned; for state 12 the parent's milkLink is
        // hidden too.
        this.timer = 0.0F;
        if (paramInt2 == 12) {
          ((StageActor)getParents()[0]).milkLink.setVisibility(false);
        }
        return true;
      }
      finished = false;
    }
    else
    {
      // States 8 and 9 hold the pose at the current timer, and the sequence ends only when isDone
      // is set elsewhere.
      animate(this.timer, paramInt2);
      finished = this.isDone;
    }
    return finished;
  }
}
