package com.jallatro.game;

import android.content.Context;
import android.content.res.Resources;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.atlas.AtlasLoader;
import com.jallatro.jni.JNITools;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.race.GameView;
import com.jallatro.race.RaceScreen2;
import com.jallatro.sound.SoundLoader;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextureBlitter;

import java.io.IOException;

/**
 * Registers textures with the shared jPCT TextureManager under a name key, reading the image files
 * from the assets "textures/" folder.
 */
public final class TextureLoader
{
	public static AtlasLoader atlasLoader;
	public static Texture tmpTexture;
	public static TextureManager textureManager = TextureManager.getInstance();
	public static Resources resources = null;
	
	/**
	 * Builds the atlas loader and loads every atlas before any screen asks for atlas regions.
	 */
	public static void init(Context ctx) {
		atlasLoader = new AtlasLoader();
		atlasLoader.loadAll();
	}

	/**
	 * The memory readings between steps show the cost of each group on the main screen. Calling
	 * this again reloads the PKM files, but textures already registered under a name are skipped.
	 */
	public static void loadMainTextures(Context ctx)
	{
		Resources res = ctx.getResources();
		TextureBlitter.printMemory("Add_Main");
		loadTexture(res, "transparent_img.png", "index/transparent_img.png", true);
		TextureBlitter.printMemory("transparent_img");
		
		JNITools.loadPKM("textures/pkm/mainnew1_pics.pkm", "mainnew1_pics.pkm");
		JNITools.loadPKM("textures/pkm/mainnew3_pics.pkm", "mainnew3_pics.pkm");
		JNITools.loadPKM("textures/pkm/mainnew4_pics.pkm", "mainnew4_pics.pkm");
		TextureBlitter.printMemory("loadPKM");
		JNITools.loadPKM("textures/pkm/mainnew6_pics.pkm", "mainnew6_pics.pkm");
		JNITools.loadPKM("textures/pkm/mainnew7_pics.pkm", "mainnew7_pics.pkm");
		JNITools.loadPKM("textures/pkm/mainnew8_pics.pkm", "mainnew8_pics.pkm");
		JNITools.loadPKM("textures/pkm/gamefinish_pics.pkm", "gamefinish_pics.pkm");
		JNITools.loadPKM("textures/pkm/gameover_0.1_packs.pkm", "gameover_0.1_packs.pkm");
		
		// Result sounds go through the existing SoundLoader instance; null is passed, so the
		// instance is expected to exist already.
		SoundLoader.getInstance(null).loadResultSounds();
		TextureBlitter.printMemory("AddMusic");
		loadTexture(res, "car3d_yinying", "game/car3d_yinying.png", true);
		
		loadTexture(res, "atmzs", "models/turntable/atmzs.jpg", true);
		loadTexture(res, "atmzsbj", "models/turntable/atmzsbj.jpg", true);

		loadTexture(res, "trail37", "models/turntable/trail37.png", true);
		TextureBlitter.printMemory("trail37");
		int k;
		// Registers "moto0" to "moto10". Indices 0, 1 and 4 to 7 are JPG and the rest are PNG, so
		// k=2 reads "motuo2.png" and registers it as "moto2".
		for (k = 0; k < 11; k++) {
			if ((k == 0) || (k == 1) || (k == 4) || (k == 5) || (k == 6) || (k == 7)) {
				loadTexture(res, "moto" + k, "moto/mototexture/motuo" + k + ".jpg", true);
			} else {
				loadTexture(res, "moto" + k, "moto/mototexture/motuo" + k + ".png", true);
			}
		}
		TextureBlitter.printMemory("moto");
		
		loadTexture(res, "motoman0", "moto/motoman/motoman.jpg", true);
		TextureBlitter.printMemory("motoman0");
	}
	
	
	/**
	 * Loads only PKM packs; the timing labels bracket the load so slow devices can be spotted in
	 * the log.
	 */
	public static void loadIndexTextures(Context ctx) {
		GameActivity.showLoadingTime("LoadIndexTexture1");
		
		JNITools.loadPKM("textures/pkm/indexnew_pics.pkm", "indexnew_pics.pkm");
		JNITools.loadPKM("textures/pkm/indexnew2_pics.pkm", "indexnew2_pics.pkm");
		JNITools.loadPKM("textures/pkm/mainnew2_pics.pkm", "mainnew2_pics.pkm");
		JNITools.loadPKM("textures/pkm/mainnew5_pics.pkm", "mainnew5_pics.pkm");
		JNITools.loadPKM("textures/pkm/gamefinish_pkm.pkm", "gamefinish_pkm.pkm");
		JNITools.loadPKM("textures/pkm/ingame_pkm.pkm", "ingame_pkm.pkm");
		JNITools.loadPKM("textures/pkm/gameover_lottery.pkm", "gameover_lottery.pkm");
		JNITools.loadPKM("textures/pkm/last_confirm_pics.pkm", "last_confirm_pics.pkm");
		
		GameActivity.showLoadingTime("LoadIndexTexture2");
		ctx.getResources();
		GameActivity.showLoadingTime("LoadIndexTexture4");
	}
	
