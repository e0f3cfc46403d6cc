/*
 * Stores telemetry lines in a private preferences file named LogDB through one lazily made
 * instance; MyApplication's instance must exist before the first getInstance call.
 */
package com.jallatro.client;

import android.content.SharedPreferences;

import com.jallatro.tools.MyApplication;

/**
 * Keeps the telemetry lines that could not be sent, in the application's preferences.
 */
public class LogDB {

	private static LogDB instance;
	private SharedPreferences prefs;

	private LogDB() {
		prefs = MyApplication.getInstance().getSharedPreferences("LogDB", 0);
	}

	public static synchronized LogDB getInstance() {
		if (instance == null) {
			instance = new LogDB();
		}
		return instance;
	}

	public void putValue(String key, String value) {
		// commit writes before returning, so the caller waits on the disk.
		prefs.edit().putString(key, value).commit();
	}

	public String getStringValue(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
