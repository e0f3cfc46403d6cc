package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

import com.jallatro.game.CarModelManager;
import com.jallatro.game.StageActor;
import com.jallatro.game.TextureLoader;
import com.jallatro.moto3d2.track.CarFrameTable;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.CameraController;
import com.jallatro.track.TrackManager;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import testsupport.Program;

/** A player car and an NPC on track 0, built and stepped by the race's own setup and frame step. */
@RunWith(RobolectricTestRunner.class)
public class RaceActorTest {

	private RaceScreen2 race;

	/**
	 * Calls a no-argument private method of RaceScreen2 by name; a null target works for static
	 * ones.
	 */
	private static Object call(Object target, String name) throws Exception {
		Method m = RaceScreen2.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(target);
	}

	/**
	 * Writes a private field of race, so it is only usable once race is built.
	 */
	private void set(String name, Object value) throws Exception {
		java.lang.reflect.Field f = RaceScreen2.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(race, value);
	}

	/** The part of resetState that builds the cars and feeds them track 0, then placeCars (a single race of type 0). */
	@Before
	public void buildRace() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Program.start();
		// the race's first frame loads its textures and models (RaceScreen2.drawFrame)
		TextureLoader.loadGameTextures(RuntimeEnvironment.getApplication());
		CarModelManager.getInstance().loadItemModels(res);
		GameActivity.guideStep = 30;
		RaceScreen2.world = new World();
		RaceScreen2.raceType = 0;
		RaceScreen2.raceData = new CarFrameTable().selectFrame(0);
		// One TrackManager fills both controller fields, so the scene and the cars read the same
		// track.
		RaceScreen2.sceneController = RaceScreen2.carController = new TrackManager(RaceScreen2.world);
		// Both fields hold the same CollisionManager: the balls added below and buyButton's state
		// are one object.
		RaceScreen2.collisionManager = RaceScreen2.buyButton = new CollisionManager();
		StageActor player = RaceScreen2.playerCar = CarModelManager.getInstance().createCar(0, RaceScreen2.world, RaceScreen2.raceData);
		player.isLocal = true;
		player.setScaleZ(6f);
		player.setAlphaA(0.2f);
		player.setAlphaC(1f);
		// Alpha D copies alpha C (1); the boost raises alpha C to 1.75 and brings it back to 1.
		player.setAlphaD(player.getAlphaC());
		// Scale X and base scale start at the cap 6; the boost test expects 6 × 1.75 = 10.5 while
		// boosted and 6 again after.
		player.setScaleX(player.getScaleZ());
		player.setBaseScale(player.getScaleZ());
		player.initPath();
		// Slot and grid Y are the arguments the boost's triggerEffect gets in the first test.
		player.setSlot(2000);
		player.setGridY(0);
		RaceScreen2.collisionManager.addBall(player);
		StageActor npc = CarModelManager.getInstance().createCar(1, RaceScreen2.world, RaceScreen2.raceData);
		RaceScreen2.cars = new StageActor[] {npc};
		// Cap 5.5 is the pace the loop test counts on: 9500 / 5.5 ≈ 1727 frames.
		npc.setScaleZ(5.5f);
		npc.setAlphaA(0.2f);
		npc.setAlphaC(1f);
		npc.setScaleX(npc.getScaleZ());
		npc.initPath();
		RaceScreen2.collisionManager.addBall(npc);
		// Every table point goes into all three paths, so player, its guard child and the NPC walk
		// the same nodes.
		for (float[] p : RaceScreen2.raceData.getCurrentFrame()) {
			SimpleVector v = new SimpleVector(p[0], p[1], p[2]);
			player.getPath().add(v);
			player.getGuardChild().getPath().add(v);
			npc.getPath().add(v);
		}
		RaceScreen2.shadow = new Object3D(1);
		// Track 0's road, the mesh the downward probes hit (see RaceAssetsTest); built before the
		// first frame uses it.
		RaceScreen2.cameraTarget = Loader.loadSerializedObject(AssetLoader.openAsset("models/sd/sd0/lu_0.ser"));
		RaceScreen2.cameraTarget.build();
		// as resetState: the cars' state (their paths turned to the driving direction), then their places
		Method apply = RaceScreen2.class.getDeclaredMethod("applyCarState", int.class, boolean.class);
		apply.setAccessible(true);
		// Static, hence the null target; it runs before placeCars, which places the cars on the
		// turned paths.
		apply.invoke(null, 0, true);
		call(null, "placeCars");
		RaceScreen2.camera = RaceScreen2.world.getCamera();
		RaceScreen2.accelFactor2 = 1f;
		RaceScreen2.pausedTotal = 1;
		// State 1 is the running race, the state RaceAgain sees after the countdown.
		RaceScreen2.gameState = 1;
		RaceScreen2.bestRank = 3;
		// Built after the statics above are set; the fields set below are its own.
		race = new RaceScreen2(RuntimeEnvironment.getApplication(), null);
		// resetState's speed-flow pieces and their texture matrices
		Object3D[] flow = new Object3D[8];
		for (int i = 0; i < flow.length; i++)
			flow[i] = Loader.loadSerializedObject(AssetLoader.openAsset("models/item/xspeed_" + i + ".ser"));
		set("speedFlowObjects", flow);
		for (String m : new String[] {"flowMatrix", "frontFlowMatrix", "rootFlowMatrix", "innerFlowMatrix"})
			set(m, new Matrix());
	}

	/**
	 * Each frame advances the race clock 16 ms, about 60 frames a second.
	 */
	private void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			call(race, "updateKart");
			PlayTimer.elapsedMs += 16;
		}
	}

	/** The player speeds up along the track, steers, boosts past its top speed and knocks an NPC out from behind. */
	@Test
	public void playerSteersBoostsAndKnocksAnNpcOut() throws Exception {
		StageActor player = RaceScreen2.playerCar;
		SimpleVector start = player.getTransformedCenter();
		frames(30);
		// After 30 frames from rest the speed is 3.83, within 0.05.
		assertEquals(3.83f, player.getSpeedMul(), 0.05f);
		// its path cursor keeps with it, about 3.8 units a node on this stretch of track 0
		assertEquals(start.distance(player.getTransformedCenter()) / 3.77f, player.getPath().getPosition(), 1.5f);
		assertTrue(player.getTransformedCenter().distance((SimpleVector) player.getPath().headValue()) < 4f);
		// steering left (the touch flag updateKart reads): the heading turns 1.15 degrees a frame and the bike leans
		RaceScreen2.turningLeft = true;
		frames(5);
		RaceScreen2.turningLeft = false;
		// Five frames at 1.15 degrees each, negative for left; the lean is 5 × −0.045 = −0.225.
		assertEquals(-5 * CameraController.toRadians(1.15f), player.turnAngle, 1E-4f);
		assertEquals(-5 * 0.045f, player.spin, 1E-4f);
		frames(10);
		// Ten frames without steering bring the lean back to 0.
		assertEquals(0f, player.spin, 0f);
		// the boost button's calls (handleTouch): cap and throttle are 1.75 times the car's own until the effect expires
		player.triggerEffect(player.getGridY(), player.getSlot());
		// Set by hand, as the boost button's touch handling does.
		RaceScreen2.invincible = true;
		frames(20);
		assertEquals(7, player.getState());
		assertEquals(6f * 1.75f, player.getScaleX(), 1E-4f);
		assertEquals(1.75f, player.getAlphaC(), 1E-4f);
		assertTrue(player.getSpeedMul() > 6f);
		// 2000 ms added at once carries the clock past the effect's end without stepping some 125
		// frames.
		PlayTimer.elapsedMs += 2000;
		frames(1);
		assertEquals(6f, player.getScaleX(), 0f);
		assertEquals(1f, player.getAlphaC(), 0f);
		assertTrue(!RaceScreen2.invincible);
		// an NPC just ahead on the player's node (1 unit once the player has made this frame's move) is
		// struck from behind through CollisionManager and knocked out
		StageActor npc = RaceScreen2.cars[0];
		npc.clearTranslation();
		SimpleVector ahead = player.getZAxis();
		// Flattened to the ground plane and made unit length, so the offset is exactly speedMul +
		// 1 units horizontally.
		ahead.set(ahead.x, 0f, ahead.z);
		ahead = ahead.normalize();
		ahead.scalarMul(-(player.getSpeedMul() + 1f));
		npc.translate(player.getTransformedCenter().calcAdd(ahead));
		// The NPC's cursor is put on the player's node and position, so both are compared on the
		// same node.
		npc.getPath().seekAndSet(player.getPath().getHead().getIndex(), player.getPath().getPosition());
		frames(1);
		assertTrue(player.getState() != 7);
		assertTrue(player.comboCount != 0);
		// the NPC's tumble starts: crashTimer 130, less this frame's tick
		assertEquals(129, npc.crashTimer);
	}

	/** The NPC steers along track 0's table from CarFrameTable, its cursor keeping with it, and comes round the loop. */
	@Test
	public void npcFollowsTheTrackTableRoundTheLoop() throws Exception {
		StageActor npc = RaceScreen2.cars[0];
		int size = npc.getPath().getSize();
		int steps = 0;
		// The loop ends at the first bounce or after 5000 frames, so a stuck NPC fails rather than
		// hangs.
		while (npc.getBounceCount() == 0 && steps < 5000) {
			frames(1);
			steps++;
			// it stays within reach of its next waypoint, the head of its cursor
			assertTrue(npc.getTransformedCenter().distance((SimpleVector) npc.getPath().headValue()) < 15f);
		}
		// from its grid slot 160 nodes ahead round the rest of the loop (about 9500 units) at some 5.5 units a frame
		assertEquals(1, npc.getBounceCount());
		// Its cursor has come round to within 10 nodes of the path's end.
		assertEquals(size, npc.getPath().getPosition(), 10);
		assertEquals(9500 / 5.5f, steps, 150);
	}
}
