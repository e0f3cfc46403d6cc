/*
 * Static helpers for a jPCT race scene: a smoothed chase camera, eight probe points laid around an
 * object, ray probes against a track mesh that steer a StageActor through turnAngle and speed, yaw
 * angles toward path anchors, and small random and angle helpers. avoidObstacles, updateFacingFlag
 * and updateChaseState all use the getProbePoints layout, casting rays along upVector or measuring
 * distances to anchor A. Timed states compare StageActor.startTime with RaceScreen2.elapsedMs,
 * setting it 50 ahead to hold a state. offsetX, offsetY, offsetZ and facingFlag are shared outputs
 * overwritten on each call.
 */
package com.jallatro.tools;

import com.threed.jpct.Camera;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.game.StageActor;
import com.jallatro.race.RaceScreen2;

import java.util.Random;

public final class CameraController
{

    /**
     * Multiplies by π/180; 90 gives about 1.5708.
     */
    public static float toRadians(float f)
    {
        return (float)(0.017453292519943295D * (double)f);
    }

    /**
     * A fresh Random each call; the result lies in [0.2, 0.4).
     */
    public static final float randomScale(float f, float f1)
    {
        return 0.2F + 0.2F * (new Random()).nextFloat();
    }

    /**
     * Yaw in radians from the first point toward the second in the XZ plane, ignoring height, via
     * atan2(dx, dz): from (0,0,0) to (1,0,1) it gives π/4. Either point null yields 0.
     */
    public static float heading(SimpleVector simplevector, SimpleVector simplevector1)
    {
        float f = 0.0F;
        if(simplevector1 != null)
        {
            if(simplevector == null)
            {
                f = 0.0F;
            } else
            {
                SimpleVector simplevector2 = new SimpleVector(simplevector1.x - simplevector.x, 0.0F, simplevector1.z - simplevector.z);
                f = (float)Math.atan2(simplevector2.x, simplevector2.z);
            }
        }
        return f;
    }

    /**
     * Inclusive on both ends: (3, 5) gives nextInt(3) + 3, so 3, 4 or 5. j must be at least i, or
     * nextInt gets a non-positive bound and throws.
     */
    public static int randomInt(int i, int j)
    {
        return (new Random()).nextInt((j - i) + 1) + i;
    }

    /**
     * Each call moves the camera a tenth of the way toward a target offset from the actor along
     * its axes, so the new position is 0.9 × old + 0.1 × target; on x, old 0 and target 10 give 1.
     */
    public static void updateCamera(Camera camera, StageActor stageactor, World world)
    {
        SimpleVector simplevector = camera.getPosition();
        SimpleVector simplevector1 = new SimpleVector(simplevector);
        simplevector.scalarMul(9F);
        SimpleVector simplevector2 = stageactor.getTransformedCenter();
        SimpleVector simplevector3 = new SimpleVector(simplevector2);
        SimpleVector simplevector4 = stageactor.getZAxis();
        SimpleVector simplevector5 = stageactor.getYAxis();
        SimpleVector simplevector6 = stageactor.getXAxis();
        simplevector6.set(simplevector6.x, 0.0F, simplevector6.z);
        // Local actors get a closer view (7 along Z, −1.8 on Y) than others (18 and −3).
        if(stageactor.isLocal)
        {
            offsetY = -1.8F;
            offsetZ = 7F;
            offsetX = 0.0F;
        } else
        {
            offsetY = -3F;
            offsetZ = 18F;
            offsetX = 0.0F;
        }
        simplevector6.scalarMul(offsetX);
        simplevector5.scalarMul(offsetY);
        simplevector4.scalarMul(offsetZ);
        simplevector3.add(simplevector6);
        simplevector3.add(simplevector4);
        simplevector3.add(simplevector5);
        simplevector3.add(simplevector);
        simplevector3.scalarMul(0.1F);
        SimpleVector simplevector7 = simplevector3.calcSub(simplevector1);
        float f = simplevector7.length();
        // A zero step is skipped since it cannot be normalized; otherwise the world's camera
        // collision check gets the step's direction, a zero ellipsoid and 3.5 times its length.
        if(f != 0.0F)
            world.checkCameraCollisionEllipsoid(simplevector7.normalize(), new SimpleVector(0.0F, 0.0F, 0.0F), f * 3.5F, 0);
        SimpleVector simplevector8 = camera.getPosition();
        // Y is set to the absolute offsetY rather than the blended height, so only X and Z keep
        // the smoothing.
        camera.setPosition(simplevector8.x, offsetY, simplevector8.z);
        camera.lookAt(stageactor.getTransformedCenter());
    }

