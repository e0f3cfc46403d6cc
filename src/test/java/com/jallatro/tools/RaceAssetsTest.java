package com.jallatro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The race's asset loads, made with the calls and paths that TextureLoader, CarModelManager, RaceScreen2 and the sound classes use. */
@RunWith(RobolectricTestRunner.class)
public class RaceAssetsTest {

	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final AssetManager assets = res.getAssets();

	private Object3D ser(String path) {
		Object3D o = Loader.loadSerializedObject(AssetLoader.openAsset(path));
		assertNotNull(path, o);
		return o;
	}

	/** Every model loads; each road lies under its track, where the downward off-track probes look, and not beside it. */
	@Test
	public void modelsLoadAndTheRoadLiesUnderTheTrack() throws Exception {
		new AssetLoader(res);
		for (int i = 0; i < 11; i++)
			for (String part : new String[] {"", "_qianlun", "_houlun"})
				ser("models/car/moto" + i + "/moto" + i + part + ".ser");
		for (String name : "turntable/saiche scene/atmzs_0 scene/atmzs_1 sd/start_line item/jiasudai item/penqi item/daodan item/huohua item/bomb_test item/beer_bottle item/bat item/grenade item/naozhong03 item/dizzy item/huojiantong item/huojiantonfire item/baozha".split(" "))
			ser("models/" + name + ".ser");
		for (int i = 0; i < 8; i++)
			ser("models/item/xspeed_" + i + ".ser");
		int[] sceneSizes = {8, 6, 7, 9, 7};
		SimpleVector down = new SimpleVector(0f, 1f, 0f);
		for (int t = 0; t < 5; t++) {
			for (int i = 0; i < sceneSizes[t]; i++)
				ser("models/sd/sd" + t + "/changjing_" + i + ".ser");
			Object3D road = ser("models/sd/sd" + t + "/lu_0.ser");
			road.build();
			// the road is a band along the closed centre line: a probe over its near edge's middle
			// hits it within the check's range; one over the loop's centre finds nothing
			float[] box = road.getMesh().getBoundingBox();
			assertTrue(road.calcMinDistance(new SimpleVector(0f, 0f, box[4] + 30f), down, 200f) < 200f);
			assertEquals(1E12f, road.calcMinDistance(new SimpleVector(0f, 0f, 0f), down), 0f);
		}
		assertEquals(1, Loader.load3DS(assets.open("models/item/dl.3ds"), 1).length);
		assertEquals(15, Loader.loadMD2(assets.open("models/car/motoman/motuorenwu14.md2"), 1).getAnimationSequence().getSequenceCount());
	}

	/** Every texture TextureLoader registers decodes, and the atlases hold the frames the HUD draws. */
	@Test
	public void texturesAndAtlasesLoad() throws Exception {
		List<String> paths = new ArrayList<String>();
		for (String p : ("index/transparent_img.png game/car3d_yinying.png game/it_jiasu.png game/it_item.png models/turntable/atmzs.jpg "
				+ "models/turntable/atmzsbj.jpg models/turntable/trail37.png moto/motoman/motoman.jpg models/sd/start_line.jpg "
				+ "models/item/beer_bottle.jpg models/item/bat.jpg models/item/grenade.jpg models/item/hjt.jpg models/item/dl.jpg "
				+ "models/item/rocket_launcher_fire.png models/item/slr1.png models/item/dao_dan.png models/item/weibu.png "
				+ "models/item/huohua.png models/item/dizzy.png models/item2/zt_r2.jpg models/car_drift_mark.png "
				+ "models/item2/car_speed_flow_front.png models/item2/car_speed_flow_inner.png models/item2/car_speed_flow_outer.png").split(" "))
			paths.add(p);
		for (int k = 0; k < 11; k++)
			paths.add("moto/mototexture/motuo" + k + (k < 2 || (k > 3 && k < 8) ? ".jpg" : ".png"));
		for (int i = 0; i < 7; i++)
			paths.add("models/item2/bomb" + i + ".png");
		for (int i = 0; i < 4; i++)
			paths.add("models/item/boost" + i + ".png");
		for (String s : ("box_xs.jpg djzw.png my_dong.jpg sd4-new.png shanshi.jpg xszj.jpg xuedi2.jpg xuejz.png box3.jpg xzjz.jpg caodi.png "
				+ "zhiwum.png hulanz.png shancs.jpg csdm.jpg xzzj.jpg boxcs.jpg jianzhuw.png xzzw.jpg nb2_dong.jpg za_nb2.jpg sm.jpg "
				+ "road_nb2.jpg sd3-new.png shamot.jpg boxsm.jpg shan_nb2.jpg smzw.png jianzhu.jpg hulan5.png shans.jpg hst.jpg "
				+ "cao_fjs.jpg road_xue.png road.jpg").split(" "))
			paths.add("sd/texture/" + s);
		for (String p : paths)
			assertEquals(p, 8, new Texture(assets.open("textures/" + p), true).getWidth());
		JSONObject atlas = new JSONObject(new java.util.Scanner(assets.open("json/mainnew1_pics.json")).useDelimiter("\\A").next());
		JSONArray frames = atlas.getJSONArray("frames");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < frames.length(); i++)
			names.add(frames.getJSONObject(i).getString("filename"));
		for (String f : new String[] {"bisai_gongji.png", "car_shuzi_7.png", "car_paimingshu_3.png", "game_finish_aperture_12.png", "xufei_S_0.png", "ziti_gongji_2.png"})
			assertTrue(f, names.contains(f));
	}

	/** Each sound SoundLoader loads and each music SoundPlayer.playMusic plays opens as a file descriptor. */
	@Test
	public void soundsOpenAsFileDescriptors() throws Exception {
		for (String s : ("button1 button2 tidao boost_stop boost_jiasu boost_pingwen moto_piaoyi getaddtime updatesuccess buycar_success "
				+ "select_pvemode knock_out playperfect lasttime boost boost_lit wait reng pijiuping bangqiu shoulei over_paixingxing menu4 BG2").split(" "))
			assertTrue(s, assets.openFd("sounds/motosounds/" + s + ".ogg").getLength() > 0);
		for (String s : "over_shujusheng car3d_zuihouyiquan over_shouyinji car3d_1 car3d_2 car3d_3 car3d_start bomb missile win lose".split(" "))
			assertTrue(s, assets.openFd("sounds/" + s + ".ogg").getLength() > 0);
	}
}
