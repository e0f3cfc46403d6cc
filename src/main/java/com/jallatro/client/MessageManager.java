package com.jallatro.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends game events (telemetry) through HttpClientManager. The server address comes from the
 * "telemetry.server" system property and defaults to this machine.
 */
public class MessageManager {

	/**
	 * Read once, when the class loads; setting the property afterwards changes nothing.
	 */
	public static final String SERVER = System.getProperty("telemetry.server", "http://127.0.0.1:8080");
	public static final String URL = SERVER + "/log";
	public static final String TGURL = SERVER + "/tg";
	public static final String SENDTGURL = SERVER + "/tglog";

	private static MessageManager instance = new MessageManager();

	private Context context;
	private int gameId;
	private String appId;
	private String sign;

	public static MessageManager getInstance() {
		return instance;
	}

	public void init(Context context, int gameId, String appId, String sign) {
		this.context = context;
		this.gameId = gameId;
		this.appId = appId;
		this.sign = sign;
	}

	public void postMsg(String event, String value) {
		// The category and label are empty, so the line reads ",event,,value,time".
		postMsg("", event, "", value);
	}

	/**
	 * One log line "category,event,label,value,time" goes out as the "lg" entry of the params.
	 */
	public void postMsg(String category, String event, String label, String value) {
		// Events are dropped until init has run.
		if (context == null) {
			return;
		}
		try {
			JSONObject params = new JSONObject();
			params.put("lg", category + "," + event + "," + label + "," + value + "," + System.currentTimeMillis());
			Map<String, Object> postParams = new HashMap<String, Object>();
			postParams.put("gameid", gameId);
			postParams.put("appid", appId);
			postParams.put("sign", sign);
			postParams.put("params", params.toString());
			// A failure while building or sending drops the event without any report.
			HttpClientManager.getInstance().sendMsg(postParams);
		} catch (Exception e) {
		}
	}
}
