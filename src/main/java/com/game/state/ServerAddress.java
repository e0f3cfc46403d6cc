/*
 * Resolves the host used in the game index URL. currentIp prefers the game.server.host system
 * property, then an IP cached by probeIp, then a synchronous probe, and finally a random entry of
 * serverHosts. probeIp asks each listed host in turn for a client IP over HTTP and caches the
 * first well-formed answer. startIpProbe runs the probe on an IpProbeThread so the cache can fill
 * in the background.
 */
package com.game.state;

import com.client.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerAddress {

	private static final String[] serverHosts = {"203.0.113.36", "203.0.113.37", "203.0.113.38" };

	private String cachedIp;

	private static ServerAddress instance = null;

	public static ServerAddress getInstance() {
		if (instance == null) {
			instance = new ServerAddress();
		}

		return instance;
	}

	public ServerAddress() {
		cachedIp = null;
	}

	/**
	 * Uses 500 ms connect and read timeouts and returns the first response line. Any exception is
	 * printed with the host and yields null, as does an empty response.
	 */
	private static String fetchClientIp(String host) {
		String clientip = null;
		String urlStr = "http://" + host
				+ ":1286/GameServer/systemServlet?type=clientip";
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			URL url = new URL(urlStr);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(500);
			connection.setReadTimeout(500);
			isr = new InputStreamReader(connection.getInputStream(), "UTF-8");
			br = new BufferedReader(isr);
			clientip = br.readLine();
			if (clientip != null) {
				return clientip;
			}
		} catch (Exception e) {
			String message = host + "---url";
			System.out.println(message);
		}
		return null;
	}

	final void probeIp() {
		System.out.println("----ips----");

		if (cachedIp != null || System.getProperty("game.server.host") != null) {
			return;
		}

		AppContext ctx = AppContext.getInstance();
		boolean available = ctx.isNetworkConnected();

		if (!available) {
			return;
		}

		for (int i = 0; i < serverHosts.length; i++) {
			String ip = fetchClientIp(serverHosts[i]);
			if (ip != null) {
				Boolean valid = false;
				if (ip != null) {

					// The whole string must be four dotted decimal octets from 0 to 255 with no
					// leading zeros, and the first octet cannot be 0.
					String pattern = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";

					Pattern r = Pattern.compile(pattern);
					Matcher matcher = r.matcher(ip);

					valid = matcher.matches();
				}
				if (valid) {
					cachedIp = ip;
					return;
				}
			}
		}

		return;
	}

	private String currentIp() {
		// The setting game.server.host names the server's host and takes the place of the probe.
		String host = System.getProperty("game.server.host");
		if (host != null) {
			return host;
		}
		if (cachedIp == null) {
			probeIp();

			if (cachedIp == null) {
				// The random pick is cached, so later calls return the same host.
				int randomIndex = new Random().nextInt(serverHosts.length);
				cachedIp = serverHosts[randomIndex];
			}
		}

		return cachedIp;
	}

	public final void startIpProbe() {
		Thread th = new IpProbeThread(this);
		th.start();
	}

	public final String getIndexUrl() {
		return "http://" + currentIp() + ":1286/GameServer/client/index.jsp";
	}

}
