/*
 * Base for the cache singletons: each subclass opens its own private SharedPreferences file by
 * name and reads and writes typed values through it. Every put goes through one editor and commits
 * synchronously, and a failed commit prints the key and value to stderr. Getters fall back to the
 * given default, or to 0 for getInt without one.
 */
package com.a.usercache;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.AppContext;

/**
 * 数据缓存基类 实现数据存取
 */
public abstract class PrefsStore {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * The name picks the preferences file, so each subclass gets a separate key space. The
	 * application context must be set before construction.
	 */
	public PrefsStore(String userPrefs) {
		prefs = AppContext.getInstance().getContext().getSharedPreferences(userPrefs,
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public final int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public final int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public final Long getLong(String key, Long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public final String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public final void putInt(String key, int value) {
		if (!editor.putInt(key, value).commit()) {
			System.err.println("----putintValue--key:"+key+" value:"+value);
		}
	}

	public final void putLong(String key, Long value) {
		if (!editor.putLong(key, value).commit()) {
			System.err.println("----putLongValue--key:"+key+" value:"+value);
		}
	}

	public final void putString(String key, String value) {
		if (!editor.putString(key, value).commit()) {
			System.err.println("----putStringValue--key:"+key+" value:"+value);
		}
	}

	public final void putBoolean(String key, boolean value) {
		if (!editor.putBoolean(key, value).commit()) {
			System.err.println("----putbooleanValue--key:"+key+" value:"+value);
		}
	}
}