    public static void resetRotation(StageActor stageactor)
    {
        Matrix matrix = stageactor.getRotationMatrix();
        matrix.setIdentity();
        stageactor.setRotationMatrix(matrix);
    }

    /**
     * Casts rays along upVector from probe points to find where the track mesh is missing under
     * the actor. With every near probe over the mesh, an expired startTime clears isBoss, isActive
     * and isPaused; with any probe off the mesh, isBoss is set and turnAngle is nudged by 0.01.
     * When isBoss is false, farther probes may steer by up to 0.05 and slow the actor.
     */
    public static void avoidObstacles(StageActor stageactor, Object3D object3d)
    {
        int i = 1;
        SimpleVector simplevector = stageactor.getTransformedCenter();
        // calcMinDistance returns 1E12 when the downward probe hits nothing
        float f = object3d.calcMinDistance(getProbePoints(stageactor, 1.0F)[5], upVector);
        // Probe indices at distance 1: 5 is +X−Z, 4 is −Z, 3 is −X−Z, 6 is +X, 2 is −X; f3 probes
        // from the center itself with a 200 limit.
        float f1 = object3d.calcMinDistance(getProbePoints(stageactor, 1.0F)[4], upVector);
        float f2 = object3d.calcMinDistance(getProbePoints(stageactor, 1.0F)[3], upVector);
        float f3 = object3d.calcMinDistance(simplevector, upVector, 200F);
        float f4 = object3d.calcMinDistance(getProbePoints(stageactor, 1.0F)[6], upVector);
        float f5 = object3d.calcMinDistance(getProbePoints(stageactor, 1.0F)[2], upVector);
        if(f1 != Object3D.COLLISION_NONE && f != Object3D.COLLISION_NONE && f2 != Object3D.COLLISION_NONE && f3 != Object3D.COLLISION_NONE && f4 != Object3D.COLLISION_NONE && f5 != Object3D.COLLISION_NONE)
        {
            if(stageactor.startTime < RaceScreen2.elapsedMs)
            {
                stageactor.isBoss = false;
                stageactor.isActive = false;
                stageactor.isPaused = false;
            }
        } else
        {
            stageactor.isBoss = true;
            int j;
            // j, k and l flag misses at the −Z, +X−Z and −X−Z probes.
            if(f1 == Object3D.COLLISION_NONE)
                j = 1;
            else
                j = 0;
            int k;
            if(f == Object3D.COLLISION_NONE)
                k = 1;
            else
                k = 0;
            int l;
            if(f2 == Object3D.COLLISION_NONE)
                l = 1;
            else
                l = 0;
            // Setting startTime 50 ahead blocks the −X check just below in this same call, so when
            // both sides miss only isActive is set.
            if(f4 == Object3D.COLLISION_NONE && stageactor.startTime < RaceScreen2.elapsedMs)
            {
                stageactor.isActive = true;
                stageactor.startTime = 50L + RaceScreen2.elapsedMs;
                RaceScreen2.lastTipTime = RaceScreen2.elapsedMs;
            }
            if(f5 == Object3D.COLLISION_NONE && stageactor.startTime < RaceScreen2.elapsedMs)
            {
                stageactor.startTime = 50L + RaceScreen2.elapsedMs;
                stageactor.isPaused = true;
                RaceScreen2.lastTipTime = RaceScreen2.elapsedMs;
            }
            // With the rear probe missing, the two corner nudges cancel when both miss; otherwise
            // a missing +X−Z corner shows the previous actor and a missing −X−Z corner the next,
            // each with a 0.01 nudge.
            if(j != 0)
            {
                if(k != 0)
                    stageactor.turnAngle = stageactor.turnAngle + 0.01F;
                if(l != 0)
                    stageactor.turnAngle = stageactor.turnAngle - 0.01F;
            } else
            if(k != 0)
            {
                stageactor.turnAngle = stageactor.turnAngle + 0.01F;
                stageactor.getPrevActor().setVisibility(true);
            } else
            if(l != 0)
            {
                stageactor.turnAngle = stageactor.turnAngle - 0.01F;
                stageactor.getNextActor().setVisibility(true);
            }
            RaceScreen2.lastTipTime = RaceScreen2.elapsedMs;
        }
        if(!stageactor.isBoss)
        {
            int j1;
            int k1;
            int l1;
            int i2;
            if(object3d.calcMinDistance(getProbePoints(stageactor, 10F)[4], upVector) == Object3D.COLLISION_NONE)
                j1 = 1;
            else
                j1 = 0;
            if(object3d.calcMinDistance(getProbePoints(stageactor, 5F)[6], upVector) == Object3D.COLLISION_NONE)
                k1 = 1;
            else
                k1 = 0;
            if(object3d.calcMinDistance(getProbePoints(stageactor, 5F)[5], upVector) == Object3D.COLLISION_NONE)
                l1 = 1;
            else
                l1 = 0;
            if(object3d.calcMinDistance(getProbePoints(stageactor, 5F)[3], upVector) == Object3D.COLLISION_NONE)
                i2 = 1;
            else
                i2 = 0;
            if(object3d.calcMinDistance(getProbePoints(stageactor, 5F)[2], upVector) != Object3D.COLLISION_NONE)
                i = 0;
            // With the far rear probe off the mesh, a miss at +X or +X−Z turns positive, otherwise
            // a miss at −X or −X−Z turns negative. The step is speedMul / 10 capped at 0.05
            // (speedMul 0.3 gives 0.03), and speed is divided by 1.1 unless the combo effect is
            // visible.
            if(j1 != 0)
            {
                if(k1 == 0 && l1 == 0)
                {
                    if(i != 0 || i2 != 0)
                    {
                        stageactor.turnAngle = stageactor.turnAngle - Math.min(stageactor.getSpeedMul() / 10F, 0.05F);
                        if(!stageactor.getComboEffect().getVisibility())
                            stageactor.setSpeedMul(stageactor.getSpeedMul() / 1.1F);
                    }
                } else
                {
                    stageactor.turnAngle = stageactor.turnAngle + Math.min(stageactor.getSpeedMul() / 10F, 0.05F);
                    if(!stageactor.getComboEffect().getVisibility())
                        stageactor.setSpeedMul(stageactor.getSpeedMul() / 1.1F);
                }
            }
        }
    }

