/*
 * Plays short effects through one shared SoundPool and looping background music through one shared
 * MediaPlayer, all held in static fields. Constructing an instance creates the pool and the empty
 * soundIds map that SoundLoader fills, and every effect call looks its pool id up there. Most
 * effect calls also honour GameConfig.soundOn and a per-sound cooldown kept in lastPlayTimes.
 */
package com.jallatro.sound;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.threed.jpct.Logger;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.tools.GameConfig;

import java.io.IOException;
import java.util.HashMap;

public final class SoundPlayer{
	
	public static SoundPool soundPool;
	/**
	 * Maps a sound constant in String form, such as "9", to the earliest millisecond at which it
	 * may play again.
	 */
	static HashMap lastPlayTimes;
	/**
	 * Keyed by the boxed int constant, holding the id SoundPool returned.
	 */
	public static HashMap soundIds;
	private static Activity activity   = null;

	protected static MediaPlayer mediaPlayer = null;
	protected static boolean paused = false;

	private static boolean musicMuted = false;
	static long cooldownMs = 0;

	/**
	 * Replaces all static state; the pool plays up to 40 streams at once.
	 */
	public SoundPlayer(Activity activity) {
		// 背景音乐
		mediaPlayer = new MediaPlayer();
		SoundPlayer.activity = activity;

		soundIds = new HashMap();
		// 播放音效对象
		soundPool = new SoundPool(40, AudioManager.STREAM_MUSIC, 100);
		lastPlayTimes = new HashMap();
	}

	//停止背景音乐
	public static void stopMusic() {
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			mediaPlayer.stop();
		}
	}

	//播放vol
	public static void playEffect(int soundId){
		if(GameConfig.soundOn&&soundId<=40&&!MainActivity.paused){
			playEffectWithVolume(soundId,1.0f,0,0l);
		}
		
	}

	/**
	 * Plays once at vol unless the sound is still cooling down. A cooldownTime of zero or less
	 * becomes 1000 ms, so a sound played at t=5000 stores 6000 and skips calls up to t=6000. It
	 * ignores MainActivity.paused.
	 */
	public static void playEffectWithVolume(int soundId, float vol,
			int maxPlayers, Long cooldownTime) {
		if (GameConfig.soundOn && soundId <= 40) {
			if (lastPlayTimes.get(soundId + "") == null
					|| (Long) lastPlayTimes.get(soundId + "") < System
							.currentTimeMillis()) {
				DebugLog.warn("Volume", vol + "");
				soundPool.play(((Integer)soundIds.get(soundId)).intValue(),
						vol, vol, 0, 0, 1.0f);
				if (cooldownTime <= 0) {
					cooldownTime = 1000l;
				}
				lastPlayTimes.put(soundId + "", System.currentTimeMillis()
						+ cooldownTime);
				
			}

		}
	}

	/**
	 * A missing asset, an IO error or a failed prepare ends the process with System.exit(0).
	 * Otherwise the track starts looping and is paused at once if music is off or the app is
	 * paused.
	 */
	public static void playMusic(String name) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		load: {
			AssetFileDescriptor fd;
			try {
				fd = activity.getAssets().openFd(
						"sounds/motosounds/" +name);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Tried creating Music with missing asset ... " + name);
				System.exit(0);
				break load;
			}
			try {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(fd.getFileDescriptor(),
						fd.getStartOffset(), fd.getLength());
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				fd.close();
			} catch (IOException e) {
				e.printStackTrace();
				Logger.log("Error setting data source in Music.play, IO exception");
				System.exit(0);
				break load;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Logger.log("Error setting data source in Music.play, fail ...");
				break load;
			}
			try {
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Error preparing MediaPlayer");
				System.exit(0);
			}
		}
		if (mediaPlayer == null) {
			Logger.log("error:MediaPlayer hasn't prepared.");
		} else {
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
		if (GameConfig.musicOn) {
			musicMuted = true;
		} else {
			if (mediaPlayer == null) {
				Logger.log("error:No mediaPlayer is playing.");
			} else {
				mediaPlayer.pause();
			}
		}
		if (MainActivity.paused) {
			if (mediaPlayer == null) {
				Logger.log("error:No mediaPlayer is playing.");
			} else {
				mediaPlayer.pause();
			}
		}
	}

	public static void pauseMusic() {
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			mediaPlayer.pause();
		}
	}

	/**
	 * Half volume, with a fixed 2200 ms cooldown.
	 */
	public static void playQuietEffect(int soundId) {
			if (GameConfig.soundOn && soundId <= 40 && !MainActivity.paused) {
				if (lastPlayTimes.get(soundId + "") == null
						|| (Long)lastPlayTimes.get(soundId + "") < System
								.currentTimeMillis()) {
					DebugLog.warn("Volume", "1");
					soundPool.play(((Integer) soundIds.get(soundId))
							.intValue(), 0.5f, 0.5f, 0, 0, 1.0f);
					cooldownMs = 2200;
					lastPlayTimes.put(soundId + "", System.currentTimeMillis()
							+ cooldownMs);
				}
		}
	}

	public static void resumeMusic() {
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is prepared.");
		} else {
			mediaPlayer.start();
		}
	}

	/**
	 * Skips the pause and cooldown checks and records nothing, so calls can overlap.
	 */
	public static void playEffectImmediate(int soundId) {
		if (GameConfig.soundOn && soundId <= 40) {
			soundPool.play(((Integer) soundIds.get(soundId))
					.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	public static void restartMusic() {
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			mediaPlayer.start();
			paused = false;
		}
	}
	public static MediaPlayer getMediaPlayer(){
		return mediaPlayer;
	}
}