	/**
	 * Each set loads the textures for one group of tracks. Keys are the upper-case file names that
	 * the models refer to, so a key must match the model's material name exactly.
	 */
	public static void loadSdTexturesSet1(Context ctx) {
		Resources res = ctx.getResources();
		loadTexture(res, "BOX_XS.JPG", "sd/texture/box_xs.jpg", true);
		loadTexture(res, "DJZW.PNG", "sd/texture/djzw.png", true);
		loadTexture(res, "MY_DONG.JPG", "sd/texture/my_dong.jpg", true);
		loadTexture(res, "SD4-NEW.PNG", "sd/texture/sd4-new.png", true);
		loadTexture(res, "SHANSHI.JPG", "sd/texture/shanshi.jpg", true);
		loadTexture(res, "XSZJ.JPG", "sd/texture/xszj.jpg", true);
		loadTexture(res, "XUEDI2.JPG", "sd/texture/xuedi2.jpg", true);
		loadTexture(res, "XUEJZ.PNG", "sd/texture/xuejz.png", true);
	}
	
	/**
	 * CAODI.PNG and ZHIWUM.PNG also appear in other sets. loadTexture skips a key that is already
	 * registered, so loading several sets does not read these files twice.
	 */
	public static void loadSdTexturesSet2(Context ctx) {
		Resources res = ctx.getResources();
		loadTexture(res, "BOX3.JPG", "sd/texture/box3.jpg", true);
		loadTexture(res, "XZJZ.JPG", "sd/texture/xzjz.jpg", true);
		loadTexture(res, "CAODI.PNG", "sd/texture/caodi.png", true);
		loadTexture(res, "ZHIWUM.PNG", "sd/texture/zhiwum.png", true);
		loadTexture(res, "HULANZ.PNG", "sd/texture/hulanz.png", true);
		loadTexture(res, "SHANCS.JPG", "sd/texture/shancs.jpg", true);
	}
	
	public static void loadSdTexturesSet3(Context ctx) {
		Resources res = ctx.getResources();
		loadTexture(res, "CSDM.JPG", "sd/texture/csdm.jpg", true);
		loadTexture(res, "XZZJ.JPG", "sd/texture/xzzj.jpg", true);
		loadTexture(res, "BOXCS.JPG", "sd/texture/boxcs.jpg", true);
		loadTexture(res, "CAODI.PNG", "sd/texture/caodi.png", true);
		loadTexture(res, "ZHIWUM.PNG", "sd/texture/zhiwum.png", true);
		loadTexture(res, "JIANZHUW.PNG", "sd/texture/jianzhuw.png", true);
		loadTexture(res, "XZZW.JPG", "sd/texture/xzzw.jpg", true);
	}
	
	public static void loadSdTexturesSet4(Context ctx) {
		Resources res = ctx.getResources();
		loadTexture(res, "NB2_DONG.JPG", "sd/texture/nb2_dong.jpg", true);
		loadTexture(res, "ZA_NB2.JPG", "sd/texture/za_nb2.jpg", true);
		loadTexture(res, "SM.JPG", "sd/texture/sm.jpg", true);
		loadTexture(res, "ROAD_NB2.JPG", "sd/texture/road_nb2.jpg", true);
		loadTexture(res, "SD3-NEW.PNG", "sd/texture/sd3-new.png", true);
		loadTexture(res, "SHAMOT.JPG", "sd/texture/shamot.jpg", true);
		loadTexture(res, "BOXSM.JPG", "sd/texture/boxsm.jpg", true);
		loadTexture(res, "SHAN_NB2.JPG", "sd/texture/shan_nb2.jpg", true);
		loadTexture(res, "SMZW.PNG", "sd/texture/smzw.png", true);
	}
	
	public static void loadSdTexturesSet5(Context ctx) {
		Resources res = ctx.getResources();
		loadTexture(res, "JIANZHU.JPG", "sd/texture/jianzhu.jpg", true);
		loadTexture(res, "BOX3.JPG", "sd/texture/box3.jpg", true);
		loadTexture(res, "HULAN5.PNG", "sd/texture/hulan5.png", true);
		loadTexture(res, "ZHIWUM.PNG", "sd/texture/zhiwum.png", true);
		loadTexture(res, "SHANS.JPG", "sd/texture/shans.jpg", true);
		loadTexture(res, "HST.JPG", "sd/texture/hst.jpg", true);
		loadTexture(res, "CAO_FJS.JPG", "sd/texture/cao_fjs.jpg", true);
		TextureBlitter.printMemory("新赛道sd4");
	}
	
