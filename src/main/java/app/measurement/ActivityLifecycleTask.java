/*
 * Runs one activity lifecycle event, resume or pause according to kind, against the state
 * reachable from a MigrateRecordLambda owner. A pause stores a PendingPauseTask in the
 * AnalyticsTracker and posts it to the owner's handler with a 2000 ms delay. A resume removes that
 * task, clears the store's background flag and resetPending, and may restart session timing, retry
 * trigger URI registration and record the current time through the proxy. So a resume that arrives
 * within 2000 ms of a pause stops the delayed pause handling before it fires.
 */
package app.measurement;

import app.adapter.ProxyAdapter;
import session.SessionTracker;
import tracking.AnalyticsTracker;

import java.util.Objects;

/**
 * Every field is final and set once in the constructor, then read by run().
 */
public final class ActivityLifecycleTask implements Runnable {
    // 0 handles an activity resume, any other value an activity pause.
    public final int kind;
    /**
     * Event time supplied by the caller. On resume it becomes the session start and last time; on
     * pause it is passed to PendingPauseTask alongside the wall-clock time read in run().
     */
    public final long timestamp;
    public final MigrateRecordLambda owner;

    public ActivityLifecycleTask(MigrateRecordLambda lambda, long time, int kind) {
        this.kind = kind;
        this.timestamp = time;
        // A null owner fails here at construction instead of later, when run() executes on the
        // handler.
        Objects.requireNonNull(lambda);
        this.owner = lambda;
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        MigrateRecordLambda recorder = this.owner;
        long time = this.timestamp;
        switch (taskKind) {
            case 0:
                recorder.verifyThread();
                recorder.verifyReady();
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) recorder.host;
                Logger2 logger = appMeasurementImpl.logger;
                AppMeasurementImpl.requireLogger(logger);
                logger.verbose.logValue("Activity resumed, time", Long.valueOf(time));
                SessionTracker sessionTracker = recorder.sessionTracker;
                BannerCallback config = appMeasurementImpl.config;
                // With resumeResetFlag on, the session restarts when session timing is enabled or
                // a reset is pending. With it off, the second condition is the store's background
                // flag instead.
                if (config.isFlagEnabled((String) null, BarMath.resumeResetFlag)) {
                    if (config.sessionTimingEnabled() || recorder.resetPending) {
                        ((MigrateRecordLambda) sessionTracker.owner).verifyThread();
                        ((IndexedAction) sessionTracker.task).cancel();
                        // Restarting means cancelling the tracker's task and setting start and
                        // last time to the event time, so the new session's duration is measured
                        // from this resume.
                        sessionTracker.startTime = time;
                        sessionTracker.lastTime = time;
                    }
                } else {
                    // The background flag is read here, before it is cleared further down, so it
                    // still shows whether the app was in the background before this resume.
                    boolean resetTimer = config.sessionTimingEnabled();
                    if (!resetTimer) {
                        DailyRecordsSyncSource syncSource = appMeasurementImpl.store;
                        AppMeasurementImpl.requireStore(syncSource);
                        resetTimer = syncSource.inBackground.get();
                    }
                    if (resetTimer) {
                        ((MigrateRecordLambda) sessionTracker.owner).verifyThread();
                        ((IndexedAction) sessionTracker.task).cancel();
                        sessionTracker.startTime = time;
                        sessionTracker.lastTime = time;
                    }
                }
                AnalyticsTracker tracker = recorder.tracker;
                MigrateRecordLambda trackerOwner = (MigrateRecordLambda) tracker.owner;
                trackerOwner.verifyThread();
                PendingPauseTask pendingTask = (PendingPauseTask) tracker.pendingTask;
                if (pendingTask != null) {
                    // Removes the delayed pause task if this resume comes before its 2000 ms delay
                    // has passed, so that pause is never processed.
                    trackerOwner.handler.removeCallbacks(pendingTask);
                }
                AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) trackerOwner.host;
                DailyRecordsSyncSource syncSource2 = appMeasurementImpl2.store;
                AppMeasurementImpl.requireStore(syncSource2);
                syncSource2.inBackground.set(false);
                trackerOwner.verifyThread();
                trackerOwner.resetPending = false;
                // Registration is retried only when the flag is on and the registrar reports a
                // pending retry.
                if (appMeasurementImpl2.config.isFlagEnabled((String) null, BarMath.triggerRetryFlag)) {
                    MealItemsLiveDataLambda registrar = appMeasurementImpl2.triggerUris;
                    AppMeasurementImpl.requireActive(registrar);
                    if (registrar.pendingRetry) {
                        Logger2 logger2 = appMeasurementImpl2.logger;
                        AppMeasurementImpl.requireLogger(logger2);
                        logger2.verbose.log("Retrying trigger URI registration in foreground");
                        AppMeasurementImpl.requireActive(registrar);
                        registrar.retryRegistration();
                    }
                }
                ProxyAdapter proxy = recorder.proxy;
                MigrateRecordLambda proxyOwner = (MigrateRecordLambda) proxy.delegate;
                proxyOwner.verifyThread();
                AppMeasurementImpl appMeasurementImpl3 = (AppMeasurementImpl) proxyOwner.host;
                if (appMeasurementImpl3.isEnabled()) {
                    // getClass() dereferences the clock, so a null clock throws before any time is
                    // read. The recorded time itself comes from System.currentTimeMillis, not from
                    // the event timestamp.
                    appMeasurementImpl3.clock.getClass();
                    proxy.recordTime(System.currentTimeMillis());
                    return;
                }
                return;
            default:
                recorder.verifyThread();
                recorder.verifyReady();
                AppMeasurementImpl appMeasurementImpl4 = (AppMeasurementImpl) recorder.host;
                Logger2 logger3 = appMeasurementImpl4.logger;
                AppMeasurementImpl.requireLogger(logger3);
                logger3.verbose.logValue("Activity paused, time", Long.valueOf(time));
                AnalyticsTracker pauseTracker = recorder.tracker;
                MigrateRecordLambda pauseOwner = (MigrateRecordLambda) pauseTracker.owner;
                ((AppMeasurementImpl) pauseOwner.host).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The task receives both the wall-clock time now and the event timestamp, so it
                // can relate the two when it runs.
                PendingPauseTask pauseTask = new PendingPauseTask(pauseTracker, currentTimeMillis, time);
                pauseTracker.pendingTask = pauseTask;
                // The 2000 ms delay is the window in which a following resume can still remove
                // this task from the handler.
                pauseOwner.handler.postDelayed(pauseTask, 2000);
                // Only with session timing enabled is the session tracker's task cancelled on
                // pause; otherwise it keeps running.
                if (appMeasurementImpl4.config.sessionTimingEnabled()) {
                    ((IndexedAction) recorder.sessionTracker.task).cancel();
                    return;
                }
                return;
        }
    }
}