    public static final boolean randomBoolean()
    {
        return (new Random()).nextBoolean();
    }

    /**
     * Eight points around the transformed center at distance f along the local axes, in order +Z,
     * −X+Z, −X, −X−Z, −Z, +X−Z, +X, +X+Z; corners lie f√2 away. With identity rotation, center
     * (0,0,0) and f 1, index 3 is (−1,0,−1).
     */
    public static SimpleVector[] getProbePoints(Object3D object3d, float f)
    {
        SimpleVector as[] = new SimpleVector[8];
        SimpleVector simplevector = object3d.getTransformedCenter();
        SimpleVector simplevector1 = SimpleVector.ORIGIN;
        SimpleVector simplevector2 = SimpleVector.ORIGIN;
        SimpleVector simplevector3 = object3d.getZAxis();
        SimpleVector simplevector4 = object3d.getXAxis();
        // scalarMul and addVector change the vector they act on, so the axes are read again before
        // each point.
        simplevector3.scalarMul(f);
        as[0] = simplevector3;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        simplevector4.scalarMul(-f);
        as[1] = addVector(simplevector4, simplevector3);
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        simplevector4.scalarMul(-f);
        as[2] = simplevector4;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(-f);
        as[3] = addVector(simplevector4, simplevector3);
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(-f);
        as[4] = simplevector3;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(f);
        as[5] = addVector(simplevector4, simplevector3);
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(f);
        as[6] = simplevector4;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        simplevector4.scalarMul(f);
        as[7] = addVector(simplevector4, simplevector3);
        // addVector writes into its first argument, so each offset becomes a world position and
        // the center stays unchanged.
        for(int i = 0; i < as.length; i++)
            as[i] = addVector(as[i], simplevector);

        return as;
    }

    /**
     * Same offsets and order as getProbePoints, but placed around the given point while keeping
     * the object's orientation.
     */
    public static SimpleVector[] getProbePointsAt(Object3D object3d, float f, SimpleVector simplevector)
    {
        SimpleVector as[] = new SimpleVector[8];
        SimpleVector simplevector1 = SimpleVector.ORIGIN;
        SimpleVector simplevector2 = SimpleVector.ORIGIN;
        SimpleVector simplevector3 = object3d.getZAxis();
        SimpleVector simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        as[0] = simplevector3;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        simplevector4.scalarMul(-f);
        as[1] = addVector(simplevector4, simplevector3);
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        simplevector4.scalarMul(-f);
        as[2] = simplevector4;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(-f);
        as[3] = addVector(simplevector4, simplevector3);
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(-f);
        as[4] = simplevector3;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(f);
        as[5] = addVector(simplevector4, simplevector3);
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(-f);
        simplevector4.scalarMul(f);
        as[6] = simplevector4;
        simplevector3 = object3d.getZAxis();
        simplevector4 = object3d.getXAxis();
        simplevector3.scalarMul(f);
        simplevector4.scalarMul(f);
        as[7] = addVector(simplevector4, simplevector3);
        for(int i = 0; i < as.length; i++)
            as[i] = addVector(as[i], simplevector);

        return as;
    }