	/**
	 * Runs before each race load. The version save and the race sounds happen at most once per
	 * flag reset, because each flag is cleared or set right after its work.
	 */
	public static void loadGameTextures(Context ctx) {
		GameActivity.showLoadingTime("Render_Menu.ShowLoadingTime(LoadGameTexture);");
		
		// The flag is cleared before writing, so a later call does not write the version again.
		if (MainActivity.needSaveVersion)
		{
			MainActivity.needSaveVersion = false;

			DeviceHelper.putPrefInt("saveVersion", MainActivity.versionCode);
		}

		// Race sounds stay loaded across races; the flag prevents a second load.
		if (!RaceScreen2.gameMusicLoaded)
		{
			SoundLoader.getInstance(null).loadRaceSounds();
			RaceScreen2.gameMusicLoaded = true;
		}

		GameActivity.showLoadingTime("IsLoadGameMusic");
		
		TextureBlitter.printMemory("init_Game");
		loadTexture(ctx.getResources(), "start_line", "models/sd/start_line.jpg", true);
		loadTexture(ctx.getResources(), "beer_bottle", "models/item/beer_bottle.jpg", true);
		GameActivity.showLoadingTime("beer_bottle");
		
		loadTexture(ctx.getResources(), "bat", "models/item/bat.jpg", true);
		GameActivity.showLoadingTime("bat");
		loadTexture(ctx.getResources(), "grenade", "models/item/grenade.jpg", true);
		loadTexture(ctx.getResources(), "huojt", "models/item/hjt.jpg", true);
		GameActivity.showLoadingTime("huojt");
		loadTexture(ctx.getResources(), "rocket_launcher_fire", "models/item/rocket_launcher_fire.png", true);
		loadTexture(ctx.getResources(), "knock_bomb", "models/item/slr1.png", true);
		loadTexture(ctx.getResources(), "landmine", "models/item/dl.jpg", true);
		GameActivity.showLoadingTime("knock_bomb");
		
		loadTexture(ctx.getResources(), "ROAD_XUE.PNG", "sd/texture/road_xue.png", true);
		loadTexture(ctx.getResources(), "ROAD.JPG", "sd/texture/road.jpg", true);
		GameActivity.showLoadingTime("ROAD.JPG");

		loadTexture(ctx.getResources(), "it_jiasu", "game/it_jiasu.png", true);
		loadTexture(ctx.getResources(), "it_jiasu_x", "game/it_item.png", true);
		TextureBlitter.printMemory("加速带");
		GameActivity.showLoadingTime("it_jiasu_x");
		
		loadTexture(ctx.getResources(), "DAODAN.PNG", "models/item/dao_dan.png", true);
		loadTexture(ctx.getResources(), "penqi2", "models/item/weibu.png", true);
		loadTexture(ctx.getResources(), "zt_r", "models/item2/zt_r2.jpg", true);
		GameActivity.showLoadingTime("zt_r");
		// Registers "car_bomb0" to "car_bomb6" from bomb0.png to bomb6.png.
		for (int i = 0; i < 7; i++) {
			loadTexture(ctx.getResources(), "car_bomb" + i, "models/item2/bomb" + i + ".png", true);
		}
		GameActivity.showLoadingTime("car_bomb");
		loadTexture(ctx.getResources(), "HUOHUA.PNG", "models/item/huohua.png", true);
		GameActivity.showLoadingTime("HUOHUA");
		loadTexture(ctx.getResources(), "drift_mark", "models/car_drift_mark.png", true);
		loadTexture(ctx.getResources(), "dizzy", "models/item/dizzy.png", true);
		GameActivity.showLoadingTime("dizzy");
		loadTexture(ctx.getResources(), "car_speed_flow_front.png", "models/item2/car_speed_flow_front.png", true);
		loadTexture(ctx.getResources(), "car_speed_flow_inner.png", "models/item2/car_speed_flow_inner.png", true);
		loadTexture(ctx.getResources(), "car_speed_flow_outer.png", "models/item2/car_speed_flow_outer.png", true);
		
		loadTexture(ctx.getResources(), "boost0", "models/item/boost0.png", true);
		loadTexture(ctx.getResources(), "boost1", "models/item/boost1.png", true);
		loadTexture(ctx.getResources(), "boost2", "models/item/boost2.png", true);
		loadTexture(ctx.getResources(), "boost3", "models/item/boost3.png", true);
		GameActivity.showLoadingTime("boost3");
		
	}

	
	/**
	 * pathName is the registry key and imgName is the path under "textures/". A null key or an
	 * existing key skips the file read. A failed open is logged and the method continues without
	 * registering anything.
	 */
	private static void loadTexture(Resources res, String pathName, String imgName, boolean virtualizer) {
		if (pathName != null) {
			if (!textureManager.containsTexture(pathName)) {
				try {
					// The flag passed with the stream asks jPCT to keep the alpha channel, which
					// the PNG overlays need.
					tmpTexture = new Texture(res.getAssets().open("textures/" + imgName), true);
					
					// in mode 1 large textures are compressed to save memory
					if ((GameView.mode == 1) && (tmpTexture.getHeight() >= 512)) {
						tmpTexture.compress();
					}
					// The texture is registered only after the optional compression, so the
					// manager never holds the uncompressed copy.
					textureManager.addTexture(pathName, tmpTexture);
					DebugLog.print("TextureName", GameConfig.logPrefix + "::" + pathName);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The virtualizer from GameConfig is set again before each virtualize call, so a changed
		// config applies to the next texture.
		textureManager.setVirtualizer(GameConfig.virtualizer);
		textureManager.virtualize(tmpTexture);
	}
}
