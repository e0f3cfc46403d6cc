package com.jallatro.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the HTTP jobs of HttpClientManager off the calling thread.
 */
public class ThreadPoolUtils {

	/**
	 * At most three jobs run at once; further jobs wait in an unbounded queue.
	 */
	private static ExecutorService pool = Executors.newFixedThreadPool(3);

	public static void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
