/*
 * Packs a deferred call into one Runnable: the constructor stores an integer selector and two
 * untyped operands, and run casts both to the types that selector expects before calling into
 * player, analytics, camera, task or preference objects. The casts are checked only at run time,
 * so pairing a kind with operands of the wrong types fails with ClassCastException when run, not
 * when built. Kinds 0 to 25 each have their own case, and every other value, negative ones
 * included, falls to the default branch. The fields are final, so an instance repeats the same
 * kind of call on the same operands each time it runs.
 */
package media.player;

import core.CopperProperty;
import core.MealPlanViewModel;
import core.NutrientFields;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Surface;

import app.bridge.LazyValue;
import app.calories.FoodsClickListener;
import app.datastore.provider.AppUtils;
import app.dailyrecord2.ActionButton;
import app.util2.Helpers;
import app.util2.VideoSize;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// Runs one of several deferred calls; kind selects which one, with receiver and argument as its operands.
public final class EventRunnable implements Runnable {
    /**
     * Selector for the switch in run; it must match the types of receiver and argument.
     */
    public final int kind;
    /**
     * Object the call acts on; its required type depends on kind.
     */
    public final Object receiver;
    /**
     * Second operand, such as a message, event, completer or context, with its type set by kind.
     */
    public final Object argument;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Delivers a player message on the current thread; the finally block marks it
                // processed whether handleMessage returns or throws.
                PlayerMessage message = (PlayerMessage) this.argument;
                ((PlayerInternal) this.receiver).getClass();
                try {
                    synchronized (message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackException e) {
                    mediautil.BackgroundExecutor.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 1:
                // Reports the job as finished with false as the second argument to jobFinished.
                JobParameters jobParameters = (JobParameters) this.argument;
                int ignoredField = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.receiver).jobFinished(jobParameters, false);
                return;
            case 2:
                // Kinds 2 to 6 differ only in event type: each hands its event to the matching
                // report method on the listener's playback session.
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.argument;
                ((analytics.MetricsListener) this.receiver).playbackSession.reportTrackChangeEvent(trackChangeEvent);
                return;
            case 3:
                NetworkEvent networkEvent = (NetworkEvent) this.argument;
                ((analytics.MetricsListener) this.receiver).playbackSession.reportNetworkEvent(networkEvent);
                return;
            case 4:
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.argument;
                ((analytics.MetricsListener) this.receiver).playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            case 5:
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.argument;
                ((analytics.MetricsListener) this.receiver).playbackSession.reportPlaybackMetrics(playbackMetrics);
                return;
            case 6:
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.argument;
                ((analytics.MetricsListener) this.receiver).playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                return;
            case 7:
                AppUtils.applyTranslationResponses((app.screen.TranslationTarget) this.receiver, (LongSparseArray) this.argument);
                return;
            case 8:
                // Sends analytics event 1013 through the player's collector, timed against the
                // period the tracker is currently reading.
                events.EventDispatcher dispatcher = (events.EventDispatcher) this.receiver;
                RenderCounters counters = (RenderCounters) this.argument;
                dispatcher.getClass();
                synchronized (counters) {}
                ComponentListener componentListener = (ComponentListener) dispatcher.listener;
                String deviceDescription = mediautil.MediaUtil.DEVICE_DESCRIPTION;
                analytics.AnalyticsCollector collector = componentListener.player.analyticsCollector;
                collector.sendEvent(collector.eventTimeFor((source.PeriodId) collector.periodTracker.readingPeriod), 1013, new analytics.ListenerEvent(3));
                return;
            case 9:
                // Hands the track config to the renderer's dispatcher as a task posted on its
                // handler, so listeners hear of it on that handler's thread.
                audio.AudioTrackConfig trackConfig = (audio.AudioTrackConfig) this.argument;
                audio.AudioRenderer audioRenderer = (audio.AudioRenderer) ((shared.RecipeRepository) this.receiver).owner;
                events.EventDispatcher audioDispatcher = audioRenderer.eventDispatcher;
                Handler handler = (Handler) audioDispatcher.handler;
                // With no handler the event is dropped, not delivered on this thread.
                if (handler != null) {
                    handler.post(new audio.AudioEventTask(audioDispatcher, trackConfig, 9));
                    return;
                }
                return;
            case 10:
                ((mediautil.FrameListener) this.receiver).accept(this.argument);
                return;
            case 11:
                extractor.SeekMap seekMap = (extractor.SeekMap) this.argument;
                ((source.ProgressivePeriod) this.receiver).setSeekMap(seekMap);
                return;
            case 12:
                // Restores a saved token from shared preferences into the client's cache, then
                // completes the task with null.
                appcheck.AppCheckClient appCheckClient = (appcheck.AppCheckClient) this.receiver;
                appCheckClient.getClass();
                String tag = appcheck.AppCheckLogger.DEFAULT.tag;
                LazyValue preferences = appCheckClient.storage.preferences;
                String tokenType = ((SharedPreferences) preferences.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String storedToken = ((SharedPreferences) preferences.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                token.AppCheckToken restoredToken = null;
                // Both stored values must be present; otherwise nothing is parsed and the cache
                // keeps whatever it held.
                if (tokenType != null && storedToken != null) {
                    try {
                        if (tokenType == null) {
                            throw new NullPointerException("Name is null");
                        }
                        int typeConstant;
                        // Only two names are accepted; any other throws IllegalArgumentException,
                        // which the catch below turns into deleting both stored keys.
                        if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            typeConstant = 1;
                        } else {
                            if (!tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                        .concat(tokenType));
                            }
                            typeConstant = 2;
                        }
                        int typeIndex = camera.StringFormatter.toIndex(typeConstant);
                        // Index 0 rebuilds the token from its serialized form; index 1 treats the
                        // stored string as a raw token and reads its claims.
                        if (typeIndex == 0) {
                            restoredToken = token.AppCheckToken.deserialize(storedToken);
                        } else if (typeIndex == 1) {
                            // Claims are in seconds: iat 1000 and exp 4600 give validity (4600 -
                            // 1000) * 1000 = 3600000 ms and an issue time of 1000000 ms.
                            Map map = ActionButton.decodeClaims(storedToken);
                            long issuedAt = token.AppCheckToken.readTimestamp("iat", map);
                            long validityMillis = (token.AppCheckToken.readTimestamp("exp", map) - issuedAt) * 1000L;
                            restoredToken = new token.AppCheckToken(storedToken, validityMillis, issuedAt * 1000L);
                        } else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    } catch (IllegalArgumentException e) {
                        // Any IllegalArgumentException from parsing also lands here, and both keys
                        // are removed so the same bad entry is not read on the next restore.
                        Log.e(tag, Helpers.concatToBuilder("Failed to parse TokenType of stored token  with type [", tokenType,
                                "] with exception: ").append(e.getMessage()).toString(), null);
                        ((SharedPreferences) preferences.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                    }
                }
                // A skipped or failed restore leaves an existing cached token in place.
                if (restoredToken != null) {
                    appCheckClient.cachedToken = restoredToken;
                }
                ((TaskCompletionSource) this.argument).setResult(null);
                return;
            case 13:
                // Completes the task with compute's value or with the Exception it threw; an Error
                // is not caught and propagates from run.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                tasks.Computation computation = (tasks.Computation) this.receiver;
                try {
                    taskCompletionSource.setResult(computation.compute());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 14:
                // Removes the callback from both the set and the executor map, keeping the two in
                // step.
                shared.CallbackRegistry registry = ((camera.CaptureSession) this.receiver).callbackRegistry;
                ((HashSet) registry.callbacks).remove((core.CaptureCallback) this.argument);
                ((ArrayMap) registry.executors).remove((core.CaptureCallback) this.argument);
                return;
            case 15:
                // Takes a fresh request id from the session and passes the request's future to
                // propagate with the argument's completer and a direct executor.
                camera.CaptureSession captureSession = (camera.CaptureSession) this.receiver;
                long requestId = captureSession.nextRequestId();
                futures.FutureUtils.propagate(true, helpers.UiHelpers.executeRequest(new async.SessionTask(captureSession, requestId)), (concurrent.CompleterResult) this.argument, androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor());
                return;
            case 16:
                // Offers the capture result to each listener; a listener returning true is done
                // and is unregistered.
                capture.CaptureResultDispatcher resultDispatcher = (capture.CaptureResultDispatcher) this.receiver;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                // Finished listeners are collected and removed after the loop, since removing from
                // the set while iterating it would throw ConcurrentModificationException.
                HashSet finished = new HashSet();
                HashSet listeners = (HashSet) resultDispatcher.listeners;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    camera.CaptureResultListener listener = (camera.CaptureResultListener) it.next();
                    if (listener.onCaptureResult(totalCaptureResult)) {
                        finished.add(listener);
                    }
                }
                if (!finished.isEmpty()) {
                    listeners.removeAll(finished);
                }
                return;
            case 17:
                MealPlanViewModel mealPlanViewModel = (MealPlanViewModel) this.argument;
                ((CopperProperty) this.receiver).deliver(mealPlanViewModel);
                return;
            case 18:
                ((Surface) this.receiver).release();
                ((SurfaceTexture) this.argument).release();
                return;
            case 19:
                camera.CameraImpl cameraImpl = (camera.CameraImpl) this.receiver;
                camera.UpdateDescriptionBinding updateDescriptionBinding = cameraImpl.binding;
                concurrent.CompleterResult completerResult = (concurrent.CompleterResult) this.argument;
                // With no binding the answer is false; otherwise it is whether the attach state
                // holds the binding's id.
                if (updateDescriptionBinding == null) {
                    completerResult.set(Boolean.FALSE);
                } else {
                    completerResult.set(cameraImpl.attachState.isAttached(camera.CameraImpl.idOf(updateDescriptionBinding)));
                }
                return;
            case 20:
                camera.CameraImpl cameraImpl2 = (camera.CameraImpl) this.receiver;
                cameraImpl2.getClass();
                String useCaseId = (String) this.argument;
                cameraImpl2.debugLog("Use case " + useCaseId + " INACTIVE", null);
                // An entry is removed only when it is neither active nor attached; an attached one
                // stays, just marked inactive.
                LinkedHashMap linkedHashMap = (LinkedHashMap) cameraImpl2.attachState.attachedEntries;
                if (linkedHashMap.containsKey(useCaseId)) {
                    NutrientFields nutrientFields = (NutrientFields) linkedHashMap.get(useCaseId);
                    nutrientFields.active = false;
                    if (!nutrientFields.attached) {
                        linkedHashMap.remove(useCaseId);
                    }
                }
                // The session is updated even when the id had no entry.
                cameraImpl2.updateSession();
                return;
            case 21:
                camera.ResultWaiter waiter = (camera.ResultWaiter) this.argument;
                ((HashSet) ((camera.CaptureSession) this.receiver).resultDispatcher.listeners).remove(waiter);
                return;
            case 22:
                ((camera.StateFetcher) this.receiver).fetch((concurrent.CompleterResult) this.argument);
                return;
            case 23:
                ((video.VideoSizeRelay) ((events.EventDispatcher) this.receiver).listener).target.onVideoSizeChanged((VideoSize) this.argument);
                return;
            case 24:
                settings.PreferencesHolder preferencesHolder = (settings.PreferencesHolder) this.receiver;
                // Sends analytics event 1020 carrying the counters, built with the same event time
                // it is sent under.
                RenderCounters renderCounters = (RenderCounters) this.argument;
                preferencesHolder.getClass();
                synchronized (renderCounters) {}
                ComponentListener componentListener2 = (ComponentListener) preferencesHolder.owner;
                String deviceDescription2 = mediautil.MediaUtil.DEVICE_DESCRIPTION;
                analytics.AnalyticsCollector collector2 = componentListener2.player.analyticsCollector;
                analytics.EventTime eventTime = collector2.eventTimeFor((source.PeriodId) collector2.periodTracker.readingPeriod);
                collector2.sendEvent(eventTime, 1020, new FoodsClickListener(eventTime, renderCounters, 14));
                return;
            case 25:
                settings.PreferencesHolder preferencesHolder2 = (settings.PreferencesHolder) this.receiver;
                preferencesHolder2.getClass();
                String deviceDescription3 = mediautil.MediaUtil.DEVICE_DESCRIPTION;
                PlayerImpl player = ((ComponentListener) preferencesHolder2.owner).player;
                // The size is stored on the player before listeners get event 25, so a listener
                // reading player.videoSize sees the new value.
                VideoSize videoSize = player.videoSize = (VideoSize) this.argument;
                VideoSizeEvent videoSizeEvent = new VideoSizeEvent(videoSize);
                player.listeners.sendEvent(25, videoSizeEvent);
                return;
            default:
                perf.PerfPreferences perfPreferences = (perf.PerfPreferences) this.receiver;
                Context context = (Context) this.argument;
                // Creates the preferences at most once; a null context leaves the field null so a
                // later run can try again, and mode 0 is private.
                if (perfPreferences.sharedPreferences == null && context != null) {
                    perfPreferences.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
        }
    }

    /**
     * Stores the operands without checking them; type mismatches surface only in run.
     */
    public EventRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }
}
