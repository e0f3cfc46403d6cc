/*
 * Loads the game's sound effects from the app's assets into SoundPlayer's shared SoundPool, and
 * records each returned pool id in SoundPlayer.soundIds under one of the int constants declared
 * here. getInstance creates the loader on first use and returns it afterwards. Its constructor
 * creates the SoundPlayer, which builds the pool and map, and then loads a first batch;
 * loadResultSounds and loadRaceSounds add two more batches later. Callers pass a constant to a
 * SoundPlayer play method, which looks up the pool id, so a sound must be loaded by one of these
 * three steps before it is played.
 */
package com.jallatro.sound;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import com.jallatro.race.GameActivity;

import java.io.IOException;

public final class SoundLoader{
	// 单例模式
	public static SoundLoader instance = null;

	/**
	 * Constants 1 to 35 are the keys into SoundPlayer.soundIds, and every SoundPlayer play method
	 * ignores ids above 40. They are not final, so reassigning one after its sound is loaded makes
	 * later lookups miss the stored entry.
	 */
	public static int engine1 = 1;//发动机1声
	public static int engine2 = 2;
	public static int engine3 = 3;
	public static int engineStart = 4;
	public static int boost = 5;
	public static int bomb = 6;
	public static int wait = 7;
	public static int missile = 8;
	public static int button1 = 9;//点击
	public static int button2 = 10;//返回
	public static int win = 11;
	public static int lose = 12;
	public static int overShouyinji = 13;
	public static int overShujusheng = 14;//成功，失败后的数据声
	public static int lastLap = 15;
	public static int boostStop = 16;
	public static int boostAccelerate = 17;
	public static int boostSteady = 18;
	public static int getAddTime = 19;
	public static int updateSuccess = 20;
	public static int playPerfect = 21;
	public static int knockOut = 22;
	public static int lastTime = 23;
	public static int bump = 24;
	public static int reservedSlot = 25;
	public static int hitSound = 26;
	public static int reservedSlot2 = 27;
	public static int ballHit = 28;
	public static int mineHit = 29;
	public static int ramp = 30;
	public static int boostLit = 31;
	public static int buyCarSuccess = 32;
	public static int selectPveMode = 33;
	public static int overPaixingxing = 34;
	public static int motoDrift = 35;

	/**
	 * Its constructor creates the static pool and map that every load below writes into.
	 */
	SoundPlayer player = null;
	public Context context = null;
	public Resources resources = null;

