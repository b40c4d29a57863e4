/*
 * Routes many unrelated callback interfaces through one class: the integer kind fixed at
 * construction picks the branch that each method runs, and target and argument are cast to
 * whatever types that branch needs. A mismatch between kind and the stored objects therefore fails
 * only when the callback fires, as a ClassCastException. The branches cover config fetch
 * bookkeeping and realtime stream setup, health-service binder calls, capture and GL renderer
 * setup, image and event forwarding, window-inset handling and cancellation. No state lives in the
 * dispatcher itself; every branch reads or mutates the objects it was given.
 */
package app.bridge

import actions.SimpleAction
import android.content.Context
import android.os.Build
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.n0_2
import androidx.core.view.o0_2
import androidx.core.view.p0_2
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.F0_2
import androidx.health.platform.client.proto.z0_2
import animation.CancellableAnimation
import callbacks.FunctionDispatcher
import camera.CameraRuntime
import camera.ColorRange
import camera.InitRetryTask
import camera.SafeCloseReader
import camera.SurfaceRequestHandle
import camera.TransformationInfo
import camera.TransformationListener
import camera.hasCameraTransform
import camera.isTenBitHdr
import camera.futures.AsyncTransform
import camera.futures.ChainedFuture
import camera.futures.CompletedFuture
import camera.futures.FutureListener
import camera.futures.FutureUtils
import camera.impl.CaptureConfiguration
import camera.impl.CapturePipelineHost
import camera.impl.ImageAvailableListener
import camera.impl.ImageReaderSource
import camera.impl.options
import capture.SnapshotTask
import codeless.CodelessSessionChecker
import codeless.SessionCheckTask
import com.bumptech.glide.x0
import com.facebook.FacebookSdk
import com.facebook.S_2
import com.facebook.internal.v_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import common.CompletionDispatcher
import app.fensatix.FensaTixReporter as FensaTix
import app.bridge.letters.b
import app.bridge.letters.c
import app.bridge.letters.i
import app.bridge.letters.read
import app.bridge.letters.remote
import nutrition.nutrients.TypedLookup
import events.Event
import events.EventListener
import files.FileReadyCallback
import futures.FutureAdapters
import futures.FutureCompleter
import futures.FutureResolver
import gl.GlChecks
import gl.InputFormat
import graphics.EdgeInsets
import health.client.ClientHost
import health.client.ResultCallback
import health.data.ChangesRequest
import health.data.DataRequest
import health.data.ProtoRequest
import health.data.RangeRequest
import health.data.RecordsRequest
import health.ipc.RemoteOperation
import health.service.HealthService
import health.service.HealthServiceProxy
import imaging.ForwardingImageReader
import preview.TextureViewSurface
import processing.CompleterConsumer
import processing.DualFrameProcessor
import processing.FrameProcessor
import profile.InsetsFragment
import provider.ProcessProvider
import remoteconfig.FetchThrottledException
import remoteconfig.ServerException
import remoteconfig.internal.ConfigCache
import remoteconfig.internal.ConfigFetcher
import remoteconfig.internal.ConfigMetadata
import remoteconfig.internal.ConfigSnapshot
import remoteconfig.internal.RealtimeClient
import setup.RendererInitTask
import signals.CancelListener
import streams.EffectNode
import sync.InitStep
import transfer.TransferSlot
import transfer.TransferSource
import versions.VersionInfo
import versions.VersionReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * Shared callback implementation; [kind] selects which behaviour a call runs,
 * [target] and [argument] are the values that behaviour works on.
 */
