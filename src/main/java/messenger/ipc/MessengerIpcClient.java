/*
 * Gathers several unrelated jobs that share four untyped fields (primary, secondary, tertiary,
 * counter), with each method casting them to the type its job needs, so an instance suits only the
 * methods that match how it was built. The stream-writing methods split a connection-level window
 * across streams with pending data, buffer whatever exceeds it, and flush the sink held in
 * secondary. Other methods match incoming updates to request groups and wake listeners, count down
 * holders of a handler thread and quit it at zero, and queue requests into a replaceable queue
 * object. As a future callback, the class either cancels or delivers through a dispatcher's
 * handler, and getInstance lazily builds one shared instance for the queueing role.
 */
package messenger.ipc;

import ResultFailures.BufferedSink;
import androidx.compose.ui.node.ComposeUiNode;
import ResultFailures.StreamTable;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseIntArray;

import requests.DialogCallback;
import requests.PlanUpdateContinuation;
import requests.RequestGroup;
import requests.RequestMatcher;

import app.worker.DepthPageTransformer;

import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import app.transport.EventListener2;

import background.BackgroundExecutor;
import buffers.Buffer;
import checks.ParameterChecks;
import delivery.CancelMessage;
import delivery.Delivery;
import delivery.Failure;
import delivery.Listener;
import dispatch.Dispatcher;
import metrics.ConnectionCallback;
import threads.NamedThreadFactory;
import tracking.Tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient implements FutureCallback {
    public static MessengerIpcClient instance;
    public static HandlerThread handlerThread;
    public static Handler handler;
    /**
     * Depending on the role, this holds a lock, a future, a stream table, an application context
     * or an array of SparseIntArray.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * Serves as the reference count in the handler-thread role and as the lowest accepted result
     * in onSuccess; getInstance and the default constructor start it at 1.
     */
    public int counter;

    /**
     * Writes at most the smaller of the stream and connection windows right away and buffers the
     * rest. Once bytes are pending, new data queues behind them so the order is kept. Example:
     * windows 100 and 40, nothing pending, 70 source bytes: 40 are written without end-of-stream,
     * and what source still holds goes to the buffer.
     */
    public void writeData(boolean endOfStream, ComposeUiNode composeUiNode, Buffer source, boolean flush) {
        ParameterChecks.checkNotNullParameter(source, "source");
        int min = Math.min(composeUiNode.window, ((ComposeUiNode) composeUiNode.controller.tertiary).window);
        Buffer buffer = composeUiNode.pendingBuffer;
        boolean hasPending = buffer.size > 0;
        int sourceSize = (int) source.size;
        if (hasPending || ((long) min) < ((long) sourceSize)) {
            if (!hasPending && min > 0) {
                composeUiNode.write(min, source, false);
            }
            buffer.write(source, (int) source.size);
            // End-of-stream is recorded rather than sent, so it can accompany the buffered bytes
            // instead of this partial write.
            composeUiNode.pendingFinish |= endOfStream;
        } else {
            composeUiNode.write(sourceSize, source, endOfStream);
        }
        // Flushing is left to the caller so several writes can be batched; an IOException is
        // rethrown unchecked.
        if (flush) {
            try {
                ((BufferedSink) this.secondary).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Each update is looked up by its key in the map in secondary, and keys with no group are
     * skipped. A group's latest update is replaced even when no matcher accepts it, but listeners
     * fire just once, after the loop, and only if some matcher matched.
     */
    public void applyUpdates(List list) {
        boolean changed = false;
        for (DialogCallback dialogCallback : (List<DialogCallback>) list) {
            PlanUpdateContinuation planUpdateContinuation = dialogCallback.key;
            RequestGroup requestGroup = (RequestGroup) ((HashMap) this.secondary).get(planUpdateContinuation);
            if (requestGroup != null) {
                for (RequestMatcher requestMatcher : (ArrayList<RequestMatcher>) requestGroup.matchers) {
                    if (requestMatcher.matches(dialogCallback)) {
                        changed = true;
                    }
                }
                requestGroup.latest = dialogCallback;
            }
        }
        if (changed) {
            notifyListeners();
        }
    }

    /**
     * Both arguments are null, so a listener learns only that something changed.
     */
    public void notifyListeners() {
        for (EventListener2 eventListener2 : (HashSet<EventListener2>) this.tertiary) {
            eventListener2.onEvent(null, null);
        }
    }

    /**
     * The lock in primary guards the count, and checkState rejects a release when the count is not
     * positive. At zero, the thread in tertiary is quit and both it and secondary are cleared, so
     * neither still refers to the stopped thread.
     */
    public void release() {
        synchronized (this.primary) {
            int i = this.counter;
            BackgroundExecutor.checkState(i > 0);
            int i2 = i - 1;
            this.counter = i2;
            if (i2 == 0) {
                HandlerThread handlerThread = (HandlerThread) this.tertiary;
                if (handlerThread != null) {
                    handlerThread.quit();
                    this.tertiary = null;
                    this.secondary = null;
                }
            }
        }
    }

    /**
     * A null stream means the connection window grew, so writeStreams redistributes it across all
     * streams. Otherwise only this stream writes, up to the lesser of its own window and the
     * connection window, and the sink is flushed only if the counter object shows a write.
     */
    public void windowUpdate(ComposeUiNode composeUiNode, int delta) {
        if (composeUiNode == null) {
            ((ComposeUiNode) this.tertiary).incrementWindow(delta);
            writeStreams();
            return;
        }
        composeUiNode.incrementWindow(delta);
        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        int streamWindow = composeUiNode.window;
        int connectionWindow = ((ComposeUiNode) composeUiNode.controller.tertiary).window;
        composeUiNode.writeAllocated(Math.min(streamWindow, connectionWindow), depthPageTransformer);
        if (depthPageTransformer.count > 0) {
            try {
                ((BufferedSink) this.secondary).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void writeStreams() {
        ComposeUiNode[] streams = ((StreamTable) this.primary).activeStreams();
        // Arrays.asList is backed by the array, so this shuffles streams itself and keeps one
        // stream from always taking the first share of a short window.
        Collections.shuffle(Arrays.asList(streams));
        int remaining = ((ComposeUiNode) this.tertiary).window;
        int length = streams.length;
        // Share the connection window among the streams that still have data to send.
        while (length > 0 && remaining > 0) {
            // Each round offers every stream that still wants data an equal share, rounded up.
            // Example: 10 bytes over 3 streams gives shares of 4, so two streams take 4 each and
            // the third gets the last 2. Streams still short are compacted to the front, and
            // rounds repeat until demand or window runs out.
            int ceil = (int) Math.ceil(((float) remaining) / length);
            int i2 = 0;
            for (int i3 = 0; i3 < length && remaining > 0; i3++) {
                ComposeUiNode composeUiNode = streams[i3];
                // Demand is the lesser of the stream's window and its pending bytes, minus what
                // earlier rounds already allocated.
                int min = Math.max(0, Math.min(composeUiNode.window, (int) composeUiNode.pendingBuffer.size)) - composeUiNode.allocatedBytes;
                int min2 = Math.min(remaining, Math.min(min, ceil));
                if (min2 > 0) {
                    composeUiNode.allocatedBytes += min2;
                    remaining -= min2;
                }
                if (Math.max(0, Math.min(composeUiNode.window, (int) composeUiNode.pendingBuffer.size)) - composeUiNode.allocatedBytes > 0) {
                    streams[i2] = composeUiNode;
                    i2++;
                }
            }
            length = i2;
        }
        // Allocation above only tallies bytes; here each active stream writes its share, and its
        // allocation resets to zero for the next call.
        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        ComposeUiNode[] allStreams = ((StreamTable) this.primary).activeStreams();
        int length2 = allStreams.length;
        int i4 = 0;
        while (i4 < length2) {
            ComposeUiNode composeUiNode2 = allStreams[i4];
            composeUiNode2.writeAllocated(composeUiNode2.allocatedBytes, depthPageTransformer);
            composeUiNode2.allocatedBytes = 0;
            i4++;
        }
        // One flush covers all streams and is skipped when nothing was written.
        if (depthPageTransformer.count > 0) {
            try {
                ((BufferedSink) this.secondary).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * If the current queue refuses the request, a new queue bound to this client replaces it and
     * takes the request. The returned task completes through the request's completion source.
     * Level 3 is Log.DEBUG.
     */
    public synchronized Task queueRequest(ChatUiState chatUiState) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(chatUiState.toString()));
        }
        if (!((BadgeType) this.tertiary).enqueue(chatUiState)) {
            BadgeType badgeType = new BadgeType(this);
            this.tertiary = badgeType;
            badgeType.enqueue(chatUiState);
        }
        return chatUiState.completionSource.getTask();
    }

    @Override
    public void onFailure(Throwable th) {
        ((SettableFuture) this.primary).setException(th);
    }

    @Override
    public void onSuccess(Object obj) {
        // A result below counter cancels the tracker's target and fails the future with both
        // numbers. Any other result hands a delivery carrying the listener and future to the
        // dispatcher. Both paths post the same message code to the dispatcher's handler, so the
        // work runs on that handler's thread.
        int intValue = ((Integer) obj).intValue();
        SettableFuture settableFuture = (SettableFuture) this.primary;
        Tracker tracker = (Tracker) this.tertiary;
        if (intValue < this.counter) {
            Dispatcher dispatcher = tracker.dispatcher;
            CancelMessage cancelMessage = new CancelMessage(tracker.target);
            Handler handler = dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(3, cancelMessage));
            settableFuture.setException(new Failure(intValue, this.counter));
            return;
        }
        Dispatcher dispatcher2 = tracker.dispatcher;
        Listener listener = (Listener) this.secondary;
        Delivery delivery = new Delivery(tracker, tracker.target, listener, settableFuture);
        Handler handler2 = dispatcher2.handler;
        handler2.sendMessage(handler2.obtainMessage(3, delivery));
    }

    /**
     * The first call builds the instance with a fresh queue, counter 1, an unconfigurable
     * single-thread scheduled executor, and the application context, so the caller's context is
     * not kept. Later calls ignore their argument and return the same instance.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                zze.zza();
                ScheduledExecutorService unconfigurableScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient")));
                MessengerIpcClient messengerIpcClient2 = new MessengerIpcClient();
                messengerIpcClient2.tertiary = new BadgeType(messengerIpcClient2);
                messengerIpcClient2.counter = 1;
                messengerIpcClient2.secondary = unconfigurableScheduledExecutorService;
                messengerIpcClient2.primary = context.getApplicationContext();
                instance = messengerIpcClient2;
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    /**
     * Selector 6 prepares the handler-thread role with a new lock object, no thread and a count of
     * 0. Any other value gives a nine-entry SparseIntArray array with null entries, an empty list,
     * a ConnectionCallback bound to this instance, and counter 1.
     */
    public MessengerIpcClient(int i) {
        switch (i) {
            case 6:
                this.primary = new Object();
                this.secondary = null;
                this.tertiary = null;
                this.counter = 0;
                return;
            default:
                this.primary = new SparseIntArray[9];
                this.secondary = new ArrayList();
                this.tertiary = new ConnectionCallback(this);
                this.counter = 1;
                return;
        }
    }

    /**
     * Leaves every field null or zero; getInstance fills them in afterwards.
     */
    public MessengerIpcClient() {
    }
}
