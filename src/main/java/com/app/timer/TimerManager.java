/*
 * Keeps the app's timers on one lazily created instance and starts or stops them. startTimers does
 * nothing while AppContext.autoUpdate is set. Otherwise it starts the report timer and the flush
 * timer, and each is created only while its field is null, so repeated calls add no timers.
 * stopTimers cancels each non-null timer it checks and nulls its field. A cancelled Timer cannot
 * be scheduled again, so the next start builds a new one.
 */
package com.app.timer;

import com.client.AppContext;

import java.util.Timer;

public final class TimerManager {

    // 单例模式
    private static TimerManager instance = null;

    private Timer reportTimer = null;
    private Timer flushTimer = null;
    private Timer spareTimer = null;
    private Timer retryTimer = null;
    private Timer extraTimer = null;

    public static TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    /**
     * 启动所有定时器
     */
    public void startTimers() {
        if (AppContext.autoUpdate) {
            return;
        }
        startReportTimer();
        // 这个计时器负责定时处理待发送任务。
        if (flushTimer == null) {
            flushTimer = new Timer();
            // CacheFlushTask first runs 2 s after start and then every 2 s.
            flushTimer.schedule(new CacheFlushTask(), 2000, 2000);
        }
    }

    /**
     * 停止所有计时器
     */
    public void stopTimers() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
        if (flushTimer != null) {
            flushTimer.cancel();
            flushTimer = null;
        }
        if (extraTimer != null) {
            extraTimer.cancel();
            extraTimer = null;
        }
    }

    /**
     * 启动用户信息上报计时器
     */
    public void startReportTimer() {
        if (reportTimer == null) {
            reportTimer = new Timer();
            // ReportTask first runs after 5 s and then every 20 s. schedule uses fixed-delay
            // timing, so a late run pushes the later runs back.
            reportTimer.schedule(new ReportTask(), 5000, 20000);
        }
    }

}