class CallbackDispatcher(val kind: Int, val target: Any?, val argument: Any?) :
    EventListener,
    FutureResolver,
    ImageAvailableListener,
    InstanceFactory,
    FileReadyCallback,
    RemoteOperation,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnApplyWindowInsetsListener,
    TransformationListener,
    CancelListener,
    AsyncTransform {

    /**
     * Fixes kind to 21, which attachCompleter handles by starting renderer initialisation on this
     * FrameProcessor with the given colour range.
     */
    constructor(target: FrameProcessor, argument: ColorRange) : this(21, target, argument) {
        val shaderOverrides: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Same as the FrameProcessor constructor, but fixes kind to 23 so attachCompleter takes the
     * DualFrameProcessor branch.
     */
    constructor(target: DualFrameProcessor, argument: ColorRange) : this(23, target, argument) {
        val shaderOverrides: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Runs regardless of kind and ignores the incoming result. It stores the snapshot under the
     * cache's lock as an already-completed task, then returns a separate completed task with the
     * same snapshot so the chain continues with it.
     */
    override fun then(result: Any?): Task<Any?> {
        val cache = target as ConfigCache
        val snapshot = argument as ConfigSnapshot?
        synchronized(cache) {
            // Holding the cache monitor keeps this write from interleaving with other code that
            // synchronises on the same cache object.
            cache.cachedTask = Tasks.forResult(snapshot)
        }
        return Tasks.forResult<Any?>(snapshot)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Kind 17 records the fetch outcome, kind 18 chains a cache-expiry fetch, and every other
        // kind opens the realtime stream.
        when (kind) {
            17 -> {
                val fetcher = target as ConfigFetcher
                val fetchTime = argument as Date
                // On success, status -1 and the fetch time are written together in one edit, so
                // readers never see the new status paired with an old time.
                if (task.isSuccessful) {
                    val metadata = fetcher.metadata
                    synchronized(metadata.lock) {
                        metadata.preferences.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    // A failed task with no exception writes nothing, so the previously stored
                    // status stays. A throttled failure stores 2, and any other exception stores
                    // 1.
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is FetchThrottledException) {
                            val metadata = fetcher.metadata
                            synchronized(metadata.lock) { metadata.preferences.edit().putInt("last_fetch_status", 2).apply() }
                        } else {
                            val metadata = fetcher.metadata
                            synchronized(metadata.lock) { metadata.preferences.edit().putInt("last_fetch_status", 1).apply() }
                        }
                    }
                }
                // Returns the original task unchanged so later continuations see the real success
                // or failure rather than this bookkeeping step.
                return task
            }

            // The previous task is passed through as the dependency, with a zero second argument
            // and the argument map forwarded as given.
            18 -> return (target as ConfigFetcher).fetchIfCacheExpired(
                task as Task<Void>,
                0L,
                argument as HashMap<String?, String?>?
            )

            else -> {
                // Opens the realtime stream, then either schedules a retry or reports the error
                val preTask = argument as Task<*>
                // The flow is: turn a failed pre-task into an IOException, attach the connection
                // and streams, and on HTTP 200 start listening. Each path then closes the streams,
                // clears isRequestInProgress, and either reports an error or schedules a retry.
                val client = target as RealtimeClient
                var retryable = true
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null
                var code = 0
                var failure: Throwable? = null
                try {
                    // Rethrowing as IOException sends an upstream failure through the same catch
                    // block as a network error during connect.
                    if (!preTask.isSuccessful) {
                        throw IOException(preTask.exception)
                    }
                    client.connection = preTask.result as HttpURLConnection?
                    inputStream = client.connection.inputStream
                    errorStream = client.connection.errorStream
                    code = client.connection.responseCode
                    responseCode = code
                    // Only a 200 resets the retry budget to 8, clears the backoff and starts the
                    // auto-fetcher. Any other code falls through to the shared cleanup below.
                    if (code == 200) {
                        synchronized(client) { client.retriesRemaining = 8 }
                        client.metadataClient.setRealtimeBackoff(0, ConfigMetadata.NO_BACKOFF_TIME)
                        client.autoFetcher = client.startAutoFetch(client.connection)
                        client.autoFetcher.listenForUpdates()
                    }
                } catch (e: IOException) {
                    try {
                        // While in the background the retry budget is reset instead of logging,
                        // and the background check below then marks the attempt as not retryable.
                        if (client.isInBackground) {
                            synchronized(client) { client.retriesRemaining = 8 }
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
                        }
                    } catch (th: Throwable) {
                        failure = th
                    }
                    // A null failure means the IOException was fully handled here. This path
                    // cleans up and returns a completed null task instead of propagating the
                    // exception.
                    if (failure == null) {
                        client.closeStreams(inputStream, errorStream)
                        synchronized(client) { client.isRequestInProgress = false }
                        // responseCode stays null when the exception came before the response code
                        // was read. In that case only the background state can make the attempt
                        // non-retryable.
                        if (client.isInBackground || responseCode != null && !RealtimeClient.isRetryable(responseCode)) {
                            retryable = false
                        }
                        if (retryable) {
                            client.recordFailedConnection(Date(System.currentTimeMillis()))
                        }
                        // Errors are propagated only when no retry will happen; otherwise the code
                        // falls through to scheduleRetry.
                        if (!retryable && responseCode!! != 200) {
                            val strFormat = java.lang.String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                            val message = if (responseCode == 403) RealtimeClient.parseForbiddenMessage(client.connection.errorStream) else strFormat
                            ServerException(responseCode, message, 0)
                            client.propagateErrors()
                            client.connection = null
                            client.autoFetcher = null
                            // Connection and autoFetcher are cleared on every exit so the next
                            // attempt starts from a fresh connection.
                            return Tasks.forResult(null)
                        }
                        client.scheduleRetry()
                        client.connection = null
                        client.autoFetcher = null
                        return Tasks.forResult(null)
                    }
                } catch (th: Throwable) {
                    // Catches anything thrown from the IOException handler, or any non-IO error
                    // from the try block, so the cleanup below still runs before it is rethrown.
                    failure = th
                }
                // Performs the same cleanup and retry-or-report decision as the IOException path,
                // but rethrows the failure afterwards so the returned task fails.
                if (failure != null) {
                    client.closeStreams(inputStream, errorStream)
                    synchronized(client) { client.isRequestInProgress = false }
                    if (client.isInBackground || responseCode != null && !RealtimeClient.isRetryable(responseCode)) {
                        retryable = false
                    }
                    if (retryable) {
                        client.recordFailedConnection(Date(System.currentTimeMillis()))
                    }
                    if (!retryable && responseCode!! != 200) {
                        val strFormat = java.lang.String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                        val message = if (responseCode == 403) RealtimeClient.parseForbiddenMessage(client.connection.errorStream) else strFormat
                        ServerException(responseCode, message, 0)
                        client.propagateErrors()
                    } else {
                        client.scheduleRetry()
                    }
                    // Rethrowing from a Continuation makes the resulting Task fail with this
                    // throwable.
                    throw failure
                }
                // The normal path runs after a successful connect. Example: code 200 while in the
                // background makes retryable false and records no failure, but code == 200 still
                // schedules a retry.
                client.closeStreams(inputStream, errorStream)
                synchronized(client) { client.isRequestInProgress = false }
                // Here isRetryable receives the non-null code directly, because the response was
                // read before reaching this point.
                if (client.isInBackground || !RealtimeClient.isRetryable(code)) {
                    retryable = false
                }
                if (retryable) {
                    client.recordFailedConnection(Date(System.currentTimeMillis()))
                }
                // A 200 always leads to scheduleRetry, so once the listener returns after a good
                // connection, another connection attempt follows.
                if (retryable || code == 200) {
                    client.scheduleRetry()
                } else {
                    val strFormat = java.lang.String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                    val message = if (code == 403) RealtimeClient.parseForbiddenMessage(client.connection.errorStream) else strFormat
                    ServerException(code, message, 0)
                    client.propagateErrors()
                }
                // Clearing these references lets the closed connection and its fetcher be released
                // before the completed null task is returned.
                client.connection = null
                client.autoFetcher = null
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Runs regardless of kind and fills the slot before it signals readiness.
     */
    override fun onFileReady(file: File) {
        val slot = target as TransferSlot
        slot.source = argument as TransferSource
        slot.file = file
        // The callback runs only after source and file are stored, so it reads the new values. A
        // slot without a callback just keeps them.
        val onReady: Runnable? = slot.onReady
        if (onReady == null) {
            return
        }
        onReady.run()
    }

    /**
     * Runs regardless of kind. The input value is ignored; the capture settings come only from the
     * first entry of argument, so the list must not be empty or indexing throws.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val pipeline = target as CapturePipelineHost
        val configs = argument as ArrayList<*>
        val qualityOptions = (configs[0] as CaptureConfiguration).options
        // The defaults are quality 100 and rotation 0. retrieveOption throws
        // IllegalArgumentException when an option is absent, and catching it keeps the default.
        var quality: Any? = 100
        try {
            quality = qualityOptions.retrieveOption(CaptureConfiguration.QUALITY_OPTION)
        } catch (e: IllegalArgumentException) {
            // option not set: the default stays
        }
        // A value that is present but null fails here with NullPointerException instead of
        // reaching the snapshot task.
        val jpegQuality: Int = Objects.requireNonNull(quality as Int?)
        val rotationOptions = (configs[0] as CaptureConfiguration).options
        var rotationValue: Any? = 0
        try {
            rotationValue = rotationOptions.retrieveOption(CaptureConfiguration.ROTATION_OPTION)
        } catch (e: IllegalArgumentException) {
            // option not set: the default stays
        }
        val rotation: Int = Objects.requireNonNull(rotationValue as Int?)
        // The processor is found through the pipeline's stage, which must be a FunctionDispatcher
        // wrapping an EffectNode. A null holder means the pipeline has not been set up yet.
        val processorHolder = ((pipeline.stage as FunctionDispatcher).target as EffectNode).processorHolder
        if (processorHolder != null) {
            val processor = processorHolder.value as FrameProcessor
            // Wrapping with nonCancelling stops a cancellation of the returned future from
            // reaching the snapshot work underneath.
            return FutureUtils.nonCancelling(FutureAdapters.getFuture(SnapshotTask(processor, jpegQuality, rotation, 3)))
        }
        val error = Exception("Failed to take picture: pipeline is not ready.")
        // Returns an already-failed future instead of throwing, so callers receive the error
        // through the future chain.
        return CompletedFuture(error, 1)
    }

    /**
     * Runs regardless of kind and must be called on the renderer's GL thread after initialisation,
     * as the checks below enforce.
     */
    override fun onTransformationUpdate(info: TransformationInfo) {
        val processor = target as FrameProcessor
        var inputFormat = InputFormat.DEFAULT
        // YUV input is chosen only when both conditions hold. Example: a ten-bit HDR range without
        // a camera transform keeps DEFAULT.
        if ((argument as SurfaceRequestHandle).dynamicRange.isTenBitHdr() && info.hasCameraTransform) {
            inputFormat = InputFormat.YUV
        }
        val renderer = processor.renderer
        // These checks throw if the renderer is uninitialised or the call comes from another
        // thread, before any GL state is touched.
        GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
        GlChecks.checkGlThread(renderer.glThread as Thread)
        // The program is re-activated only when the format actually changes, so repeated updates
        // with the same format do no GL work.
        if (renderer.inputFormat as InputFormat != inputFormat) {
            renderer.inputFormat = inputFormat
            renderer.activateProgram(renderer.externalTextureId)
        }
    }

    /**
     * Every branch sends one binder transaction whose result arrives later through the
     * ResultCallback that completes resultFuture, not through the reply parcel.
     */
    @Throws(RemoteException::class)
    override fun execute(service: IInterface, resultFuture: SettableFuture<*>) {
        // Kinds 9 to 13 and the fallback differ only in the request they write, the ResultCallback
        // variant and the transaction code.
        when (kind) {
            9 -> {
                val healthService = service as HealthService
                val context = (target as ClientHost).requestContext()
                @Suppress("UNCHECKED_CAST")
                val permissions = argument as Set<z0_2>
                // Each permission element is wrapped in a Permission before it is written. An
                // empty set writes a count of 0 and no entries.
                val permissionList = permissions.map { Permission(it) }.toList()
                val callback = ResultCallback(resultFuture, 3)
                val proxy = healthService as HealthServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The interface token must come first so the receiving stub can check the
                    // descriptor before reading the rest.
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
                    com.bumptech.glide.d_2.x0(data, context)
                    // The list is written as a count followed by each entry, in the same order the
                    // receiver reads them.
                    if (permissionList == null) {
                        data.writeInt(-1)
                    } else {
                        val size = permissionList.size
                        data.writeInt(size)
                        for (i in 0 until size) {
                            com.bumptech.glide.d_2.x0(data, permissionList[i] as Parcelable)
                        }
                    }
                    // Writing the callback as a binder lets the remote side call back into this
                    // process to complete resultFuture.
                    data.writeStrongInterface(callback)
                    // The flags value 0 makes this a two-way call, so reply holds the remote
                    // side's status when transact returns.
                    proxy.remote.transact(23, data, reply, 0)
                    // readException rethrows, in this process, an exception that the remote side
                    // wrote into the reply.
                    reply.readException()
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws, returning them to the Parcel pool.
                    reply.recycle()
                    data.recycle()
                }
                return
            }

            10 -> {
                val request = argument as DataRequest
                val healthService = service as HealthService
                val context = (target as ClientHost).requestContext()
                val callback = ResultCallback(resultFuture, 2)
                val proxy = healthService as HealthServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
                    com.bumptech.glide.d_2.x0(data, context)
                    com.bumptech.glide.d_2.x0(data, request)
                    data.writeStrongInterface(callback)
                    proxy.remote.transact(14, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return
            }

            11 -> {
                val request = argument as RangeRequest
                val healthService = service as HealthService
                val context = (target as ClientHost).requestContext()
                val callback = ResultCallback(resultFuture, 5)
                val proxy = healthService as HealthServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
                    com.bumptech.glide.d_2.x0(data, context)
                    com.bumptech.glide.d_2.x0(data, request)
                    data.writeStrongInterface(callback)
                    proxy.remote.transact(16, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return
            }

            12 -> {
                val request = argument as ChangesRequest
                val healthService = service as HealthService
                val context = (target as ClientHost).requestContext()
                val callback = ResultCallback(resultFuture, 4)
                val proxy = healthService as HealthServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
                    com.bumptech.glide.d_2.x0(data, context)
                    com.bumptech.glide.d_2.x0(data, request)
                    data.writeStrongInterface(callback)
                    proxy.remote.transact(10, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return
            }

            13 -> {
                val healthService = service as HealthService
                val context = (target as ClientHost).requestContext()
                // Unlike the other branches, the raw proto argument is wrapped in a ProtoRequest
                // before it is written.
                val request = ProtoRequest(argument as F0_2)
                val callback = ResultCallback(resultFuture, 0)
                val proxy = healthService as HealthServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
                    com.bumptech.glide.d_2.x0(data, context)
                    com.bumptech.glide.d_2.x0(data, request)
                    data.writeStrongInterface(callback)
                    proxy.remote.transact(15, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return
            }

            else -> {
                val request = argument as RecordsRequest
                val healthService = service as HealthService
                val context = (target as ClientHost).requestContext()
                val callback = ResultCallback(resultFuture, 1)
                val proxy = healthService as HealthServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
                    com.bumptech.glide.d_2.x0(data, context)
                    com.bumptech.glide.d_2.x0(data, request)
                    data.writeStrongInterface(callback)
                    proxy.remote.transact(11, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return
            }
        }
    }

    /**
     * Kind 8 builds version information, and every other kind runs the spec's factory inside a
     * trace section.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            8 -> {
                // The Context is looked up from the container at creation time, and the version
                // reader is applied to it.
                val context = (container as TypedLookup).get(Context::class.java) as Context
                val version = (argument as VersionReader).read(context)
                return VersionInfo(target as String, version)
            }

            else -> {
                val sectionName = target as String
                val spec = argument as ComponentSpec
                try {
                    // The section is named by target, so each component's creation shows up
                    // separately in a trace.
                    Trace.beginSection(sectionName)
                    return spec.factory.create(container)
                } finally {
                    // Ending the section in finally keeps begin and end calls balanced on this
                    // thread even when the factory throws.
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Both branches ignore the incoming reader and pass the wrapper stored in target to the
     * listener, so downstream code always receives the wrapper.
     */
    override fun onImageAvailable(reader: ImageReaderSource) {
        when (kind) {
            5 -> {
                val safeReader = target as SafeCloseReader
                (argument as ImageAvailableListener).onImageAvailable(safeReader)
                return
            }

            else -> {
                val forwardingReader = target as ForwardingImageReader
                (argument as ImageAvailableListener).onImageAvailable(forwardingReader)
                return
            }
        }
    }

    /**
     * Runs regardless of kind and forwards to target first, then argument. If target throws,
     * argument is not called.
     */
    override fun onEvent(event: Event) {
        (target as EventListener).onEvent(event)
        (argument as EventListener).onEvent(event)
    }

    /**
     * Runs regardless of kind. A session check is started only when settings is non-null with its
     * flag set and the setup check returns true. Any failure in either check, or a reporter
     * marking the class as crashing, means nothing runs.
     */
    fun checkCodelessSetup() {
        val appId = argument as String
        // Each block is skipped once FensaTix has marked its class as crashing, and any
        // throwable is handed to FensaTix instead of escaping.
        if (!FensaTix.isObjectCrashing(CodelessSessionChecker::class.java)) {
            val settings = target as v_2?
            try {
                // A null settings object counts as disabled, and no exception is thrown.
                val eventsEnabled = settings != null && settings.i
                val setupEnabled: Boolean
                // A throwable from the setup check is reported and treated as false, so the
                // session check is skipped.
                if (!FensaTix.isObjectCrashing(S_2::class.java)) {
                    setupEnabled = try {
                        S_2.a.e()
                        S_2.g.a()
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(S_2::class.java, e)
                        false
                    }
                } else {
                    setupEnabled = false
                }
                if (eventsEnabled && setupEnabled) {
                    val checker = CodelessSessionChecker
                    if (!FensaTix.isObjectCrashing(checker)) {
                        try {
                            // The flag is set before the task is queued. While it stays set, later
                            // calls queue nothing, so at most one check task is started per set
                            // flag.
                            if (!CodelessSessionChecker.isCheckingSession) {
                                CodelessSessionChecker.isCheckingSession = true
                                FacebookSdk.getExecutor().execute(SessionCheckTask(appId, 0))
                            }
                        } catch (e: Throwable) {
                            FensaTix.handleThrowable(checker, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                FensaTix.handleThrowable(CodelessSessionChecker::class.java, e)
            }
        }
    }

    /**
     * Each branch hands the completer to work that will finish it later, and returns a string
     * label for the pending operation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (kind) {
            4 -> {
                val runtime = target as CameraRuntime
                // The start time is taken before the task is queued and passed along with the
                // completer, the executor and the context.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = argument as Context
                val executor = runtime.cameraExecutor
                executor.execute(InitRetryTask(runtime, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }

            6 -> {
                val request = target as SurfaceRequestHandle
                (argument as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }

            21 -> {
                val processor = target as FrameProcessor
                val shaderOverrides: Map<*, *> = Collections.EMPTY_MAP
                val colorRange = argument as ColorRange
                // Renderer initialisation is submitted through the processor, and the task
                // completes the completer. Kind 23 repeats the same steps for DualFrameProcessor.
                processor.executeSafely(RendererInitTask(processor, colorRange, completer), SimpleAction(25))
                return "Init GlRenderer"
            }

            23 -> {
                val processor = target as DualFrameProcessor
                val shaderOverrides: Map<*, *> = Collections.EMPTY_MAP
                val colorRange = argument as ColorRange
                processor.executeSafely(RendererInitTask(processor, colorRange, completer), SimpleAction(25))
                return "Init GlRenderer"
            }

            27 -> {
                val provider = target as ProcessProvider
                val runtime = argument as CameraRuntime
                synchronized(provider.lock) {
                    // The chain starts from an already-completed null future, so the init step
                    // runs immediately on the direct executor that performs the transform.
                    val startChain = ChainedFuture.from(CompletedFuture.NULL_FUTURE)
                    val initStep = InitStep(runtime, 1)
                    val initTransform = FunctionDispatcher(initStep, 24)
                    val transformExecutor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor()
                    // transformAsync runs the InitStep-based function once startChain completes
                    // and returns the future it produces.
                    val initChain = FutureUtils.transformAsync(startChain, initTransform, transformExecutor)
                    val completion = CompletionDispatcher(26, completer, runtime)
                    val listenerExecutor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor()
                    // The listener forwards the outcome of initChain to the completer through the
                    // kind-26 CompletionDispatcher. With a direct executor it runs on whichever
                    // thread completes the chain.
                    initChain.addListener(FutureListener(0, initChain, completion), listenerExecutor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }

            else -> {
                // The fallback kind hands a Surface to the view's current surface request.
                val surfaceView = target as TextureViewSurface
                android.util.Log.d("TextureViewImpl", "Surface set on Preview.")
                val request = surfaceView.surfaceRequest
                val executor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor()
                val resultConsumer = CompleterConsumer(completer, 2)
                val surface = argument as Surface
                // The CompleterConsumer receives the surface result and completes the completer,
                // so the returned future tracks when the request finishes with the surface.
                request.provideSurface(surface, executor, resultConsumer)
                return "provideSurface[request=" + surfaceView.surfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    /**
     * Runs regardless of kind. It pushes the top and bottom insets, converted to dp, into the
     * fragment's models, pads the view horizontally and returns a rebuilt copy of the insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = target as InsetsFragment
        val anchor = argument as View
        val impl = insets.a
        val barInsets = impl.g(519)
        val gestureInsets = impl.g(2)
        val topModel = fragment.insetsModel()
        val topPx = barInsets.top
        val displayMetrics = anchor.resources.displayMetrics
        // The pixel value is converted to dp by dividing by density and rounding to the nearest
        // integer. Example: top 63 px at density 2.625 gives 24 dp.
        val topDp = (topPx / displayMetrics.density).roundToInt()
        topModel.topInset.updateState(null, topDp)
        val bottomModel = fragment.insetsModel()
        val bottomPx = gestureInsets.bottom
        val displayMetrics1 = anchor.resources.displayMetrics
        val bottomDp = (bottomPx / displayMetrics1.density).roundToInt()
        bottomModel.bottomInset.updateState(null, bottomDp)
        // Only the left and right bar insets become padding; vertical padding is zero, and the
        // vertical values go to the models instead.
        view.setPadding(barInsets.left, 0, barInsets.right, 0)
        val sdkInt = Build.VERSION.SDK_INT
        // A builder class is picked by SDK level: 34 or higher, 30 to 33, and below 30. All three
        // start from the incoming insets, so values not overridden below are kept.
        val builder: n0_2 = if (sdkInt >= 34) {
            p0_2(insets)
        } else if (sdkInt >= 30) {
            o0_2(insets)
        } else {
            n0_2(insets)
        }
        builder.c(519, EdgeInsets.of(0, 0, 0, 0))
        return builder.b()
    }

    /**
     * Runs regardless of kind. The animation is cancelled first, then the runnable in argument
     * runs, so it sees the animation already stopped.
     */
    override fun onCancel() {
        (target as CancellableAnimation).cancel()
        (argument as androidx.fragment.app.i_2).run()
    }
}