	/**
	 * SoundPlayer is created before any load because the loads write into the pool and map it
	 * creates. The first batch covers button1, button2, ramp, the three boost phases, motoDrift
	 * and getAddTime. All loads share one try, so an IOException on one asset skips every later
	 * load in the batch and leaves those constants without a map entry.
	 */
	private SoundLoader(Activity activity) {
		player = new SoundPlayer(activity);
		resources = activity.getResources();
		try {
			AssetFileDescriptor descriptor = resources.getAssets().openFd(
					"sounds/motosounds/button1.ogg");// 点击音
			// soundPool.load returns the pool id for the file, and storing it under the constant
			// lets play calls translate constant to id; SoundPool decodes in the background, so a
			// play issued right away may be silent.
			SoundPlayer.soundIds.put(button1, SoundPlayer.soundPool.load(
					descriptor, button1));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/button2.ogg");// 返回音
			SoundPlayer.soundIds.put(button2, SoundPlayer.soundPool.load(
					descriptor, button2));
			// Timing markers around groups of loads; the label "getaddtime" is reused at the start
			// of all three batches.
			GameActivity.logTime("getaddtime");
			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/tidao.ogg");
			SoundPlayer.soundIds.put(ramp, SoundPlayer.soundPool.load(
					descriptor, ramp));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/boost_stop.ogg");// boost
			SoundPlayer.soundIds.put(boostStop, SoundPlayer.soundPool.load(
					descriptor, boostStop));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/boost_jiasu.ogg");// boost
			SoundPlayer.soundIds.put(boostAccelerate, SoundPlayer.soundPool.load(
					descriptor, boostAccelerate));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/boost_pingwen.ogg");// boost
			SoundPlayer.soundIds.put(boostSteady, SoundPlayer.soundPool.load(
					descriptor, boostSteady));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/moto_piaoyi.ogg");
			SoundPlayer.soundIds.put(motoDrift, SoundPlayer.soundPool.load(
					descriptor, motoDrift));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/getaddtime.ogg");
			SoundPlayer.soundIds.put(getAddTime, SoundPlayer.soundPool.load(
					descriptor, getAddTime));
			GameActivity.logTime("getaddtime1");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds the loader only when none exists; later calls return the same object and ignore the
	 * activity they pass, so the pool and the first batch are set up once.
	 */
	public static SoundLoader getInstance(Activity activity) {
		if (instance == null) {
			instance = new SoundLoader(activity);
		}
		System.out.println("AddMusic Instance" + instance);
		return instance;
	}

	/**
	 * Registers nine more sounds, from updateSuccess to overShouyinji, through the resources field
	 * set by the constructor. Calling it again loads each file again and replaces the map entry
	 * with a new pool id.
	 */
	public final void loadResultSounds() {
		try {
			System.out.println("add_music_init_Main_success");

			AssetFileDescriptor descriptor;
            GameActivity.logTime("getaddtime");
			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/updatesuccess.ogg");
			SoundPlayer.soundIds.put(updateSuccess, SoundPlayer.soundPool.load(
					descriptor, updateSuccess));

			// Some files sit directly under sounds/ rather than sounds/motosounds/; a path that
			// does not match the assets exactly makes openFd throw and ends the batch there.
			descriptor = resources.getAssets().openFd(
					"sounds/over_shujusheng.ogg");
			SoundPlayer.soundIds.put(overShujusheng, SoundPlayer.soundPool
					.load(descriptor, overShujusheng));


			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/buycar_success.ogg");
			SoundPlayer.soundIds.put(buyCarSuccess, SoundPlayer.soundPool.load(
					descriptor, buyCarSuccess));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/select_pvemode.ogg");
			SoundPlayer.soundIds.put(selectPveMode, SoundPlayer.soundPool.load(
					descriptor, selectPveMode));
			GameActivity.logTime("getaddtime2");

			//最后一圈
			descriptor = resources.getAssets().openFd(
					"sounds/car3d_zuihouyiquan.ogg");
			SoundPlayer.soundIds.put(lastLap, SoundPlayer.soundPool.load(
					descriptor, lastLap));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/knock_out.ogg");
			SoundPlayer.soundIds.put(knockOut, SoundPlayer.soundPool.load(
					descriptor, knockOut));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/playperfect.ogg");
			SoundPlayer.soundIds.put(playPerfect, SoundPlayer.soundPool.load(
					descriptor, playPerfect));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/lasttime.ogg");
			SoundPlayer.soundIds.put(lastTime, SoundPlayer.soundPool.load(
					descriptor, lastTime));

			descriptor = resources.getAssets().openFd(
					"sounds/over_shouyinji.ogg");
			SoundPlayer.soundIds.put(overShouyinji, SoundPlayer.soundPool.load(
					descriptor, overShouyinji));
			GameActivity.logTime("getaddtime3");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers sixteen sounds, from engine1 to overPaixingxing, under the same rules as
	 * loadResultSounds: it needs the constructor's resources and pool, and a failing file stops
	 * every load after it.
	 */
	public final void loadRaceSounds() {
		AssetFileDescriptor descriptor;
		try {

			descriptor = resources.getAssets().openFd("sounds/car3d_1.ogg");
			SoundPlayer.soundIds.put(engine1, SoundPlayer.soundPool.load(
					descriptor, engine1));

			descriptor = resources.getAssets().openFd("sounds/car3d_2.ogg");
			SoundPlayer.soundIds.put(engine2, SoundPlayer.soundPool.load(
					descriptor, engine2));

			descriptor = resources.getAssets().openFd("sounds/car3d_3.ogg");
			SoundPlayer.soundIds.put(engine3, SoundPlayer.soundPool.load(
					descriptor, engine3));

			descriptor = resources.getAssets().openFd("sounds/car3d_start.ogg");
			SoundPlayer.soundIds.put(engineStart, SoundPlayer.soundPool.load(
					descriptor, engineStart));
			GameActivity.logTime("getaddtime");
			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/boost.ogg");// boost
			SoundPlayer.soundIds.put(boost, SoundPlayer.soundPool.load(
					descriptor, boost));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/boost_lit.ogg");// boost
			SoundPlayer.soundIds.put(boostLit, SoundPlayer.soundPool.load(
					descriptor, boostLit));

			descriptor = resources.getAssets().openFd("sounds/bomb.ogg"); // bomb
			SoundPlayer.soundIds.put(bomb, SoundPlayer.soundPool.load(
					descriptor, bomb));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/wait.ogg"); // wait
			SoundPlayer.soundIds.put(wait, SoundPlayer.soundPool.load(
					descriptor, wait));

			descriptor = resources.getAssets().openFd("sounds/missile.ogg");
			SoundPlayer.soundIds.put(missile, SoundPlayer.soundPool.load(
					descriptor, missile));

			// win
			descriptor = resources.getAssets().openFd("sounds/win.ogg");
			SoundPlayer.soundIds.put(win,
					SoundPlayer.soundPool.load(descriptor, win));

			// lose
			descriptor = resources.getAssets().openFd("sounds/lose.ogg");
			SoundPlayer.soundIds.put(lose,
					SoundPlayer.soundPool.load(descriptor, lose));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/reng.ogg");
			SoundPlayer.soundIds.put(bump, SoundPlayer.soundPool.load(
					descriptor, bump));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/pijiuping.ogg");
			SoundPlayer.soundIds.put(hitSound, SoundPlayer.soundPool.load(
					descriptor, hitSound));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/bangqiu.ogg");
			SoundPlayer.soundIds.put(ballHit, SoundPlayer.soundPool.load(
					descriptor, ballHit));

			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/shoulei.ogg");
			SoundPlayer.soundIds.put(mineHit, SoundPlayer.soundPool.load(
					descriptor, mineHit));
			GameActivity.logTime("getaddtime4");
			descriptor = resources.getAssets().openFd(
					"sounds/motosounds/over_paixingxing.ogg");
			SoundPlayer.soundIds.put(overPaixingxing, SoundPlayer.soundPool.load(
					descriptor, overPaixingxing));

		} catch (IOException e) {
			// The exception is only printed, so callers are not told that part of the batch is
			// missing, and a later play of an unregistered constant finds no entry to unbox.
			e.printStackTrace();
		}
	}


}
