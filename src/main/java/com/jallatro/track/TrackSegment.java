/*
 * Holds one item placed on the race track, built in one of three ways. The first way makes three
 * copies of the speed-boost model. The second, type 99, takes three copies in turn from
 * RaceScreen2.obstacles. The third, type 9, makes one copy of a given model that serves as a hit
 * trigger. Segments with three models are added to a World with boost or landmine textures.
 * Trigger segments report hits through checkHit and leave the world through removeFromWorld.
 */
package com.jallatro.track;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.game.CarModelManager;
import com.jallatro.game.StageActor;
import com.jallatro.race.RaceScreen2;
import com.jallatro.tools.CameraController;

import java.util.ArrayList;

public final class TrackSegment {

    Object3D[] models = null;
    float angle = 0.0F;
    Object3D mainModel = null;
    Object3D auxModel = null;
    long timestamp = 0L;
    private int level = 0;
    private int typeId = 0;
    private float scale = 0.0F;
    private boolean paused = false;
    private boolean visible = false;
    public int index = 0;
    StageActor effect = null;
    /**
     * Both times start at RaceScreen2.elapsedMs as it stands when the segment is constructed.
     */
    long startTime = RaceScreen2.elapsedMs;
    long endTime = RaceScreen2.elapsedMs;
    float progress = 0.0F;
    boolean triggered = false;
    Object3D triggerModel = null;
    boolean disabled = false;
    public int value = 0;
    ArrayList effects = null;

    public TrackSegment() {
        models = new Object3D[3];
        for (int i = 0; i < 3; i++) {
            models[i] = new Object3D(CarModelManager.speedBoostModel);
        }
    }

    /**
     * 从障碍物列表依次取三个模型构成一个块
     */
    public TrackSegment(int state) {
        typeId = 99;
        models = new Object3D[3];
        models[0] = new Object3D((Object3D) RaceScreen2.obstacles.get(RaceScreen2.frameCounter2));
        // Each copy reads the index RaceScreen2.frameCounter2, and tickFrame runs after each read,
        // so the three reads are separated by a tick.
        RaceScreen2.tickFrame();
        models[1] = new Object3D((Object3D) RaceScreen2.obstacles.get(RaceScreen2.frameCounter2));
        RaceScreen2.tickFrame();
        models[2] = new Object3D((Object3D) RaceScreen2.obstacles.get(RaceScreen2.frameCounter2));
        RaceScreen2.tickFrame();
    }

    public TrackSegment(Object3D obj3d, int param) {
        // Only triggerModel is set here and models stays null, so setRotation, addToWorld and
        // addLandmineToWorld apply only to segments built by the other constructors.
        triggerModel = new Object3D(obj3d);
        typeId = 9;
    }

    public int getTypeId() {
        return typeId;
    }

    public int checkHit(SimpleVector position) {
        if (triggerModel != null) {
            // The hit radius is 3 units from the trigger's transformed center. For a center at
            // (0,0,0), the point (2,0,2) lies about 2.83 away and hits, while (3,0,0) does not.
            if (triggerModel.getTransformedCenter().distance(position) < 3.0f) {
                return typeId;
            }
        }
        return -1;
    }

    public void setRotation(float angle0, float angle1, float angle2) {
        angle = angle0;
        for (int i = 0; i < 3; i++) {
            // Clearing first makes each call set absolute Y angles instead of adding to earlier
            // rotations. Only angle0 is stored in angle.
            models[i].clearRotation();
        }
        models[0].rotateY(angle0);
        models[1].rotateY(angle1);
        models[2].rotateY(angle2);
    }

    public void addToWorld(World world) {
        for (int i = 0; i < 3; i++) {
            // strip runs only after build, and only then is each model added to the world.
            models[i].build();
            models[i].strip();
            world.addObject(models[i]);
            if (i != 2) {
                models[i].setTexture("it_jiasu");
            }
        }
        // The first two models always get the it_jiasu texture. The third gets it_jiasu or, at
        // random, it_jiasu_x, and the second case also sets triggered.
        if (CameraController.randomBoolean()) {
            models[2].setTexture("it_jiasu");
        } else {
            triggered = true;
            models[2].setTexture("it_jiasu_x");
        }
    }

    public int getPlacedTypeId() {
        // Returns the same type that checkHit reports, but with no distance test.
        if (triggerModel != null) {
            return typeId;
        }
        return -1;
    }

    public void addLandmineToWorld(World world) {
        for (int i = 0; i < 3; i++) {
            models[i].build();
            models[i].strip();
            world.addObject(models[i]);
            models[i].setTexture("landmine");
        }
    }

    /**
     * 类型为 7、8、9、10 时为每个效果播放动画
     */
    public void updateEffects() {
        // effects must be set before this is called, because it starts as null. The type test
        // never changes inside the loop, so for any other type the loop does nothing.
        for (int i = 0; i < effects.size(); i++) {
            if (typeId == 7 || typeId == 8 || typeId == 10 || typeId == 9) {
                ((TrackMarker) effects.get(i)).effect.animateLoop(0.01f, 100000, 1);
            }
        }
    }

    public void removeFromWorld(World world) {
        if (triggerModel != null) {
            // The trigger is removed only if the world finds an object with its name, so a
            // repeated call, or a world that never held it, is left alone.
            if (world.getObjectByName(triggerModel.getName()) != null) {
                world.removeObject(triggerModel);
            }
        }
    }
}
