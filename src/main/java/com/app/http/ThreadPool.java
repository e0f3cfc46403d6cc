package com.app.http;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared static executor for background Runnables. With a core of 100 threads and a queue of only
 * 10, up to 100 tasks each get their own thread. Tasks 101 to 110 wait in the queue, and further
 * tasks start extra threads up to 200. Beyond 210 tasks at once, execute throws
 * RejectedExecutionException under the executor's default policy.
 */
public final class ThreadPool {
	// 核心线程池大小
	private static int corePoolSize = 100;
	// 最大线程池大小
	private static int maxPoolSize = 200;
	// 线程池线程出列时等待的时间,如果超过该时间,且当前线程池尺寸大于核心池大小,则结束当前线程
	private static int keepAliveTime = 10000;
	// 缓冲队列,用于存储等待任务,采用FIFO规则
	private static BlockingQueue workQueue = new ArrayBlockingQueue(10);
	private static ThreadFactory threadFactory = new PoolThreadFactory();
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
			workQueue, threadFactory);

	public static void execute(final Runnable task) {
		executor.execute(task);
	}
}
