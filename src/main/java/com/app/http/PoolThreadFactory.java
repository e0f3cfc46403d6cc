package com.app.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each pool thread with a suffix from a counter that starts at 0 and rises per thread
 * created.
 */
final class PoolThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger();

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool thread:"
				+ threadCounter.getAndIncrement());
	}
}