    /**
     * Adds the second vector into the first in place and returns the first; the second is left
     * unchanged.
     */
    private static SimpleVector addVector(SimpleVector simplevector, SimpleVector simplevector1)
    {
        simplevector.x = simplevector1.x + simplevector.x;
        simplevector.y = simplevector1.y + simplevector.y;
        simplevector.z = simplevector1.z + simplevector.z;
        return simplevector;
    }

    /**
     * Clears the guard child's rotation, then yaws it by atan2(dx, dz) + π for the step from
     * anchor A to B: A (0,0,0) and B (0,0,1) give π. With either anchor null it stays unrotated.
     */
    public static void faceTarget(StageActor stageactor)
    {
        stageactor.getGuardChild().clearRotation();
        SimpleVector simplevector = stageactor.getGuardChild().getAnchorA();
        SimpleVector simplevector1 = stageactor.getGuardChild().getAnchorB();
        if(simplevector1 != null && simplevector != null)
        {
            SimpleVector simplevector2 = new SimpleVector(simplevector1.x - simplevector.x, 0.0F, simplevector1.z - simplevector.z);
            stageactor.getGuardChild().rotateY((float)Math.atan2(simplevector2.x, simplevector2.z) + 3.1415927F);
        }
    }

    /**
     * Updates the path before reading the anchors, then stores the A-to-B heading plus π, in (0,
     * 2π]; with either anchor null rotationBase keeps its old value.
     */
    public static void updateHeading(StageActor stageactor)
    {
        stageactor.getPath().update();
        SimpleVector simplevector = stageactor.getAnchorA();
        SimpleVector simplevector1 = stageactor.getAnchorB();
        if(simplevector1 != null && simplevector != null)
        {
            SimpleVector simplevector2 = new SimpleVector(simplevector1.x - simplevector.x, 0.0F, simplevector1.z - simplevector.z);
            stageactor.rotationBase = (float)Math.atan2(simplevector2.x, simplevector2.z) + 3.1415927F;
        }
    }

    /**
     * facingFlag becomes false when the +X probe is nearer anchor A than the −X probe, true
     * otherwise, ties included.
     */
    public static void updateFacingFlag(StageActor stageactor)
    {
        SimpleVector asimplevector[] = getProbePoints(stageactor, 1.0F);
        SimpleVector simplevector = asimplevector[6];
        SimpleVector simplevector1 = getProbePoints(stageactor, 1.0F)[2];
        SimpleVector simplevector2 = stageactor.getAnchorA();
        if(simplevector.distance(simplevector2) < simplevector1.distance(simplevector2))
            facingFlag = false;
        else
            facingFlag = true;
    }

    /**
     * Beyond 10 from anchor A, isBoss is set with a 50 hold and turnAngle zeroed unless the ±X
     * probes are equidistant; within 10 isBoss clears once the hold expires. isLocked needs more
     * than 11, so at 10.5 isBoss is set but isLocked is false.
     */
    public static void updateChaseState(StageActor stageactor)
    {
        SimpleVector simplevector = stageactor.getTransformedCenter();
        SimpleVector asimplevector[] = getProbePoints(stageactor, 2.0F);
        SimpleVector simplevector1 = asimplevector[6];
        SimpleVector simplevector2 = getProbePoints(stageactor, 2.0F)[2];
        SimpleVector simplevector3 = stageactor.getAnchorA();
        float f = simplevector.distance(simplevector3);
        float f1 = simplevector1.distance(simplevector3);
        float f2 = simplevector2.distance(simplevector3);
        if(f > 10F)
        {
            stageactor.startTime = 50L + RaceScreen2.elapsedMs;
            stageactor.isBoss = true;
            if(f1 < f2)
                stageactor.turnAngle = 0.0F;
            else
            if(f1 > f2)
                stageactor.turnAngle = 0.0F;
        } else
        if(stageactor.startTime < RaceScreen2.elapsedMs)
            stageactor.isBoss = false;
        if(f > 11F)
            stageactor.isLocked = true;
        else
            stageactor.isLocked = false;
    }

    /**
     * Defaults equal the local-actor offsets; updateCamera overwrites all three each call.
     */
    public static float offsetX = 0.0F;
    public static float offsetY = -1.8F;
    public static float offsetZ = 7F;
    public static SimpleVector upVector = new SimpleVector(0.0F, 1.0F, 0.0F);
    public static boolean facingFlag = false;

}
