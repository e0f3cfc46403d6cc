package com.jallatro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallatro.game.CarModelManager;
import com.jallatro.game.TextureLoader;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Program;

@RunWith(RobolectricTestRunner.class)
public class RaceAssetsTest {

	/** The race's loaders find every file they open; each road lies under its track, where the downward off-track probes look. */
	@Test
	public void raceAssetsLoadThroughTheirLoaders() throws Exception {
		Program p = Program.start();
		Context context = p.main.getBaseContext();
		// The loaders report missing files on System.err rather than throwing, so it is captured
		// and searched at the end; the finally restores it.
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(errors, true));
		try {
			TextureLoader.loadGameTextures(context);
			TextureLoader.loadSdTexturesSet1(context);
			TextureLoader.loadSdTexturesSet2(context);
			TextureLoader.loadSdTexturesSet3(context);
			TextureLoader.loadSdTexturesSet4(context);
			TextureLoader.loadSdTexturesSet5(context);
			SoundLoader.getInstance(null).loadResultSounds();
			CarModelManager cars = CarModelManager.getInstance();
			cars.loadItemModels(context.getResources());
			for (int i = 0; i < 11; i++)
				assertNotNull(cars.bodyModels[i] == null ? null : cars.frontWheelModels[i] == null ? null : cars.rearWheelModels[i]);
			assertNotNull(cars.motoManModel);
			// The scene series' model counts for tracks 0 to 4.
			int[] sceneSizes = {8, 6, 7, 9, 7};
			// jPCT's y axis points down, so +y probes downward.
			SimpleVector down = new SimpleVector(0f, 1f, 0f);
			for (int t = 0; t < 5; t++) {
				cars.loadModelSeries("models/sd/sd" + t + "/changjing", sceneSizes[t]);
				Object3D road = Loader.loadSerializedObject(AssetLoader.openAsset("models/sd/sd" + t + "/lu_0.ser"));
				road.build();
				// the road is a band along the closed centre line: a probe over its near edge's middle
				// hits it within the check's range; one over the loop's centre finds nothing
				float[] box = road.getMesh().getBoundingBox();
				// box[4] is the minimum z; a probe 30 units inside the near edge must hit within
				// 200.
				assertTrue(road.calcMinDistance(new SimpleVector(0f, 0f, box[4] + 30f), down, 200f) < 200f);
				// 1E12 is jPCT's no-collision result.
				assertEquals(1E12f, road.calcMinDistance(new SimpleVector(0f, 0f, 0f), down), 0f);
			}
			// a missing music file ends the process
			SoundPlayer.playMusic("menu4.ogg");
			SoundPlayer.playMusic("BG2.ogg");
		} finally {
			System.setErr(err);
		}
		assertFalse(errors.toString(), errors.toString().contains("FileNotFound"));
	}
}
